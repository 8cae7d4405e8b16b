/*
 * Signs the user in through WeChat or QQ via Umeng, then through the app's own login. A tap checks
 * that the platform client is installed and asks Umeng for the platform profile. That profile's
 * fields go to LoginViewModel.requestLogin with a numeric platform type. The view model's
 * loginResult LiveData then drives a progress dialog and the outcome. Success stores the user,
 * posts a login MessageEvent on EventBus and closes the screen. Activity results are forwarded to
 * UMShareAPI so Umeng can finish its authorization round trip.
 */
package com.zentaro.sleep.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zentaro.sleep.R
import com.zentaro.sleep.api.Status
import com.zentaro.sleep.common.MessageEvent
import com.zentaro.sleep.common.UserManager
import com.zentaro.sleep.ui.mine.model.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

/**
 * 登录: WeChat (type 1) or QQ (type 2) sign-in through Umeng, then the app's own login with the
 * platform's profile. The stored user and MessageEvent(1) tell the callers the outcome.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    /**
     * Scoped to this activity, so a rotation keeps the same view model and its loginResult.
     */
    private val loginViewModel: LoginViewModel by viewModels()

    override fun showActionBar() = true

    override fun setTitle(): String? = "登录"

    /**
     * This screen reads no intent extras.
     */
    override fun getIntentData(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }

    override fun initView() {
        findViewById<View>(R.id.tv_wx_login).setOnClickListener(this)
        findViewById<View>(R.id.tv_qq_login).setOnClickListener(this)
        // The observer follows this activity's lifecycle, so results arriving after destruction
        // are not delivered.
        loginViewModel.loginResult.observe(this) {
            when (it.status) {
                Status.LOADING -> showProgressDialog()
                Status.SUCCESS -> {
                    removeProgressDialog()
                    // A success with null data stores nothing, yet the login event is still posted
                    // and the screen still closes.
                    it.data?.let { user -> UserManager.setUserResult(this, user) }
                    EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_EVENT_LOGIN))
                    finish()
                }
                Status.FAIL -> {
                    removeProgressDialog()
                    // The message comes from the FAIL result and is shown unchanged.
                    showToast(it.message)
                }
                Status.ERROR -> {
                    removeProgressDialog()
                    showToast("网络异常")
                }
            }
        }
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The type number follows the button: WeChat gives login(WEIXIN, 1) and QQ gives
            // login(QQ, 2); requestLogin receives that number unchanged.
            R.id.tv_wx_login -> login(SHARE_MEDIA.WEIXIN, 1)
            R.id.tv_qq_login -> login(SHARE_MEDIA.QQ, 2)
        }
    }

    private fun login(platform: SHARE_MEDIA, type: Int) {
        // Without the client app installed, only a toast is shown and no Umeng request is made.
        if (!UMShareAPI.get(this).isInstall(this, platform)) {
            showToast("请先安装客户端")
            return
        }
        UMShareAPI.get(this).getPlatformInfo(this, platform, object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA?) {}

            // Each profile key missing from the map, or a null map, becomes a null argument;
            // requestLogin receives whatever is present.
            override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
                loginViewModel.requestLogin(
                    type, data?.get("uid"), data?.get("openid"), data?.get("name"),
                    data?.get("iconurl"), data?.get("gender")
                )
            }

            // Errors and cancels only toast. No progress dialog was opened by this path, so none
            // is removed.
            override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                showToast("登录失败")
            }

            override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                showToast("取消登录")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Umeng's authorization answer arrives as this activity result; forwarding it lets the
        // UMAuthListener above get its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
