/*
 * Shows special-collection cards, two sizes per screen width, as cover images on a colour
 * background. A tap passes the whole record to HomeSpecialAudioListActivity. Each holder sets its
 * card size once in init, binding fills colour and image, and getItemCount reports zero while data
 * is null.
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
import com.zentaro.sleep.bean.vo.HomeActivitySpecialListVO
import com.zentaro.sleep.ui.home.HomeSpecialAudioListActivity
import com.zentaro.sleep.util.UtilSleep

/**
 * desc   : 首页-活动样式4
 */
class HomeActivityStyle4Adapter(val mActivity: BaseActivity) : RecyclerView.Adapter<HomeActivityStyle4Adapter.ItemViewHolder>() {

    /**
     * Null means an empty row: getItemCount returns 0, so onBindViewHolder and its !! are not
     * reached.
     */
    var data: List<HomeActivitySpecialListVO>? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.card_view)
        val ivImg: ImageView = itemView.findViewById(R.id.iv_img)

        /**
         * Card width is half of what is left after the dip margin, and height is two thirds of
         * that. If dip2px(45f) gives 135 on a 1080 px screen, size = 945 / 2 = 472 and the card is
         * 472 by 314 px.
         */
        init {
            //项目宽度
            val size = (UtilDisplay.getScreenWidth(itemView.context) - UtilDisplay.dip2px(itemView.context, 45f)) / 2
            //itemView高度
            cardView.layoutParams = LinearLayout.LayoutParams(size, size * 2 / 3)
            val params = LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.topMargin = 15
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        //自动获取父容器
        val layout = R.layout.recycler_home_activity_style_4_item
        val itemView = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data!![position]
        // The colour is set first, so it fills the card while the image loads.
        holder.ivImg.setBackgroundColor(UtilSleep.getImageColor(vo.specialImageColor))
        UtilGlide.loadAudioImg(vo.specialImage, holder.ivImg)
        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            // putParcelable requires HomeActivitySpecialListVO to be Parcelable. The full record
            // is passed under "data", not just an id.
            bundle.putParcelable("data", vo)
            mActivity.intent(HomeSpecialAudioListActivity::class.java, bundle)
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }
}
