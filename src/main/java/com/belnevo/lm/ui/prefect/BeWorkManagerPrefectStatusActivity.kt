/*
 * Shows the review state of one certification type for the current user and sends the main button
 * to the matching application screen. The type arrives as the "beworkstatus" intent extra and is
 * stored in inttype before the presenter is asked for the status list. The presenter answers
 * through getBeprofectInfo, which reads inttype to choose which status and reason fields of the
 * bean to show. So inttype must be set before that callback arrives, which initEventAndData does
 * by assigning it ahead of the request.
 */
package com.belnevo.lm.ui.prefect

import android.view.View

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.BePrefectListContract
import com.belnevo.lm.data.model.team.BePrefectListBean
import com.belnevo.lm.present.BePerfectUserListPresenter
import com.belnevo.lm.ui.mine.certification.CertificationListActivity

import kotlinx.android.synthetic.main.activity_pro_status.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class BeWorkManagerPrefectStatusActivity :
    BaseAbstractMVPCompatActivity<BePerfectUserListPresenter>(), BePrefectListContract.View {
    //-1  未认证  3 项目经理认证 2 项目管理认证
    var inttype = -1

    override fun initToolbar() {
        mReportIcon.onClick {
            finish()
        }
        mReportIcon.onClick { startActivity<CertificationListActivity>() }
    }

    override fun initEventAndData() {
        inttype = intent.getIntExtra("beworkstatus", -1)
        mPresenter.getBeprofectList()
        mReportIcon.setOnClickListener {
            finish()
        }
        btn_reset.setOnClickListener {
            // Values other than -1, 2 and 3 match no branch, so the tap starts nothing.
            when (inttype) {
                -1 -> {
                    startActivity<CertificationListActivity>()
                }
                2 -> {
                    startActivity<BeProjectManagerActivity>()
                }
                3 -> {
                    //项目经理
                    startActivity<AddWorkManagerActivity>()
                }
            }
        }
        tv_linaxikefu.setOnClickListener {
            showToast("暂未开放")
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_pro_status

    /**
     * Each branch maps its status code the same way: 1 passed, 0 in review, 2 rejected, -1 not
     * certified; any other code leaves the label as it was. For example, inttype 3 with
     * manager_status 2 shows "认证未通过" and makes the warning icon visible.
     */
    override fun getBeprofectInfo(bean: BePrefectListBean) {
        // An inttype of -1, or any value other than 1, 2 or 3, updates none of the views.
        when (inttype) {
            1 -> {
                //企业
                when (bean.company_status) {
                    1 -> {
                        text_be_status.text = "认证通过"
                    }
                    0 -> {
                        text_be_status.text = "认证中"
                    }
                    2 -> {
                        text_be_status.text = "认证未通过"
                    }
                    -1 -> {
                        text_be_status.text = "未认证"
                    }
                }
                // An empty reason skips the assignment, so the reason view keeps whatever text it
                // already had.
                if (bean.company_reason.isNotEmpty()) {
                    text_status_resons.text = bean.company_reason
                }
                // The warning icon appears only for a rejected (2) status and is hidden for every
                // other code.
                image_warming.visibility =
                    if (bean.company_status == 2) View.VISIBLE else View.GONE
            }
            2 -> {
                when (bean.project_manager_status) {
                    1 -> {
                        text_be_status.text = "认证通过"
                    }
                    0 -> {
                        text_be_status.text = "认证中"
                    }
                    2 -> {
                        text_be_status.text = "认证未通过"
                    }
                    -1 -> {
                        text_be_status.text = "未认证"
                    }
                }
                if (bean.project_manager_reason.isNotEmpty()) {
                    text_status_resons.text = bean.project_manager_reason
                }
                image_warming.visibility =
                    if (bean.project_manager_status == 2) View.VISIBLE else View.GONE
            }
            3 -> {
                //项目经理
                when (bean.manager_status) {
                    1 -> {
                        text_be_status.text = "认证通过"
                    }
                    0 -> {
                        text_be_status.text = "认证中"
                    }
                    2 -> {
                        text_be_status.text = "认证未通过"
                    }
                    -1 -> {
                        text_be_status.text = "未认证"
                    }
                }
                if (bean.manager_reason.isNotEmpty()) {
                    text_status_resons.text = bean.manager_reason
                }
                image_warming.visibility =
                    if (bean.manager_status == 2) View.VISIBLE else View.GONE
            }
        }
    }
}
