/*
 * Lists host search results with avatar, nickname, gender icon and fan count, and opens a host
 * detail screen on tap. Rows come from the data list. The BaseActivity passed in at construction
 * starts the detail screen.
 */
package com.zentaro.sleep.ui.home.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.base.BaseActivity
import com.zentaro.base.util.UtilGlide
import com.zentaro.sleep.R
import com.zentaro.sleep.bean.vo.SearchHostVO
import com.zentaro.sleep.ui.home.HostDetailsActivity

import de.hdodenhof.circleimageview.CircleImageView

class SearchHostAdapter(val mActivity: BaseActivity) : RecyclerView.Adapter<SearchHostAdapter.ItemViewHolder>() {

    /**
     * The count is 0 while this is null, so the !! in onBindViewHolder only runs after a list is
     * set. Replacing the list needs an explicit notify from the caller.
     */
    var data: List<SearchHostVO>? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val civImg: CircleImageView = itemView.findViewById(R.id.civ_img)
        val tvNickname: TextView = itemView.findViewById(R.id.tv_nickname)
        val tvFans: TextView = itemView.findViewById(R.id.tv_fans)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_search_host_item, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data!![position]
        holder.tvNickname.text = vo.nickname
        // Only userSex 1 shows the boy icon at the end of the name. Any other value, including 0,
        // shows the girl icon.
        if (vo.userSex == 1) {
            holder.tvNickname.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.mipmap.host_details_boy, 0
            )
        } else {
            holder.tvNickname.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.mipmap.host_details_girl, 0
            )
        }
        UtilGlide.loadImg(vo.userImage, holder.civImg)
        holder.tvFans.text = "粉丝数：" + vo.fans
        holder.itemView.setOnClickListener {
            val bundle = Bundle().apply {
                // The bundle carries only the host id of the vo captured at bind time, under the
                // key "hostId".
                putInt("hostId", vo.hostId)
            }
            mActivity.intent(HostDetailsActivity::class.java, bundle)
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }
}
