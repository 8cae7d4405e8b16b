/*
 * Bound service that takes commands through a Messenger backed by a main-looper Handler. A client
 * first sends MSG_REGISTER_CLIENT with replyTo set. The service keeps that Messenger and answers
 * with a message whose what is 1. MSG_SET_ALARM asks the lazily created AlarmComponent to set the
 * alarm.
 */
package com.zentaro.sleep.service.alarm

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.util.Log

class AlarmService : Service() {

    private var serviceMessenger: Messenger? = null
    private var clientMessenger: Messenger? = null

    /**
     * Built on the first MSG_SET_ALARM, not when the service starts.
     */
    private val component = lazy {
        AlarmComponent(this)
    }

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_REGISTER_CLIENT -> {
                    clientMessenger = msg.replyTo
                    val message = Message.obtain()
                    message.what = 1
                    clientMessenger?.send(message)
                }
                MSG_SET_ALARM -> {
                    Log.d("aaa", "设置闹钟")
                    component.value.setAlarm()
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        serviceMessenger = Messenger(handler)
        return serviceMessenger?.binder
    }

    companion object {
        //闹钟的消息
        //客户注册消息
        const val MSG_REGISTER_CLIENT = 1

        //设置闹钟消息
        const val MSG_SET_ALARM = 2


    }
}
