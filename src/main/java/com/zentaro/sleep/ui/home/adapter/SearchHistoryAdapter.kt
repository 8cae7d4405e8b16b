/*
 * Lists saved search keywords, one text row for each DBSearchHistoryVO in data.
 */
package com.zentaro.sleep.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.sleep.R
import com.zentaro.sleep.db.vo.DBSearchHistoryVO

class SearchHistoryAdapter : RecyclerView.Adapter<SearchHistoryAdapter.ItemViewHolder>() {

    /**
     * Assigning a new list does not notify the view, so the caller must trigger a notify. While
     * the list is null the count is 0, so the !! in onBindViewHolder is only reached once a list
     * is set.
     */
    var data: List<DBSearchHistoryVO>? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSearchKey: TextView = itemView.findViewById(R.id.tv_search_key)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_search_history_item, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data!![position]
        holder.tvSearchKey.text = vo.searchKey
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }
}
