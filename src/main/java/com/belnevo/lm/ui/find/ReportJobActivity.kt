/*
 * Report screen that offers five fixed reasons, of which at most one can be selected. A tap
 * toggles the chosen reason, clears any other selection and shows the free-text box only for the
 * last reason. Commit checks the input, then passes the reason number, the text and two ids from
 * the intent to the presenter. A success callback closes the screen.
 */
package com.belnevo.lm.ui.find

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.ReportContract
import com.belnevo.lm.data.model.ReportBean
import com.belnevo.lm.present.ReportJobPresenter
import com.belnevo.lm.ui.message.ReportListAdapter
import kotlinx.android.synthetic.main.activity_report_conversation.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class ReportJobActivity : BaseAbstractMVPCompatActivity<ReportJobPresenter>(), ReportContract.View {

    private lateinit var mReportListAdapter: ReportListAdapter
    /**
     * -1 means no reason is selected. Otherwise it is the list index of the selected reason.
     */
    private var mSelectPosition = -1
    /**
     * Order matters: index + 1 is sent as the reason number, and index 4, the "其他" entry, is the
     * one that needs text.
     */
    private val mReportList = arrayListOf(
            ReportBean("虚假电话", "如空号、错号等", false),
            ReportBean("不实信息", "如不存在此招工信息、不存在此人信息等", false),
            ReportBean("诈骗信息", "如向你索取费用等", false),
            ReportBean("违法信息", "如涉黄、传销等", false),
            ReportBean("其他", "", false)
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_report_conversation
    }

    override fun initToolbar() {
        include_iv_back.onClick {
            onBackPressedSupport()
        }
        include_tv_name.text = "举报"
    }

    override fun initEventAndData() {
        mReportListAdapter = ReportListAdapter(mReportList)
        mReportListAdapter.setOnItemClickListener { _, _, position ->
            val myShopItem = mReportListAdapter.data
            // The loop keeps single selection. The tapped item flips its state, and any other
            // selected item is cleared and redrawn.
            for (indexClick in 0 until myShopItem.size) {
                val reportDetailBean = mReportListAdapter.data[indexClick] as ReportBean
                if (position == indexClick) {
                    reportDetailBean.isSelect = !reportDetailBean.isSelect
                    if (reportDetailBean.isSelect)
                        mSelectPosition = position
                    else
                        mSelectPosition = -1
                    // Leaving the last reason also empties the text box. This way, text is only
                    // ever sent when index 4 is chosen.
                    if (mSelectPosition == 4) {
                        mDesEt.visibility = View.VISIBLE
                    }else {
                        mDesEt.visibility = View.GONE
                        mDesEt.setText("")
                    }
                    mReportListAdapter.setData(indexClick, reportDetailBean)
                } else {
                    if (reportDetailBean.isSelect) {
                        reportDetailBean.isSelect = false
                        mReportListAdapter.setData(indexClick, reportDetailBean)
                    }
                }
            }
        }
        mReportRV.layoutManager = LinearLayoutManager(this@ReportJobActivity)
        mReportRV.adapter = mReportListAdapter
        mCommitTv.onClick {
            // An empty description is rejected only for the "其他" reason. Any other selection may
            // commit with empty text.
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
            // Both ids fall back to 0 when the intent lacks the extra. The second id is read from
            // the "report_type" key.
            val reportId = intent.getIntExtra("report_id", 0)
            val userId = intent.getIntExtra("report_type", 0)
            // Example: picking the third reason sends 2 + 1 = 3.
            mPresenter.report(mSelectPosition + 1 , mDesEt.text.toString(), reportId, userId)
        }
    }

    /**
     * ReportContract.View callback for a report the presenter accepted.
     */
    override fun complainSuc() {
        showToast("举报成功")
        finish()
    }

}
