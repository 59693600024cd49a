/*
 * Runs an in-app purchase. createOrderPay sends an encrypted order request, then passes the
 * returned payment data to the Alipay SDK on a worker thread or to the WeChat SDK. The Alipay
 * outcome comes back through handler as message 1, and the WeChat outcome arrives as a WxPayEvent
 * over EventBus. In both cases a reported success leads to checkPayStatus, which asks the server
 * for the status of the orderNo saved by createOrderPay. Every end state reaches
 * payResultListener, with 100 after the success toast and 101 after a failure, and because the
 * helper registers with EventBus on construction, unregister must be called when the owner is
 * done.
 */
package cn.taltelix.scanner.util

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import cn.taltelix.scanner.BaseTitleActivity
import cn.taltelix.scanner.R
import cn.taltelix.scanner.bean.CheckPayResult
import cn.taltelix.scanner.bean.CreateOrderPayResult
import cn.taltelix.scanner.bean.event.WxPayEvent
import cn.taltelix.scanner.bean.request.BaseHeader
import cn.taltelix.scanner.bean.request.BaseRequestData
import cn.taltelix.scanner.bean.result.BaseResp
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.network.lib.http.HttpCallback
import com.network.lib.http.manager.HttpManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Both constructor arguments are kept for the helper's whole life; the activity supplies the
 * loading dialog and the Context given to both payment SDKs.
 */
class PayHelper(mActivity: BaseTitleActivity<*, *>, mPayResultListener: PayResultListener) {
    private val activity = mActivity
    /**
     * Created and registered once in init; sendWxPayRequest reuses it for every WeChat payment.
     */
    private val wxApi: IWXAPI

    private var payResultListener: PayResultListener = mPayResultListener
    /**
     * Order number from the last right-code createOrderPay response; checkPayStatus sends it, and
     * onEventMainThread only verifies when it is non-empty. Each new order overwrites it, so one
     * helper tracks one order at a time.
     */
    private var orderNo: String? = null

    init {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID")
        wxApi.registerApp("YOUR_WX_APP_ID")
        // This registration is what lets onEventMainThread receive WxPayEvent; it stays in force
        // until unregister is called.
        EventBus.getDefault().register(this)
    }

    interface PayResultListener {
        /**
         * code is 100 only when the server confirms payment and 101 on every failure path; msg
         * carries the network error or the WeChat event message where there is one, otherwise null
         * or an empty string.
         */
        fun onPayResult(code: Int, msg: String?)
    }

