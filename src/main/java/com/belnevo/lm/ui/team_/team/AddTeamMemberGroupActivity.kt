/*
 * Shows a paged, filterable list of groups that the user can tick and invite to a team in one
 * batch. initEventAndData wires the filters (all or friend mode, area, work type, search text) so
 * that each change stores its value in a field and calls autoRefresh. The refresh listener then
 * resets paging and asks the presenter for page 1 through updateWorkerList. The presenter answers
 * through updateRecruitGroupList, which replaces or appends rows according to isRefresh. Row
 * clicks toggle GroupBean.isSelect and rebuild mSelectID, which the invite button sends to the
 * presenter, and the work-type filter comes back through onActivityResult under request code 101.
 */
package com.belnevo.lm.ui.team_.team

import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.TeamMemberContract
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.TeamMemberRootBean
import com.belnevo.lm.present.TeamMemberPresenter
import com.belnevo.lm.ui.map.SelectAddressBottomFragment
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity
import com.belnevo.lm.util.afterTextChanged

import kotlinx.android.synthetic.main.activity_add_team_member_group.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

/**
 * Only updateRecruitGroupList and inviteJoinTeamSuc act on presenter callbacks; the other View
 * methods have empty bodies here.
 */
class AddTeamMemberGroupActivity : BaseAbstractMVPCompatActivity<TeamMemberPresenter>(), TeamMemberContract.View {

    /**
     * Search keyword sent to the presenter; it is null when the search box is empty, so no keyword
     * is passed.
     */
    private var mSearchKey: String? = null
    /**
     * City code filter, set from the area picker; null means no city restriction.
     */
    var mCityCode: String? = null
    /**
     * List mode passed to the presenter, switched between "all" and "friend" by the two mode
     * buttons.
     */
    private var mMark: String = "all"
    /**
     * True when the pending request is a pull-to-refresh, whose results replace the list; false
     * for load-more, whose results are appended.
     */
    private var isRefresh: Boolean = true
    /**
     * Page for the next request; refresh resets it to 1 and each load-more adds one.
     */
    private var mPage: Int = 1

    private val mSelectGroupAdapter: SelectGroupAdapter = SelectGroupAdapter(null)

    /**
     * Group ids of the currently ticked rows, rebuilt from the adapter data on every row click and
     * cleared on refresh.
     */
    private val mSelectID = arrayListOf<String>()

