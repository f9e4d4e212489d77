/*
 * Centered dialog for typing a project name: with an empty name it creates a project, otherwise it
 * fills in that name to edit it. Input is capped at 15 characters while typing. Done passes the
 * non-empty text to callBack and closes.
 */
package com.belnevo.lm.ui.mine.note

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.afterTextChanged
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.setTextResource

class CreateNoteProjectDialog(private val callBack: CallBack? = null, private val name: String = "") : BaseDialogFragment<CommonPresenter>(), CommonContract.View {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE, R.style.centerDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.let {
            val attributes = it.attributes
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            // The 323dp width is converted to pixels, and the height follows the content.
            attributes.width = CommonUtils.dip2px(context, 323f)
            attributes.gravity = Gravity.CENTER
            it.attributes = attributes
        }
    }

    override fun getLayout(): Int = R.layout.create_note_project_dialog
    /**
     * Receives the confirmed text. It is called only from Done, and only when the field isn't
     * empty.
     */
    interface CallBack {
        fun getName(text: String)
    }

    override fun initEventAndData() {

        if (name.isEmpty()) {
            mRootView.findViewById<TextView>(R.id.mTitleTV).setTextResource(R.string.create_project)
        } else {
            mRootView.findViewById<EditText>(R.id.mContentET).setText(name)
            mRootView.findViewById<TextView>(R.id.mTitleTV).setTextResource(R.string.update_project)

        }

        mRootView.findViewById<TextView>(R.id.mCancelTV).onClick {
            dismiss()
        }


        mRootView.findViewById<TextView>(R.id.mCloseTV).onClick {
            dismiss()
        }


        mRootView.findViewById<EditText>(R.id.mContentET).afterTextChanged {
            // Setting the text below enters this listener again, but the cut text is 15 long, so
            // it stops there. Pasting 20 characters keeps the first 15 and shows the toast.
            if (it.length > 15) {
                mRootView.findViewById<EditText>(R.id.mContentET).setText(it.subSequence(0, 15).toString())
                // Puts the cursor at the end of the kept text, position 15.
                mRootView.findViewById<EditText>(R.id.mContentET).setSelection(it.subSequence(0, 15).toString().length)
                showToast("项目名称最多输入15个字")
            }
        }

        mRootView.findViewById<TextView>(R.id.mDoneTV).onClick {
            // Only an empty field is refused; spaces alone count as a name and are passed on.
            if (mRootView.findViewById<EditText>(R.id.mContentET).text.isNullOrEmpty()) {
                showToast("请填入项目名称")
            } else {

                callBack?.getName(mRootView.findViewById<EditText>(R.id.mContentET).text.toString())
                dismiss()
            }
        }





    }
}
