// Stand-in for the WeChat Pay and Alipay SDKs behind PayUtil: neither payment service is reachable
// here, so no payment is made; Alipay answers "not paid" through the caller's callback, and a WeChat
// payment never starts, so no WeChat result event follows. Only code among the tests may set
// `service` to one that pays (it then stands in for the payment service and its report to the backend).
package com.belnevo.lm.util.pay

import android.app.Activity
import android.widget.Toast
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.data.model.pay.WechatPayEvent

class PayUtil {

    interface IALiPayResult {
        fun result(isPaySuc: Boolean)
    }

    companion object {
        /** The payment service's answer for an order's parameters: paid or not. Unpaid here. */
        @JvmStatic
        var service: (Any?) -> Boolean = { false }
    }

    /** WeChat Pay with the server's order parameters; a paid result reaches the app as a WechatPayEvent. */
    fun wechatPay(activity: Activity, params: Any?, scene: Any?) {
        activity.runOnUiThread {
            if (service(params)) {
                RxBus.get().send(WechatPayEvent(scene?.toString(), 0))
            } else {
                Toast.makeText(activity, "微信支付不可用", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Alipay with the server's order string; answers through the callback. */
    fun aliPay(params: Any?, activity: Activity, callback: IALiPayResult?) {
        activity.runOnUiThread {
            val paid = service(params)
            if (!paid) Toast.makeText(activity, "支付宝支付不可用", Toast.LENGTH_SHORT).show()
            callback?.result(paid)
        }
    }
}
