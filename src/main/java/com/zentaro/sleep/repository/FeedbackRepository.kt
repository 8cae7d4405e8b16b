/*
 * Sends user feedback by wrapping apiService.feedback in a NetworkBoundResource on the injected
 * AppExecutors. It returns LiveData of Resource whose untyped payload only signals the request's
 * outcome.
 */
package com.zentaro.sleep.repository

import androidx.lifecycle.LiveData
import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiResponse
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.api.Resource
import javax.inject.Inject

class FeedbackRepository @Inject constructor(private val appExecutors: AppExecutors, private val apiService: ApiService) {
    /**
     * The map is passed to the API unchanged. The caller must fill in all feedback fields, because
     * nothing here validates or defaults them.
     */
    fun feedback(map: HashMap<String, String>): LiveData<Resource<Any>> {
        return object : NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<Any>>> {
                return apiService.feedback(map)
            }
        }.asLiveData()
    }
}
