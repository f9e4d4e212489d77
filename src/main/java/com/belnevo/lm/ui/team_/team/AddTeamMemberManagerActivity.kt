/*
 * Shows a pageable list of workers that can be invited as managers of a team. The list is filtered
 * by the mark, the city code, the manager type and the search key held in fields. Each filter
 * change resets to page 1 and calls updateWorkerList, either directly or through autoRefresh,
 * which sends the current page and filters to the presenter. The presenter answers through
 * updateRecruitWorkerList, which replaces or appends rows depending on isRefresh. Tapped rows
 * toggle their isSelect flag, and the invite button sends the selected user IDs together with
 * mManagerType.
 */
package com.belnevo.lm.ui.team_.team

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.TeamMemberContract
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.TeamMemberRootBean
import com.belnevo.lm.present.TeamMemberPresenter
import com.belnevo.lm.ui.map.SelectAddressBottomFragment
import com.belnevo.lm.ui.team_.group.SelectWorkerAdapter
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.afterTextChanged

import kotlinx.android.synthetic.main.activity_add_team_member_manager.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class AddTeamMemberManagerActivity :
    BaseAbstractMVPCompatActivity<TeamMemberPresenter>(),
    TeamMemberContract.View {
    private val mTeamID: String? by lazy { intent.getStringExtra("team_id") }
    private var mCityCode: String? = null
    private var mMark = "all"
    /**
     * Used in both the worker query and the invitation, and replaced by whatever type is chosen in
     * the picker built in showManagerUniList.
     */
    private var mManagerType = "4"
    /**
     * Decides whether the next list result replaces the adapter data (true) or is appended to it
     * (false).
     */
    private var isRefresh = true
    private var mPage = 1
    private val mFindWorkerAdapter: SelectWorkerAdapter = SelectWorkerAdapter(
        null
    )
    /**
     * Selected user IDs, rebuilt from adapter data after every tap and cleared whenever the list
     * is replaced.
     */
    private val mSelectID: ArrayList<String> = arrayListOf()
    /**
     * Inflated lazily, so it is only built once a result leaves the adapter empty.
     */
    private val mEmptyView: View by lazy {
        LayoutInflater.from(this)
            .inflate(R.layout.search_empty, mRootRv, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_team_member_manager
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }


    override fun initEventAndData() {
        isRefresh = true
        mRootRv.layoutManager = LinearLayoutManager(this)
        mFindWorkerAdapter.bindToRecyclerView(mRootRv)

        // Toggles the tapped row, then rebuilds mSelectID from every row instead of adding or
        // removing a single ID, so the list cannot drift or hold duplicates. For example, two
        // selected rows give a size of 2 and the label "立即邀请(2)".
        mFindWorkerAdapter.setOnItemClickListener { _, _, i ->
            mFindWorkerAdapter.data[i].isSelect = !(mFindWorkerAdapter.data[i].isSelect)
            mFindWorkerAdapter.setData(i, mFindWorkerAdapter.data[i])
            mSelectID.clear()
            mFindWorkerAdapter.data.forEach {
                if (it.isSelect) {
                    mSelectID.add("${it.user_id}")
                }
            }
            if (mSelectID.isEmpty()) {
                mInviteTV.text = "立即邀请"
            } else {
                mInviteTV.text = "立即邀请(${mSelectID.size})"
            }

        }
        mInviteTV.onClick {
            // With nothing selected, no invite request is made.
            if (mSelectID.isEmpty()) return@onClick

            mPresenter.inviteManagerIntoTeam(mSelectID, mManagerType)
        }
        // The listeners must be registered before autoRefresh runs, because the first page is
        // loaded by the refresh listener.
        setRefresh()
        if (mPresenter != null) {
            mSmartRefreshLayout.autoRefresh()
        }
        mModeTv.onClick {
            mSearchModeView.visibility =
                if (mSearchModeView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        mAllTV.isSelected = true
        mFriendTV.isSelected = false

        mAllTV.onClick {
            mMark = "all"
            mModeTv.text = "全部"
            mAllTV.isSelected = true
            mFriendTV.isSelected = false
            mSearchModeView.visibility = View.GONE
            mPage = 1
            isRefresh = true
            updateWorkerList()
        }
        mFriendTV.onClick {
            mMark = "friend"
            mModeTv.text = "好友"
            mAllTV.isSelected = false
            mFriendTV.isSelected = true
            mSearchModeView.visibility = View.GONE
            mPage = 1
            isRefresh = true
            updateWorkerList()
        }
        mAreaTV.onClick {
            // Choosing the "全国" entry clears the city code; any other area stores its code and
            // reloads from page 1.
            val fragment = SelectAddressBottomFragment(object : SelectAddressBottomFragment.AddressSelectListener {
                override fun onSelectAddress(mAreaBean: AreaBean) {
                    mCityCode = if (mAreaBean.name == "全国") {
                        null
                    } else {
                        mAreaBean.code.toString()
                    }
                    mSmartRefreshLayout.autoRefresh()
                }
            })
            fragment.isHideArea(true)
            fragment.show(supportFragmentManager, "mSelectAddressBottomFragment")
        }
        //招聘工种过滤弹窗
        mWorkTypeFilterTv.onClick {
            mPresenter.getManagerUniList()
        }
        mSearchView.afterTextChanged {
            // Empty text is stored as null rather than as an empty string before the refresh.
            mSearchKey = if (!mSearchView.text.isNullOrEmpty()) {
                mSearchView.text.toString()
            } else {
                null
            }
            mSmartRefreshLayout.autoRefresh()
        }
    }

    override fun showManagerUniList(managerTypeListBeanList: List<ManagerTypeListBean>) {
        // A new picker is built each time the type list arrives. options1 indexes into that same
        // list, so the selection updates the label and mManagerType and then refreshes.
        mManagerPickerView =
            OptionsPickerBuilder(
                this,

                OnOptionsSelectListener { options1, option2, options3, _ ->
                    mWorkTypeFilterTv.text = managerTypeListBeanList[options1].name
                    mManagerType = managerTypeListBeanList[options1].type
                    mSmartRefreshLayout.autoRefresh()
                }).setLayoutRes(
                R.layout.pickerview_workmanager_choose
            ) { v ->
                val ivCancel =
                    v.findViewById<TextView>(R.id.iv_cancel)
                ivCancel.setOnClickListener {
                    //dismiss pickerview
                    mManagerPickerView.dismiss()
                }
                val tvFinish =
                    v.findViewById<TextView>(R.id.tv_finish)
                // returnData hands the current wheel selection to the OnOptionsSelectListener
                // above before the picker closes. The cancel button only dismisses it.
                tvFinish.setOnClickListener {
                    mManagerPickerView.returnData()
                    mManagerPickerView.dismiss()
                }
            }
                .isRestoreItem(true)
                .setBackgroundId(Color.parseColor("#991C1C1C")).build<ManagerTypeListBean>()
        mManagerPickerView.setPicker(managerTypeListBeanList)
        mManagerPickerView.show()
    }

    private var mSearchKey: String? = null
    private fun setRefresh() {

        // A pull-to-refresh restarts at page 1 in replace mode.
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            updateWorkerList()
        }
        // Load-more switches to append mode and increments mPage before requesting, so the results
        // are for the next page.
        mSmartRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            mPage++
            updateWorkerList()
        }
    }


    override fun removeMemberSuc() {

    }

    override fun removeMemberFail() {

    }


    override fun inviteJoinTeamSuc() {
        showToast("邀请已发送")
    }


    override fun updateTeamMember(mTeamMemberRootBean: TeamMemberRootBean) {
    }

    private fun updateWorkerList() {
        mPresenter.getWorkerListForTeam(mPage, mMark, mSearchKey, mCityCode, mManagerType)
    }

    /**
     * A refresh replaces the rows and resets the selection and the button label, because the old
     * selections belong to rows that are gone. A load-more only appends when the page has items.
     * In either mode, the empty view is attached once the adapter holds no rows.
     */
    override fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>) {
        if (isRefresh) {
            mFindWorkerAdapter.replaceData(jobItemBeanList)
            mSelectID.clear()
            mInviteTV.text = "立即邀请"
            mSmartRefreshLayout.finishRefresh()
        } else {
            if (jobItemBeanList.isNotEmpty()) mFindWorkerAdapter.addData(jobItemBeanList)
            mSmartRefreshLayout.finishLoadMore()
        }
        if (mFindWorkerAdapter.data.isNullOrEmpty()) {
            mFindWorkerAdapter.setEmptyView(mEmptyView)
        }
    }

    /**
     * Assigned only in showManagerUniList. The cancel and finish handlers read it after build()
     * has completed.
     */
    lateinit var mManagerPickerView: OptionsPickerView<ManagerTypeListBean>

    override fun updateRecruitGroupList(groupItemBeanList: List<GroupBean>) {
    }
}
