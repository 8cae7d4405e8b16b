/*
 * Shows the audio list of one special section in a two-column grid. The section arrives as a
 * parcelable under the key "data", taken from the saved state when one exists and otherwise from
 * the launching intent. onSaveInstanceState writes it back under the same key, so it survives
 * recreation. initData asks the view model for that section's audios by id. The observer set up in
 * initView turns each status of specialAudioResult into the progress, data, empty or error layout,
 * and reload repeats the request through initData.
 */
package com.zentaro.sleep.ui.home

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.view.RecyclerGridDecoration
import com.zentaro.sleep.R
import com.zentaro.sleep.bean.vo.HomeActivitySpecialListVO
import com.zentaro.sleep.ui.home.model.HomeSpecialAudioListViewModel
import com.zentaro.sleep.ui.home.adapter.HomeSpecialAudioListAdapter
import dagger.hilt.android.AndroidEntryPoint
import com.zentaro.base.util.UtilDisplay
import com.zentaro.sleep.api.Status

@AndroidEntryPoint
class HomeSpecialAudioListActivity : Hilt_HomeSpecialAudioListActivity() {

    /**
     * Assigned in initView, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Created on the first non-empty success and reused after that, so later results only replace
     * its data.
     */
    var adapter: HomeSpecialAudioListAdapter? = null

    /**
     * Null when neither the saved state nor the intent carries "data"; the title is then null and
     * the request uses id 0.
     */
    var specialVO: HomeActivitySpecialListVO? = null

    /**
     * Scopes the view model to this activity's ViewModelStore, so the same instance is kept across
     * configuration changes.
     */
    private val viewModelLazy =
        ViewModelLazy(HomeSpecialAudioListViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    val viewModel: HomeSpecialAudioListViewModel by viewModelLazy

    override fun showActionBar(): Boolean {
        return true
    }

    override fun setTitle(): String? {
        return specialVO?.specialTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_special_audio_list)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("data", specialVO)
    }

    override fun getIntentData(savedInstanceState: Bundle?) {
        // Saved state takes priority over the intent, so a recreated activity keeps the section it
        // last showed.
        this.specialVO =
            if (savedInstanceState != null) savedInstanceState.getParcelable("data") else intent.extras?.getParcelable("data")
    }

    override fun initData() {
        // Reads specialVO, so getIntentData must have run first; a missing section falls back to
        // id 0.
        viewModel.requestSpecialAudios(specialVO?.specialId ?: 0)
    }

    override fun initView() {
        super.initView()
        recyclerView = findViewById(R.id.recycler_view)
        val drawable = SpacingDrawable(UtilDisplay.dip2px(this, 20.0f))
        val divider = RecyclerGridDecoration(this, drawable)
        recyclerView.addItemDecoration(divider)
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        viewModel.specialAudioResult.observe(this) {
            Log.d("aaa", "专区数据======$it")
            when (it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.SUCCESS -> {
                    showDataLayout()
                    removeProgressDialog()
                    val data = it.data
                    // A null list and an empty list both lead to the empty layout, and the adapter
                    // is left unchanged.
                    if (!data.isNullOrEmpty()) {
                        var specialAdapter = adapter
                        // The first success builds the adapter and attaches it. Later successes,
                        // such as after reload, replace the data and refresh the whole grid.
                        if (null == specialAdapter) {
                            specialAdapter = HomeSpecialAudioListAdapter(this)
                            adapter = specialAdapter
                            specialAdapter.data = data
                            recyclerView.adapter = specialAdapter
                        } else {
                            specialAdapter.data = data
                            specialAdapter.notifyDataSetChanged()
                        }
                    } else {
                        showEmptyErrorLayout()
                    }
                }
                // FAIL shows the message carried by the result, while ERROR shows a fixed text;
                // both end on the error layout.
                Status.FAIL -> {
                    removeProgressDialog()
                    showToast(it.message)
                    showErrorLayout()
                }
                Status.ERROR -> {
                    removeProgressDialog()
                    showToast("网络异常")
                    showErrorLayout()
                }
            }
        }
    }

    /**
     * Sends the same request again with the current specialVO id.
     */
    override fun reload() {
        super.reload()
        initData()
    }
}
