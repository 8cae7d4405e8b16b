/*
 * Builds the home screen: a square header sized to the screen width, a search icon pushed below
 * the status bar, two entry rows and a vertical list filled from `HomeViewModel`. `initView` looks
 * up the views, makes this fragment their click listener and observes `homeResult`, while
 * `initData` starts the request with `home()`. Only a SUCCESS result that carries data changes the
 * list: its `homeList` goes into a new `HomeActivityAdapter`. Clicks are routed in `onClick` by
 * view id to start the search, relax-audio or white-noise screens. `ImageAdapter` is a banner
 * adapter that loads each `HomeTopVO` top image into an inflated item view.
 */
package com.zentaro.sleep.ui.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.util.UtilDisplay
import com.zentaro.base.util.UtilGlide
import com.zentaro.base.util.UtilStatusBar
import com.zentaro.sleep.R
import com.zentaro.sleep.api.Status
import com.zentaro.sleep.base.PlayerBaseActivity
import com.zentaro.sleep.bean.vo.HomeTopVO
import com.zentaro.sleep.ui.home.adapter.HomeActivityAdapter
import com.zentaro.sleep.ui.home.model.HomeViewModel
import com.youth.banner.adapter.BannerAdapter

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {
    private val homeViewModel: HomeViewModel by viewModels()
    private var ivTopImg: ImageView? = null
    private lateinit var ivSearch: ImageView
    private lateinit var rlTopLayout: RelativeLayout
    private lateinit var rlWanan: RelativeLayout
    private lateinit var rlWhiteNoise: RelativeLayout
    private lateinit var recyclerView: RecyclerView
    override fun getIntentData(savedInstanceState: Bundle?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun setActionBar(): Int {
        return 0
    }

    override fun showActionBar(): Boolean {
        return false
    }

    override fun initView() {
        ivSearch = findViewById(R.id.iv_search)
        // The existing params object is edited in place. The top margin equal to the status bar
        // height keeps the icon from sitting under the status bar.
        var layoutParams: RelativeLayout.LayoutParams =
            ivSearch.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = UtilStatusBar.getStatusBarHeight(activity)
        ivSearch.setOnClickListener(this)
        ivTopImg = findViewById(R.id.iv_top_img)
        rlWanan = findViewById(R.id.rl_wanan)
        rlWanan.setOnClickListener(this)
        rlWhiteNoise = findViewById(R.id.rl_white_noise)
        rlWhiteNoise.setOnClickListener(this)

        rlTopLayout = findViewById(R.id.rl_top_layout)
        val width = UtilDisplay.getScreenWidth(mActivity)
        // Width and height are both the screen width, so the header is square; on a 1080 px wide
        // screen it becomes 1080×1080. The params are `LinearLayout` type, which matches a
        // `LinearLayout` parent.
        rlTopLayout.layoutParams = LinearLayout.LayoutParams(width, width)
        recyclerView = findViewById(R.id.recycler_view)
        // With nested scrolling off, the list does not take scroll gestures for itself and scrolls
        // along with its enclosing scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(mActivity);

        // Bound to the view lifecycle. Statuses other than LOADING and SUCCESS only dismiss the
        // progress dialog.
        homeViewModel.homeResult.observe(viewLifecycleOwner, Observer {
            Log.d("aaa", "首页数据=======" + it)
            when (it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.SUCCESS -> {
                    removeProgressDialog()
                    // Null data leaves the list as it was; the dialog has already been dismissed
                    // above.
                    it.data?.let {
                        // ---------首页List开始----------
                        val adapter = HomeActivityAdapter(mActivity as PlayerBaseActivity)
                        adapter.data = it.homeList
                        recyclerView.adapter = adapter
                        // ---------首页List结束----------
                    }
                }
                else -> {
                    removeProgressDialog()
                }
            }
        })

    }

    override fun initData() {
        homeViewModel.home()
    }

    override fun onClick(view: View) {
        // The superclass handler runs first. Ids not listed below get no extra action here.
        super.onClick(view)
        when (view.id) {
            R.id.iv_search -> {
                mActivity.intent(SearchActivity::class.java);
            }
            R.id.rl_wanan -> {
                mActivity.intent(RelaxAudioListActivity::class.java)
            }

            R.id.rl_white_noise -> {
                mActivity.intent(HomeWhiteNoiseActivity::class.java)
            }
        }
    }

    /**
     * The list goes straight to `BannerAdapter`. `onCreateHolder` inflates
     * `recycler_home_top_item` without attaching it, and `onBindView` loads `topImage` for the
     * given item.
     */
    inner class ImageAdapter(data: List<HomeTopVO>) :
        BannerAdapter<HomeTopVO, ImageAdapter.BannerViewHolder>(data) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            var root = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_home_top_item, parent, false);
            return BannerViewHolder(root)
        }

        override fun onBindView(
            holder: BannerViewHolder,
            data: HomeTopVO,
            position: Int,
            size: Int
        ) {
            // `UtilGlide` loads the URL into the holder's view, so a recycled holder shows the
            // image of the item it was last bound to.
            UtilGlide.loadImg(data.topImage, holder.imageView)
            holder.imageView.setOnClickListener {
            }
        }

        /**
         * The `iv_top` lookup happens once per holder, when it is created, so binding does not
         * search the view tree again.
         */
        inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var imageView: ImageView

            init {
                imageView = view.findViewById(R.id.iv_top)
            }
        }
    }
}
