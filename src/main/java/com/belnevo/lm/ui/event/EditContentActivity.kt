/*
 * Generic text-editing screen that reads initial content, title, hint, an optional length limit
 * and a hide-count flag from the launching intent, and shows a live character count. When the
 * finish view is clicked, it returns the edited text under the EDIT_KEY extra with RESULT_OK. The
 * click stream is registered with the presenter through addRxBindingSubscribe.
 */
package com.belnevo.lm.ui.event

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.view.View

import com.jakewharton.rxbinding3.view.clicks
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.KeyBoardUtils
import com.belnevo.lm.util.afterTextChanged

import kotlinx.android.synthetic.main.activity_edit_des.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class EditContentActivity : BaseAbstractMVPCompatActivity<CommonPresenter>(), CommonContract.View {

    override fun getLayoutId(): Int = R.layout.activity_edit_des

    override fun initToolbar() {

        this.mBackIcon.onClick { onBackPressedSupport() }

    }

    @SuppressLint("CheckResult")
    override fun initEventAndData() {

        val content = intent.getStringExtra(Constants.EDIT_KEY)
        val title = intent.getStringExtra(Constants.EDIT_TITLE)
        val hint = intent.getStringExtra(Constants.EDIT_HINT)
        val limit = intent.getStringExtra(Constants.EDIT_LIMIT)
        val hideLimit = intent.getBooleanExtra(Constants.HIDE_EDIT_LIMIT, false)

        if (!content.isNullOrEmpty()) {
            mEditContentEv.setText(content)
        }
        if (!title.isNullOrEmpty()) {
            mToolbarTitleTv.text = title
        }

        if (!hint.isNullOrEmpty()) {
            mEditContentEv.hint = hint
        }
        if (!limit.isNullOrEmpty()) {
            // The limit must be a decimal integer string, because toInt throws on anything else.
            // For example, a limit of "200" caps input at 200 characters and the label reads /200.
            mEditContentEv.filters = arrayOf(InputFilter.LengthFilter(limit.toInt()))
            mLimitTV.visibility = View.VISIBLE
            mLimitTV.text = "/$limit"
            if (content.isNullOrEmpty()) {
                mEditCountTV.text = "0"
            } else {
                mEditCountTV.text = content.length.toString()
            }
        } else {
            mLimitTV.visibility = View.GONE
        }

        // This runs after the limit branch, so it decides the final visibility of both count views
        // regardless of what that branch set.
        if (hideLimit) {
            // 需要隐藏计数
            mEditCountTV.visibility = View.GONE
            mLimitTV.visibility = View.GONE
        } else {
            mEditCountTV.visibility = View.VISIBLE
            mLimitTV.visibility = View.VISIBLE
        }

        KeyBoardUtils.openKeyboard(this, mEditContentEv)

        mEditContentEv.afterTextChanged {
            // Recounts on every edit, while the count set above covers the pre-filled content
            // before any change.
            mEditCountTV.text = mEditContentEv.text?.length.toString()
        }

        mPresenter.addRxBindingSubscribe(
            mFinishView.clicks()
                .filter {
                    // Clicks arriving while mPresenter is null are dropped.
                    mPresenter != null
                }
                .subscribe {
                    // Hides the keyboard opened at startup, then hands the current text back to
                    // the caller and closes.
                    KeyBoardUtils.closeKeyboard(this@EditContentActivity, mEditContentEv)
                    val intent = Intent()
                    intent.putExtra(Constants.EDIT_KEY, mEditContentEv.text.toString())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                })

    }
}
