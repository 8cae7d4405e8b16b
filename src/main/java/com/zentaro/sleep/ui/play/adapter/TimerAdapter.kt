/*
 * Shows timer options as a list of text rows and passes the tapped option to the listener. data
 * must be assigned before the list first asks for its item count, because it is lateinit and
 * reading it earlier throws.
 */
package com.zentaro.sleep.ui.play.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.sleep.R
import com.zentaro.sleep.bean.vo.TimerVO
import com.zentaro.sleep.ui.play.dialog.TimerDialog

class TimerAdapter : RecyclerView.Adapter<TimerAdapter.ItemViewHolder>() {

    lateinit var data: List<TimerVO>
    var  listener : TimerDialog.TimerSelectCallBackListener? = null

    inner class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.recycler_timer_item,parent,false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        holder.tvDesc.text = vo.desc
        // The listener is read when the tap happens, so a listener set after binding still gets
        // the callback, and taps are dropped while it is null.
        holder.itemView.setOnClickListener {
            listener?.callBack(vo)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
