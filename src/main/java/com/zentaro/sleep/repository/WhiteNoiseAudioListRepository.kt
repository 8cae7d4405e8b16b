/*
 * Serves the white-noise list by combining a network-backed audio list with locally stored audio
 * and volume rows. Each remote fetch goes through a NetworkBoundResource built for that call.
 * Downloads and volumes come from the DAOs, either as LiveData streams or through suspend
 * functions. No state is kept beyond the injected dependencies.
 */
package com.zentaro.sleep.repository

import androidx.lifecycle.LiveData
import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiResponse
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.db.dao.DBAudioVolumeDao
import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao
import com.zentaro.sleep.db.vo.DBAudioVolumeVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import javax.inject.Inject

class WhiteNoiseAudioListRepository @Inject constructor(
        private val appExecutors: AppExecutors,
        private val apiService: ApiService,
        private val dao: DBWhiteNoiseAudioDao,
        private val volumeDao: DBAudioVolumeDao
) {
    /**
     * Builds a new resource object on each call, so every caller gets its own LiveData. Only
     * createCall is overridden, and it binds categoryId into the request.
     */
    fun whiteNoiseAudioList(categoryId : Int): LiveData<Resource<List<DBWhiteNoiseAudioVO>>> {
        return object : NetworkBoundResource<List<DBWhiteNoiseAudioVO>, BaseResult<List<DBWhiteNoiseAudioVO>>>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<BaseResult<List<DBWhiteNoiseAudioVO>>>> {
                return apiService.whiteNoiseAudioList(categoryId)
            }
        }.asLiveData()
    }

    suspend fun insert(vo: DBWhiteNoiseAudioVO) {
        return dao.insert(vo)
    }

    suspend fun delete(id : Int){
        return dao.delete(id)
    }

    fun getWhiteNoiseVolumeListLiveData(): LiveData<List<DBAudioVolumeVO>> {
        return volumeDao.getWhiteNoiseVolumeListLiveData()
    }

    fun getDownloadWhiteNoiseAudioListLiveData(): LiveData<List<DBWhiteNoiseAudioVO>> {
        return dao.getDownloadWhiteNoiseAudioListLiveData()
    }

    /**
     * Calls the same volumeDao.insert as VolumeRepository's save methods, so every volume row in
     * these files is written through one DAO method.
     */
    suspend fun saveWhiteNoiseVolume(vo: DBAudioVolumeVO){
        volumeDao.insert(vo)
    }

    suspend fun getWhiteNoiseAudioVOByAudioId(audioId : Int): DBWhiteNoiseAudioVO? {
        return dao.getWhiteNoiseAudioVOByAudioId(audioId)
    }
}
