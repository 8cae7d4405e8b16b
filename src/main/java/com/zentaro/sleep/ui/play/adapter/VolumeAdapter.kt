/*
 * Fills a list with five rows inflated from the volume item layout; nothing is bound to them, so
 * every row looks as the layout defines it.
 */
package com.zentaro.sleep.ui.play.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.sleep.R

class VolumeAdapter : RecyclerView.Adapter<VolumeAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.recycler_audio_volume_item,parent,false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        // The count is fixed at five and does not depend on any data.
        return 5
    }
}
