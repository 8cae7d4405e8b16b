/*
 * Shows a web page in a WebView under a custom action bar that holds a title and a back button.
 * The url and title come from the launch intent extras, or from the saved state bundle after
 * recreation, and onSaveInstanceState writes them back under the same keys. initView reads both
 * fields, so getIntentData must have filled them before it runs. Page progress drives a progress
 * bar, and back navigation steps through the WebView history before the activity closes.
 */
package com.zentaro.sleep.ui.main

import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import com.zentaro.sleep.R

@AndroidEntryPoint
class WebActivity : Hilt_WebActivity() {
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    lateinit var mWebView: WebView
    lateinit var mProgressBar: ProgressBar
    private var url: String? = null
    private var title: String? = null

    override fun setTitle(): String? {
        return null
    }

    override fun showActionBar(): Boolean {
        return true
    }

    override fun initView() {
        setCustomActionBar(R.layout.actionbar_web)
        tvTitle = findViewById(R.id.tv_title)
        ivBack = findViewById(R.id.iv_back)
        ivBack.setOnClickListener(this)
        mProgressBar = findViewById(R.id.web_progress)
        mWebView = findViewById(R.id.web_view)
        mWebView.webChromeClient = ProgressWebChromeClient()
        mWebView.settings.apply {
        }
        mWebView.webViewClient = UrlWebViewClient()
        // With a null url nothing loads, so the page stays blank while the title is still set.
        url?.let {
            mWebView.loadUrl(it)
        }
        tvTitle.text = title
    }

    override fun initData() {

    }

    override fun getIntentData(savedInstanceState: Bundle?) {
        // A saved bundle takes priority over the intent, and it restores the url first passed in,
        // not a page reached later by following links.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url")
            title = savedInstanceState.getString("title")
        } else {
            val extras = intent.extras
            url = extras?.getString("url")
            title = extras?.getString("title")
        }
    }

    /**
     * Goes back one page per press and closes the activity only when the WebView has no history
     * left.
     */
    override fun onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            finishAnim(this)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_back -> finishAnim(this)
        }
    }

    inner class ProgressWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // At 100 the bar hides, and any lower value shows it again, so a later page load
            // brings it back.
            if (newProgress == 100) {
                mProgressBar.visibility = View.GONE
            } else {
                if (mProgressBar.visibility == View.GONE)
                    mProgressBar.visibility = View.VISIBLE
                mProgressBar.progress = newProgress
            }
        }
    }

    inner class UrlWebViewClient : WebViewClient() {
        /**
         * Every link loads in this same WebView, and returning true stops the link being handled a
         * second time.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置布局
        setContentView(R.layout.activity_web)
    }

    /**
     * Uses the same keys that getIntentData reads, so a recreated activity shows the same url and
     * title.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("url", url)
        outState.putString("title", title)
    }
}
