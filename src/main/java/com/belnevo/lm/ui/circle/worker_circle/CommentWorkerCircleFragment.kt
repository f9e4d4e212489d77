/*
 * Shows a paged, pull-to-refresh list of posts sorted as "recommend" (type 0) or "friend" (type
 * 1). It asks PostListPresenter for pages and takes the results back through the View callbacks.
 * The adapter's data list is shared by all of these callbacks and may hold a header row of
 * recommended contacts at index 0, ahead of the PostBean items. isLoadData and mCurrentPage
 * together keep refresh and load-more from overlapping and track which page comes next.
 */
package com.belnevo.lm.ui.circle.worker_circle

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.PostListContract
import com.belnevo.lm.data.RecommentFriendHeadBean
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.RecommendFriendBean
import com.belnevo.lm.present.PostListPresenter
import com.belnevo.lm.ui.circle.PostListAdapter
import com.belnevo.lm.ui.circle.PostSelectCallBack
import com.belnevo.lm.ui.post.SendPostActivity
import de.hdodenhof.circleimageview.CircleImageView
import org.jetbrains.anko.support.v4.startActivity

class CommentWorkerCircleFragment : BaseAbstractMVPCompatFragment<PostListPresenter>(), PostListContract.View,
    PostSelectCallBack {
    /** Kept in the arguments, so a fragment the system rebuilds has it too. */
    val type: Int get() = requireArguments().getInt("type")

    override fun updateNotice(noticeCount: Int) {
    }

    /**
     * True from the moment a page is requested until updatePostList handles the result; while it
     * is set, refresh and load-more requests are dropped.
     */
    private var isLoadData = false
    private lateinit var sort: String
    /**
     * Page number, starting at 1; when it is 1, updatePostList replaces the list instead of
     * appending to it.
     */
    private var mCurrentPage = 1
    /**
     * Created with null data and holds both PostBean items and the header bean, so positions count
     * the header whenever it is present.
     */
    private val mPostListAdapter = PostListAdapter(null)
    /**
     * Its list is filled by updateContactRecomment; the bean is shown as the first row only while
     * that list is not empty.
     */
    private val recommentFriendHeadBean = RecommentFriendHeadBean()

    companion object {
        // The type is stored in the arguments, which is where the type property reads it from.
        fun newInstance(type: Int): CommentWorkerCircleFragment {
            val fragment = CommentWorkerCircleFragment()
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }


    /**
     * sort must be assigned before loadPostList reads it, and the adapter must be bound before any
     * data arrives; contact recommendations are requested only for type 0.
     */
    override fun initEventAndData() {
        when (type) {
            0 -> {
                sort = "recommend"
                mPresenter.getContactRecommend()
            }
            1 -> {
                sort = "friend"
            }
        }
        initLayoutView()
        setRefresh()
        isInnerFragment = true
        loadPostList(mCurrentPage)
        val send_post = requireView().findViewById<CircleImageView>(R.id.fab_send_post)
        send_post.setOnClickListener {
            startActivity<SendPostActivity>()

        }
    }

    private fun initLayoutView() {
        mPostListAdapter.mILikeStatusChangeListener = object : PostListAdapter.ILikeStatusChangeListener {
            override fun likeChange(postId: String, position: Int, isLike: Boolean) {
                // The opposite of isLike is sent, and the presenter reports back through likeSuc
                // or cancelLikeSuc.
                mPresenter.upPost(!isLike, postId, position)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.friend_recycler).layoutManager = LinearLayoutManager(_mActivity)

        mPostListAdapter.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.friend_recycler))
    }

    private fun loadPostList(mcurrentPage: Int) {
        // When a request is already running, both spinners are stopped so the gesture that called
        // this does not hang.
        if (isLoadData) {
            this.requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.finishRefresh()
            this.requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.finishLoadMore()
            return
        }
        isLoadData = true
        mPresenter.getPostList(mcurrentPage.toString(), sort)

    }

    private fun setRefresh() {
        // The page is reset here as well, so a later call that starts from this point begins from
        // page 1.
        mCurrentPage = 1
        this.requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (isLoadData) {
                    refreshLayout.finishRefresh()
                    return
                }
                // Going back to page 1 makes updatePostList replace the list rather than add to
                // it.
                mCurrentPage = 1
                loadPostList(mCurrentPage)

            }
        })
        this.requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (isLoadData) {
                    refreshLayout.finishLoadMore()
                    return
                }
                // The page goes up before the request is made; updatePostList lowers it again when
                // that page comes back empty.
                mCurrentPage++
                loadPostList(mCurrentPage)

            }
        })
    }


    override fun updatePostList(topicBeans: List<PostBean>) {
        // Page 1 replaces the list, and every later page is appended to it.
        if (mCurrentPage == 1) {
            refreshAdapter(topicBeans)
        } else {
            if (topicBeans.isEmpty()) {
                showToast(getString(R.string.no_more_data))
                // If page 3 comes back empty, mCurrentPage drops back to 2, so the next load-more
                // asks for page 3 again.
                mCurrentPage--
            }
            mPostListAdapter.addData(topicBeans)
        }

        // The header row counts as data here, so the empty view stays hidden whenever recommended
        // contacts are shown.
        if (mPostListAdapter.data.isEmpty())
            this.requireView().findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
        else
            this.requireView().findViewById<View>(R.id.empty_layout).visibility = View.GONE
        isLoadData = false
        // Both spinners are stopped because this one callback handles both refresh and load-more
        // results.
        this.requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.finishLoadMore()
        this.requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)?.finishRefresh()
    }

    private fun refreshAdapter(topicBeans: List<PostBean>) {
        // The header is put back first after clearing, so it stays at index 0 across refreshes.
        mPostListAdapter.data.clear()
        if (recommentFriendHeadBean.list.isNotEmpty()) {
            mPostListAdapter.data.add(recommentFriendHeadBean)
        }
        mPostListAdapter.data.addAll(topicBeans)
        mPostListAdapter.notifyDataSetChanged()
    }

    override fun editPost(postID: Int) {
    }

    override fun collectPost(postID: PostBean?, position: Int) {
    }

    override fun deletePost(postID: Int, position: Int) {
    }

    override fun deletePostSuc(position: Int) {
    }

    override fun likeSuc(position: Int) {
        // position is an index into the adapter's data, header included; a row that is not a
        // PostBean is left unchanged.
        val multiItemEntity = mPostListAdapter.data[position]
        if (multiItemEntity is PostBean) {
            val data = multiItemEntity
            data.like_count++
            data.is_like = 1
            mPostListAdapter.notifyDataSetChanged()
        }
    }

    override fun collectSuc(position: Int) {
    }

    override fun cancelLikeSuc(position: Int) {
        // Mirrors likeSuc: the count goes down by one and is_like is set to 0 for the PostBean at
        // position.
        val multiItemEntity = mPostListAdapter.data[position]
        if (multiItemEntity is PostBean) {
            val data = multiItemEntity
            data.like_count--
            data.is_like = 0
            mPostListAdapter.notifyDataSetChanged()
        }
    }

    override fun deleteCollectSuc(position: Int) {
    }


    override fun updateContactRecomment(contactList: List<RecommendFriendBean>) {
        // The contacts are added to the existing header list, and the header is inserted at index
        // 0.
        recommentFriendHeadBean.list.addAll(contactList)
        mPostListAdapter.data.add(0,recommentFriendHeadBean)
        mPostListAdapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int = R.layout.fragment_comment_circle
}
