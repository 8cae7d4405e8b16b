/*
 * Supplies the two pages of a ViewPager2 hosted in the given fragment: position 0 builds a new
 * play-history list fragment, and every other position builds a collected-list fragment.
 */
package com.zentaro.sleep.ui.play.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zentaro.sleep.ui.play.fragment.CollectListFragment
import com.zentaro.sleep.ui.play.fragment.PlayHistoryListFragment

class PlayerListPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) PlayHistoryListFragment()
        else CollectListFragment()
    }

    override fun getItemCount(): Int {
        // Fixed at two, so createFragment is only asked for positions 0 and 1.
        return 2
    }
}
