package com.zentaro.sleep.ui.category.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.sleep.db.vo.DBAudioVO
import common.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.CommonAudioRepository

@HiltViewModel
class CommonAudioViewModel @Inject constructor(val repository: CommonAudioRepository) :
    ViewModel() {

    private val trigger = MutableLiveData<Int>()
    /**
     * Each categoryId set here replaces the previous repository source. Sending the same id twice
     * loads twice.
     */
    val audioList: LiveData<Resource<List<DBAudioVO>>> = Transformations.switchMap(trigger) {
        repository.getCommonAudioList(it)
    }

    /**
     * Must be called on the main thread, since it uses setValue.
     */
    fun requestAudioList(categoryId: Int){
        trigger.value = categoryId
    }
}
