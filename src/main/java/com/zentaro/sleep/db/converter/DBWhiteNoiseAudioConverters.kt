/*
 * Stores a list of DBWhiteNoiseAudioVO in one text column as Gson JSON and parses it back with the
 * list's full generic type.
 */
package com.zentaro.sleep.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO

internal class DBWhiteNoiseAudioConverters {
    @TypeConverter
    fun objectToString(whiteNoiseAudioList: List<DBWhiteNoiseAudioVO?>?): String? {
        // An empty list is written as null, so it reads back as null rather than as an empty list.
        return if (whiteNoiseAudioList == null || whiteNoiseAudioList.isEmpty()) null else Gson().toJson(whiteNoiseAudioList)
    }

    @TypeConverter
    fun stringToObject(whiteNoiseAudioList: String?): List<DBWhiteNoiseAudioVO?>? {
        return if (whiteNoiseAudioList == null) null else {
            val listType = object : TypeToken<List<DBWhiteNoiseAudioVO?>?>() {}.type
            Gson().fromJson(whiteNoiseAudioList, listType)
        }
    }
}
