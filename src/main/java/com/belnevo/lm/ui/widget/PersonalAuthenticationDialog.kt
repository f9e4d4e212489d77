/*
 * Offers two choices: close, or open CertificationActivity. The confirm button has the id
 * tv_callphone in this layout, but it starts an activity and places no call.
 */
package com.belnevo.lm.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.belnevo.lm.R
import com.belnevo.lm.ui.certification.CertificationActivity

import kotlinx.android.synthetic.main.dialog_personal_authentication.*

import org.jetbrains.anko.startActivity

class PersonalAuthenticationDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_personal_authentication)
        tv_cancle.setOnClickListener {
            dismiss()
        }
        tv_callphone.setOnClickListener {
            // Starts the activity with no extras and then closes the dialog.
            context.startActivity<CertificationActivity>()
            dismiss()
        }
    }
}
