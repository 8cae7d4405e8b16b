/*
 * Asks HostVipListActivity for the next page when the list scrolls near its end. On each scroll
 * callback it compares the last visible position with the adapter's count; within three items,
 * with the adapter not loading and load-more enabled, it puts the footer into loading, increments
 * the activity's page and requests that page.
 */
package com.zentaro.sleep.ui.mine

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.sleep.common.UserManager

class LoadMoreScrollListener(private val manager : LinearLayoutManager, private val activity: HostVipListActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        //newState是当屏幕滚动状态改变时的状态
        /**
         *  SCROLL_STATE_IDLE = 0;
         *  SCROLL_STATE_DRAGGING = 1;
         *  SCROLL_STATE_SETTLING = 2;
         *  这3个常量分表表示 静止，拖动和惯性滑动是 newState 状态值
         */
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        //获取最后一个可见view的位置
        val lastVisibleItem = manager.findLastVisibleItemPosition()
        //判断是否滚动到底部
        Log.d("aaa","lastVisibleItem=========" + lastVisibleItem + "=======" + activity.hostVipAdapter?.isLoadMore + "======" + activity.hostVipAdapter?.isEnableLoadMore)
        // With a count of 20, a last visible position of 17 triggers, since 17 + 3 >= 20; with no
        // adapter the count is 0 and the next check stops it.
        if (lastVisibleItem + 3 >= (activity.hostVipAdapter?.count() ?: 0)) {
            if (activity.hostVipAdapter?.isLoadMore == false && activity.hostVipAdapter?.isEnableLoadMore == true && activity.hostVipAdapter != null) {
                activity.hostVipAdapter?.loadMore()
                activity.hostVipAdapter?.notifyDataSetChanged()
                // Incremented before the request; the activity decrements it again if that page
                // fails.
                activity.page = activity.page + 1
                Log.d("aaa","加载下一页")
                activity.viewModel.requestHostVipList(UserManager.getUserId(activity),activity.page)
            }
        }
    }
}
