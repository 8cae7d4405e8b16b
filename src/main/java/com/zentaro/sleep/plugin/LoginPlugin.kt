/*
 * Answers three Flutter calls on the login channel. One reports whether WeChat and QQ are
 * installed. The other two run WeChat or QQ authorization through UMShareAPI and return the user's
 * profile as JSON. currentActivity follows the activity attach, detach and reattach callbacks, and
 * every SDK call depends on it. Login replies arrive later from the UMAuthListener, and of its
 * callbacks only onComplete sends a reply.
 */
package com.zentaro.sleep.plugin

import android.app.Activity
import android.util.Log

import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zentaro.sleep.bean.LoginParam
import com.zentaro.sleep.bean.LoginResponse
import com.zentaro.sleep.util.UtilGson

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

//登录相关的插件
class LoginPlugin : FlutterPlugin, ActivityAware {
    private var methods: MethodChannel? = null
    /**
     * Null whenever no activity is attached, including during a configuration change.
     */
    private var currentActivity: Activity? = null
    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        methods = MethodChannel(binding.binaryMessenger, "com.zentaro.sleep.login")
        methods!!.setMethodCallHandler { call: MethodCall, response: MethodChannel.Result ->
            when (call.method) {
                "installState" -> {
                    //检测微信和QQ是否安装
                    Log.d("aaa", "判断微信是否安装")
                    // Both states start at 0, and each app found missing is set to -1. For
                    // example, with WeChat present and QQ absent the reply carries wx 0 and qq -1.
                    val loginResponse = LoginResponse(0, 0)
                    if (currentActivity == null) {
                        loginResponse.wxInstallState = -1
                        loginResponse.qqInstallState = -1
                        response.success(UtilGson.toJson(loginResponse))
                        // Leaves only the lambda, skipping the isInstall checks that need a
                        // non-null activity. Both apps are reported as -1 in this case.
                        return@setMethodCallHandler
                    }
                    // The SDK instance is obtained from the application context, while the install
                    // check itself uses the activity.
                    if (!UMShareAPI.get(binding.applicationContext).isInstall(currentActivity!!, SHARE_MEDIA.WEIXIN)) {
                        loginResponse.wxInstallState = -1
                    }
                    if (!UMShareAPI.get(binding.applicationContext).isInstall(currentActivity!!, SHARE_MEDIA.QQ)) {
                        loginResponse.qqInstallState = -1
                    }

                    response.success(UtilGson.toJson(loginResponse))
                }
                "wxLogin" -> {
                    //微信登录
                    Log.d("aaa", "微信登录")
                    // The reply is not sent here: the handler returns at once, and the Dart future
                    // completes only when onComplete runs.
                    UMShareAPI.get(currentActivity).getPlatformInfo(currentActivity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                        override fun onStart(platform: SHARE_MEDIA?) {}
                        // Each field is read by key from the SDK's map. A missing key, or a null
                        // map, leaves that field null.
                        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String?>?) {
                            val uid: String?
                            val openid: String?
                            val name: String?
                            val iconurl: String?
                            val gender: Int
                            uid = data?.get("uid")
                            openid = data?.get("openid")
                            name = data?.get("name")
                            iconurl = data?.get("iconurl")
                            // Gender is 1 only when the "gender" value equals this literal. Any
                            // other value, a missing key or a null map gives 2.
                            gender = if (data?.get("gender") == "男") {
                                1
                            } else {
                                2
                            }
                            // The leading 1 is the only argument that differs from the QQ branch,
                            // which passes 2.
                            val loginResult = LoginParam(1, uid, openid, name, iconurl, gender)
                            // Called from the SDK callback, after setMethodCallHandler's lambda
                            // has already returned.
                            response.success(UtilGson.toJson(loginResult))
                        }

                        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {

                        }

                        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {}
                    })
                }
                "qqLogin" -> {
                    // Follows the same flow as wxLogin, but targets SHARE_MEDIA.QQ and builds
                    // LoginParam with 2.
                    UMShareAPI.get(currentActivity).getPlatformInfo(currentActivity, SHARE_MEDIA.QQ, object : UMAuthListener {
                        override fun onStart(platform: SHARE_MEDIA?) {}
                        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String?>?) {
                            val uid: String?
                            val openid: String?
                            val name: String?
                            val iconurl: String?
                            val gender: Int
                            uid = data?.get("uid")
                            openid = data?.get("openid")
                            name = data?.get("name")
                            iconurl = data?.get("iconurl")
                            gender = if (data?.get("gender") == "男") {
                                1
                            } else {
                                2
                            }
                            val loginResult = LoginParam(2, uid, openid, name, iconurl, gender)
                            response.success(UtilGson.toJson(loginResult))
                        }

                        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {}
                        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {}
                    })
                }
            }
        }
    }

    /**
     * Clearing the handler stops later Dart calls from reaching this plugin.
     */
    override fun onDetachedFromEngine(binding: FlutterPluginBinding) { methods?.setMethodCallHandler(null) }
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        currentActivity = binding.activity
    }

    /**
     * Both detach callbacks clear the activity. A Dart call made before reattachment then sees
     * null.
     */
    override fun onDetachedFromActivityForConfigChanges() { currentActivity = null }
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) { currentActivity = binding.activity }
    override fun onDetachedFromActivity() { currentActivity = null }
}
