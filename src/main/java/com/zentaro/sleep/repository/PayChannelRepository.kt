/*
 * Starts two payment requests, each through a NetworkBoundResource that returns LiveData. appWxPay
 * yields a structured AppWxPayResult, while appAliPay yields only a String inside BaseResult.
 */
package com.zentaro.sleep.repository

import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.bean.AppWxPayResult
import javax.inject.Inject

class PayChannelRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {

    fun appWxPay(map: HashMap<String, String>) = object :
        NetworkBoundResource<AppWxPayResult, BaseResult<AppWxPayResult>>(appExecutors) {
        override fun createCall() = apiService.appWxPay(map)
    }.asLiveData()

    /**
     * Callers get the String as is, and any parsing of it happens outside this class.
     */
    fun appAliPay(map: HashMap<String, String>) = object :
        NetworkBoundResource<String, BaseResult<String>>(appExecutors) {
        override fun createCall() = apiService.appAliPay(map)
    }.asLiveData()
}
