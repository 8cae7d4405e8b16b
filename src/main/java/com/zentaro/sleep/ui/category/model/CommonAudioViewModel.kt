/*
 * Exposes the common audio list for one category. categoryCommonAudioList posts the id to a
 * trigger, and switchMap swaps the observed LiveData to a new repository query for that id.
 * Nothing loads before the first call.
 */
package com.zentaro.sleep.ui.category.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.api.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.zentaro.sleep.repository.CommonAudioRepository

@HiltViewModel
class CommonAudioViewModel @Inject constructor(val repository: CommonAudioRepository) :
    ViewModel() {

    private val trigger = MutableLiveData<Int>()
    val categoryCommonAudioListResult: LiveData<Resource<List<DBAudioVO>>> = Transformations.switchMap(trigger) {
        repository.categoryCommonAudioList(it)
    }

    fun categoryCommonAudioList(categoryId: Int){
        trigger.value = categoryId
    }
}
