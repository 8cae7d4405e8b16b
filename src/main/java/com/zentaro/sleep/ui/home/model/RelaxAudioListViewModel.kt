/*
 * Exposes the paged relax audio list by delegating to the repository.
 */
package com.zentaro.sleep.ui.home.model

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.zentaro.sleep.db.vo.DBAudioVO
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import com.zentaro.sleep.repository.RelaxAudioListRepository
import javax.inject.Inject

@HiltViewModel
class RelaxAudioListViewModel @Inject constructor(
    val repository: RelaxAudioListRepository
) : ViewModel() {

    /**
     * The getter calls the repository on every read, so each access of relaxAudios starts from a
     * separate call.
     */
    val relaxAudios: Flow<PagingData<DBAudioVO>> get() {
        return repository.getRelaxAudioList()
    }
}
