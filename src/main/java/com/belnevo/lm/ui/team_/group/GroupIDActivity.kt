/*
 * Shows the group id passed in the launching intent and copies it to the system clipboard as plain
 * text when the copy button is tapped, then shows a short toast.
 */
package com.belnevo.lm.ui.team_.group

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter

import kotlinx.android.synthetic.main.activity_group_id.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class GroupIDActivity : BaseAbstractMVPCompatActivity<CommonPresenter>(), CommonContract.View {

    override fun getLayoutId(): Int { return R.layout.activity_group_id }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    /**
     * Lazy, so the intent is read on first use in initEventAndData, after the activity has its
     * intent.
     */
    val mGroupID: String by lazy { intent.getStringExtra("group_id") }

    override fun initEventAndData() {

        mGroupIDTV.text = mGroupID
        mCopyIB.onClick {
            val clip: ClipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip has no label, only the id text.
            val clipData = ClipData.newPlainText(null, mGroupID)
            clip.setPrimaryClip(clipData)
            showToast("已复制")

        }
    }

}
