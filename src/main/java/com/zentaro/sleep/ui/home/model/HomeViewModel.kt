/*
 * Drives two independent home screen loads, the main home data and the daily radio info. Each has
 * its own trigger and switchMap, so refreshing one never re-requests the other.
 */
package com.zentaro.sleep.ui.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.sleep.bean.result.EveryDayRadioResult
import com.zentaro.sleep.bean.result.HomeResult
import dagger.hilt.android.lifecycle.HiltViewModel
import com.zentaro.sleep.repository.HomeRepository
import com.zentaro.sleep.api.Resource
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor(
    val repository: HomeRepository
) : ViewModel() {

    private val homeTrigger = MutableLiveData<Int>()
    /**
     * The lambda ignores the trigger value 1. LiveData emits on every set, even when the value is
     * unchanged, so each home() call makes a new repository call and homeResult switches to its
     * source.
     */
    val homeResult: LiveData<Resource<HomeResult>> = Transformations.switchMap(homeTrigger) {
        repository.home()
    }

    private val everyDayRadioTrigger = MutableLiveData<Int>()
    val everyDayRadioResult: LiveData<Resource<EveryDayRadioResult>> = Transformations.switchMap(everyDayRadioTrigger) {
        repository.everyDayRadioInfo()
    }

    fun home() {
        homeTrigger.value = 1
    }

    fun requestEveryDayRadio() {
        everyDayRadioTrigger.value = 1
    }

}
