/*
 * Fetches the common audio list of one category by wrapping apiService.categoryCommonAudioList in
 * a NetworkBoundResource on the injected AppExecutors. It returns LiveData of Resource holding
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

class CommonAudioRepository @Inject constructor(private val appExecutors: AppExecutors, private val apiService: ApiService) {

    /**
     * Each call builds a new NetworkBoundResource and LiveData. Nothing is cached or shared per
     * categoryId inside this class.
     */
    fun categoryCommonAudioList(categoryId: Int): LiveData<Resource<List<DBAudioVO>>> {
        return object : NetworkBoundResource<List<DBAudioVO>, BaseResult<List<DBAudioVO>>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<List<DBAudioVO>>>> {
                return apiService.categoryCommonAudioList(categoryId)
            }
        }.asLiveData()
    }
}
