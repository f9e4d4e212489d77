package com.belnevo.lm.ui.circle

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.belnevo.lm.R
import com.belnevo.lm.util.CommonUtils

/**
 * 写评论: an input at the bottom of the screen. hint shows what is answered ("写评论" or
 * "回复" + a name). Send hands the trimmed text to callBack and closes; an empty text is refused
 * with a toast.
 */
class EditCommentDialog(context: Context, private val hint: String, private val callBack: EditCallBack) :
    Dialog(context, R.style.BottomDialog) {

    private lateinit var mCommentET: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_edit_comment)
        window?.let {
            val attributes = it.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            it.attributes = attributes
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        mCommentET = findViewById(R.id.mCommentET)
        mCommentET.hint = hint
        findViewById<TextView>(R.id.mSendCommentTV).setOnClickListener {
            val comment = mCommentET.text.toString().trim()
            if (comment.isEmpty()) {
                CommonUtils.showMessage(context, "请输入评论内容")
                return@setOnClickListener
            }
            callBack.onSelectClassify(comment)
            dismiss()
        }
    }

    /**
     * Focuses the input and opens the soft keyboard; call it after show().
     */
    fun showKeyboard() {
        if (!::mCommentET.isInitialized) return
        mCommentET.requestFocus()
        mCommentET.post {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mCommentET, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
