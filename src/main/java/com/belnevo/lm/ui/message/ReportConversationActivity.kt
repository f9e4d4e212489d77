/*
 * Shows a fixed list of five report reasons as a single-choice list and remembers which one is
 * picked. On submit it checks the choice, and the description needed for the last entry, then
 * passes a 1-based reason number, the description and the "user_id" intent extra to the
 * presenter's report call. complainSuc is the presenter's success callback: it shows a toast and
 * leaves the screen. The other ConversationContract.View callbacks do nothing here.
 */
package com.belnevo.lm.ui.message

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.ConversationContract
import com.belnevo.lm.data.model.ReportBean
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.data.model.contact.ConversationInfo
import com.belnevo.lm.present.ConversationPresenter
import kotlinx.android.synthetic.main.activity_report_conversation.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class ReportConversationActivity : BaseAbstractMVPCompatActivity<ConversationPresenter>(), ConversationContract.View {
    /**
     * Order matters: an entry's index plus one is the reason number sent, so the third entry
     * (index 2) sends 3, and reordering changes what the server receives.
     */
    private val mReportList = arrayListOf(ReportBean("虚假电话", "如空号、错号等", false),
            ReportBean("不实信息", "如不存在此招工信息、不存在此人信息等", false),
            ReportBean("诈骗信息", "如向你索取费用等", false),
            ReportBean("违法信息", "如涉黄、传销等", false),
            ReportBean("其他", "", false))

    private lateinit var mReportListAdapter: ReportListAdapter
    /**
     * -1 means nothing is picked; otherwise it is the index of the one selected entry.
     */
    private var mSelectPosition = -1

    override fun complainSuc() {
        showToast("已收到您的举报\n我们会尽快处理")
        onBackPressedSupport()
    }

    /**
     * The remaining contract callbacks have no work to do on this screen.
     */
    override fun shieldSuc() {
    }

    override fun sendRequestJoinTeam() {
    }

    override fun requestJoinTeam(applyId: Int, agree: Int) {
    }

    override fun sendJoinGroupApply() {
    }

    override fun joinGroupApply(applyId: Int, agree: Int) {
    }

    override fun updateConversationInfo(conversationInfo: ConversationInfo?) {
    }

    override fun updateUserInfo(user: ContactUser) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_report_conversation
    }

    override fun initToolbar() {
        findViewById<AppCompatImageView>(R.id.include_iv_back).onClick {
            onBackPressedSupport()
        }
        findViewById<AppCompatTextView>(R.id.include_tv_name).text = "举报"
    }

    override fun initEventAndData() {
        mReportListAdapter = ReportListAdapter(mReportList)

        // Tapping a row toggles it and clears any other selected row, so at most one stays
        // selected; tapping the selected row again sets mSelectPosition back to -1.
        mReportListAdapter.setOnItemClickListener { _, _, position ->
            mReportListAdapter.data.forEachIndexed { index, reportBean ->
                if (position == index) {
                    reportBean.isSelect = !reportBean.isSelect
                    mSelectPosition = if (reportBean.isSelect) {
                        position
                    } else {
                        -1
                    }
                    // The last entry ("other") needs a free-text description
                    if (mSelectPosition == 4) {
                        mDesEt.visibility = View.VISIBLE
                    } else {
                        // Hiding the field also empties it, so text typed for the last entry is
                        // not sent with a different reason.
                        mDesEt.visibility = View.GONE
                        mDesEt.setText("")
                    }
                    // Rebinds the row so its button shows the new flag.
                    mReportListAdapter.setData(index, reportBean)
                } else {
                    // Only rows that were selected are rebound, which avoids redrawing untouched
                    // rows.
                    if (reportBean.isSelect) {
                        reportBean.isSelect = false
                        mReportListAdapter.setData(index, reportBean)
                    }
                }
            }
        }

        mReportRV.layoutManager = LinearLayoutManager(this)
        mReportRV.adapter = mReportListAdapter

        // The description check runs first, then the nothing-picked check; each stops the submit
        // with a toast.
        mCommitTv.onClick {
            if (mSelectPosition == 4) {
                if (mDesEt.text.isNullOrEmpty()) {
                    showToast("请输入举报内容")
                    return@onClick
                }
            }
            if (mSelectPosition == -1) {
                showToast("请选择举报信息")
                return@onClick
            }
            // getStringExtra returns null when the caller set no "user_id" extra.
            val userId = intent.getStringExtra("user_id")
            // Picking the last entry (index 4) sends reason 5; for other reasons the description
            // is usually empty, because it was cleared when hidden.
            mPresenter.report(mSelectPosition + 1, mDesEt.text.toString(), userId)
        }
    }
}
