/*
 * Shows the company information screen. On setup it asks the presenter for the company's info, and
 * when the presenter calls back with it the address pops up as a toast. A button opens
 * InputCompanyNameInfoActivity, and the back icon closes the screen.
 */
package com.belnevo.lm.ui.prefect

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.UpdateCompanyMessage
import com.belnevo.lm.data.model.CompanyInfoBean
import com.belnevo.lm.present.UpdateCompanyPresenter
import com.belnevo.lm.ui.prefect.company.InputCompanyNameInfoActivity

import kotlinx.android.synthetic.main.activity_my_companymessage.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 *企业信息
 */
class MycompanyMessageActivity : BaseAbstractMVPCompatActivity<UpdateCompanyPresenter>(),
    UpdateCompanyMessage.View {
    override fun initToolbar() {
        mBackIcon.onClick { finish() }
    }

    override fun initEventAndData() {
        // The fetched data is not returned here; the presenter hands it back through
        // ShowCompanyInfo.
        mPresenter.getCompanyInfo()
        imgbutton_tocompany.onClick {
            startActivity<InputCompanyNameInfoActivity>()

        }
    }

    /**
     * Called by the presenter with the fetched bean. Only its address field is used, shown as a
     * toast.
     */
    override fun ShowCompanyInfo(companyInfoBean: CompanyInfoBean) {
        showToast(companyInfoBean.address)
    }

    override fun updateSuc() {
        TODO("not implemented")
    }

    override fun updateFail() {
        TODO("not implemented")
    }

    override fun updateOnePicSuc(localMediaList: LocalMedia, key: String, types: Int) {
        TODO("not implemented")
    }

    override fun updatePicFail() {
        TODO("not implemented")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_companymessage
    }
}
