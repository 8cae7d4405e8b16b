/*
 * Loads the white-noise category list by wrapping apiService.whiteNoiseCategory in a
 * NetworkBoundResource on the injected AppExecutors. It returns LiveData of Resource holding
 * WhiteNoiseCategoryVO items.
 */
package com.zentaro.sleep.repository

import androidx.lifecycle.LiveData
import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiResponse
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.bean.vo.WhiteNoiseCategoryVO
import javax.inject.Inject

class HomeWhiteNoiseRepository @Inject constructor(private val appExecutors: AppExecutors, private val apiService: ApiService) {

    fun whiteNoiseCategory(): LiveData<Resource<List<WhiteNoiseCategoryVO>>> {
        // The first type argument is the list the UI receives. The second is the BaseResult
        // envelope that the API response carries around that same list.
        return object : NetworkBoundResource<List<WhiteNoiseCategoryVO>, BaseResult<List<WhiteNoiseCategoryVO>>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<List<WhiteNoiseCategoryVO>>>> {
                return apiService.whiteNoiseCategory()
            }
        }.asLiveData()
    }
}
