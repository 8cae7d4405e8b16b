/*
 * Shows a single GIF from a URL. The URL comes from the saved state after recreation, or otherwise
 * from the fragment arguments. It is written back on save, and loaded into the image view when the
 * view is set up.
 */
package com.zentaro.sleep.ui.home.fragment

import android.os.Bundle
import android.widget.ImageView
import com.zentaro.base.base.BaseFragment
import com.zentaro.base.util.UtilGlide
import com.zentaro.sleep.R

class GifFragment : BaseFragment() {

    private lateinit var ivGif: ImageView

    private var gifUrl: String? = null

    override fun initView() {
        ivGif = findViewById(R.id.iv_gif)
        // gifUrl must already have been set by getIntentData at this point; otherwise a null URL
        // is handed to the loader.
        UtilGlide.loadImg(gifUrl, ivGif)
    }

    override fun initData() {
    }

    override fun setActionBar(): Int {
        return 0
    }

    override fun getIntentData(savedInstanceState: Bundle?) {
        // Saved state takes precedence over arguments. Both use the "gifUrl" key that
        // onSaveInstanceState writes, so the URL survives recreation.
        gifUrl = if (savedInstanceState != null) savedInstanceState.getString("gifUrl") else arguments?.getString("gifUrl")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("gifUrl", gifUrl)
    }

    override fun getLayoutId(): Int {
        return R.layout.recycler_gif_list
    }

    override fun showActionBar(): Boolean {
        return false
    }

}
