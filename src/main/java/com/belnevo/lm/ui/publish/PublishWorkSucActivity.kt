/*
 * Shows the confirmation after a job is published and lets the user share it. initEventAndData
 * reads the address, name, num and id strings from the launching intent once. Both the share icon
 * and the text share button pass those same captured values to ShareUtils.shareJobSuc, in the
 * order address, name, id, num.
 */
package com.belnevo.lm.ui.publish

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.ShareUtils
import org.jetbrains.anko.sdk27.coroutines.onClick

class PublishWorkSucActivity : BaseAbstractMVPCompatActivity<CommonPresenter>(), CommonContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_publish_job_suc
    }

    override fun initToolbar() {
        findViewById<AppCompatImageView>(R.id.mBackIcon).onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        // getStringExtra returns null for a missing extra, and that null is handed to ShareUtils
        // as it is.
        val mAddress = intent.getStringExtra("address")
        val mName = intent.getStringExtra("name")
        val mNum = intent.getStringExtra("num")
        val mId = intent.getStringExtra("id")

        findViewById<AppCompatImageView>(R.id.mShareIcon).setOnClickListener {
            ShareUtils.shareJobSuc(this, mAddress, mName, mId, mNum)
        }

        findViewById<TextView>(R.id.tv_one_share).setOnClickListener {
            ShareUtils.shareJobSuc(this, mAddress, mName, mId, mNum)
        }
    }
}
