/*
 * A small popup pinned to the top-end corner offers three actions: review, code and share. Each
 * tap calls the matching method of the callback passed to the constructor and then closes the
 * dialog. With no callback, a tap only closes it.
 */
package com.belnevo.lm.ui.user

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils
import org.jetbrains.anko.sdk27.coroutines.onClick

class UserReviewDialog(private val callBack:SelectCallBack? = null):BaseDialogFragment<CommonPresenter>(),CommonContract.View{
    /**
     * The caller implements this interface to receive the single action the user picked.
     */
    interface SelectCallBack{
        fun review()
        fun code()
        fun share()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // The style has to be set here, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.conversation_set_dialog)
    }

    /**
     * Runs after super.onStart, when the dialog's window exists. It sets the width to 102 dp,
     * wraps the height and offsets the popup 40 dp down from the top-end gravity.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        val layoutParams = window.attributes
        layoutParams.width = CommonUtils.dip2px(context, 102f)
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.y = CommonUtils.dip2px(context, 40f)
        window.setGravity(Gravity.TOP or Gravity.END)
        window.attributes = layoutParams
    }

    /**
     * The callback runs before dismiss in each handler, so the caller acts while the dialog is
     * still attached.
     */
    override fun initEventAndData() {
        mRootView.findViewById<View>(R.id.mReviewTV).onClick {
           callBack?.review()
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mCodeTV).onClick {
            callBack?.code()
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mShareTV).onClick {
            callBack?.share()
            dismiss()
        }
    }
    override fun getLayout(): Int  = R.layout.user_review_dialog
}
