/*
 * A small popup menu pinned to the screen's top-right corner that offers two actions, each passed
 * on to an optional JoinGroupMoreDialogCallBack given in the constructor. Tapping either row calls
 * the matching callback method and then closes the dialog.
 */
package com.belnevo.lm.ui.team_.team

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils
import org.jetbrains.anko.sdk27.coroutines.onClick

class QuiteTeamMoreDialog(private val callBack: JoinGroupMoreDialogCallBack? = null) : BaseDialogFragment<CommonPresenter>(),
    CommonContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // setStyle has to run here, before the dialog is built, or the style and the no-title flag
        // do not apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.conversation_set_dialog)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started. Here it is 102dp wide and anchored
        // top-end, 40dp below the top edge.
        dialog!!.window!!.let { window ->
            val params = window.attributes
            params.width = CommonUtils.dip2px(context, 102f)
            params.y = CommonUtils.dip2px(context, 40f)
            window.setGravity(Gravity.TOP or Gravity.END)
            window.attributes = params
        }
    }

    override fun initEventAndData() {
        mRootView.findViewById<View>(R.id.mQuiteTV).onClick {
            // If no callback was supplied, the tap only closes the dialog.
            callBack?.quite()
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mTeamIDTV).onClick {
            callBack?.teamID()
            dismiss()
        }
    }

    override fun getLayout(): Int {
        return R.layout.quite_team_more_dialog
    }

    interface JoinGroupMoreDialogCallBack {
        fun quite()
        fun teamID()
    }
}
