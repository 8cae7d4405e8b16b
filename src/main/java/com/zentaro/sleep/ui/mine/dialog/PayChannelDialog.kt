/*
 * Shows a bottom payment-channel picker that starts a WeChat or Alipay order for the VIP id it was
 * given. A tap on a channel row asks PayChannelViewModel to create the order. The result comes
 * back through two LiveData observers, which drive the host's progress dialog and toasts. On
 * success the payload goes to listener and the dialog closes. The VIP id is kept across recreation
 * through the saved-state bundle.
 */
package com.zentaro.sleep.ui.mine.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.zentaro.base.base.BaseActivity
import com.zentaro.sleep.R
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.api.Status
import com.zentaro.sleep.bean.AppWxPayResult
import com.zentaro.sleep.common.UserManager
import com.zentaro.sleep.ui.mine.model.PayChannelViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PayChannelDialog: Hilt_PayChannelDialog(), View.OnClickListener {
    /**
     * Filled by a safe cast in onCreate, so every progress and toast call is skipped when the host
     * is not a BaseActivity.
     */
    private var mActivity: BaseActivity? = null
    private lateinit var tvCancel: TextView
    private lateinit var rlWx: RelativeLayout
    private lateinit var rlAlipay: RelativeLayout
    /**
     * Stays -1 only when there are no arguments at all, because Bundle.getInt returns 0 for a
     * missing key.
     */
    private var hostVipId = -1

    var listener: PayCallBackListener? = null

    private val payChannelViewModel: PayChannelViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as? BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_pay_channel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state wins over arguments, so a recreated dialog keeps the id it had; for example,
        // arguments holding 7 and a later restore both give 7.
        hostVipId = if (savedInstanceState != null) {
            savedInstanceState.getInt("hostVipId")
        } else {
            arguments?.getInt("hostVipId") ?: -1
        }

        initView(view)
        initData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("hostVipId", hostVipId)
    }

    private fun initView(view: View) {
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener(this)
        rlWx = view.findViewById(R.id.rl_wx)
        rlWx.setOnClickListener(this)
        rlAlipay = view.findViewById(R.id.rl_alipay)
        rlAlipay.setOnClickListener(this)

        // Bound to viewLifecycleOwner so the observers detach when the view is destroyed and are
        // added again with each new view.
        payChannelViewModel.appWxPayResult.observe(viewLifecycleOwner) {
            when(it.status) {
                Status.LOADING -> mActivity?.showProgressDialog()
                Status.SUCCESS -> {
                    mActivity?.removeProgressDialog()
                    // A SUCCESS that carries null data removes the progress dialog but neither
                    // notifies the listener nor dismisses.
                    it.data?.let { weChatPayResult ->
                        listener?.wxPaySuccess(weChatPayResult)
                        dismiss()
                    }
                }
                // FAIL and ERROR behave the same, showing the server message or a fixed fallback
                // text when it is null.
                Status.FAIL, Status.ERROR -> {
                    mActivity?.removeProgressDialog()
                    mActivity?.showToast(it.message?:"网络异常")
                }
                else -> {}
            }
        }
        payChannelViewModel.appAliPayResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> mActivity?.showProgressDialog()
                Status.SUCCESS -> {
                    mActivity?.removeProgressDialog()
                    it.data?.let { orderStr ->
                        listener?.aliPaySuccess(orderStr)
                        dismiss()
                    }
                }
                Status.FAIL, Status.ERROR -> {
                    mActivity?.removeProgressDialog()
                    mActivity?.showToast(it.message?:"网络异常")
                }
                else -> {}
            }
        }
    }

    private fun initData() {

    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; it is sized full width and
        // pinned to the bottom.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // An outside tap does not close it; only the cancel text or back does.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_cancel -> dismiss()
            // Both channels send the same hostVipId and user id, and the reply arrives only
            // through the observers above.
            R.id.rl_wx -> payChannelViewModel.appWxPay(hostVipId, UserManager.getUserId(requireActivity()))
            R.id.rl_alipay -> payChannelViewModel.appAliPay(hostVipId, UserManager.getUserId(requireActivity()))
        }
    }

    interface PayCallBackListener {
        fun wxPaySuccess(result: AppWxPayResult)
        fun aliPaySuccess(data: String)
    }
}
