/*
 * Lists VIP purchase options as cards with a month label and a price, and tracks a single selected
 * option. data must be assigned before the adapter is attached, because getItemCount reads it
 * directly. A tap stores the tapped VipListVO in currentVipVO, reports it to listener, then
 * rebinds every row so that only the row equal to the selection gets the selected background.
 */
package com.zentaro.sleep.ui.home.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.sleep.R
import com.zentaro.sleep.bean.vo.VipListVO

/**
 * 购买主播会员
 */
class BuyHostVipAdapter : RecyclerView.Adapter<BuyHostVipAdapter.ItemViewHolder>() {

    /**
     * 当前选中的item
     */
    var currentVipVO: VipListVO? = null

    /**
     * 数据源
     */
    lateinit var data: List<VipListVO>

    /**
     * [VipListVO]发生变化时的监听器
     */
    var listener: SelectVipChangeCallBackListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_host_details_vip_item, parent, false)
        )

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        data[position].apply {
            // Only durations of 1, 3 and 12 months set a label; any other value leaves tvMonth
            // with the text it already holds.
            when (this.vipMonth) {
                1 -> {
                    holder.tvMonth.text = "支持一个月"
                }
                3 -> {
                    holder.tvMonth.text = "支持一季度"
                }
                12 -> {
                    holder.tvMonth.text = "支持一年"
                }
            }

            // The price digits are drawn at 21dp and the trailing 元 at 10dp: for vipPrice 30 the
            // string "30元" has length 3, which gives spans 0..2 and 2..3.
            val str = "${vipPrice}元"

            val spannableString = SpannableString(str)
            val absoluteSizeSpan = AbsoluteSizeSpan(21, true)

            spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val absoluteSizeSpan2 = AbsoluteSizeSpan(10, true)
            spannableString.setSpan(
                absoluteSizeSpan2,
                spannableString.length - 1,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            holder.tvPrice.text = spannableString

            // The selection is compared with ==, which calls equals, so the highlight depends on
            // how VipListVO defines equality.
            if (currentVipVO == this) {
                holder.itemView.setBackgroundResource(R.drawable.common_btn_bg)
            } else {
                holder.itemView.setBackgroundResource(R.drawable.host_details_vip_unselect_bg)
            }

            holder.itemView.tag = this

            holder.itemView.setOnClickListener {
                currentVipVO = this
                listener?.callBack(this)
                // Rebinding all rows is what clears the background of the previously selected row.
                notifyDataSetChanged()
            }
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMonth: TextView = itemView.findViewById(R.id.tv_month)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_price)
    }

    interface SelectVipChangeCallBackListener {
        /**
         * [VipListVO]发生变化时触发
         */
        fun callBack(vo: VipListVO)
    }

}
