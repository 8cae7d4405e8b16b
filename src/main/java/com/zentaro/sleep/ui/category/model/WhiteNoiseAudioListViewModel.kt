/*
 * Backs a white-noise screen with per-category audio lists, the downloaded list and saved volumes
 * from WhiteNoiseAudioListRepository. Reads come through LiveData and one-off lookups through a
 * suspend call. Writes launch in viewModelScope, so they are cancelled when the ViewModel is
 * cleared.
 */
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
import com.zentaro.sleep.repository.WhiteNoiseAudioListRepository

@HiltViewModel
class WhiteNoiseAudioListViewModel @Inject constructor(
    val repository: WhiteNoiseAudioListRepository
) :
    ViewModel() {

    private val trigger = MutableLiveData<Int>()

    /**
     * Empty until whiteNoiseAudioList is called. A new category id switches to a fresh
     * repository source.
     */
    val whiteNoiseAudioListResult: LiveData<Resource<List<DBWhiteNoiseAudioVO>>> = Transformations.switchMap(trigger) {
        repository.whiteNoiseAudioList(it)
    }

    fun whiteNoiseAudioList(categoryId: Int) {
        trigger.value = categoryId
    }

    /**
     * Suspends, so callers need a coroutine. The result may be null, so callers must handle a
     * missing entry.
     */
    suspend fun getWhiteNoiseAudioVOByAudioId(audioId: Int): DBWhiteNoiseAudioVO? {
        return repository.getWhiteNoiseAudioVOByAudioId(audioId)
    }

    /**
     * Fetched once, when the ViewModel is built, unlike the volume list below.
     */
    val downloadWhiteNoiseAudioListLiveData: LiveData<List<DBWhiteNoiseAudioVO>> = repository.getDownloadWhiteNoiseAudioListLiveData()
    fun insert(vo: DBWhiteNoiseAudioVO) = viewModelScope.launch {
        repository.insert(vo)
    }

    /**
     * Not cached: every read calls repository.getWhiteNoiseVolumeListLiveData() again.
     */
    val whiteNoiseVolumeListLiveData: LiveData<List<DBAudioVolumeVO>>
        get() = repository.getWhiteNoiseVolumeListLiveData()

    fun saveWhiteNoiseVolume(vo: DBAudioVolumeVO) = viewModelScope.launch {
        repository.saveWhiteNoiseVolume(vo)
    }

    /**
     * Only the audio id is passed on, so the repository deletes by id rather than by the whole
     * object.
     */
    fun delete(vo: DBWhiteNoiseAudioVO) = viewModelScope.launch {
        repository.delete(vo.audioId)
    }
}
