/*
 * Shows play history entries in a RecyclerView, drawing each row's tags as TextViews created at
 * bind time inside llContainer. For audioType 1 the row gets a fixed title and one tag for each
 * "|"-separated piece of audioTitle. Every other type gets its own title and at most one
 * categoryTitle tag. The playing or paused mark follows the owning fragment's lastPlaybackState
 * and currentPlayAudioVO, matched by both audioId and audioType. Row taps and delete taps go to
 * ItemOnClickListener. Setting data does not redraw the list, so the caller must also notify the
 * adapter.
 */
package com.zentaro.sleep.ui.play.adapter

import android.graphics.Color
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zentaro.sleep.R
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.ui.play.fragment.PlayHistoryListFragment

class PlayHistoryListAdapter(
    val fragment: PlayHistoryListFragment
) : RecyclerView.Adapter<PlayHistoryListAdapter.ItemViewHolder>() {

    /**
     * A read-only list that the adapter never changes; null gives zero rows.
     */
    var data: List<DBPlayHistoryVO>? = null
    var listener: ItemOnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_play_list_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The `!!` throws if data is null while rows are bound.
        val vo = data!![position]
        if (vo.audioType == 1) {
            // 白噪音
            holder.tvTitle.text = "白噪音"
            // For example, "rain|wind" yields two tags, "rain" and "wind".
            val list = vo.audioTitle.split("|")
            if (list.isNotEmpty()) {
                holder.llContainer.visibility = View.VISIBLE
                // Holders are recycled, so tags from an earlier bind must be cleared or they would
                // pile up in the row.
                holder.llContainer.removeAllViews()
                for (i in list.indices) {
                    val tag = TextView(holder.llContainer.context)
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The gap of 30 pixels goes only between tags, not before the first one.
                    if (i != 0) layoutParams.leftMargin = 30
                    tag.layoutParams = layoutParams
                    tag.text = list[i]
                    tag.includeFontPadding = false
                    // The float setter reads 11 as sp, while the padding on the next line and the
                    // margin are raw pixels.
                    tag.textSize = 11f
                    tag.setPadding(8, 5, 8, 5)
                    tag.setBackgroundResource(R.drawable.play_list_white_noise_tag_bg)
                    tag.setTextColor(Color.WHITE)
                    holder.llContainer.addView(tag)
                }
            } else holder.llContainer.visibility = View.GONE
        } else {
            holder.tvTitle.text = vo.audioTitle
            // TextUtils.isEmpty treats both null and "" as empty, and either one hides the tag
            // row.
            if (!TextUtils.isEmpty(vo.categoryTitle)) {
                holder.llContainer.visibility = View.VISIBLE
                holder.llContainer.removeAllViews()
                val tag = TextView(holder.llContainer.context)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                tag.layoutParams = layoutParams
                tag.text = vo.categoryTitle
                tag.includeFontPadding = false
                tag.textSize = 11f
                tag.setPadding(8, 5, 8, 5)
                tag.setBackgroundResource(R.drawable.play_list_white_noise_tag_bg)
                tag.setTextColor(Color.WHITE)
                holder.llContainer.addView(tag)
            } else holder.llContainer.visibility = View.GONE
        }
        // Buffering counts as playing, and a null state counts as not playing.
        val isPlaying = fragment.lastPlaybackState?.run { state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING } ?: false
        if (isPlaying) {
            if (fragment.currentPlayAudioVO?.audioId == vo.audioId && fragment.currentPlayAudioVO?.audioType == vo.audioType) {
                holder.ivMark.visibility = View.VISIBLE
                Glide.with(fragment).load(R.mipmap.play).into(holder.ivMark)
            } else holder.ivMark.visibility = View.GONE
        } else {
            // Only paused shows play_mark; stopped or any other state hides the mark on every row.
            if (fragment.lastPlaybackState?.run{state == PlaybackStateCompat.STATE_PAUSED} == true) {
                if (fragment.currentPlayAudioVO?.audioId == vo.audioId && fragment.currentPlayAudioVO?.audioType == vo.audioType) {
                    holder.ivMark.visibility = View.VISIBLE
                    Glide.with(fragment).load(R.mipmap.play_mark).into(holder.ivMark)
                } else holder.ivMark.visibility = View.GONE
            } else holder.ivMark.visibility = View.GONE
        }
        // Listeners are set again on each bind so that a recycled holder reports the entry it now
        // shows.
        holder.ivDelete.setOnClickListener {
            listener?.delete(vo)
        }
        holder.itemView.setOnClickListener {
            listener?.click(vo)
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivMark: ImageView = itemView.findViewById(R.id.iv_mark)
        val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val llContainer: LinearLayout = itemView.findViewById(R.id.ll_container)
    }

    interface ItemOnClickListener {
        fun click(vo: DBPlayHistoryVO)
        fun delete(vo: DBPlayHistoryVO)
    }

}
