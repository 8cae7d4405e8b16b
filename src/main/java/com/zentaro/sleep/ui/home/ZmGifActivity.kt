/*
 * Pages through a list of GIF images, opening at a chosen item and showing "current/total" as the
 * centered title. getIntentData takes the list and the start index from the saved-state bundle
 * when there is one, and otherwise from the launching intent's extras. initData then gives the
 * list to the banner and jumps to the start item, and the page listener keeps position and the
 * title in step. onSaveInstanceState writes both values back under the same keys, so a recreated
 * screen reopens on the same page, while the inner adapter loads each GIF URL into a square image.
 */
package com.zentaro.sleep.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener
import com.zentaro.sleep.R
import com.zentaro.sleep.bean.vo.HomeActivityGifListVO
import com.zentaro.sleep.player.vo.PlayAudioVO
import dagger.hilt.android.AndroidEntryPoint
import com.zentaro.base.util.UtilDisplay
import com.zentaro.base.util.UtilGlide

@AndroidEntryPoint
class ZmGifActivity : Hilt_ZmGifActivity() {

    /**
     * initData reads this, so initView must already have bound it.
     */
    private lateinit var banner: Banner<HomeActivityGifListVO, GifBannerAdapter>
    /**
     * Null until getIntentData runs; a null or empty list leaves the banner without an adapter and
     * the title unset.
     */
    private var gifList: ArrayList<HomeActivityGifListVO>? = null
    /**
     * Zero-based index of the current page; the title shows it plus one.
     */
    private var position: Int = 0

    override fun setTitle(): String? {
        return "助眠图"
    }

    override fun showActionBar(): Boolean {
        return true
    }

    override fun getIntentData(bundle: Bundle?) {
        // A non-null bundle is the only source used: getInt on it yields 0 for a missing key
        // rather than null, so the intent fallback for position applies only when the bundle is
        // null.
        gifList = if (bundle != null) bundle.getParcelableArrayList("data") else intent.extras?.getParcelableArrayList("data")
        position = bundle?.getInt("position") ?: intent.extras?.getInt("position") ?: 0
    }

    override fun initData() {
        if (!gifList.isNullOrEmpty()) {
            // For example, position 2 in a list of 5 gives the title "3/5".
            setCenterTitle("${position+1}/${gifList?.size}")
            // The adapter gets the same list the title counts, and the lifecycle observer ties the
            // banner to this activity.
            banner.addBannerLifecycleObserver(this).setAdapter(GifBannerAdapter(gifList!!))
            // The banner is given position+1, while the title and onPageSelected use position
            // unchanged; false makes the jump without animation.
            banner.setCurrentItem(position+1, false)
        }
    }

    override fun initView() {
        super.initView()

        banner = findViewById(R.id.banner)
        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The title and the saved position follow each selected page, using the same
                // 1-based format as initData.
                this@ZmGifActivity.position = position
                setCenterTitle("${position+1}/${gifList?.size}")
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zm_gif)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same keys that getIntentData reads, which is what lets a recreated activity
        // restore the list and the page.
        outState.putParcelableArrayList("data", gifList)
        outState.putInt("position", position)
    }

    /**
     * This and the two overrides below only pass the player callbacks on to super.
     */
    override fun notifyInit(audioVO: PlayAudioVO) {
        super.notifyInit(audioVO)
    }

    override fun notifyPlay(
        vo: PlayAudioVO,
        process: Long,
        bundle: Bundle
    ) {
        super.notifyPlay(vo, process, bundle)
    }

    override fun notifyPause(
        vo: PlayAudioVO,
        process: Long,
        bundle: Bundle
    ) {
        super.notifyPause(vo, process, bundle)
    }

    inner class GifBannerAdapter(data: ArrayList<HomeActivityGifListVO>) : BannerAdapter<HomeActivityGifListVO, GifBannerAdapter.GifViewHolder>(data) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): GifViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.recycler_gif_list, parent, false)
            return GifViewHolder(view)
        }

        override fun onBindView(
            holder: GifViewHolder,
            data: HomeActivityGifListVO,
            position: Int,
            size: Int
        ) {
            // Only the GIF URL is bound; the position and size arguments are not used.
            UtilGlide.loadImg(data.gifUrl, holder.getGifImage())
        }

        inner class GifViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private var gifImage: ImageView

            init {
                gifImage = view.findViewById(R.id.iv_gif)
                // Width and height are both set to the screen width, so each page is a square
                // centered in its parent.
                val width = UtilDisplay.getScreenWidth(this@ZmGifActivity)
                val layoutParams = RelativeLayout.LayoutParams(width, width)
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                gifImage.layoutParams = layoutParams
            }

            fun getGifImage(): ImageView {
                return gifImage;
            }

            fun setGifImage(image: ImageView) {
                this.gifImage = image;
            }

        }
    }
}
