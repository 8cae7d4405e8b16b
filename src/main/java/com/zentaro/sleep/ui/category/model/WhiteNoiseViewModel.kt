/*
 * Exposes white noise categories, per-category audio, downloaded audio and saved volumes to the
 * UI, delegating all reads and writes to the injected repository. Screens observe the result
 * LiveData, then call category() or whiteNoiseAudioList() to set a trigger that switchMap turns
 * into a repository load.
 */
package com.zentaro.sleep.ui.category.model

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentaro.sleep.bean.vo.WhiteNoiseCategoryVO
import com.zentaro.sleep.db.vo.DBAudioVolumeVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.repository.WhiteNoiseRepository
import javax.inject.Inject

@HiltViewModel
class WhiteNoiseViewModel @Inject constructor(
    val repository: WhiteNoiseRepository
) : ViewModel() {

    // Any new value reloads the category list
    private val categoryTrigger = MutableLiveData<Int>()
    val categoryListResult: LiveData<Resource<List<WhiteNoiseCategoryVO>>> =
        Transformations.switchMap(categoryTrigger) { repository.whiteNoiseCategory() }

    // Holds the category whose audio list is loaded
    private val audioCategoryTrigger = MutableLiveData<Int>()
    val whiteNoiseAudioListResult: LiveData<Resource<List<DBWhiteNoiseAudioVO>>> =
        Transformations.switchMap(audioCategoryTrigger) {
            repository.whiteNoiseAudioList(it)
        }

    /**
     * Setting a value dispatches even when it is unchanged, so each call reloads while the result
     * is observed; like any setValue it must run on the main thread.
     */
    fun category() {
        categoryTrigger.value = 1
    }

    /**
     * switchMap keeps only the latest source: calling with 3 then 5 leaves only category 5's
     * result.
     */
    fun whiteNoiseAudioList(category: Int) {
        audioCategoryTrigger.value = category
    }

    suspend fun delete(audioVO: DBWhiteNoiseAudioVO) {
        repository.delete(audioVO.audioId)
    }

    suspend fun insert(audioVO: DBWhiteNoiseAudioVO) {
        Log.d("aaa", "插入白噪音数据")
        repository.insert(audioVO)
    }

    val downloadWhiteNoiseAudioListLiveData: LiveData<List<DBWhiteNoiseAudioVO>> get() {
        return repository.getDownloadWhiteNoiseAudioListLiveData()
    }

    suspend fun getWhiteNoiseAudioVOByAudioId(audioId: Int): DBWhiteNoiseAudioVO? {
        return repository.getWhiteNoiseAudioVOByAudioId(audioId)
    }

    val whiteNoiseVolumeListLiveData: LiveData<List<DBAudioVolumeVO>> get() {
        return repository.getWhiteNoiseVolumeListLiveData()
    }

    /**
     * Launched in viewModelScope, so the save is cancelled when the ViewModel is cleared; the
     * returned Job lets callers wait or cancel.
     */
    fun saveWhiteNoiseVolume (vo:DBAudioVolumeVO): Job =viewModelScope.launch {
        repository.saveWhiteNoiseVolume(vo)
    }
}
