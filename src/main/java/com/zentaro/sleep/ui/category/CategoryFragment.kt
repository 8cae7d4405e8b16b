/*
 * Shows the audio categories as swipeable tabs, one pager page per category. initData asks the
 * view model to load the categories, and the observer registered in initView reacts to each result
 * it publishes. A loading result shows a progress dialog. A success result removes the dialog and,
 * if the list is non-empty, builds a page adapter and links the tab titles to the pager. The
 * lateinit tabLayout and pager are assigned in initView, before the observer uses them.
 */
package com.zentaro.sleep.ui.category

import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zentaro.base.util.UtilStatusBar
import com.zentaro.sleep.R
import com.zentaro.sleep.api.Status
import com.zentaro.sleep.ui.category.adapter.CategoryPageAdapter
import com.zentaro.sleep.ui.category.model.CategoryListViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CategoryFragment : Hilt_CategoryFragment() {

    private val categoryListViewModel: CategoryListViewModel by viewModels()

    private lateinit var tabLayout: TabLayout
    private lateinit var pager: ViewPager2
    private var llContent: LinearLayout? = null

    override fun getLayoutId(): Int = R.layout.fragment_category

    override fun setActionBar(): Int = 0

    override fun showActionBar(): Boolean = false

    override fun getIntentData(savedInstanceState: Bundle?) {}

    override fun initView() {

        tabLayout = findViewById(R.id.tab_layout)

        // Push the tabs below the status bar
        val tabLayoutParams = tabLayout.layoutParams as LinearLayout.LayoutParams
        // The cast above throws unless the tab layout's parent is a LinearLayout. The top margin
        // is the status bar height in pixels.
        tabLayoutParams.topMargin = UtilStatusBar.getStatusBarHeight(activity)

        pager = findViewById(R.id.pager)

        // The observer is tied to the view's lifecycle, so it stops receiving results once the
        // view is destroyed.
        categoryListViewModel.categoryListResult.observe(
            viewLifecycleOwner, {
                Log.d("aaa", "分类数据======$it")
                when (it.status) {
                    Status.LOADING -> {
                        showProgressDialog()
                    }
                    Status.SUCCESS -> {
                        removeProgressDialog()
                        val list = it.data
                        // A null or empty list leaves the pager without an adapter and no tabs are
                        // added.
                        if (!list.isNullOrEmpty()) {
                            // Each success result creates a fresh adapter and a new tab mediator.
                            val pagerAdapter = CategoryPageAdapter(this)
                            pagerAdapter.data = list
                            pager.adapter = pagerAdapter
                            // attach adds one tab per adapter item and takes each title from the
                            // same list at that position.
                            TabLayoutMediator(tabLayout, pager) { tab, position ->
                                tab.text = list[position].categoryTitle
                            }.attach()
                        }
                    }
                    else -> {}
                }
            })
    }

    override fun initData() {
        Log.d("aaa","请求数据")
        // The request's progress and outcome come back through categoryListResult.
        categoryListViewModel.category()
    }
}
