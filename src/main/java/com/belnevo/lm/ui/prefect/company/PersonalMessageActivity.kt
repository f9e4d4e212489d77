/*
 * Collects a position and department for a company whose name and id arrive as intent extras. Each
 * edit to either field re-runs checkContent, which switches the next button between an inert state
 * and one that posts through the presenter. When the presenter calls getPostResult,
 * CompanyMessageEditActivity opens with the same extras and this screen closes.
 */
package com.belnevo.lm.ui.prefect.company

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.PersonalMessageContact
import com.belnevo.lm.present.PersonalMessagePresenter
import kotlinx.android.synthetic.main.activity_personal_message.*

class PersonalMessageActivity: BaseAbstractMVPCompatActivity<PersonalMessagePresenter>(), PersonalMessageContact.View, TextWatcher{

    override fun getLayoutId(): Int = R.layout.activity_personal_message

    // Missing extras fall back to empty strings, so the presenter and the next screen get non-null
    // values.
    private val companyName by lazy { intent.getStringExtra("companyName") ?: "" }
    private val companyId by lazy { intent.getStringExtra("companyId") ?: "" }

    override fun initToolbar() {
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun initEventAndData() {
        edit_position.addTextChangedListener(this)
        edit_department.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable?) {
        checkContent()
    }

    // Enables the next button only when both position and department are filled in
    private fun checkContent() {
        if(edit_position.text.toString().isEmpty() || edit_department.text.toString().isEmpty()){
            tv_next.background = resources.getDrawable(R.drawable.bg_authentication_unable)
            // The empty listener replaces any earlier submit handler, so clearing a field after
            // filling both stops posting.
            tv_next.setOnClickListener {  }
            return
        }
        tv_next.background = resources.getDrawable(R.drawable.bg_authentication_clickable)
        // Field text is read at click time, and department is passed before position.
        tv_next.setOnClickListener { mPresenter.postCompanyInfo(companyId, edit_department.text.toString(), edit_position.text.toString()) }
    }

    override fun getPostResult() {
        startActivity(Intent(this, CompanyMessageEditActivity::class.java).apply {
            putExtra("companyName", companyName)
            putExtra("companyId", companyId)
        })
        finish()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
