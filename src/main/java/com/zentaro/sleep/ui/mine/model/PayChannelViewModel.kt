/*
 * Prepares payment requests for a host membership item through two parallel pipelines, one per
 * payment channel, each a trigger LiveData mapped by switchMap onto the matching repository call.
 * Both send the same two keys, hostVipId and uid, so they differ only in which repository method
 * receives the map and which result field reports back.
 */
package com.zentaro.sleep.ui.mine.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.HashMap

import javax.inject.Inject

import com.zentaro.sleep.repository.PayChannelRepository as PayRepository

@HiltViewModel
class PayChannelViewModel @Inject constructor(
    val repository: PayRepository
) : ViewModel() {

    //微信支付
    private val wxPayParams = MutableLiveData<HashMap<String, String>>()

    val appWxPayResult = wxPayParams.switchMap { params ->
        repository.appWxPay(params)
    }

    /**
     * 微信支付
     * @param hostVipId 会员权益ID
     */
    fun appWxPay(hostVipId: Int, uid: String) {
        val params = HashMap<String, String>()
        params["hostVipId"] = hostVipId.toString()
        params["uid"] = uid
        // The repository runs only while appWxPayResult has an active observer, and a repeated
        // call replaces the earlier pending result.
        wxPayParams.value = params
    }

    //支付宝支付
    private val aliPayParams = MutableLiveData<HashMap<String, String>>()

    val appAliPayResult = aliPayParams.switchMap { params ->
        repository.appAliPay(params)
    }

    /**
     * 支付宝支付
     * @param hostVipId 会员权益ID
     */
    fun appAliPay(hostVipId: Int, uid: String) {
        val params = HashMap<String, String>()
        params["hostVipId"] = hostVipId.toString()
        params["uid"] = uid
        aliPayParams.value = params
    }
}
