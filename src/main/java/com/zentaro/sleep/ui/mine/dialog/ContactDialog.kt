/*
 * Dialog fragment that inflates the contact layout and dismisses itself when the close view is
 * tapped. Its Hilt base class has already wrapped the context and run injection by the time these
 * callbacks run.
 */
package com.zentaro.sleep.ui.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zentaro.sleep.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * 联系我们: how to reach the app's service, with a close button.
 */
@AndroidEntryPoint
class ContactDialog : Hilt_ContactDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wired here because the view tree exists only after onCreateView has returned.
        view.findViewById<View>(R.id.tv_close).setOnClickListener { dismiss() }
    }
}
