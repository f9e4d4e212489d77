/*
 * Shows a formatted phone number with cancel and call buttons. Tapping call dials the raw number
 * and then passes the click on to the caller's listener.
 */
package com.belnevo.lm.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import com.belnevo.lm.R
import com.belnevo.lm.util.OtherUtils

import kotlinx.android.synthetic.main.dialog_callphone.*

import org.jetbrains.anko.makeCall

/**
 * mclick defaults to a no-op listener, so callers that only need the dial action can leave it out.
 */
class CallPhoneDialog(context: Context, var mobile: String, var mclick: View.OnClickListener = View.OnClickListener {}) : Dialog(context) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_callphone)
        tv_phone.text = OtherUtils.getPhoneNumFormat(mobile)
        tv_cancle.setOnClickListener {
            dismiss()
        }
        tv_callphone.setOnClickListener {
            // makeCall gets the unformatted mobile, since the formatted text is only for display.
            // This path does not dismiss the dialog itself.
            context.makeCall(mobile)
            mclick.onClick(it)
        }
    }
}
