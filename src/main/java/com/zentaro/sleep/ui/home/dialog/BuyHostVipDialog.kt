/*
 * Shows a bottom dialog that lists VIP plans for one host, lets the user pay for the selected
 * plan, and then records the purchase on the server. onViewCreated reads hostId, registers the
 * LiveData observers, and asks the ViewModel for the plan list, which fills a three-column grid.
 * Tapping pay opens PayChannelDialog, and its callback starts either a WeChat or an Alipay
 * payment. An Alipay result returns through mHandler, and a WeChat result arrives as an EventBus
 * MessageEvent. Both paths call buyHostVip, and its success notifies listener and closes the
 * dialog.
 */
package com.zentaro.sleep.ui.home.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zentaro.base.base.BaseActivity
import com.zentaro.base.util.UtilDisplay
import com.zentaro.base.view.RecyclerGridDecoration
import com.zentaro.sleep.R
import com.zentaro.sleep.api.Status
import com.zentaro.sleep.bean.AppWxPayResult
import com.zentaro.sleep.bean.result.PayResult
import com.zentaro.sleep.bean.vo.HostVipVO
import com.zentaro.sleep.bean.vo.VipListVO
import com.zentaro.sleep.common.MessageEvent
import com.zentaro.sleep.common.UserManager
import com.zentaro.sleep.ui.home.adapter.BuyHostVipAdapter
import com.zentaro.sleep.ui.home.model.BuyHostVIpViewModel
import com.zentaro.sleep.ui.mine.LoginActivity
import com.zentaro.sleep.ui.mine.dialog.PayChannelDialog
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 购买主持人 付费挂件
 */
