/*
 * Collects a position and a second text entry for a company, sends them through the presenter, and
 * opens EditCompanyMessageActivity once the presenter reports back through getPostResult. The
 * company id comes from the launching intent's "company_id" extra, which MyCompanyDoneActivity
 * supplies. Checks run on each button tap: the work field first, then the real-name field,
 * stopping at the first empty one with a toast.
 */
package com.belnevo.lm.ui.prefect

import android.widget.Button
import android.widget.EditText

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.PostCompanyPersonInfoContract
import com.belnevo.lm.present.PostCompanyPersonInfoPresenter

import kotlinx.android.synthetic.main.activity_input_work_message.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class InputNameAndCompanyActivity : BaseAbstractMVPCompatActivity<PostCompanyPersonInfoPresenter>(),
    PostCompanyPersonInfoContract.View {

    /**
     * Read lazily on first access, which happens at submit time; it is null when the launching
     * intent has no such extra.
     */
    val compay_id by lazy {
        intent.getStringExtra("company_id")
    }
    internal var inputwork: String = ""
    internal var inputName: String? = null
    private var et_input_real_name: EditText? = null
    private var ed_input_work: EditText? = null
    private var mBtnNext: Button? = null

    override fun initToolbar() {
        back_icon.onClick {
            finish()
        }
    }

    override fun initEventAndData() {
        // Both fields stay null until this binding runs, so the click handler reads them through
        // safe calls.
        et_input_real_name = findViewById(R.id.et_input_real_name)
        ed_input_work = findViewById(R.id.ed_input_work)
        btn_next.onClick {
            val inputPosition = ed_input_work?.text.toString()
            // return@onClick leaves only the click lambda, so the presenter is not called. If both
            // fields are empty, only the position toast appears.
            if (inputPosition.isEmpty()) {
                showToast("请先输入职位")
                return@onClick
            }

            val inputDepartMent = et_input_real_name?.text.toString()
            if (inputDepartMent.isEmpty()) {
                showToast("请先输入所在部门")
                return@onClick
            }

            // The texts are read again from the views rather than reused from the checked locals.
            // The real-name field goes second and the work field third.
            mPresenter.postCompanyInfo(
                compay_id,
                et_input_real_name?.text.toString(),
                ed_input_work?.text.toString()
            )
        }
    }

    /**
     * The result payload is ignored, so any success callback moves on to the next screen.
     */
    override fun getPostResult(any: Any) {
        startActivity<EditCompanyMessageActivity>()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_input_work_message
    }
}
