/*
 * Shows a paged two-column grid of relaxation audio items and starts playback when one is tapped.
 * initView sets up the grid and its spacing, builds the paging adapter with a play callback, and
 * wraps it with a retry footer. Three coroutines then run: one shows a progress dialog while the
 * first page loads, one feeds the view model's paging data into the adapter, and one switches to
 * the empty or error layout when a refresh fails. reload clears the error state and asks the
 * adapter to load again.
 */
package com.zentaro.sleep.ui.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.view.RecyclerGridDecoration
import com.zentaro.sleep.R
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.ui.home.model.RelaxAudioListViewModel
import com.zentaro.sleep.ui.home.adapter.RelaxAudioListAdapter
import dagger.hilt.android.AndroidEntryPoint
import com.zentaro.base.util.UtilDisplay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.zentaro.sleep.ui.home.adapter.LoadStateFooterAdapter

@AndroidEntryPoint
class RelaxAudioListActivity : Hilt_RelaxAudioListActivity() {

    lateinit var recyclerView: RecyclerView

    /**
     * Stays null until initView assigns it; the span lookup, retry callback and reload all reach
     * it through this field.
     */
    var adapter: RelaxAudioListAdapter? = null

    val viewModel by viewModels<RelaxAudioListViewModel>()

    override fun getIntentData(savedInstanceState: Bundle?) {
    }

    override fun setTitle(): String? {
        return "舒缓放松"
    }

    override fun showActionBar(): Boolean {
        return true
    }

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        recyclerView = findViewById(R.id.recycler_view)

        // A transparent drawable whose intrinsic width and height are both 20dp converted to
        // pixels, so the decoration gets a gap size without drawing any color.
        val spacingDrawable = object : ColorDrawable(Color.TRANSPARENT) {
            val size = UtilDisplay.dip2px(this@RelaxAudioListActivity, 20f)

            override fun getIntrinsicWidth(): Int {
                return size
            }

            override fun getIntrinsicHeight(): Int {
                return size
            }
        }

        val itemDecoration = RecyclerGridDecoration(this, spacingDrawable)
        recyclerView.addItemDecoration(itemDecoration)
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Audio items take one of the two spans, so two share a row; any other view type,
                // such as the footer, fills the row. While adapter is null the result is 2.
                return if (adapter?.getItemViewType(position) == RelaxAudioListAdapter.AUDIO_VIEW_TYPE) {
                    1
                } else {
                    2
                }
            }
        }
        recyclerView.layoutManager = layoutManager

        adapter = RelaxAudioListAdapter().apply {
            playCallBackListener = object : RelaxAudioListAdapter.PlayCallBackListener {

                override fun play(item: DBAudioVO) {
                    // Type 1 is played as white noise with no image or URL and a true flag; type 2
                    // carries image, URL and category to playCommonAudio; any other type does
                    // nothing.
                    if (item.audioType == 1) {
                        val audioVO = PlayAudioVO(
                            item.audioId.toString(),
                            1,
                            item.audioTitle,
                            null,
                            null, "白噪音", true)
                        playWhiteNoise(audioVO, true)
                    } else if (item.audioType == 2) {
                        val audioVO = PlayAudioVO(
                            item.audioId.toString(),
                            2,
                            item.audioTitle,
                            item.audioImage,
                            item.audioUrl, item.categoryTitle
                        )
                        playCommonAudio(audioVO)
                    }
                }
            }
        }
        // The RecyclerView receives the combined adapter from withLoadStateFooter, not adapter
        // itself, so the footer's retry must go through the field.
        recyclerView.adapter = adapter?.withLoadStateFooter(LoadStateFooterAdapter(object :
            LoadStateFooterAdapter.RetryCallback {
            override fun onRetry() {
                adapter?.retry()
            }
        }))

        //监听加载状态-显示全页的ProgressDialog
        lifecycleScope.launchWhenCreated {
            // Only shows the dialog on a refresh Loading state; hiding it is left to the other two
            // collectors.
            adapter?.loadStateFlow?.collectLatest { states ->
                if (states.refresh is LoadState.Loading) {
                    showProgressDialog()
                }
            }
        }

        //启动协程，处理页面逻辑
        lifecycleScope.launchWhenCreated {
            viewModel.relaxAudios.collect { it ->
                Log.d("aaa", "数据初始化=====${it}")
                //加载成功，显示数据，移除ProgressDialog
                showDataLayout()
                removeProgressDialog()
                // The non-null assertion relies on adapter being assigned earlier in initView,
                // before this coroutine starts.
                adapter!!.submitData(it)
            }
        }

        //监听加载状态-处理空数据和加载异常
        lifecycleScope.launch {
            // Runs on every load state change, including Loading, and only inspects the refresh
            // state afterwards.
            adapter!!.loadStateFlow.collectLatest {
                //显示数据，移除ProgressDialog
                showDataLayout()
                removeProgressDialog()
                when (it.refresh) {
                    is LoadState.Error -> {
                        Log.d("aaa", "报异常了====${it.refresh}")
                        val refreshState = it.refresh as LoadState.Error
                        // Only the messages "empty" and "error" pick a layout; a refresh error
                        // with any other message leaves the data layout showing.
                        if (refreshState.error.message == "empty") {
                            showEmptyErrorLayout()
                        } else if (refreshState.error.message == "error") {
                            showErrorLayout()
                        }
                    }
                    else -> {}
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_relax_audio_list)
    }

    override fun reload() {
        super.reload()
        showDataLayout()
        // refresh reloads from the first page, which emits a new refresh Loading state and reopens
        // the progress dialog through the first collector.
        adapter?.refresh()
    }
}
