/*
 * A bottom dialog that offers collect, edit and delete actions for one post. Each action calls the
 * optional callback and then closes the dialog. The collect label depends on isCollect. Edit and
 * delete are shown only when mPostID matches the logged-in user's ID, which comes from the
 * presenter. The window is sized in onStart, once the dialog exists.
 */
package com.belnevo.lm.ui.circle

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.PostMessageContract
import com.belnevo.lm.data.model.PostMessageBean
import com.belnevo.lm.present.PostMessagePresenter

import org.jetbrains.anko.sdk27.coroutines.onClick

class PostDetailMoreDialog(private val callBack: PostDetailDialogCallBack? = null, private val isCollect: Boolean = false, private val mPostID: String = "") : BaseDialogFragment<PostMessagePresenter>(), PostMessageContract.View {


    /**
     * This is required by PostMessageContract.View and is empty, since this dialog shows no post
     * list.
     */
    override fun updatePostMessageList(postList: List<PostMessageBean>) {
    }

    override fun clearMessageSuc() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()

        // setStyle takes effect only before the dialog is built, so it has to run here and not in
        // a later lifecycle step.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)

    }

    override fun onStart() {
        super.onStart()
        // The dialog's window is available from onStart on. Here it is set to full width, with a
        // height that fits its content, placed at the bottom of the screen.
        var dialogWindow = dialog!!.window
        var p = dialogWindow!!.attributes
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        p.gravity = Gravity.BOTTOM
        dialogWindow.attributes = p
    }

    override fun getLayout(): Int = R.layout.select_post_list_dialog

    override fun initEventAndData() {
        if (isCollect) mRootView.findViewById<TextView>(R.id.mCollectPostView).text = "取消收藏" else mRootView.findViewById<TextView>(R.id.mCollectPostView).text = "收藏"
        // Both views are compared against the user ID as a string, so an mPostID of "42" and a
        // user ID of 42 show them.
        mRootView.findViewById<View>(R.id.mEditPostView).visibility = if (mPostID == mPresenter.getLoginUserID().toString()) View.VISIBLE else View.GONE
        mRootView.findViewById<View>(R.id.mDeletePostView).visibility = if (mPostID == mPresenter.getLoginUserID().toString()) View.VISIBLE else View.GONE
        // With a null callback, a tap only closes the dialog.
        mRootView.findViewById<View>(R.id.mCollectPostView).onClick {
            callBack?.collectPost()
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mEditPostView).onClick {
            callBack?.editPost()
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mDeletePostView).onClick {
            callBack?.deletePost()
            dismiss()
        }
        // This view only closes the dialog and calls no callback.
        mRootView.findViewById<View>(R.id.mLoginForgetPassWord).onClick {
            dismiss()
        }
    }
}
