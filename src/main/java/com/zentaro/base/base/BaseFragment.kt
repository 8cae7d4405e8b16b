/*
 * Supplies a base Fragment that wraps each subclass layout in a shared shell with content,
 * progress, optional action-bar and error areas. onCreateView builds the shell once and caches it.
 * It inflates the subclass layout into the content frame, optionally inflates the action-bar stub
 * and places the content below it, then calls getIntentData and initView; initData follows in
 * onActivityCreated. The show methods switch visibility between content, progress and error
 * regions. Every error variant inflates the error stub on first use, or clears and reshows it
 * afterwards, before inflating its own layout.
 */
package com.zentaro.base.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.zentaro.base.R

/**
 * Fragment 基类
 */
abstract class BaseFragment : Fragment(), View.OnClickListener {

    /**
     * Cached shell; once set, onCreateView returns it without re-inflating, so getIntentData and
     * initView run only on the first view creation of this instance.
     */
    private var baseView: View? = null

    /**
     * Non-null stubError marks that the stub was already inflated into frameError; a ViewStub can
     * be inflated only once, so later calls reuse frameError instead.
     */
    private var frameError: FrameLayout? = null
    private var stubError: ViewStub? = null

    /**
     * Set only when showActionBar returns true, otherwise both stay null.
     */
    private var frameActionBar: FrameLayout? = null
    private var stubActionBar: ViewStub? = null

    /**
     * Assigned in the first onCreateView; calling showLoading, showDataLayout or the error methods
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var rlProgress: RelativeLayout
    private lateinit var rlContent: RelativeLayout
    private lateinit var rootView: View

    /**
     * Set in onCreate by casting the host; a host that is not a BaseActivity throws
     * ClassCastException there.
     */
    lateinit var mActivity: BaseActivity

    /**
     * Searches rootView, which is the content frame holding the subclass layout, so it works only
     * after onCreateView has run.
     */
    fun <T : View> findViewById(@IdRes id: Int) = rootView.findViewById<T>(id)

    /**
     * 获取布局文件
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 是否显示actionBar
     */
    abstract fun showActionBar(): Boolean

    /**
     * 设置actionBar包含的布局
     *
     * @return id
     */
    @LayoutRes
    abstract fun setActionBar(): Int

    /**
     * 获取上个页面传递过来的值
     */
    abstract fun getIntentData(saveInstance: Bundle?)

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 刷新接口，点击错误布局中的重新加载按钮时调用
     */
    open fun reload() {

    }

    fun loadingLayout(): Int = R.layout.loading_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate so the dialog, toast and inflation helpers have the activity before any
        // view exists.
        mActivity = activity as BaseActivity
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (baseView == null) {
            baseView = inflater.inflate(R.layout.base_layout, container, false)
            val frameContext = baseView!!.findViewById<FrameLayout>(R.id.frame_context)
            rlContent = baseView!!.findViewById(R.id.rl_content)
            rlProgress = baseView!!.findViewById(R.id.rl_progress)
            // Because a parent is passed, inflate attaches the layout and returns frameContext
            // itself, so rootView is the content frame, not the layout's own root.
            rootView = inflater.inflate(getLayoutId(), frameContext)
            if (showActionBar()) {
                if (stubActionBar == null) {
                    stubActionBar = baseView?.findViewById(R.id.stub_action_bar)
                    frameActionBar = stubActionBar?.inflate() as FrameLayout
                    // Gives the inflated frame an id so the BELOW rule on the content frame can
                    // refer to it.
                    frameActionBar?.id = 999
                }
                // Changes the content frame's existing params in place so it lays out under the
                // action bar.
                val layoutParams = frameContext.layoutParams as RelativeLayout.LayoutParams
                layoutParams.addRule(RelativeLayout.BELOW, frameActionBar!!.id)
                inflater.inflate(setActionBar(), frameActionBar)
            }
            // Intent data is read before initView so views can be set up from it.
            getIntentData(savedInstanceState)
            initView()
        }
        return baseView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs on every pass, including when onCreateView returned the cached shell and skipped
        // initView.
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun removeProgressDialog() {
        mActivity.removeProgressDialog()
    }

    /**
     * 设置自定义actionBar，替换actionBar中原有的布局
     */
    fun setCustomActionBar(@LayoutRes layoutId: Int) {
        // Needs showActionBar to have returned true; with no inflated action bar, frameActionBar
        // is null and this throws.
        frameActionBar!!.visibility = View.VISIBLE
        frameActionBar!!.removeAllViews()
        LayoutInflater.from(mActivity).inflate(layoutId, frameActionBar)
    }

    /**
     * 显示加载成功时的界面
     */
    fun showDataLayout() {
        rlContent.visibility = View.VISIBLE
        rlProgress.visibility = View.GONE
        // The error frame exists only after an error method ran, so it is hidden only when already
        // inflated.
        frameError?.apply {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
    }

    /**
     * 显示加载错误时的界面
     */
    fun showErrorLayout() {
        rlContent.visibility = View.GONE
        rlProgress.visibility = View.GONE
        // First call inflates the stub; later calls reshow the frame and clear the previous error
        // content, so layouts do not stack up.
        if (stubError == null) {
            stubError = baseView!!.findViewById(R.id.stub_error)
            frameError = stubError?.inflate() as FrameLayout
        } else {
            frameError!!.visibility = View.VISIBLE
            frameError?.removeAllViews()
        }
        // Keeps the error frame under the action bar, as the content frame is.
        if (frameActionBar != null) {
            val layoutParams = frameError!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.BELOW, frameActionBar!!.id)
        }
        LayoutInflater.from(mActivity).inflate(R.layout.error_layout, frameError)
        // Routes the reload button through onClick to reload().
        frameError?.findViewById<View>(R.id.reload)!!.setOnClickListener(this)
    }

