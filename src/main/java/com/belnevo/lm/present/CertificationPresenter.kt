/*
 * Drives real-name certification in two network steps plus one event stream. getBizToken requests
 * a BizToken for a name and an id, and verifyFaceData uploads face data as a multipart form along
 * with a token. An RxBus subscription forwards CertifiedIDEvent results to the view. The token is
 * a parameter of verifyFaceData, and the presenter holds no token or other state between calls.
 * All subscriptions, including the bus one, are registered through addSubscribe.
 */
package com.belnevo.lm.present

import android.text.TextUtils

import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.xiaozhi.cangbao.core.bean.login.BizToken
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.CertifiedIDEvent
import com.belnevo.lm.contact.CertificationContract
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.BaseResponse
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import io.reactivex.functions.Consumer

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class CertificationPresenter  @Inject constructor(private val mDataManager: DataManager) :
        BasePresenter<CertificationContract.View>(mDataManager), CertificationContract.Presenter {
    init {
        // The bus subscription starts at construction rather than on a request, and each
        // CertifiedIDEvent's isSuc flag is passed to certifiedSuc.
        addSubscribe(RxBus.get().toObservable(CertifiedIDEvent::class.java).subscribe(object :
            Consumer<CertifiedIDEvent> {
            override fun accept(t: CertifiedIDEvent) {
                mView.certifiedSuc(t.isSuc)
            }
        })
        )
    }

    override fun getBizToken(name: String, id: String) {
        addSubscribe(mDataManager.getBizToken(authorization, name, id)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<BizToken>(mView) {
                    override fun onNext(t: BizToken) {
                        mView.getBizTokenSuc(t)
                    }
                    // An HttpException with a readable message gets a view callback; any other
                    // error goes to the default handling.
                    override fun onError(throwable: Throwable) {
                        if (throwable is HttpException) {
                            val errorBody = throwable.response().errorBody()
                            var baseResponse: BaseResponse<*>? = null
                            // string() reads the error body; if it is not valid BaseResponse JSON,
                            // the exception is logged and baseResponse stays null.
                            try {
                                assert(errorBody != null)
                                val gson = Gson()
                                baseResponse = gson.fromJson<BaseResponse<*>>(errorBody!!.string(), BaseResponse::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // If the body can't be parsed or has no message, the default handling
                            // runs. The 401 check is reached only when a message exists.
                            if (baseResponse != null && !TextUtils.isEmpty(baseResponse.responseMessage)) {
                                // For example, a body with responseCode 401 and a message clears
                                // login info through the view, while code 500 with the message
                                // "busy" calls getBizTokenFail("busy").
                                if (baseResponse.responseCode == 401) {
                                    mView.clearLoginInfo()
                                } else {
                                    mView.getBizTokenFail(baseResponse.responseMessage)
                                }
                            } else {
                                super.onError(throwable)
                            }
                        } else {
                            super.onError(throwable)
                        }
                    }
                })
        )
    }

    override fun verifyFaceData(token: String?, file: ByteArray) {
        // token!! throws before any request is made if token is null. The form has a biz_token
        // text field and a meglive_data part that carries the bytes with media type
        // application/json.
        val body = MultipartBody.Builder().setType(com.qiniu.android.http.MultipartBody.FORM).addFormDataPart("biz_token", token!!)
                .addFormDataPart("meglive_data", "meglive_data", file.toRequestBody("application/json".toMediaTypeOrNull())).build()
        addSubscribe(mDataManager.verifyFaceRealName(authorization, body)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(t: Any) {
                        // Only a successful upload records personal auth as "1" before moving to
                        // the result screen.
                        setPersonalAuth("1")
                        mView.jumpToCertificationResult()
                    }
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // After default error handling, the view still goes to the same result
                        // screen, so that screen is reached whether the upload succeeded or
                        // failed.
                        mView.jumpToCertificationResult()
                    }
                })
        )
    }
}
