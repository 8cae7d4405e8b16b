/*
 * Fetches a host VIP list over the network by wrapping the ApiService call in a
 * NetworkBoundResource and exposing its result as LiveData.
 */
package com.zentaro.sleep.repository

import android.util.ArrayMap
import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.bean.result.HostVipListResult
import javax.inject.Inject

class HostVipListRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {

    /**
     * The map is passed to the API unchanged, and each call builds a new resource and a new
     * LiveData.
     */
    fun hostVipListByUserId(map: ArrayMap<String, String>) =
        object : NetworkBoundResource
        <HostVipListResult, BaseResult<HostVipListResult>>(appExecutors) {
            override fun createCall() = apiService.hostVipListByUserId(map)
        }.asLiveData()
}
