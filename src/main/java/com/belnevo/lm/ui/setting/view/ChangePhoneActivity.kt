/*
 * Hosts ChangPhoneFragment in root_view and forwards the "param1" extra to it as the phone number.
 */
package com.belnevo.lm.ui.setting.view

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter

/**
 * 更换手机
 */
class ChangePhoneActivity : BaseAbstractMVPCompatActivity<CommonPresenter>(), CommonContract.View {
    override fun initEventAndData() {
        // Callers must put the number under "param1", since newInstance takes a non-null String.
        val phone =intent.getStringExtra("param1")
        loadMultipleRootFragment(R.id.root_view,0, ChangPhoneFragment.newInstance(phone))
    }

    override fun getLayoutId() = R.layout.activity_change_phone

    override fun initToolbar() {

    }

}
