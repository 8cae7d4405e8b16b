/*
 * Loads white noise categories on demand: requestWhiteNoise sets a trigger, and switchMap calls
 * the repository and makes whiteNoiseResult follow what it returns. The stored 1 carries no data;
 * setting it again still emits, so each call re-requests.
 */
package com.zentaro.sleep.ui.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.sleep.bean.vo.WhiteNoiseCategoryVO
import dagger.hilt.android.lifecycle.HiltViewModel
import com.zentaro.sleep.repository.HomeWhiteNoiseRepository
import com.zentaro.sleep.api.Resource
import javax.inject.Inject

@HiltViewModel
class HomeWhiteNoiseViewModel @Inject constructor(
    val repository: HomeWhiteNoiseRepository
) : ViewModel() {

    private val whiteNoiseTrigger = MutableLiveData<Int>()
    val whiteNoiseResult: LiveData<Resource<List<WhiteNoiseCategoryVO>>> = Transformations.switchMap(whiteNoiseTrigger) {
        repository.whiteNoiseCategory()
    }

    fun requestWhiteNoise() {
        whiteNoiseTrigger.value = 1
    }

}
