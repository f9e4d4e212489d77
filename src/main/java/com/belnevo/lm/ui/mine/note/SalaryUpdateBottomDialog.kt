package com.belnevo.lm.ui.mine.note

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.RecordSalaryContract
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.project.RecordSalaryBean
import com.belnevo.lm.present.RecordSalaryPresenter

/**
 * 修改工资标准: edits the wage standard of one person for a record type. With a bean it is that
 * person's standard; without one (no standard set yet) it is the logged-in worker's own. A saved
 * standard is reported to CallBack.updateRecordSuc and the dialog closes.
 */
class SalaryUpdateBottomDialog(private val mRecordSalaryBean: RecordSalaryBean? = null, private val mRecordType: Int = 0) :
    BaseDialogFragment<RecordSalaryPresenter>(), RecordSalaryContract.View {

    interface CallBack {
        fun updateRecordSuc()
    }

    private var mCallBack: CallBack? = null
    private lateinit var mForm: SalaryStandardForm

    fun setCallBack(callBack: CallBack) {
        mCallBack = callBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val attributes = it.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            it.attributes = attributes
        }
    }

    override fun getLayout(): Int = R.layout.dialog_salary_update

    override fun initEventAndData() {
        mForm = SalaryStandardForm(mRootView)
        mForm.fill(mRecordSalaryBean)
        mRecordSalaryBean?.user?.let {
            mRootView.findViewById<TextView>(R.id.mSalaryUserNameTV).text = it.nick_name
        }
        mRootView.findViewById<TextView>(R.id.mSalaryCloseTV).setOnClickListener { dismiss() }
        mRootView.findViewById<TextView>(R.id.mSalaryConfirmTV).setOnClickListener {
            val values = mForm.read { showToast(it) } ?: return@setOnClickListener
            val userID = mRecordSalaryBean?.user_id ?: mPresenter.getLoginUserID()
            mPresenter.recordSalary(mRecordType, arrayListOf(userID.toString()), values.standardHour, values.standardAmount,
                values.extraType, values.extraAmountHour, values.extraStandardHour)
        }
    }

    override fun updateRecordSuc() {
        mCallBack?.updateRecordSuc()
        dismiss()
    }

    override fun updateGroupMemberList(memberList: List<MemberBean>) {
    }

    override fun updateGroupSalaryList(list: List<RecordSalaryBean>) {
    }
}
