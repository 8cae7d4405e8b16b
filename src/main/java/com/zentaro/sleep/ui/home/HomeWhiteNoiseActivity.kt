/*
 * Shows white-noise categories as swipeable pages, with one tab per category, and plays a
 * white-noise audio once its download completes. initView registers a listener with the shared
 * WhiteNoiseDownloadManager instance, and onDestroy removes it, so the listener stays registered
 * only while the activity exists. initData asks the view model for the categories. The observer in
 * initView builds a pager adapter and a tab mediator from each non-empty success.
 */
package com.zentaro.sleep.ui.home

import com.zentaro.sleep.ui.category.adapter.WhiteNoisePagerAdapter
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager2.widget.ViewPager2
import com.zentaro.sleep.R
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.ui.home.model.HomeWhiteNoiseViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import com.zentaro.sleep.api.Status
import com.zentaro.sleep.download.WhiteNoiseDownLoadListener
import com.zentaro.sleep.download.WhiteNoiseDownloadManager

@AndroidEntryPoint
class HomeWhiteNoiseActivity : Hilt_HomeWhiteNoiseActivity() {

    private lateinit var tabLayout: TabLayout
    private lateinit var pager: ViewPager2

    /**
     * Fetched on first use, which is the registration in initView.
     */
    private val downloadManager by lazy {
        WhiteNoiseDownloadManager.getInstance()
    }

    private val viewModelLazy =
        ViewModelLazy(HomeWhiteNoiseViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    val viewModel: HomeWhiteNoiseViewModel by viewModelLazy

    override fun showActionBar(): Boolean {
        return true
    }

    override fun setTitle(): String? {
        return "白噪音"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_white_noise)
    }

    /**
     * This screen takes nothing from the intent or the saved state.
     */
    override fun getIntentData(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        viewModel.requestWhiteNoise()
    }

    override fun initView() {
        super.initView()
        // listener is declared further down but is already set here, because property initializers
        // run when the activity is constructed, before initView.
        downloadManager.addDownloadCallBackListener(listener)
        tabLayout = findViewById(R.id.tab_layout)
        pager = findViewById(R.id.pager)
        viewModel.whiteNoiseResult.observe(this) {
            Log.d("aaa", "白噪音分类=======$it")
            when (it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.SUCCESS -> {
                    removeProgressDialog()
                    val data = it.data
                    if (!data.isNullOrEmpty()) {
                        // Each success builds a new adapter and a new mediator instead of updating
                        // the previous ones.
                        val adapter = WhiteNoisePagerAdapter(this)
                        adapter.data = data
                        pager.adapter = adapter
                        // Tab titles come from the same list the pager shows, so position i labels
                        // page i. attach has to follow setting pager.adapter, because it throws
                        // when the pager has no adapter.
                        TabLayoutMediator(tabLayout, pager) { tab, position ->
                            tab.setText(data[position].categoryTitle)
                        }.attach()
                    }
                }
                else -> {
                    // Every status other than LOADING and SUCCESS only hides the dialog, with no
                    // toast or error layout. An empty success also leaves the pager as it was.
                    removeProgressDialog()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal pairs with the registration in initView, so the singleton manager stops calling
        // into this activity once it is destroyed.
        downloadManager.removeDownloadCallBackListener(listener)
    }

    /**
     * An anonymous object, so it keeps a reference to this activity while it is registered.
     */
    private val listener: WhiteNoiseDownLoadListener = object : WhiteNoiseDownLoadListener {
        // A finished white-noise download plays it through the shared player, with its id passed
        // as a string.
        override fun onComplete(result: DBWhiteNoiseAudioVO) {
            playWhiteNoise(PlayAudioVO(result.audioId.toString(),
                1,
                result.audioTitle,
                "",
                result.audioUrl,
                "白噪音"), false)
        }

        // Only onComplete reacts; start, progress and error events are ignored on this screen.
        override fun onStart(result: DBWhiteNoiseAudioVO) {

        }

        override fun onProgress(result: DBWhiteNoiseAudioVO) {

        }

        override fun onError(result: DBWhiteNoiseAudioVO) {

        }

    }
}
