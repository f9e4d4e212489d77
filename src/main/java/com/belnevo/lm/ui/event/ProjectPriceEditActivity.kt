/*
 * Lets the user enter a project price or mark it as secret, then returns both to the caller as an
 * activity result. The EDIT_LIMIT extra seeds the flag and the switch, and EDIT_KEY prefills the
 * price only when it is not secret. The switch listener and the text watcher keep each other in
 * step through mPriceSecret. Turning secret on empties the price, and typing a price turns secrecy
 * off. The finish button returns the text and the flag under EDIT_KEY and EDIT_LIMIT with
 * RESULT_OK.
 */
package com.belnevo.lm.ui.event

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractCompatActivity
import com.belnevo.lm.di.Constants
import com.belnevo.lm.util.KeyBoardUtils

import kotlinx.android.synthetic.main.activity_project_price_edit.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class ProjectPriceEditActivity : BaseAbstractCompatActivity() {

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }

        // p1 is the new checked state. The empty text set here hits the watcher's early return, so
        // the flag stays "1".
        mSwitchCircle.setOnCheckedChangeListener { p0, p1 ->
            if (p1) {
                mPriceSecret = "1"
                mEditContentEv.setText("")
            } else {
                mPriceSecret = "0"
            }
        }

        mEditContentEv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // A lone "0" or an empty entry is cleared and returns before the flag logic. For
                // example, typing "0" leaves the field empty and the switch as it was.
                if (s.toString() == "0" || s.toString().isEmpty()) {
                    s.clear()
                    return
                }
                // Past the early return the text is non-empty, so typing for example "12" unchecks
                // the switch and marks the price public.
                if (mEditContentEv.text.isNullOrEmpty()) {
                    mSwitchCircle.isChecked = true
                    mPriceSecret = "1"
                } else {
                    mSwitchCircle.isChecked = false
                    mPriceSecret = "0"
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

    }

    /**
     * Shared by the switch, the watcher and the result: "1" means secret and "0" means public. It
     * stays "0" when no EDIT_LIMIT extra arrives.
     */
    private var mPriceSecret: String = "0"

    override fun initEventAndData() {
        // EDIT_KEY is read only inside this block, so without an EDIT_LIMIT extra the field starts
        // empty even if a price was passed.
        if (!intent.getStringExtra(Constants.EDIT_LIMIT).isNullOrEmpty()) {
            mPriceSecret = intent.getStringExtra(Constants.EDIT_LIMIT)
            // Setting isChecked may fire the switch listener. The price is filled only afterwards,
            // and only when it is public.
            mSwitchCircle.isChecked = mPriceSecret == "1"
            if (!mSwitchCircle.isChecked) {
                if (!intent.getStringExtra(Constants.EDIT_KEY).isNullOrEmpty()) {
                    mEditContentEv.setText(intent.getStringExtra(Constants.EDIT_KEY))
                }
            }
        }
        mFinishView.onClick {
            KeyBoardUtils.closeKeyboard(this@ProjectPriceEditActivity, mEditContentEv)
            val intent = Intent()
            // The text is returned as is; when the price is secret, the switch has already left it
            // empty.
            intent.putExtra(Constants.EDIT_KEY, mEditContentEv.text.toString())
            intent.putExtra(Constants.EDIT_LIMIT, mPriceSecret)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_project_price_edit
}
