/*
 * Shows user search results in a pull-to-refresh list. initEventAndData reads param1, asks
 * SearchUserPresenter for matching users and binds AddFriendContactRecommendAdapter to the list.
 * The presenter answers through updateSearchUserResult, which either replaces or appends rows
 * depending on isRefresh. Pulling down resets the page and repeats the search. Taps on a row's
 * avatar, message icon or add-friend button open the profile, a private chat or the friend-request
 * screen for that row's user.
 */
package com.belnevo.lm.ui.work.search

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.SearchUserContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.present.SearchUserPresenter
import com.belnevo.lm.ui.contact.AddFriendContactRecommendAdapter
import com.belnevo.lm.ui.contact.SendAddFriendRequestActivity
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.user.UserInfoActivity
import kotlinx.android.synthetic.main.base_refresh_rv_layout.*
import org.jetbrains.anko.startActivity

/**
 * 搜索结果界面。
 */
class SearchResultUserFragment : BaseAbstractMVPCompatFragment<SearchUserPresenter>(), SearchUserContract.View{
    private var param1: String = ""
    private var mAddFriendContactRecommendAdapter = AddFriendContactRecommendAdapter(R.layout.item_recommend_add_contact, null)

    /**
     * True when the next result should replace the list instead of being appended to it.
     */
    private var isRefresh = true
    private var mPage = 1

    override fun initEventAndData() {
        getBundleData()
        isInnerFragment = true
        isRefresh = true
        setRefresh()
        mPresenter?.searchUser(param1)

        mRootRv.layoutManager = LinearLayoutManager(_mActivity)
        mAddFriendContactRecommendAdapter.bindToRecyclerView(mRootRv)

        mAddFriendContactRecommendAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mContactIcon -> {//头像
                    requireActivity().startActivity<UserInfoActivity>(
                        "user_id" to mAddFriendContactRecommendAdapter.data[position].user_id
                    )
                }
                //发送消息开始聊天
                R.id.mSendMessageIcon -> {//发起聊天
                    // The chat is keyed by the row's user_id turned to text and is passed the
                    // row's nick_name.
                    IMManager.getInstance().startPrivateChat(
                        _mActivity,
                        mAddFriendContactRecommendAdapter.data[position].user_id.toString(),
                        mAddFriendContactRecommendAdapter.data[position].nick_name
                    )
                }
                R.id.add_friend_btn -> {//跳转发送添加好友请求界面
                    requireActivity().startActivity<SendAddFriendRequestActivity>(
                        "user_id" to mAddFriendContactRecommendAdapter.data[position].user_id
                    )
                }
            }
        }
    }

    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            mPresenter!!.searchUser(param1)
            // The refresh indicator closes after a 500 ms delay, without waiting for the result to
            // arrive.
            it.finishRefresh(500)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.base_refresh_rv_layout
    }

    private fun getBundleData() {
        arguments?.let {
            param1 = it.getString("param1").toString()
        }
    }

    /**
     * On refresh the list is replaced, even by an empty result; otherwise only a non-empty batch
     * is appended. The empty placeholder is set whenever the list ends up with no rows.
     */
    override fun updateSearchUserResult(userList: List<LoginUser>) {
        if (isRefresh) {
            mAddFriendContactRecommendAdapter.replaceData(userList)
        } else {
            if (userList.isNotEmpty()) {
                mAddFriendContactRecommendAdapter.addData(userList)
            }
        }
        if (mAddFriendContactRecommendAdapter.data.isEmpty()) {
            mAddFriendContactRecommendAdapter.setEmptyView(R.layout.view_empty)
        }
    }


    companion object {

        fun newInstance(param1: String, param2: String) =
            SearchResultUserFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
