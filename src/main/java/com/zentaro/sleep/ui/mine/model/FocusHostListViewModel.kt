/*
 * Builds ArrayMap parameter sets for loading followed hosts page by page and for cancelling a
 * follow, and publishes each set through its own MutableLiveData trigger. switchMap swaps in the
 * repository's LiveData for the newest trigger value, so a result field reports only the latest
 * request, and the repository is called only while that field is observed.
 */
package com.zentaro.sleep.ui.mine.model

import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import com.zentaro.sleep.repository.FocusHostListRepository

@HiltViewModel
class FocusHostListViewModel @Inject constructor(
    val repository: FocusHostListRepository
) : ViewModel() {

    //查询关注主播列表
    private val focusHostListParams = MutableLiveData<ArrayMap<String, String>>()

    val focusHostListResult = focusHostListParams.switchMap { params ->
        repository.focusHostListByUserId(params)
    }

    fun requestFocusHostList(userId: String, page: Int) {
        val params = ArrayMap<String, String>()
        params["userId"] = userId
        params["page"] = page.toString()
        params["size"] = "10"
        focusHostListParams.value = params
    }

    //取消关注主播
    private val cancelFocusParams = MutableLiveData<ArrayMap<String, String>>()

    val cancelFocusResult = cancelFocusParams.switchMap { params ->
        repository.cancelFocusHost(params)
    }

    fun requestCancelFocus(hostId: Int, userId: String) {
        val params = ArrayMap<String, String>()
        params["userId"] = userId
        // The Int host id is sent as its decimal string, so 42 becomes "42".
        params["hostId"] = hostId.toString()
        cancelFocusParams.value = params
    }
}
