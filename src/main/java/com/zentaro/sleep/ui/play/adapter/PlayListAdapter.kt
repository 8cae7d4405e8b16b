/*
 * Fills a list of play-history records for a player dialog, giving each row a title, a strip of
 * small tag labels, a playback mark and a delete button. On every bind it reads the hosting
 * fragment's last playback state and current audio, so the marks show those values only as of the
 * last time a row was bound. Row taps and delete taps go to the listener along with the bound
 * record. While data is null the list has zero rows.
 */
package com.zentaro.sleep.ui.play.adapter

import android.graphics.Color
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
import com.zentaro.sleep.base.PlayerDialogFragment
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import android.support.v4.media.session.PlaybackStateCompat

class PlayListAdapter(val fragment: PlayerDialogFragment) :
    RecyclerView.Adapter<PlayListAdapter.ItemViewHolder>() {

    /**
     * Null gives zero rows through getItemCount, so onBindViewHolder is not asked for a position
     * in a null list.
     */
    var data: List<DBPlayHistoryVO>? = null
    /**
     * Optional: taps on a row or its delete button do nothing while this is null.
     */
    var listener: ItemOnClickListener? = null

    /**
     * Looks up the four row views once for each inflated row, so a recycled row reuses them
     * without finding them again.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivMark: ImageView = itemView.findViewById(R.id.iv_mark)
        val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val llContainer: LinearLayout = itemView.findViewById(R.id.ll_container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.recycler_play_list_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The position is always below getItemCount, which is nonzero only when data is non-null.
        val vo = data!![position]
        // audio type 1: white noise mix, title holds the tags separated by "|"
        if (vo.audioType == 1) {
            holder.tvTitle.text = "白噪音"
            // Example: a title "rain|wind" yields two tags, "rain" and "wind".
            val list = vo.audioTitle.split("|")
            if (list.isNotEmpty()) {
                holder.llContainer.visibility = View.VISIBLE
                // Rows are recycled, so the tags from an earlier binding must be removed first, or
                // the new tags would pile up after them.
                holder.llContainer.removeAllViews()
                for (index in list.indices) {
                    val textView = TextView(holder.llContainer.context)
                    val layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    // Only the tags after the first get a 30-pixel left gap, so the strip starts
                    // flush with the container's edge.
                    if (index != 0) {
                        layoutParams.leftMargin = 30
                    }
                    textView.layoutParams = layoutParams
                    textView.text = list[index]
                    textView.includeFontPadding = false
                    // This setter uses sp units, while setPadding and the margin above are in
                    // pixels.
                    textView.textSize = 11.0f
                    textView.setPadding(8, 5, 8, 5)
                    textView.setBackgroundResource(R.drawable.play_list_white_noise_tag_bg)
                    textView.setTextColor(Color.WHITE)
                    holder.llContainer.addView(textView)

                }
            } else {
                holder.llContainer.visibility = View.GONE
            }

        } else {
            // Other audio types show their own title and at most one tag, taken from the category
            // title.
            holder.tvTitle.text = vo.audioTitle
            // TextUtils.isEmpty is true for both null and an empty string, and either one hides
            // the tag container.
            if (!TextUtils.isEmpty(vo.categoryTitle)) {
                holder.llContainer.visibility = View.VISIBLE
                holder.llContainer.removeAllViews()
                val textView = TextView(holder.llContainer.context)
                val layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                textView.layoutParams = layoutParams
                textView.text = vo.categoryTitle
                textView.includeFontPadding = false
                textView.textSize = 11.0f
                textView.setPadding(8, 5, 8, 5)
                textView.setBackgroundResource(R.drawable.play_list_white_noise_tag_bg)
                textView.setTextColor(Color.WHITE)
                holder.llContainer.addView(textView)
            } else {
                holder.llContainer.visibility = View.GONE
            }

        }

        // Buffering counts as playing, so the row of audio that is still loading already shows the
        // play image.
        val isPlaying =
            fragment.lastPlaybackState != null
                    && (fragment.lastPlaybackState!!.state == PlaybackStateCompat.STATE_BUFFERING
                    || fragment.lastPlaybackState!!.state == PlaybackStateCompat.STATE_PLAYING)
        if (isPlaying) {
            // A row matches only when both the id and the type equal those of the current audio,
            // so two records with the same id but different types are not confused.
            if (fragment.currentPlayAudioVO?.audioId == vo.audioId && fragment.currentPlayAudioVO?.audioType == vo.audioType) {
                holder.ivMark.visibility = View.VISIBLE
                Glide.with(fragment).load(R.mipmap.play).into(holder.ivMark)
            } else {
                holder.ivMark.visibility = View.GONE
            }
        } else {
            // Paused shows a different image on the matching row; any other state, or no state
            // yet, hides the mark on every row.
            if (fragment.lastPlaybackState != null && fragment.lastPlaybackState!!.state == PlaybackStateCompat.STATE_PAUSED) {
                if (fragment.currentPlayAudioVO?.audioId == vo.audioId && fragment.currentPlayAudioVO?.audioType == vo.audioType) {
                    holder.ivMark.visibility = View.VISIBLE
                    Glide.with(fragment).load(R.mipmap.play_mark).into(holder.ivMark)
                } else {
                    holder.ivMark.visibility = View.GONE
                }
            } else {
                holder.ivMark.visibility = View.GONE
            }
        }

        // Both listeners are set again on every bind, so a recycled row reports the record it now
        // shows and not the one it showed before.
        holder.ivDelete.setOnClickListener {
            listener?.delete(vo)
        }
        holder.itemView.setOnClickListener {
            listener?.click(vo)
        }

    }

    override fun getItemCount(): Int {
        return data?.size?: 0
    }

    /**
     * The host implements this: delete is called from a row's delete button and click from a tap
     * anywhere on the row, and each gets that row's record.
     */
    interface ItemOnClickListener {
        fun delete(vo: DBPlayHistoryVO)
        fun click(vo: DBPlayHistoryVO)
    }

}
