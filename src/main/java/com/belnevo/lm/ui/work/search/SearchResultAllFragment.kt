/*
 * Runs a keyword search through MainSearchPresenter and lists at most one sample row per result
 * category, then sends taps to detail screens, contact actions or another search tab. The keyword
 * comes from the fragment arguments and must be read before the first search. updateList(result)
 * turns the presenter's reply into typed rows for SearchAllAdapter. The type number on each row
 * picks both the screen opened on tap and the tab chosen through TabSelectCallBack. A phone-call
 * tap asks the presenter for a number, and the reply comes back through showMobileResult.
 */
package com.belnevo.lm.ui.work.search

import android.os.Bundle

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.MainSearchContract
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.history.SearchAllResultAdapterBean
import com.belnevo.lm.data.model.history.SearchAllResultBean
import com.belnevo.lm.present.MainSearchPresenter
import com.belnevo.lm.ui.contact.SendAddFriendRequestActivity
import com.belnevo.lm.ui.find.FindJobDetailActivity
import com.belnevo.lm.ui.find.FindObjectActivity
import com.belnevo.lm.ui.find.FindWorkerDetailActivity
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity
import com.belnevo.lm.ui.team_.team.WorkTeamDetailActivity
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.ui.widget.CallPhoneDialog
import com.belnevo.lm.ui.widget.IntegralDialog

import kotlinx.android.synthetic.main.base_refresh_rv_layout.*

import org.jetbrains.anko.startActivity

/**
 * 搜索结果界面
 */

