/*
 * Supplies ViewPager2 with one GifFragment per HomeActivityGifListVO; data must be set before the
 * pager asks for its item count.
 */
package com.zentaro.sleep.ui.home.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zentaro.base.base.BaseActivity
import com.zentaro.sleep.bean.vo.HomeActivityGifListVO
import com.zentaro.sleep.ui.home.fragment.GifFragment

class GifAdapter(activity: BaseActivity) : FragmentStateAdapter(activity) {

    lateinit var data: List<HomeActivityGifListVO>

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment {
        // Each fragment receives only its GIF URL, under the key "gifUrl", through its arguments
        // bundle.
        val vo = data[position]
        val bundle = Bundle().apply {
            putString("gifUrl", vo.gifUrl)
        }

        return GifFragment().apply { arguments = bundle }
    }


}
