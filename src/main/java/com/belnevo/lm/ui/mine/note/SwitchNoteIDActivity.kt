/*
 * Screen with two image buttons, each opening NoteJobRootActivity with a "switch_note_id" extra
 * and then finishing itself. The worker button sends "2" and the leader button sends "1". The
 * toolbar's navigation icon goes back through onBackPressedSupport.
 */
package com.belnevo.lm.ui.mine.note

import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter

import org.jetbrains.anko.startActivity

class SwitchNoteIDActivity : BaseAbstractMVPCompatActivity<CommonPresenter>(), CommonContract.View {


    override fun getLayoutId(): Int {
        return R.layout.activity_switch_note_id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initToolbar() {
        findViewById<Toolbar>(R.id._toolbar).setNavigationOnClickListener {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        val mSwitchWorkerIV = findViewById<AppCompatImageView>(R.id.mSwitchWorkerIV)
        mSwitchWorkerIV.setOnClickListener {
            // Clickability is dropped before launching so a quick second tap cannot start another
            // NoteJobRootActivity. It is restored after 300 ms through postDelayed, even though
            // this screen is already finishing.
            mSwitchWorkerIV.isClickable = false
            startActivity<NoteJobRootActivity>("switch_note_id" to "2")
            finish()
            mSwitchWorkerIV.postDelayed(Runnable { mSwitchWorkerIV.isClickable = true }, 300)
        }
        val mSwitchLeaderIV = findViewById<AppCompatImageView>(R.id.mSwitchLeaderIV)
        mSwitchLeaderIV.setOnClickListener {
            // This is the same double-tap guard as the worker button; only the extra's value
            // differs.
            mSwitchLeaderIV.isClickable = false
            startActivity<NoteJobRootActivity>("switch_note_id" to "1")
            finish()
            mSwitchLeaderIV.postDelayed(Runnable { mSwitchLeaderIV.isClickable = true }, 300)
        }
    }
}
