/*
 * Stateless helpers for display and identification: one formats play counts, one reads the
 * distribution channel from manifest metadata, one parses colour strings with a fallback, and one
 * derives an MD5 key for a set of white noise tracks. No function depends on another or on any
 * stored state.
 */
package com.zentaro.sleep.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.util.Log

import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO

import java.math.BigDecimal

object UtilSleep {

    /**
     * int 类型转换成String类型，小于等于0显示0，小于10000直接显示，10000或以上以万为单位保留一位小数并加W+
     * @param number
     * @return String
     */
    fun intChange2Str(number: Int): String {
        // Zero and negative counts both show as "0".
        if (number <= 0) return "0"

        if (number < 10000) return number.toString()
        // 12345 becomes 1.2345, rounds half-up to 1.2 and shows as "1.2W+"; 99999 rounds to
        // "10.0W+".
        return BigDecimal(number.toDouble() / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "W+"
    }


    /**
     * 获取渠道名
     */
    fun getChannel(context: Context): String {
        val packageManager = context.packageManager
        var applicationInfo: ApplicationInfo? = null
        try {
            applicationInfo = packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            // A missing channel entry yields an empty string.
            return applicationInfo.metaData.getString("UMENG_CHANNEL") ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 字符串转颜色值
     */
    fun getImageColor(color: String?): Int {
        return try {
            // The input is expected without a leading '#', so "FF0000" parses to red; any string
            // parseColor rejects, null included, lands in the catch and gives the default colour.
            Color.parseColor("#" + (color ?: "#071628"))
        } catch (e: Exception) {
            Color.parseColor("#071628")
        }
    }

    /**
     * 获取需要记录的白噪音key
     * @return key
     */
    fun getWhiteNoiseAudioKey(data: MutableList<DBWhiteNoiseAudioVO>): String {
        // Ids are sorted before joining with '-', so the same mix gives the same key whatever
        // order the tracks were picked in; the joined string gets a "1@" prefix before hashing.
        val key = data.map { it.audioId }.sorted().joinToString("-")
        Log.d("aaa", "要记录的白噪音=======$key")
        //MD5
        return UtilMD5Encryption.getMd5Value("1@${key}")
    }

    fun recordLog(msg: String) {
    }
}
