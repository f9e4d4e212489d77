/*
 * Shows a centred, untitled dialog with two text options. Tapping either option calls the matching
 * method on the callback passed to the constructor and then closes the dialog. With the
 * no-argument constructor the callback is null, so a tap only closes the dialog. The window size
 * is set in onStart, once the dialog window exists.
 */
package com.belnevo.lm.ui.team_.team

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

class SelectInviteTeamDialog : BaseDialogFragment<CommonPresenter>, CommonContract.View {

    /**
     * Null when built by the no-argument constructor; the click handlers use safe calls, so they
     * skip the callback in that case.
     */
    private val callBack: DialogCallBack?

    constructor() : super() {
        callBack = null
    }

    constructor(callBack: DialogCallBack) : super() {
        this.callBack = callBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // Must run before the dialog is created for the style to apply, which is why it sits in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.centerDialog)
    }

    override fun onStart() {
        super.onStart()
        // Throws if the fragment has no dialog or window at this point.
        val window = dialog!!.window!!
        val attributes = window.attributes
        // Width comes from dip2px with 265f; height wraps the content.
        attributes.width = CommonUtils.dip2px(context, 265f)
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
    }

    override fun getLayout(): Int = R.layout.invite_team_type_dialog

    override fun initEventAndData() {
        // Each option runs its callback before dismissing.
        mRootView.findViewById<TextView>(R.id.mSelectGroupTV).onClick {
            callBack?.mSelectGroup()
            dismiss()
        }
        mRootView.findViewById<TextView>(R.id.mSelectManagerTV).onClick {
            callBack?.mSelectManager()
            dismiss()
        }
    }

    interface DialogCallBack {
        fun mSelectManager()
        fun mSelectGroup()
    }
}
