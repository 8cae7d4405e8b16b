/*
 * Backs the player's collect actions. Each request method packs its arguments into a string map
 * and posts it to a private MutableLiveData. A switchMap turns each new map into a fresh
 * repository LiveData for the UI and drops the previous source. Two suspend helpers read the last
 * play history entry and white noise audio records directly.
 */
package com.zentaro.sleep.ui.play.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.repository.PlayerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PlayerViewModel @Inject constructor(val repository: PlayerRepository) : ViewModel() {

    private val audioCollectStatusInput = MutableLiveData<HashMap<String, String>>()

    val audioCollectStatus: LiveData<Resource<Boolean>> = Transformations.switchMap(audioCollectStatusInput) {
        repository.getAudioCollectStatus(it)
    }

    fun requestAudioCollectStatus(userId: String, audioId: String, audioType: String) {
        val data = HashMap<String, String>()
        data["uid"] = userId
        data["audioId"] = audioId
        data["audioType"] = audioType
        // This must run on the main thread; posting the same ids again still starts a new lookup,
        // because setValue emits every time.
        audioCollectStatusInput.value = data
    }


    private val collectAudioInput = MutableLiveData<HashMap<String, String>>()

    fun requestCollectAudio(userId: String, audioId: String, audioType: String, audioTitle: String,
                            categoryTitle: String?, audioUrl: String?, audioImage: String?) {
        val data = HashMap<String, String>()
        data["uid"] = userId
        data["audioId"] = audioId
        data["audioType"] = audioType
        data["audioTitle"] = audioTitle
        // Optional fields are left out of the map rather than stored as placeholders, since the
        // map only holds non-null String values.
        if (categoryTitle != null) {
            data["categoryTitle"] = categoryTitle
        }
        if (audioUrl != null) {
            data["audioUrl"] = audioUrl
        }
        if (audioImage != null) {
            data["audioImage"] = audioImage
        }
        collectAudioInput.value = data
    }

    /**
     * switchMap calls collectAudio only while this LiveData has an active observer; requests
     * posted with no observer are held, and only the latest map is used.
     */
    val collectAudioResult: LiveData<Resource<Any>> = Transformations.switchMap(collectAudioInput) {
        repository.collectAudio(it)
    }


    private val unCollectAudioInput = MutableLiveData<HashMap<String, String>>()

    fun requestUnCollectAudio(userId: String, audioId: String, audioType: String) {
        val data = HashMap<String, String>()
        data["uid"] = userId
        data["audioId"] = audioId
        data["audioType"] = audioType
        unCollectAudioInput.value = data
    }

    val unCollectAudioResult: LiveData<Resource<Any>> = Transformations.switchMap(unCollectAudioInput) {
        repository.unCollectAudio(it)
    }

    suspend fun getLastPlayHistory(): DBPlayHistoryVO? {
        return repository.getLastPlayHistoryVO()
    }

    suspend fun getWhiteNoiseAudios(audioIds: List<String>): List<DBWhiteNoiseAudioVO> {
        return repository.getWhiteNoiseAudioVOByAudioIds(audioIds)
    }

}
