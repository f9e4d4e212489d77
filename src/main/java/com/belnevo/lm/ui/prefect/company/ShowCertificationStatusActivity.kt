/*
 * Shows the review status of one of five certification kinds, chosen by the ITEM intent extra.
 * Company certification (item 0) is drawn straight from the STATUS and REASON extras. Items 1 to 4
 * ask the presenter, and the overridden View callbacks render the returned bean. Most branches use
 * status 0 for submitted-and-waiting, 1 for passed and 2 for rejected, toggling a shared review
 * panel (rl_review) or a passed panel (ns_pass) with image grids. The retry button opens the form
 * for the same item and closes this screen, and the other button opens the customer-service
 * dialog.
 */
package com.belnevo.lm.ui.prefect.company

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.ShowCertificationStatusContact
import com.belnevo.lm.data.model.GetRealNameProjectManagerInfo
import com.belnevo.lm.data.model.ImgGridBean
import com.belnevo.lm.data.model.ManagerAuthorizationBean
import com.belnevo.lm.data.model.team.ConstructionManagerInfo
import com.belnevo.lm.data.model.team.GroupCertifiedInfo
import com.belnevo.lm.present.ShowCertificationStatusPresenter
import com.belnevo.lm.ui.dialog.CsCustomServiceDialog
import com.belnevo.lm.ui.mine.certification.group.GroupLeaderCertifiedActivity
import com.belnevo.lm.ui.mine.certification.manager.ManagerCertifiedActivity
import com.belnevo.lm.ui.mine.certification.workmanager.WorkManagerCertifiedActivity
import com.belnevo.lm.ui.prefect.BeProjectManagerActivity
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.util.CommonUtils

import kotlinx.android.synthetic.main.activity_show_certification_status.*

import org.jetbrains.anko.startActivity

/**
 * 页面功能：展示用户认证状态
 */
class ShowCertificationStatusActivity : BaseAbstractMVPCompatActivity<ShowCertificationStatusPresenter>(), ShowCertificationStatusContact.View {

    /**
     * Intent extra keys that callers must set before starting this activity; they are read lazily
     * below.
     */
    companion object {
        val STATUS = "status"
        val ITEM = "item"
        val REASON = "reason"
    }

    /**
     * Defaults to -1 when the extra is missing, which matches no branch in loadCompany. Reading is
     * lazy, so the intent is only touched on first use.
     */
    private val status by lazy { intent.getIntExtra(STATUS, -1) }
    /**
     * A missing ITEM gives -1, so nothing is loaded and the retry button only finishes the
     * activity.
     */
    private val item by lazy { intent.getIntExtra(ITEM, -1) }
    /**
     * Falls back to an empty string, so a rejected company with no reason shows a blank
     * description.
     */
    private val reason: String by lazy { intent.getStringExtra(REASON) ?: "" }

    override fun getLayoutId(): Int = R.layout.activity_show_certification_status

