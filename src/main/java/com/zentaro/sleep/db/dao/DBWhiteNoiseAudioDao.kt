/*
 * Tracks white noise audio rows by status, where status 3 marks a completed download; reads all
 * rows as LiveData or only completed ones, and deletes rows by row id, by audioId, or every row
 * not yet complete.
 */
package com.zentaro.sleep.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO

@Dao
interface DBWhiteNoiseAudioDao {

    @Query("select * from DBWhiteNoiseAudioVO")
    fun getDownloadWhiteNoiseAudioListLiveData(): LiveData<List<DBWhiteNoiseAudioVO>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vo:DBWhiteNoiseAudioVO)

    @Query("delete from DBWhiteNoiseAudioVO where id=:id")
    suspend fun delete(id:Int)

    /**
     * If several rows share the audioId, only one is returned; null means none is stored.
     */
    @Query("select * from DBWhiteNoiseAudioVO where audioId=:audioId")
    suspend fun getWhiteNoiseAudioVOByAudioId(audioId:Int):DBWhiteNoiseAudioVO?

    @Query("select * from DBWhiteNoiseAudioVO where status=3")
    suspend fun getDownloadCompleteWhiteNoiseAudio():List<DBWhiteNoiseAudioVO>

    /**
     * Removes every row whose status is not 3, keeping only finished downloads.
     */
    @Query("delete from DBWhiteNoiseAudioVO where status!=3")
    suspend fun deleteNotDownloadComplete()

    /**通过音频id查询*/
    @Query("select  * from DBWhiteNoiseAudioVO  where audioId in (:audioIds)")
    suspend fun getWhiteNoiseAudioVOByAudioIds(audioIds:List<Int>):List<DBWhiteNoiseAudioVO>

    /**通过音频id查询下载完成的音频列表*/
    @Query("select  * from DBWhiteNoiseAudioVO  where audioId in (:audioIds) and status=3" )
    suspend fun getDownloadCompleteWhiteNoiseAudioByAudioIds(audioIds:List<Int>): List<DBWhiteNoiseAudioVO>

    /**
     * A row that conflicts on a key replaces the stored one, so a batch can refresh existing
     * entries.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun batchInsert(list:List<DBWhiteNoiseAudioVO>)

    @Query("delete from DBWhiteNoiseAudioVO where audioId in (:audioIds)")
    suspend fun deleteDownloadWhiteNoiseByAudioIds(audioIds:List<String>)
}
