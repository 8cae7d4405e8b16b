/*
 * Collects login arguments into a HashMap, leaving out each nullable argument that is null, and
 * posts the map to a trigger LiveData that switchMap maps onto the repository's login call. The UI
 * reads the outcome from loginResult, which follows only the most recent requestLogin call.
 */
package com.zentaro.sleep.ui.mine.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.HashMap

import javax.inject.Inject

import com.zentaro.sleep.repository.LoginRepository

@HiltViewModel
class LoginViewModel @Inject constructor(
    val repository: LoginRepository
) : ViewModel() {

    private val loginParams = MutableLiveData<HashMap<String, String>>()

    val loginResult = loginParams.switchMap { params ->
        repository.login(params)
    }

    /**
     * 用户登录
     */
    fun requestLogin(
        type: Int,
        uuid: String?,
        openId: String?,
        name: String?,
        headImg: String?,
        gender: String?
    ) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        uuid?.let {
            params["uuid"] = it
        }
        openId?.let {
            params["openid"] = it
        }
        name?.let {
            params["name"] = it
        }
        headImg?.let {
            params["image"] = it
        }
        // Gender becomes a code: exactly "男" gives sex=1, any other non-null text gives sex=2, and
        // null sends no sex key.
        gender?.let {
            if (it == "男") {
                params["sex"] = "1"
            } else {
                params["sex"] = "2"
            }
        }
        loginParams.value = params
    }
}