@AndroidEntryPoint
class BuyHostVipDialog:Hilt_BuyHostVipDialog(),View.OnClickListener {
    /**
     * Stays -1 unless a bundle supplies it; it is sent as a string to both the list request and
     * buyHostVip.
     */
    private var hostId = -1
    private lateinit var recyclerView:RecyclerView
    private lateinit var tvCancel:TextView
    private lateinit var tvVipPrice:TextView
    private lateinit var llPay:LinearLayout
    /**
     * Stays null until a non-empty plan list arrives, so the pay click checks it before reading
     * the selection.
     */
    private var adapter: BuyHostVipAdapter?=null
    private var mActivity: BaseActivity? = null
    /**
     * Set by the host before showing; it receives the HostVipVO returned by a successful purchase
     * just before the dialog dismisses.
     */
    var listener:PaySuccessCallBackListener?=null
    private val buyHostVipViewModel: BuyHostVIpViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as? BaseActivity
        // Registered for the whole fragment lifetime, not the view's, and released in onDestroy,
        // so a payment event can still reach this instance while its view is being recreated.
        EventBus.getDefault().register(this)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_buy_host_vip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The saved state is checked before the arguments, so after recreation the value written
        // in onSaveInstanceState wins. If a bundle exists but lacks the key, Bundle.getInt yields
        // 0, not -1.
        hostId = (savedInstanceState ?: arguments)?.getInt("hostId")?:-1
        initView(view)
        // Observers are registered in initView before initData fires the request, so the LOADING
        // state is seen.
        initData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("hostId", hostId)
    }



    private fun initView(view: View?) {
        tvCancel = view!!.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener(this)
        tvVipPrice = view.findViewById(R.id.tv_vip_price)
        llPay = view.findViewById(R.id.ll_pay)
        llPay.setOnClickListener(this)
        recyclerView = view.findViewById(R.id.recycler_view)
        val dividerSize = UtilDisplay.dip2px(activity, 15f)
        // This drawable paints nothing; it only reports a 15dp intrinsic width and height to
        // RecyclerGridDecoration.
        val bgColorDrawable: ColorDrawable = object : ColorDrawable(Color.TRANSPARENT) {
            override fun getIntrinsicWidth(): Int {
                return dividerSize
            }

            override fun getIntrinsicHeight(): Int {
                return dividerSize
            }
        }
        val itemDecoration = RecyclerGridDecoration(activity, bgColorDrawable)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.layoutManager = GridLayoutManager(mActivity,3)
        buyHostVipViewModel.vipListResult.observe(viewLifecycleOwner){
            Log.d("aaa", "VIP列表数据======$it")
            when (it.status) {
                Status.LOADING -> mActivity?.showProgressDialog()
                Status.SUCCESS -> {
                    mActivity?.removeProgressDialog()
                    // A null or empty list leaves the adapter unset, so a later pay tap shows the
                    // "select a VIP type" toast.
                    if (it.data != null && it.data!!.isNotEmpty()) {
                        //返回的数据有数据
                        adapter = BuyHostVipAdapter()
                        //绑定数据到列表中
                        adapter!!.data = it.data!!
                        //默认选中第一个
                        adapter?.currentVipVO=it.data!![0]
                        // 将实体类默认值 转换一个 字符串
                        val priceStr = "需要支付：" + it.data!![0].vipPrice + "元"
                        tvVipPrice.text=priceStr
                        // Keeps the price label in step with the selection; for example, choosing
                        // a plan with vipPrice 30 shows "需要支付：30元".
                        adapter?.listener =
                            object : BuyHostVipAdapter.SelectVipChangeCallBackListener {
                                override fun callBack(vo: VipListVO) {
                                    tvVipPrice.text = "需要支付：" + vo.vipPrice + "元"
                                }
                            }
                        recyclerView.adapter = adapter
                    }
                }
                else -> mActivity?.removeProgressDialog()
            }
        }
        buyHostVipViewModel.buyHostVipResult.observe(viewLifecycleOwner){
            when (it.status) {
                Status.LOADING -> mActivity?.showProgressDialog()
                Status.SUCCESS -> {
                    mActivity?.removeProgressDialog()
                    mActivity?.showToast("购买成功")
                    // it.data may be null, and the listener is called anyway before dismiss.
                    listener?.paySuccess(it.data)
                    dismiss()
                }
                Status.ERROR, Status.FAIL -> {
                    mActivity?.removeProgressDialog()
                    mActivity?.showToast(it.message)
                }
            }
        }
    }


    private fun initData() {
        buyHostVipViewModel.hostDetailsVipList(hostId)
    }
    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is started, which is why the bottom gravity and
        // full-width layout are applied here rather than in onCreateView.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
        }

        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Outside taps are ignored, so the cancel button and back are the only ways to close the
        // dialog without paying.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.ll_pay -> {
                //判断用户是否登录
                if (!UserManager.isLogin(requireActivity())) {
                    //如果不是登录状态，跳转到登录页面
                    mActivity?.showToast("请先登录")
                    mActivity?.intent(LoginActivity::class.java)
                } else {
                    if (adapter==null||adapter!!.currentVipVO==null){
                        mActivity?.showToast("请选择VIP类型")
                    }else{
                        val fragment = PayChannelDialog()
                        //构造该弹框对象，添加传参给弹框使用
                        val args = Bundle()
                        // Starts at -1 and is overwritten from the selected plan, which the outer
                        // check has already required.
                        var vipId = -1
                        if (adapter!!.currentVipVO != null) {
                            vipId = adapter!!.currentVipVO!!.vipId
                        }
                        args.putInt("hostVipId", vipId)
                        fragment.arguments = args
                        fragment.listener =
                            object : PayChannelDialog.PayCallBackListener {
                                // Copies the signed order fields from the server result into a
                                // PayReq. The timestamp is converted to a string, and the fixed
                                // package value is required by the SDK. The payment outcome is not
                                // returned here; it comes back as the MessageEvent handled in
                                // onMessageEvent.
                                override fun wxPaySuccess(wxpayResult: AppWxPayResult) {
                                    //调用第三方SDK的函数，完成对应参数配置，发起支付操作
                                    val api: IWXAPI = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID")
                                    val req: PayReq = PayReq()
                                    req.appId=wxpayResult.appid
                                    req.partnerId=wxpayResult.partnerid
                                    req.prepayId=wxpayResult.prepayid
                                    req.nonceStr=wxpayResult.noncestr
                                    req.timeStamp=wxpayResult.timestamp.toString()
                                    req.packageValue="Sign=WXPay"
                                    req.sign=wxpayResult.sign
                                    api.sendReq(req)
                                }
                                override fun aliPaySuccess(orderInfo: String) {
                                    // payV2 blocks until the Alipay flow ends, so it runs on a new
                                    // thread. Its result map is posted to mHandler to return to
                                    // the main thread.
                                    Thread {
                                        val task: PayTask = PayTask(mActivity)
                                        val result: MutableMap<String, String> = task.payV2(orderInfo, true )
                                        mHandler.sendMessage(Message().apply {
                                            what=SDK_PAY_FLAG
                                            obj=result
                                        })
                                    }.start()
                                }
                            }
                        fragment.setStyle(DialogFragment.STYLE_NORMAL,R.style.PayChannelDialog)
                        fragment.show(childFragmentManager,"PayChannelDialog")
                    }

                }

            }
        }
    }

    /**
     * Bound to the main looper so the toasts and the ViewModel call that follow a payment run on
     * the UI thread.
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult = PayResult(msg.obj as Map<String, String?>)
                    val resultStatus = payResult.getResultStatus()
                    // Only the status string "9000" is treated as paid; any other value, including
                    // null, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mActivity?.showToast("支付成功")
                        // If the selection has become null, the payment toast still shows but no
                        // purchase is recorded.
                        if (adapter?.currentVipVO != null) {
                            //支付请求
                            buyHostVipViewModel.buyHostVip(adapter!!.currentVipVO!!.vipId.toString(), hostId.toString(),UserManager.getUserId(
                                requireActivity()
                            )
                            )
                        }
                    } else {
                        mActivity?.showToast("支付失败")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Drops any Alipay result still queued so handleMessage does not run against a destroyed
        // fragment.
        mHandler.removeCallbacksAndMessages(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        Log.d("aaa", "收到eventbus====$event")
        // Only events whose event value equals 3 lead to recording the purchase; every other event
        // is just logged.
        if (event.event.equals(3)) {
            if (adapter?.currentVipVO != null) {
                buyHostVipViewModel.buyHostVip(adapter!!.currentVipVO!!.vipId.toString(), hostId.toString(), UserManager
                    .getUserId(requireActivity())
                )
            }
        }
    }

    companion object {
        /**
         * Tags the Alipay result message so handleMessage can recognise it.
         */
        private const val SDK_PAY_FLAG = 1
    }

    /**
     * Implemented by the host to learn of a completed purchase; vo is whatever the purchase
     * request returned and may be null.
     */
    interface PaySuccessCallBackListener{
        fun paySuccess(vo:HostVipVO?)
    }
}
