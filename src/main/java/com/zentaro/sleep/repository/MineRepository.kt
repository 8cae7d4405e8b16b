/*
 * Fetches user info through a NetworkBoundResource and exposes the UserResult as LiveData.
 * MainRepository makes the same request.
 */
package com.zentaro.sleep.repository

import android.util.ArrayMap
import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.bean.result.UserResult
import javax.inject.Inject

class MineRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService) {

    /**
     * The ArrayMap of query values is forwarded unchanged to apiService.getUserInfo.
     */
    fun getUserInfo(map: ArrayMap<String, String>) = object :
        NetworkBoundResource<UserResult, BaseResult<UserResult>>(appExecutors) {
        override fun createCall() = apiService.getUserInfo(map)
    }.asLiveData()

}
