/*
 * Builds an ACTION_SET_ALARM intent labelled with the app name and starts it from a plain Context.
 */
package com.zentaro.sleep.service.alarm

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.AlarmClock
import android.util.Log

/**
 * Sets a wake-up alarm: opens the system clock's new-alarm screen.
 */
class AlarmComponent(private val context: Context) {

    fun setAlarm() {
        val intent = Intent(AlarmClock.ACTION_SET_ALARM)
        intent.putExtra(AlarmClock.EXTRA_MESSAGE, context.getString(com.zentaro.sleep.R.string.app_name))
        // NEW_TASK lets the activity start from a non-Activity context such as an application or
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.d("aaa", "没有闹钟应用")
        }
    }
}
