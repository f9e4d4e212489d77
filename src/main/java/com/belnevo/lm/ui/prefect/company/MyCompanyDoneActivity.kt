/*
 * Shows the user's current company and offers to confirm it or set it again. initEventAndData asks
 * the presenter for company info. ShowCompanyInfo later fills the name label and stores companyId,
 * which the confirm button forwards as the "company_id" extra to InputNameAndCompanyActivity. The
 * reset button opens InputCompanyNameInfoActivity instead.
 */
package com.belnevo.lm.ui.prefect.company

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.UpdateCompanyMessage
import com.belnevo.lm.data.model.CompanyInfoBean
import com.belnevo.lm.present.UpdateCompanyPresenter
import com.belnevo.lm.ui.prefect.InputNameAndCompanyActivity

import kotlinx.android.synthetic.main.activity_mycompany_done.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class MyCompanyDoneActivity :
    BaseAbstractMVPCompatActivity<UpdateCompanyPresenter>(),
        UpdateCompanyMessage.View {

    /**
     * Stays empty until ShowCompanyInfo runs, so a confirm tap before the presenter answers
     * forwards "" as the id.
     */
    var companyId: String = ""

    override fun initToolbar() {
        _toolbar.setNavigationOnClickListener { finish() }
    }

    override fun initEventAndData() {

        // The request goes out before the listeners are set, and its reply arrives later through
        // ShowCompanyInfo.
        mPresenter.getCompanyInfo()

        // 确认信息
        btn_done.onClick {
            startActivity<InputNameAndCompanyActivity>("company_id" to companyId)
        }

        // 重新设置
        btn_reset.onClick {
            startActivity<InputCompanyNameInfoActivity>()
        }

        // This view and the toolbar navigation button both close the screen.
        mFinishView.onClick { finish() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mycompany_done
    }

    /**
     * Left empty, because image upload results are not used on this screen.
     */
    override fun updateOnePicSuc(localMediaList: LocalMedia, key: String, types: Int) {
    }

    override fun updatePicFail() {
        TODO("not implemented")
    }

    override fun updateSuc() {
        TODO("not implemented")
    }

    override fun updateFail() {
        TODO("not implemented")
    }

    override fun ShowCompanyInfo(companyInfoBean: CompanyInfoBean) {
        company_name.text = companyInfoBean.company_name
        // Stored for the confirm button; a later call to this method replaces it.
        companyId = companyInfoBean.company_id.toString()
    }
}
