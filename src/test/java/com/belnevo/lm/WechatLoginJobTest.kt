/*
 * Drives a first WeChat sign-in end to end under Robolectric. The openid is set as a system
 * property, the app is launched from the splash screen, and each screen is awaited before its
 * fields are filled. The SMS code is read back from the backend's state, and the result is checked
 * both on the main screen and on the backend's user record.
 */
package com.belnevo.lm

import android.Manifest
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.login.BindPhoneNumberActivity
import com.belnevo.lm.ui.login.LoginActivity
import com.belnevo.lm.ui.login.SplashActivity
import com.belnevo.lm.ui.login.SwitchStatusIDActivity
import kotlinx.android.synthetic.main.activity_bind_phone.*
import kotlinx.android.synthetic.main.activity_main.mFirstTab
import kotlinx.android.synthetic.main.activity_welcome.mFindIB
import kotlinx.android.synthetic.main.activity_welcome.mRecruitIB
import kotlinx.android.synthetic.main.login_activity.mWechatLoginTV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The WeChat login job: a WeChat account the backend does not know yet signs in from the
 * login screen, is bound to a registered phone with the SMS code, chooses its identity and reaches
 * the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WechatLoginJobTest {

    @Test
    fun newWechatLoginBindsPhoneAndReachesMainScreen() {
        val openid = "wx_open_lm_0021"
        val mobile = "13800000004"
        // Set before the launch; the bound user's openid is compared with it at the end.
        System.setProperty("lm.wechat.openid", openid)
        // Called only for its effect before the app starts; its return value is not used.
        backend.baseUrl()
        // Granted up front, so Robolectric reports these permissions as held while the app runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA
        )
        AppHarness.launch(SplashActivity::class.java)
        val login = waitForStart(LoginActivity::class.java)
        login.mWechatLoginTV.performClick()

        // not bound yet: the app asks for a phone to bind
        val bind = waitForStart(BindPhoneNumberActivity::class.java)
        // The login screen closes once binding opens.
        assertTrue(login.isFinishing)
        bind.mPhoneNumET.setText(mobile)
        bind.mGetCodeTV.performClick()
        // Waits for the backend to store a code for this mobile before reading it back.
        runUntil { synchronized(backend.state) { backend.state.smsCodes.containsKey(mobile) } }
        bind.mCodeET.setText(backend.lastSmsCode(mobile))
        AppHarness.screenshot(bind, "wechat-bind-phone")
        bind.mFinishBtn.performClick()

        val chooser = waitForStart(SwitchStatusIDActivity::class.java)
        // The chooser's buttons get their listeners only after it settles; the find button is
        // polled before the recruit button is clicked.
        runUntil { chooser.mFindIB.hasOnClickListeners() }
        chooser.mRecruitIB.performClick()
        val main = waitForStart(MainActivity::class.java)
        assertTrue(main.mFirstTab.isSelected)
        val user = backend.users().first { it.mobile == mobile }
        assertEquals(openid, user.openid)
        // Choosing to recruit stores identity "1" on the user.
        assertEquals("1", user.currentIdentify)
    }
}