    override fun initToolbar() {
        toolbar.setNavigationOnClickListener { finish() }
        // Both grids use three columns with 11dp spacing converted to pixels. img_recycler is not
        // set up here; it is configured only in the mixed passed/rejected manager case.
        recycler_img.layoutManager = GridLayoutManager(this,3)
        recycler_img_refused.layoutManager = GridLayoutManager(this,3)
        recycler_img.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this, 11f)))
        recycler_img_refused.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this, 11f)))
    }

    override fun initEventAndData() {
        // Only item 0 renders synchronously from extras; items 1 to 4 render later, when the
        // presenter calls the matching View method.
        when(item){
            0 -> loadCompany()
            1 -> mPresenter.getProjectManagerInfo()
            2 -> mPresenter.getManagerAuthorization()
            3 -> mPresenter.getConstractManagerInfo()
            4 -> mPresenter.getGroupManagerInfo()
        }

        // Opens the form for the same item, then finish() closes this screen even when item
        // matched no branch.
        tv_authentication_again.setOnClickListener {
            when(item){
                0 -> startActivity<InputCompanyNameInfoActivity>()
                1 -> startActivity<BeProjectManagerActivity>()
                2 -> startActivity<ManagerCertifiedActivity>()
                3 -> startActivity<WorkManagerCertifiedActivity>()
                4 -> startActivity<GroupLeaderCertifiedActivity>()
            }
            finish()
        }

        tv_call_customer.setOnClickListener {
            CsCustomServiceDialog().show(supportFragmentManager,"CsCustomServiceDialog")
        }
    }

    /**
     * 数据加载之企业认证
     */
    private fun loadCompany(){
        // The review panel is shown for every status, so status 1 or -1 leaves it with its layout
        // defaults.
        rl_review.visibility = View.VISIBLE

        when(status){
            0 -> {
                img_status_icon.visibility = View.GONE
                tv_desc.text = "您的企业认证已提交，我们将尽快处理\n如果您遇到其他问题，请联系客服"
            }
            // A rejected company shows the warning drawable in img_manager_status, while the other
            // kinds toggle img_status_icon.
            2 -> {
                img_manager_status.visibility = View.VISIBLE
                tv_status.text = "认证审核未通过"
                img_manager_status.setImageDrawable(resources.getDrawable(R.drawable.icon_warming))
                tv_desc.text = reason
            }
        }
    }

    /**
     * Status 1 uses the ns_pass panel with company, job and image grid; statuses 0 and 2 reuse
     * rl_review.
     */
    override fun getRealProjectManagerInfo(projectBean: GetRealNameProjectManagerInfo) {
        when(projectBean.status){
            0 -> {
                rl_review.visibility = View.VISIBLE
                img_status_icon.visibility = View.GONE
                tv_desc.text = "您的项目经理认证已提交，我们将尽快处理 如果您遇到其他问题，请联系客服"
            }
            1 -> {
                ns_pass.visibility = View.VISIBLE
                img_pass.visibility = View.VISIBLE
                tv_company_name.text = projectBean.company_name
                tv_job.text = projectBean.job
                // Wraps each entry of images, in order, with the single-argument ImgGridBean
                // constructor; an empty list gives an empty grid.
                val mutableListOf =  mutableListOf<ImgGridBean>()
                for (img in projectBean.images) {
                    mutableListOf.add(ImgGridBean(img))
                }
               recycler_img.adapter = ImgGridAdapter(this,mutableListOf)
            }
            2 -> {
                rl_review.visibility = View.VISIBLE
                img_status_icon.visibility = View.VISIBLE
                tv_status.text = "认证审核未通过"
                tv_desc.text = projectBean.reason
            }
        }
    }

    /**
     * 数据加载 管理人员
     */
    override fun showManagerAuthorization(managerAuthorizationBean: ManagerAuthorizationBean) {
        // Chooses the state from the two lists. Both empty means pending; any passed entry shows
        // the passed panel and, if some entries were also rejected, a second grid; otherwise only
        // rejected entries exist. Example: 2 passed and 1 rejected gives a 2-item passed grid plus
        // a 1-item inconformity grid.
        if (managerAuthorizationBean.no_pass.isEmpty()
            && managerAuthorizationBean.pass.isEmpty()
        ){
            rl_review.visibility = View.VISIBLE
            img_status_icon.visibility = View.GONE
            tv_desc.text = "您的管理人员认证-安全员、资料员已提交 \n我们将尽快处理\n如果您遇到其他问题，请联系客服"
        }else if (!managerAuthorizationBean.pass.isEmpty()){
            ns_pass.visibility = View.VISIBLE
            // The company and job rows are only filled for project managers, so they are hidden
            // here.
            ll_company.visibility = View.GONE
            ll_job.visibility = View.GONE
            img_manager_status.visibility = View.VISIBLE
            tv_img_title.text = "认证审核已通过"
            loadPassManagerRecycler(managerAuthorizationBean)

            if (!managerAuthorizationBean.no_pass.isEmpty()){
                ll_inconformity.visibility = View.VISIBLE
                // img_recycler is configured at this point because initToolbar leaves it
                // untouched.
                img_recycler.layoutManager = GridLayoutManager(this,3)
                img_recycler.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this, 11f)))
                val mutableListOf = mutableListOf<ImgGridBean>()
                for (bean in managerAuthorizationBean.no_pass) {
                    mutableListOf.add(ImgGridBean(bean.type_name,bean.image))
                }
                img_recycler.adapter = ImgGridAdapter(this,mutableListOf)
            }
        }else{
            rl_review.visibility = View.VISIBLE
            img_status_icon.visibility = View.VISIBLE
            // The text description is hidden, and the grid of rejected entries takes its place.
            tv_desc.visibility = View.GONE
            recycler_img_refused.visibility = View.VISIBLE
            tv_status.text = "认证审核未通过"
            loadRefusedManagerRecycler(managerAuthorizationBean)
        }
    }

    /**
     * Follows the 0/1/2 pattern, but a pass stays inside rl_review with img_pass and shows no
     * image grid, unlike the project-manager pass.
     */
    override fun showConstructionManagerInfo(bean: ConstructionManagerInfo) {
        when(bean.status){
            0 -> {
                /*待审核*/
                rl_review.visibility = View.VISIBLE
                img_status_icon.visibility = View.GONE
                tv_desc.text = "您的施工经理认证已提交，我们将尽快处理，\n如果您遇到其他问题，请联系客服。"
            }
            1 -> {
                /*审核通过*/
                img_pass.visibility = View.VISIBLE
                rl_review.visibility = View.VISIBLE
                img_status_icon.visibility = View.GONE
                tv_status.text = "您的施工经理认证审核已通过"
            }
            2 -> {
                /*审核不通过*/
                rl_review.visibility = View.VISIBLE
                img_status_icon.visibility = View.VISIBLE
                tv_status.text = "认证审核未通过"
                tv_desc.text = bean.reason
            }
        }
    }

    /**
     * Mirrors showConstructionManagerInfo, with the texts for the group-leader certification.
     */
    override fun showGroupCertifiedInfo(bean: GroupCertifiedInfo) {
        when(bean.status){
            0 -> {
                /*待审核*/
                rl_review.visibility = View.VISIBLE
                img_status_icon.visibility = View.GONE
                tv_desc.text = "您的班组长认证已提交，我们将尽快处理，\n如果您遇到其他问题，请联系客服。"
            }
            1 -> {
                /*审核通过*/
                img_pass.visibility = View.VISIBLE
                rl_review.visibility = View.VISIBLE
                img_status_icon.visibility = View.GONE
                tv_status.text = "您的班组长证审核已通过"
            }
            2 -> {
                /*审核不通过*/
                rl_review.visibility = View.VISIBLE
                img_status_icon.visibility = View.VISIBLE
                tv_status.text = "认证审核未通过"
                tv_desc.text = bean.reason
            }
        }
    }

    /**
     * 加载通过的审核信息
     */
    private fun loadPassManagerRecycler(managerAuthorizationBean: ManagerAuthorizationBean){
        // Each passed entry adds its type_name and image to recycler_img, in list order.
        img_manager_status.visibility = View.VISIBLE
        tv_img_title.text = "审核认证已通过"
        val mutableListOf = mutableListOf<ImgGridBean>()
        for (bean in managerAuthorizationBean.pass) {
            mutableListOf.add(ImgGridBean(bean.type_name,bean.image))
        }
        recycler_img.adapter = ImgGridAdapter(this,mutableListOf)
    }

    /**
     * 加载不通过的认证
     */
    private fun loadRefusedManagerRecycler(managerAuthorizationBean: ManagerAuthorizationBean){
        // Called only when pass is empty and no_pass is not; it fills the refused grid from
        // no_pass, in order.
        val mutableListOf = mutableListOf<ImgGridBean>()
        for (bean in managerAuthorizationBean.no_pass) {
            mutableListOf.add(ImgGridBean(bean.type_name,bean.image))
        }
        recycler_img_refused.adapter = ImgGridAdapter(this,mutableListOf)
    }
}
