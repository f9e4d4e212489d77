// Stand-in for the WeChat Pay and Alipay SDKs behind PayUtil: neither payment service is reachable
// here, so no payment is made; Alipay answers "not paid" through the caller's callback, and a WeChat
// payment never starts, so no WeChat result event follows.
package com.belnevo.lm.util.pay

import android.app.Activity
import android.widget.Toast

class PayUtil {

    interface IALiPayResult {
        fun result(isPaySuc: Boolean)
    }

    /** WeChat Pay with the server's order parameters; the payment can't start: a toast says so. */
    fun wechatPay(activity: Activity, params: Any?, scene: Any?) {
        activity.runOnUiThread {
            Toast.makeText(activity, "微信支付不可用", Toast.LENGTH_SHORT).show()
        }
    }

    /** Alipay with the server's order string; always answers unpaid through the callback. */
    fun aliPay(params: Any?, activity: Activity, callback: IALiPayResult?) {
        activity.runOnUiThread {
            Toast.makeText(activity, "支付宝支付不可用", Toast.LENGTH_SHORT).show()
            callback?.result(false)
        }
    }
}
