/*
 * Shows a centered dialog for editing one text value. It opens with noteName in the field and
 * title as the heading, and returns the result through CallBack. The cancel button closes the
 * dialog, the clear icon empties the field, and done passes the text to the callback and then
 * closes.
 */
package com.belnevo.lm.ui.team_.group

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils

import kotlinx.android.synthetic.main.group_name_set_dialog.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/*
* 群组和好友的昵称备注的对话框
* */
class UpdateGroupNameDialog(private val callBack: CallBack? = null, private val title: String = "", private val noteName: String = "") : BaseDialogFragment<CommonPresenter>(),
    CommonContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE, R.style.centerDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.apply {
            val attributes = attributes
            // The width is fixed at 265 dp, converted to pixels for this screen, and the height
            // follows the content.
            attributes.width = CommonUtils.dip2px(this@UpdateGroupNameDialog.context, 265f)
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            setAttributes(attributes)
        }
    }

    override fun initEventAndData() {
        mRootView.mContentET.setText(noteName)
        mRootView.title.text = title
        mRootView.mCancelTV.onClick {
            dismiss()
        }
        mRootView.mDeleteIcon.onClick {
            mRootView.mContentET.setText("")
        }
        mRootView.mDoneTV.onClick {
            // An empty field leaves the dialog open and skips the callback, so getContent never
            // gets an empty string. Text made only of spaces still passes.
            if (mRootView.mContentET.text.isNullOrEmpty()) return@onClick
            callBack?.getContent(mRootView.mContentET.text.toString())
            dismiss()
        }
    }

    interface CallBack {
        fun getContent(text: String)
    }

    override fun getLayout(): Int {
        return R.layout.group_name_set_dialog
    }
}
