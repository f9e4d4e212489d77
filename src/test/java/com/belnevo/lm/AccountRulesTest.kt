package com.belnevo.lm

import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.requested
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.setting.CancelAccountActivity
import com.belnevo.lm.ui.setting.view.ChangePhoneActivity
import com.belnevo.lm.ui.setting.view.LinkActivity
import com.belnevo.lm.ui.setting.view.PersonInfoActivity
import com.belnevo.lm.ui.setting.view.RealNameSelectActivity
import com.belnevo.lm.ui.setting.view.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The rules the account jobs rest on: what the backend refuses (a number another user has, a
 * wrong SMS code, a WeChat account linked to someone else) shows its message and changes nothing;
 * what the app checks itself (no reason to cancel) shows the app's message; a user with a real
 * name picks the name shown from it instead of typing one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountRulesTest {

    @Test
    fun refusedChangesShowTheirMessageAndChangeNothing() {
        val mobile = "13920000008"
        val setting = openSettings(mobile)
        val user = backend.users().first { it.mobile == mobile }

        // a number another user has, then a wrong code for a free one
        setting.findViewById<View>(R.id.tv_phone).performClick()
        val change = waitForStart(ChangePhoneActivity::class.java)
        runUntil { findView(change.window.decorView) { it.id == R.id.tv_change_phone } != null }
        findView(change.window.decorView) { it.id == R.id.tv_change_phone }!!.performClick()
        runUntil { findView(change.window.decorView) { it.id == R.id.et_phone && it.isShown } != null }
        // Searches from the decor view on every call, because et_phone and the other form views
        // only show after tv_change_phone is tapped.
        fun view(id: Int) = findView(change.window.decorView) { it.id == id }!!
        (view(R.id.et_phone) as EditText).setText("13800000001")
        view(R.id.tv_getcode).performClick()
        // Waiting until the backend holds a code for this number makes the code typed next a valid
        // one. The toast that follows then comes from the number being taken, not from the code.
        runUntil { synchronized(backend.state) { backend.state.smsCodes.containsKey("13800000001") } }
        (view(R.id.et_code) as EditText).setText(backend.lastSmsCode("13800000001"))
        view(R.id.tv_ok_change).performClick()
        runUntil { ShadowToast.showedToast("该手机号已被使用") }
        (view(R.id.et_phone) as EditText).setText("13920000018")
        (view(R.id.et_code) as EditText).setText("0000")
        view(R.id.tv_ok_change).performClick()
        runUntil { ShadowToast.showedToast("验证码错误") }
        // Neither refusal may have moved the user's mobile.
        assertEquals(mobile, backend.user(user.id)!!.mobile)
        change.finish()

        // cancelling: the app asks for a reason, the backend refuses a wrong code
        setting.findViewById<View>(R.id.mClearAccountView).performClick()
        val cancel = waitForStart(CancelAccountActivity::class.java)
        cancel.findViewById<View>(R.id.mCommitTv).performClick()
        // Compares the latest toast rather than any toast shown. The same wrong-code text was
        // already shown at the phone change, so showedToast would pass at once at the later check.
        runUntil { ShadowToast.getTextOfLatestToast() == "请选择注销原因" }
        clickText(cancel, "其他")
        cancel.findViewById<View>(R.id.mCommitTv).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "请输入注销原因" }
        cancel.findViewById<EditText>(R.id.mDesEt).setText("换了新手机号")
        cancel.findViewById<View>(R.id.mCommitTv).performClick()
        // The dialog fragment's view exists only after its transaction has run on the looper, so
        // requireView waits for it.
        runUntil { cancel.supportFragmentManager.findFragmentByTag("CancelAccountDialog")?.view != null }
        val dialog = cancel.supportFragmentManager.findFragmentByTag("CancelAccountDialog")!!.requireView()
        dialog.findViewById<EditText>(R.id.mCodeET).setText("0000")
        dialog.findViewById<View>(R.id.mDoneTV).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals(mobile, backend.user(user.id)!!.mobile)
        // A refused code must leave no cancellation entry for this user.
        assertTrue(synchronized(backend.state) { backend.state.account.cancelled.none { it.userId == user.id } })
        cancel.finish()

        // a WeChat account linked to another user
        val other = backend.users().first { it.mobile == "13920000009" }
        // Set under the lock so the backend sees user 13920000009 as already holding this openid.
        synchronized(backend.state) { other.openid = "wx_open_acct_0009" }
        val db = ShareSDK.getPlatform(Wechat.NAME).db
        // The method is looked up as a declared member and made accessible before it is invoked,
        // with both arguments null.
        db.javaClass.getDeclaredMethod("signIn", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(db, null, null)
        System.setProperty("lm.wechat.openid", other.openid)
        setting.findViewById<View>(R.id.tv_associated_account_state).performClick()
        val link = waitForStart(LinkActivity::class.java)
        runUntil { texts(link).contains("去关联") }
        clickText(link, "去关联")
        runUntil { ShadowToast.showedToast("该微信已关联其他账号") }
        // The current user still has an empty openid, so the refused link stored nothing.
        assertEquals("", backend.user(user.id)!!.openid)
    }

    @Test
    fun aUserWithARealNamePicksTheNameShownFromIt() {
        val mobile = "13920000009"
        val user = backend.users().first { it.mobile == mobile }
        // Set before login so the app loads a user with personalAuth 1 and a real name.
        synchronized(backend.state) { user.personalAuth = 1; user.realName = "郑志刚"; user.sex = 1 }
        val setting = openSettings(mobile)
        setting.findViewById<View>(R.id.mUserInfoView).performClick()
        val info = waitForStart(PersonInfoActivity::class.java)
        // The user id appearing means the profile has loaded, and only then are the enabled flags
        // meaningful.
        runUntil { texts(info).contains(user.id.toString()) }
        // a real name fixes gender and birthday
        assertFalse(info.findViewById<View>(R.id.mGenderTV).isEnabled)
        assertFalse(info.findViewById<View>(R.id.mBirthdayTV).isEnabled)

        info.findViewById<View>(R.id.mRealNameTV).performClick()
        // Taken right after the tap, so the request matched is the one the real-name row started.
        val request = requested(info)
        val select = waitForStart(RealNameSelectActivity::class.java)
        runUntil { texts(select).containsAll(listOf("郑志刚", "郑先生")) }
        AppHarness.screenshot(select, "real-name-select")
        clickText(select, "郑先生")
        select.findViewById<View>(R.id.mSaveBtn).performClick()
        runUntil { select.isFinishing }
        // The select screen was built on its own by waitForStart, so its result is handed back to
        // the info screen by hand.
        shadowOf(info).receiveResult(request, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        runUntil { backend.user(user.id)!!.nickName == "郑先生" }
        assertEquals("郑先生", info.findViewById<TextView>(R.id.mRealNameTV).text.toString())
    }

    /** Logs in through the app, opens the mine tab and its settings entry. */
    private fun openSettings(mobile: String): SettingActivity {
        // For identity "1" the login taps the recruit button on the identity chooser.
        val main = AppHarness.loginThroughTheApp(mobile, identity = "1")
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { texts(main).contains("设置") }
        clickText(main, "设置")
        val setting = waitForStart(SettingActivity::class.java)
        // The masked mobile keeps the first and last three digits. For example, 13920000008 is
        // shown as 139****008, and its appearance means settings has the user.
        runUntil { texts(setting).contains(mobile.take(3) + "****" + mobile.takeLast(3)) }
        return setting
    }
}
