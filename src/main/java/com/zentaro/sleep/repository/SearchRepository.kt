/*
 * Combines a network host search with a local search history. Search results come back as LiveData
 * through NetworkBoundResource, while saving and clearing history are suspend DAO calls.
 */
package com.zentaro.sleep.repository

import android.util.ArrayMap
import com.zentaro.sleep.bean.BaseResult
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.api.NetworkBoundResource
import com.zentaro.sleep.bean.vo.SearchHostVO
import com.zentaro.sleep.db.dao.DBSearchHistoryDao
import com.zentaro.sleep.db.vo.DBSearchHistoryVO
import javax.inject.Inject

class SearchRepository@Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService,
    private val dao: DBSearchHistoryDao) {

    fun searchHost(map: ArrayMap<String, String>) = object :
        NetworkBoundResource<List<SearchHostVO>, BaseResult<List<SearchHostVO>>>(appExecutors) {
        override fun createCall() = apiService.searchHost(map)
    }.asLiveData()

    suspend fun save(vo: DBSearchHistoryVO) = dao.insert(vo)

    /**
     * Unlike the other DAO calls here, this is not a suspend function, and the DAO's result is
     * returned to the caller as is.
     */
    fun getSearchHistoryList() = dao.getSearchHistoryListLiveData()

    suspend fun allSearchHistoryDelete() = dao.allSearchHistoryDelete()
}
