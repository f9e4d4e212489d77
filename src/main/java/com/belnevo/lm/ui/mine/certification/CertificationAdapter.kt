/*
 * Fills a fixed five-row RecyclerView list of certification kinds from one BePrefectListBean:
 * company, project manager, manager, a kind labelled by PositionUtil, and group leader. Assigning
 * bePrefectListBean redraws every row. For each row, onBindViewHolder first hides the group-leader
 * panel. It then calls one load function chosen by position, which sets the background, status
 * images, success panel and click targets from that kind's status code (-1, 0, 1 or 2). Last,
 * labelRow writes the texts and copies the status button's visibility onto the button's frame.
 * Every row inflates the same layout and holders are reused, so each load function overwrites the
 * views and listeners it relies on.
 */
package com.belnevo.lm.ui.mine.certification

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.data.model.team.BePrefectListBean
import com.belnevo.lm.ui.mine.certification.group.GroupLeaderCertifiedActivity
import com.belnevo.lm.ui.mine.certification.manager.ManagerCertifiedActivity
import com.belnevo.lm.ui.mine.certification.workmanager.WorkManagerCertifiedActivity
import com.belnevo.lm.ui.prefect.BeProjectManagerActivity
import com.belnevo.lm.ui.prefect.company.CompanyDetailsInfoActivity
import com.belnevo.lm.ui.prefect.company.CompleteCompanyPersonInfoActivity
import com.belnevo.lm.ui.prefect.company.InputCompanyNameInfoActivity
import com.belnevo.lm.ui.prefect.company.ShowCertificationStatusActivity
import com.belnevo.lm.ui.team_.MyTeamListActivity
import com.belnevo.lm.util.PositionUtil

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * Binds every row from the single bePrefectListBean rather than from a list. The row position
 * alone decides which status field and which screens a row uses.
 */