    /**
     * Inflated once on first use and attached to mRootRv without being added, so the adapter can
     * show it as its empty view.
     */
    private val mEmptyView by lazy {
        LayoutInflater.from(this).inflate(R.layout.search_empty, mRootRv, false)
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    private fun setRefresh() {
        // Refresh starts over at page 1 in replace mode, and it resets the selection and the
        // invite label because the rows will be replaced.
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            mSelectID.clear()
            mInviteTV.text = "立即邀请"
            updateWorkerList()
        }

        // Load-more keeps the current filters and asks for the next page; isRefresh false makes
        // the reply append.
        mSmartRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            mPage++
            updateWorkerList()
        }

    }

    private var mWorkTypeID: String? = null

    /**
     * Sends the page and every filter field together, so each filter only needs to update its
     * field and refresh.
     */
    private fun updateWorkerList() {
        mPresenter.getGroupListForTeam(
            mPage, mMark, mSearchKey, mCityCode,mWorkTypeID
        )
    }

    override fun initEventAndData() {
        isRefresh = true

        mRootRv.layoutManager = LinearLayoutManager(this)
        mSelectGroupAdapter.bindToRecyclerView(mRootRv)

        // Flips the bean's flag and redraws only that row, then rescans the whole list so
        // mSelectID matches the ticked rows; for example, two ticked groups give both ids and a
        // count of 2 on the label.
        mSelectGroupAdapter.setOnItemClickListener { _, _, position ->
            val groupBean = mSelectGroupAdapter.data[position] as GroupBean
            groupBean.isSelect = !groupBean.isSelect
            mSelectGroupAdapter.setData(position, mSelectGroupAdapter.data[position])

            mSelectID.clear()
            val list = mSelectGroupAdapter.data as List<GroupBean>
            list.forEach { bean ->
                if (bean.isSelect)
                    mSelectID.add(bean.group_id.toString())
            }
            if (mSelectID.isEmpty()) {
                mInviteTV.text = "立即邀请"
            } else {
                mInviteTV.text = "立即邀请" + "(${mSelectID.size})"
            }
        }

        // Does nothing when no group is ticked; otherwise the ticked ids go to the presenter,
        // which reports success through inviteJoinTeamSuc.
        mInviteTV.onClick {
            if (mSelectID.isEmpty()) return@onClick
            mPresenter.inviteGroupListJoinTeam(mSelectID)
        }

        setRefresh()
        mPresenter?.let {
            mSmartRefreshLayout.autoRefresh()
        }

        // The mode button only shows or hides the panel that holds the all and friend options.
        mModeTv.onClick {
            mSearchModeView.visibility =
                if (mSearchModeView.isVisible) View.GONE else View.VISIBLE
        }
        mAllTV.isSelected = true
        mFriendTV.isSelected = false

        // Stores the mode for the request, updates the button text and selection state, closes the
        // panel and reloads from page 1.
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

        // Opens the picker with isHideArea(true); picking the area named "全国" clears the city
        // filter, any other pick stores that area's code, and then the list reloads.
        mAreaTV.onClick {
            val selectAddressBottomFragment = SelectAddressBottomFragment(object :
                SelectAddressBottomFragment.AddressSelectListener {
                override fun onSelectAddress(mAreaBean: AreaBean) {
                    mCityCode = if (mAreaBean.name == "全国")
                        null
                    else
                        mAreaBean.code.toString()
                    mSmartRefreshLayout.autoRefresh()
                }
            })
            selectAddressBottomFragment.isHideArea(true)
            selectAddressBottomFragment.show(
                supportFragmentManager,
                "mSelectAddressBottomFragment"
            )
        }

        // Passes the current work-type id as the preselection and requests single selection; the
        // result arrives in onActivityResult under code 101.
        mWorkTypeFilterTv.onClick {
            val selectWorkType = arrayListOf<String>()
            if (!mWorkTypeID.isNullOrEmpty()) {
                selectWorkType.add(mWorkTypeID!!)
            }
            startActivityForResult<ChooseWorkTypeActivity>(
                101,
                "is_more_select" to false,
                "param1" to selectWorkType
            )
        }

        // Each text change updates the keyword (null for empty text) and reloads from page 1.
        mSearchView.afterTextChanged {
            mSearchKey = if (!mSearchView.text.isNullOrEmpty()) {
                mSearchView.text.toString()
            } else
                null
            mSmartRefreshLayout.autoRefresh()
        }

        // Reads any text already in the search box so that the first load uses it.
        mSearchKey = if (!mSearchView.text.isNullOrEmpty()) {
            mSearchView.text.toString()
        } else
            null
        mSmartRefreshLayout.autoRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_team_member_group
    }

    override fun showManagerUniList(managerTypeListBeanList: List<ManagerTypeListBean>) {
    }

    override fun updateTeamMember(mTeamMemberRootBean: TeamMemberRootBean) {
    }

    override fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>) {
    }

    /**
     * In refresh mode the reply replaces the rows and ends the refresh animation; in load-more
     * mode a non-empty page is appended and the load-more animation ends. The empty view is set
     * only when the adapter ends up with no rows.
     */
    override fun updateRecruitGroupList(groupItemBeanList: List<GroupBean>) {
        if (isRefresh) {
            mSelectGroupAdapter.replaceData(groupItemBeanList)
            mSmartRefreshLayout.finishRefresh()
        } else {
            if (groupItemBeanList.isNotEmpty())
                mSelectGroupAdapter.addData(groupItemBeanList)
            mSmartRefreshLayout.finishLoadMore()
        }
        if (mSelectGroupAdapter.data.isNullOrEmpty()) {
            mSelectGroupAdapter.setEmptyView(mEmptyView)
        }
    }

    override fun removeMemberFail() {
    }

    override fun removeMemberSuc() {
    }

    override fun inviteJoinTeamSuc() {
        showToast("邀请已发送")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the filter unchanged.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            101 -> {
                val result = data?.getParcelableArrayListExtra<ProjectType>(
                    "select_work_type"
                ) as ArrayList<ProjectType>
                // An empty selection resets the filter to all work types.
                if (result.isNullOrEmpty()) {
                    mWorkTypeFilterTv.text = getString(R.string.all_work_type)
                    mWorkTypeFilterTv.isSelected = false
                    mWorkTypeID = null
                } else {
                    // Names are joined with a trailing separator that the substring then drops, so
                    // A and B give "A、B、" and then "A、B"; mWorkTypeID keeps the id of the last
                    // entry.
                    var workTypeId = ""
                    result.forEach {
                        workTypeId += "${it.name}、"
                        mWorkTypeID = it.id.toString()
                    }
                    mWorkTypeFilterTv.text = workTypeId.substring(0, workTypeId.length - 1)
                    mWorkTypeFilterTv.isSelected = true
                }
                // Reloads from page 1 with the new work-type filter.
                mSmartRefreshLayout.autoRefresh()
            }
        }
    }
}
