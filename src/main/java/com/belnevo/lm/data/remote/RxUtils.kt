package com.belnevo.lm.data.remote

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The two transformers every remote call goes through: the thread switch, and the unwrapping of
 * BaseResponse.
 */
object RxUtils {

    /**
     * Runs the call on the io pool and delivers on the main thread.
     */
    @JvmStatic
    fun <T> rxSchedulerHelper(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

    /**
     * Emits the payload of a successful answer. Any other code becomes an ApiException with the
     * server's code and message. A success without payload emits a plain Any, for calls typed Any.
     */
    @JvmStatic
    fun <T> handleResult(): ObservableTransformer<BaseResponse<T>, T> =
        ObservableTransformer { upstream ->
            upstream.flatMap { response ->
                if (response.responseCode == SUCCESS) {
                    @Suppress("UNCHECKED_CAST")
                    Observable.just(response.responseData ?: Any() as T)
                } else {
                    Observable.error(ApiException(response.responseCode, response.responseMessage ?: ""))
                }
            }
        }

    const val SUCCESS = 200
}

/**
 * A backend answer whose code is not a success.
 */
class ApiException(val code: Int, message: String) : RuntimeException(message)