class CertificationAdapter(val mContext: Context) :
    RecyclerView.Adapter<CertificationAdapter.ViewHolder>() {

    /**
     * Starts as an empty bean, so rows can be bound before any data arrives. The setter refreshes
     * all five rows on each assignment, even when the same bean is assigned again.
     */
    var bePrefectListBean: BePrefectListBean = BePrefectListBean()
        set(value) {
            // The field is stored before notifyDataSetChanged so that the rebinds it triggers read
            // the new bean.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Every position inflates the same certification_item layout, because no view types are
     * declared. The row's look comes entirely from the load functions.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.certification_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // The count is fixed and does not depend on the bean. The five rows match positions 0 to 4
        // in onBindViewHolder and labelRow.
        return 5
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only loadGroupLeader ever shows this panel, and none of the other load functions touch
        // it. Hiding it here keeps a holder reused from the group-leader row from showing that
        // panel in another row.
        holder.mGroupManagerSucView.visibility = View.GONE
        // Each branch writes the row's images and listeners. A position outside 0 to 4 cannot
        // occur while getItemCount returns 5.
        when (position) {
            0 -> {
                loadCompanyStatus(holder)
            }
            1 -> {
                loadProjectManagerStatus(holder)
            }
            2 -> {
                loadNormalManagerStatus(holder)
            }

            3 -> {
                loadConstructionManager(holder)
            }

            4 -> {
                loadGroupLeader(holder)
            }
        }
        // This must run after the load function, because labelRow reads the mStatusIV visibility
        // that the load function has just set.
        labelRow(holder, position)
    }

    /**
     * Words beside the row's images: the kind, its status and what the button does.
     */
    private fun labelRow(holder: ViewHolder, position: Int) {
        // Pairs each position with its label and its status field. The else branch serves position
        // 4, the group leader, since getItemCount limits positions to 0 to 4.
        val (kind, status) = when (position) {
            0 -> mContext.getString(R.string.real_name_company) to bePrefectListBean.company_status
            1 -> mContext.getString(R.string.project_manager) to bePrefectListBean.project_manager_status
            2 -> mContext.getString(R.string.manager_person) to bePrefectListBean.manager_status
            // Unlike the other rows, this label comes from PositionUtil rather than from a string
            // resource.
            3 -> PositionUtil.getPosition(1, 0) to bePrefectListBean.construction_manager_status
            else -> mContext.getString(R.string.group_leader) to bePrefectListBean.group_leader_status
        }
        holder.mKindTV.text = kind
        // Status -1 has no status word and gets an empty string. Any code outside -1 to 2 also
        // gets an empty string.
        holder.mStatusWordTV.text = when (status) {
            0 -> "审核中"
            1 -> "认证成功"
            2 -> mContext.getString(R.string.no_review)
            else -> ""
        }
        holder.mStatusWordBtnTV.text = when (status) {
            -1 -> "去认证"
            0 -> "审核中"
            else -> mContext.getString(R.string.recertification)
        }
        // the button's word sits with it in one frame, shown as the button is
        (holder.mStatusIV.parent as View).visibility = holder.mStatusIV.visibility
        // This word is only visible inside the group-leader success panel. It reads
        // recertification when the status is 2 and the fixed label otherwise.
        holder.mMyGroupWordTV.text = if (status == 2) mContext.getString(R.string.recertification) else "我的班组"
    }

    /**
     * The group-leader row is the only row that shows mGroupManagerSucView, and it shows that
     * panel for both status 1 and status 2.
     */
    private fun loadGroupLeader(holder: ViewHolder) {
        holder.mCertificationBg.backgroundResource = R.drawable.bg_group_manager
        holder.mTypeIV.backgroundResource = R.drawable.bg_group_manager_tv
        // A status outside -1 to 2 matches no branch, so the visibilities left over from the
        // holder's previous bind stay as they were.
        when (bePrefectListBean.group_leader_status) {
            0 -> {//审核中
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mGroupManagerSucView.visibility = View.GONE
                holder.mReasonTV.visibility = View.GONE
                // While the row is under review, the action image stays visible and uses the "re"
                // drawable; the not-yet-certified branch uses the "now" drawable instead.
                holder.mStatusIV.visibility = View.VISIBLE
                holder.mStatusIV.backgroundResource = R.drawable.bg_group_manager_re
                holder.mCertificationStatusIV.visibility = View.VISIBLE
                holder.mCertificationStatusIV.backgroundResource = R.drawable.status_under_review
            }

            -1 -> {//去认证
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mGroupManagerSucView.visibility = View.GONE
                holder.mReasonTV.visibility = View.GONE
                holder.mCertificationStatusIV.visibility = View.GONE
                holder.mStatusIV.visibility = View.VISIBLE
                holder.mStatusIV.backgroundResource = R.drawable.bg_group_manager_now
            }

            1 -> {//认证成功
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mStatusIV.visibility = View.GONE
                holder.mReasonTV.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                // The same panel serves success and rejection. Only the certification image and
                // the mMyGroupIV target differ between the two.
                holder.mGroupManagerSucView.visibility = View.VISIBLE
                holder.mCertificationStatusIV.visibility = View.VISIBLE
                holder.mCertificationStatusIV.backgroundResource = R.drawable.state_done
                holder.mMyGroupIV.backgroundResource = R.drawable.group_suc_my_team
                // group_name is checked only for emptiness. An empty name leaves the view
                // INVISIBLE, not GONE, so the panel's layout keeps its place.
                if (bePrefectListBean.group_name.isNotEmpty()) {
                    holder.mGroupNameTV.visibility = View.VISIBLE
                    holder.mGroupNameTV.text = bePrefectListBean.group_name
                } else {
                    holder.mGroupNameTV.visibility = View.INVISIBLE
                }
                // The Anko coroutine onClick replaces any earlier listener on mMyGroupIV. On
                // success it opens the team list, while the rejected branch points the same view
                // at the certification form.
                holder.mMyGroupIV.onClick {
                    mContext.startActivity<MyTeamListActivity>()
                }
            }

            2 -> {//不通过
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mGroupManagerSucView.visibility = View.VISIBLE
                holder.mStatusIV.visibility = View.GONE
                holder.mReasonTV.visibility = View.GONE
                holder.mCertificationStatusIV.visibility = View.VISIBLE
                holder.mCertificationStatusIV.backgroundResource = R.drawable.icon_warming_no_pass
                if (bePrefectListBean.group_name.isNotEmpty()) {
                    holder.mGroupNameTV.visibility = View.VISIBLE
                    holder.mGroupNameTV.text = bePrefectListBean.group_name
                } else {
                    holder.mGroupNameTV.visibility = View.INVISIBLE
                }
                // When rejected, mMyGroupIV swaps to a failure drawable. Its word, set in
                // labelRow, reads recertification for status 2.
                holder.mMyGroupIV.backgroundResource = R.drawable.bg_group_fail_manager_re
                holder.mMyGroupIV.onClick {
                    mContext.startActivity<GroupLeaderCertifiedActivity>()
                }
            }
        }
        // The status image always opens the group-leader form, whatever the status. The image is
        // only visible for statuses -1 and 0.
        holder.mStatusIV.setOnClickListener {
            mContext.startActivity<GroupLeaderCertifiedActivity>()
        }

        // Status -1 opens the form and status 1 does nothing. Any other status, such as 0 or 2,
        // opens the status page with ITEM 4, which is the same number as this row's position.
        // Setting the listener even for status 1 replaces the listener from a previous bind.
        holder.itemView.setOnClickListener {
            when (bePrefectListBean.group_leader_status) {
                -1 -> {
                    mContext.startActivity<GroupLeaderCertifiedActivity>()
                }

                1 -> {
                }

                else -> {
                    val intent = Intent(mContext, ShowCertificationStatusActivity::class.java)
                    intent.putExtra(ShowCertificationStatusActivity.ITEM, 4)
                    intent.putExtra(ShowCertificationStatusActivity.STATUS, bePrefectListBean.group_leader_status)
                    intent.putExtra(ShowCertificationStatusActivity.REASON, bePrefectListBean.group_leader_reason)
                    mContext.startActivity(intent)

                }
            }
        }
    }

    /**
     * This is position 3. On success it shows mWorkManagerSucView, and on rejection it shows the
     * reason text instead of a panel.
     */
    private fun loadConstructionManager(holder: ViewHolder) {
        holder.mCertificationBg.backgroundResource = R.drawable.bg_job_manager
        holder.mTypeIV.backgroundResource = R.drawable.bg_job_manager_tv
        when (bePrefectListBean.construction_manager_status) {
            0 -> {//审核中
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mReasonTV.visibility = View.GONE
                holder.mStatusIV.visibility = View.VISIBLE
                holder.mStatusIV.backgroundResource = R.drawable.bg_job_manager_re
                holder.mCertificationStatusIV.visibility = View.VISIBLE
                holder.mCertificationStatusIV.backgroundResource = R.drawable.status_under_review
            }

            -1 -> {//去认证
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mReasonTV.visibility = View.GONE
                holder.mCertificationStatusIV.visibility = View.GONE
                holder.mStatusIV.visibility = View.VISIBLE
                holder.mStatusIV.backgroundResource = R.drawable.bg_job_manager_now
            }

            1 -> {//认证成功
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.VISIBLE
                holder.mStatusIV.visibility = View.GONE
                holder.mReasonTV.visibility = View.GONE
                holder.mCertificationStatusIV.visibility = View.VISIBLE
                holder.mCertificationStatusIV.backgroundResource = R.drawable.state_done
                if (bePrefectListBean.team_name.isNotEmpty()) {
                    holder.mTeamNameTV.visibility = View.VISIBLE
                    holder.mTeamNameTV.text = bePrefectListBean.team_name
                } else {
                    holder.mTeamNameTV.visibility = View.INVISIBLE
                }
            }

            2 -> {//不通过
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mStatusIV.visibility = View.VISIBLE
                holder.mStatusIV.backgroundResource = R.drawable.bg_job_manager_re
                holder.mCertificationStatusIV.visibility = View.VISIBLE
                holder.mCertificationStatusIV.backgroundResource = R.drawable.icon_warming_no_pass
                // The reason background is chosen per row. The visibility set here is decided
                // again just below, depending on whether a reason exists.
                holder.mReasonTV.visibility = View.VISIBLE
                holder.mReasonTV.backgroundResource = R.drawable.bg_5b7dc0_8corner
                // The reason is nullable. If it is null or empty, the view is INVISIBLE, so it
                // keeps its space but shows no text.
                if (bePrefectListBean.construction_manager_reason.isNullOrEmpty()) {
                    holder.mReasonTV.visibility = View.INVISIBLE
                } else {
                    holder.mReasonTV.visibility = View.VISIBLE
                    holder.mReasonTV.text = bePrefectListBean.construction_manager_reason
                }
            }
        }
        holder.mStatusIV.setOnClickListener {
            mContext.startActivity<WorkManagerCertifiedActivity>()
        }
        holder.manager_suc_continue.setOnClickListener {
            mContext.startActivity<WorkManagerCertifiedActivity>()
        }
        //我的队伍
        holder.mMyTeamIV.setOnClickListener {
            mContext.startActivity<MyTeamListActivity>()
        }

        // Unlike the group-leader row, status 1 here opens the team list. Statuses 0 and 2 open
        // the status page with ITEM 3.
        holder.itemView.setOnClickListener {
            when (bePrefectListBean.construction_manager_status) {
                -1 -> {
                    mContext.startActivity<WorkManagerCertifiedActivity>()
                }

                1 -> {
                    mContext.startActivity<MyTeamListActivity>()
                }

                else -> {
                    val intent = Intent(mContext, ShowCertificationStatusActivity::class.java)
                    intent.putExtra(ShowCertificationStatusActivity.ITEM, 3)
                    intent.putExtra(ShowCertificationStatusActivity.STATUS, bePrefectListBean.construction_manager_status)
                    intent.putExtra(ShowCertificationStatusActivity.REASON, bePrefectListBean.construction_manager_reason)
                    mContext.startActivity(intent)

                }
            }
        }
    }

    /**
     * 加载 0我的公司的状态枚举
     */
    private fun loadCompanyStatus(holder: ViewHolder) {
        // This is position 0. Only this row uses mCompanySucView, tv_company_name, img_wanshan and
        // img_authentication_again.
        holder.mCertificationBg.backgroundResource = R.drawable.bg_work_company_prefect
        holder.mTypeIV.backgroundResource = R.drawable.bg_work_company_prefect_tv
        when (bePrefectListBean.company_status) {
            0 -> {//审核中
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mReasonTV.visibility = View.GONE
                holder.mStatusIV.visibility = View.VISIBLE
                holder.mStatusIV.backgroundResource = R.drawable.bg_work_company_prefect_re
                holder.mCertificationStatusIV.visibility = View.VISIBLE
                holder.mCertificationStatusIV.backgroundResource = R.drawable.status_under_review
            }

            -1 -> {//去认证
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mReasonTV.visibility = View.GONE
                holder.mCertificationStatusIV.visibility = View.GONE
                holder.mStatusIV.visibility = View.VISIBLE
                holder.mStatusIV.backgroundResource = R.drawable.bg_work_company_prefect_now
            }

            1 -> {//认证成功
                holder.mCompanySucView.visibility = View.VISIBLE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mStatusIV.visibility = View.GONE
                holder.mReasonTV.visibility = View.GONE
                holder.mCertificationStatusIV.visibility = View.VISIBLE
                holder.mCertificationStatusIV.backgroundResource = R.drawable.state_done
                // company_name is nullable. If it is null or empty, the name view is hidden but
                // keeps its space.
                if (bePrefectListBean.company_name.isNullOrEmpty()) {
                    holder.tv_company_name.visibility = View.INVISIBLE
                } else {
                    holder.tv_company_name.visibility = View.VISIBLE
                    holder.tv_company_name.text = bePrefectListBean.company_name
                }

                // The complete-info button appears only when no_perfect is exactly 1. Any other
                // value, such as 0, hides it.
                if (bePrefectListBean.no_perfect == 1) {
                    holder.img_wanshan.visibility = View.VISIBLE
                } else {
                    holder.img_wanshan.visibility = View.GONE
                }
            }

            2 -> {//不通过
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mStatusIV.visibility = View.VISIBLE
                holder.mStatusIV.backgroundResource = R.drawable.bg_work_company_prefect_re
                holder.mCertificationStatusIV.visibility = View.VISIBLE
                holder.mCertificationStatusIV.backgroundResource = R.drawable.icon_warming_no_pass
                holder.mReasonTV.visibility = View.VISIBLE
                holder.mReasonTV.backgroundResource = R.drawable.bg_6e70ee_8corner
                if (bePrefectListBean.company_reason.isNullOrEmpty()) {
                    holder.mReasonTV.visibility = View.INVISIBLE
                } else {
                    holder.mReasonTV.visibility = View.VISIBLE
                    holder.mReasonTV.text = bePrefectListBean.company_reason
                }
            }
        }


        // Status -1 starts company entry. Status 1 opens the company's details as the user's own
        // company. Statuses 0 and 2 open the status page with ITEM 0.
        holder.itemView.setOnClickListener {
            when (bePrefectListBean.company_status) {
                -1 -> {
                    mContext.startActivity<InputCompanyNameInfoActivity>()
                }

                1 -> {
                    val intent = Intent(mContext, CompanyDetailsInfoActivity::class.java)
                    intent.putExtra("company_id", bePrefectListBean.company_id.toString())
                    intent.putExtra("is_my_company", true)
                    mContext.startActivity(intent)
                }

                else -> {
                    val intent = Intent(mContext, ShowCertificationStatusActivity::class.java)
                    intent.putExtra(ShowCertificationStatusActivity.ITEM, 0)
                    intent.putExtra(ShowCertificationStatusActivity.STATUS, bePrefectListBean.company_status)
                    intent.putExtra(ShowCertificationStatusActivity.REASON, bePrefectListBean.company_reason)
                    mContext.startActivity(intent)

                }
            }
        }

        //点击去认证
        holder.mStatusIV.setOnClickListener {
            // Both this image and img_authentication_again open company entry, whatever the
            // status.
            mContext.startActivity<InputCompanyNameInfoActivity>()
        }

        holder.img_authentication_again.setOnClickListener {
            mContext.startActivity<InputCompanyNameInfoActivity>()
        }

        //去完善公司信息
        holder.img_wanshan.setOnClickListener {
            val intent = Intent(mContext, CompleteCompanyPersonInfoActivity::class.java)
            intent.putExtra("companyName", bePrefectListBean.company_name)
            intent.putExtra("companyId", bePrefectListBean.company_id.toString())
            mContext.startActivity(intent)
        }
    }

    /**
     * 加载工程项目经理的状态
     */
    private fun loadProjectManagerStatus(holder: ViewHolder) {
        // This is position 1. Its success state shows no success panel, only the done image.
        holder.mCertificationBg.backgroundResource = R.drawable.bg_work_manager_prefect
        holder.mTypeIV.backgroundResource = R.drawable.bg_work_manager_prefect_tv
        when (bePrefectListBean.project_manager_status) {
            0 -> {//审核中
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mReasonTV.visibility = View.GONE
                holder.mStatusIV.visibility = View.VISIBLE
                holder.mStatusIV.backgroundResource = R.drawable.bg_work_manager_prefect_re
                holder.mCertificationStatusIV.visibility = View.VISIBLE
                holder.mCertificationStatusIV.backgroundResource = R.drawable.status_under_review
            }

            -1 -> {//去认证
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mReasonTV.visibility = View.GONE
                holder.mCertificationStatusIV.visibility = View.GONE
                holder.mStatusIV.visibility = View.VISIBLE
                holder.mStatusIV.backgroundResource = R.drawable.bg_work_manager_prefect_now
            }

            1 -> {//认证成功
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mStatusIV.visibility = View.GONE
                holder.mReasonTV.visibility = View.GONE
                holder.mCertificationStatusIV.visibility = View.VISIBLE
                holder.mCertificationStatusIV.backgroundResource = R.drawable.state_done
            }

            2 -> {//不通过
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                // When rejected, the action image stays visible with the "re" drawable, so the
                // button frame stays visible as well.
                holder.mStatusIV.visibility = View.VISIBLE
                holder.mStatusIV.backgroundResource = R.drawable.bg_work_manager_prefect_re
                holder.mCertificationStatusIV.visibility = View.VISIBLE
                holder.mCertificationStatusIV.backgroundResource = R.drawable.icon_warming_no_pass
                holder.mReasonTV.visibility = View.VISIBLE
                holder.mReasonTV.backgroundResource = R.drawable.bg_ea666c_8corner
                if (bePrefectListBean.project_manager_reason.isNullOrEmpty()) {
                    holder.mReasonTV.visibility = View.INVISIBLE
                } else {
                    holder.mReasonTV.visibility = View.VISIBLE
                    holder.mReasonTV.text = bePrefectListBean.project_manager_reason
                }
            }
        }

        // The action image always opens the project-manager form.
        holder.mStatusIV.setOnClickListener {
            mContext.startActivity<BeProjectManagerActivity>()
        }

        // Only status -1 opens the form. Every other status, including 1, opens the status page
        // with ITEM 1.
        holder.itemView.setOnClickListener {
            if(bePrefectListBean.project_manager_status == -1){
                mContext.startActivity<BeProjectManagerActivity>()
            }else{
                val intent = Intent(mContext, ShowCertificationStatusActivity::class.java)
                intent.putExtra(ShowCertificationStatusActivity.ITEM, 1)
                intent.putExtra(ShowCertificationStatusActivity.STATUS, bePrefectListBean.project_manager_status)
                intent.putExtra(ShowCertificationStatusActivity.REASON, bePrefectListBean.project_manager_reason)
                mContext.startActivity(intent)

            }
        }
    }

    /**
     * 加载普通接单人的状态
     */
    private fun loadNormalManagerStatus(holder: ViewHolder) {
        // This is position 2. Its itemView, action image and continue button all open
        // ManagerCertifiedActivity, whatever the status.
        holder.mCertificationBg.backgroundResource = R.drawable.bg_manager_prefect
        holder.mTypeIV.backgroundResource = R.drawable.bg_manager_prefect_tv
        when (bePrefectListBean.manager_status) {
            0 -> {//审核中
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mReasonTV.visibility = View.GONE
                holder.mStatusIV.visibility = View.VISIBLE
                holder.mStatusIV.backgroundResource = R.drawable.bg_manager_prefect_re
                holder.mCertificationStatusIV.visibility = View.VISIBLE
                holder.mCertificationStatusIV.backgroundResource = R.drawable.status_under_review
            }

            -1 -> {//去认证
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mReasonTV.visibility = View.GONE
                holder.mCertificationStatusIV.visibility = View.GONE
                holder.mStatusIV.visibility = View.VISIBLE
                holder.mStatusIV.backgroundResource = R.drawable.bg_manager_prefect_now
            }

            1 -> {//认证成功
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.VISIBLE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mStatusIV.visibility = View.GONE
                holder.mReasonTV.visibility = View.GONE
                holder.mCertificationStatusIV.visibility = View.VISIBLE
                holder.mCertificationStatusIV.backgroundResource = R.drawable.state_done
                // A new Flexbox manager and a new adapter are built on each bind. Work-type names
                // flow left to right, wrap onto new lines, and are centred on the cross axis.
                val manager = FlexboxLayoutManager(mContext)
                manager.flexWrap = FlexWrap.WRAP
                manager.alignItems = AlignItems.CENTER
                manager.flexDirection = FlexDirection.ROW // 主轴方向 横向
                holder.recycler_work_type.visibility = View.VISIBLE
                holder.recycler_work_type.layoutManager = manager
                // WorkTypeAdapter receives manager_types_name as it stands.
                holder.recycler_work_type.adapter = WorkTypeAdapter(bePrefectListBean.manager_types_name)


                // The continue button is hidden only when exactly 8 type names are held. Any other
                // count, such as 3, shows it.
                holder.manager_suc_continue.visibility =
                    if (bePrefectListBean.manager_types_name.size == 8) View.GONE else View.VISIBLE
            }

            2 -> {//不通过
                holder.mCompanySucView.visibility = View.GONE
                holder.mManagerSucView.visibility = View.GONE
                holder.mWorkManagerSucView.visibility = View.GONE
                holder.mStatusIV.visibility = View.VISIBLE
                holder.mStatusIV.backgroundResource = R.drawable.bg_manager_prefect_re
                holder.mCertificationStatusIV.visibility = View.VISIBLE
                holder.mCertificationStatusIV.backgroundResource = R.drawable.icon_warming_no_pass
                holder.mReasonTV.visibility = View.VISIBLE
                holder.mReasonTV.backgroundResource = R.drawable.bg_5b7dc0_8corner
                // The text is set before the check. When the reason is null or empty, the view is
                // then made INVISIBLE, so that text is not seen.
                holder.mReasonTV.text = bePrefectListBean.manager_reason
                if (bePrefectListBean.manager_reason.isNullOrEmpty()) {
                    holder.mReasonTV.visibility = View.INVISIBLE
                } else {
                    holder.mReasonTV.visibility = View.VISIBLE
                    holder.mReasonTV.text = bePrefectListBean.manager_reason
                }
            }
        }

        holder.mStatusIV.setOnClickListener {
            mContext.startActivity<ManagerCertifiedActivity>()
        }

        holder.manager_suc_continue.setOnClickListener {
            mContext.startActivity<ManagerCertifiedActivity>()
        }

        // There is no status page here, unlike the other rows. A tap anywhere on the row opens the
        // manager form.
        holder.itemView.setOnClickListener {
            mContext.startActivity<ManagerCertifiedActivity>()
        }

    }

    /**
     * Looks up every view in the shared layout once per inflated row. Each load function then
     * decides which of these views appear for its row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row background and the type image get a per-kind drawable on every bind, so a reused
         * holder never keeps another row's colours.
         */
        val mCertificationBg: ConstraintLayout = itemView.findViewById(R.id.bg_certification)
        val mTypeIV: ImageView = itemView.findViewById(R.id.mTypeIV)
        val mStatusIV: ImageView = itemView.findViewById(R.id.mStatusIV)
        val mCertificationStatusIV: ImageView = itemView.findViewById(R.id.mCertificationStatusIV)
        /**
         * These three success panels, plus the group-leader panel below, are shown at most one at
         * a time. For every status except group-leader status 2, the load function shows only the
         * one that belongs to its kind.
         */
        val mCompanySucView: ConstraintLayout = itemView.findViewById(R.id.mCompanySucView)
        val mManagerSucView: ConstraintLayout = itemView.findViewById(R.id.mManagerSucView)
        val mWorkManagerSucView: ConstraintLayout = itemView.findViewById(R.id.mWorkManagerSucView)
        /**
         * The reason text's background colour is set per row, and only for rejected statuses.
         */
        val mReasonTV: TextView = itemView.findViewById(R.id.mReasonTV)
        val mGroupManagerSucView:ConstraintLayout = itemView.findViewById(R.id.mGroupManagerSucView)
        val mKindTV: TextView = itemView.findViewById(R.id.mKindTV)
        val mStatusWordTV: TextView = itemView.findViewById(R.id.mStatusWordTV)
        val mStatusWordBtnTV: TextView = itemView.findViewById(R.id.mStatusWordBtnTV)
        val mMyGroupWordTV: TextView = itemView.findViewById(R.id.mMyGroupWordTV)

        /**
         * 重新认证
         */
        val img_authentication_again = itemView.findViewById<ImageView>(R.id.img_authentication_again)

        /**
         * 公司名称
         */
        val tv_company_name = itemView.findViewById<TextView>(R.id.tv_company_name)

        /**
         * 完善按钮
         */
        val img_wanshan = itemView.findViewById<ImageView>(R.id.img_wanshan)

        /**
         * 继续接单
         */
        val manager_suc_continue = itemView.findViewById<ImageView>(R.id.manager_suc_continue)

        /**
         * team name
         */
        val mTeamNameTV = itemView.findViewById<TextView>(R.id.mTeamNameTV)

        /**
         * group name
         */
        val mGroupNameTV = itemView.findViewById<TextView>(R.id.mGroupNameTV)
        /**
         * my team
         */
        val mMyTeamIV = itemView.findViewById<ImageView>(R.id.mMyTeamIV)

        /**
         * my group
         */
        val mMyGroupIV = itemView.findViewById<ImageView>(R.id.mMyGroupIV)
        /**
         * 工种列表
         */
        val recycler_work_type = itemView.findViewById<RecyclerView>(R.id.recycler_work_type)
    }



}
