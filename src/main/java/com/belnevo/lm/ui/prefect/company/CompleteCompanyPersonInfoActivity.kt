/*
 * Collects a department and a position for the company named by the companyId extra. The Next
 * button is enabled only while both fields hold text, and a tap posts both through the presenter.
 * When getPostResult reports the post is done, the activity opens EditCompanyInfoActivity for the
 * same company and closes.
 */
package com.belnevo.lm.ui.prefect.company

import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.PersonalMessageContact
import com.belnevo.lm.present.PersonalMessagePresenter
import com.belnevo.lm.util.afterTextChanged

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class CompleteCompanyPersonInfoActivity:
        BaseAbstractMVPCompatActivity<PersonalMessagePresenter>(),
        PersonalMessageContact.View{

    /**
     * A missing extra becomes an empty string.
     */
    private val companyId by lazy { intent.getStringExtra("companyId")?:"" }

    override fun initToolbar() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
    }

    override fun initEventAndData() {

        findViewById<EditText>(R.id.edit_position).afterTextChanged {
            checkContent()
        }

        findViewById<EditText>(R.id.edit_department).afterTextChanged {
            checkContent()
        }

        findViewById<TextView>(R.id.tv_next).onClick {
            // The department is passed before the position.
            mPresenter.postCompanyInfo(companyId,
                findViewById<EditText>(R.id.edit_department).text.toString(),
                findViewById<EditText>(R.id.edit_position).text.toString())
        }
    }

    private fun checkContent(){
        // Re-checked after every text change in either field. For example, a filled position with
        // an empty department keeps Next disabled.
        findViewById<TextView>(R.id.tv_next).isEnabled = findViewById<EditText>(R.id.edit_position).text.toString().isNotEmpty()
            && findViewById<EditText>(R.id.edit_department).text.toString().isNotEmpty()
    }

    override fun getLayoutId(): Int = R.layout.activity_personal_message

    override fun getPostResult() {
        // Passes the id on under the company_id key that EditCompanyInfoActivity reads.
        startActivity<EditCompanyInfoActivity>("company_id" to companyId)
        finish()
    }
}
