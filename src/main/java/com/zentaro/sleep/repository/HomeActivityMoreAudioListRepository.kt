/*
 * Streams an activity's audio list page by page with Jetpack Paging. The Pager pulls pages of
 * DBAudioVO from HomeActivityMoreAudioListPagingSource, which calls apiService, and exposes them
 * as a Flow of PagingData.
 */
package com.zentaro.sleep.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.ui.home.source.HomeActivityMoreAudioListPagingSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class HomeActivityMoreAudioListRepository @Inject constructor(private val appExecutors: AppExecutors, internal val apiService: ApiService) {
    fun getHomeActivityAudioList(activityId: Int): Flow<PagingData<DBAudioVO>> {
        // With only pageSize set to 10, initialLoadSize keeps its default of three pages, so the
        // first load asks for 30 items.
        return Pager(
            config = PagingConfig(
                pageSize = 10  //每次接受的Item数量
            )
        ) {
            // The factory must return a fresh PagingSource each time, because Paging calls it
            // again after every invalidation and a used source cannot load again.
            HomeActivityMoreAudioListPagingSource(activityId, apiService)
        }.flow
    }
}
