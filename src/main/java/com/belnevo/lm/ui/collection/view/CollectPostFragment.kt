/*
 * Lists the user's collected circle posts with pull-to-refresh and load-more, and applies like,
 * collect and delete results to rows in place. setRefresh runs first: it sets the page to 1 and
 * wires the listeners that set isRefresh and move mCurrentPage before each loadPostList call. The
 * presenter answers through updatePostList, which uses isRefresh to choose between replacing and
 * appending. It also answers through position-based callbacks such as likeSuc or deletePostSuc,
 * which edit the adapter's data at that index.
 */
package com.belnevo.lm.ui.collection.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CircleCollectContract
import com.belnevo.lm.data.model.CollectCircleBean
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.present.CircleListPresenter
import com.belnevo.lm.ui.circle.PostDetailActivity
import com.belnevo.lm.ui.circle.PostSelectCallBack
import com.belnevo.lm.ui.collection.adapter.CollectCircleListAdapter
import kotlinx.android.synthetic.main.fragment_post_list.*
import org.jetbrains.anko.support.v4.startActivity

class CollectPostFragment : BaseAbstractMVPCompatFragment<CircleListPresenter>(), CircleCollectContract.View,
    PostSelectCallBack {


    override fun getLayoutId(): Int {
        return R.layout.fragment_post_list
    }

    override fun onBackPressedSupport(): Boolean {
        activity?.finish()
        return true
    }

    companion object {

        fun newInstance() = CollectPostFragment()
    }

    /**
     * Starts at 0, but setRefresh sets it to 1 before the first loadPostList, so paging begins at
     * page 1.
     */
    private var mCurrentPage: Int = 0
    /**
     * True for the first load and for pull-to-refresh, false after a load-more; updatePostList
     * reads it to pick replace or append.
     */
    private var isRefresh = true
    private var mSearchKeyWord = "3"
    private lateinit var mPostListAdapter: CollectCircleListAdapter

    override fun initEventAndData() {
        setRefresh()
        mPostListAdapter = CollectCircleListAdapter(null)
        mPostListAdapter.setOnItemClickListener { adapter, view, position ->
            val postBean = (mPostListAdapter.data[position] as CollectCircleBean).post
            startActivity<PostDetailActivity>("post_id" to postBean.post_id)
        }
        mPostListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mPostUpCountTV -> {
                    val bean = (adapter.data[position] as CollectCircleBean)
                    // The first argument is true when is_like is non-zero, meaning the post is
                    // liked now; position is passed along so the reply can update that row.
                    mPresenter.upPost(bean.post.is_like != 0, bean.post.post_id.toString(), position)
                }
            }
        }
        mTopicListRV.layoutManager = LinearLayoutManager(_mActivity)
        mTopicListRV.adapter = mPostListAdapter

        loadPostList()
    }

    override fun editPost(postID: Int) {

    }

    override fun collectPost(postBean: PostBean, position: Int) {
        // An is_collect of 1 means the post is already collected, so this cancels; any other value
        // collects.
        if (postBean.is_collect == 1)
            mPresenter.cancelCollectPost(postBean, position)
        else
            mPresenter.collectPost(postBean, position)
    }

    override fun collectSuc(position: Int) {
    }

    override fun deleteCollectSuc(position: Int) {

    }


    override fun deletePost(postID: Int, position: Int) {
        mPresenter.deletePost(postID, position)
    }

    override fun deletePostSuc(position: Int) {
        // position is the index from when the action began, so it must still match the same row
        // when the reply arrives.
        mPostListAdapter.remove(position)
    }

    override fun cancelLikeSuc(position: Int) {
        (mPostListAdapter.data[position] as CollectCircleBean).post.like_count =
            (mPostListAdapter.data[position] as CollectCircleBean).post.like_count - 1

        (mPostListAdapter.data[position] as CollectCircleBean).post.is_like = 0
        mPostListAdapter.notifyDataSetChanged()
    }

    override fun likeSuc(position: Int) {
        (mPostListAdapter.data[position] as CollectCircleBean).post.like_count =
            (mPostListAdapter.data[position] as CollectCircleBean).post.like_count + 1
        (mPostListAdapter.data[position] as CollectCircleBean).post.is_like = 1

        mPostListAdapter.notifyDataSetChanged()
    }

    override fun updatePostList(topicBeans: List<CollectCircleBean>) {
        if (isRefresh) {
            mPostListAdapter.replaceData(topicBeans)
        } else {
            // On load-more, an empty page shows a no-more-data toast and leaves the list
            // unchanged, though mCurrentPage stays advanced.
            if (topicBeans.isNotEmpty()) {
                mPostListAdapter.addData(topicBeans)
            } else {
                showToast(getString(R.string.no_more_data))
            }
        }

    }

    private fun loadPostList() {
        mPresenter.getPostListWithKeyWord(mSearchKeyWord, mCurrentPage)
    }

    private fun setRefresh() {
        mCurrentPage = 1
        mSmartRefreshLayout.setOnRefreshListener {
            isRefresh = true
            mCurrentPage = 1
            loadPostList()
            it.finishRefresh(500)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            mCurrentPage++
            loadPostList()
            it.finishLoadMore(500)

        }
    }

}
