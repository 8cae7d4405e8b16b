/*
 * Serves the host details screen with five independent requests: host details, the host's audio
 * list, focus and cancel focus, and the user's VIP status for a host. Each wraps one apiService
 * call in a new NetworkBoundResource on the shared AppExecutors and returns LiveData of Resource.
 * None caches or shares state, so a screen that needs fresh data after focusing must call
 * hostDetails again itself.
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
import com.zentaro.sleep.bean.result.HostAudioListResult
import com.zentaro.sleep.bean.result.HostDetailsResult
import javax.inject.Inject

class HostDetailsRepository @Inject constructor(private val appExecutors: AppExecutors, private val apiService: ApiService) {

    /**
     * Only this method takes a HashMap; the other four take ArrayMap. Callers must build the map
     * type that each method declares, because it goes to apiService unchanged.
     */
    fun hostDetails(map: HashMap<String, String>): LiveData<Resource<HostDetailsResult>> {
        return object : NetworkBoundResource<HostDetailsResult, BaseResult<HostDetailsResult>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<HostDetailsResult>>> {
                return apiService.hostDetails(map)
            }
        }.asLiveData()
    }

    /**
     * Paging parameters, if any, must travel inside the map. This method keeps no page position
     * and simply returns one HostAudioListResult per call.
     */
    fun hostAudioList(map: ArrayMap<String, String>): LiveData<Resource<HostAudioListResult>> {
        return object : NetworkBoundResource<HostAudioListResult, BaseResult<HostAudioListResult>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<HostAudioListResult>>> {
                return apiService.hostAudioList(map)
            }
        }.asLiveData()
    }

    /**
     * The payload is typed Any, so the caller learns only whether the request succeeded. It must
     * update its own focus state from that status.
     */
    fun focusHost(map: ArrayMap<String, String>): LiveData<Resource<Any>> {
        return object : NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<Any>>> {
                return apiService.focusHost(map)
            }
        }.asLiveData()
    }

    /**
     * The counterpart of focusHost, sharing the same apiService.cancelFocusHost as
     * FocusHostListRepository.
     */
    fun cancelFocusHost(map: ArrayMap<String, String>): LiveData<Resource<Any>> {
        return object : NetworkBoundResource<Any, BaseResult<Any>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<Any>>> {
                return apiService.cancelFocusHost(map)
            }
        }.asLiveData()
    }

    /**
     * Returns a Boolean payload wrapped in Resource. Callers should read it only once the Resource
     * reports success, since other states may carry no data.
     */
    fun userVipStatusByHostId(map: ArrayMap<String, String>): LiveData<Resource<Boolean>> {
        return object : NetworkBoundResource<Boolean, BaseResult<Boolean>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<Boolean>>> {
                return apiService.userVipStatusByHostId(map)
            }
        }.asLiveData()
    }
}
