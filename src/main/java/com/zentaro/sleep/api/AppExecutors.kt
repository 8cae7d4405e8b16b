package com.zentaro.sleep.api

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Executors shared by the repositories. Network calls run on OkHttp's own threads, so only the
 * main thread is needed here: a [NetworkBoundResource] starts on it.
 */
class AppExecutors {
    private val mainThread = object : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    fun mainThread(): Executor = mainThread
}
