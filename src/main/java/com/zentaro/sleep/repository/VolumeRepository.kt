/*
 * Wraps the audio-volume and white-noise DAOs behind suspend functions for coroutine callers,
 * passing each call straight through. Callers hold audio ids as strings while the DAOs take ints,
 * so methods that take ids convert them with toInt before querying.
 */
package com.zentaro.sleep.repository

import com.zentaro.sleep.db.dao.DBAudioVolumeDao
import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao
import com.zentaro.sleep.db.vo.DBAudioVolumeVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import javax.inject.Inject

class VolumeRepository @Inject constructor(
        private val whiteNoiseAudioDao: DBWhiteNoiseAudioDao,
        private val audioVolumeDao: DBAudioVolumeDao
) {

    suspend fun saveAudioVolume(vo: DBAudioVolumeVO){
        audioVolumeDao.insert(vo)
    }

    suspend fun getAudioVolumeVO(audioId: String, audioType: Int): DBAudioVolumeVO? {
        return audioVolumeDao.getAudioVolumeVO(audioId, audioType)
    }

    suspend fun saveWhiteNoiseAudioVolume(vo: DBAudioVolumeVO){
        audioVolumeDao.insert(vo)
    }

    /**
     * Declared non-null, unlike getAudioVolumeVO. A non-numeric id such as "abc" throws
     * NumberFormatException before the DAO is reached.
     */
    suspend fun getCommonAudioVolumeByAudioId(audioId : String) : DBAudioVolumeVO{
        return audioVolumeDao.getCommonAudioVolumeByAudioId(audioId.toInt())
    }

    /**
     * Each id is converted in order, so ["3","7"] becomes [3,7]. One bad entry fails the whole
     * call.
     */
    suspend fun getWhiteNoiseAudioVOByAudioIds(audioIds : List<String>): List<DBWhiteNoiseAudioVO> {
        return whiteNoiseAudioDao.getWhiteNoiseAudioVOByAudioIds(audioIds.map { it.toInt() })
    }

    suspend fun getWhiteNoiseVolumeListByAudioIds(audioIds : List<String>):List<DBAudioVolumeVO>{
        return audioVolumeDao.getWhiteNoiseVolumeListByAudioIds(audioIds.map { it.toInt() })
    }

    suspend fun getAllAudioVolumeList():List<DBAudioVolumeVO>{
        return audioVolumeDao.getAllAudioVolumeList()
    }

}
