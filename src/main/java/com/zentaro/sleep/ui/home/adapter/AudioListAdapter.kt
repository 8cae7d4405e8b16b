/*
 * Displays paged DBAudioVO records as cards with an image, a title and a formatted play count, and
 * passes a tapped record to playCallBackListener. diffCallback lets the paging adapter match old
 * and new pages, getItem supplies the record for each bind, and each ViewHolder sizes its views
 * from the screen width once, when it is created.
 */
package com.zentaro.sleep.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.util.UtilDisplay
import com.zentaro.base.util.UtilGlide
import com.zentaro.sleep.R
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.util.UtilSleep

/**
 * 音频列表适配器
 */
class AudioListAdapter : PagingDataAdapter<DBAudioVO, AudioListAdapter.ItemViewHolder>
    (diffCallback = diffCallback) {
    /**
     * 播放音频回调监听
     */
    var playCallBackListener: PlayCallBackListener? = null

    companion object {
        /**
         * 正常布局
         */
        const val AUDIO_VIEW_TYPE = 2

        /**
         * "无网络"或"底部异常"布局
         */
        const val FOOTER_VIEW_TYPE = 1

        /**
         * Two records are the same row only when both audioId and audioType match; a matched row
         * is rebound when equals reports a change.
         */
        val diffCallback = object : DiffUtil.ItemCallback<DBAudioVO>() {
            override fun areItemsTheSame(
                oldItem: DBAudioVO,
                newItem: DBAudioVO
            ): Boolean =
                oldItem.audioId == newItem.audioId && oldItem.audioType == newItem.audioType

            override fun areContentsTheSame(
                oldItem: DBAudioVO,
                newItem: DBAudioVO
            ): Boolean = oldItem == newItem
        }
    }

    /**
     * Only a position equal to itemCount maps to FOOTER_VIEW_TYPE; onCreateViewHolder ignores the
     * type and inflates the same layout either way.
     */
    override fun getItemViewType(position: Int): Int {
        var res = AUDIO_VIEW_TYPE
        if (position == itemCount) {
            res = FOOTER_VIEW_TYPE
        }
        return res
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getItem can return null for a position that is not loaded yet; the play count then shows
        // as 0.
        val item: DBAudioVO? = getItem(position)
        holder.ivAudioImg.setBackgroundColor(UtilSleep.getImageColor(item?.audioImageColor))
        UtilGlide.loadAudioImg(item?.audioImage, holder.ivAudioImg)
        holder.tvAudioTitle.text = item?.audioTitle
        val audioPlayNum = item?.audioPlayNum ?: 0
        holder.tvPlayNum.text = UtilSleep.intChange2Str(audioPlayNum)

        // The handler captures the item from this bind but reads playCallBackListener at tap time;
        // a null item makes the tap do nothing.
        holder.itemView.setOnClickListener {
            item?.apply {
                playCallBackListener?.play(this)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_common_audio_item, parent, false)
        )

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * 布局
         */
        private val rlLayout: RelativeLayout = itemView.findViewById(R.id.rl_layout)

        /**
         * 音频图片
         */
        val ivAudioImg: ImageView = itemView.findViewById(R.id.iv_audio_img)

        /**
         * 音频标题
         */
        val tvAudioTitle: TextView = itemView.findViewById(R.id.tv_audio_title)

        /**
         * 播放次数
         */
        val tvPlayNum: TextView = itemView.findViewById(R.id.tv_play_num)

        /**
         * mark
         */
        private val ivMark: ImageView = itemView.findViewById(R.id.iv_mark)

        init {

            // The image side is 6/14 of the screen width minus 50dp, using integer division:
            // 1080px with dip2px giving 150 yields 930 * 6 / 14 = 398px.
            val width = (UtilDisplay.getScreenWidth(itemView.context) -
                    UtilDisplay.dip2px(itemView.context, 50f)) * 6 / 14

            val frameLayoutImgLP =
                FrameLayout.LayoutParams(width, width)

            ivAudioImg.layoutParams = frameLayoutImgLP
            val relativeLayoutLP = RelativeLayout.LayoutParams(width, width)
            relativeLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            ivMark.layoutParams = relativeLayoutLP

            // The container is one sixth wider than the square image, e.g. 398 + 66 = 464 by
            // 398px, while ivMark keeps the image's size and is pinned to the container's right
            // edge.
            val llLayoutLP = LinearLayout.LayoutParams(
                (width + width / 6), width
            )

            rlLayout.layoutParams = llLayoutLP
        }
    }

    /**
     * 播放音频回调监听
     */
    interface PlayCallBackListener {
        /**
         * 播放音频
         */
        fun play(vo: DBAudioVO)
    }
}
