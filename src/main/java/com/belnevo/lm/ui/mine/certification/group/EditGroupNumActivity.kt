/*
 * Screen for editing a number, prefilled from the EDIT_KEY extra of the intent that opened it.
 * Tapping finish sets RESULT_OK with the current text under the same key and closes the screen.
 * The back icon closes it without setting a result.
 */
package com.belnevo.lm.ui.mine.certification.group

import android.app.Activity
import android.content.Intent

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractCompatActivity
import com.belnevo.lm.di.Constants
import com.belnevo.lm.util.afterTextChanged

import kotlinx.android.synthetic.main.activity_edit_group_num.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class EditGroupNumActivity : BaseAbstractCompatActivity() {


    override fun getLayoutId(): Int = R.layout.activity_edit_group_num

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        mEditContentEv.setText(intent.getStringExtra(Constants.EDIT_KEY))
        // A lone leading zero is not accepted as a number
        mEditContentEv.afterTextChanged {
            // Typing "0" into an empty field clears it again, while "10" is kept because only
            // one-character text is checked.
            if (it.length == 1) {
                if ("0" == it) {
                    mEditContentEv.setText("")
                }
            }
        }

        mFinishView.onClick {
            // The string template always puts a string in the result, so an empty field returns ""
            // under EDIT_KEY.
            val intent = Intent().putExtra(Constants.EDIT_KEY, "${mEditContentEv.text}")
            setResult(Activity.RESULT_OK, intent)
            onBackPressedSupport()
        }
    }

}
