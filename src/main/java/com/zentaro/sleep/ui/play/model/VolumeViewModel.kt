/*
 * Thin suspend wrappers over the volume repository for reading per-audio volume records and white
 * noise audio data, plus an upsert that keeps one stored volume record per audio id and type.
 */
package com.zentaro.sleep.ui.play.model

import android.util.Log
import androidx.lifecycle.ViewModel
import com.zentaro.sleep.db.vo.DBAudioVolumeVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.repository.VolumeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VolumeViewModel @Inject constructor(val repository: VolumeRepository): ViewModel() {

    suspend fun getAllVolumes(): List<DBAudioVolumeVO> {
        return repository.getAllAudioVolumeList()
    }

    suspend fun getCommonAudioVolumeByAudioId(audioId: String) : DBAudioVolumeVO? {
        return repository.getCommonAudioVolumeByAudioId(audioId)
    }

    suspend fun getWhiteNoiseAudioVOByAudioIds(audioIds: List<String>): List<DBWhiteNoiseAudioVO> {
        return repository.getWhiteNoiseAudioVOByAudioIds(audioIds)
    }

    suspend fun getWhiteNoiseVolumeListByAudioIds(audioIds: List<String>): List<DBAudioVolumeVO> {
        return repository.getWhiteNoiseVolumeListByAudioIds(audioIds)
    }

    // Updates the stored volume of an existing entry, otherwise stores the given one.
    suspend fun saveAudioVolume(vo: DBAudioVolumeVO) {
        // The existing record is found by audioId converted to a string plus audioType; when one
        // exists, only its volume changes, so its other fields stay and those of vo are ignored.
        val audioVolume = repository.getAudioVolumeVO(vo.audioId.toString(), vo.audioType)
        Log.d("aaa", "aaa=====${audioVolume}")
        if (audioVolume != null) {
            audioVolume.volume = vo.volume
            repository.saveAudioVolume(audioVolume)
        } else {
            repository.saveAudioVolume(vo)
        }
    }

}
