/*
 * Turns two screen actions into repository calls: a VIP list lookup by id and a host VIP purchase.
 * Each public method only sets a trigger, and switchMap then calls the repository and makes the
 * result LiveData follow the source that call returns, replacing the previous one. Nothing reaches
 * the repository until a result is observed.
 */
package com.zentaro.sleep.ui.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.sleep.bean.vo.HostVipVO
import com.zentaro.sleep.bean.vo.VipListVO
import dagger.hilt.android.lifecycle.HiltViewModel
import com.zentaro.sleep.repository.HostDetailsVipListRepository as BuyHostVipRepository
import com.zentaro.sleep.api.Resource
import javax.inject.Inject

@HiltViewModel
class BuyHostVIpViewModel @Inject constructor(
    val repository: BuyHostVipRepository
) : ViewModel() {

    private val vipListId = MutableLiveData<Int>()
    val vipListResult: LiveData<Resource<List<VipListVO>>> = Transformations.switchMap(vipListId) {
        repository.hostDetailsVipList(it)
    }

    private val buyHostVipRequest = MutableLiveData<HashMap<String, String>>()
    val buyHostVipResult: LiveData<Resource<HostVipVO>> = Transformations.switchMap(buyHostVipRequest) {
        repository.buyHostVip(it)
    }

    fun hostDetailsVipList(i: Int) {
        vipListId.value = i
    }

    fun buyHostVip(vipId: String, hostId: String, userId: String) {
        val request = HashMap<String, String>()
        request["vipId"] = vipId
        request["hostId"] = hostId
        request["userId"] = userId
        // device is always "1"; the other three keys carry the arguments unchanged.
        request["device"] = "1"
        buyHostVipRequest.value = request
    }
}
