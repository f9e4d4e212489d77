/*
 * A centered confirmation dialog that shows the text it was given and, when the done button is
 * tapped, hands the contact it holds back to its caller's callback before closing. The contact,
 * text and callback all come in through the constructor. onCreate sets the style, onStart sizes
 * the window, and initEventAndData fills the text and wires the cancel and done buttons; either
 * button closes the dialog.
 */
package com.belnevo.lm.ui.mine.apply

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils

import org.jetbrains.anko.sdk27.coroutines.onClick

class SendInviteMessageDialog(
    private var contact: Contact? = null,
    private var content: String = "",
    private val callBack: DialogCallBack? = null
) : BaseDialogFragment<CommonPresenter>(), CommonContract.View {

    interface DialogCallBack {
        fun messageInviteConfirm(contact: Contact)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE, R.style.centerDialog);
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        val lp = window!!.attributes
        // The width is a fixed 265 dp, turned into pixels for this device, while the height
        // follows the content.
        lp.width = CommonUtils.dip2px(context, 265f)
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }

    override fun initEventAndData() {
        mRootView.findViewById<TextView>(R.id.mContentTV).text = content
        mRootView.findViewById<TextView>(R.id.mCancelTV).onClick {
            dismiss()
        }
        mRootView.findViewById<TextView>(R.id.mDoneTV).onClick {
            // The safe call skips the whole call when no callback was given, so the contact is not
            // read and confirming only closes the dialog.
            callBack?.messageInviteConfirm(contact!!)
            dismiss()
        }
    }

    override fun getLayout(): Int = R.layout.send_invite_message_dialog

}
