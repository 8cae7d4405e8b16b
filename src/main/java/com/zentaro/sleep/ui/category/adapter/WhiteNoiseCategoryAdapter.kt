/*
 * Lists white-noise categories as selectable titles and highlights the one whose id matches
 * currentCategoryId. A tap on a different category stores its id, reports it through listener, and
 * rebinds every row so only the new one shows the selected background. A tap on the current
 * category does nothing. data is lateinit and must be assigned before the RecyclerView asks for
 * the item count.
 */
package com.zentaro.sleep.ui.category.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.sleep.R
import com.zentaro.sleep.bean.vo.WhiteNoiseCategoryVO

class WhiteNoiseCategoryAdapter : RecyclerView.Adapter<WhiteNoiseCategoryAdapter.ItemViewHolder>() {

    var listener: ItemSelectOnClickListener? = null
    var currentCategoryId: Int = 0
    lateinit var data: List<WhiteNoiseCategoryVO>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_white_noise_category, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        holder.tvTitle.text = vo.categoryTitle
        if (currentCategoryId == vo.categoryId) {
            holder.tvTitle.setBackgroundResource(R.drawable.white_noise_category_select)
        } else {
            holder.tvTitle.setBackgroundResource(R.drawable.white_noise_category_unselect)
        }
        holder.itemView.setOnClickListener {
            // Returning early keeps a repeated tap from calling listener again or rebinding all
            // rows.
            if (currentCategoryId == vo.categoryId)
                return@setOnClickListener
            currentCategoryId = vo.categoryId
            listener?.callBack(vo.categoryId)
            // Every row is rebound because the previously selected row must lose its highlight,
            // and its position is not stored.
            notifyDataSetChanged()
        }
    }


    override fun getItemCount(): Int {
        return data.size
    }


    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }

    interface ItemSelectOnClickListener {
        fun callBack(categoryId: Int)
    }

}
