/*
 * Shows the audio items of one category in a two-column grid with fixed gaps. `getIntentData` sets
 * `categoryId` from saved state or fragment arguments, `initData` passes it to
 * `CommonAudioViewModel`, and the observer registered in `initView` turns each result status into
 * loading, list, empty, toast or error UI. `categoryId` is written back in `onSaveInstanceState`,
 * so a recreated fragment asks for the same category. `reload` repeats the request, and the
 * existing observer handles the new result.
 */
package com.zentaro.sleep.ui.category.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.util.UtilDisplay
import com.zentaro.base.view.RecyclerGridDecoration
import com.zentaro.sleep.R
import com.zentaro.sleep.api.Status
import com.zentaro.sleep.base.PlayerBaseActivity
import com.zentaro.sleep.ui.category.adapter.CommonAudioAdapter
import com.zentaro.sleep.ui.category.model.CommonAudioViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommonAudioFragment : Hilt_CommonAudioFragment() {
    /**
     * Both bundles use the "categoryId" key. The value stays 0 when neither the saved state nor
     * the arguments supply it.
     */
    private var categoryId = 0
    private val commonAudioViewModel: CommonAudioViewModel by viewModels()
    private lateinit var recyclerView: RecyclerView

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_audio
    }

    override fun setActionBar(): Int {
        return 0
    }

    override fun showActionBar(): Boolean {
        return false
    }

    override fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        // 20 dp converted to pixels. The drawable below reports it as both its height and width,
        // so rows and columns get the same gap.
        val dividerSize = UtilDisplay.dip2px(activity, 20.0f)
        // Transparent drawable whose intrinsic size defines the grid spacing
        val dividerDrawable = object : ColorDrawable(Color.TRANSPARENT) {
            override fun getIntrinsicHeight(): Int {
                return dividerSize
            }

            override fun getIntrinsicWidth(): Int {
                return dividerSize
            }
        }
        val recyclerGridDecoration = RecyclerGridDecoration(activity, dividerDrawable)
        recyclerView.addItemDecoration(recyclerGridDecoration)
        recyclerView.layoutManager = GridLayoutManager(activity, 2)


        // Tied to `viewLifecycleOwner`, so the observer is dropped with the view and not left on a
        // destroyed layout.
        commonAudioViewModel.categoryCommonAudioListResult.observe(viewLifecycleOwner,
            Observer {
                Log.d("aaa", "分类数据列表======" + it)
                when (it.status) {
                    Status.LOADING -> {
                        showLoading()
                    }
                    Status.SUCCESS -> {
                        removeLoading()
                        // A null list and an empty list both lead to the empty layout. Each
                        // non-empty success builds a fresh adapter that replaces any earlier one.
                        if (it.data != null && it.data.isNotEmpty()) {
                            val audioAdapter = CommonAudioAdapter(mActivity as PlayerBaseActivity)
                            audioAdapter.data = it.data
                            recyclerView.adapter = audioAdapter
                        } else {
                            showEmptyErrorLayout()
                        }
                    }
                    Status.FAIL -> {
                        removeLoading()
                        // A failure without a message dismisses loading silently and leaves the
                        // current list in place.
                        it.message?.let { message -> showToast(message) }
                    }
                    Status.ERROR -> {
                        showErrorLayout()
                    }
                }
            })
    }

    override fun initData() {
        commonAudioViewModel.categoryCommonAudioList(categoryId)
    }

    override fun getIntentData(savedInstanceState: Bundle?) {
        // Saved state takes priority over arguments, so a recreated fragment keeps the id it last
        // saved.
        if (savedInstanceState != null) {
            categoryId = savedInstanceState.getInt("categoryId")
        } else {
            categoryId = arguments?.getInt("categoryId") ?: 0
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("categoryId", categoryId)
    }

    override fun reload() {
        super.reload()
        initData()
    }
}
