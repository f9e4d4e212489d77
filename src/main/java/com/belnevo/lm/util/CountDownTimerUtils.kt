package com.belnevo.lm.util

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Counts down on a "get code" text view: while running the view is disabled and shows the seconds
 * left; onFinish (also called by the screens to reset early) restores the text and enables it.
 */
class CountDownTimerUtils(
    private val mTextView: TextView,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    private val mOriginalText: CharSequence = mTextView.text

    override fun onTick(millisUntilFinished: Long) {
        mTextView.isClickable = false
        mTextView.isEnabled = false
        mTextView.text = "${(millisUntilFinished + 999) / 1000}s"
    }

    override fun onFinish() {
        cancel()
        mTextView.text = if (mOriginalText.isNullOrEmpty()) "重新获取" else mOriginalText
        mTextView.isClickable = true
        mTextView.isEnabled = true
    }
}
