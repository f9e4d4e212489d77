/*
 * Shows post search results for one keyword in a paged pull-to-refresh list and lets the user like
 * or unlike posts. The keyword comes from the "param1" argument. The refresh and load-more
 * listeners set mPage and isRefresh before each presenter call, and updatePostList reads isRefresh
 * to decide whether the returned page replaces or extends the list. Like taps go from the adapter
 * to the presenter, and likeSuc and cancelLikeSuc update the affected item in place.
 */
package com.belnevo.lm.ui.work.search

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.PostListContract
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.RecommendFriendBean
import com.belnevo.lm.present.PostListPresenter
import com.belnevo.lm.ui.circle.PostListAdapter

/**
 * @Description: 搜索帖子
 */
class SearchResultPostFragment :
    BaseAbstractMVPCompatFragment<PostListPresenter>(),
    PostListContract.View {
    companion object {
        fun newInstance(param1: String, param2: String): SearchResultPostFragment {
            val fragment = SearchResultPostFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * True for the first load and for pull-to-refresh, false for load-more. It must be set before
     * the request, since updatePostList consults it when the page arrives.
     */
    private var isRefresh = true

    private var mSearchKeyWord: String = ""

    /**
     * One-based page number; it is reset to 1 on refresh and increased by one on each load-more.
     */
    private var mPage: Int = 1

    private val mPostListAdapter: PostListAdapter = PostListAdapter(null)

    override fun getLayoutId() = R.layout.base_refresh_rv_layout

    override fun initEventAndData() {
        getBundleData()
        isInnerFragment = true
        isRefresh = true
        setRefresh()
        mPresenter?.getPostListWithKeyWord(mSearchKeyWord, mPage)
        requireView().findViewById<RecyclerView>(R.id.mRootRv).layoutManager =
            LinearLayoutManager(_mActivity)
        mPostListAdapter.bindToRecyclerView(requireView().findViewById(R.id.mRootRv))
        mPostListAdapter.mILikeStatusChangeListener = object :
            PostListAdapter.ILikeStatusChangeListener {
            override fun likeChange(postId: String, position: Int, isLike: Boolean) {
                // Sends the inverse of the item's current like state, together with the post id
                // and the adapter position.
                mPresenter.upPost(!isLike, postId, position)

            }
        }
    }

    override fun updateNotice(noticeCount: Int) {

    }

    override fun updateContactRecomment(contactList: List<RecommendFriendBean>) {

    }

    override fun collectSuc(position: Int) {

    }

    override fun deleteCollectSuc(position: Int) {

    }

    private fun setRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mPage = 1
                    isRefresh = true
                    mPresenter.getPostListWithKeyWord(mSearchKeyWord, mPage)
                    refreshLayout.finishRefresh(500)
                }
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    isRefresh = false
                    mPage += 1
                    mPresenter.getPostListWithKeyWord(mSearchKeyWord, mPage)
                    refreshLayout.finishLoadMore(500)
                }
            })
    }

    private fun getBundleData() {
        arguments?.let {
            mSearchKeyWord = it.getString("param1").toString()
        }
    }

    /**
     * Example: a refresh returns 10 posts and replaces the list. Load-more for page 2 returns 10
     * more, so the list holds 20. An empty page 3 leaves 20 items and shows no empty view.
     */
    override fun updatePostList(topicBeans: List<PostBean>) {
        if (isRefresh) {
            mPostListAdapter.replaceData(topicBeans)
        } else {
            if (topicBeans.isNotEmpty()) {
                mPostListAdapter.addData(topicBeans)
            }
        }

        if (mPostListAdapter.data.isEmpty()) {
            mPostListAdapter.setEmptyView(R.layout.view_empty)
        }
    }

    override fun deletePostSuc(position: Int) {
    }

    override fun cancelLikeSuc(position: Int) {
        // The position indexes the adapter's current data, so data[position] throws when it is out
        // of range. Only PostBean items are changed; for example, like_count 5 with is_like 1
        // becomes 4 with 0.
        val item = mPostListAdapter.data[position]
        if (item is PostBean) {
            item.like_count -= 1
            item.is_like = 0
            mPostListAdapter.notifyDataSetChanged()
        }
    }

    override fun likeSuc(position: Int) {
        val item = mPostListAdapter.data[position]
        if (item is PostBean) {
            // Mirror of cancelLikeSuc: like_count 4 becomes 5 and is_like becomes 1, then every
            // row is rebound.
            item.like_count += 1
            item.is_like = 1
            mPostListAdapter.notifyDataSetChanged()
        }
    }
}
