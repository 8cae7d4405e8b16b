/*
 * Sends an account cancellation request through NetworkBoundResource and returns LiveData. The
 * payload type is Any, so callers get no typed data back.
 */
package com.zentaro.sleep.repository

import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import javax.inject.Inject

class SettingRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService) {

    fun accountCancel(map: HashMap<String, String>) =
        object : NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {
            override fun createCall() = apiService.accountCancel(map)
        }.asLiveData()
}
