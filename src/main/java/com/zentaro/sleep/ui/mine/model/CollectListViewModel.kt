/*
 * Converts caller arguments into string parameter maps and feeds them into LiveData triggers,
 * which switchMap turns into repository calls whose results the UI observes through the public
 * result fields. Listing collected items page by page and uncollecting one are separate pipelines
 * that share no state.
 */
package com.zentaro.sleep.ui.mine.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.HashMap

import javax.inject.Inject

import com.zentaro.sleep.repository.CollectListRepository

@HiltViewModel
class CollectListViewModel @Inject constructor(
    val repository: CollectListRepository
) : ViewModel() {

    //查询收藏列表
    private val collectListParams = MutableLiveData<HashMap<String, String>>()

    val collectListResult = collectListParams.switchMap { params ->
        repository.collectListByUserId(params)
    }

    fun requestCollectList(userId: String, page: Int) {
        val params = HashMap<String, String>()
        params["uid"] = userId
        params["page"] = page.toString()
        // Page size is fixed at ten, so callers move through results only by changing page; for
        // example, page 3 sends page=3 and size=10.
        params["size"] = "10"
        collectListParams.value = params
    }

    //取消收藏
    private val unCollectParams = MutableLiveData<HashMap<String, String>>()

    val unCollectResult = unCollectParams.switchMap { params ->
        repository.unCollectAudio(params)
    }

    fun requestUnCollect(userId: String, audioId: String, audioType: String) {
        val params = HashMap<String, String>()
        params["uid"] = userId
        params["audioId"] = audioId
        params["audioType"] = audioType
        unCollectParams.value = params
    }
}
