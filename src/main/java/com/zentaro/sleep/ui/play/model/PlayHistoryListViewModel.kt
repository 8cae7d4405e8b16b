/*
 * Exposes the stored play history from the repository as LiveData, and runs single-entry and full
 * deletions in viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package com.zentaro.sleep.ui.play.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.repository.PlayHistoryListRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class PlayHistoryListViewModel @Inject constructor(val repository: PlayHistoryListRepository): ViewModel() {

    val playHistoryListResult: LiveData<List<DBPlayHistoryVO>> = repository.getPlayHistoryList()

    /**
     * Returns the launched Job so callers can wait on or cancel the deletion.
     */
    fun delete(vo: DBPlayHistoryVO): Job {
        return viewModelScope.launch {
            repository.delete(vo)
        }
    }

    fun allDelete(): Job {
        return viewModelScope.launch {
            repository.allDelete()
        }
    }

}
