/*
 * Handles wallet operations: cash withdrawal, pay-password setup with SMS verification, recharge
 * through WeChat or Alipay, and loading pay modes. Each network method follows the same chain: a
 * DataManager request, the RxUtils transformers, a BaseObserver, then addSubscribe. The methods
 * with failure callbacks run BaseObserver's onError before telling the view. attachView also
 * subscribes to WechatPayEvent on RxBus, and in this class that event stream is the only route
 * from WeChat payments to the view, since toRecharge's WeChat branch makes no view call.
 */
package com.belnevo.lm.present

import android.app.Activity
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.contact.WalletContract
import com.belnevo.lm.data.model.PayMode
import com.belnevo.lm.data.model.PayResponseData
import com.belnevo.lm.data.model.pay.WechatPayEvent
import com.belnevo.lm.data.model.wallet.VerifyCodeResponse
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.di.Constants
import com.belnevo.lm.util.pay.PayUtil
import io.reactivex.functions.Consumer
import javax.inject.Inject

class WalletPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<WalletContract.View>(mDataManager),
        WalletContract.Presenter {

    /**
     * super.attachView runs before the bus subscription is added, so the base setup is in place
     * before events can arrive. The subscription goes through addSubscribe like the network calls.
     * It has no observeOn, so accept runs on the thread that posts the event. subscribe gets only
     * a Consumer, so an error from the bus stream has no handler here.
     */
    override fun attachView(view: WalletContract.View) {
        super.attachView(view)
        //微信支付结果
        addSubscribe(RxBus.get().toObservable(WechatPayEvent::class.java)
                .subscribe(object : Consumer<WechatPayEvent> {
                    override fun accept(event: WechatPayEvent) {
                        mView.wechatPay(event)
                    }
                }))
    }

    /**
     * Arguments go out in positional order: type, amount, account, password, which is not the
     * order they arrive in. On failure super.onError runs first and then drawCashFail, so the view
     * gets both the base handling and its own failure hook.
     */
    override fun drawCash(mDrawAmountStr: String, mAccount: String, mType: String, password: String) {
        addSubscribe(mDataManager.drawCash(getAuthorization(), mType, mDrawAmountStr, mAccount, password)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.drawCashSuc()
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.drawCashFail()
                    }
                }))
    }


    /**
     * The token and old-password code are nullable and forwarded as is, with the new password
     * last. Success and failure each map to one view method, and failure runs the base handling
     * first.
     */
    override fun setPayPassWord(mPayPwStr: String, mVerifyToken: String?, mOldPwCode: String?) {
        addSubscribe(mDataManager.setPayPassWord(getAuthorization(), mVerifyToken, mOldPwCode, mPayPwStr)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.showSetPayPwSuc()
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.showSetPayPwFail()
                    }
                }))
    }

    /**
     * This passes the same literal "2" as getVerifyCode. The token from the VerifyCodeResponse
     * goes to checkPhoneCodeSuc, and a failure runs the base handling and then checkPhoneCodeFail.
     */
    override fun checkPhoneCode(phone: String, verifyCode: String) {
        addSubscribe(mDataManager.checkMessageCode(getAuthorization(), phone, "2", verifyCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<VerifyCodeResponse>(mView) {
                    override fun onNext(any: VerifyCodeResponse) {
                        mView.checkPhoneCodeSuc(any.token)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.checkPhoneCodeFail()
                    }
                }))
    }

    override fun toRecharge(selectPayModeDialog: Activity, mRechargeMoney: String, mPayType: String) {
        addSubscribe(mDataManager.getRechargeData(getAuthorization(), mRechargeMoney, mPayType)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<PayResponseData>(mView) {
                    // The server response is turned into a client payment. "wechat" hands
                    // wechat_params to PayUtil.wechatPay with no view call here. "alipay" hands
                    // ali_params to aliPay and shows success only when the callback reports true,
                    // so a false result is not reported. Any other mPayType matches neither
                    // branch, so nothing is launched even though the recharge request succeeded.
                    override fun onNext(payResponseData: PayResponseData) {
                        val util = PayUtil()
                        when (mPayType) {
                            "wechat" -> {
                                //微信支付
                                util.wechatPay(selectPayModeDialog, payResponseData.wechat_params, Constants.PAY_SCENE_RECHARGE)
                            }
                            "alipay" -> {
                                util.aliPay(payResponseData.ali_params, selectPayModeDialog, object : PayUtil.IALiPayResult {
                                    override fun result(isPaySuc: Boolean) {
                                        if (isPaySuc)
                                            mView.showPaySucView()
                                    }
                                })
                            }
                        }

                    }
                }))
    }

    /**
     * Requests pay modes for the recharge scene, the same Constants.PAY_SCENE_RECHARGE that
     * toRecharge passes to wechatPay. The list goes to updatePayModeView as returned, including
     * when it is empty.
     */
    override fun getPayMode() {
        addSubscribe(mDataManager.getPayMode(authorization = getAuthorization(), scene = Constants.PAY_SCENE_RECHARGE)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<PayMode>>(mView) {
                    override fun onNext(payModes: List<PayMode>) {
                        mView.updatePayModeView(payModes)
                    }
                }))
    }

    override fun getVerifyCode() {
        // The third argument is null. startCountDownTimer is called only after the request
        // succeeds, so a failed send starts no countdown.
        addSubscribe(mDataManager.getVerifyMessageForSetting(getAuthorization(), "2", null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(mString: Any) {
                        mView.startCountDownTimer()
                    }
                }))
    }
}
