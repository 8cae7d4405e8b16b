package com.zentaro.sleep.testing

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zentaro.backend.BackendServer
import com.zentaro.sleep.api.ApiModule
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.api.Status
import org.robolectric.Shadows.shadowOf

/** Test support: the backend replacement in-process, with the app's base-URL setting pointed at it. */
object TestBackend {

    /** Starts a fresh backend (empty stores) and points the app at it. */
    fun start(): String {
        val url = BackendServer.start()
        System.setProperty(ApiModule.BASE_URL_PROPERTY, url)
        return url
    }

    fun stop() = BackendServer.stop()

    /** The ApiService as the app's component builds it. */
    fun apiService(): ApiService = ApiModule.provideApiService(
        ApiModule.provideRetrofit(ApiModule.provideOkHttpClient(), ApiModule.provideBaseUrl())
    )

    /** Runs the main looper until [done] holds (network replies arrive on other threads). */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Observes [data] until it holds a value that is not LOADING, and returns it. */
    fun <T> await(data: LiveData<Resource<T>>): Resource<T> {
        var last: Resource<T>? = null
        val observer = Observer<Resource<T>> { last = it }
        data.observeForever(observer)
        try {
            idleUntil { last != null && last!!.status != Status.LOADING }
        } finally {
            data.removeObserver(observer)
        }
        return last!!
    }
}
