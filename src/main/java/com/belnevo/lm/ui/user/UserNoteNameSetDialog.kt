/*
 * A centered dialog without a title for editing a note name. It fills the text field with the name
 * passed in and has buttons to clear the field and to cancel. On Done it passes the typed text to
 * the optional callback and closes. The callback and the starting name live only in the
 * constructor, so the caller must supply them each time it shows the dialog.
 */
package com.belnevo.lm.ui.user

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils

import org.jetbrains.anko.sdk27.coroutines.onClick

class UserNoteNameSetDialog(private val callBack: CallBack? = null, private val noteName: String = "") : BaseDialogFragment<CommonPresenter>(), CommonContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()

        // The style is set in onCreate, before the dialog is built, so the dialog has no title and
        // uses the centerDialog theme.
        setStyle(STYLE_NO_TITLE, R.style.centerDialog)
    }

    override fun onStart() {
        super.onStart()

        // The window size is set in onStart because the dialog and its window exist by then. The
        // width is CommonUtils.dip2px applied to 265, the height wraps the content, and the window
        // is centered.
        dialog!!.window!!.let {
            it.attributes = it.attributes.apply {
                width = CommonUtils.dip2px(context, 265f)

                height = ViewGroup.LayoutParams.WRAP_CONTENT

                gravity = Gravity.CENTER
            }
        }
    }

    override fun initEventAndData() {
        mRootView.findViewById<EditText>(R.id.mContentET).setText(noteName)

        mRootView.findViewById<View>(R.id.mCancelTV).onClick {
            dismiss()
        }

        mRootView.findViewById<View>(R.id.mDeleteIcon).onClick {
            mRootView.findViewById<EditText>(R.id.mContentET).setText("")
        }

        // Only hand back a non-empty note name
        mRootView.findViewById<View>(R.id.mDoneTV).onClick {
            mRootView.findViewById<EditText>(R.id.mContentET).apply {
                // Only a zero-length field is refused. Text made only of spaces still counts as
                // non-empty and is handed on.
                if (!text.isNullOrEmpty()) {
                    // With no callback the dialog still closes, but the text goes nowhere.
                    callBack?.getContent(text.toString())
                    dismiss()
                }
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.note_name_set_dialog
    }

    /**
     * The caller gets the entered text through getContent when Done is tapped.
     */
    interface CallBack {
        fun getContent(text: String)
    }


}
