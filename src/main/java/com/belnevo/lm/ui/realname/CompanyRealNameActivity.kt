/*
 * Hosts the company real-name flow. On start it loads CompanyListFragment as the root fragment
 * inside fl_root, and that fragment opens the further screens. The toolbar setup does nothing.
 */
package com.belnevo.lm.ui.realname

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CompanyRealNameBaseContract
import com.belnevo.lm.present.ComPanyRealNameBasePresenter

class CompanyRealNameActivity : BaseAbstractMVPCompatActivity<ComPanyRealNameBasePresenter>()
    ,CompanyRealNameBaseContract.View{
    override fun initToolbar() {
    }
    override fun initEventAndData() {
    loadMultipleRootFragment(R.id.fl_root,0, CompanyListFragment.newInstance())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_company_real_name
    }


}
