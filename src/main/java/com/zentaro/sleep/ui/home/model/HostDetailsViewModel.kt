/*
 * Backs a host details screen with five independent request and result pairs: details, the host's
 * audio list, the user's VIP status for that host, and following or unfollowing the host. Each
 * request method builds a fresh string map of parameters and sets it on its trigger. switchMap
 * passes that map to the matching repository call, and the result LiveData follows the returned
 * source, replacing any earlier one. Triggers must be set on the main thread, and a call reaches
 * the repository only once its result is observed.
 */
package com.zentaro.sleep.ui.home.model

import android.text.TextUtils
import android.util.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.sleep.bean.result.HostAudioListResult
import com.zentaro.sleep.bean.result.HostDetailsResult
import dagger.hilt.android.lifecycle.HiltViewModel
import com.zentaro.sleep.repository.HostDetailsRepository
import com.zentaro.sleep.api.Resource
import javax.inject.Inject

@HiltViewModel
class HostDetailsViewModel @Inject constructor(
    val repository: HostDetailsRepository
) : ViewModel() {

    private val hostDetailsRequest = MutableLiveData<HashMap<String, String>>()
    val hostDetailsResult: LiveData<Resource<HostDetailsResult>> = Transformations.switchMap(hostDetailsRequest) {
        repository.hostDetails(it)
    }

    private val hostAudioListRequest = MutableLiveData<ArrayMap<String, String>>()
    val hostAudioListResult: LiveData<Resource<HostAudioListResult>> = Transformations.switchMap(hostAudioListRequest) {
        repository.hostAudioList(it)
    }

    private val userVipStatusRequest = MutableLiveData<ArrayMap<String, String>>()
    val userVipStatusResult: LiveData<Resource<Boolean>> = Transformations.switchMap(userVipStatusRequest) {
        repository.userVipStatusByHostId(it)
    }


    private val focusHostRequest = MutableLiveData<ArrayMap<String, String>>()
    val focusHostResult: LiveData<Resource<Any>> = Transformations.switchMap(focusHostRequest) {
        repository.focusHost(it)
    }


    private val cancelFocusRequest = MutableLiveData<ArrayMap<String, String>>()
    val cancelFocusResult: LiveData<Resource<Any>> = Transformations.switchMap(cancelFocusRequest) {
        repository.cancelFocusHost(it)
    }


    /**
     * uid is left out when null. hostId is sent as its decimal string, for example 42 becomes
     * "42".
     */
    fun requestHostDetails(hostId: Int, uid: String?) {
        val request = HashMap<String, String>()
        uid?.let { request["uid"] = it }
        request["hostId"] = "$hostId"
        hostDetailsRequest.value = request
    }

    fun requestHostAudioList(hostId: Int, userId: String?, sortType: Int) {
        val request = ArrayMap<String, String>()
        // empty ids and "-1" are not sent as a user id
        if (!TextUtils.isEmpty(userId) && userId != "-1") {
            // TextUtils.isEmpty treats null as empty, so the !! is reached only with a non-null,
            // non-empty value; for example null, "" and "-1" all send only hostId and sortType.
            request["userId"] = userId!!
        }
        request["hostId"] = "$hostId"
        request["sortType"] = "$sortType"
        hostAudioListRequest.value = request
    }


    fun requestUserVipStatus(i: Int, userId: String) {
        val request = ArrayMap<String, String>()
        // The VIP status request names the user key uid, unlike the audio list and follow
        // requests, which use userId.
        request["uid"] = userId
        request["hostId"] = "$i"
        userVipStatusRequest.value = request
    }


    fun requestFocusHost(hostId: Int, userId: String) {
        val request = ArrayMap<String, String>()
        request["userId"] = userId
        request["hostId"] = "$hostId"
        focusHostRequest.value = request
    }

    fun requestCancelFocus(hostId: Int, userId: String) {
        val request = ArrayMap<String, String>()
        request["userId"] = userId
        request["hostId"] = "$hostId"
        // Follow and unfollow send the same two keys and differ only in which trigger, and so
        // which repository call, receives them.
        cancelFocusRequest.value = request
    }

}
