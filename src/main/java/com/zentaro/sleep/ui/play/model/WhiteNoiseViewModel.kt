/*
 * Loads white noise categories on demand: each call posts to the trigger, and switchMap swaps in a
 * new repository request.
 */
package com.zentaro.sleep.ui.play.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.sleep.bean.vo.WhiteNoiseCategoryVO
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.repository.HomeWhiteNoiseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WhiteNoiseViewModel @Inject constructor(val repository: HomeWhiteNoiseRepository) : ViewModel() {

    private val trigger = MutableLiveData<Int>()

    val whiteNoiseCategoryResult: LiveData<Resource<List<WhiteNoiseCategoryVO>>> = Transformations.switchMap(trigger) {
        repository.whiteNoiseCategory()
    }

    fun whiteNoiseCategory() {
        // The number is never read; setValue emits even for an equal value, so every call fetches
        // again.
        this.trigger.value = 1
    }

}
