/*
 * Backs the focus host list with two requests: one loads the FocusHostListResult for the
 * parameters in the map, and one cancels a focus. Each wraps its apiService call in a new
 * NetworkBoundResource on the shared AppExecutors, returns LiveData, and keeps no state between
 * calls.
 */
package com.zentaro.sleep.repository

import android.util.ArrayMap
import androidx.lifecycle.LiveData
import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiResponse
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.bean.result.FocusHostListResult
import javax.inject.Inject

class FocusHostListRepository @Inject constructor(private val appExecutors: AppExecutors, private val apiService: ApiService) {

    /**
     * Takes android.util.ArrayMap rather than HashMap, because the argument goes straight to
     * apiService.focusHostListByUserId and must match the type that method accepts.
     */
    fun focusHostListByUserId(map: ArrayMap<String, String>): LiveData<Resource<FocusHostListResult>> {
        return object : NetworkBoundResource<FocusHostListResult, BaseResult<FocusHostListResult>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<FocusHostListResult>>> {
                return apiService.focusHostListByUserId(map)
            }
        }.asLiveData()
    }

    /**
     * Delegates to the same apiService.cancelFocusHost as HostDetailsRepository.cancelFocusHost,
     * with no extra logic. Any change to that endpoint affects both screens.
     */
    fun cancelFocusHost(map: ArrayMap<String, String>): LiveData<Resource<Any>> {
        return object : NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<Any>>> {
                return apiService.cancelFocusHost(map)
            }
        }.asLiveData()
    }
}
