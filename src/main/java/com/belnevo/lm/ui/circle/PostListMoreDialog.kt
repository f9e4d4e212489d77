/*
 * Shows a bottom-docked menu of actions for one post: collect or uncollect, edit, delete and
 * cancel. The post, its list position and an optional callback come in through the constructor.
 * initEventAndData labels the collect row from is_collect and shows edit and delete only to the
 * post's author. Each action button hands the post to the callback and then closes the dialog.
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
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.PostMessageBean
import com.belnevo.lm.present.PostMessagePresenter

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * When callBack is null, the buttons only close the dialog. position is passed back so the caller
 * can find the list row.
 */
class PostListMoreDialog(private val callBack: PostSelectCallBack? = null, private val postBean: PostBean = PostBean(), private val position: Int = 0) : BaseDialogFragment<PostMessagePresenter>(), PostMessageContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        //设置宽度为match_parent，高度为wrap_content，并且底部对齐
        val window = dialog!!.window
        val wl = window!!.attributes
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wl.gravity = Gravity.BOTTOM
        window.attributes = wl
    }

    override fun initEventAndData() {

        // An is_collect value of 1 makes the row offer uncollecting; any other value makes it
        // offer collecting.
        if (postBean.is_collect == 1) {
            mRootView.findViewById<TextView>(R.id.mCollectPostView).text = "取消收藏"
        } else {
            mRootView.findViewById<TextView>(R.id.mCollectPostView).text = "收藏"
        }

        // Edit and delete use the same test: the post's user_id must equal the presenter's login
        // user ID. Otherwise GONE removes them from the layout.
        mRootView.findViewById<View>(R.id.mEditPostView).visibility = if (postBean.user_id == mPresenter.loginUserID) View.VISIBLE else View.GONE
        mRootView.findViewById<View>(R.id.mDeletePostView).visibility = if (postBean.user_id == mPresenter.loginUserID) View.VISIBLE else View.GONE

        //收藏
        mRootView.findViewById<View>(R.id.mCollectPostView).onClick {
            // The dialog does not toggle is_collect itself; the callback gets the post as it was
            // shown.
            callBack?.collectPost(postBean, position)
            dismiss()
        }

        //编辑
        mRootView.findViewById<View>(R.id.mEditPostView).onClick {
            callBack?.editPost(postBean.post_id)
            dismiss()
        }

        //删除
        mRootView.findViewById<View>(R.id.mDeletePostView).onClick {

            // Delete passes both post_id and position, while edit passes only post_id.
            callBack?.deletePost(postBean.post_id, position)
            dismiss()
        }

        //取消
        mRootView.findViewById<View>(R.id.mCancelView).onClick {
            dismiss()
        }

    }

    override fun clearMessageSuc() {

    }

    override fun getLayout(): Int = R.layout.select_post_list_dialog

    override fun updatePostMessageList(postList: List<PostMessageBean>) {

    }

}
