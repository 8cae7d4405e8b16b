/*
 * Pages one activity's audio list from the API for the Paging library, ten items per request. Only
 * forward appends move through pages; any other load asks for page 1. A non-zero code, an empty
 * list or any exception ends the load as an error.
 */
package com.zentaro.sleep.ui.home.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.db.vo.DBAudioVO

class HomeActivityMoreAudioListPagingSource(
    private val activityId: Int,
    private val service: ApiService
) : PagingSource<Int, DBAudioVO>() {

    /**
     * Takes the page nearest the anchor and returns prevKey + 1 or nextKey - 1. prevKey is always
     * null here, so nextKey 3 yields 2. load ignores this key on refresh anyway.
     */
    override fun getRefreshKey(state: PagingState<Int, DBAudioVO>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DBAudioVO> {
        return try {
            val parameters = HashMap<String, String>()
            parameters["activityId"] = activityId.toString()
            // Only Append carries a usable key; Refresh and Prepend both send "1".
            parameters["page"] = if (params is LoadParams.Append) params.key.toString() else "1"
            parameters["size"] = 10.toString()
            val result = service.getHomeActivityAudioList(parameters)
            if (result.code == 0) {
                // A null data with code 0 throws here and is caught below as an error.
                val audioListVO = result.data!!

                val items = audioListVO.list

                if (items.isEmpty()) {
                    // An empty list, even on the first page, is reported as an error named "empty"
                    // rather than as an empty Page.
                    LoadResult.Error(Throwable("empty"))
                } else {
                    // Without a previous key, pages are only appended. Example: page 2, size 10,
                    // 10 items, total 25 gives 20 < 25, so nextKey is 3. Page 3 with 5 items
                    // reaches 25, so nextKey is null.
                    val prevKey: Int? = null
                    // A next page exists only while fewer items than the total have been loaded
                    val nextKey: Int? = if ((audioListVO.page - 1) * audioListVO.size + items.size < audioListVO.total) audioListVO.page + 1 else null
                    LoadResult.Page(items, prevKey, nextKey)
                }
            } else {
                LoadResult.Error(Throwable("error"))
            }
        } catch (e: Exception) {
            // Every exception becomes the same generic "error" throwable, so the original cause
            // does not reach the pager.
            LoadResult.Error(Throwable("error"))
        }
    }

}
