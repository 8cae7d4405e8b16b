package com.zentaro.sleep.base

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.Process
import android.util.Log
import ads.AdReadyChecker
import appbase.BaseApplication
import channel.ChannelUtil
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import entry.AppEntry
import events.EventDispatcher
import prefs.PreferenceStore
import subscribers.SubscriberIndex

@AppEntry
class AppApplication : BaseApplication() {
    /**
     * Returns null for a null context or when no running process matches this pid. onCreate then
     * treats the process as non-main.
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
        // Set first so getApplication works for the rest of startup. getApplication throws if
        // called before this line has run.
        instance = this
        // Each directory is a subfolder of the app's external Downloads files dir and ends with a
        // slash, so callers can append file names.
        AdReadyChecker.setWhiteDir("${this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/white/")
        AdReadyChecker.setSleepDir("${this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/sleep/")
        AdReadyChecker.setEndDir("${this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/end/")
        AdReadyChecker.setLogDir("${this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/log/")
        // 初始化友盟相关
        val processName = getProcessName(this)
        val packageName = this.packageName
        // 根据进程名判断是不是主进程
        if (packageName == processName) {
            UMConfigure.preInit(
                this,
                "YOUR_UMENG_APP_KEY",
                ChannelUtil.getChannel(this)
            )
            // preInit above always runs in the main process. Ads, full analytics and crash
            // reporting start only once "agree" is stored as true. A missing value counts as
            // false.
            if (PreferenceStore.getInstance(this).getBoolean("agree", false)) {
                // 广告初始化
                initAdSdk()
                UMConfigure.init(
                    this, "YOUR_UMENG_APP_KEY",
                    ChannelUtil.getChannel(this),
                    UMConfigure.DEVICE_TYPE_PHONE, null
                )
                CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
            }
            PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
            PlatformConfig.setWXFileProvider("com.zentaro.sleep.fileprovider")
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
            PlatformConfig.setQQFileProvider("com.zentaro.sleep.fileprovider")

            EventDispatcher.builder().addIndex(SubscriberIndex()).installDefault()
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
            // Readiness is set only on success. A failed init leaves the flag unchanged.
            AdReadyChecker.setAdReady(true)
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
            return instance!!
        }
    }
}
