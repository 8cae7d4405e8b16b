/*
 * Loads white-noise categories through the view model and shows them as tabs over a pager,
 * switching between a content panel and a network-error panel by the result's status. onCreate
 * takes the host activity and registers a download listener with the shared download manager, and
 * onDestroy removes it, so the listener follows the dialog object rather than its view.
 * onViewCreated binds the views and starts observing before it requests data. When a download
 * completes, the listener builds a PlayAudioVO from the stored record and passes it to
 * playWhiteNoise.
 */
package com.zentaro.sleep.ui.play.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.zentaro.base.R as BaseR
import com.zentaro.sleep.R
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.api.Status
import com.zentaro.sleep.base.PlayerBaseActivity
import com.zentaro.sleep.bean.vo.WhiteNoiseCategoryVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.download.WhiteNoiseDownLoadListener
import com.zentaro.sleep.download.WhiteNoiseDownloadManager
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.ui.category.adapter.WhiteNoisePagerAdapter
import com.zentaro.sleep.ui.play.model.WhiteNoiseViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WhiteNoiseDialog : Hilt_WhiteNoiseDialog(), View.OnClickListener {

    private lateinit var ivClose: ImageView
    private lateinit var tabLayout: TabLayout
    private lateinit var pager: ViewPager2
    private lateinit var llNetworkError: LinearLayout //网络出错显示
    private lateinit var llContent: LinearLayout
    private lateinit var tvRefresh: TextView
    /**
     * Used for the progress dialog, toasts and the pager adapter; it is only valid after onCreate
     * has run.
     */
    private lateinit var mActivity: PlayerBaseActivity

    /**
     * Fetched on first use, which is the listener registration in onCreate.
     */
    private val download: WhiteNoiseDownloadManager by lazy {
        WhiteNoiseDownloadManager.getInstance()
    }
    private val whiteNoiseViewModel: WhiteNoiseViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host activity is not a PlayerBaseActivity.
        mActivity = activity as PlayerBaseActivity
        // Paired with the removal in onDestroy; without that removal the shared manager would keep
        // calling into a dismissed dialog.
        download.addDownloadCallBackListener(downloadListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_white_noise, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first so the observer is attached before initData issues the request
        // and the LOADING state is not missed.
        initView(view)
        initData()
    }

    private fun initData() {
        whiteNoiseViewModel.whiteNoiseCategory()
    }

    private fun initView(view: View) {
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)
        tvRefresh = view.findViewById(BaseR.id.tv_refresh)
        tvRefresh.setOnClickListener(this)
        tabLayout = view.findViewById(R.id.tab_layout)
        pager = view.findViewById(R.id.pager)
        llNetworkError = view.findViewById(BaseR.id.ll_network_error)
        llContent = view.findViewById(R.id.ll_content)
        whiteNoiseViewModel.apply {
            // Tied to the view lifecycle, so updates stop once the view is destroyed even if the
            // dialog object is still alive.
            this.whiteNoiseCategoryResult.observe(viewLifecycleOwner, {
                showWhiteNoiseCategory(it)
            })
        }
    }

    private fun showWhiteNoiseCategory(resource: Resource<*>) {
        // FAIL only hides the progress and shows a toast when a message exists, leaving both
        // panels as they were; ERROR swaps to the error panel, from which tv_refresh retries.
        when (resource.status) {
            Status.LOADING -> {
                mActivity.showProgressDialog()
            }
            Status.SUCCESS -> {
                mActivity.removeProgressDialog()
                llContent.visibility = View.VISIBLE
                llNetworkError.visibility = View.GONE
                val data: List<WhiteNoiseCategoryVO>? =
                    resource.data as List<WhiteNoiseCategoryVO>?
                if (!data.isNullOrEmpty()) {
                    // A new adapter and a new mediator are created on every successful load, for
                    // example after each refresh.
                    pager.adapter = WhiteNoisePagerAdapter(mActivity).apply {
                        this.data = data
                    }
                    TabLayoutMediator(tabLayout, pager) { tab, position ->
                        run {
                            // Titles come from the same list the adapter holds, so position 2 gets
                            // the third category's categoryTitle.
                            tab.text = (resource.data as List<WhiteNoiseCategoryVO>)[position]
                                .categoryTitle
                        }
                    }.attach()
                }
            }
            Status.FAIL -> {
                mActivity.removeProgressDialog()
                resource.message?.let {
                    mActivity.showToast(it)
                }
            }
            Status.ERROR -> {
                mActivity.removeProgressDialog()
                llNetworkError.visibility = View.VISIBLE
                llContent.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog window exists, so the dialog sits at the bottom at full
        // width with a height that wraps its content.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        download.removeDownloadCallBackListener(downloadListener)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            BaseR.id.tv_refresh -> {
                // Re-issues the same request; its states return through the observer set up in
                // initView.
                whiteNoiseViewModel.whiteNoiseCategory()
            }

            R.id.iv_close -> {
                dismiss()
            }
        }
    }

    private val downloadListener = object : WhiteNoiseDownLoadListener {
        override fun onStart(result: DBWhiteNoiseAudioVO) {
        }

        override fun onError(result: DBWhiteNoiseAudioVO) {
        }

        override fun onProgress(result: DBWhiteNoiseAudioVO) {
        }

        override fun onComplete(result: DBWhiteNoiseAudioVO) {
            // The numeric audioId becomes a string, and the other fields are fixed values or are
            // taken from the downloaded record.
            val vo = PlayAudioVO(
                result.audioId.toString(), 1, result.audioTitle,
                "", result.audioUrl, "白噪音"
            )
            playWhiteNoise(vo, false)
        }
    }


}
