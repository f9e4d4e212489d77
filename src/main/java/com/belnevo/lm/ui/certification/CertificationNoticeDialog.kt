/*
 * Shows a centered, untitled notice dialog, 265 dp wide. Its single button calls the optional
 * callback's confirm and then closes the dialog. All text comes from the layout, so the callback
 * is the only thing passed in.
 */
package com.belnevo.lm.ui.certification

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 注意事项
 */
class CertificationNoticeDialog(private val callBack: DialogCallBack? = null) :
    BaseDialogFragment<CommonPresenter>(), CommonContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.centerDialog)
    }

    override fun onStart() {
        super.onStart()
        // The params are assigned back to the window so that the new size and gravity take effect.
        dialog!!.window!!.attributes.apply {
            width = CommonUtils.dip2px(context,265f).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }.let {
            dialog!!.window!!.attributes = it
        }
        // Only the button or the back key can close it, since taps outside are ignored.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    override fun getLayout(): Int = R.layout.dialog_certifi_notice

    override fun initEventAndData() {
        // confirm runs before dismiss, and nothing is called when no callback was given.
        mRootView.findViewById<TextView>(R.id.mNextStepBtn).onClick {
            callBack?.confirm()
            dismiss()
        }
    }

    interface DialogCallBack {
        fun confirm()
    }
}