    /**
     * Built without an explicit Looper, so it binds to the Looper of the thread that constructs
     * the helper; constructing it on the main thread keeps toasts and listener calls there.
     * Returning false lets Handler's own handleMessage run as well.
     */
    private val handler: Handler = Handler(Handler.Callback {
        when (it.what) {
            // 支付宝支付结果
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val payResult = OrientationTracker(it.obj as Map<String, String>)
                payResult.parseResult()
                val resultStatus = payResult.getResultStatus()
                if (resultStatus == "9000") {
                    checkPayStatus()
                } else {
                    ToastUtils.showShort(payResult.getMessage())
                    payResultListener.onPayResult(101, null)
                }
            }
        }
        false
    })

    private fun runAlipay(payInfo: String) {
        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread and only its
        // result map crosses back to handler with what = 1.
        val runnable = Runnable {
            val msg = Message()
            msg.what = 1
            msg.obj = PayTask(activity).payV2(payInfo, true)
            handler.sendMessage(msg)
        }
        Thread(runnable).start()
    }

    /**
     * Server-side check that decides the final outcome for both payment methods: the SDK reporting
     * success is not enough, because the order's pstatus must equal CheckPayResult's success
     * value. Does nothing when no user is stored.
     */
    private fun checkPayStatus() {
        val userInfo = UserInfoManager.getUserInfo()
        if (userInfo != null) {
            val base = HashMap<String, Any>()
            // Only the token and device code are filled in and the other header fields go out as
            // empty strings; createOrderPay and UserInfoManager.fetchUserInfo build the same
            // envelope.
            base["_hdata"] = BaseRequestData(
                userInfo.uToken,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                userInfo.devcode
            )
            base["_ddata"] = HashMap<String, String>().also {
                it["orderno"] = orderNo!!
            }

            val gson = Gson()
            val json = gson.toJson(base)
            // BaseHeader becomes a string map by serializing it to JSON and reading it back, so
            // its fields turn into the HTTP header entries.
            val header = gson.fromJson<HashMap<String, String>>(
                gson.toJson(BaseHeader()),
                object : TypeToken<HashMap<String, String>>() {}.type
            )
            activity.showLoading("")
            // The body is the AES-encrypted JSON envelope, and the reply is decrypted with AesUtil
            // before Gson parses it.
            HttpManager.getInstance()
                .post("https://api.example/api/uorder/checkpay", AesUtil.encrypt(json), header,
                    object : HttpCallback<String> {
                        override fun onSuccess(result: String) {
                            activity.dismissLoadingDialog()
                            val decrypt = AesUtil.decrypt(result)
                            LogUtils.e(decrypt.toString())
                            val resp =
                                gson.fromJson<BaseResp<CheckPayResult?>>(
                                    decrypt,
                                    object : TypeToken<BaseResp<CheckPayResult?>>() {}.type
                                )
                            // Success needs both a right-code response and a pstatus equal to the
                            // success value; a null data object compares unequal and falls into
                            // the failure branch.
                            if (resp.isRightCodeResponse() && (resp.get_ddata().data as CheckPayResult?)?.pstatus == (CheckPayResult.Companion as CheckPayResult.Companion).getSUCCESS_PAY()) {
                                ToastUtils.showShort(R.string.pay_success_toast)
                                payResultListener.onPayResult(100, null)
                            } else {
                                ToastUtils.showShort(R.string.pay_fail_toast)
                                payResultListener.onPayResult(101, null)
                            }
                        }

                        override fun onError(code: Int, error: String) {
                            activity.dismissLoadingDialog()
                            LogUtils.e("code:" + code + "  error:" + error + ")")
                            ToastUtils.showShort(R.string.pay_fail_toast)
                            payResultListener.onPayResult(101, error)
                        }
                    },
                    String::class.java
                )

        }
    }

    /**
     * Copies the server-signed WXInfo fields one-to-one into a PayReq; the WeChat result does not
     * return here but arrives later as a WxPayEvent.
     */
    private fun sendWxPayRequest(wxInfo: CreateOrderPayResult.WXInfo) {
        val req = PayReq()
        req.appId = wxInfo.appid
        req.partnerId = wxInfo.partnerid
        req.prepayId = wxInfo.prepayid
        req.nonceStr = wxInfo.noncestr
        req.timeStamp = wxInfo.timestamp
        req.packageValue = wxInfo.pkgnameval
        req.sign = wxInfo.sign
        wxApi.sendReq(req)
    }

    /**
     * goodId goes out as proid and payType as ptype. For example, createOrderPay(5, 2) sends
     * {"proid":5,"ptype":2} and takes the Alipay branch, while payType 1 takes the WeChat branch.
     */
    fun createOrderPay(goodId: Int, payType: Int) {
        val userInfo = UserInfoManager.getUserInfo()
        if (userInfo != null) {
            val base = HashMap<String, Any>()
            base["_hdata"] = BaseRequestData(
                userInfo.uToken,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                userInfo.devcode
            )
            base["_ddata"] = HashMap<String, Any>().also {
                it["proid"] = goodId
                it["ptype"] = payType   //支付类型：2=支付宝，其他=微信
            }

            val gson = Gson()
            val json = gson.toJson(base)
            val header = gson.fromJson<HashMap<String, String>>(
                gson.toJson(BaseHeader()),
                object : TypeToken<HashMap<String, String>>() {}.type
            )
            activity.showLoading("")
            HttpManager.getInstance()
                .post("https://api.example/api/uorder/createorderpay", AesUtil.encrypt(json), header,
                    object : HttpCallback<String> {
                        override fun onSuccess(result: String) {
                            val decrypt = AesUtil.decrypt(result)
                            val resp =
                                gson.fromJson<BaseResp<CreateOrderPayResult?>>(
                                    decrypt,
                                    object : TypeToken<BaseResp<CreateOrderPayResult?>>() {}.type
                                )
                            LogUtils.e(decrypt.toString())
                            if (resp.isRightCodeResponse()) {
                                val data = resp.get_ddata().data as CreateOrderPayResult
                                // Saved before either SDK is launched, because the later status
                                // check reads it.
                                orderNo = data.orderno//订单号
                                if (payType == 2) { //支付宝支付
                                    // If the response lacks the payment string or wxinfo, no SDK
                                    // is launched and this path makes no listener call.
                                    data.alinfo?.paystr?.let {
                                        activity.dismissLoadingDialog()
                                        runAlipay(it)
                                    }
                                } else {  //微信支付
                                    data.wxinfo?.let {
                                        activity.dismissLoadingDialog()
                                        sendWxPayRequest(it)
                                    }
                                }
                            } else {
                                ToastUtils.showShort(R.string.pay_fail_toast)
                                payResultListener.onPayResult(101, "")
                            }
                        }

                        override fun onError(code: Int, error: String) {
                            activity.dismissLoadingDialog()
                            LogUtils.e("code:" + code + "  error:" + error + ")")
                            ToastUtils.showShort(R.string.pay_fail_toast)
                            payResultListener.onPayResult(101, error)
                        }
                    },
                    String::class.java
                )

        }
    }

    /**
     * The isRegistered guard makes a second call, or a call after an earlier unregister, do
     * nothing.
     */
    fun unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread. Code 0 with a stored order number triggers server
     * verification; any other code, or no order number yet, reports 101 with the event's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(wxPayEvent: WxPayEvent) {
        if (wxPayEvent.code == 0 && !TextUtils.isEmpty(orderNo)) {
            checkPayStatus()
        } else {
            payResultListener.onPayResult(101, wxPayEvent.message)
        }
    }

}
