/*
 * Shows a paged list of posts with pull-to-refresh and load-more, and handles collect, delete and
 * edit actions chosen from a per-row menu dialog. loadPostList asks the presenter for page
 * mCurrentPage, and the result comes back through updatePostList, which replaces the rows on page
 * 1 and appends them on later pages. The menu dialog calls the PostSelectCallBack methods, which
 * forward to the presenter. The presenter's success callbacks then update or remove the adapter
 * row at the same position. A notice count from the presenter shows or hides the badge icon.
 */
package com.belnevo.lm.ui.mine.postmanager

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.PostListContract
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.RecommendFriendBean
import com.belnevo.lm.present.PostListPresenter
import com.belnevo.lm.ui.circle.PostDetailActivity
import com.belnevo.lm.ui.circle.PostListAdapter
import com.belnevo.lm.ui.circle.PostListMoreDialog
import com.belnevo.lm.ui.circle.PostMessageActivity
import com.belnevo.lm.ui.circle.PostSelectCallBack
import com.belnevo.lm.ui.post.SendPostActivity
import kotlinx.android.synthetic.main.activity_post_manager.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * 帖子管理
 */
class PostManagerActivity : BaseAbstractMVPCompatActivity<PostListPresenter>(),
    PostListContract.View, PostSelectCallBack {

    /**
     * Stays false until the first loadPostList call; after that, every call first stops any
     * running refresh or load-more animation.
     */
    private var isLoadData = false
    private lateinit var mPostListAdapter: PostListAdapter

    /**
     * Page index starting at 1: refresh resets it to 1, load-more raises it before the request,
     * and an empty later page lowers it again.
     */
    private var mCurrentPage = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_post_manager
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        mSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mCurrentPage = 1
                loadPostList()
            }
        })

        mSmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request so updatePostList can tell page 1 from
                // later pages; for example, going from 2 to 3 and getting no posts sets it back to
                // 2.
                mCurrentPage++
                loadPostList()
            }
        })
        mPresenter.getPostNotice()

        mPostMessageIcon.onClick {
            mNoticeIcon.visibility = View.GONE
            startActivity<PostMessageActivity>()
        }

        mPostListAdapter =
            PostListAdapter(null).apply {
                personalId = mPresenter.getLoginUserID()
                setOnItemClickListener { _, _, i ->
                    val postBean = mPostListAdapter.data[i] as PostBean
                    startActivity<PostDetailActivity>(
                        "post_id" to postBean.post_id
                    )
                }
                setOnItemChildClickListener { _, view, i ->
                    if (view.id == R.id.img_more) {
                        val postBean = mPostListAdapter.data[i] as PostBean
                        // The dialog gets the row index i, so the collect and delete callbacks can
                        // later target this same adapter row.
                        PostListMoreDialog(
                            this@PostManagerActivity,
                            postBean, i
                        ).show(supportFragmentManager, "postListMoreDialog")
                    }
                }
            }

        mTopicListRV.run {
            layoutManager = LinearLayoutManager(this@PostManagerActivity)
            adapter = mPostListAdapter
        }


        publishBtn.onClick {
            startActivity<SendPostActivity>()
        }
        loadPostList()
    }

    private fun loadPostList() {
        // The first call, from initEventAndData, skips this step; later calls stop the indicators
        // before sending a new request.
        if (isLoadData) {
            mSmartRefreshLayout.finishRefresh()
            mSmartRefreshLayout.finishLoadMore()
        }
        mPresenter.getMyPostList(mCurrentPage)
        isLoadData = true
    }

    override fun updatePostList(PostBeans: List<PostBean>) {
        // Page 1 (the first load or a refresh) replaces every row, so an empty first page clears
        // the list with no toast.
        if (mCurrentPage == 1) {
            mPostListAdapter.replaceData(PostBeans)
        } else {
            if (!PostBeans.isNullOrEmpty()) {
                mPostListAdapter.addData(PostBeans)
            } else {
                // Sets the page back so the next load-more asks for the same page again.
                mCurrentPage--
                showToast(getString(R.string.no_more_data))
            }
        }
        // Both indicators are stopped whichever branch ran above.
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.finishLoadMore()
    }

    override fun updateContactRecomment(contactList: List<RecommendFriendBean>) {

    }

    override fun cancelLikeSuc(position: Int) {
    }

    override fun likeSuc(position: Int) {
    }

    // 取消收藏加成功
    override fun deleteCollectSuc(position: Int) {
        val postBean = mPostListAdapter.data[position] as PostBean
        postBean.is_collect = 0
        // Setting the same item again at its position makes the adapter redraw that row with the
        // changed is_collect flag.
        mPostListAdapter.setData(position, mPostListAdapter.data[position])
    }

    // 收藏成功
    override fun collectSuc(position: Int) {
        val postBean = mPostListAdapter.data[position] as PostBean
        postBean.is_collect = 1
        mPostListAdapter.setData(position, mPostListAdapter.data[position])
    }

    // 删除贴子成功
    override fun deletePostSuc(position: Int) {
        mPostListAdapter.remove(position)
    }

    override fun collectPost(postBean: PostBean, position: Int) {
        // A post with is_collect equal to 1 is uncollected; any other value leads to a collect
        // request.
        if (postBean.is_collect == 1) {
            mPresenter.cancelCollectPost(postBean, position)
        } else {
            mPresenter.collectPost(postBean, position)
        }

    }


    override fun deletePost(postID: Int, position: Int) {
        mPresenter.deletePost(postID, position)
    }

    override fun editPost(postID: Int) {
        startActivity<SendPostActivity>(
            "post_id" to postID
        )
    }


    override fun updateNotice(noticeCount: Int) {
        // Any nonzero count shows the badge, and tapping the message icon hides it only on this
        // screen.
        mNoticeIcon.visibility = if (noticeCount == 0) View.GONE else View.VISIBLE
    }


}
