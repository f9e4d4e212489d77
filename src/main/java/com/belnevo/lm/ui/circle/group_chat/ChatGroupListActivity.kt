/*
 * Screen for the group chat list. Its toolbar back icon runs the standard back handling, and its
 * search field gets an after-text-changed listener once the base activity calls initEventAndData.
 */
package com.belnevo.lm.ui.circle.group_chat

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.qmuiteam.qmui.kotlin.onClick
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.afterTextChanged

class ChatGroupListActivity : BaseAbstractMVPCompatActivity<CommonPresenter>(), CommonContract.View {
    override fun initToolbar() {
        findViewById<AppCompatImageView>(R.id.mBackIcon).onClick {
            onBackPressedSupport()
        }
    }


    override fun initEventAndData() {
        findViewById<AppCompatEditText>(R.id.mSearchView).afterTextChanged { }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_chat_list

    }

}
