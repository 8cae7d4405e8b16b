/*
 * Settings screen whose only action here is cancelling the account. The row is shown only if
 * UserManager reports a login. Confirming the dialog sends the stored user id to
 * SettingViewModel.requestAccountCancel. On success, accountCancelResult triggers a local logout,
 * removal of the WeChat authorization, an account-cancel MessageEvent and closing of the screen.
 */
package com.zentaro.sleep.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zentaro.sleep.R
import com.zentaro.sleep.api.Status
import com.zentaro.sleep.common.MessageEvent
import com.zentaro.sleep.common.UserManager
import com.zentaro.sleep.ui.mine.model.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

/**
 * 设置: cancelling the account, offered only to a logged-in user and asked for once more.
 */
@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity() {

    private val settingViewModel: SettingViewModel by viewModels()
    /**
     * Assigned in initView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var rlAccountCancel: RelativeLayout

    override fun showActionBar() = true

    override fun setTitle(): String? = "设置"

    override fun getIntentData(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
    }

    override fun initView() {
        rlAccountCancel = findViewById(R.id.rl_account_cancel)
        rlAccountCancel.setOnClickListener(this)
        // Visibility is decided once here, so a login change while this screen stays open does not
        // update the row.
        rlAccountCancel.visibility = if (UserManager.isLogin(this)) View.VISIBLE else View.GONE
        // Progress and outcome come only from this LiveData; the click handler just starts the
        // request.
        settingViewModel.accountCancelResult.observe(this) {
            when (it.status) {
                Status.LOADING -> showProgressDialog()
                Status.SUCCESS -> {
                    removeProgressDialog()
                    // Local login state is cleared before the event is posted, so a subscriber
                    // reading UserManager sees the user already logged out.
                    UserManager.loginOut(this)
                    // Only the WeChat authorization is removed; the null listener means its result
                    // is not observed.
                    UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null)
                    EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_ACCOUNT_CANCEL))
                    showToast("注销成功")
                    finish()
                }
                Status.FAIL -> {
                    removeProgressDialog()
                    // Shows the FAIL message unchanged; the account and login stay as they were.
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
        if (v.id == R.id.rl_account_cancel) {
            AlertDialog.Builder(this)
                .setMessage(R.string.setting_account_cancel_confirm)
                .setPositiveButton(R.string.common_confirm) { _, _ ->
                    settingViewModel.requestAccountCancel(UserManager.getUserId(this))
                }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        }
    }
}
