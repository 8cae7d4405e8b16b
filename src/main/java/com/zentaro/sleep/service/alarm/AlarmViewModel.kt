/*
 * Sends MSG_SET_ALARM to AlarmService through a Messenger, binding the service once and holding
 * one request until the connection arrives.
 */
package com.zentaro.sleep.service.alarm

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import androidx.lifecycle.AndroidViewModel

/**
 * The client of AlarmService: refresh() asks it to set the alarm, binding it first if needed.
 */
class AlarmViewModel(application: Application) : AndroidViewModel(application) {

    private var service: Messenger? = null
    /**
     * True from bindService until the connection arrives; further refresh calls meanwhile start no
     * second bind and lead to a single message.
     */
    private var pending = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = Messenger(binder)
            if (pending) {
                pending = false
                setAlarm()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // With service null and pending false, the next refresh binds again.
            service = null
        }
    }

    fun refresh() {
        if (service != null) {
            setAlarm()
        } else if (!pending) {
            pending = true
            getApplication<Application>().bindService(Intent(getApplication(), AlarmService::class.java), connection, Context.BIND_AUTO_CREATE)
        }
    }

    private fun setAlarm() {
        service?.send(Message.obtain(null, AlarmService.MSG_SET_ALARM))
    }

    override fun onCleared() {
        // Unbinds only when a bind was started or is live, since unbinding a connection that was
        // never bound throws.
        if (service != null || pending) {
            getApplication<Application>().unbindService(connection)
        }
    }
}