class SearchResultAllFragment(private var mTabSelectCallBack: TabSelectCallBack) :
    BaseAbstractMVPCompatFragment<MainSearchPresenter>(),
    MainSearchContract.View {
    /**
     * The no-argument constructor first passes a do-nothing callback to the primary constructor,
     * then swaps in one that forwards to the parent fragment, or else the activity, if that host
     * implements TabSelectCallBack; otherwise tab requests are dropped.
     */
    constructor() : this(object : TabSelectCallBack {
        override fun updateSelectTab(position: Int) {}
    }) {
        mTabSelectCallBack = object : TabSelectCallBack {
            // The host is looked up on every call, so it is found at click time rather than at
            // construction.
            override fun updateSelectTab(position: Int) {
                ((parentFragment ?: activity) as? TabSelectCallBack)?.updateSelectTab(position)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.base_refresh_rv_layout
    }


    /**
     * A reply code of 1002 opens IntegralDialog instead of dialling; otherwise an empty number
     * shows a toast and any other number opens CallPhoneDialog.
     */
    override fun showMobileResult(userMobileBean: UserMobileBean) {
        if (userMobileBean.code==1002) {
            IntegralDialog(_mActivity).show()
        } else {
            if (userMobileBean.mobile.isEmpty()) {
                showToast("手机号不存在")
                return
            }
            CallPhoneDialog(_mActivity, userMobileBean.mobile).show()
        }
    }

    /**
     * getBundleData must run before updateList so the search uses the passed keyword, and
     * isRefresh is set so the first reply replaces the adapter data.
     */
    override fun initEventAndData() {
        getBundleData()
        isInnerFragment = true
        isRefresh = true
        setRefresh()
        // The first search is sent only when a presenter is attached.
        if (mPresenter != null) {
            updateList()
        }
        mSearchAllAdapter.bindToRecyclerView(mRootRv)
        // Row taps are dispatched by type; types 5 and 7 have no branch, so company and post rows
        // do nothing on tap.
        mSearchAllAdapter.setOnItemClickListener { adapter, view, position ->
            when (mSearchAllAdapter.data[position].type) {
                0 -> {
                    // Resume rows open the worker detail screen under the key recruit_id, carrying
                    // the resume_id.
                    requireActivity().startActivity<FindWorkerDetailActivity>(
                        "recruit_id" to mSearchAllAdapter.data[position].resume.resume_id
                    )
                }
                1 -> {
                    requireActivity().startActivity<FindJobDetailActivity>(
                        "recruit_id" to mSearchAllAdapter.data[position].recruit.recruit_id
                    )
                }
                2 -> {
                    requireActivity().startActivity<WorkerGroupDetailActivity>(
                        "group_id" to mSearchAllAdapter.data[position].group.group_id
                    )
                }
                3 -> {
                    requireActivity().startActivity<WorkTeamDetailActivity>(
                        "team_id" to mSearchAllAdapter.data[position].team.team_id
                    )
                }
                4 -> {
                    requireActivity().startActivity<FindObjectActivity>(
                        "recruit_id" to mSearchAllAdapter.data[position].project.id
                    )
                }
                6 -> {
                    requireActivity().startActivity<UserInfoActivity>(
                        "user_id" to mSearchAllAdapter.data[position].user.user_id
                    )
                }
            }
        }
        // Child-view taps use the same position to read the row, so each action reads the field
        // that matches that row's type.
        mSearchAllAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mAddFriendBtn -> {
                    requireActivity().startActivity<SendAddFriendRequestActivity>(
                        "user_id" to mSearchAllAdapter.data[position].user.user_id
                    )
                }
                R.id.mCallPhoneIB -> {
                    // Calling yourself is refused; otherwise the number is requested only when
                    // getPersonalAuth returns "1".
                    if (mSearchAllAdapter.data[position].recruit.user_id == mPresenter.getLoginUserID()) {
                        showToast("无法联系自己")
                    } else if (mPresenter.getPersonalAuth() == "1") {
                        mPresenter.getUserMobile(mSearchAllAdapter.data[position].recruit.user_id)
                    } else {
                        showToast("你还未实名")
                    }
                }
                R.id.mContactIcon -> {
                    requireActivity().startActivity<UserInfoActivity>(
                        "user_id" to mSearchAllAdapter.data[position].user.user_id
                    )
                }
                R.id.mSearchTypeView -> {
                    // Maps the result type to the index of its tab
                    when (mSearchAllAdapter.data[position].type) {
                        // Types 0 and 1 both select tab 1, and types 6 and 7 are swapped, so a
                        // user row selects tab 7 and a post row selects tab 6.
                        0 -> {
                            mTabSelectCallBack.updateSelectTab(1)
                        }
                        1 -> {
                            mTabSelectCallBack.updateSelectTab(1)
                        }
                        2 -> {
                            mTabSelectCallBack.updateSelectTab(2)
                        }
                        3 -> {
                            mTabSelectCallBack.updateSelectTab(3)
                        }
                        4 -> {
                            mTabSelectCallBack.updateSelectTab(4)
                        }
                        5 -> {
                            mTabSelectCallBack.updateSelectTab(5)
                        }
                        6 -> {
                            mTabSelectCallBack.updateSelectTab(7)
                        }
                        7 -> {
                            mTabSelectCallBack.updateSelectTab(6)
                        }
                    }
                }
                R.id.mSendMessageIcon -> {
                    // The IM call takes the user id as text together with the nickname.
                    IMManager.getInstance().startPrivateChat(
                        _mActivity,
                        mSearchAllAdapter.data[position].user.user_id.toString(),
                        mSearchAllAdapter.data[position].user.nick_name
                    )
                }
            }
        }
        // The adapter gets the current keyword once all listeners are set.
        mSearchAllAdapter.updateKeyWord(mSearchKeyWord)
    }


    /**
     * If there are no arguments, both fields keep their empty defaults; a missing key gives null,
     * which toString turns into the text "null".
     */
    private fun getBundleData() {
        arguments?.let {
            mSearchKeyWord = it.getString(ARG_PARAM1).toString()
            mCurrentID = it.getString(ARG_PARAM2).toString()
        }
    }

    /**
     * The adapter starts with no data and is bound to the list in initEventAndData.
     */
    private val mSearchAllAdapter = SearchAllAdapter(null)
    /**
     * While true, each search reply replaces the adapter's rows; both the first load and
     * pull-to-refresh set it.
     */
    private var isRefresh = true

    private fun setRefresh() {
        // Pull-to-refresh repeats the search and closes the indicator after 500 ms, whether or not
        // the reply has arrived.
        mSmartRefreshLayout.setOnRefreshListener {
            isRefresh = true
            updateList()
            it.finishRefresh(500)
        }
    }

    private var mSearchKeyWord = ""
    private var mCurrentID = ""
    /**
     * This overload sends the request; the override that takes a SearchAllResultBean receives the
     * reply.
     */
    private fun updateList() {
        mPresenter.searchAll(mSearchKeyWord)
    }

    /**
     * Each non-empty category adds one row holding only its first element, in the order recruit,
     * resume, group, team, project, company, user, post. For example, 3 recruits and 2 users give
     * two rows, type 1 then type 6. A null result gives no rows.
     */
    override fun updateList(result: SearchAllResultBean?) {
        val list = ArrayList<SearchAllResultAdapterBean>()
        if (result?.recruit.isNullOrEmpty().not()) {
            val bean = SearchAllResultAdapterBean()
            bean.type = 1
            // The not-null-or-empty check above ensures that result is not null here.
            bean.recruit = result!!.recruit[0]
            list.add(bean)
        }
        if (result?.resume.isNullOrEmpty().not()) {
            val bean = SearchAllResultAdapterBean()
            bean.type = 0
            bean.resume = result!!.resume[0]
            list.add(bean)
        }
        if (result?.group.isNullOrEmpty().not()) {
            val bean = SearchAllResultAdapterBean()
            bean.type = 2
            bean.group = result!!.group[0]
            list.add(bean)
        }
        if (result?.team.isNullOrEmpty().not()) {
            val bean = SearchAllResultAdapterBean()
            bean.type = 3
            bean.team = result!!.team[0]
            list.add(bean)
        }
        if (result?.project.isNullOrEmpty().not()) {
            val bean = SearchAllResultAdapterBean()
            bean.type = 4
            bean.project = result!!.project[0]
            list.add(bean)
        }
        if (result?.company.isNullOrEmpty().not()) {
            val bean = SearchAllResultAdapterBean()
            bean.type = 5
            bean.company = result!!.company[0]
            list.add(bean)
        }
        if (result?.user.isNullOrEmpty().not()) {
            val bean = SearchAllResultAdapterBean()
            bean.type = 6
            bean.user = result!!.user[0]
            list.add(bean)
        }
        if (result?.post.isNullOrEmpty().not()) {
            val bean = SearchAllResultAdapterBean()
            bean.type = 7
            bean.post = result!!.post[0]
            list.add(bean)
        }
        // 刷新数据
        if (isRefresh) mSearchAllAdapter.replaceData(list)
        // The empty view is set only when no rows are left after the update.
        if (mSearchAllAdapter.data.isEmpty()) mSearchAllAdapter.setEmptyView(R.layout.view_empty)
    }

    /**
     * Receives the tab index that a row's type label asks the search screen to show.
     */
    interface TabSelectCallBack {
        fun updateSelectTab(position: Int)
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment SearchResultAllFragment.
         */
        fun newInstance(callBack: TabSelectCallBack, param1: String, param2: String) =
            SearchResultAllFragment(callBack).apply {
                // The keyword goes in as param1 and the ID as param2 for getBundleData. The
                // callback is not stored in the bundle, so a fragment rebuilt through the
                // no-argument constructor uses the forwarding callback instead.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
