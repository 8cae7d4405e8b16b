/*
 * Supplies the Dagger graph with one Room database, stored in the file "zm-db", and one instance
 * of each DAO taken from it; every DAO provider takes the database as its argument, so provideDb
 * runs before any DAO is handed out.
 */
package com.zentaro.sleep.db

import android.app.Application

import androidx.room.Room

import com.zentaro.sleep.db.dao.DBAudioVolumeDao
import com.zentaro.sleep.db.dao.DBEndAudioDao
import com.zentaro.sleep.db.dao.DBPlayHistoryDao
import com.zentaro.sleep.db.dao.DBSearchHistoryDao
import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DBModule {
    @Provides
    @Singleton
    fun provideDb(app: Application): AppRoomDataBase {
        return Room.databaseBuilder(app, AppRoomDataBase::class.java,"zm-db").run {
            // Changing AppRoomDataBase's version without adding a migration drops and recreates
            // every table, losing all stored rows instead of failing.
            fallbackToDestructiveMigration()//迁移失败时清空并重建数据库
            build()
        }
    }
    @Provides
    @Singleton
    fun provideDBWhiteNoiseAudioDao(db: AppRoomDataBase): DBWhiteNoiseAudioDao = db.dbWhiteNoiseAudioDao()

    @Provides
    @Singleton
    fun provideDBAudioVolumeDao(db: AppRoomDataBase): DBAudioVolumeDao = db.dbAudioVolumeDao()

    @Provides
    @Singleton
    fun provideDBPlayHistoryDao(db: AppRoomDataBase): DBPlayHistoryDao = db.dbPlayHistoryDao()

    @Provides
    @Singleton
    fun provideDBSearchHistoryDao(db: AppRoomDataBase): DBSearchHistoryDao = db.dbSearchHistoryDao()

    @Provides
    @Singleton
    fun provideDBEndAudioDao(db: AppRoomDataBase): DBEndAudioDao = db.dbEndAudioDao()
}
