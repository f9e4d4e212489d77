/*
 * Shows which of two identities the logged-in user currently holds and lets them switch to the
 * other. On start it asks the presenter for the user, and the answer arrives in
 * updateLoginUserInfoView, which sets the icon, the labels and the switch button's action. A
 * switch either goes straight to the presenter's updateCurrentID or, for a user with no resume
 * moving to "2", first opens CompleteInfoActivity for a result. Either path ends by closing the
 * screen and posting a SwitchIDEvent with the new identity on RxBus.
 */
package com.belnevo.lm.ui.mine

import android.content.Intent
import android.os.Bundle
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.SwitchIDEvent
import com.belnevo.lm.contact.SwitchIDContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.present.SwitchIDPresenter
import com.belnevo.lm.ui.login.CompleteInfoActivity
import com.belnevo.lm.util.StatusBarUtil
import kotlinx.android.synthetic.main.activity_switch_id.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class SwitchIDActivity : BaseAbstractMVPCompatActivity<SwitchIDPresenter>(), SwitchIDContract.View {
    /**
     * Tags the completion request so onActivityResult can tell its result apart from others.
     */
    private val REQUEST_CODE_COMPLETE = 200

    override fun loginOutSuc() {}

    override fun loginOutFail() {}

    override fun getLayoutId(): Int = R.layout.activity_switch_id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, 0, 0)
        StatusBarUtil.setRootView(this, false)
    }

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    override fun initEventAndData() {
        // The result comes back through updateLoginUserInfoView, not as a return value.
        mPresenter.getLoginUser()
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
        // "1" is the recruiter identity, "2" the job seeker identity
        when (loginUser.current_identify) {
            "1" -> {
                mCurrentIDIV.setImageResource(R.drawable.recruit_id_icon)
                mCurrentIDTV.text = getString(R.string.current_id_is_recuruit)
                mSwitchTV.text = getString(R.string.switch_to_find_job_id)
                // The listener captures this loginUser, so the resume check uses the value from
                // this callback.
                mSwitchTV.onClick {
                    // Without a resume the user has to complete the profile before switching
                    if (loginUser.resume == 0) {
                        startActivityForResult(Intent(this@SwitchIDActivity, CompleteInfoActivity::class.java).apply {
                            putExtra("status_id", "2")
                        }, REQUEST_CODE_COMPLETE)
                    } else {
                        mPresenter.updateCurrentID("2")
                    }
                }
            }
            "2" -> {
                mCurrentIDIV.setImageResource(R.drawable.find_job_id_icon)
                mCurrentIDTV.text = getString(R.string.current_id_is_find_job)
                mSwitchTV.text = getString(R.string.switch_to_recuruit_id)
                mSwitchTV.onClick {
                    mPresenter.updateCurrentID("1")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled completion leaves the screen open and the identity unchanged.
        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == REQUEST_CODE_COMPLETE) {
            // updateCurrentID is not called on this path; the event announces "2" directly.
            onBackPressedSupport()
            RxBus.get().send(SwitchIDEvent("2"))
        }
    }

    /**
     * View callback for a successful switch; id is passed unchanged into the broadcast event.
     */
    override fun setIDSuc(id: String) {
        onBackPressedSupport()
        RxBus.get().send(SwitchIDEvent(id))
    }
}
