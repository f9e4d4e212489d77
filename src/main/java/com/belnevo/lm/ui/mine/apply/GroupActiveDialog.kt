/*
 * Shows a centered confirmation dialog holding the given text. Cancel only closes it; done first
 * calls the caller's confirm callback and then closes. The text and the callback arrive only
 * through the constructor.
 */
package com.belnevo.lm.ui.mine.apply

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

class GroupActiveDialog(private val content: String = "", private val callBack: DialogCallBack? = null) : BaseDialogFragment<CommonPresenter>(), CommonContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // setStyle has to run here, before the dialog is built, or the no-title centered style
        // would not apply.
        setStyle(STYLE_NO_TITLE, R.style.centerDialog)
    }

    override fun onStart() { //在onStart中设置窗体大小
        super.onStart()
        // Writing the edited attributes back onto the window is what makes the new size and
        // position take effect; 265 is in dp and is converted to pixels for the current screen.
        dialog!!.window!!.attributes = dialog!!.window!!.attributes.apply {
            width = CommonUtils.dip2px(context, 265f)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }

    override fun initEventAndData() {
        mRootView.findViewById<TextView>(R.id.mContentTV).text = content
        mRootView.findViewById<View>(R.id.mCancelTV).onClick {
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mDoneTV).onClick {
            // Confirm runs before dismiss, so the caller acts while the dialog is still attached;
            // with no callback the button just closes it.
            callBack?.confirm()
            dismiss()
        }

    }
    override fun getLayout(): Int = R.layout.cancel_invite_group_dialog

    interface DialogCallBack{
        fun confirm()
    }

}
