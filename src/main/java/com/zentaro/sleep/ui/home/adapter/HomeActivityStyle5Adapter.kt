/*
 * Shows a horizontal set of GIF cards and opens ZmGifActivity when one is tapped. onBindViewHolder
 * loads each item's gifUrl into a square image. On a tap it passes the whole data list and the
 * tapped position in a Bundle, so the GIF screen can page through every item starting at the
 * chosen one. The card size is worked out once per holder from the screen width.
 */
package com.zentaro.sleep.ui.home.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.base.BaseActivity
import com.zentaro.base.util.UtilDisplay
import com.zentaro.base.util.UtilGlide
import com.zentaro.sleep.R
import com.zentaro.sleep.bean.vo.HomeActivityGifListVO
import com.zentaro.sleep.ui.home.ZmGifActivity
import com.zentaro.sleep.util.UtilSleep

/**
 * 首页活动样式五适配器
 */
class HomeActivityStyle5Adapter(val mActivity: BaseActivity) : RecyclerView.Adapter<HomeActivityStyle5Adapter.ItemViewHolder>() {

    /**
     * Assigned from outside before items are shown; while it is null, getItemCount reports 0 and
     * nothing is bound.
     */
    var data: List<HomeActivityGifListVO>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_home_activity_style_5_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data!![position]

        // 格式化显示内容
        holder.ivImg.setBackgroundColor(UtilSleep.getImageColor(null))
        // Glide loads the GIF into the same view whose background was just set, so that colour
        // fills the square until the GIF frames arrive.
        UtilGlide.loadGif(vo.gifUrl, holder.ivImg)
        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            // At runtime the list held in data must be an ArrayList for this cast to succeed. The
            // position stored is the one captured when this row was bound.
            bundle.putParcelableArrayList("data", data as ArrayList<HomeActivityGifListVO>)
            bundle.putInt("position", position)
            mActivity.intent(ZmGifActivity::class.java, bundle)
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.card_view)
        val ivImg: ImageView = itemView.findViewById(R.id.iv_img)

        init {
            // Example: on a 1080 px screen at density 3, 60dp is 180 px, so width is 900 and
            // itemWidth is 900 * 2 / 5 = 360 px square. Integer division drops any remainder.
            val width = UtilDisplay.getScreenWidth(itemView.context) - UtilDisplay.dip2px(itemView.context, 60f)
            val itemWidth: Int = width * 2 / 5
            cardView.layoutParams = LinearLayout.LayoutParams(itemWidth, itemWidth)
        }
    }
}
