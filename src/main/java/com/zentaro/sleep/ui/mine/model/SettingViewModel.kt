/*
 * Sends a request to cancel the user's account by posting a one-key parameter map to a trigger
 * LiveData, which switchMap maps onto the repository call exposed as accountCancelResult.
 */
package com.zentaro.sleep.ui.mine.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.HashMap

import javax.inject.Inject

import com.zentaro.sleep.repository.SettingRepository

@HiltViewModel
class SettingViewModel @Inject constructor(
    val repository: SettingRepository
) : ViewModel() {
    /**
     * 注销账号
     */
    private val accountCancelParams = MutableLiveData<HashMap<String, String>>()

    val accountCancelResult = accountCancelParams.switchMap { params ->
        repository.accountCancel(params)
    }

    fun requestAccountCancel(userId: String) {
        val params = HashMap<String, String>()
        params["userId"] = userId
        // Nothing runs until accountCancelResult is observed, because switchMap evaluates only for
        // an active result.
        accountCancelParams.value = params
    }
}
