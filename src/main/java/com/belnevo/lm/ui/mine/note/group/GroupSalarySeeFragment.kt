/*
 * Shows a paged list of salary records for one group and record type, with pull-to-refresh and
 * load-more. newInstance stores the group id and type as arguments, which initEventAndData reads
 * before the first request. isRefresh and mPage decide whether a result from the presenter
 * replaces the list or extends it. Editing a row opens SalaryUpdateBottomDialog with this fragment
 * as its callback, and updateRecordSuc then reloads from page 1.
 */
package com.belnevo.lm.ui.mine.note.group

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.RecordSalaryContract
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.project.RecordSalaryBean
import com.belnevo.lm.present.RecordSalaryPresenter
import com.belnevo.lm.ui.mine.note.SalaryUpdateBottomDialog

class GroupSalarySeeFragment : BaseAbstractMVPCompatFragment<RecordSalaryPresenter>(), RecordSalaryContract.View, SalaryUpdateBottomDialog.CallBack {
    /**
     * Stays 0 and 1 when no arguments are set.
     */
    private var mRecordGroupID: Int = 0
    private var mRecordType: Int = 1

    private var mRecordSalaryListAdapter = RecordSalaryListAdapter(null)
    /**
     * True when the next result should replace the list, false when it should be appended.
     */
    private var isRefresh = true
    private var mPage = 1

    override fun initView() {
        super.initView()
    }

    override fun initEventAndData() {

        // These keys must match the ones written in newInstance.
        arguments?.let {
            mRecordGroupID = it.getInt("param1")
            mRecordType = it.getInt("param2")
        }
        isInnerFragment = true

        requireView().findViewById<RecyclerView>(R.id.mRootRv).layoutManager = LinearLayoutManager(_mActivity)
        requireView().findViewById<RecyclerView>(R.id.mRootRv).adapter = mRecordSalaryListAdapter
        setRefresh()
        // The edit button opens the update dialog for that row's RecordSalaryBean and the current
        // type.
        mRecordSalaryListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mEditSalaryIB -> {
                    val salaryUpdateBottomDialog = SalaryUpdateBottomDialog(mRecordSalaryListAdapter.data[position] as RecordSalaryBean, mRecordType)
                    salaryUpdateBottomDialog.setCallBack(this@GroupSalarySeeFragment)
                    salaryUpdateBottomDialog.show(childFragmentManager, "")
                }
            }

        }
        // The first load is page 1, since mPage starts at 1 and isRefresh at true.
        mPresenter.getGroupSalaryList(mRecordGroupID, mPage, mRecordType)
    }

    private fun setRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener {
            // 刷新
            mPage = 1
            isRefresh = true
            mPresenter.getGroupSalaryList(mRecordGroupID, mPage, mRecordType)
        }
        // 加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnLoadMoreListener {
            // 加载更多
            isRefresh = false
            // The page is raised before the request. Example: after pages 1 and 2 have loaded, the
            // next load-more asks for page 3.
            mPage += 1
            mPresenter.getGroupSalaryList(mRecordGroupID, mPage, mRecordType)
        }
    }

    override fun getLayoutId() = R.layout.base_refresh_rv_layout
    /**
     * 更新组员信息
     */
    override fun updateGroupMemberList(memberList: List<MemberBean>) {
    }

    /**
     * 更新组工资信息
     */
    override fun updateGroupSalaryList(list: List<RecordSalaryBean>) {
        // A refresh replaces the list even with an empty result. A load-more appends only a
        // non-empty page, and either path ends its loading animation.
        if (isRefresh) {
            mRecordSalaryListAdapter.replaceData(list)
            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        } else {
            if (list.isNotEmpty()) {
                mRecordSalaryListAdapter.addData(list)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore()
        }
    }

    /**
     * 更新工资成功
     */
    override fun updateRecordSuc() {
        // After an edit, the list is reloaded from page 1 so the changed row is shown.
        mPage = 1
        isRefresh = true
        mPresenter.getGroupSalaryList(mRecordGroupID, mPage, mRecordType)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param mRecordGroupID record group id.
         * @param mRecordType record type.
         * @return A new instance of fragment GroupSalarySeeFragment.
         */
        fun newInstance(mRecordGroupID: Int, mRecordType: Int) =
            GroupSalarySeeFragment().apply {
                // "param1" and "param2" are read back in initEventAndData.
                arguments = Bundle().apply {
                    putInt("param1", mRecordGroupID)
                    putInt("param2", mRecordType)
                }
            }
    }
}
