/*
 * Shows a centered dialog where a user writes a request to join a group, with the message box
 * prefilled by a default text that includes the name taken from the GroupBean it was built with.
 * The confirm button passes the typed text to the optional CallBack and closes the dialog. The
 * cancel button only closes it. The window size is set in onStart, once the dialog's window
 * exists.
 */
package com.belnevo.lm.ui.team_.group

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils

import org.jetbrains.anko.sdk27.coroutines.onClick

class ApplyJoinGroupDialog(private val callBack: CallBack? = null, private val groupBean: GroupBean = GroupBean()) : BaseDialogFragment<CommonPresenter>(), CommonContract.View {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.centerDialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        // Width is fixed at 265, passed through CommonUtils.dip2px, and the height follows the
        // content. Changes to these attributes take effect only once they are written back to
        // window.attributes.
        val layoutParams = window!!.attributes
        layoutParams.width = CommonUtils.dip2px(context, 265f)
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams
    }

    override fun getLayout(): Int {
        return R.layout.apply_join_group_dialog
    }

    override fun initEventAndData() {
        mRootView.findViewById<View>(R.id.mCancelTV).onClick {
            dismiss()
        }
        (mRootView.findViewById<View>(R.id.mContentET) as TextView).text = "我是技工，申请加入你的${groupBean.group_name}班组！"
        val mDoneTV = mRootView.findViewById<View>(R.id.mDoneTV)
        mDoneTV.onClick {
            // Empty text sends nothing and leaves the dialog open. With no CallBack the text is
            // dropped, but the dialog still closes.
            if (!(mRootView.findViewById<View>(R.id.mContentET) as EditText).text.isNullOrEmpty()) {
                callBack?.getContent((mRootView.findViewById<View>(R.id.mContentET) as EditText).text.toString())
                dismiss()
            }
        }
    }

    /**
     * Receives the final message text, which is never empty.
     */
    interface CallBack {
        fun getContent(text: String)
    }
}
