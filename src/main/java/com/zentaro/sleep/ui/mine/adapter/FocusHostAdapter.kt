/*
 * Binds followed hosts to list rows with avatar, nickname, notice and a sex icon. Each row's view
 * and follow button carry their host as the view tag, so one shared listener instance per action
 * serves all rows. Tapping the follow button records the host and forwards it to the cancel
 * callback, and cancelFocus later drops that recorded host from the list. Tapping the row opens
 * HostDetailsActivity with the host's id.
 */
package com.zentaro.sleep.ui.mine.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.base.BaseActivity
import com.zentaro.base.base.BaseCommonAdapter
import com.zentaro.base.util.UtilGlide
import com.zentaro.sleep.R
import com.zentaro.sleep.bean.vo.FocusHostVO
import com.zentaro.sleep.ui.home.HostDetailsActivity

import de.hdodenhof.circleimageview.CircleImageView

class FocusHostAdapter(val mActivity: BaseActivity) : BaseCommonAdapter() {
    /**
     * Null means an empty list for count; setContentData assumes it is non-null when rows are
     * bound.
     */
    var data: MutableList<FocusHostVO>? = null
    var callBackListener: CancelFocusCallBackListener? = null
    private val itemOnClickListener = ItemOnClickListener()
    private val cancelFocusOnClickListener = CancelFocusOnClickListener()
    /**
     * Holds the host from the last follow-button tap until cancelFocus removes it and resets this
     * to null.
     */
    private var currentHostVO: FocusHostVO? = null

    override fun setContentData(holder: RecyclerView.ViewHolder, position: Int) {
        val vo = data!![position]
        holder as ItemViewHolder
        UtilGlide.loadImg(vo.userImage, holder.civImg)
        holder.tvNickname.text = vo.nickname
        // A host without a notice gets a fixed default text.
        holder.tvNotice.text = if (vo.notice == null) "暖暖的声音助您入眠" else vo.notice
        // Only userSex 1 picks the boy icon; any other value, including unknown ones, picks the
        // other icon.
        if (vo.userSex == 1) {
            holder.ivSex.setImageResource(R.mipmap.boy)
        } else {
            holder.ivSex.setImageResource(R.mipmap.gril)
        }
        // The listeners read the host back from the tag rather than capturing it, which keeps them
        // valid across recycled views.
        holder.tvFocus.tag = vo
        holder.tvFocus.setOnClickListener(cancelFocusOnClickListener)

        holder.itemView.tag = vo
        holder.itemView.setOnClickListener(itemOnClickListener)
    }

    /**
     * The cast allows the nullable field to be passed to remove; with nothing recorded, nothing is
     * removed. No notify call is made here, so the displayed rows stay unchanged until the adapter
     * is refreshed elsewhere.
     */
    fun cancelFocus() {
        (data as MutableCollection<FocusHostVO?>?)?.remove(currentHostVO)
        currentHostVO = null
    }

    override fun count(): Int {
        return if (data == null) 0 else data!!.size
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.recycler_focus_host_list_item, parent, false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val civImg: CircleImageView = itemView.findViewById(R.id.civ_img)
        val ivSex: ImageView = itemView.findViewById(R.id.iv_sex)
        val tvNickname: TextView = itemView.findViewById(R.id.tv_nickname)
        val tvNotice: TextView = itemView.findViewById(R.id.tv_notice)
        val tvFocus: TextView = itemView.findViewById(R.id.tv_focus)
    }

    interface CancelFocusCallBackListener {
        fun callBack(vo: FocusHostVO?)
    }


    private inner class CancelFocusOnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // A view whose tag is not a FocusHostVO is ignored, so neither the field nor the
            // callback changes.
            val focusHostVO = if (v?.tag is FocusHostVO) v.tag as FocusHostVO else null
            if (focusHostVO != null) {
                currentHostVO = focusHostVO
                if (callBackListener != null) callBackListener!!.callBack(focusHostVO)
            }
        }
    }

    private inner class ItemOnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val focusHostVO = if (v?.tag is FocusHostVO) v.tag as FocusHostVO else null
            if (focusHostVO != null) {
                val args = Bundle()
                // The host id goes under the "hostId" key of the Bundle handed to
                // mActivity.intent.
                args.putInt("hostId", focusHostVO.hostId)
                mActivity.intent(HostDetailsActivity::class.java, args)
            }
        }
    }
}
