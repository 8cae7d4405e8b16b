package com.zentaro.sleep.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.sleep.R

/**
 * Footer of the paged audio lists: a progress bar while the next page loads, and a retry text
 * when it fails, which hands the tap to the screen's RetryCallback.
 */
class LoadStateFooterAdapter(private val retryCallback: RetryCallback) :
    LoadStateAdapter<LoadStateFooterAdapter.ItemViewHolder>() {

    interface RetryCallback {
        fun onRetry()
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pbLoading: ProgressBar = itemView.findViewById(R.id.pb_loading)
        val tvRetry: TextView = itemView.findViewById(R.id.tv_retry)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ItemViewHolder {
        val holder = ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.recycler_load_state_footer, parent, false)
        )
        holder.tvRetry.setOnClickListener { retryCallback.onRetry() }
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, loadState: LoadState) {
        holder.pbLoading.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        holder.tvRetry.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
    }
}
