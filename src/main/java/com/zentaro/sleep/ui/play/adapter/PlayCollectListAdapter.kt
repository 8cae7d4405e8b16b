/*
 * Shows the user's collected audio items in a RecyclerView, filling rows through
 * BaseCommonAdapter's count, getContentViewHolder and setContentData hooks. Each bind reads the
 * owning CollectListFragment's lastPlaybackState and currentPlayAudioVO to mark the row of the
 * current audio. Tapping cancel stores that row and calls listener, and the caller must later call
 * cancelCollectVO to drop the stored row and redraw. Tapping a row passes its item to
 * playCallBackListener.
 */
package com.zentaro.sleep.ui.play.adapter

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
import com.zentaro.sleep.bean.vo.CollectListVO
import com.zentaro.sleep.ui.play.fragment.CollectListFragment

class PlayCollectListAdapter(
    val fragment: CollectListFragment
) : BaseCommonAdapter() {

    var data: MutableList<CollectListVO>? = null
    var listener: CancelCollectCallBackListener? = null
    var playCallBackListener: PlayCallBackListener? = null
    /**
     * Holds only the most recently tapped row, so two cancel taps before cancelCollectVO leave
     * just the second to be removed; it is not cleared after removal.
     */
    private var cancelCollectListVO: CollectListVO? = null

    /**
     * Removes the row whose cancel button was last tapped and redraws the list. Does nothing if no
     * cancel was tapped.
     */
    fun cancelCollectVO() {
        val cancelVO = cancelCollectListVO
        if (cancelVO != null) {
            data?.remove(cancelVO)
            notifyDataSetChanged()
        }
    }

    override fun count(): Int {
        // A null list counts as zero rows.
        return data?.size ?: 0
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_collect_list_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun setContentData(holder: RecyclerView.ViewHolder, position: Int) {
        // The `!!` throws if data is null while rows are being bound, so data must be set before
        // the list is notified.
        val vo = data!![position]
        (holder as ItemViewHolder).apply {
            // Items with audioType 1 show the bundled logo; all others load audioImage through
            // UtilGlide.
            if (vo.audioType == 1) ivImg.setImageResource(R.mipmap.mine_logo)
            else UtilGlide.loadImg(vo.audioImage, ivImg)
            tvTitle.text = vo.audioTitle
            tvAudioTag.text = vo.categoryTitle
            // Buffering counts as playing, and a null playback state counts as not playing.
            val isPlaying = fragment.lastPlaybackState?.run { state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING } ?: false
            if (isPlaying) {
                // A row matches only when both audioId and audioType equal the current audio, so
                // the same id under two types gives two separate rows.
                if (fragment.currentPlayAudioVO?.audioId == vo.audioId && fragment.currentPlayAudioVO?.audioType == vo.audioType) {
                    ivMark.visibility = View.VISIBLE
                    Glide.with(fragment).load(R.mipmap.play).into(ivMark)
                } else ivMark.visibility = View.GONE
            } else {
                // Any state other than playing, buffering or paused, such as stopped, hides the
                // mark on every row.
                if (fragment.lastPlaybackState?.run{state == PlaybackStateCompat.STATE_PAUSED} == true) {
                    if (fragment.currentPlayAudioVO?.audioId == vo.audioId && fragment.currentPlayAudioVO?.audioType == vo.audioType) {
                        ivMark.visibility =View.VISIBLE
                        Glide.with(fragment).load(R.mipmap.play_mark).into(ivMark)
                    } else ivMark.visibility = View.GONE
                } else ivMark.visibility = View.GONE
            }
            // Click listeners are set again on each bind so that a recycled holder acts on the
            // item it now shows, not on an earlier one.
            tvCancelCollect.setOnClickListener {
                // The row is stored before the callback runs, so the callback can call
                // cancelCollectVO straight away and remove this row.
                cancelCollectListVO = vo
                listener?.callback(vo)
            }
            holder.itemView.setOnClickListener {
                playCallBackListener?.play(vo)
            }
        }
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
