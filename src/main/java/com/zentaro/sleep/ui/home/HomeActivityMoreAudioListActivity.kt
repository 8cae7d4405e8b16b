/*
 * Shows a two-column grid of paged audio items for one activity id and starts playback when an
 * item is tapped. The id and title come from saved state or intent extras and are written back
 * under the same keys on save. initView sets up the grid and the adapter with a retry footer, then
 * starts three coroutines. One shows a progress dialog while refresh is Loading, one submits each
 * PagingData from the view model, and one clears the dialog on every load-state change and maps
 * refresh errors to the empty or error layouts.
 */
package com.zentaro.sleep.ui.home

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
import com.zentaro.sleep.ui.home.model.HomeActivityMoreAudioListViewModel
import com.zentaro.sleep.ui.home.adapter.AudioListAdapter
import dagger.hilt.android.AndroidEntryPoint
import com.zentaro.base.util.UtilDisplay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.zentaro.sleep.ui.home.adapter.LoadStateFooterAdapter

/**
 * 声音列表
 */
@AndroidEntryPoint
class HomeActivityMoreAudioListActivity : Hilt_HomeActivityMoreAudioListActivity() {
    private lateinit var recyclerView: RecyclerView
    /**
     * Stays null until initView assigns it, so the span lookup treats every position as full width
     * before then.
     */
    private var audioAdapter: AudioListAdapter? = null
    private var activityId: Int = 0
    private var activityTitle: String? = null
    private val viewModel by viewModels<HomeActivityMoreAudioListViewModel>()


    override fun getIntentData(savedInstanceState: Bundle?) {
        if (savedInstanceState != null){
            activityId=savedInstanceState.getInt("activityId")
            activityTitle=savedInstanceState.getString("activityTitle")
        }else{
            // Missing extras fall back to 0, and that 0 is then passed to the view model as the
            // id.
            activityId = intent.extras?.getInt("activityId") ?: 0
            activityTitle = intent.extras?.getString("activityTitle")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_activity_audio_list)
    }


    override fun initData() {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("activityId",activityId)
        outState.putString("activityTitle",activityTitle)
    }
    override fun initView() {
        super.initView()
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.addItemDecoration(RecyclerGridDecoration(this, SpacingDrawable(UtilDisplay.dip2px(this, 20F))))
        // Each audio item takes 1 of the 2 spans, so two sit per row; any other view type, such as
        // the load-state footer, takes both spans and fills the row.
        recyclerView.layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup=object :GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                   return if (audioAdapter?.getItemViewType(position)==AudioListAdapter.AUDIO_VIEW_TYPE){
                        1
                   }else{
                       2
                   }
                }
            }
        }
        audioAdapter = AudioListAdapter()

        //item点击事件
        audioAdapter!!.playCallBackListener = object :AudioListAdapter.PlayCallBackListener{
            override fun play(audioVO: DBAudioVO) {
              // Type 1 is played as white noise with a fixed category label and no image or URL;
              // type 2 carries its own image, URL and category; any other type does nothing.
              if (audioVO.audioType==1) {
                  //白噪音
                  val playAudioVO= PlayAudioVO(audioVO.audioId.toString(),1,
                      audioVO.audioTitle,null,null, "白噪音", true)
                  playWhiteNoise(playAudioVO,true)
              }else if (audioVO.audioType==2) {
                  val playAudioVO= PlayAudioVO(audioVO.audioId.toString(),2,
                      audioVO.audioTitle,audioVO.audioImage,
                      audioVO.audioUrl, audioVO.categoryTitle
                  )
                  playCommonAudio(playAudioVO)
              }

            }
        }

        // The footer's retry callback calls retry() on the adapter, which repeats the load that
        // failed.
        recyclerView.adapter = audioAdapter?.withLoadStateFooter(LoadStateFooterAdapter(object :LoadStateFooterAdapter.RetryCallback{
            override fun onRetry() {
                audioAdapter?.retry()
            }

        }))
        //获取paging中的加载状态
        lifecycleScope.launchWhenCreated {
            //第一次进入加载状态
            audioAdapter?.loadStateFlow?.collectLatest {
                when (it.refresh) {
                    is LoadState.Loading -> {
                        showProgressDialog()
                    }
                    else -> {

                    }
                }
            }


        }

        //动态数据
        lifecycleScope.launchWhenCreated {
            // activityId is read when this coroutine runs, so it must already be set from the
            // intent or saved state by then.
            viewModel.getActivityAudios(activityId).collect {
                Log.d("aaa", "数据初始化=====${it}")
                showDataLayout()
                removeProgressDialog()
                audioAdapter!!.submitData(it)

            }

        }

        //监听加载
        lifecycleScope.launch {
            // collectLatest cancels the handling of an older state when a newer one arrives, so
            // only the most recent state changes the layout.
            audioAdapter!!.loadStateFlow.collectLatest {
                showDataLayout()
                removeProgressDialog()
                if (it.refresh is LoadState.Error) {
                    Log.d("aaa", "报异常了====${it.refresh}")
                    // Only the error messages "empty" and "error" change the screen; any other
                    // error leaves the data layout shown.
                    when ((it.refresh as LoadState.Error).error.message) {
                        "empty" -> {
                            showEmptyErrorLayout()
                        }
                        "error" -> {
                            showErrorLayout()
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    override fun reload() {
        super.reload()
        // Showing the data layout first clears any error view, and the refresh's Loading state
        // then brings back the progress dialog.
        showDataLayout()
        audioAdapter?.refresh()
    }

    /**
     * 返回true代表有标题栏，false代表没有标题栏
     */
    override fun showActionBar(): Boolean {
        return true
    }
    override fun setTitle(): String? {
        // Returns null when neither the saved state nor the intent held a title.
        return activityTitle
    }
}
