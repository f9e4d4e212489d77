/*
 * Shows one user's posts as a paged list. The list is filled through PostListPresenter, and
 * results come back through the PostListContract.View callbacks. initEventAndData reads the user
 * id and name from the arguments built by newInstance, prepares an empty-state view, binds the
 * adapter, wires refresh and load-more, then requests the first page. The refresh and load-more
 * listeners set mCurrentPage and isRefresh, and updatePostList reads isRefresh to decide whether
 * to replace or append. Collect and delete requests go to the presenter, and the success callbacks
 * update the adapter row at the given position.
 */
package com.belnevo.lm.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.PostListContract
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.RecommendFriendBean
import com.belnevo.lm.present.PostListPresenter
import com.belnevo.lm.ui.circle.PostDetailActivity
import com.belnevo.lm.ui.circle.PostListAdapter
import com.belnevo.lm.ui.circle.PostSelectCallBack
import com.belnevo.lm.ui.post.SendPostActivity
import org.jetbrains.anko.internals.AnkoInternals

class UserCircleFragment : BaseAbstractMVPCompatFragment<PostListPresenter>(), PostListContract.View, PostSelectCallBack {

    override fun updateContactRecomment(contactList: List<RecommendFriendBean>) {
    }


    override fun updateNotice(noticeCount: Int) {

    }


    /**
     * Whose posts are loaded. It is compared with the presenter's login id to choose the
     * empty-state text.
     */
    private var mUserID = 0

    private lateinit var mPostListAdapter: PostListAdapter
    /**
     * Page sent with the next request. setRefresh sets it to 1 before the first load, so the
     * initial 0 is never requested.
     */
    private var mCurrentPage = 0
    /**
     * True when the next result should replace the list, false when it should be appended.
     */
    private var isRefresh = true
    private lateinit var mEmptyView: View

    companion object {
        /**
         * initEventAndData reads "user_id" and "user_name" from these arguments, so the fragment
         * should be created here.
         */
        fun newInstance(userId: Int, nickName: String) =
                UserCircleFragment().apply {
                    arguments = Bundle().apply {
                        putInt("user_id", userId)
                        putString("user_name", nickName)
                    }
                }
    }

    override fun initEventAndData() {
        // If arguments is null the cast throws. A Bundle without the key gives 0.
        mUserID = arguments?.getInt("user_id") as Int
        // Inflated against the list's parent but not attached. The adapter shows it only when its
        // data is empty.
        mEmptyView = LayoutInflater.from(_mActivity).inflate(R.layout.release_empty, requireView().findViewById<RecyclerView>(R.id.mRootRv), false)

        if (mUserID == mPresenter.getLoginUserID()) {
            mEmptyView.findViewById<TextView>(R.id.mEmptyTV).text = "- 你还没有发布过圈子 -"

        } else {
            mEmptyView.findViewById<TextView>(R.id.mEmptyTV).text = "- ${arguments?.getString("user_name")}还没有发布过圈子 -"
        }
        // Item clicks open PostDetailActivity with no extras.
        mPostListAdapter = PostListAdapter(null).apply {
            onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, _ ->
                AnkoInternals.internalStartActivity(requireActivity(), PostDetailActivity::class.java, emptyArray<Pair<String, Any?>>())
            }
        }
        requireView().findViewById<RecyclerView>(R.id.mTopicListRV).layoutManager = LinearLayoutManager(_mActivity)
        mPostListAdapter.bindToRecyclerView(requireView().findViewById(R.id.mTopicListRV))
        setRefresh()
        loadPostList()
    }

    private fun setRefresh() {
        mCurrentPage = 1
        // Pull-to-refresh goes back to page 1 and marks the result for replacement. The indicator
        // closes after a 500 ms delay, whenever the data arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener {
            mCurrentPage = 1
            isRefresh = true
            loadPostList()
            it.finishRefresh(500)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnLoadMoreListener {
            // Load-more advances the page before requesting, for example from 1 to 2, and marks
            // the result for appending.
            ++mCurrentPage
            isRefresh = false
            loadPostList()
            it.finishLoadMore(500)
        }
    }

    private fun loadPostList() {
        mPresenter.getPostList(mCurrentPage, mUserID)
    }

    override fun updatePostList(list: List<PostBean>) {
        // A refresh replaces the list even with an empty result. During load-more, an empty page
        // only shows a toast.
        if (isRefresh) {
            mPostListAdapter.replaceData(list)
        } else {
            if (list.isNotEmpty()) {
                mPostListAdapter.addData(list)
            } else {
                showToast(getString(R.string.no_more_data))
            }
        }
        // The empty view is set whenever the adapter data is null or empty after the update.
        mPostListAdapter.data?.let {
            if (it.isNullOrEmpty()) {
                mPostListAdapter.setEmptyView(mEmptyView)
            }
        } ?: mPostListAdapter.setEmptyView(mEmptyView)
    }

    /**
     * Clears the collected flag in place, then rebinds that row through setData. The position must
     * still index the adapter data.
     */
    override fun deleteCollectSuc(position: Int) {
        (mPostListAdapter.data[position] as PostBean).is_collect = 0
        mPostListAdapter.setData(position, mPostListAdapter.data[position])
    }

    override fun collectSuc(position: Int) {
        (mPostListAdapter.data[position] as PostBean).is_collect = 1
        mPostListAdapter.setData(position, mPostListAdapter.data[position])
    }


    override fun getLayoutId(): Int = R.layout.fragment_user_circle

    /**
     * A post with is_collect 1 is uncollected, and any other value collects it.
     */
    override fun collectPost(postBean: PostBean, position: Int) {
        if (postBean.is_collect == 1) {
            mPresenter.cancelCollectPost(postBean, position)
        } else {
            mPresenter.collectPost(postBean, position)
        }

    }

    override fun editPost(postID: Int) {
        AnkoInternals.internalStartActivity(requireActivity(), SendPostActivity::class.java, arrayOf<Pair<String, Any?>>("post_id" to postID))
    }

    override fun deletePost(postID: Int, position: Int) {
        mPresenter.deletePost(postID, position)
    }

    /**
     * Removes the row at the position passed with the delete request.
     */
    override fun deletePostSuc(position: Int) {
        mPostListAdapter.remove(position)
    }

    override fun likeSuc(position: Int) {

    }

    override fun cancelLikeSuc(position: Int) {

    }


}
