/*
 * A fragment-based confirm/cancel prompt. The caller passes the message and an optional callback
 * through the constructor, and initEventAndData puts the message in the layout and wires both
 * buttons. Only the confirm button calls the callback, and both buttons close the prompt. onStart
 * then fixes the window to a centered 265dp width with wrap-content height.
 */
package com.belnevo.lm.ui.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 公共同意、取消Dialog
 */
class ConfirmCancelDialog(private var content: String = "", private val callBack: DialogCallBack? = null) : BaseDialogFragment<CommonPresenter>(), CommonContract.View {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // setStyle must run in onCreate, before the dialog is built, so that the no-title style
        // and centerDialog theme take effect.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.centerDialog)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after super.onStart has created the dialog, so sizing is done
        // here and not in onCreate. The attributes are written back so the changes are applied.
        dialog!!.window!!.also {
            val windowParams = it.attributes
            windowParams.width = CommonUtils.dip2px(context, 265f)
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            windowParams.gravity = Gravity.CENTER
            it.attributes = windowParams
        }
    }

    override fun getLayout(): Int = R.layout.confirm_cancel_dialog

    override fun initEventAndData() {
        mRootView.findViewById<TextView>(R.id.mContentTV).text = content
        mRootView.findViewById<View>(R.id.mCancelTV).onClick {
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mDoneTV).onClick {
            // The callback runs before dismiss. When callBack is null, confirm behaves the same as
            // cancel.
            callBack?.confirm()
            dismiss()
        }
    }


    /**
     * Callers implement this to react to confirm. Cancel has no callback.
     */
    interface DialogCallBack {
        fun confirm(

        )
    }


}
