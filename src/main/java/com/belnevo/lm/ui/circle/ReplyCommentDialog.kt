/*
 * Shows a full-width dialog pinned to the bottom of the screen that offers to delete or reply to a
 * comment. Each choice calls the matching method on the optional callback and then closes the
 * dialog.
 */
package com.belnevo.lm.ui.circle

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick

class ReplyCommentDialog(private val callBack: CallBack? = null) : BaseDialogFragment<CommonPresenter>(), CommonContract.View {
    override fun getLayout(): Int {
        return R.layout.reply_delete_comment_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE,R.style.BottomDialog)
    }


    override fun onStart() {
        super.onStart()
        dialog!!.window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes.gravity = Gravity.BOTTOM
        // Writing the attributes back to the window is what makes it apply the new size and
        // gravity.
        dialog!!.window!!.attributes = dialog!!.window!!.attributes
    }

    override fun initEventAndData() {
        mRootView.find<View>(R.id.mDeleteView).onClick {
            // If no callback was passed in, a tap only closes the dialog.
            callBack?.deleteComment()
            dismiss()
        }
        mRootView.find<View>(R.id.mReplyView).onClick {
            callBack?.replyComment()
            dismiss()
        }
    }


    interface CallBack {
        fun deleteComment()
        fun replyComment()
    }
}
