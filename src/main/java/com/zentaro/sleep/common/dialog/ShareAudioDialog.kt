/*
 * Shows one audio's title with cancel and share buttons; share builds a plain-text send intent,
 * opens the system chooser and closes the dialog.
 */
package com.zentaro.sleep.common.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zentaro.sleep.R

/**
 * 分享音频: shares the audio named by the arguments "audioId" and "audioTitle" through the
 * system's share sheet.
 */
class ShareAudioDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_share_audio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the title is null; the view then shows no text and the intent carries
        // a null subject.
        val title = arguments?.getString("audioTitle")
        view.findViewById<TextView>(R.id.tv_title).text = title
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_share).setOnClickListener {
            val send = Intent(Intent.ACTION_SEND)
            send.type = "text/plain"
            send.putExtra(Intent.EXTRA_SUBJECT, title)
            // The text is the app name, the title, then the id in full-width parentheses; a
            // missing id shows up as the word null.
            send.putExtra(Intent.EXTRA_TEXT, "${getString(R.string.app_name)}：$title（${arguments?.getString("audioId")}）")
            startActivity(Intent.createChooser(send, getString(R.string.player_share)))
            // Dismissing right after starting the chooser closes the dialog even if the user backs
            // out of the chooser.
            dismiss()
        }
    }
}
