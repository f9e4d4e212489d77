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

/**
 * A confirm dialog with a title and a message (the message line is hidden when empty); confirm
 * calls the callback, then both buttons close it.
 */
class TitleContentConfirmCancelDialog(
    private val title: String = "",
    private val content: String = "",
    private val callBack: DialogCallBack? = null
) : BaseDialogFragment<CommonPresenter>(), CommonContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.centerDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            val windowParams = it.attributes
            windowParams.width = CommonUtils.dip2px(context, 265f)
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            windowParams.gravity = Gravity.CENTER
            it.attributes = windowParams
        }
    }

    override fun getLayout(): Int = R.layout.title_content_confirm_cancel_dialog

    override fun initEventAndData() {
        mRootView.findViewById<TextView>(R.id.mTitleTV).text = title
        mRootView.findViewById<TextView>(R.id.mContentTV).apply {
            text = content
            visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
        }
        mRootView.findViewById<View>(R.id.mCancelTV).setOnClickListener {
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mDoneTV).setOnClickListener {
            callBack?.confirm()
            dismiss()
        }
    }

    interface DialogCallBack {
        fun confirm()
    }
}
