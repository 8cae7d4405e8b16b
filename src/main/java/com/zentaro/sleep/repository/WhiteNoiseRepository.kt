/*
 * Provides white-noise categories and per-category audio lists from the API, plus local storage
 * for downloaded audio and its volume settings. Each network method returns the LiveData of a
 * fresh NetworkBoundResource whose only override is createCall, so categories and audio lists are
 * fetched independently. Local reads and writes go through the injected DAOs. Observed lists come
 * back as LiveData, and one-off inserts, deletes and lookups are suspend functions. It repeats
 * most of WhiteNoiseAudioListRepository and adds the category request.
 */
package com.zentaro.sleep.repository

import androidx.lifecycle.LiveData
import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiResponse
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.bean.vo.WhiteNoiseCategoryVO
import com.zentaro.sleep.db.dao.DBAudioVolumeDao
import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao
import com.zentaro.sleep.db.vo.DBAudioVolumeVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import javax.inject.Inject

class WhiteNoiseRepository @Inject constructor(
        private val appExecutors: AppExecutors,
        private val apiService: ApiService,
        private val dao: DBWhiteNoiseAudioDao,
        private val whiteNoiseAudioDao: DBWhiteNoiseAudioDao,
        private val volumeDao: DBAudioVolumeDao
) {
    /**
     * Takes no arguments, so every call requests the same category list. The response type is
     * BaseResult wrapping the category list.
     */
    fun whiteNoiseCategory(): LiveData<Resource<List<WhiteNoiseCategoryVO>>> {
        return object : NetworkBoundResource<List<WhiteNoiseCategoryVO>, BaseResult<List<WhiteNoiseCategoryVO>>>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<BaseResult<List<WhiteNoiseCategoryVO>>>> {
                return apiService.whiteNoiseCategory()
            }
        }.asLiveData()
    }

    fun whiteNoiseAudioList(categoryId : Int): LiveData<Resource<List<DBWhiteNoiseAudioVO>>> {
        return object : NetworkBoundResource<List<DBWhiteNoiseAudioVO>, BaseResult<List<DBWhiteNoiseAudioVO>>>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<BaseResult<List<DBWhiteNoiseAudioVO>>>> {
                return apiService.whiteNoiseAudioList(categoryId)
            }
        }.asLiveData()
    }

    fun getDownloadWhiteNoiseAudioListLiveData() : LiveData<List<DBWhiteNoiseAudioVO>>{
        return dao.getDownloadWhiteNoiseAudioListLiveData()
    }

    suspend fun insert(vo: DBWhiteNoiseAudioVO){
        dao.insert(vo)
    }

    suspend fun delete(id : Int) {
        dao.delete(id)
    }

    /**
     * The nullable result lets callers tell a missing audio id from a stored one without an
     * exception.
     */
    suspend fun getWhiteNoiseAudioVOByAudioId(audioId : Int): DBWhiteNoiseAudioVO? {
       return dao.getWhiteNoiseAudioVOByAudioId(audioId)
    }

    suspend fun saveWhiteNoiseVolume(vo: DBAudioVolumeVO){
        volumeDao.insert(vo)
    }

    fun getWhiteNoiseVolumeListLiveData() : LiveData<List<DBAudioVolumeVO>>{
        return volumeDao.getWhiteNoiseVolumeListLiveData()
    }
}
