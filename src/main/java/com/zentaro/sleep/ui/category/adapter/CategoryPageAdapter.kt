/*
 * Supplies one page fragment per category for the category pager. data must be set before the
 * pager asks for its item count.
 */
package com.zentaro.sleep.ui.category.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zentaro.sleep.bean.vo.CategoryVO
import com.zentaro.sleep.ui.category.fragment.CommonAudioFragment
import com.zentaro.sleep.ui.category.fragment.WhiteNoiseFragment

class CategoryPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    lateinit var data: List<CategoryVO>

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment {
        val vo = data[position]
        // Type 0 gets a white noise page with no arguments. Any other type gets a common audio
        // page carrying its categoryId.
        return if (vo.categoryType == 0) {
            WhiteNoiseFragment()
        } else {
            val bundle = Bundle()
            bundle.putInt("categoryId", vo.categoryId)
            CommonAudioFragment().apply { arguments = bundle }
        }
    }
}
