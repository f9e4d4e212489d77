/*
 * Shows a centered, untitled dialog, 260 dp wide, with a message from the caller and one button.
 * Pressing the button calls the optional callback's reInput and then closes the dialog. Taps
 * outside it are ignored.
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
 * 审核资质提示
 */
class CertificationNoPassDialog(message: String = "", private val callBack: DialogCallBack? = null) :
    BaseDialogFragment<CommonPresenter>(), CommonContract.View {

    /**
     * Kept only in memory, not in the fragment's arguments, so a system-rebuilt dialog would get
     * the empty default.
     */
    private val mNotifyMessage = message

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.centerDialog)
    }

    override fun onStart() {
        super.onStart()
        // The edited params are assigned back to the window so that the new width, height and
        // gravity take effect.
        dialog!!.window!!.attributes.apply {
            width = CommonUtils.dip2px(context,260f).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }.let {
            dialog!!.window!!.attributes = it
        }
        // Taps outside are ignored, which leaves the button or the back key to close it.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    override fun getLayout(): Int = R.layout.dialog_certifi_notice_nopass

    override fun initEventAndData() {
        // reInput runs before dismiss, and the call is skipped when no callback was given.
        mRootView.findViewById<TextView>(R.id.mNextStepBtn).onClick {
            callBack?.reInput()
            dismiss()
        }
        val tvContent = mRootView.findViewById<TextView>(R.id.certifi_notice)
        tvContent.text = mNotifyMessage
    }

    interface DialogCallBack {
        fun reInput()
    }
}
