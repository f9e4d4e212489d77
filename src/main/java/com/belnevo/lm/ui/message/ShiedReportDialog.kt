/*
 * A dialog pinned to the bottom of the screen with shield, report and cancel actions. Shield and
 * report call the matching method on the optional callback and then close the dialog. Cancel only
 * closes it. The callback arrives through the constructor, so it is lost when the system rebuilds
 * the fragment.
 */
package com.belnevo.lm.ui.message

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import kotlinx.android.synthetic.main.shied_report_dialog.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class ShiedReportDialog(private val callBack: ShieldReportSelectCallBack? = null) : BaseDialogFragment<CommonPresenter>(), CommonContract.View {
    override fun getLayout(): Int {
        return R.layout.shied_report_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // setStyle has to run before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        // Throws if the fragment has no dialog or window, for example when it is shown as a plain
        // fragment.
        val dialog = dialog!!
        val window = dialog.window!!
        val windowParams = window.attributes
        // Full width, content height and bottom gravity make the dialog sit along the bottom edge.
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.BOTTOM
        window.attributes = windowParams
    }

    override fun initEventAndData() {
        // With no callback, the shield and report buttons still close the dialog without doing
        // anything else.
        mRootView.mShieldView.onClick {
            callBack?.shield()
            dismiss()
        }
        mRootView.mReportView.onClick {
            callBack?.report()
            dismiss()
        }
        mRootView.mCancelTV.onClick {
            dismiss()
        }
    }
}