    /**
     * 显示错误提示和自定义的界面，不显示重新加载按钮
     */
    fun showErrorLayout(@LayoutRes layoutId: Int) {
        // Same steps as the default error layout, but no click listener is attached.
        rlContent.visibility = View.GONE
        rlProgress.visibility = View.GONE
        if (stubError == null) {
            stubError = baseView!!.findViewById(R.id.stub_error)
            frameError = stubError?.inflate() as FrameLayout
        } else {
            frameError!!.visibility = View.VISIBLE
            frameError?.removeAllViews()
        }
        if (frameActionBar != null) {
            val layoutParams = frameError!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.BELOW, frameActionBar!!.id)
        }
        LayoutInflater.from(mActivity).inflate(layoutId, frameError)
    }

    /**
     * 显示自定义的错误界面，并为指定的控件设置点击监听
     */
    fun showErrorLayout(@LayoutRes layoutId: Int, listener: View.OnClickListener?, @IdRes vararg ids: Int) {
        rlContent.visibility = View.GONE
        rlProgress.visibility = View.GONE
        if (stubError == null) {
            stubError = baseView!!.findViewById(R.id.stub_error)
            frameError = stubError?.inflate() as FrameLayout
        } else {
            frameError!!.visibility = View.VISIBLE
            frameError?.removeAllViews()
        }
        if (frameActionBar != null) {
            val layoutParams = frameError!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.BELOW, frameActionBar!!.id)
        }
        LayoutInflater.from(mActivity).inflate(layoutId, frameError)
        // Each id must exist in the inflated layout or the !! throws; a null listener clears click
        // handling on those views.
        for (resId in ids) {
            frameError?.findViewById<View>(resId)!!.setOnClickListener(listener)
        }
    }

    /**
     * 显示错误时的界面
     */
    fun showEmptyErrorLayout(text: String?) {
        rlContent.visibility = View.GONE
        rlProgress.visibility = View.GONE
        if (stubError == null) {
            stubError = baseView!!.findViewById(R.id.stub_error)
            frameError = stubError?.inflate() as FrameLayout
        } else {
            frameError!!.visibility = View.VISIBLE
            frameError?.removeAllViews()
        }
        if (frameActionBar != null) {
            val layoutParams = frameError!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.BELOW, frameActionBar!!.id)
        }
        LayoutInflater.from(mActivity).inflate(R.layout.error_empty, frameError)
        // Expects error_empty to contain tv_error; a null text shows as empty.
        val tvError = frameError!!.findViewById<TextView>(R.id.tv_error)
        tvError.text = text
    }

    /**
     * 显示错误时的界面
     */
    fun showEmptyErrorLayout() {
        rlContent.visibility = View.GONE
        rlProgress.visibility = View.GONE
        if (stubError == null) {
            stubError = baseView!!.findViewById(R.id.stub_error)
            frameError = stubError?.inflate() as FrameLayout
        } else {
            frameError!!.visibility = View.VISIBLE
            frameError?.removeAllViews()
        }
        if (frameActionBar != null) {
            val layoutParams = frameError!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.BELOW, frameActionBar!!.id)
        }
        // Leaves the text and image as error_empty defines them.
        LayoutInflater.from(mActivity).inflate(R.layout.error_empty, frameError)
    }

    /**
     * 显示错误时的界面，并显示图片
     */
    @SuppressLint("ResourceType")
    fun showEmptyErrorLayout(text: String?, @IdRes imageRes: Int) {
        rlContent.visibility = View.GONE
        rlProgress.visibility = View.GONE
        if (stubError == null) {
            stubError = baseView!!.findViewById(R.id.stub_error)
            frameError = stubError?.inflate() as FrameLayout
        } else {
            frameError!!.visibility = View.VISIBLE
            frameError?.removeAllViews()
        }
        if (frameActionBar != null) {
            val layoutParams = frameError!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.BELOW, frameActionBar!!.id)
        }
        LayoutInflater.from(mActivity).inflate(R.layout.error_empty, frameError)
        val tvError = frameError?.findViewById<TextView>(R.id.tv_error)
        val imageError = frameError?.findViewById<ImageView>(R.id.iv_error)
        // The image is set first, then the text, both on views from error_empty.
        imageError!!.setImageResource(imageRes)
        tvError!!.text = text
    }

    /**
     * 显示正在加载的布局
     */
    fun showLoading() {
        // Shows the progress overlay while content stays visible; the error frame is not touched,
        // so call showDataLayout to hide it.
        rlContent.visibility = View.VISIBLE
        rlProgress.visibility = View.VISIBLE
    }

    /**
     * 隐藏正在加载
     */
    fun removeLoading() {
        // Hides only progress; an error frame shown earlier stays visible.
        rlContent.visibility = View.VISIBLE
        rlProgress.visibility = View.GONE
    }

    fun showProgressDialog() {
        mActivity.showProgressDialog()
    }

    fun showToast(message: String?) {
        mActivity.showToast(message)
    }

    /**
     * Only the reload id is handled; any other view using this fragment as its listener is
     * ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.reload -> reload()
            else -> {
            }
        }
    }
}
