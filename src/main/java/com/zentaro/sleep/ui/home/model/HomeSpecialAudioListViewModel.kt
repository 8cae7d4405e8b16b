/*
 * Loads the audio list of one special on request. requestSpecialAudios stores the id, and
 * switchMap calls the repository with it, so specialAudioResult follows the newest request. The id
 * must be set on the main thread and takes effect once the result is observed.
 */
package com.zentaro.sleep.ui.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.sleep.db.vo.DBAudioVO
import dagger.hilt.android.lifecycle.HiltViewModel
import com.zentaro.sleep.repository.HomeSpecialAudioListRepository
import com.zentaro.sleep.api.Resource
import javax.inject.Inject

@HiltViewModel
class HomeSpecialAudioListViewModel @Inject constructor(
    val repository: HomeSpecialAudioListRepository
) : ViewModel() {

    private val specialId = MutableLiveData<Int>()
    val specialAudioResult: LiveData<Resource<List<DBAudioVO>>> = Transformations.switchMap(specialId) {
        repository.homeSpecialAudioList(it)
    }

    fun requestSpecialAudios(id: Int) {
        specialId.value = id
    }
}
