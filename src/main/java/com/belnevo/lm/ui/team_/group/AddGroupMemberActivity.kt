package com.belnevo.lm.ui.team_.group

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.GroupMemberContract
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.present.GroupMemberPresenter
import com.belnevo.lm.ui.map.SelectAddressBottomFragment
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity
import com.belnevo.lm.util.KeyBoardUtils
import com.belnevo.lm.util.afterTextChanged

import kotlinx.android.synthetic.main.activity_add_group_member.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

class AddGroupMemberActivity : BaseAbstractMVPCompatActivity<GroupMemberPresenter>(), GroupMemberContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_add_group_member
    }

    override fun initToolbar() {
        // Closing the keyboard here keeps it from opening on entry because of the search box.
        mBackIcon.onClick { onBackPressedSupport() }
        KeyBoardUtils.closeKeyboard(this, mSearchView)
    }

    /**
     * The group id comes from the "group_id" intent extra and is read on first use. It is passed
     * to both the worker list request and the invite request.
     */
    val mGroupID by lazy {
        intent.getStringExtra("group_id")
    }

    private var mCityCode: String? = null
    private var mSearchKey: String? = null
    /**
     * Holds "all" or "friend". Only the two mode buttons below change it, and it goes into every
     * list request.
     */
    private var mMark = "all"
    private var mWorkTypeID: String? = null

    /**
     * Tells updateRecruitWorkerList whether to replace the list or append to it. Pull-to-refresh
     * sets it to true and load-more sets it to false.
     */
    private var isRefresh = true
    private var mPage = 1

    private val mFindWorkerAdapter = SelectWorkerAdapter(null)
    /**
     * Holds the user ids of every selected row as strings. It is rebuilt from the adapter data
     * after each tap, so it never holds duplicates.
     */
    private val mSelectID = arrayListOf<String>()

    private val mEmptyView by lazy {
        LayoutInflater.from(this)
                .inflate(R.layout.search_empty, mRootRv, false)
    }

    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener {
            // A refresh replaces the whole list, so old selections would point at rows that are
            // gone. This resets the page, the selection and the button label.
            mPage = 1
            isRefresh = true
            mSelectID.clear()
            mInviteTV.text = "立即邀请"
            updateWorkerList()
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            // The page count goes up before the request, so load-more from page 1 asks for page 2.
            mPage++
            updateWorkerList()
        }
    }

    private fun updateWorkerList() {
        // Every filter is read from the fields at call time, so any change made before autoRefresh
        // takes effect.
        mPresenter.getWorkerListForGroup(mPage, mMark, mSearchKey, mCityCode, mWorkTypeID, mGroupID)
    }

    override fun initEventAndData() {
        isRefresh = true
        mRootRv.layoutManager = LinearLayoutManager(this)
        mFindWorkerAdapter.bindToRecyclerView(mRootRv)
        mFindWorkerAdapter.setOnItemClickListener { _, _, position ->
            mFindWorkerAdapter.data[position].isSelect = !mFindWorkerAdapter.data[position].isSelect
            // setData writes the flipped item back so that only this row is redrawn.
            mFindWorkerAdapter.setData(position, mFindWorkerAdapter.data[position])
            mSelectID.clear()
            mFindWorkerAdapter.data.forEach {
                if (it.isSelect) {
                    mSelectID.add(it.user_id.toString())
                }
            }
            if (mSelectID.isEmpty()) {
                mInviteTV.text = "立即邀请"
            } else {
                mInviteTV.text = "立即邀请(${mSelectID.size})"
            }
        }
        mInviteTV.onClick {
            // Tapping with nothing selected does nothing.
            if (mSelectID.isEmpty()) return@onClick

            mPresenter.inviteJoinGroup(mSelectID, mGroupID)
        }
        setRefresh()

        // autoRefresh fires the refresh listener set just above. That listener loads page 1, so
        // setRefresh must run first.
        if (mPresenter != null)
            mSmartRefreshLayout.autoRefresh()

        mModeTv.onClick {
            // Toggles the mode panel. Picking either mode below also hides it.
            mSearchModeView.visibility = if (mSearchModeView.isVisible) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        mAllTV.isSelected = true
        mFriendTV.isSelected = false
        mAllTV.onClick {
            mMark = "all"
            mModeTv.text = "全部"
            mAllTV.isSelected = true
            mFriendTV.isSelected = false
            mSearchModeView.visibility = View.GONE
            mSmartRefreshLayout.autoRefresh()
        }
        mFriendTV.onClick {
            mMark = "friend"
            mModeTv.text = "好友"
            mAllTV.isSelected = false
            mFriendTV.isSelected = true
            mSearchModeView.visibility = View.GONE
            mSmartRefreshLayout.autoRefresh()
        }
        mAreaTV.onClick {
            SelectAddressBottomFragment(object : SelectAddressBottomFragment.AddressSelectListener {
                override fun onSelectAddress(mAreaBean: AreaBean) {
                    // The nationwide entry clears the city filter
                    mCityCode = if (mAreaBean.name == "全国") {
                        null
                    } else {
                        mAreaBean.code.toString()
                    }
                    mSmartRefreshLayout.autoRefresh()
                }
            }).apply {
                // isHideArea(true) is set before show.
                isHideArea(true)
            }.show(supportFragmentManager, "mSelectAddressBottomFragment")
        }
        mWorkTypeFilterTv.onClick {
            val pic = arrayListOf<String>()
            // The current work type id, if any, is sent as the only entry of "param1", together
            // with a single-select flag.
            if (!mWorkTypeID.isNullOrEmpty()) {
                pic.add(mWorkTypeID!!)
            }
            // The request code 101 is matched in onActivityResult.
            startActivityForResult<ChooseWorkTypeActivity>(101,
                    "is_more_select" to false,
                    "param1" to pic)
        }
        mSearchView.afterTextChanged {
            // An empty search box becomes null rather than an empty string. Each text change
            // starts a new refresh.
            mSearchKey = if (!mSearchView.text.isNullOrEmpty()) {
                mSearchView.text.toString()
            } else {
                null
            }
            mSmartRefreshLayout.autoRefresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result leaves all filters unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 101) {
            val mSelectWorkType = data?.getParcelableArrayListExtra<ProjectType>("select_work_type") as ArrayList<ProjectType>
            if (mSelectWorkType.isNotEmpty()) {
                var workType = ""
                // mWorkTypeID ends up holding the id of the last entry only. The names are joined
                // with a separator after each one.
                mSelectWorkType.forEach {
                    workType += it.name + "、"
                    mWorkTypeID = it.id.toString()
                }
                // Removes the trailing separator. For example, "A、B、" becomes "A、B".
                mWorkTypeFilterTv.text = workType.substring(0, workType.length - 1)
                mWorkTypeFilterTv.isSelected = true
            } else {
                // An empty selection resets the label, the highlight and the id filter.
                mWorkTypeFilterTv.text = getString(R.string.all_work_type)
                mWorkTypeFilterTv.isSelected = false
                mWorkTypeID = null
            }
            mSmartRefreshLayout.autoRefresh()
        }
    }

    override fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>) {
        // On refresh the page replaces the data. On load-more it is appended, and an empty page
        // adds nothing but still ends the loading state.
        if (isRefresh) {
            mFindWorkerAdapter.replaceData(jobItemBeanList)
            mSmartRefreshLayout.finishRefresh()
        } else {
            if (jobItemBeanList.isNotEmpty())
                mFindWorkerAdapter.addData(jobItemBeanList)
            mSmartRefreshLayout.finishLoadMore()
        }
        // The empty view is attached only when the adapter holds no rows after the update.
        if (mFindWorkerAdapter.data.isNullOrEmpty()) {
            mFindWorkerAdapter.emptyView = mEmptyView
        }
    }

    /**
     * These three callbacks are required by GroupMemberContract.View, but this screen does nothing
     * with them.
     */
    override fun updateGroupMember(memberList: List<MemberBean>) {
        return
    }

    override fun removeMemberSuc() {
        return
    }

    override fun removeMemberFail() {
        return
    }

    override fun inviteFriendJoinGroupSuc() {
        // After a successful invite the screen shows a toast and closes.
        showToast("邀请已发送")
        onBackPressedSupport()
    }
}
