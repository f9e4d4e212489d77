/*
 * Shows a small centered confirm/cancel dialog and reports which button was pressed to an optional
 * DialogCallBack before closing. onStart sets the window width to 265dp converted to pixels, keeps
 * the height wrapping its content and centers it. The callback is held only as a constructor
 * argument, so a copy recreated from saved state would not have it; onCreate therefore closes such
 * a copy.
 */
package com.belnevo.lm.ui.contact

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils

import org.jetbrains.anko.sdk27.coroutines.onClick

class ContactNeedPermissionDialog(private val callBack: DialogCallBack? = null) : BaseDialogFragment<CommonPresenter>(), CommonContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.centerDialog)//使用自定义中心大小样式
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        // The params are read from the window, changed, then assigned back so the new size and
        // gravity take effect.
        val params = window!!.attributes
        params.width = CommonUtils.dip2px(context, 265f)//自定义宽度
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT//自定义高度
        params.gravity = Gravity.CENTER //居中
        window.attributes = params
    }


    override fun getLayout(): Int {
        return R.layout.contact_need_permision_dialog
    }


    /**
     * Each button calls its callback method first, which is skipped when no callback was given,
     * and then dismisses.
     */
    override fun initEventAndData() {
        mRootView.findViewById<TextView>(R.id.mCancelTV).onClick {
            callBack?.no()
            dismiss()
        }
        mRootView.findViewById<TextView>(R.id.mDoneTV).onClick {
            callBack?.confirm()
            dismiss()
        }
    }

    /**
     * Implemented by the caller: confirm runs for the done button and no runs for cancel.
     */
    interface DialogCallBack {
        fun confirm()
        fun no()
    }
}
