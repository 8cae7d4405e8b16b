package com.zentaro.sleep.ui.mine.model

import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import com.zentaro.sleep.repository.MineRepository

@HiltViewModel
class MineViewModel @Inject constructor(
    val repository: MineRepository
) : ViewModel() {

    //查询用户信息
    private val userInfoParams = MutableLiveData<ArrayMap<String, String>>()

    /**
     * The repository runs only while userResult has an active observer. Calling
     * requestUserInfo again re-queries and replaces the earlier result.
     */
    val userResult = userInfoParams.switchMap { params ->
        repository.getUserInfo(params)
    }

    fun requestUserInfo(userId: String) {
        val params = ArrayMap<String, String>()
        params["userId"] = userId
        userInfoParams.value = params
    }
}
