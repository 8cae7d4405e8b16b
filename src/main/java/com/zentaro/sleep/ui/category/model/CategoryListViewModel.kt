package com.zentaro.sleep.ui.category.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zentaro.sleep.bean.vo.CategoryVO
import com.zentaro.sleep.api.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.zentaro.sleep.repository.CategoryListRepository

@HiltViewModel
class CategoryListViewModel @Inject constructor(
    val repository: CategoryListRepository
) : ViewModel() {

    private val trigger = MutableLiveData<Int>()

    /**
     * Nothing loads until category() is called. Each trigger value drops the previous repository
     * source and queries again.
     */
    val categoryListResult: LiveData<Resource<List<CategoryVO>>> = Transformations.switchMap(trigger) {
        repository.category()
    }

    fun category() {
        // setValue must run on the main thread. Setting 1 again still reloads, because switchMap
        // reacts to every set.
        trigger.value = 1
    }
}
