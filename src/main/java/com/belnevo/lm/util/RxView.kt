/*
 * Click stream that emits the first click, then drops clicks for 500 ms.
 */
package com.belnevo.lm.util

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

fun View.clicksThrottleFirst(): Observable<Unit> = clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
