/*
 * Shows the dialog_integral layout with the texts it already holds. Confirm opens
 * LumenActiveActivity with UrlLink.URL_ACTIVE() passed under Constants.PROTOCAL_URL and then
 * closes. Cancel just closes.
 */
package com.belnevo.lm.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.belnevo.lm.R
import com.belnevo.lm.di.Constants
import com.belnevo.lm.di.UrlLink
import com.belnevo.lm.ui.active.LumenActiveActivity

import kotlinx.android.synthetic.main.dialog_integral.*

import org.jetbrains.anko.startActivity

class IntegralDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_integral)
        tv_cancle.setOnClickListener {
            dismiss()
        }
        tv_submit.setOnClickListener {
            // URL_ACTIVE() is called at tap time, so the URL is read when the user confirms, not
            // when the dialog is created.
            context.startActivity<LumenActiveActivity>(Constants.PROTOCAL_URL to UrlLink.URL_ACTIVE())
            dismiss()
        }
    }
}
