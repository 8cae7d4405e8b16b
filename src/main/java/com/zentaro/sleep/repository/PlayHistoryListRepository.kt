package com.zentaro.sleep.repository

import com.zentaro.sleep.db.dao.DBPlayHistoryDao
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import javax.inject.Inject

class PlayHistoryListRepository @Inject constructor(
    private val dao: DBPlayHistoryDao) {

    fun getPlayHistoryList() = dao.getPlayHistoryListLiveData()

    /**
     * Only the id of vo selects the row to delete, and its other fields are ignored.
     */
    suspend fun delete(vo: DBPlayHistoryVO) = dao.delete(vo.id)

    suspend fun allDelete() = dao.allDelete()
}
