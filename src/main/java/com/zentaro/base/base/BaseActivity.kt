package com.zentaro.base.base

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.Window
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.zentaro.base.R
import com.zentaro.base.util.UtilIntent
import com.zentaro.sleep.base.CustomToast

/**
 * Activity 基类
 *
 * setContentView puts the page layout into the base frame (action bar, content, error frame and
 * the play bar), then calls getIntentData, builds the action bar, and calls initView and initData.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    val mActivity: BaseActivity
        get() = this

    /**
     * The page's container. Its params are RelativeLayout.LayoutParams, so a bottom margin can
     * lift it above the play bar.
     */
    lateinit var contentLayout: RelativeLayout

    private var savedState: Bundle? = null
    private var frameActionBar: FrameLayout? = null
    private var frameError: FrameLayout? = null
    private var progressDialog: Dialog? = null

    /**
     * 标题，显示在默认的actionBar中
     */
    abstract fun setTitle(): String?

    /**
     * 是否显示actionBar
     */
    abstract fun showActionBar(): Boolean

    /**
     * 获取上个页面传递过来的值
     */
    abstract fun getIntentData(savedInstanceState: Bundle?)

    /**
     * 初始化View
     */
    open fun initView() {
    }

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 刷新接口，点击错误布局中的重新加载按钮时调用
     */
    open fun reload() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        val root = layoutInflater.inflate(R.layout.base_layout, null) as ViewGroup
        layoutInflater.inflate(R.layout.base_play_bar, root)
        contentLayout = root.findViewById(R.id.rl_content)
        // Held by reference from here on; without its id, a page layout's own rl_content is the one
        // findViewById finds (MainActivity lifts its tab content above its play bar by it).
        contentLayout.id = View.NO_ID
        layoutInflater.inflate(layoutResID, root.findViewById<FrameLayout>(R.id.frame_context))
        super.setContentView(root)
        // The passed-in data is read first, so the title and the views can use it.
        getIntentData(savedState)
        if (showActionBar()) {
            frameActionBar = findViewById<ViewStub>(R.id.stub_action_bar).inflate() as FrameLayout
            layoutInflater.inflate(R.layout.base_action_bar, frameActionBar)
            findViewById<View>(R.id.tv_base_back).setOnClickListener(this)
            setCenterTitle(setTitle())
        }
        initView()
        initData()
    }

    /**
     * 设置默认actionBar的标题
     */
    fun setCenterTitle(title: String?) {
        frameActionBar?.findViewById<TextView>(R.id.tv_base_title)?.text = title
    }

    /**
     * 设置自定义actionBar，替换actionBar中原有的布局；只在showActionBar()返回true时有效
     */
    fun setCustomActionBar(@LayoutRes layoutId: Int) {
        frameActionBar!!.removeAllViews()
        layoutInflater.inflate(layoutId, frameActionBar)
    }

    /**
     * 显示加载成功时的界面
     */
    fun showDataLayout() {
        contentLayout.visibility = View.VISIBLE
        frameError?.visibility = View.GONE
    }

    /**
     * 显示加载错误时的界面，点击重新加载调用reload()
     */
    fun showErrorLayout() {
        showError(R.layout.error_layout).findViewById<View>(R.id.reload).setOnClickListener(this)
    }

    /**
     * 显示数据为空时的界面
     */
    fun showEmptyErrorLayout() {
        showError(R.layout.error_empty)
    }

    private fun showError(@LayoutRes layoutId: Int): FrameLayout {
        contentLayout.visibility = View.GONE
        val frame = frameError ?: (findViewById<ViewStub>(R.id.stub_error).inflate() as FrameLayout)
        frameError = frame
        frame.visibility = View.VISIBLE
        frame.removeAllViews()
        layoutInflater.inflate(layoutId, frame)
        return frame
    }

    fun showProgressDialog() {
        if (isFinishing) {
            return
        }
        val dialog = progressDialog ?: Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.loading_layout)
            setCancelable(false)
        }
        progressDialog = dialog
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun removeProgressDialog() {
        progressDialog?.dismiss()
    }

    fun showToast(message: String?) {
        CustomToast.makeText(this, message).show()
    }

    fun intent(cls: Class<*>, bundle: Bundle? = null) {
        UtilIntent.intentDIYLeftToRight(this, cls, bundle)
    }

    /**
     * 关闭页面并带退出动画
     */
    fun finishAnim(activity: Activity) {
        activity.finish()
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.reload -> reload()
            R.id.tv_base_back -> finishAnim(this)
        }
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        super.onDestroy()
    }
}
