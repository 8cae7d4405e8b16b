package com.zentaro.sleep.ui.category.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentaro.sleep.db.vo.DBAudioVolumeVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.api.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.zentaro.sleep.repository.WhiteNoiseAudioListRepository as WhiteNoiseRepository2

@HiltViewModel
class WhiteNoiseAudioListViewModel @Inject constructor(
    val repository: WhiteNoiseRepository2
) :
    ViewModel() {

    private val trigger = MutableLiveData<Int>()

    /**
     * Empty until requestWhiteNoiseList is called. A new category id switches to a fresh
     * repository source.
     */
    val whiteNoiseAudioListResult: LiveData<Resource<List<DBWhiteNoiseAudioVO>>> = Transformations.switchMap(trigger) {
        repository.whiteNoiseAudioList(it)
    }

    fun whiteNoiseAudioList(categroyId: Int) {
        trigger.value = categroyId
    }

    /**
     * Suspends, so it can only be called from a coroutine. Returns null when the repository has no
     * match.
     */
    suspend fun getWhiteNoiseAudioVOByAudioId(audioId: Int): DBWhiteNoiseAudioVO? {
        return repository.getWhiteNoiseAudioVOByAudioId(audioId)
    }

    val downloadWhiteNoiseAudioListLiveData: LiveData<List<DBWhiteNoiseAudioVO>> = repository.getDownloadWhiteNoiseAudioListLiveData()
    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. The returned Job
     * lets callers wait for it.
     */
    fun insert(vo: DBWhiteNoiseAudioVO) = viewModelScope.launch {
        repository.insert(vo)
    }

    /**
     * Not cached: every read calls repository.getVolumeList() again.
     */
    val whiteNoiseVolumeListLiveData: LiveData<List<DBAudioVolumeVO>>
        get() = repository.getWhiteNoiseVolumeListLiveData()

    fun saveWhiteNoiseVolume(vo: DBAudioVolumeVO) = viewModelScope.launch {
        repository.saveWhiteNoiseVolume(vo)
    }

    /**
     * Only audioId is passed, so the delete is keyed on the id alone.
     */
    fun delete(vo: DBWhiteNoiseAudioVO) = viewModelScope.launch {
        repository.delete(vo.audioId)
    }
}
