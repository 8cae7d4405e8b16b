/*
 * Connects MainRepository to the UI layer. Most writes are launched in viewModelScope and return
 * their Job, so callers can join or cancel them, and they end when the ViewModel is cleared. Reads
 * remain suspend functions that the caller must run in its own coroutine. The only logic of its
 * own is in saveAudioVolume, which reads the stored volume for an audio before writing. The
 * play-history LiveData is passed through unchanged.
 */
package com.zentaro.sleep

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentaro.sleep.db.vo.DBAudioVolumeVO
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.db.vo.DBSearchHistoryVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    private val repository: MainRepository
) : ViewModel() {

    /**
     * This is fire-and-forget. A caller that needs the row written before reading it back should
     * join the returned Job.
     */
    fun saveWhiteNoiseAudio(vo : DBWhiteNoiseAudioVO): Job {
        return viewModelScope.launch {
            repository.saveWhiteNoiseAudio(vo)
        }
    }

    suspend fun getPlayHistoryList(): List<DBPlayHistoryVO> {
        return repository.getPlayHistoryList()
    }

    suspend fun getLastPlayHistory(): DBPlayHistoryVO? {
        return repository.getLastPlayHistory()
    }

    fun updatePlayHistoryVO(vo: DBPlayHistoryVO) : Job {
        return viewModelScope.launch {
            repository.updatePlayHistory(vo)
        }
    }

    fun deletePlayHistory(id: Int) : Job {
        return viewModelScope.launch {
            repository.deletePlayHistory(id)
        }
    }

    fun allDeletePlayHistory() : Job {
        return viewModelScope.launch {
            repository.allDeletePlayHistory()
        }
    }

    fun getPlayHistoryListLiveData(): LiveData<List<DBPlayHistoryVO>> {
        return repository.getPlayHistoryListLiveData()
    }

    suspend fun getCommonAudioVolumeByAudioId(audioId: Int): DBAudioVolumeVO? {
        return repository.getCommonAudioVolumeByAudioId(audioId)
    }

    // Updates the stored volume for this audio if one exists, otherwise stores the given one
    fun saveAudioVolume(volumeVO: DBAudioVolumeVO): Job {
        return viewModelScope.launch {
            val audioId = volumeVO.audioId
            // The lookup is keyed only by audioId. For example, a new value for audioId 7 is
            // merged into a stored row for audioId 7 if one exists; otherwise the new object
            // itself is inserted.
            val vo = repository.getCommonAudioVolumeByAudioId(audioId)
            Log.d("aaa", "aaa=====" + volumeVO)
            if (vo != null) {
                // Only the volume is copied, so the stored row keeps its own key and other fields
                // when it is written back.
                vo.volume = volumeVO.volume
                repository.saveAudioVolume(vo)
            } else {
                repository.saveAudioVolume(volumeVO)
            }
        }
    }

    /**
     * Unlike the other writes, this one suspends in the caller's coroutine instead of launching in
     * viewModelScope, so its lifetime follows the caller's scope.
     */
    suspend fun saveSearchHistoryVO(vo: DBSearchHistoryVO) {
        return repository.saveSearchHistoryVO(vo)
    }

    suspend fun getSearchHistoryList(): List<DBSearchHistoryVO> {
        return repository.getSearchHistoryList()
    }

    fun allSearchHistoryDelete() : Job {
        return viewModelScope.launch {
            repository.allSearchHistoryDelete()
        }
    }

}
