/*
 * Exposes paged audio for one activity by passing the activity id straight to the repository; each
 * call to getActivityAudios calls the repository again, and nothing here caches the resulting
 * flow.
 */
package com.zentaro.sleep.ui.home.model

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.zentaro.sleep.db.vo.DBAudioVO
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import com.zentaro.sleep.repository.HomeActivityMoreAudioListRepository
import javax.inject.Inject

@HiltViewModel
class HomeActivityMoreAudioListViewModel @Inject constructor(
    val repository: HomeActivityMoreAudioListRepository
) : ViewModel() {

    fun getActivityAudios(activityId: Int): Flow<PagingData<DBAudioVO>> {
        return repository.getHomeActivityAudioList(activityId)
    }
}
