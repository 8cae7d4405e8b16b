/*
 * Backs a search screen: requestSearch sends a key through a switchMap trigger to the repository,
 * while saved history is read and written directly. searchHistory is fetched once when the
 * ViewModel is built. The save and clear methods run in viewModelScope, so they are cancelled when
 * the ViewModel is cleared, and they return their Job so callers can wait for or cancel them.
 */
package com.zentaro.sleep.ui.home.model

import android.util.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentaro.sleep.bean.vo.SearchHostVO
import com.zentaro.sleep.db.vo.DBSearchHistoryVO
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.zentaro.sleep.repository.SearchRepository
import com.zentaro.sleep.api.Resource
import javax.inject.Inject

@HiltViewModel
class SearchViewModel @Inject constructor(
    val repository: SearchRepository
) : ViewModel() {

    private val searchKeyTrigger = MutableLiveData<ArrayMap<String, String>>()
    val searchResult: LiveData<Resource<List<SearchHostVO>>> = Transformations.switchMap(searchKeyTrigger) {
        repository.searchHost(it)
    }

    val searchHistory: LiveData<List<DBSearchHistoryVO>> = repository.getSearchHistoryList()

    fun saveSearchHistory(vo: DBSearchHistoryVO): Job = viewModelScope.launch {
        repository.save(vo)
    }

    fun clearAllHistory(): Job = viewModelScope.launch {
        repository.allSearchHistoryDelete()
    }

    fun requestSearch(searchKey: String) {
        val request = ArrayMap<String, String>()
        // Repeating the same key still emits, so the search runs again.
        request["searchKey"] = searchKey
        searchKeyTrigger.value = request
    }

}
