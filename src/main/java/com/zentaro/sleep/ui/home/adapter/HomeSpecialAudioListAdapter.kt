/*
 * Binds DBAudioVO rows into audio cards that show a cover, title and formatted play count. A tap
 * turns the row into a PlayAudioVO and passes it to the hosting PlayerBaseActivity's
 * playCommonAudio. Cover, mark and container sizes are derived from the screen width when each
 * holder is created, so every card in the list has the same size.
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

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.util.UtilDisplay
import com.zentaro.base.util.UtilGlide
import com.zentaro.sleep.R
import com.zentaro.sleep.base.PlayerBaseActivity
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.util.UtilSleep

/**
 * Description:音频合集详情-内容列表Adapter
 */
class HomeSpecialAudioListAdapter(val mActivity: PlayerBaseActivity) : RecyclerView.Adapter<HomeSpecialAudioListAdapter.ItemViewHolder>() {

    /**
     * Must be assigned before the RecyclerView asks for the item count; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: List<DBAudioVO>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_common_audio_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]

        // Each item's own audioImageColor is used as the placeholder colour behind the cover while
        // it loads.
        holder.ivAudioImg.setBackgroundColor(UtilSleep.getImageColor(vo.audioImageColor))
        UtilGlide.loadAudioImg(vo.audioImage, holder.ivAudioImg)
        holder.tvAudioTitle.text = vo.audioTitle
        // UtilSleep.intChange2Str formats the raw play count for display.
        holder.tvPlayNum.text = UtilSleep.intChange2Str(vo.audioPlayNum)

        holder.itemView.setOnClickListener {
            // The inner vo shadows the bound item. The id is turned into a String and the type is
            // always 2 in this list, whatever the item's own type is.
            val vo = PlayAudioVO(vo.audioId.toString(), 2, vo.audioTitle, vo.audioImage, vo.audioUrl, vo.categoryTitle)
            mActivity.playCommonAudio(vo)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rlLayout: RelativeLayout = itemView.findViewById(R.id.rl_layout)
        val ivAudioImg: ImageView = itemView.findViewById(R.id.iv_audio_img)
        val tvAudioTitle: TextView = itemView.findViewById(R.id.tv_audio_title)
        val tvPlayNum: TextView = itemView.findViewById(R.id.tv_play_num)
        private val ivMark: ImageView = itemView.findViewById(R.id.iv_mark)

        init {
            val width = UtilDisplay.getScreenWidth(itemView.context) - UtilDisplay.dip2px(itemView.context, 50f)
            // Example: on a 1080 px screen at density 3, 50dp is 150 px, so width is 930.
            // itemWidth = 930 * 6 / 14 = 398, with integer division dropping 0.57.
            val itemWidth: Int = width * 6 / 14
            ivAudioImg.layoutParams = FrameLayout.LayoutParams(itemWidth, itemWidth)

            // The mark is the same square as the cover and is pinned to the container's right
            // edge.
            val lp = RelativeLayout.LayoutParams(itemWidth, itemWidth)
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            ivMark.layoutParams = lp

            // The container is one sixth wider than the cover: 398 + 66 = 464 px by 398 px. This
            // leaves the right-aligned mark shifted 66 px from the left edge.
            rlLayout.layoutParams = LinearLayout.LayoutParams(itemWidth + itemWidth / 6, itemWidth)
        }
    }
}
