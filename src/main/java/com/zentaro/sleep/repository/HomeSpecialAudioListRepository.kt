/*
 * Loads the audio list of one special by wrapping apiService.homeSpecialAudioList in a
 * NetworkBoundResource on the injected AppExecutors. It returns LiveData of Resource with
 * DBAudioVO items.
 */
package com.zentaro.sleep.repository

import androidx.lifecycle.LiveData
import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiResponse
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.db.vo.DBAudioVO
import javax.inject.Inject

class HomeSpecialAudioListRepository @Inject constructor(private val appExecutors: AppExecutors, private val apiService: ApiService) {
    /**
     * specialId goes straight to the API call. Nothing here checks that it is positive or known,
     * and each call creates a separate resource.
     */
    fun homeSpecialAudioList(specialId: Int): LiveData<Resource<List<DBAudioVO>>> {
        return object : NetworkBoundResource<List<DBAudioVO>, BaseResult<List<DBAudioVO>>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<List<DBAudioVO>>>> {
                return apiService.homeSpecialAudioList(specialId)
            }
        }.asLiveData()
    }
}
