/*
 * Bottom-anchored dialog fragment offering three actions: calling telNumber through
 * CallPhoneDialog, copying wechatNumber to the clipboard with a toast, or cancelling, and each of
 * them dismisses the dialog. onCreate sets the no-title bottom style, onStart stretches the window
 * to full width at the bottom, and initEventAndData wires the three click listeners.
 */
package com.belnevo.lm.ui.dialog

import android.os.Bundle
import android.content.ClipData
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.AbstractSimpleDialogFragment
import com.belnevo.lm.ui.widget.CallPhoneDialog

import org.jetbrains.anko.clipboardManager

/**
 * 客服弹窗
 */
class CsCustomServiceDialog : AbstractSimpleDialogFragment() {

    lateinit var wechatClickListener: () -> Unit

    val telNumber = "400-0000-000"
    val wechatNumber = "12345678901"

    override fun getLayout(): Int = R.layout.dialog_cs_custom_service

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()

        val window = dialog!!.window!!
        val layoutParams = window.attributes
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM

        // Writing the edited params back through window.attributes is what applies the new width,
        // height and gravity to the window.
        window.attributes = layoutParams

    }

    override fun initEventAndData() {
        val tv_tel = mRootView.findViewById<TextView>(R.id.tv_tel)
        val tv_cancel = mRootView.findViewById<TextView>(R.id.tv_cancel)
        val tv_wechat = mRootView.findViewById<TextView>(R.id.tv_wechat)

        tv_tel.setOnClickListener {
            //拨打电话
            CallPhoneDialog(context!!, telNumber).show()
            // Dismissed right after the call dialog is shown, so only CallPhoneDialog stays on
            // screen.
            dismiss()
        }
        tv_cancel.setOnClickListener { dismiss() }
        tv_wechat.setOnClickListener {
            //复制微信
            val ss: ClipData = ClipData.newPlainText("Label", wechatNumber)
            // Replaces the current primary clip, and the "Label" text is only the clip's
            // description, not the copied value.
            context!!.clipboardManager.primaryClip = ss
            Toast.makeText(requireActivity(), "已复制客服微信到剪切板", Toast.LENGTH_SHORT).show()
            dismiss()

        }
    }

}
