/*
 * Reads, inserts and deletes locally stored white-noise audio records through the injected DAO.
 * Every method is suspend, so callers must run it from a coroutine.
 */
package com.zentaro.sleep.repository

import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import javax.inject.Inject

class DownloadWhiteNoiseRepository @Inject constructor(private val dbWhiteNoiseAudioDao: DBWhiteNoiseAudioDao) {

    suspend fun getWhiteNoiseAudioVOByAudioIds(audioIds: List<String>): List<DBWhiteNoiseAudioVO> {
        // Ids arrive as strings and are converted with toInt(), which throws NumberFormatException
        // on any non-numeric entry such as "12a". An empty list maps to an empty id list.
        return dbWhiteNoiseAudioDao.getWhiteNoiseAudioVOByAudioIds(audioIds.map { it.toInt() })
    }

    suspend fun insertWhiteNoiseVO(vo: DBWhiteNoiseAudioVO) {
        dbWhiteNoiseAudioDao.insert(vo)
    }

    suspend fun deleteWhiteNoiseVO(id: Int) {
        dbWhiteNoiseAudioDao.delete(id)
    }
}
