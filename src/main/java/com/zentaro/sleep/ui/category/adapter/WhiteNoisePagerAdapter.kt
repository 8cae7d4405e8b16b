/*
 * Builds one WhiteNoiseAudioListFragment per category for a ViewPager2, passing the category id
 * under the "categoryId" argument key.
 */
package com.zentaro.sleep.ui.category.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zentaro.base.base.BaseActivity
import com.zentaro.sleep.bean.vo.WhiteNoiseCategoryVO
import com.zentaro.sleep.ui.category.fragment.WhiteNoiseAudioListFragment

class WhiteNoisePagerAdapter(activity: BaseActivity) :
    FragmentStateAdapter(activity) {

    var data: List<WhiteNoiseCategoryVO>? = null

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        // Relies on data being non-null. getItemCount reports 0 while it is null, so ViewPager2
        // requests no page before a list is set.
        val vo = data!![position]
        val bundle = Bundle()
        bundle.putInt("categoryId", vo.categoryId)
        val fragment = WhiteNoiseAudioListFragment()
        fragment.arguments = bundle
        return fragment
    }
}
