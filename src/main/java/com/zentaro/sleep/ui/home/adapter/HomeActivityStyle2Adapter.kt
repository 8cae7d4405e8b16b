/*
 * Shows the same kind of audio tile row as the first activity style, but with its own width
 * formula and a non-null lateinit list. Holders size their views once in init, and binding sets
 * the cover colour and image, title and play count. A tap builds a PlayAudioVO and hands it to the
 * activity's playCommonAudio.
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
 * desc   : 首页-活动样式2
 */
class HomeActivityStyle2Adapter(val mActivity: PlayerBaseActivity) : RecyclerView.Adapter<HomeActivityStyle2Adapter.ItemViewHolder>() {

    /**
     * Must be assigned before the RecyclerView first asks for a count, since getItemCount reads
     * data.size and reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: List<DBAudioVO>

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rlLayout: RelativeLayout = itemView.findViewById(R.id.rl_layout)
        val ivAudioImg: ImageView = itemView.findViewById(R.id.iv_audio_img)
        val tvAudioTitle: TextView = itemView.findViewById(R.id.tv_audio_title)
        val tvPlayNum: TextView = itemView.findViewById(R.id.tv_play_num)
        private val ivMark: ImageView = itemView.findViewById(R.id.iv_mark)

        // Computed once per holder. If dip2px(50f) gives 150 on a 1080 px screen, (1080 - 150) * 6
        // / 14 = 5580 / 14 = 398 after integer division. The image and mark are then 398 px
        // squares, and the row is 464 px wide (398 + 66) and 398 px tall.
        init {
            //项目宽度
            val size = (UtilDisplay.getScreenWidth(itemView.context) - UtilDisplay.dip2px(itemView.context, 50f)) * 6 / 14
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
        val layout = R.layout.recycler_home_activity_style_2_item
        val itemView = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        // The background colour is set before the image load, so it shows behind the cover until
        // the image arrives.
        holder.ivAudioImg.setBackgroundColor(UtilSleep.getImageColor(vo.audioImageColor))
        UtilGlide.loadAudioImg(vo.audioImage, holder.ivAudioImg)
        holder.tvAudioTitle.text = vo.audioTitle
        holder.tvPlayNum.text = UtilSleep.intChange2Str(vo.audioPlayNum)
        // Unlike the first style, every tile here passes the same fixed category literal rather
        // than vo.categoryTitle.
        holder.itemView.setOnClickListener {
            val playAudio = PlayAudioVO(vo.audioId.toString(), 2, vo.audioTitle, vo.audioImage,
                    vo.audioUrl, "白噪音")
            mActivity.playCommonAudio(playAudio)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
