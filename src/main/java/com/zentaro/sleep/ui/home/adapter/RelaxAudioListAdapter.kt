/*
 * Shows paged audio entries as cards whose image size comes from the screen width. Items arrive
 * through PagingDataAdapter and are compared by diffCallback. Each ItemViewHolder sizes its views
 * once, when it is created. onBindViewHolder fills a card from its item and sends taps to
 * playCallBackListener, which the owner sets and may leave null.
 */
package com.zentaro.sleep.ui.home.adapter

import android.graphics.Color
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

class RelaxAudioListAdapter : PagingDataAdapter<DBAudioVO, RelaxAudioListAdapter.ItemViewHolder>(diffCallback) {

    companion object {
        const val FOOTER_VIEW_TYPE = 0x0000001

        const val AUDIO_VIEW_TYPE = 0x0000002

        /**
         * Two entries are the same row only when both audioId and audioType match, so equal ids
         * with different types stay separate rows. Row contents are compared with ==.
         */
        val diffCallback = object : DiffUtil.ItemCallback<DBAudioVO>() {
            override fun areItemsTheSame(
                oldItem: DBAudioVO,
                newItem: DBAudioVO
            ): Boolean {
                return oldItem.audioId == newItem.audioId && oldItem.audioType == newItem.audioType
            }

            override fun areContentsTheSame(
                oldItem: DBAudioVO,
                newItem: DBAudioVO
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * The click lambda reads this field when the tap happens, so setting it after rows are bound
     * still takes effect.
     */
    var playCallBackListener: PlayCallBackListener? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rlLayout: RelativeLayout = itemView.findViewById(R.id.rl_layout)
        val ivAudioImg: ImageView = itemView.findViewById(R.id.iv_audio_img)
        val tvAudioTitle: TextView = itemView.findViewById(R.id.tv_audio_title)
        val tvPlayNum: TextView = itemView.findViewById(R.id.tv_play_num)
        private val ivMark: ImageView = itemView.findViewById(R.id.iv_mark)

        init {
            val screenWidth: Int =
                UtilDisplay.getScreenWidth(itemView.context) - UtilDisplay.dip2px(
                    itemView.context,
                    50f
                )
            // Example: if the screen is 1080 px and 50dp converts to 150 px, the base is 930, and
            // 930 * 6 / 14 gives 398 after integer division.
            val realWidth: Int = screenWidth * 6 / 14

            ivAudioImg.layoutParams = FrameLayout.LayoutParams(realWidth, realWidth)

            val params1 = RelativeLayout.LayoutParams(realWidth, realWidth)
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            ivMark.layoutParams = params1

            // The container is as tall as the image and 7/6 as wide, so 398 gives 464 x 398.
            // ivMark covers the same square as the image, pinned to the right edge.
            val params = LinearLayout.LayoutParams(realWidth * 7 / 6, realWidth)
            rlLayout.layoutParams = params
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)

        try {
            // A six-digit stored colour makes #B3RRGGBB, which is about 70% opaque. Any string
            // that Color.parseColor rejects lands in the catch, and the image gets the fixed
            // opaque colour instead.
            holder.ivAudioImg.setBackgroundColor(Color.parseColor("#B3" + (item?.audioImageColor ?: "#071628")))
        } catch (e: Exception) {
            holder.ivAudioImg.setBackgroundColor(Color.parseColor("#071628"))
        }

        UtilGlide.loadAudioImg(item?.audioImage, holder.ivAudioImg)
        holder.tvAudioTitle.text = item?.audioTitle
        holder.tvPlayNum.text = UtilSleep.intChange2Str(item?.audioPlayNum ?: 0)

        // 跳转播放
        holder.itemView.setOnClickListener {
            // Paging placeholders bind as null, so taps on them do nothing.
            if (item != null) {
                playCallBackListener?.play(item)
            }
        }
    }

    // 回调接口
    interface PlayCallBackListener {
        fun play(vo: DBAudioVO)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_common_audio_item, parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        // Only a position equal to the paged item count reports the footer type. Every real item
        // gets AUDIO_VIEW_TYPE.
        return if (position == super.getItemCount()) FOOTER_VIEW_TYPE else AUDIO_VIEW_TYPE
    }
}
