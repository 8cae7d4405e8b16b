/*
 * A full-width dialog that shows the privacy notice with two tappable document links and Agree and
 * Refuse buttons, and reports the user's choice through PrivacyDialogListener. onCreateView
 * inflates the layout, onViewCreated builds the linked text and wires the buttons in initView, and
 * onStart sizes the window and blocks dismissal by outside taps or the back key. Agreeing stores
 * "privacy_tip_show" as true before closing, while refusing only closes.
 */
package com.zentaro.sleep.common.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zentaro.base.util.UtilIntent
import com.zentaro.base.util.UtilSPutil
import com.zentaro.sleep.R
import com.zentaro.sleep.ui.main.WebActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Generated Hilt base class and annotation let the fragment receive injection. The host supplies
 * callbacks through setListener before showing the dialog.
 */
@AndroidEntryPoint
class PrivacyDialog : Hilt_PrivacyDialog(), View.OnClickListener {
    /**
     * Stays null until setListener is called. Every call goes through ?., so without a listener
     * the buttons still dismiss and the links still open, but no callback fires.
     */
    private var listener: PrivacyDialogListener? = null;
    private lateinit var tvDesc: TextView;

    private lateinit var tvBtnAgree: TextView;

    private lateinit var tvBtnRefuse: TextView;


    /**
     * click fires when either document link is tapped, before its page opens. onAgree and onRefuse
     * fire after dismiss.
     */
    interface PrivacyDialogListener {
        fun click();
        fun onAgree();
        fun onRefuse();
    }

    fun setListener(listener: PrivacyDialogListener?) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_btn_agree -> {
                // The flag is written before dismiss and before onAgree, so it is already stored
                // when the listener runs.
                UtilSPutil.getInstance(activity).setBoolean("privacy_tip_show", true)
                dismiss()
                listener?.onAgree();
            }
            R.id.tv_btn_refuse -> {
                dismiss()
                listener?.onRefuse();
            }
            else -> {

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_privacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        tvDesc = view.findViewById(R.id.tv_desc)
        val text = "感谢您使用助眠小帮手APP。根据我国相关监管要求及网络信息安全相关法律法规的要求，我们制定了隐私政策和用户协议，对使用过程中可能出现的个人信息收集、使用、共享和保护等情况进行说明。为了您更好地了解并使用相关服务，请在使用前认真阅读完整版《隐私政策》和《用户协议》\n\n我们将全力保护您的个人信息。为您提供更好的服务！"
        // The span runs from the first occurrence of the title to that index plus its length, so
        // it covers the whole title including its brackets.
        val privacyIndex = text.indexOf("《隐私政策》")
        val spannable = SpannableStringBuilder(text)
        // A tap notifies the listener and then opens WebActivity with a bundle holding the page
        // url and title, using the left-to-right transition helper.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Log.d("aaa", "隐私政策")
                listener?.click();
                var bundle: Bundle = Bundle();
                bundle.putString("url", "https://sleep-app.example/zm_private.html");
                bundle.putString("title", "隐私政策");
                UtilIntent.intentDIYLeftToRight(activity, WebActivity::class.java, bundle);
            }

            // Draws the link text white and underlined in place of the default link color.
            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.color = Color.WHITE
                textPaint.isUnderlineText = true
            }
        }, privacyIndex, privacyIndex + "《隐私政策》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Same scheme as the privacy link, but it locates the second title and opens its own page.
        val userIndex = text.indexOf("《用户协议》")
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Log.d("aaa", "用户协议")
                listener?.click();
                var bundle: Bundle = Bundle();
                bundle.putString("url", "https://sleep-app.example/zm_user.html");
                bundle.putString("title", "用户协议");
                UtilIntent.intentDIYLeftToRight(activity, WebActivity::class.java, bundle);
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.color = Color.WHITE
                textPaint.isUnderlineText = true
            }
        }, userIndex, userIndex + "《用户协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A transparent highlight hides the tinted background a TextView paints behind a pressed
        // link. LinkMovementMethod is what routes taps to the ClickableSpans.
        tvDesc.highlightColor = Color.TRANSPARENT
        tvDesc.text = spannable
        tvDesc.movementMethod = LinkMovementMethod.getInstance()
        // Both buttons share onClick, which tells them apart by view id.
        tvBtnAgree = view.findViewById(R.id.tv_btn_agree);
        tvBtnAgree.setOnClickListener(this)
        tvBtnRefuse = view.findViewById(R.id.tv_btn_refuse);
        tvBtnRefuse.setOnClickListener(this)
    }

    /**
     * Sizes the window after super.onStart, when the dialog's window exists: full width, height
     * wrapping the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside taps do not cancel the dialog.
        dialog?.setCanceledOnTouchOutside(false);
        // Swallow the back key so the dialog can only be closed through its buttons
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }

        })
    }
}
