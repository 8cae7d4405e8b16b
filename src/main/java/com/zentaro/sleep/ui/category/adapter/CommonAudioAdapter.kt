/*
 * Lists a category's audio items as cards, each with a cover image over a background colour, a
 * title and a formatted play count. data must be assigned before the list is laid out, because
 * getItemCount reads it. Each view holder sizes its cover, mark and container once, from the
 * screen width, when it is created. Tapping a card builds a PlayAudioVO and hands it to the
 * activity's playCommonAudio.
 */
package com.zentaro.sleep.ui.category.adapter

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

class CommonAudioAdapter(
    val mActivity: PlayerBaseActivity
) : RecyclerView.Adapter<CommonAudioAdapter.ItemViewHolder>() {

    lateinit var data: List<DBAudioVO>

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_common_audio_item, parent, false)
        return ItemViewHolder(
            view
        )
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        val vo = data[position]
        // The colour is set as the view's background, so it shows behind the cover that Glide
        // loads next.
        holder.ivAudioImg.setBackgroundColor(
            UtilSleep.getImageColor(vo.audioImageColor)
        )

        UtilGlide.loadAudioImg(
            vo.audioImage,
            holder.ivAudioImg
        )
        holder.tvAudioTitle.text = vo.audioTitle
        holder.tvPlayNum.text = UtilSleep.intChange2Str(vo.audioPlayNum)

        holder.itemView.setOnClickListener {
            // The numeric id is passed as a string, and the second argument is 2 for every item.
            val playVo = PlayAudioVO(
                vo.audioId.toString(), 2,
                vo.audioTitle, vo.audioImage, vo.audioUrl,
                vo.categoryTitle
            )
            mActivity.playCommonAudio(playVo)
        }
    }

    override fun getItemCount(): Int = data.size

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val rlLayout: RelativeLayout = itemView.findViewById(R.id.rl_layout)

        val ivAudioImg: ImageView = itemView.findViewById(R.id.iv_audio_img)

        val tvAudioTitle: TextView = itemView.findViewById(R.id.tv_audio_title)
        val tvPlayNum: TextView = itemView.findViewById(R.id.tv_play_num)
        private val ivMark: ImageView = itemView.findViewById(R.id.iv_mark)

        init {
            // Size the square cover from the screen width minus the side margins
            val width = UtilDisplay.getScreenWidth(itemView.context) -
                    UtilDisplay.dip2px(itemView.context, 50f)
            // Integer maths truncates. For example, a 1080 px screen with 50dp equal to 150 px
            // gives a width of 930, so 930 * 6 / 14 = 398 px.
            val imageWidth = width * 6 / 14

            ivAudioImg.layoutParams = FrameLayout.LayoutParams(imageWidth, imageWidth)

            // The mark is square like the cover and is pinned to the right edge of rlLayout.
            val layoutParams = RelativeLayout.LayoutParams(imageWidth, imageWidth)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            ivMark.layoutParams = layoutParams

            // The container is one sixth wider than the cover (398 + 66 = 464 px in the example
            // above), and the cover keeps the same height. These params only apply if rlLayout's
            // parent is a LinearLayout.
            rlLayout.layoutParams = LinearLayout.LayoutParams(
                imageWidth + imageWidth / 6,
                imageWidth
            )
        }
    }
}
