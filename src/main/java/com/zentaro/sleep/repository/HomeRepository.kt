/*
 * Feeds the home screen with two requests, the home content and the every-day radio info. Each is
 * wrapped in its own NetworkBoundResource on the shared AppExecutors and returned as LiveData of
 * Resource. The methods share no state, so they can be called in any order.
 */
package com.zentaro.sleep.repository

import androidx.lifecycle.LiveData
import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiResponse
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.bean.result.EveryDayRadioResult
import com.zentaro.sleep.bean.result.HomeResult
import javax.inject.Inject

class HomeRepository @Inject constructor(private val appExecutors: AppExecutors, private val apiService: ApiService) {
    /**
     * Takes no arguments, so the request carries nothing from the caller. Each call builds a new
     * resource and LiveData.
     */
    fun home(): LiveData<Resource<HomeResult>> {
        return object : NetworkBoundResource<HomeResult, BaseResult<HomeResult>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<HomeResult>>> {
                return apiService.home()
            }
        }.asLiveData()
    }

    /**
     * Independent of home(): a failure in one does not reach the other's LiveData, since each has
     * its own resource.
     */
    fun everyDayRadioInfo(): LiveData<Resource<EveryDayRadioResult>> {
        return object : NetworkBoundResource<EveryDayRadioResult, BaseResult<EveryDayRadioResult>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<EveryDayRadioResult>>> {
                return apiService.everyDayRadioInfo()
            }
        }.asLiveData()
    }
}
