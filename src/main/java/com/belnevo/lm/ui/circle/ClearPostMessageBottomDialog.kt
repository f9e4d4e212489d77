package com.belnevo.lm.ui.circle

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.PostMessageContract
import com.belnevo.lm.data.model.PostMessageBean
import com.belnevo.lm.present.PostMessagePresenter

/**
 * 清空消息: asks at the bottom of the screen whether to clear every post message. Clearing is left
 * to the caller through PostMessageClearCallBack; cancel only closes.
 */
class ClearPostMessageBottomDialog(private val callBack: PostMessageClearCallBack? = null) :
    BaseDialogFragment<PostMessagePresenter>(), PostMessageContract.View {

    interface PostMessageClearCallBack {
        fun onClearMessage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val attributes = it.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            it.attributes = attributes
        }
    }

    override fun getLayout(): Int = R.layout.dialog_clear_post_message

    override fun initEventAndData() {
        mRootView.findViewById<TextView>(R.id.mClearMessageTV).setOnClickListener {
            callBack?.onClearMessage()
            dismiss()
        }
        mRootView.findViewById<TextView>(R.id.mCancelClearTV).setOnClickListener {
            dismiss()
        }
    }

    override fun updatePostMessageList(postList: List<PostMessageBean>) {
    }

    override fun clearMessageSuc() {
    }
}
