/*
 * Connects the screens to MainRepository. User-info and app-update results come from request
 * LiveData that switchMap turns into repository calls, so a caller observes a result and then
 * posts a request. Local white-noise and play-history storage is reached through suspend functions
 * or through jobs launched in viewModelScope.
 */
package com.zentaro.sleep.ui.main.model

import android.util.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentaro.sleep.bean.result.AppUpdateResult
import com.zentaro.sleep.bean.result.UserResult
import com.zentaro.sleep.bean.vo.WhiteNoiseUpdateVO
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.repository.MainRepository

@HiltViewModel
class MainViewModel @Inject constructor(val repository: MainRepository) : ViewModel() {

    /**
     * Requested once when the view model is built, and every observer shares this one LiveData.
     */
    val whiteNoiseUpdates: LiveData<Resource<List<WhiteNoiseUpdateVO>>> = repository.whiteNoiseUpdate()

    private val userRequest = MutableLiveData<ArrayMap<String, String>>()
    /**
     * Each new map in userRequest makes switchMap drop the previous repository LiveData and follow
     * the one for the new params.
     */
    val userResult: LiveData<Resource<UserResult>> = Transformations.switchMap(userRequest) { queryUserInfo(it) }

    private val appUpdateRequest = MutableLiveData<HashMap<String, String>>()
    /**
     * Kept private and handed out by getAppUpdateResult; it switches the same way userResult does.
     */
    private val appUpdateResult: LiveData<Resource<AppUpdateResult>> =
        Transformations.switchMap(appUpdateRequest) { queryAppUpdate(it) }

    private fun queryAppUpdate(params: HashMap<String, String>): LiveData<Resource<AppUpdateResult>> {
        return repository.updateAppVersion(params)
    }

    private fun queryUserInfo(params: ArrayMap<String, String>): LiveData<Resource<UserResult>> {
        return repository.getUserInfo(params)
    }

    suspend fun updateWhiteNoiseVOs(vos: List<DBWhiteNoiseAudioVO>) {
        repository.batchInsert(vos)
    }

    suspend fun getLocalWhiteNoises(): List<DBWhiteNoiseAudioVO> =
        repository.getDownloadCompleteWhiteNoiseAudio()

    suspend fun getLastPlayHistory(): DBPlayHistoryVO? = repository.getLastPlayHistoryVO()

    /**
     * The returned Jobs let callers wait or cancel, and viewModelScope cancels them when the view
     * model is cleared.
     */
    fun deleteNotDownloadComplete(): Job = viewModelScope.launch { repository.deleteNotDownloadComplete() }

    fun getAppUpdateResult(): LiveData<Resource<AppUpdateResult>> {
        return appUpdateResult
    }

    fun requestUserInfo(userId: String) {
        val params = ArrayMap<String, String>()
        params["userId"] = userId
        // This must be set on the main thread, and each call posts a new map, so switchMap queries
        // again.
        userRequest.value = params
    }

    fun deleteWhiteNoiseVO(vo: DBWhiteNoiseAudioVO): Job = viewModelScope.launch {
        // Only the audioId reaches the repository.
        repository.deleteWhiteNoiseVO(vo.audioId)
    }

    fun insertWhiteNoiseVO(vo: DBWhiteNoiseAudioVO): Job = viewModelScope.launch {
        repository.insertWhiteNoiseVO(vo)
    }

    fun requestAppUpdate() {
        val params = HashMap<String, String>()
        params["device"] = "1"
        appUpdateRequest.value = params
    }
}
