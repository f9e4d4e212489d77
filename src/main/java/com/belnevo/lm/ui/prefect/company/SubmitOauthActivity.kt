/*
 * Shows the screen after an authentication submit, with three choices: contact customer service in
 * a dialog, switch to creating a new company, or go back to MainActivity. The toolbar arrow only
 * finishes this screen, while the hardware back key is handled in onKeyUp and opens MainActivity
 * instead.
 */
package com.belnevo.lm.ui.prefect.company

import android.view.KeyEvent
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.present.PostPresenter
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.dialog.CsCustomServiceDialog
import kotlinx.android.synthetic.main.submit_oauth.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick

class SubmitOauthActivity : BaseAbstractMVPCompatActivity<PostPresenter>() {

    override fun getLayoutId(): Int = R.layout.submit_oauth

    override fun initToolbar() {
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun initEventAndData() {
        rel_lxkf.onClick {
            //联系客服弹框
            val dialog = CsCustomServiceDialog()
            dialog.show(supportFragmentManager, "CsCustomServiceDialog")
        }

        rel_ghgs.onClick {
            // This screen finishes here, so backing out of company creation does not return to it.
            AnkoInternals.internalStartActivity(this@SubmitOauthActivity, CreateNewCompanyActivity::class.java, emptyArray())
            finish()
        }

        imgbtn_back_to_home.onClick {
            // finish() is not called here, unlike the company-creation path.
            AnkoInternals.internalStartActivity(this@SubmitOauthActivity, MainActivity::class.java, emptyArray())
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Returning true means super.onKeyUp is not called, so its default back handling is
            // skipped and MainActivity is opened instead.
            KeyEvent.KEYCODE_BACK -> {
                AnkoInternals.internalStartActivity(this, MainActivity::class.java, emptyArray())
                true
            }
            else -> super.onKeyUp(keyCode, event)
        }
    }
}
