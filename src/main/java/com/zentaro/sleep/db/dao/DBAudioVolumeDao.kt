/*
 * Reads and writes stored volume rows keyed by audioId and type; the white-noise queries read only
 * type 2 rows and keep the highest volume per audioId.
 */
package com.zentaro.sleep.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zentaro.sleep.db.vo.DBAudioVolumeVO

@Dao
interface DBAudioVolumeDao{

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vo:DBAudioVolumeVO)

    @Query("select * from DBAudioVolumeVO where audioId=:audioId and type=:audioType")
    suspend fun getAudioVolumeVO(audioId:String,audioType:Int): DBAudioVolumeVO

    @Query("select * from DBAudioVolumeVO")
    suspend fun getAllAudioVolumeList(): List<DBAudioVolumeVO>

    /**
     * Only volume and audioId are selected, so other fields of each returned object keep their
     * defaults; e.g. rows (audioId 5, volume 30) and (audioId 5, volume 80) yield one object with
     * audioId 5 and volume 80.
     */
    @Query("select max(volume) as volume, audioId from DBAudioVolumeVO where type=2 and audioId in (:audioIds) group by audioId")
    suspend fun getWhiteNoiseVolumeListByAudioIds(audioIds:List<Int>): List<DBAudioVolumeVO>

    @Query("select max(volume) as volume, audioId from DBAudioVolumeVO where type=2 group by audioId")
    fun getWhiteNoiseVolumeListLiveData(): LiveData<List<DBAudioVolumeVO>>

    @Query("SELECT * FROM DBAudioVolumeVO where  type=1 and audioId=:audioId")
    suspend fun getCommonAudioVolumeByAudioId(audioId:Int): DBAudioVolumeVO
}
