/*
 * Runs the login request through NetworkBoundResource, which hands callers LiveData of a
 * UserResult wrapped in BaseResult.
 */
package com.zentaro.sleep.repository

import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.bean.result.UserResult
import javax.inject.Inject

class LoginRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {

    /**
     * The HashMap of fields goes to apiService.login as is, with no checks here.
     */
    fun login(map: HashMap<String, String>) = object :
        NetworkBoundResource<UserResult, BaseResult<UserResult>>(appExecutors) {
        override fun createCall() = apiService.login(map)
    }.asLiveData()
}
