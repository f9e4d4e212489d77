package com.belnevo.lm.ui.mine.note.group

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.RecordSalaryContract
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.project.RecordSalaryBean
import com.belnevo.lm.present.RecordSalaryPresenter
import com.belnevo.lm.ui.mine.note.SalaryStandardForm

/**
 * 设置工资: the setting page of SalarySetBottomDialog. It lists the group's members for the work
 * dates, lets the leader tick the ones to set, and saves one wage standard for all of them
 * (recordSalary, called by the dialog's confirm). The tick count and a save go to CallBack.
 */
class GroupSalarySetFragment : BaseAbstractMVPCompatFragment<RecordSalaryPresenter>(), RecordSalaryContract.View {

    interface CallBack {
        fun updateRecordSuc()
        fun updateSetCount(selectCount: Int)
    }

    private var mRecordType = 1
    private var mRecordGroupID = 0
    private var mSelectUserID = 0
    private var mWorkDate = arrayListOf<String>()
    private var mCallBack: CallBack? = null
    private val mMemberAdapter = RecordGroupMemberListAdapter(null)
    private var mForm: SalaryStandardForm? = null

    fun setCallBack(callBack: CallBack) {
        mCallBack = callBack
    }

    override fun getLayoutId(): Int = R.layout.fragment_group_salary_set

    override fun initEventAndData() {
        arguments?.let {
            mRecordType = it.getInt("param1", 1)
            mRecordGroupID = it.getInt("param2")
            mSelectUserID = it.getInt("param3")
            mWorkDate = it.getStringArrayList("param4") ?: arrayListOf()
        }
        isInnerFragment = true
        mForm = SalaryStandardForm(requireView())
        val memberRv = requireView().findViewById<RecyclerView>(R.id.mMemberRv)
        memberRv.layoutManager = GridLayoutManager(_mActivity, 4)
        memberRv.adapter = mMemberAdapter
        mMemberAdapter.setOnItemClickListener { _, _, position ->
            val member = mMemberAdapter.data[position]
            member.isSelect = !member.isSelect
            mMemberAdapter.notifyItemChanged(position)
            mCallBack?.updateSetCount(selectedIDs().size)
        }
        mPresenter.getRecordGroupMember(mWorkDate, mRecordGroupID)
    }

    private fun selectedIDs(): ArrayList<String> =
        ArrayList(mMemberAdapter.data.filter { it.isSelect }.map { it.user_id.toString() })

    /**
     * Saves the form's standard for every ticked member; a missing choice or field is told by a
     * toast.
     */
    fun recordSalary() {
        val form = mForm ?: return
        val ids = selectedIDs()
        if (ids.isEmpty()) {
            showToast("请选择要设置工资的人员")
            return
        }
        val values = form.read { showToast(it) } ?: return
        mPresenter.recordSalary(mRecordType, ids, values.standardHour, values.standardAmount,
            values.extraType, values.extraAmountHour, values.extraStandardHour)
    }

    override fun updateGroupMemberList(memberList: List<MemberBean>) {
        // The member the dialog was opened for starts ticked.
        memberList.forEach { if (mSelectUserID != 0 && it.user_id == mSelectUserID) it.isSelect = true }
        mMemberAdapter.setNewData(memberList.toMutableList())
        mCallBack?.updateSetCount(selectedIDs().size)
    }

    override fun updateRecordSuc() {
        mCallBack?.updateRecordSuc()
    }

    override fun updateGroupSalaryList(list: List<RecordSalaryBean>) {
    }

    companion object {
        fun newInstance(recordType: Int, groupID: Int, userID: Int, workDate: ArrayList<String>) =
            GroupSalarySetFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", recordType)
                    putInt("param2", groupID)
                    putInt("param3", userID)
                    putStringArrayList("param4", workDate)
                }
            }
    }
}
