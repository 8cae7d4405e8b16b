/*
 * Collects feedback text and a contact field and submits them through FeedbackViewModel. initView
 * routes the submit button's clicks to this activity's onClick and observes feedbackResult, so
 * handleSubmitResult drives the progress dialog, the toasts and closing the screen.
 */
package com.zentaro.sleep.ui.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.zentaro.sleep.R
import com.zentaro.sleep.ui.mine.model.FeedbackViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.api.Status

@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity() {
    val viewModel by viewModels<FeedbackViewModel>()
    private lateinit var tvFeedback: TextView
    private lateinit var etContent: EditText
    private lateinit var etContact: EditText
    override fun getIntentData(bundle: Bundle?) {
    }

    override fun initData() {
    }

    override fun initView() {
        tvFeedback = findViewById(R.id.tv_feedback)
        // The activity itself is the click listener, so taps arrive in onClick below.
        tvFeedback.setOnClickListener(this)
        etContent = findViewById(R.id.et_content)
        etContact = findViewById(R.id.et_contact)
        viewModel.feedbackResult.observe(this, Observer {
            handleSubmitResult(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
    }

    override fun setTitle(): String? {
        return "意见反馈"
    }

    override fun showActionBar(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_feedback -> {
                // Content is required after trimming, so whitespace-only input stops here with a
                // toast. The contact is not checked and may be empty.
                val content = etContent.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入反馈内容")
                    return
                }
                val contact = etContact.text.toString().trim()
                viewModel.requestFeedback(content, contact)

            }
        }
    }

    /**
     * A success closes the screen. Failures keep the typed text, so the user can submit again.
     */
    private fun handleSubmitResult(resource: Resource<Any>) {
        when (resource.status) {
            Status.LOADING -> {
                showProgressDialog()
            }
            Status.SUCCESS -> {
                removeProgressDialog()
                showToast("提交成功")
                onBackPressed()
            }
            Status.FAIL -> {
                removeProgressDialog()
                // FAIL shows the server's message, while ERROR shows a fixed network message.
                showToast(resource.message)
            }
            Status.ERROR -> {
                removeProgressDialog()
                showToast("网络异常")
            }
        }
    }
}
