/*
 * Keeps play history rows where the highest id marks the newest entry, and the lookups by audio
 * key return only the newest matching row.
 */
package com.zentaro.sleep.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zentaro.sleep.db.vo.DBPlayHistoryVO

/**
 *  播放历史
 *
 */
@Dao
interface DBPlayHistoryDao {

    @Query("select * from DBPlayHistoryVO")
    suspend fun getPlayHistoryList(): List<DBPlayHistoryVO>

    /**
     * Returns null when the table is empty, since the subquery's max(id) is then null.
     */
    @Query("select * from DBPlayHistoryVO where id=(select max(id) from DBPlayHistoryVO)")
    suspend fun getLastPlayHistoryVO(): DBPlayHistoryVO?

    @Query("select * from DBPlayHistoryVO")
    fun getPlayHistoryListLiveData(): LiveData<List<DBPlayHistoryVO>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun savePlayHistoryVO(vo: DBPlayHistoryVO)

    @Query("delete from DBPlayHistoryVO")
    suspend fun allDelete()

    /**
     * A type 2 row matches when the key sits in either audioId1 or audioId2.
     */
    @Query("select * from DBPlayHistoryVO where ((audioId1=:audioKey and type=2) or (audioId2=:audioKey and type=2)) order by id desc limit 1")
    suspend fun getWhiteNoisePlayHistoryVO(audioKey: String): DBPlayHistoryVO?

    @Query("select * from DBPlayHistoryVO where audioId1=:audioKey and type=1 order by id desc limit 1")
    suspend fun getCommonAudioPlayHistoryVO(audioKey: String): DBPlayHistoryVO?

    @Query("delete from DBPlayHistoryVO where id=:id")
    suspend fun delete(id:Int)
}
