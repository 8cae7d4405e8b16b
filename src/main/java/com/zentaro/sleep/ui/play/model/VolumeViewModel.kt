package com.zentaro.sleep.ui.play.model

import android.util.Log
import androidx.lifecycle.ViewModel
import com.zentaro.sleep.db.vo.DBAudioVolumeVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import repository.VolumeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VolumeViewModel @Inject constructor(val repository: VolumeRepository): ViewModel() {

    suspend fun getAllVolumes(): List<DBAudioVolumeVO> {
        return repository.getAllVolumes()
    }

    suspend fun getVolume(audioId: String) : DBAudioVolumeVO? {
        return repository.getVolume(audioId)
    }

    suspend fun getWhiteNoiseAudios(audioIds: List<String?>): List<DBWhiteNoiseAudioVO> {
        return repository.getWhiteNoiseAudios(audioIds)
    }

    suspend fun getVolumes(audioIds: List<String?>): List<DBAudioVolumeVO> {
        return repository.getVolumes(audioIds)
    }

    // Updates the stored volume of an existing entry, otherwise stores the given one.
    suspend fun saveAudioVolume(vo: DBAudioVolumeVO) {
        // The match uses audioId together with audioType, so an entry with the same audioId but
        // another audioType is not reused.
        val audioVolume = repository.getAudioVolume(vo.audioId.toString(), vo.audioType)
        Log.d("aaa", "aaa=====${audioVolume}")
        if (audioVolume != null) {
            // Only the volume is copied onto the stored entry; its other fields stay as stored,
            // and vo itself is not saved.
            audioVolume.volume = vo.volume
            repository.saveVolume(audioVolume)
        } else {
            repository.saveVolume(vo)
        }
    }

}
