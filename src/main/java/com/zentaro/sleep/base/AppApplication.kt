/*
 * Application entry point: onCreate stores a static reference and builds the download and log
 * folder paths kept in AppSetting. Then, only in the app's main process, it pre-initialises
 * UMConfigure, sets the share-platform keys and installs the default EventBus with a subscriber
 * index. Ad, full analytics and crash-reporting setup run only once a stored "agree" flag is true.
 * Ad startup reports its outcome through AdInitCallback, which sets AppSetting.initAd on success.
 */
package com.zentaro.sleep.base

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.Process
import android.util.Log
import com.zentaro.sleep.common.AppSetting
import com.zentaro.sleep.util.UtilSleep
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import dagger.hilt.android.HiltAndroidApp
import org.greenrobot.eventbus.EventBus
import com.zentaro.base.util.UtilSPutil

@HiltAndroidApp
class AppApplication : Hilt_AppApplication() {
    /**
     * Finds the name of the calling process by matching this process's pid against the running app
     * processes. Returns null for a null context or when no entry matches.
     */
    fun getProcessName(context: Context?): String? {
        if (context == null) {
            return null
        }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }

    fun initAdSdk() {
        TTAdSdk.init(
                this, TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(true)
                .appName("APP测试媒体")
                .supportMultiProcess(true)
                .debug(false)
                .useMediation(true)
                .setMediationConfig(
                        MediationConfig.Builder().setMediationConfigUserInfoForSegment(
                                SegmentUserInfo()
                        ).build()
                )
                .build(), AdInitCallback()
        )
    }

    override fun onCreate() {
        super.onCreate()
        // getApplication throws until this assignment has run, so it comes before any other setup.
        instance = this
        // Each path is a subfolder of the app-specific external Downloads directory and ends with
        // a slash, so callers can append file names directly.
        AppSetting.WHITE_NOISE_DOWNLOAD_PATH = "${this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/white/"
        AppSetting.SLEEP_DOWNLOAD_PATH = "${this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/sleep/"
        AppSetting.END_AUDIO_DOWNLOAD_PATH = "${this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/end/"
        AppSetting.LOG_PATH = "${this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/log/"
        // 初始化友盟相关
        val processName = getProcessName(this)
        // 根据进程名判断是不是主进程
        if (packageName == processName) {
            UMConfigure.preInit(
                this,
                "YOUR_UMENG_APP_KEY",
                UtilSleep.getChannel(this)
            )
            // Full SDK startup depends on the stored "agree" flag, which defaults to false. Until
            // it is set, only the pre-initialisation and the share-platform keys below take
            // effect.
            if (UtilSPutil.getInstance(this).getBoolean("agree", false)) {
                // 广告初始化
                initAdSdk()
                UMConfigure.init(
                    this, "YOUR_UMENG_APP_KEY",
                    UtilSleep.getChannel(this),
                    UMConfigure.DEVICE_TYPE_PHONE, null
                )
                CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
            }
            PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
            PlatformConfig.setWXFileProvider("com.zentaro.sleep.fileprovider")
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
            PlatformConfig.setQQFileProvider("com.zentaro.sleep.fileprovider")

            // installDefaultEventBus throws if the default bus already exists, so this must run
            // before any EventBus.getDefault() call. Processes other than the main one never reach
            // here and get a default bus without this index.
            EventBus.builder().addIndex(SubscriberIndex()).installDefaultEventBus()
        }
    }

    class SegmentUserInfo : MediationConfigUserInfoForSegment() {
        override fun getUserId(): String {
            return "MediationConfigUserInfoForSegment getUserId"
        }
    }

    class AdInitCallback : TTAdSdk.InitCallback {
        override fun success() {
            Log.d("aaa", "广告加载成功")
            // Only success changes the flag; fail leaves AppSetting.initAd as it was.
            AppSetting.initAd = true
        }

        override fun fail(code: Int, msg: String?) {
            Log.d("aaa", "广告加载失败")
        }
    }

    companion object {
        @JvmStatic
        var instance: AppApplication? = null
            private set

        fun getApplication(): AppApplication {
            // Throws NullPointerException if called before onCreate has set instance.
            return instance!!
        }
    }
}
