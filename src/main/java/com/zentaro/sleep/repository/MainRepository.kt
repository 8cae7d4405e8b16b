/*
 * Serves the main screen from two sources. Network requests for home data, user info, white-noise
 * updates and the app version are each wrapped in a NetworkBoundResource and returned as LiveData.
 * Suspend pass-throughs reach the play-history and white-noise DAOs. The network methods can be
 * called from any thread because they return observables, but the DAO methods must be called from
 * a coroutine.
 */
package com.zentaro.sleep.repository

import android.util.ArrayMap
import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.bean.result.AppUpdateResult
import com.zentaro.sleep.bean.result.HomeResult
import com.zentaro.sleep.bean.result.UserResult
import com.zentaro.sleep.bean.vo.WhiteNoiseUpdateVO
import com.zentaro.sleep.db.dao.DBPlayHistoryDao
import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import javax.inject.Inject

class MainRepository@Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService,
    private val playHistoryDao: DBPlayHistoryDao,
    private val whiteNoiseAudioDao: DBWhiteNoiseAudioDao) {

    /**
     * This request takes no parameters, so it carries nothing from the caller.
     */
    fun home() = object :
        NetworkBoundResource<HomeResult, BaseResult<HomeResult>>(appExecutors) {
        override fun createCall() = apiService.home()
    }.asLiveData()

    fun getUserInfo(map: ArrayMap<String, String>) = object :
        NetworkBoundResource<UserResult, BaseResult<UserResult>>(appExecutors) {
        override fun createCall() = apiService.getUserInfo(map)
    }.asLiveData()

    /**
     * The two type arguments must match. The first is the payload, here a list of update entries,
     * and the second is that payload wrapped in BaseResult, as createCall returns it.
     */
    fun whiteNoiseUpdate() = object :
        NetworkBoundResource<List<WhiteNoiseUpdateVO>, BaseResult<List<WhiteNoiseUpdateVO>>>
            (appExecutors) {
        override fun createCall() = apiService.whiteNoiseUpdate()
    }.asLiveData()


    fun updateAppVersion(map: HashMap<String, String>) = object :
        NetworkBoundResource<AppUpdateResult, BaseResult<AppUpdateResult>>(appExecutors) {
        override fun createCall() = apiService.updateAppVersion(map)
    }.asLiveData()

    suspend fun getLastPlayHistoryVO() = playHistoryDao.getLastPlayHistoryVO()

    /**数据库操作 白噪音下载*/
    suspend fun batchInsert(list: List<DBWhiteNoiseAudioVO>) = whiteNoiseAudioDao.batchInsert(list)

    suspend fun getDownloadCompleteWhiteNoiseAudio() =
        whiteNoiseAudioDao.getDownloadCompleteWhiteNoiseAudio()

    suspend fun insertWhiteNoiseVO(vo: DBWhiteNoiseAudioVO) = whiteNoiseAudioDao.insert(vo)

    /**
     * The row is deleted by its integer id alone, without being loaded first.
     */
    suspend fun deleteWhiteNoiseVO(id: Int) = whiteNoiseAudioDao.delete(id)

    /**
     * Pairs with getDownloadCompleteWhiteNoiseAudio: one reads the finished rows and this one
     * removes the rest.
     */
    suspend fun deleteNotDownloadComplete() = whiteNoiseAudioDao.deleteNotDownloadComplete()
}
