/*
 * Lets the user pick between their real name and a salutation made from the name's first character
 * plus a gender title, then hands the pick back to the calling screen. On start it asks the
 * presenter for the logged-in user, and the view callback fills both options, preselects one and
 * wires their clicks. Saving returns the current choice under Constants.EDIT_KEY with RESULT_OK
 * and closes.
 */
package com.belnevo.lm.ui.setting.view

import android.app.Activity
import android.content.Intent

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.PersionInfoContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.PersionInfoPresenter

import kotlinx.android.synthetic.main.activity_name_select.*

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 实名/称呼选择页面
 */

class RealNameSelectActivity : BaseAbstractMVPCompatActivity<PersionInfoPresenter>(), PersionInfoContract.View {

    /**
     * 暂存昵称
     */
    private var mNickName: String = ""

    override fun initToolbar() {
        toolbar.setNavigationOnClickListener { onBackPressedSupport() }
    }

    override fun initEventAndData() {
        mPresenter.getLoginUser()
        // If pressed before updateLoginUserInfoView runs, the field still holds its initial value.
        mSaveBtn.onClick {
            val intent = Intent()
            intent.putExtra(Constants.EDIT_KEY, mNickName)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
        // Seeding from the stored nick name lets saving without tapping return it unchanged.
        mNickName = loginUser.nick_name
        mNameTV.text = loginUser.name
        mRealNameTV.text = loginUser.name
        // Sex 1 gives 先生, 2 gives 女士, and any other value falls back to 先生.
        when (loginUser.sex) {
            1 -> {
                mNickNameTV.text = loginUser.name[0].toString() + "先生"
            }
            2 -> {
                mNickNameTV.text = loginUser.name[0].toString() + "女士"
            }
            else -> {
                mNickNameTV.text = loginUser.name[0].toString() + "先生"
            }
        }
        // The real name is preselected only when the stored nick name equals it exactly; every
        // other case selects the salutation.
        if (loginUser.nick_name == loginUser.name) {
            mRealNameTV.isSelected = true
        } else {
            mNickNameTV.isSelected = true
        }
        // The two handlers keep the selection exclusive and copy the tapped option's displayed
        // text into mNickName.
        mRealNameTV.onClick {
            mRealNameTV.isSelected = true
            mNickNameTV.isSelected = false
            mNickName = mRealNameTV.text.toString()
        }
        mNickNameTV.onClick {
            mRealNameTV.isSelected = false
            mNickNameTV.isSelected = true
            mNickName = mNickNameTV.text.toString()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_name_select

    override fun updateSuc() {
    }

    override fun updateFail() {
    }

    override fun updatePicFail() {
    }

    override fun updateOnePicSuc(localMediaList: LocalMedia, key: String) {
    }
}
