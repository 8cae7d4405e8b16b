/*
 * Fills a home-screen row of audio tiles from DBAudioVO records, showing cover, title and play
 * count, and plays the tapped item through the owning PlayerBaseActivity. Each holder fixes its
 * view sizes once, from the screen width, when it is created. onBindViewHolder only fills text,
 * image and the click handler per position, and getItemCount reports zero until data is set.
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
 * @Description 首页-活动样式1
 */
class HomeActivityStyle1Adapter(val mActivity: PlayerBaseActivity) : RecyclerView.Adapter<HomeActivityStyle1Adapter.ItemViewHolder>() {

    /**
     * Null until assigned; getItemCount then returns 0, so onBindViewHolder is never called and
     * its !! never meets null.
     */
    var data: List<DBAudioVO>? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rlLayout: RelativeLayout = itemView.findViewById(R.id.rl_layout)
        val ivAudioImg: ImageView = itemView.findViewById(R.id.iv_audio_img)
        val tvAudioTitle: TextView = itemView.findViewById(R.id.tv_audio_title)
        val tvPlayNum: TextView = itemView.findViewById(R.id.tv_play_num)
        private val ivMark: ImageView = itemView.findViewById(R.id.iv_mark)

        /**
         * Sizes depend only on screen width, so recycled holders keep them. The code multiplies
         * before dividing so integer math loses little: if dip2px(65f) gives 195 on a 1080 px
         * screen, (1080 - 195) * 6 / 17 = 312. That gives a 312 px square image and mark, and a
         * row 364 px wide (312 + 312 / 6) and 312 px tall.
         */
        init {
            //项目宽度
            val size = (UtilDisplay.getScreenWidth(itemView.context) - UtilDisplay.dip2px(itemView.context, 65f)) * 6 / 17
            ivAudioImg.layoutParams = FrameLayout.LayoutParams(size, size)

            val mark = RelativeLayout.LayoutParams(size, size)
            mark.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            ivMark.layoutParams = mark

            //item高度
            rlLayout.layoutParams = LinearLayout.LayoutParams(size + size / 6, size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        //自动获取父容器
        val layout = R.layout.recycler_home_activity_style_1_item
        val itemView = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data!![position]
        holder.tvAudioTitle.text = vo.audioTitle
        holder.ivAudioImg.setBackgroundColor(UtilSleep.getImageColor(vo.audioImageColor))
        UtilGlide.loadAudioImg(vo.audioImage, holder.ivAudioImg)
        holder.tvPlayNum.text = UtilSleep.intChange2Str(vo.audioPlayNum)
        // The listener is replaced on every bind and captures this position's vo, so a recycled
        // holder plays the item it now shows. The category passed along is the item's own
        // categoryTitle.
        holder.itemView.setOnClickListener {
            val playAudio = PlayAudioVO(vo.audioId.toString(), 2, vo.audioTitle, vo.audioImage,
                    vo.audioUrl, vo.categoryTitle)
            mActivity.playCommonAudio(playAudio)
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }
}
