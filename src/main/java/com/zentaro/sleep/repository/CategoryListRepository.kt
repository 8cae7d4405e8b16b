/*
 * Exposes the category list to observers: category() wraps the apiService.category() call in a
 * NetworkBoundResource running on the injected AppExecutors and returns its LiveData of Resource
 * for the UI to watch.
 */
package com.zentaro.sleep.repository

import androidx.lifecycle.LiveData
import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiResponse
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.bean.vo.CategoryVO
import javax.inject.Inject

class CategoryListRepository @Inject constructor(private val appExecutors: AppExecutors, private val apiService: ApiService) {

    fun category(): LiveData<Resource<List<CategoryVO>>> {
        // The first type argument is the payload subscribers receive inside Resource. The second
        // is the BaseResult envelope that createCall's ApiResponse carries.
        return object : NetworkBoundResource<List<CategoryVO>, BaseResult<List<CategoryVO>>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BaseResult<List<CategoryVO>>>> {
                return apiService.category()
            }
        }.asLiveData()
    }
}
