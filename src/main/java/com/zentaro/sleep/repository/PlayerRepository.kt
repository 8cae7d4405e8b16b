/*
 * Backs the player with local lookups of white-noise audio and the latest play history, plus
 * network calls that read, set and clear an audio's collect status. The local methods are suspend
 * functions and need a coroutine. The network ones return LiveData through NetworkBoundResource.
 */
package com.zentaro.sleep.repository

import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.db.dao.DBPlayHistoryDao
import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao
import javax.inject.Inject

class PlayerRepository @Inject constructor(
    private val dao: DBWhiteNoiseAudioDao,
    private val appExecutors: AppExecutors,
    private val apiService: ApiService,
    private val playHistoryDao: DBPlayHistoryDao) {

    /**
     * Ids arrive as strings and are parsed with toInt, so ["3", "12"] queries ids 3 and 12. A
     * non-numeric id throws NumberFormatException before the DAO is reached, and an empty list is
     * passed on empty.
     */
    suspend fun getWhiteNoiseAudioVOByAudioIds(audioIds: List<String>) =
        dao.getWhiteNoiseAudioVOByAudioIds(audioIds.map { it.toInt() })

    /**获取用户是否收藏音频*/
    fun getAudioCollectStatus(map: HashMap<String, String>) =
        object : NetworkBoundResource<Boolean, BaseResult<Boolean>>(appExecutors) {
            override fun createCall() = apiService.getAudioCollectStatus(map)
        }.asLiveData()

    /**收藏音频*/
    fun collectAudio(map: HashMap<String, String>) = object :
        NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {
        override fun createCall() = apiService.collectAudio(map)
    }.asLiveData()

    /**取消收藏音频*/
    fun unCollectAudio(map: HashMap<String, String>) = object :
        NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {
        override fun createCall() = apiService.unCollectAudio(map)
    }.asLiveData()

    /**获取最新的历史纪录*/
    suspend fun getLastPlayHistoryVO() = playHistoryDao.getLastPlayHistoryVO()
}
