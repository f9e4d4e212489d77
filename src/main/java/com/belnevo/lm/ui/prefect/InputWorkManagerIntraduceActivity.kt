/*
 * Shows an editor for an introduction text that is prefilled from the Constants.EDIT_KEY extra,
 * with the cursor at the end and the keyboard open. The finish button returns the text under the
 * same key with RESULT_OK. The back icon closes the screen without setting a result.
 */
package com.belnevo.lm.ui.prefect

import android.app.Activity
import android.content.Intent

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.PostPresenter
import com.belnevo.lm.util.KeyBoardUtils

import kotlinx.android.synthetic.main.activity_workmanager_intrduce.*

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 输入工长简介
 */
class InputWorkManagerIntraduceActivity : BaseAbstractMVPCompatActivity<PostPresenter>() {


    override fun initToolbar() {
        mToolbarTitleTv.text = "简介"
        val info = intent.getStringExtra(Constants.EDIT_KEY)
        if (info != null && info.isNotEmpty()) {
            mEditContentEv.setText(info)
            mEditContentEv.setSelection(info.length)
        }
        KeyBoardUtils.openKeyboard(this, mEditContentEv)
        mBackIcon.onClick {
            finish()
        }
    }

    override fun initEventAndData() {
        mFinishView.onClick {
            val intent = Intent()
            // An empty text is still returned as an empty string.
            intent.putExtra(Constants.EDIT_KEY, mEditContentEv.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_workmanager_intrduce
    }
}
