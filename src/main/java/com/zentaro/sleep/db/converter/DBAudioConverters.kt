/*
 * Stores a DBAudioVO in one text column as Gson JSON and reads it back, passing null through
 * unchanged in both directions.
 */
package com.zentaro.sleep.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.zentaro.sleep.db.vo.DBAudioVO

internal class DBAudioConverters{
    @TypeConverter
    fun objectToString(commonAudio: DBAudioVO?): String? {
        return if (commonAudio == null) null else Gson().toJson(commonAudio)
    }

    @TypeConverter
    fun stringToObject(playList: String?): DBAudioVO? {
        return if (playList == null) null else Gson().fromJson(
            playList, DBAudioVO::class.java
        )
    }
}
