/*
 * Lists hosts as circular avatars with nicknames in a home-screen row. A tap opens
 * HostDetailsActivity for that host. Sizes are fixed once per holder from the screen width,
 * binding fills the nickname and avatar, and getItemCount reports zero while data is null.
 */
package com.zentaro.sleep.ui.home.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.base.BaseActivity
import com.zentaro.base.util.UtilDisplay
import com.zentaro.base.util.UtilGlide
import com.zentaro.sleep.R
import com.zentaro.sleep.bean.vo.HomeActivityHostListVO
import com.zentaro.sleep.ui.home.HostDetailsActivity

import de.hdodenhof.circleimageview.CircleImageView

/**
 * desc   : 首页-活动样式3
 */
class HomeActivityStyle3Adapter(val mActivity: BaseActivity) : RecyclerView.Adapter<HomeActivityStyle3Adapter.ItemViewHolder>() {

    /**
     * While null, getItemCount returns 0, so the !! in onBindViewHolder is only reached once a
     * list is present.
     */
    var data: List<HomeActivityHostListVO>? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val civImg: CircleImageView = itemView.findViewById(R.id.civ_img)
        val tvNickname: TextView = itemView.findViewById(R.id.tv_nickname)

        /**
         * Avatar and nickname share one width. If dip2px(75f) gives 225 on a 1080 px screen, (1080
         * - 225) * 2 / 7 = 1710 / 7 = 244, so each avatar is a 244 px square and the nickname is
         * 244 px wide.
         */
        init {
            //项目宽度
            val size = (UtilDisplay.getScreenWidth(itemView.context) - UtilDisplay.dip2px(itemView.context, 75f)) * 2 / 7
            //itemView高度
            civImg.layoutParams = LinearLayout.LayoutParams(size, size)
            //昵称高度
            val nicknameParams = LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT)
            // 15 is applied directly in pixels, without going through dip2px.
            nicknameParams.topMargin = 15
            tvNickname.layoutParams = nicknameParams
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        //自动获取父容器
        val layout = R.layout.recycler_home_activity_style_3_item
        val itemView = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data!![position]
        holder.tvNickname.text = vo.nickname
        UtilGlide.loadImg(vo.userImage, holder.civImg)
        // Rebinding replaces the listener, so the captured hostId is always that of the host
        // currently shown.
        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            // Only the id is passed, under the key "hostId"; mActivity.intent receives it together
            // with the target class.
            bundle.putInt("hostId", vo.hostId)
            mActivity.intent(HostDetailsActivity::class.java, bundle)
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }
}
