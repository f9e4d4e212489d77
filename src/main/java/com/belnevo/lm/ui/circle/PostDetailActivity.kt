/*
 * Shows one post's detail screen. It requests the post and its like list at startup, then fills
 * the header, tags, photos, counts and comments when the presenter answers through the contract's
 * view methods. User actions (comment, reply, like, collect, shield, report, edit, delete) go to
 * the presenter. Its success callbacks update local flags and counters and reload only the
 * affected list, not the whole post. isLike, isCollect, mUpCount and mCommentCount are first set
 * from the loaded post and then kept in step by those callbacks.
 */
package com.belnevo.lm.ui.circle

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.PostDetailContract
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.PostLikeBean
import com.belnevo.lm.present.PostDetailPresenter
import com.belnevo.lm.ui.find.ReportJobActivity
import com.belnevo.lm.ui.imgbigger.PicReviewActivity
import com.belnevo.lm.ui.post.SendPostActivity
import com.belnevo.lm.ui.post.adapter.QzoneSubjectLabelAdapter
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.ui.widget.ConfirmCancelDialog
import com.belnevo.lm.ui.widget.ItemDecoration.GridListItemDecoration
import com.belnevo.lm.util.ShareUtils
import com.belnevo.lm.util.TimeU
import com.belnevo.lm.util.imageutils.GlideUtils
import kotlinx.android.synthetic.main.activity_post_detail.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class PostDetailActivity : BaseAbstractMVPCompatActivity<PostDetailPresenter>(), PostDetailContract.View,
    PostDetailDialogCallBack, ConfirmCancelDialog.DialogCallBack, ReplyCommentDialog.CallBack, PostSelectCallBack {

    /**
     * Local copy of the like count, seeded from the post and then adjusted by one on each like or
     * unlike success. This avoids refetching the post.
     */
    private var mUpCount = 0
    /**
     * Local copy of the comment count, seeded from the post and increased by one on each
     * successful comment.
     */
    private var mCommentCount = 0
    private var isMyPost = false
    var isCollect: Boolean = false
    private var isLike: Boolean = false
    /**
     * Post ID kept as a string because most presenter calls take a string. It is converted back
     * with toInt() where an Int is needed.
     */
    var mPostID = ""
    /**
     * Author ID as a string. It stays empty until updatePostDetail runs, so actions that use it do
     * nothing useful before the post loads.
     */
    private var mUserID = ""
    private var mCurrentPage = 1
    private var isRefresh = true
    /**
     * Assigned only in updatePostDetail. Code that runs before that must check isInitialized.
     */
    private lateinit var postBean: PostBean
    private lateinit var mPostCommentListAdapter: PostCommentListAdapter
    private lateinit var mPostLikePhotoAdapter: PostLikePhotoAdapter
    lateinit var mEditCommentDialog: EditCommentDialog
    private var mReplyCommentDialog: ReplyCommentDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_post_detail
    }

    override fun initToolbar() {
        back_icon.onClick {
            onBackPressedSupport()
        }
        // The intent extra is an Int, and a missing extra gives the string "0". initEventAndData
        // relies on mPostID being set here before it issues its requests.
        mPostID = intent.getIntExtra("post_id", 0).toString()
    }

    override fun initEventAndData() {
        // Both requests go out together. Each one fills its own part of the screen through
        // updatePostDetail and updateLikeList.
        mPresenter.getPostDetail(mPostID)
        mPresenter.getPostLikeList(mPostID, mCurrentPage)

        mPostUserIcon.onClick {
            startActivity<UserInfoActivity>(
                "user_id" to (mUserID.toIntOrNull() ?: return@onClick)
            )
        }

        // Tapping a comment opens a reply composer. Its hint is the reply prefix plus that
        // commenter's nick name.
        mPostCommentListAdapter = PostCommentListAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                mEditCommentDialog =
                    EditCommentDialog(this@PostDetailActivity, "回复" + mPostCommentListAdapter.data[position].user!!.nick_name, object : EditCallBack {
                        override fun onSelectClassify(comment: String) {
                            // Passing the tapped comment's id as the second argument links the
                            // reply to that comment. Top-level comments pass 0 instead.
                            mPresenter.comment(
                                comment,
                                mPostCommentListAdapter.data[position].id,
                                mPostID.toString()
                            )
                        }
                    })
                mEditCommentDialog.show()
                // The keyboard is requested right after show() so the user can type without
                // tapping the field first.
                mEditCommentDialog.showKeyboard()
            }
        }

        mPostLikePhotoAdapter = PostLikePhotoAdapter(null).apply {
            setOnItemClickListener { adapter, view, position ->
                startActivity<UserInfoActivity>(
                    "user_id" to mPostLikePhotoAdapter.data[position].user.user_id
                )
            }
        }
        mPostCommentRV.layoutManager = LinearLayoutManager(this)
        mPostCommentRV.adapter = mPostCommentListAdapter

        // Wrapping row flexbox, so like avatars flow left to right and continue on new lines.
        mPostLikeRV.layoutManager = FlexboxLayoutManager(this).apply {
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.CENTER
            flexDirection = FlexDirection.ROW
        }
        mPostLikeRV.adapter = mPostLikePhotoAdapter

        mCommentBtn.setOnClickListener {
            mEditCommentDialog =
                EditCommentDialog(this@PostDetailActivity, "写评论", object : EditCallBack {
                    override fun onSelectClassify(comment: String) {
                        // A zero parent id marks a comment on the post itself rather than a reply.
                        mPresenter.comment(comment, 0, mPostID)
                    }

                })
            mEditCommentDialog.show()
            mEditCommentDialog.showKeyboard()
        }

        // Starting state is the comment tab. Its title and count are activated, and the like tab's
        // title and count are not.
        comment_title.isActivated = true
        mPostCommentCountTV.isActivated = true
        mPostLikeCountTV.isActivated = false
        like_title.isActivated = false

        // The two tab handlers mirror each other. Each activates its own title and count,
        // deactivates the other's, and shows only its own list.
        mCommentView.onClick {

            comment_title.isActivated = true
            mPostCommentCountTV.isActivated = true
            mPostLikeCountTV.isActivated = false
            like_title.isActivated = false

            mPostCommentRV.visibility = View.VISIBLE
            mPostLikeRV.visibility = View.GONE
        }

        mLikeView.onClick {
            comment_title.isActivated = false
            mPostCommentCountTV.isActivated = false
            mPostLikeCountTV.isActivated = true
            like_title.isActivated = true
            mPostCommentRV.visibility = View.GONE
            mPostLikeRV.visibility = View.VISIBLE
        }
        // The request chosen depends on the current isCollect. The flag itself changes only in
        // collectSuc or deleteCollectSuc, once the server call succeeds.
        mPostDetailCollectIcon.onClick {
            if (isCollect) {
                mPresenter.deleteCollectPost(mPostID)
            } else {
                mPresenter.collectPost(mPostID)
            }
        }
        mReportIcon.onClick {
            val dialog = PostDetailDialog(isCollect)
            dialog.show(supportFragmentManager, "ShiedReportDialog")
            // The listener is attached after show(). It routes the picked index to
            // detailDialogClick.
            dialog.onItemClickListener = { position ->
                detailDialogClick(position)
            }
        }

        // Passes the current like state along with the ID. The result comes back through likeSuc
        // or cancelLikeSuc.
        mUpBtn.onClick { mPresenter.upPost(isLike, mPostID) }

        mPostDetailMoreIcon.onClick {
            // For the user's own post, updatePostDetail later sets a new click listener on this
            // icon. That replaces this handler, because a view holds one click listener.
            PostDetailMoreDialog(this@PostDetailActivity, isCollect, mPostID).show(
                supportFragmentManager,
                "mPostDetailMoreDialog"
            )
        }
    }

    /**
     * Leaves the screen once the post has been deleted, since there is nothing left to show.
     */
    override fun deletePostSuc() {
        finish()
    }

    override fun shieldSuc() {
        showToast("已屏蔽")
    }

    override fun deletePost() {
        // Converts the stored string back to Int. With no post_id extra this is 0.
        mPresenter.deletePost(mPostID.toInt())
    }

    override fun editPost() {
        startActivity<SendPostActivity>(
            "post_id" to mPostID.toInt()
        )
    }

    override fun collectPost() {

    }

    override fun deleteCollectSuc() {
        isCollect = false
        updateCollectStatus()
    }

    override fun collectSuc() {
        isCollect = true
        updateCollectStatus()
    }

    override fun cancelLikeSuc() {
        isLike = false
        // Example: a count of 5 drops to 4 and the label reads "（4）". The like list is then
        // refetched so the avatar disappears.
        mUpCount--
        mPostLikeCountTV.text = "（$mUpCount）"
        updateLikeStatus()
        mPresenter.getPostLikeList(mPostID, mCurrentPage)
    }

    override fun likeSuc() {
        isLike = true
        // Example: a count of 4 rises to 5. The like list is refetched so the current user's
        // avatar shows up.
        mUpCount++
        mPostLikeCountTV.text = "（$mUpCount）"
        updateLikeStatus()
        mPresenter.getPostLikeList(mPostID, mCurrentPage)
    }

    @SuppressLint("SetTextI18n")
    override fun updatePostDetail(postBean: PostBean) {
        // Stored so updateCollectStatus and the more dialog can read or change it later.
        this.postBean = postBean
        mUserID = postBean.user_id.toString()

        // The subject tags row is hidden when the list is null or empty. Otherwise the tags flow
        // in wrapping rows.
        if (postBean.subject == null || postBean.subject!!.isEmpty()) {
            recycler_tag.visibility = View.GONE
        } else {
            val adapter =
                QzoneSubjectLabelAdapter(postBean.subject ?: arrayListOf())
            recycler_tag.layoutManager =
                FlexboxLayoutManager(this).apply {
                    flexWrap = FlexWrap.WRAP
                    alignItems = AlignItems.CENTER
                    flexDirection = FlexDirection.ROW
                }
            recycler_tag.adapter = adapter
        }

        if (postBean.location.isNotEmpty()) {
            tv_location.text = postBean.location
        } else {
            tv_location.visibility = View.GONE
        }

        // The post is the user's own when the logged-in user ID equals the author ID. Owners get
        // the more menu in place of collect and report.
        isMyPost = (mPresenter.getLoginUserID() == postBean.user_id)
        if (isMyPost) {
            mPostDetailCollectIcon.visibility = View.GONE
            mPostDetailMoreIcon.visibility = View.VISIBLE
            mReportIcon.visibility = View.GONE
            // This replaces the PostDetailMoreDialog handler set in initEventAndData. It passes
            // the loaded post and position 0.
            mPostDetailMoreIcon.setOnClickListener {
                PostListMoreDialog(this@PostDetailActivity, this@PostDetailActivity.postBean, 0).show(
                    supportFragmentManager,
                    "postListMoreDialog"
                )
            }
        } else {
            mReportIcon.visibility = View.VISIBLE
            mPostDetailCollectIcon.visibility = View.VISIBLE
            mPostDetailMoreIcon.visibility = View.GONE
        }
        if (!postBean.user.user_icon.isNullOrEmpty()) {
            GlideUtils.loadImage(this, postBean.user.user_icon, mPostUserIcon)
        }
        /**
         * is_like
         */
        isLike = postBean.is_like == 1
        // Flags are 1 when set. Any other value counts as false.
        isCollect = postBean.is_collect == 1
        updateLikeStatus()
        updateCollectStatus()
        mPostUserNameTV.text = postBean.user.nick_name
        // The company name is appended after a middle dot only when user, company and company name
        // are all present, for example "05-12 · Name".
        mPostTimeTV.text = if (postBean.user != null && postBean.user.company != null && !postBean.user.company!!.company_name.isNullOrEmpty()) {
            // create_time is in seconds and multiplied by 1000 for milliseconds, so 1600000000
            // becomes 1600000000000.
            TimeU.formatTime(postBean.create_time * 1000L, "MM-dd") + " \u00B7 ${postBean.user.company!!.company_name}"
        } else {
            TimeU.formatTime(postBean.create_time * 1000L, "MM-dd")
        }
        mPostContentTV.text = postBean.content

        mCommentCount = postBean.comment_count
        mPostCommentCountTV.text = "（$mCommentCount）"

        mUpCount = postBean.like_count
        mPostLikeCountTV.text = "（$mUpCount）"

        if (postBean.images == null || postBean.images!!.isEmpty()) {
            mPostPhotoRV.visibility = View.GONE
        } else {
            mPostPhotoRV.visibility = View.VISIBLE
            mPostPhotoRV.apply {
                // Three-column grid with 4dp gaps, no gap after the last row, and the grid is
                // shown only when images exist.
                layoutManager = GridLayoutManager(context, 3)
                addItemDecoration(
                    GridListItemDecoration.Builder(this@PostDetailActivity)
                        .setHorizontalSpan(R.dimen.dp_4)
                        .setVerticalSpan(R.dimen.dp_4)
                        .setShowLastLine(false)
                        .build()
                )
                adapter = PostPhotoAdapter(postBean.images).apply {
                    setOnItemClickListener { _, _, position ->
                        startActivity<PicReviewActivity>(
                            "param1" to  position,
                            "param2" to this.data
                        )
                    }
                }
            }
        }
        // The comments embedded in the post fill the comment list on first load.
        mPostCommentListAdapter.replaceData(postBean.comment)

        iv_share.setOnClickListener {
            ShareUtils.sharePost(this, postBean)
        }

        // When the caller sets this extra, the comment composer opens as soon as the post has
        // loaded.
        if (intent.getBooleanExtra("show_inut", false)) {
            mEditCommentDialog = EditCommentDialog(this@PostDetailActivity, "写评论", object : EditCallBack {
                override fun onSelectClassify(comment: String) {
                    mPresenter.comment(comment, 0, mPostID.toString())
                }
            })
            mEditCommentDialog.show()
            mEditCommentDialog.showKeyboard()
        }
    }


    override fun updateCommentList(commentList: List<PostBean.Comment>) {
        // A refresh replaces the list. Otherwise non-empty pages are appended, and an empty page
        // shows a no-more-data toast.
        if (isRefresh) {
            mPostCommentListAdapter.replaceData(commentList)
        } else {
            if (commentList.isNotEmpty()) {
                mPostCommentListAdapter.addData(commentList)
            } else {
                showToast(getString(R.string.no_more_data))
            }

        }
    }


    override fun updateLikeList(likes: List<PostLikeBean>) {
        // The like list is always replaced whole, so after a like or unlike the shown avatars
        // match the latest fetch.
        mPostLikePhotoAdapter.replaceData(likes)
    }

    private fun updateCollectStatus() {
        // Keeps the post's flag in step, using 1 for collected and 2 for not collected. The guard
        // avoids touching postBean before it has loaded.
        if (::postBean.isInitialized) postBean.is_collect = if (isCollect) 1 else 2
        mPostDetailCollectIcon.isActivated = isCollect
    }

    private fun updateLikeStatus() {
        mUpBtn.isActivated = isLike
    }

    override fun commentSuc(any: Any) {
        // The count rises locally, and the comment list is refetched so the new comment appears.
        mCommentCount++
        mPostCommentCountTV.text = "（$mCommentCount）"
        mPresenter.updateCommentList(mCurrentPage, mPostID)
    }

    override fun replyComment() {
    }

    override fun deleteComment() {
    }

    /**
     * Handles the option picked in the report dialog: 0 collect, 1 shield, 2 report.
     */
    fun detailDialogClick(position: Int) {
        // Index 0 collects or uncollects depending on isCollect, 1 asks for confirmation before
        // shielding, and 2 opens the report screen with type 2.
        when (position) {
            0 -> {
                if (isCollect) {
                    mPresenter.deleteCollectPost(mPostID)
                } else {
                    mPresenter.collectPost(mPostID)
                }
            }
            1 -> {
                ConfirmCancelDialog("屏蔽后，你将不再收到对方的消息，并且你们互相看不到对方发布的任何信息", this).show(
                    supportFragmentManager,
                    "ConfirmCancelDialog"
                )
            }
            2 -> {
                startActivity<ReportJobActivity>(
                    "report_id" to mPostID.toInt(),
                    "report_type" to 2
                )
            }
        }
    }

    override fun confirm() {
        // Called by the confirm dialog. It shields the post's author through mUserID.
        mPresenter.shield(mUserID)
    }

    /**
     * Dialog callback for a given post. It is ignored when the post is null and otherwise toggles
     * from the post's own is_collect. The position argument is not used here.
     */
    override fun collectPost(postBean: PostBean?, position: Int) {
        if (postBean == null) {
            return
        }
        if (postBean.is_collect == 1) {
            mPresenter.deleteCollectPost(postBean.post_id.toString())
        } else {
            mPresenter.collectPost(postBean.post_id.toString())
        }
    }

    override fun editPost(postID: Int) {
        startActivity<SendPostActivity>(
            "post_id" to postID
        )
    }

    override fun deletePost(postID: Int, position: Int) {
        // Deletes by the ID the dialog supplies. Success ends in deletePostSuc, which closes the
        // screen.
        mPresenter.deletePost(postID)
    }
}
