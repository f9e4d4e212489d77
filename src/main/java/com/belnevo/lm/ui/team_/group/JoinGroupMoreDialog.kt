/*
 * A small frameless popup menu pinned to the top end of the screen offers two actions; each tap
 * forwards to the optional callback and then closes the dialog. The window's size and offset are
 * applied in onStart, once the dialog's window exists.
 */
package com.belnevo.lm.ui.team_.group

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils
import org.jetbrains.anko.sdk27.coroutines.onClick

class JoinGroupMoreDialog(private val callBack: JoinGroupMoreDialogCallBack? = null) : BaseDialogFragment<CommonPresenter>(),
    CommonContract.View {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_FRAME, R.style.conversation_set_dialog)
    }
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Sizes are converted from dp, so the popup is 105dp wide and, with top-end gravity, sits
        // 40dp below the top edge.
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.width = CommonUtils.dip2px(context, 105f)
        lp.y = CommonUtils.dip2px(context, 40f)
        window.setGravity(Gravity.TOP or Gravity.END)
        window.attributes = lp
    }

    override fun initEventAndData() {
        // With no callback supplied, both options only dismiss the dialog.
        mRootView.findViewById<View>(R.id.mQuiteTV).onClick {
            callBack?.quite()
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mGroupDetailTV).onClick {
            callBack?.groupID()
            dismiss()
        }
    }

    override fun getLayout() = R.layout.join_group_more_dialog

    interface JoinGroupMoreDialogCallBack {
        fun quite()
        fun groupID()
    }
}
