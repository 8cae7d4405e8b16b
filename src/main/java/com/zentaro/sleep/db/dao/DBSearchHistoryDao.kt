/*
 * Keeps search history, where insert reuses the row of an already stored key instead of adding
 * another, doing the lookup and the write inside one transaction.
 */
package com.zentaro.sleep.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.zentaro.sleep.db.vo.DBSearchHistoryVO

/**
 * 搜索历史
 *
 */
@Dao
interface DBSearchHistoryDao {

    @Query("select * from DBSearchHistoryVO")
    suspend fun getSearchHistoryList(): List<DBSearchHistoryVO>

    @Query("select * from DBSearchHistoryVO")
    fun getSearchHistoryListLiveData(): LiveData<List<DBSearchHistoryVO>>

    @Query("delete from DBSearchHistoryVO")
    suspend fun allSearchHistoryDelete()

    @Query("select * from DBSearchHistoryVO where searchKey=:searchKey")
    fun getSearchHistoryBySearchKey(searchKey: String): List<DBSearchHistoryVO>?

    /** 已有相同关键字时更新该记录，否则新增 */
    @Transaction
    suspend fun insert(vo:DBSearchHistoryVO) {
        val list=getSearchHistoryBySearchKey(vo.searchKey)
        if(!list.isNullOrEmpty()){
            // @Update matches by primary key, so copying the existing id makes the write overwrite
            // that row; if several rows share the key, only the first returned one is updated.
            vo.id=list[0].id
            update(vo)
        }else{
            save(vo)
        }
    }
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(vo: DBSearchHistoryVO)


    @Update
    fun update(vo: DBSearchHistoryVO)


    /**
     * Skips insert's key lookup and writes the row as given.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSearchHistoryVO(vo: DBSearchHistoryVO)
}
