/*
 * Groups four injected DAOs for white-noise audio, play history, per-audio volume and search
 * history behind one class. Each method forwards a single call to one DAO and returns its result
 * unchanged. Every method suspends except the play-history LiveData getter, which hands back the
 * DAO's observable list for callers to watch. The class holds no state beyond the DAO references,
 * so its methods can be called in any order.
 */
package com.zentaro.sleep

import androidx.lifecycle.LiveData
import com.zentaro.sleep.db.dao.DBAudioVolumeDao
import com.zentaro.sleep.db.dao.DBPlayHistoryDao
import com.zentaro.sleep.db.dao.DBSearchHistoryDao
import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao
import com.zentaro.sleep.db.vo.DBAudioVolumeVO
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.db.vo.DBSearchHistoryVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import javax.inject.Inject

class MainRepository @Inject constructor(
    private val whiteNoiseAudioDao: DBWhiteNoiseAudioDao,
    private val playHistoryDao: DBPlayHistoryDao,
    private val audioVolumeDao: DBAudioVolumeDao,
    private val searchHistoryDao: DBSearchHistoryDao
) {

    suspend fun saveWhiteNoiseAudio(vo : DBWhiteNoiseAudioVO) {
        whiteNoiseAudioDao.insert(vo)
    }

    suspend fun getPlayHistoryList(): List<DBPlayHistoryVO> {
        return playHistoryDao.getPlayHistoryList()
    }

    suspend fun getLastPlayHistory(): DBPlayHistoryVO? {
        return playHistoryDao.getLastPlayHistoryVO()
    }

    suspend fun updatePlayHistory(vo: DBPlayHistoryVO) {
        playHistoryDao.savePlayHistoryVO(vo)
    }

    suspend fun deletePlayHistory(id: Int) {
        return playHistoryDao.delete(id)
    }

    suspend fun allDeletePlayHistory() {
        return playHistoryDao.allDelete()
    }

    /**
     * This method does not suspend: it returns the DAO's LiveData directly, so callers observe the
     * list as it changes instead of waiting on a one-off query.
     */
    fun getPlayHistoryListLiveData(): LiveData<List<DBPlayHistoryVO>> {
        return playHistoryDao.getPlayHistoryListLiveData()
    }

    // Null when no volume has been stored for this audio yet
    suspend fun getCommonAudioVolumeByAudioId(audioId: Int): DBAudioVolumeVO? {
        return audioVolumeDao.getCommonAudioVolumeByAudioId(audioId)
    }

    suspend fun saveAudioVolume(volumeVO: DBAudioVolumeVO) {
        // This passes the object straight to insert. MainViewModel.saveAudioVolume sends both
        // brand-new rows and already stored rows whose volume it has changed.
        audioVolumeDao.insert(volumeVO)
    }

    suspend fun saveSearchHistoryVO(vo: DBSearchHistoryVO) {
        searchHistoryDao.insert(vo)
    }

    suspend fun getSearchHistoryList(): List<DBSearchHistoryVO> {
        return searchHistoryDao.getSearchHistoryList()
    }

    suspend fun allSearchHistoryDelete() {
        return searchHistoryDao.allSearchHistoryDelete()
    }

}
