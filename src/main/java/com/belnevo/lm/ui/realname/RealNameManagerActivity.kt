/*
 * Serves as the real-name management hub, with one entry opening company certification and the
 * other opening personal certification. Each onResume asks the presenter for the login user.
 * updateLoginUserInfoView then records personal_auth on the presenter and updates the personal
 * entry's label and clickability. The count and banner callbacks required by MineContract.View do
 * nothing here.
 */
package com.belnevo.lm.ui.realname

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.MineContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.SlideBannerBean
import com.belnevo.lm.data.model.login.UserCountBean
import com.belnevo.lm.present.MinePresenter
import com.belnevo.lm.ui.certification.CertificationActivity
import kotlinx.android.synthetic.main.activity_real_name_manager.*
import org.jetbrains.anko.startActivity

class RealNameManagerActivity : BaseAbstractMVPCompatActivity<MinePresenter>(), MineContract.View {
    override fun updateCountView(countBean: UserCountBean) {
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
        // personal_auth is converted to a string, so only a value whose string form is exactly "1"
        // counts as certified.
        mPresenter.personalAuth = loginUser.personal_auth.toString()
        if (mPresenter.personalAuth == "1") {
            tv_isrealname.text = getString(R.string.real_nameed)
            // setOnClickListener marks a view clickable. This false value only sticks because the
            // listener from initEventAndData is already attached when this callback runs.
            cl_persion.isClickable = false
        } else {
            tv_isrealname.text = getString(R.string.no_real_names)
            cl_persion.isClickable = true
        }
    }

    override fun updateBanner(bannerList: ArrayList<SlideBannerBean>?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_real_name_manager
    }

    override fun initToolbar() {
        include_iv_back.setOnClickListener {
            finish()
        }
        include_tv_name.text = getText(R.string.real_name_manager)
    }

    override fun initEventAndData() {
        cl_company.setOnClickListener {
            startActivity<CompanyRealNameActivity>()
        }

        cl_persion.setOnClickListener {
            startActivity<CertificationActivity>()
        }
    }

    /**
     * The login user is fetched again on every resume, so returning from the certification screen
     * refreshes the personal status.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.getLoginUser()
    }

}
