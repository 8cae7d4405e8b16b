/*
 * Stores end audio rows and fetches one by both endAudioId and createDate, so a row with another
 * createDate is not matched.
 */
package com.zentaro.sleep.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zentaro.sleep.db.vo.DBEndAudio

/**
 *  音频结束语
 *
 */
@Dao
interface DBEndAudioDao{
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vo:DBEndAudio)

    @Query("select * from DBEndAudio where endAudioId=:endAudioId and createDate=:createDate")
    suspend fun getDBEndAudioById(endAudioId:Int,createDate:Int): DBEndAudio
}
