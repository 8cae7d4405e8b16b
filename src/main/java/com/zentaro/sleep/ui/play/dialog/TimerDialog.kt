/*
 * Shows five sleep-timer choices in a list anchored to the bottom of the screen. The listener set
 * through setListener is passed to the list's adapter when the view is built, and the close icon
 * just dismisses the dialog.
 */
package com.zentaro.sleep.ui.play.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.sleep.R
import com.zentaro.sleep.bean.vo.TimerVO
import com.zentaro.sleep.ui.play.adapter.TimerAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * 定时关闭: the sleep-timer options. The caller's listener gets the chosen option (type 1 cancels
 * the timer, any other starts it for time seconds) and dismisses the dialog.
 */
@AndroidEntryPoint
class TimerDialog : Hilt_TimerDialog() {

    /**
     * Copied into the adapter once in onViewCreated, so set it before the view is created; a later
     * change does not reach the list.
     */
    private var listener: TimerSelectCallBackListener? = null

    interface TimerSelectCallBackListener {
        fun callBack(vo: TimerVO)
    }

    fun setListener(listener: TimerSelectCallBackListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_timer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = TimerAdapter()
        // The third value is in seconds, for example 15 * 60 = 900 for fifteen minutes; the cancel
        // entry uses type 1 and 0 seconds.
        adapter.data = listOf(
            TimerVO("取消定时", 1, 0),
            TimerVO("15分钟", 2, 15 * 60),
            TimerVO("30分钟", 2, 30 * 60),
            TimerVO("60分钟", 2, 60 * 60),
            TimerVO("90分钟", 2, 90 * 60)
        )
        adapter.listener = listener
        recyclerView.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // In onStart the dialog and its window exist; the null checks skip this if no dialog was
        // created.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // Full screen width, height of the content only.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
