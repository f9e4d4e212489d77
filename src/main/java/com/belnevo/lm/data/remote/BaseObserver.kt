package com.belnevo.lm.data.remote

import com.belnevo.lm.base.view.IBaseView
import com.google.gson.Gson
import io.reactivex.observers.ResourceObserver
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

/**
 * The observer of every remote call. An expired session (401, as an HTTP status or as the code
 * in the envelope) clears the login and sends the view to login; any other error is shown as a
 * toast when showError is true.
 */
abstract class BaseObserver<T>(
    private val mView: IBaseView,
    private val isShowError: Boolean = true
) : ResourceObserver<T>() {

    override fun onNext(t: T) {
    }

    override fun onError(e: Throwable) {
        var code = 0
        var message = e.message
        if (e is ApiException) {
            code = e.code
        } else if (e is HttpException) {
            code = e.code()
            try {
                val body = Gson().fromJson(e.response()?.errorBody()?.string(), BaseResponse::class.java)
                if (body?.responseMessage != null) message = body.responseMessage
            } catch (ignored: Exception) {
            }
        }
        if (code == UNAUTHORIZED) {
            mView.clearLoginInfo()
        } else if (isShowError && !message.isNullOrEmpty()) {
            mView.showToast(message)
        }
    }

    override fun onComplete() {
    }

    companion object {
        const val UNAUTHORIZED = 401
    }
}
