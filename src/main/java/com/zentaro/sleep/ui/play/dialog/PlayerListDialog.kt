/*
 * Shows a full-width dialog pinned to the bottom of the screen, holding a ViewPager2 of pages from
 * PlayerListPagerAdapter with a CircleIndicator3 row of dots. The indicator is bound to the pager
 * and also registered as an observer of the adapter, so its dots follow later changes in page
 * count.
 */
package com.zentaro.sleep.ui.play.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.zentaro.sleep.R
import com.zentaro.sleep.ui.play.adapter.PlayerListPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import me.relex.circleindicator.CircleIndicator3

@AndroidEntryPoint
class PlayerListDialog : Hilt_PlayerListDialog() {

    private lateinit var ivClose: ImageView
    private lateinit var pager: ViewPager2
    private lateinit var indicator: CircleIndicator3

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_player_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener {
            dismiss()
        }
        pager = view.findViewById(R.id.pager)
        val adapter = PlayerListPagerAdapter(this)
        pager.adapter = adapter
        indicator = view.findViewById(R.id.indicator)
        indicator.setViewPager(pager)
        // Registering the indicator's adapterDataObserver lets it recount its dots when the
        // adapter reports data changes after the initial binding.
        adapter.registerAdapterDataObserver(indicator.adapterDataObserver)
    }

    /**
     * The dialog window exists by onStart, so this pins the sheet to the bottom at full width,
     * with its height following the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

}
