/*
 * Thin repository that routes each audio call to one of two places: remote endpoints through
 * ApiService (play counts, audio details, next radio track, closing audio) or local tables through
 * four DAOs (volumes, play history, downloaded white noise, used closing audio). It keeps no state
 * beyond the injected dependencies, and each method is a direct pass-through. The remote methods
 * first pack their arguments into string-keyed parameter maps. Every method is a suspend function,
 * so callers must run it from a coroutine.
 */
package com.zentaro.sleep.repository

import android.util.ArrayMap

import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.db.dao.DBAudioVolumeDao
import com.zentaro.sleep.db.dao.DBEndAudioDao
import com.zentaro.sleep.db.dao.DBPlayHistoryDao
import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.db.vo.DBAudioVolumeVO
import com.zentaro.sleep.db.vo.DBEndAudio
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO

import javax.inject.Inject

/**
 * @des 音频相关接口
 */
class MusicRepository @Inject constructor(
    private val apiService: ApiService, private val audioVolumeDao: DBAudioVolumeDao,
    private val playHistoryDao: DBPlayHistoryDao, private val dbWhiteNoiseAudioDao: DBWhiteNoiseAudioDao,
    private val dbEndAudioDao: DBEndAudioDao
) {

    //记录播放量
    suspend fun recordPlayNum(audioId: String, audioType: String): BaseResult<Any> {
        val map = HashMap<String, String>()
        map["audioId"] = audioId
        map["audioType"] = audioType
        // The server's BaseResult is handed back as-is, so checking its status is left to the
        // caller.
        return apiService.recordPlayNum(map)
    }

    //根据音频id获取当前音频详情信息
    suspend fun getAudioInfo(audioId: Int, userId: String): BaseResult<DBAudioVO> {
        val map = ArrayMap<String, String>()
        map["audioId"] = audioId.toString()
        // A userId of "-1" means no user, so the key is left out entirely; getAudioInfo(12, "-1")
        // sends only audioId=12.
        if (userId != "-1") map["userId"] = userId
        return apiService.getAudioInfo(map)
    }

    //获取下一首电台
    suspend fun getNextRadioAudioInfo(audioId: Int, userId: String, sortType: Int = 1): BaseResult<DBAudioVO> {
        val map = ArrayMap<String, String>()
        map["audioId"] = audioId.toString()
        if (userId != "-1") map["userId"] = userId
        // sortType defaults to 1; getNextRadioAudioInfo(5, "u1", 2) sends audioId=5, userId=u1 and
        // sortType=2.
        map["sortType"] = sortType.toString()
        return apiService.getNextRadioAudioInfo(map)
    }

    //根据音频id获取片尾
    suspend fun getEndAudioInfo(audioId: Int): BaseResult<DBEndAudio> {
        // The id goes to the endpoint as a string rather than inside a parameter map.
        return apiService.getEndAudioInfo(audioId.toString())
    }

    //获取所有音频音量
    suspend fun getAllAudioVolumeList(): List<DBAudioVolumeVO> {
        // Reads every stored volume row from local storage, with no network call.
        return audioVolumeDao.getAllAudioVolumeList()
    }

    //保存播放记录
    suspend fun savePlayHistoryVO(vo: DBPlayHistoryVO) {
        playHistoryDao.savePlayHistoryVO(vo)
    }


    //根据音频key获取白噪音播放记录
    suspend fun getWhiteNoisePlayHistoryVO(audioKey: String) = playHistoryDao.getWhiteNoisePlayHistoryVO(audioKey)


    //根据音频key获取共通音频播放记录
    suspend fun getCommonAudioPlayHistoryVO(audioKey: String) = playHistoryDao.getCommonAudioPlayHistoryVO(audioKey)

    //根据音频id删除下载的白噪音
    suspend fun deleteDownloadWhiteNoiseByAudioIds(audioIds: MutableList<String>) {
        // Downloaded white noise is deleted by string ids here, while the download lookup below
        // takes Int ids.
        dbWhiteNoiseAudioDao.deleteDownloadWhiteNoiseByAudioIds(audioIds)
    }

    //根据id删除播放记录
    suspend fun deletePlayHistoryById(id: Int) {
        playHistoryDao.delete(id)
    }

    //获取白噪音音量
    suspend fun getWhiteNoiseVolumeListByAudioIds(audioIds: MutableList<Int>): List<DBAudioVolumeVO> {
        return audioVolumeDao.getWhiteNoiseVolumeListByAudioIds(audioIds)
    }

    //获取单个音频音量
    suspend fun getCommonAudioVolumeByAudioId(audioId: Int): DBAudioVolumeVO? {
        // Returns null when no volume row exists for this audio.
        return audioVolumeDao.getCommonAudioVolumeByAudioId(audioId)
    }

    //记录当前片尾
    suspend fun insertDBEndAudio(vo: DBEndAudio) {
        dbEndAudioDao.insert(vo)
    }

    //查询当前片尾是否使用过
    suspend fun getDBEndAudioById(endAudioId: Int, createDate: Int): DBEndAudio? {
        // A closing audio counts as already used only when a row matches both its id and
        // createDate.
        return dbEndAudioDao.getDBEndAudioById(endAudioId, createDate)
    }

    //根据音频id获取下载的白噪音列表
    suspend fun getDownloadCompleteWhiteNoiseAudioByAudioIds(audioIds: List<Int>): List<DBWhiteNoiseAudioVO> {
        // Returns only the downloads that the DAO's query treats as complete.
        return dbWhiteNoiseAudioDao.getDownloadCompleteWhiteNoiseAudioByAudioIds(audioIds)
    }

    //保存下载的白噪音
    suspend fun insertDownloadWhiteNoiseAudioVO(vo: DBWhiteNoiseAudioVO) {
        dbWhiteNoiseAudioDao.insert(vo)
    }

    //获取白噪音音量, null when none is stored
    suspend fun getWhiteNoiseAudioVolumeByAudioId(audioId: Int): DBAudioVolumeVO? =
        audioVolumeDao.getAudioVolumeVO(audioId.toString(), 1)

    //保存白噪音音量 (id 0 adds a row)
    suspend fun insertWhiteNoiseAudioVolume(vo: DBAudioVolumeVO) = audioVolumeDao.insert(vo)

    //更新白噪音音量: the row keeps its id, so REPLACE overwrites it
    suspend fun updateWhiteNoiseAudioVolumeByAudioId(vo: DBAudioVolumeVO) = audioVolumeDao.insert(vo)
}
