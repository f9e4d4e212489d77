/*
 * Shows a paged list of posts for either one topic or a search keyword, both taken from the
 * fragment arguments. initEventAndData must run first: it reads the arguments, sets up the refresh
 * and load-more listeners, creates the adapter and requests page 1. The presenter answers through
 * updatePostList and the ...Suc callbacks, which change the adapter's rows in place by position.
 * mCurrentPage and isRefresh are shared by the listeners and updatePostList, so each reply either
 * replaces the list or is appended to it.
 */
package com.belnevo.lm.ui.circle

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.PostListContract
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.RecommendFriendBean
import com.belnevo.lm.present.PostListPresenter
import com.belnevo.lm.ui.post.SendPostActivity

import kotlinx.android.synthetic.main.fragment_post_list.*

import org.jetbrains.anko.internals.AnkoInternals

class PostListFragment : BaseAbstractMVPCompatFragment<PostListPresenter>(),
        PostListContract.View, PostSelectCallBack {

    companion object {
        /**
         * param1 is read back as the topic ID and param2 as the search keyword.
         */
        fun newInstance(param1: String, param2: String) = PostListFragment().apply {
            arguments = Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)
            }
        }
    }

    /**
     * setRefresh sets this to 1 before the first request, so paging starts at 1, not 0.
     */
    private var mCurrentPage: Int = 0
    private lateinit var mPostListAdapter: PostListAdapter
    /**
     * True when the next reply should replace the list, false when load-more should append it.
     */
    private var isRefresh = true
    private var mTopicID = ""
    private var mSearchKeyWord = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_post_list
    }

    override fun updateContactRecomment(contactList: List<RecommendFriendBean>) {

    }


    /**
     * Changes the cached PostBean without reloading, e.g. like_count 4 becomes 5; setData with the
     * same item makes the adapter redraw that row.
     */
    override fun likeSuc(position: Int) {
        (mPostListAdapter.data[position] as PostBean).like_count++
        (mPostListAdapter.data[position] as PostBean).is_like = 1
        mPostListAdapter.setData(position, mPostListAdapter.data[position])
    }

    override fun cancelLikeSuc(position: Int) {
        (mPostListAdapter.data[position] as PostBean).like_count--
        (mPostListAdapter.data[position] as PostBean).is_like = 0
        mPostListAdapter.setData(position, mPostListAdapter.data[position])
    }

    override fun updateNotice(noticeCount: Int) {

    }

    private fun getBundleData() {
        arguments?.let {
            mTopicID = it.getString("param1").toString()
            mSearchKeyWord = it.getString("param2").toString()
        }

    }

    override fun initEventAndData() {
        getBundleData()
        // Must run before loadPostList so the first request already asks for page 1.
        setRefresh()
        mPostListAdapter = PostListAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val map = mPostListAdapter.data[position] as PostBean
                AnkoInternals.internalStartActivity(requireActivity(), PostDetailActivity::class.java, arrayOf("post_id" to map.id))
            }
        }
        mTopicListRV.layoutManager = LinearLayoutManager(_mActivity)
        mPostListAdapter.bindToRecyclerView(mTopicListRV)
        loadPostList()
    }

    private fun loadPostList() {
        // A non-empty topic ID takes priority; the keyword is used only when no topic ID was
        // given.
        if (!mTopicID.isNullOrEmpty()) {
            mPresenter.getPostListWithID(mTopicID, mCurrentPage)
        } else {
            mPresenter.getPostListWithKeyWord(mSearchKeyWord, mCurrentPage)
        }

    }

    private fun setRefresh() {
        mCurrentPage = 1
        mSmartRefreshLayout.setOnRefreshListener {
            mCurrentPage = 1
            isRefresh = true
            loadPostList()
            // The spinner stops after 500 ms whether or not the presenter has answered yet.
            it.finishRefresh(500)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            // After page 1, a load-more asks for page 2; a pull-to-refresh resets it to 1.
            mCurrentPage += 1
            isRefresh = false
            loadPostList()
            it.finishLoadMore(500)
        }
    }

    override fun deleteCollectSuc(position: Int) {
        (mPostListAdapter.data[position] as PostBean).is_collect = 0
        mPostListAdapter.setData(position, mPostListAdapter.data[position])
    }

    override fun collectSuc(position: Int) {
        (mPostListAdapter.data[position] as PostBean).is_collect = 1
        mPostListAdapter.setData(position, mPostListAdapter.data[position])
    }

    override fun deletePostSuc(position: Int) {
        // Removing a row shifts later rows down by one, so later callbacks must use current
        // positions.
        mPostListAdapter.remove(position)
    }

    override fun collectPost(postBean: PostBean, position: Int) {
        // is_collect 1 means already collected, so it is uncollected; any other value collects the
        // post.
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
        AnkoInternals.internalStartActivity(requireActivity(), SendPostActivity::class.java, arrayOf("post_id" to postID))
    }

    override fun updatePostList(topicBeans: List<PostBean>) {
        // On refresh the list is replaced; on load-more an empty page shows a toast instead of
        // being appended.
        if (isRefresh) {
            mPostListAdapter.replaceData(topicBeans)
        } else {
            if (topicBeans.isNotEmpty()) {
                mPostListAdapter.addData(topicBeans)
            } else {
                showToast(getString(R.string.no_more_data))
            }
        }
        // This check runs after both branches, so a refresh that returns no posts also shows the
        // empty layout.
        if (mPostListAdapter.data.isEmpty()) {
            mPostListAdapter.setEmptyView(R.layout.view_empty)
        }
    }
}
