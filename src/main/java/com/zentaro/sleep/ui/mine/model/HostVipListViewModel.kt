/*
 * Requests one page of host membership entries for a user by posting a parameter map to a trigger
 * LiveData, which switchMap maps onto the repository call exposed as hostVipListResult.
 */
package com.zentaro.sleep.ui.mine.model

import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import com.zentaro.sleep.repository.HostVipListRepository

@HiltViewModel
class HostVipListViewModel @Inject constructor(
    val repository: HostVipListRepository
) : ViewModel() {

    //会员权益主播列表
    private val hostVipListParams = MutableLiveData<ArrayMap<String, String>>()

    val hostVipListResult = hostVipListParams.switchMap { params ->
        repository.hostVipListByUserId(params)
    }

    fun requestHostVipList(userId: String, page: Int) {
        val params = ArrayMap<String, String>()
        params["userId"] = userId
        params["page"] = page.toString()
        params["size"] = "10"
        // Assigning value must happen on the main thread, and each new map replaces the previous
        // request's source.
        hostVipListParams.value = params
    }
}
