package com.zentaro.sleep.api

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zentaro.sleep.bean.BaseResult

/**
 * Loads one server call into a `LiveData<Resource>`: LOADING first, then SUCCESS with the
 * envelope's data when its code is 0, FAIL with the server's message for any other code, or ERROR
 * when the call itself fails. Subclasses supply only [createCall].
 */
abstract class NetworkBoundResource<ResultType, RequestType : BaseResult<ResultType>>(appExecutors: AppExecutors) {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        // LiveData values may only be set on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) fetchFromNetwork()
        else appExecutors.mainThread().execute { fetchFromNetwork() }
    }

    private fun fetchFromNetwork() {
        result.value = Resource.loading()
        val apiResponse = createCall()
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            result.value = when (response) {
                is ApiSuccessResponse ->
                    if (response.body.code == 0) Resource.success(response.body.data)
                    else Resource.fail(response.body.message)
                is ApiErrorResponse -> Resource.error(response.errorMessage)
            }
        }
    }

    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    fun asLiveData(): LiveData<Resource<ResultType>> = result
}
