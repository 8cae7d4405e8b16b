/*
 * Backs the host VIP screen. One request lists the VIP options for a host and the other buys one,
 * returning a HostVipVO. Each wraps its apiService call in a new NetworkBoundResource on the
 * shared AppExecutors, and the buy request's map is built by the caller.
 */
package com.zentaro.sleep.repository

import androidx.lifecycle.LiveData
import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiResponse
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.bean.vo.HostVipVO
import com.zentaro.sleep.bean.vo.VipListVO
import javax.inject.Inject

class HostDetailsVipListRepository @Inject constructor(private val appExecutors: AppExecutors, private val apiService: ApiService) {

    /**
     * hostId goes directly to apiService.hostDetailsVipList. An empty list is passed through
     * as-is, not turned into an error.
     */
    fun hostDetailsVipList(hostId: Int): LiveData<Resource<List<VipListVO>>> {
        return object : NetworkBoundResource<List<VipListVO>, BaseResult<List<VipListVO>>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<List<VipListVO>>>> {
                return apiService.hostDetailsVipList(hostId)
            }
        }.asLiveData()
    }

    /**
     * Each call builds a new resource, so invoking it twice sends two separate buy requests.
     * Nothing here guards against repeats.
     */
    fun buyHostVip(map: HashMap<String, String>): LiveData<Resource<HostVipVO>> {
        return object : NetworkBoundResource<HostVipVO, BaseResult<HostVipVO>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<HostVipVO>>> {
                return apiService.buyHostVip(map)
            }
        }.asLiveData()
    }
}
