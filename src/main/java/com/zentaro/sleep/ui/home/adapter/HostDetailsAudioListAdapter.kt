/*
 * Lists one host's audios through BaseCommonAdapter's hooks, which are count, getContentViewHolder
 * and setContentData. A row is playable when its audio is free or isVip is true. A playable row
 * plays on tap. Other rows show a lock label instead. Tapping the lock either sends the user to
 * log in or opens BuyHostVipDialog for hostId. A successful purchase sets isVip and rebinds every
 * row, so all of them become playable. Two listener instances are shared by all rows. The play
 * listener finds its audio through the row view's tag.
 */
package com.zentaro.sleep.ui.home.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.base.BaseCommonAdapter
import com.zentaro.base.util.UtilGlide
import com.zentaro.sleep.R
import com.zentaro.sleep.bean.vo.HostVipVO
import com.zentaro.sleep.common.UserManager
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.ui.home.HostDetailsActivity
import com.zentaro.sleep.ui.home.dialog.BuyHostVipDialog
import com.zentaro.sleep.ui.mine.LoginActivity
import com.zentaro.sleep.util.UtilSleep

/**
 * 主播详情 - 音频列表Adapter
 */
class HostDetailsAudioListAdapter(var mActivity: HostDetailsActivity) : BaseCommonAdapter() {
    /**
     * While null, count() returns 0.
     */
    var data: List<DBAudioVO>? = null
    /**
     * When true, every row is playable regardless of audioFreeStatus. UnLockOnClickListener sets
     * it to true after payment.
     */
    var isVip: Boolean = false
    /**
     * Sent to BuyHostVipDialog as the "hostId" argument. It stays -1 unless the caller sets it.
     */
    var hostId: Int = -1

    /**
     * One instance per listener serves all rows. Per-row data reaches the play listener through
     * the view tag, and the unlock listener only needs the adapter's fields.
     */
    private val unLockOnClickListener = UnLockOnClickListener()
    private val playOnClickListener = PlayOnClickListener()

    override fun count(): Int {
        return data?.size ?: 0
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_host_details_audio_list_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun setContentData(holder: RecyclerView.ViewHolder, position: Int) {
        // This relies on getContentViewHolder always creating an ItemViewHolder.
        val holder = holder as ItemViewHolder
        val vo = data!![position]

        // 设置数据
        holder.ivImg.setBackgroundColor(UtilSleep.getImageColor(vo.audioImageColor))
        UtilGlide.loadAudioImg(vo.audioImage, holder.ivImg)

        // 设置标题
        holder.tvTitle.text = vo.audioTitle

        // 设置点击事件
        if (vo.audioFreeStatus == 1 || isVip) {
            // Holders are recycled, so the lock and its listener are cleared in case this holder
            // last showed a locked row.
            holder.tvFanLock.visibility = View.GONE
            holder.tvFanLock.setOnClickListener(null)

            holder.ivDownload.visibility = View.GONE

            // The shared playOnClickListener reads this tag to know which audio to play.
            holder.itemView.tag = vo
            holder.itemView.setOnClickListener(playOnClickListener)

        } else {
            holder.tvFanLock.visibility = View.VISIBLE
            holder.tvFanLock.setOnClickListener(unLockOnClickListener)

            holder.ivDownload.visibility = View.GONE

            // Clearing the row listener keeps a recycled holder from still playing an earlier free
            // item when it is tapped.
            holder.itemView.setOnClickListener(null)
        }

        holder.tvPlayNum.text = UtilSleep.intChange2Str(vo.audioPlayNum)
        holder.tvTime.text = vo.releaseDate
    }

    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImg: ImageView
        val tvTitle: TextView
        val tvPlayNum: TextView
        val tvTime: TextView
        val tvFanLock: TextView
        val ivDownload: ImageView

        init {
            ivImg = itemView.findViewById(R.id.iv_img)
            tvTitle = itemView.findViewById(R.id.tv_title)
            tvPlayNum = itemView.findViewById(R.id.tv_play_num)
            tvTime = itemView.findViewById(R.id.tv_time)
            tvFanLock = itemView.findViewById(R.id.tv_fan_lock)
            ivDownload = itemView.findViewById(R.id.iv_download)
        }
    }

    inner class UnLockOnClickListener : View.OnClickListener {
        /**
         * Logged-out users go to LoginActivity. Logged-in users get the purchase dialog, which
         * receives hostId through its arguments.
         */
        override fun onClick(v: View?) {
            if (UserManager.isLogin(mActivity)) {
                val dialog = BuyHostVipDialog()
                val bundle = Bundle()
                bundle.putInt("hostId", hostId)
                dialog.arguments = bundle
                dialog.listener = object : BuyHostVipDialog.PaySuccessCallBackListener {
                    override fun paySuccess(vo: HostVipVO?) {
                        mActivity.hideVipLayout()
                        isVip = true
                        // Rebinding every row after isVip becomes true hides all lock labels and
                        // attaches the play listener.
                        notifyDataSetChanged()
                    }
                }
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                dialog.show(mActivity.supportFragmentManager, "BuyHostVipDialog")
            } else {
                mActivity.intent(LoginActivity::class.java)
            }
        }
    }

    private inner class PlayOnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Any tag that is not a DBAudioVO leaves hostAudioVO null, so the tap does nothing.
            val tag = v?.tag
            var hostAudioVO: DBAudioVO? = null
            if (tag is DBAudioVO) {
                hostAudioVO = tag
            }
            hostAudioVO?.let { vo ->
                val vo = PlayAudioVO(vo.audioId.toString(), vo.audioType, vo.audioTitle, vo.audioImage, vo.audioUrl, vo.categoryTitle ?: "助眠曲")
                mActivity.playCommonAudio(vo)
            }
        }
    }
}
