/*
 * Backs the collect list with two requests: one fetches a CollectListResult and one uncollects an
 * audio. Each builds its own NetworkBoundResource on the shared AppExecutors and returns its
 * LiveData, so the two calls share no state.
 */
package com.zentaro.sleep.repository

import androidx.lifecycle.LiveData
import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiResponse
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.bean.result.CollectListResult
import javax.inject.Inject

class CollectListRepository @Inject constructor(private val appExecutors: AppExecutors, private val apiService: ApiService) {
    /**
     * The map is handed to apiService.collectListByUserId as given. This repository adds, removes
     * and checks no keys, so the caller must supply every parameter the endpoint needs.
     */
    fun collectListByUserId(map: HashMap<String, String>): LiveData<Resource<CollectListResult>> {
        return object : NetworkBoundResource<CollectListResult, BaseResult<CollectListResult>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<CollectListResult>>> {
                return apiService.collectListByUserId(map)
            }
        }.asLiveData()
    }

    /**
     * The payload is typed Any, so callers get no typed body from this request. They can act only
     * on the Resource status.
     */
    fun unCollectAudio(map: HashMap<String, String>): LiveData<Resource<Any>> {
        return object : NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<Any>>> {
                return apiService.unCollectAudio(map)
            }
        }.asLiveData()
    }
}
