/*
 * Handles phone sign-in, verification codes, registration, password reset and WeChat sign-in, each
 * as one DataManager request reported to the LoginContact view. A successful login writes
 * authorization, loginUserID and rongImToken before calling loginSuc, so those values are set by
 * the time the view reacts. WeChat sign-in takes two steps. First, checkWechatBind either logs in
 * or hands the access token and openid to the view through bindPhone. The view then passes them
 * back to bindWechatWithPhone with a phone number and verification code.
 */
package com.belnevo.lm.present

import com.xiaozhi.cangbao.core.bean.login.LoginToken
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.LoginContact
import com.belnevo.lm.data.model.login.WechatLoginResponse
import com.belnevo.lm.data.model.login.WechatLoginToken
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class LoginPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<LoginContact.View>(mDataManager), LoginContact.Presenter {

    override fun login(phone: String, checkCode: String) {
        addSubscribe(mDataManager.login(phone, checkCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<LoginToken>(mView) {
                    override fun onNext(token: LoginToken) {
                        // The header value joins token type and access token with one space, so a
                        // type "Bearer" and token "abc" give "Bearer abc".
                        authorization = token.token_type + " " + token.access_token
                        loginUserID = token.user_id
                        rongImToken = token.rong_im_token
                        mView.loginSuc()
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // After BaseObserver handles the error, the view is told the login failed,
                        // and the stored values are left as they were.
                        mView.loginFail()
                    }
                }))
    }

    override fun getVerifyCode(mobile: String, type: String) {
        // Only the exact string "check_code_forget_password" picks this branch, and every other
        // type, including null-free typos, falls to the else branch below.
        if(type == "check_code_forget_password"){
            addSubscribe(mDataManager.getVerifyMessage(mobile, "2")
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<Any>(mView) {
                        override fun onNext(s: Any) {
                            mView.sendCodeSuc()
                        }

                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            mView.sendCodeFail()
                        }

                    }))
        }else{
            // This branch passes a different fixed code-type argument to getVerifyMessage, but
            // otherwise the observer matches the one above.
            addSubscribe(mDataManager.getVerifyMessage(mobile, "1")
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<Any>(mView) {
                        override fun onNext(s: Any) {
                            mView.sendCodeSuc()
                        }

                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            mView.sendCodeFail()
                        }

                    }))
        }

    }

    override fun finishDone(mobile: String, veryfycode: String, password: String, type: String) {
        // The same type string chooses between forgetPassword and register, so it should match the
        // one given to getVerifyCode for that mobile.
        if(type == "check_code_forget_password"){
            // forgetPassword takes password before the verification code, the reverse of this
            // method's parameter order.
            addSubscribe(mDataManager.forgetPassword(mobile, password, veryfycode)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<Any>(mView) {
                        override fun onNext(s: Any) {
                            // Both branches end by sending the user back to the login screen, and
                            // only on success.
                            mView.jump2Login()
                        }
                    }))
        }else{
            addSubscribe(mDataManager.register(mobile, password, veryfycode)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<Any>(mView) {
                        override fun onNext(s: Any) {
                            mView.jump2Login()
                        }
                    }))
        }
    }

    override fun checkWechatBind(accessToken: String?, openid: String?) {
        // Here the result transformer is applied before the scheduler transformer, the reverse of
        // the other requests in this file.
        addSubscribe(mDataManager.wechatLogin(accessToken, openid)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(object : BaseObserver<WechatLoginResponse>(mView, false) {

                    override fun onNext(wechatLoginResponse: WechatLoginResponse) {
                        // Only bind_stauts equal to 1 counts as already bound, and any other value
                        // sends the user to bind a phone.
                        if (wechatLoginResponse.bind_stauts == 1) {
                            // The token object is built from the response and read back for the
                            // header, while the user id comes straight from the response.
                            var token = WechatLoginToken(wechatLoginResponse.access_token, wechatLoginResponse.token_type, wechatLoginResponse.expires_in, wechatLoginResponse.first_login, wechatLoginResponse.rong_im_token)
                            authorization = token.token_type + " " + token.access_token
                            loginUserID = wechatLoginResponse.user_id
                            rongImToken = token.rong_im_token
                            mView.loginSuc()
                        } else {
                            // The original accessToken and openid go to the view unchanged, so
                            // bindWechatWithPhone can be called with them later.
                            mView.bindPhone(accessToken, openid)
                        }
                    }

                }))
    }

    override fun bindWechatWithPhone(phone: String, verifyCode: String, mAccessToken: String?, mOpenId: String?) {
        addSubscribe(mDataManager.bindwechatLogin(mAccessToken,mOpenId, phone, verifyCode)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(object : BaseObserver<WechatLoginResponse>(mView, false) {

                    override fun onNext(wechatLoginResponse: WechatLoginResponse) {
                        // A successful bind stores the same three values as an already-bound
                        // login, then calls loginSuc.
                        var token = WechatLoginToken(wechatLoginResponse.access_token, wechatLoginResponse.token_type, wechatLoginResponse.expires_in, wechatLoginResponse.first_login, wechatLoginResponse.rong_im_token)
                        authorization = token.token_type + " " + token.access_token
                        loginUserID = wechatLoginResponse.user_id
                        rongImToken = token.rong_im_token
                        mView.loginSuc()
                    }

                    override fun onError(throwable: Throwable) {
                        // Apart from BaseObserver's handling, the view gets no failure callback
                        // from this request.
                        super.onError(throwable)

                    }

                }))
    }

}
