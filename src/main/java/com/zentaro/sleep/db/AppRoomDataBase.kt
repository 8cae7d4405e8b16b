/*
 * Defines the Room database over five entity tables at schema version 1, with converters that
 * store a DBAudioVO or a list of DBWhiteNoiseAudioVO as JSON text; Room generates the subclass,
 * and each abstract accessor returns that table's DAO.
 */
package com.zentaro.sleep.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.zentaro.sleep.db.converter.DBAudioConverters
import com.zentaro.sleep.db.converter.DBWhiteNoiseAudioConverters
import com.zentaro.sleep.db.dao.DBAudioVolumeDao
import com.zentaro.sleep.db.dao.DBEndAudioDao
import com.zentaro.sleep.db.dao.DBPlayHistoryDao
import com.zentaro.sleep.db.dao.DBSearchHistoryDao
import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao
import com.zentaro.sleep.db.vo.DBAudioVolumeVO
import com.zentaro.sleep.db.vo.DBEndAudio
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.db.vo.DBSearchHistoryVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO

/**
 *  房间数据库
 *
 */
@Database(entities = [DBWhiteNoiseAudioVO::class, DBAudioVolumeVO::class,DBPlayHistoryVO::class
    ,DBSearchHistoryVO::class,DBEndAudio::class], version = 1)
/**
 * Listing both converter classes lets entity fields of those types map to one text column.
 */
@TypeConverters( DBWhiteNoiseAudioConverters::class, DBAudioConverters::class)
abstract class AppRoomDataBase : RoomDatabase(){
    /**
     * DBModule calls each accessor through its singleton providers, so the app shares one DAO per
     * table.
     */
    abstract fun dbWhiteNoiseAudioDao(): DBWhiteNoiseAudioDao
    abstract fun dbAudioVolumeDao(): DBAudioVolumeDao
    abstract fun dbPlayHistoryDao(): DBPlayHistoryDao
    abstract fun dbSearchHistoryDao(): DBSearchHistoryDao
    abstract fun dbEndAudioDao(): DBEndAudioDao
}
