/*
 * Pages the relax audio list from the API for the Paging library, requesting ten items at a time.
 * Append loads use their key as the page number, and every other load starts at page 1. Server
 * errors, empty lists and exceptions all end as load errors.
 */
package com.zentaro.sleep.ui.home.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.db.vo.DBAudioVO

class RelaxAudioListPagingSource(
    private val service: ApiService
) : PagingSource<Int, DBAudioVO>() {

    /**
     * Returns nextKey - 1 of the page closest to the anchor, because prevKey is always null. load
     * still requests page 1 on refresh.
     */
    override fun getRefreshKey(state: PagingState<Int, DBAudioVO>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DBAudioVO> {
        return try {
            val parameters = HashMap<String, String>()
            // Refresh and Prepend both map to page "1"; only Append uses params.key.
            parameters["page"] = if (params is LoadParams.Append) params.key.toString() else "1"
            parameters["size"] = 10.toString()
            val result = service.getRelaxAudioList(parameters)
            if (result.code == 0) {
                // If data is null despite code 0, the thrown exception is caught below.
                val audioListVO = result.data!!

                val items = audioListVO.list

                if (items.isEmpty()) {
                    // An empty result is returned as an error named "empty", never as an empty
                    // Page.
                    LoadResult.Error(Throwable("empty"))
                } else {
                    // Example: page 1 of size 10 with 10 items and total 10 reaches 10, which is
                    // not below 10, so nextKey is null and paging stops.
                    val prevKey: Int? = null
                    // A next page exists only while fewer items than the total have been loaded
                    val nextKey: Int? = if ((audioListVO.page - 1) * audioListVO.size + items.size < audioListVO.total) audioListVO.page + 1 else null
                    LoadResult.Page(items, prevKey, nextKey)
                }
            } else {
                LoadResult.Error(Throwable("error"))
            }
        } catch (e: Exception) {
            // The caught exception is discarded; the pager only sees a generic "error".
            LoadResult.Error(Throwable("error"))
        }
    }

}
