/*
 * A centered notice dialog, 265 dp wide, that only closes when its done text is tapped.
 */
package com.belnevo.lm.ui.login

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

class TitleContentNoticeDialog : BaseDialogFragment<CommonPresenter>(), CommonContract.View {

    override fun getLayout(): Int {
        return R.layout.dialog_title_content_notice
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so it takes effect.
        setStyle(STYLE_NO_TITLE, R.style.centerDialog)
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here because the dialog exists by onStart; the double-bang calls
        // throw if it does not.
        val window = dialog!!.window!!
        val p = window.attributes  // 获取对话框当前的参数值
        p.width = CommonUtils.dip2px(context, 265f)        // 宽度
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT               // 高度
        p.gravity = Gravity.CENTER
        window.attributes = p
        // Outside taps are ignored, so mDoneTV is the only way this class dismisses the dialog.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    override fun initEventAndData() {
        mRootView.findViewById<TextView>(R.id.mDoneTV).onClick {
            dismiss()
        }

    }
}
