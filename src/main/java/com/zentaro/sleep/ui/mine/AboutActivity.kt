/*
 * Shows the app name and version name, and opens a web page for either of two protocol links.
 * initView finds the views in activity_about and makes the activity their click listener. onClick
 * picks the link by view id and passes its url and title in a Bundle to WebActivity.
 */
package com.zentaro.sleep.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zentaro.sleep.R
import com.zentaro.sleep.ui.main.WebActivity
import dagger.hilt.android.AndroidEntryPoint
import com.zentaro.base.util.UtilIntent
import com.zentaro.sleep.util.AppUtils

@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity() {

    private lateinit var tvAppName: TextView
    private lateinit var tvVersionCode: TextView
    private lateinit var tvUserProtocol: TextView
    private lateinit var tvPrivateProtocol: TextView

    override fun showActionBar() = true

    override fun setTitle(): String? = "关于我们"

    override fun getIntentData(intent: Bundle?) {

    }

    override fun initView() {
        tvAppName = findViewById(R.id.tv_app_name)
        tvAppName.text = getString(R.string.app_name)

        tvVersionCode = findViewById(R.id.tv_version_code)
        tvVersionCode.text = AppUtils.getVersionName(this)

        tvPrivateProtocol = findViewById(R.id.tv_private_protocol)
        tvPrivateProtocol.setOnClickListener(this)

        tvUserProtocol = findViewById(R.id.tv_user_protocol)
        tvUserProtocol.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
        // The base class handles every click first, and the when below adds only the two protocol
        // views.
        super.onClick(v)
        // Any other id falls through with no action.
        when (v.id) {
            R.id.tv_private_protocol -> {
                val bundle = Bundle()
                bundle.putString("url", "https://app.sleephelper.example/zm_private.html")
                bundle.putString("title", "隐私政策")
                UtilIntent.intentDIYLeftToRight(this, WebActivity::class.java, bundle)
            }
            R.id.tv_user_protocol -> {
                val bundle = Bundle()
                bundle.putString("url", "https://app.sleephelper.example/zm_user.html")
                bundle.putString("title", "用户协议")
                UtilIntent.intentDIYLeftToRight(this, WebActivity::class.java, bundle)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView's findViewById lookups need activity_about as the content view.
        setContentView(R.layout.activity_about)
    }
}
