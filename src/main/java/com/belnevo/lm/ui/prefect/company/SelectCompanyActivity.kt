/*
 * Shows one company's base details (scale, type, name and logo) and offers two ways onward: join
 * that company through its details screen, or create a new company under it. The company id comes
 * from the launching intent's "company_id" extra. initEventAndData asks PostPresenter for the base
 * data, and the presenter answers through showCompanyBase. That callback fills the views and only
 * then attaches the click handlers, so taps before the data arrives do nothing.
 */
package com.belnevo.lm.ui.prefect.company

import android.content.Intent
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.PostContract
import com.belnevo.lm.data.model.CompanyBaseBean
import com.belnevo.lm.data.model.CompanyColumnBean
import com.belnevo.lm.data.model.CompanyDetailsBean
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.TopicBean
import com.belnevo.lm.present.PostPresenter
import com.belnevo.lm.util.PositionUtil
import com.belnevo.lm.util.imageutils.GlideUtils
import kotlinx.android.synthetic.main.select_company.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectCompanyActivity: BaseAbstractMVPCompatActivity<PostPresenter>(), PostContract.View {

    /**
     * Read from the intent on first use; it is null if the extra is missing, and the same value is
     * passed on to the details screen.
     */
    private val companyId by lazy {
        intent.getStringExtra("company_id")
    }

    override fun getLayoutId() = R.layout.select_company

    override fun initToolbar() {
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun initEventAndData() {
        // Starts the load; the result comes back in showCompanyBase.
        mPresenter.getCompanyBase(companyId)
    }

    override fun updateTopicSearchResult(topicBeans: List<TopicBean>) {
        TODO("Not yet implemented")
    }

    override fun updatePicFail() {
        TODO("Not yet implemented")
    }

    override fun updateOnePicSuc(localMedia: LocalMedia, key: String?) {
        TODO("Not yet implemented")
    }

    override fun showCompanyDetailBean(companyDetailsBean: CompanyDetailsBean) {
    }

    override fun sendPostSuc() {
        TODO("Not yet implemented")
    }

    override fun updatePostBaseInfo(postBean: PostBean) {
        TODO("Not yet implemented")
    }

    override fun deleteTopicEvent(content: String) {
        TODO("Not yet implemented")
    }

    override fun showSearchKeyWordHistoryList(searchHistoryData: List<TopicBean>) {
        TODO("Not yet implemented")
    }

    override fun showSearchResult(list: List<CompanyColumnBean>) {
        TODO("Not yet implemented")
    }

    override fun showCompanyBase(companyBaseBean: CompanyBaseBean) {

        // The bean holds scale and type codes, which PositionUtil turns into the text shown in the
        // two fields.
        val scale = PositionUtil.getCompanyScale(companyBaseBean.scale)
        val nature = PositionUtil.getCompanyType(companyBaseBean.type)

        tv_scale.setText(scale)
        tv_type.setText(nature)

        tv_company_name.text = companyBaseBean.company_name

        val logo = companyBaseBean.logo
        GlideUtils.loadImage(this,logo,img_logo)

        // The details screen gets "action_to_join" set to true and replaces this one, since
        // finish() runs right after it starts.
        ll_company.setOnClickListener {
            val intent = Intent(this, CompanyDetailsInfoActivity::class.java)
            intent.putExtra("company_id", companyId)
            intent.putExtra("action_to_join", true)
            startActivity(intent)
            finish()
        }

        // create_type 1 together with this company's name as "parent_company_name" tells the
        // creation screen what it is creating under; this screen stays open on that path.
        tv_create_company.onClick {
            AnkoInternals.internalStartActivity(this@SelectCompanyActivity, CreateNewCompanyActivity::class.java,
                arrayOf<Pair<String, Any?>>("create_type" to 1,
                "parent_company_name" to companyBaseBean.company_name))
        }
    }

    override fun collectSuccess() {
        TODO("Not yet implemented")
    }

    override fun delCollectSuccess() {
        TODO("Not yet implemented")
    }
}
