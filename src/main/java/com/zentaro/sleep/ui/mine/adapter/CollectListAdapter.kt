/*
 * Binds the user's collected audio items to list rows and marks the row that matches the
 * activity's current audio with an icon for its playback state. Tapping a row's cancel button
 * remembers that item and reports it to the cancel listener. The row is only removed when
 * cancelCollectVO is called later, presumably once the caller has handled the cancel. Tapping
 * anywhere else on the row hands the item to the play listener.
 */
package com.zentaro.sleep.ui.mine.adapter

import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zentaro.base.base.BaseCommonAdapter
import com.zentaro.base.util.UtilGlide
import com.zentaro.sleep.R
import com.zentaro.sleep.base.PlayerBaseActivity
import com.zentaro.sleep.bean.vo.CollectListVO

class CollectListAdapter(val mActivity: PlayerBaseActivity) : BaseCommonAdapter() {
    /**
     * May be null, in which case count reports 0 rows; setContentData dereferences it with !!, so
     * it must be set whenever rows are bound.
     */
    var data: MutableList<CollectListVO>? = null
    var listener: CancelCollectCallBackListener? = null
    var playCallBackListener: PlayCallBackListener? = null
    /**
     * Written by each cancel tap and read by cancelCollectVO; it is not cleared after removal, so
     * it keeps pointing at the last tapped item.
     */
    private var cancelCollectListVO: CollectListVO? = null

    /**
     * Removes the row whose cancel button was last tapped, and does nothing if none was tapped.
     */
    fun cancelCollectVO() {
        val vo = cancelCollectListVO
        if (vo != null) {
            data?.remove(vo)
            // The whole list is refreshed because the removed item's position is not tracked.
            notifyDataSetChanged()
        }
    }

    override fun setContentData(holder: RecyclerView.ViewHolder, position: Int) {
        val vo = data!![position]
        val h = holder as ItemViewHolder
        // An audioType of 1 shows the bundled logo instead of loading audioImage through Glide.
        if (vo.audioType == 1) {
            h.ivImg.setImageResource(R.mipmap.mine_logo)
        } else {
            UtilGlide.loadImg(vo.audioImage, h.ivImg)
        }
        h.tvTitle.text = vo.audioTitle
        h.tvAudioTag.text = vo.categoryTitle

        // Mark the item that is the current audio: playing icon while active, paused icon while paused
        if (mActivity.lastPlaybackState != null
            && (mActivity.lastPlaybackState!!.state == PlaybackStateCompat.STATE_BUFFERING
                    || mActivity.lastPlaybackState!!.state == PlaybackStateCompat.STATE_PLAYING)
        ) {
            // A row is marked only when both audioId and audioType equal the current audio's; for
            // example, the same id with a different type gets no mark.
            if (mActivity.currentPlayAudioVO?.audioId == vo.audioId) {
                if (mActivity.currentPlayAudioVO != null
                    && mActivity.currentPlayAudioVO!!.audioType == vo.audioType
                ) {
                    h.ivMark.visibility = View.VISIBLE
                    Glide.with(mActivity).load(R.mipmap.play).into(h.ivMark)
                } else {
                    h.ivMark.visibility = View.GONE
                }
            } else {
                h.ivMark.visibility = View.GONE
            }
        } else if (mActivity.lastPlaybackState != null
            && mActivity.lastPlaybackState!!.state == PlaybackStateCompat.STATE_PAUSED
        ) {
            if (mActivity.currentPlayAudioVO?.audioId == vo.audioId) {
                if (mActivity.currentPlayAudioVO != null
                    && mActivity.currentPlayAudioVO!!.audioType == vo.audioType
                ) {
                    h.ivMark.visibility = View.VISIBLE
                    Glide.with(mActivity).load(R.mipmap.play_mark).into(h.ivMark)
                } else {
                    h.ivMark.visibility = View.GONE
                }
            } else {
                h.ivMark.visibility = View.GONE
            }
        } else {
            // With no playback state yet, or any state other than buffering, playing or paused,
            // the mark is hidden; every branch sets visibility because row views are recycled.
            h.ivMark.visibility = View.GONE
        }

        // Each bind installs fresh listeners that capture this row's item, so a recycled view
        // never acts on its previous item.
        h.tvCancelCollect.setOnClickListener {
            cancelCollectListVO = vo
            if (listener != null) listener!!.callback(vo)
        }
        holder.itemView.setOnClickListener {
            if (playCallBackListener != null) playCallBackListener!!.play(vo)
        }
    }

    override fun count(): Int {
        return if (data == null) 0 else data!!.size
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_collect_list_item, parent, false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImg: ImageView = itemView.findViewById(R.id.iv_img)
        val tvCancelCollect: TextView = itemView.findViewById(R.id.tv_cancel_collect)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvAudioTag: TextView = itemView.findViewById(R.id.tv_audio_tag)
        val ivMark: ImageView = itemView.findViewById(R.id.iv_mark)
    }

    interface CancelCollectCallBackListener {
        fun callback(vo: CollectListVO)
    }

    interface PlayCallBackListener {
        fun play(vo: CollectListVO)
    }

}
