/*
 * Lets the user pick one account-cancellation reason from a fixed list of four, with a free-text
 * field only for the last one, then confirm through a dialog that hands back a code for the
 * presenter's delete request. The adapter's click listener keeps at most one item selected and
 * mirrors it in mSelectPosition. The commit button validates that state before opening the dialog,
 * and getCode sends the reason, text and code to the presenter.
 */
package com.belnevo.lm.ui.setting

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CancelAccountContract
import com.belnevo.lm.data.model.ReportBean
import com.belnevo.lm.present.CancelAccountPresenter
import com.belnevo.lm.ui.setting.adapter.CancelAccountReasonAdapter
import com.belnevo.lm.ui.setting.view.CancelAccountDialog
import kotlinx.android.synthetic.main.activity_cancel_account.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class CancelAccountActivity : BaseAbstractMVPCompatActivity<CancelAccountPresenter>(),
    CancelAccountContract.View,
    CancelAccountDialog.CodeCallBack {
    override fun getLayoutId(): Int {
        return R.layout.activity_cancel_account
    }

    private lateinit var mCancelAccountReasonAdapter: CancelAccountReasonAdapter

    //选中的注销原因索引
    private var mSelectPosition = -1

    //注销原因列表
    private var mReportList = arrayListOf(
        ReportBean("有多个账号，想取消一个", "", false),
        ReportBean("改行不用了", "", false),
        ReportBean("不好用，不喜欢", "", false),
        ReportBean("其他", "", false)
    )

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        mCancelAccountReasonAdapter =
            CancelAccountReasonAdapter(mReportList)
        // Each tap walks every item: the tapped one toggles, so tapping a selected reason clears
        // the choice back to -1, and any other selected item is turned off and refreshed.
        mCancelAccountReasonAdapter.setOnItemClickListener { _, _, i ->
            repeat(mCancelAccountReasonAdapter.data.size) {
                val bean = mCancelAccountReasonAdapter.data[it]
                if (i == it) {
                    bean.isSelect = !bean.isSelect
                    mSelectPosition = if (bean.isSelect) {
                        i
                    } else {
                        -1
                    }
                    // Index 3 is the fourth entry; hiding the field also clears it, so getCode
                    // sends an empty description for the other reasons.
                    if (mSelectPosition == 3) {
                        mDesEt.visibility = View.VISIBLE
                    } else {
                        mDesEt.visibility = View.GONE
                        mDesEt.setText("")
                    }
                    mCancelAccountReasonAdapter.setData(it, bean)
                } else {
                    if (bean.isSelect) {
                        bean.isSelect = !bean.isSelect
                        mCancelAccountReasonAdapter.setData(it, bean)
                    }
                }
            }
        }
        mReportRV.layoutManager = LinearLayoutManager(this)
        mReportRV.adapter = mCancelAccountReasonAdapter
        mCommitTv.onClick {
            if (mSelectPosition == -1) {
                showToast("请选择注销原因")
                return@onClick
            }
            // Only the fourth reason requires typed text.
            if (mSelectPosition == 3) {
                if (mDesEt.text.isNullOrEmpty()) {
                    showToast("请输入注销原因")
                    return@onClick
                }
            }
            // The dialog gets this activity, which implements CodeCallBack, so its code comes back
            // through getCode.
            CancelAccountDialog(this@CancelAccountActivity).show(supportFragmentManager, "CancelAccountDialog")
        }
    }

    override fun getCode(code: String) {
        // Reasons are sent 1-based: index 0 becomes 1, and the fourth reason, index 3, becomes 4.
        mPresenter.deleteAccount(
            mSelectPosition + 1,
            mDesEt.text.toString(),
            code
        )
    }

    override fun sendCodeSuc() {
    }

    override fun sendCodeFail() {
    }

    override fun deleteAccountSuc() {
        showToast("已注销")
    }

    override fun deleteAccountFail() {
    }
}
