/*
 * Robolectric tests that drive the account screens with clicks and views, then check the effect on
 * the test backend, both over its HTTP API and in its state, which is read under
 * synchronized(backend.state). Each test that logs in uses its own mobile through openSettings.
 * The tests wait on screens with waitForStart and runUntil, and save screenshots as PNG files
 * under target/screens. Any exception thrown on the current thread and not caught is collected,
 * and it fails the test in the @After check.
 */
package com.belnevo.lm

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.appcompat.app.AlertDialog
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.requested
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.views
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.login.LoginActivity
import com.belnevo.lm.ui.login.SplashActivity
import com.belnevo.lm.ui.login.WebDetailActivity
import com.belnevo.lm.ui.setting.CancelAccountActivity
import com.belnevo.lm.ui.setting.view.AboutOutActivity
import com.belnevo.lm.ui.setting.view.ChangePhoneActivity
import com.belnevo.lm.ui.setting.view.LinkActivity
import com.belnevo.lm.ui.setting.view.PersonInfoActivity
import com.belnevo.lm.ui.setting.view.SettingActivity
import io.rong.stub.ImServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The account jobs, each from the mine tab's settings entry of a user logged in through the app:
 * personal info, the bound phone, the WeChat link, log out,
 * cancelling the account, about / cache / agreement; and the agreement pages
 * from the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobTest {
    /** What the main thread threw with no one to catch it (on a phone the app would close). */
    private val uncaught = ArrayList<Throwable>()

    /**
     * This handler is set on the current thread before each test, so an exception thrown there and
     * not caught is recorded rather than ending the run.
     */
    @Before
    fun catchUncaught() = Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught.add(e) }

    @After
    fun nothingUncaught() {
        // The handler is removed before the assert, so a failing check does not leave it in place
        // for later tests. A non-empty list fails with its throwables printed in the message.
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    @Test
    fun editsNameGenderAndBirthdayAndTheMinePageShowsThem() {
        val mobile = "13920000002"
        val (main, setting) = openSettings(mobile)
        // This is the backend's record for the logged-in mobile, and its id is the key for every
        // later backend check.
        val user = backend.users().first { it.mobile == mobile }
        setting.findViewById<View>(R.id.mUserInfoView).performClick()
        val info = waitForStart(PersonInfoActivity::class.java)
        // The info screen has loaded once the user's id appears among its texts.
        runUntil { texts(info).contains(user.id.toString()) }

        // name: the text editor (no real name yet)
        info.findViewById<View>(R.id.mRealNameTV).performClick()
        // This is the request the info screen made for the editor. It is kept so the editor's
        // result can be handed back to the info screen later.
        val request = requested(info)
        val editor = waitForStart(EditContentActivity::class.java)
        editor.findViewById<EditText>(R.id.mEditContentEv).setText("吴国强")
        editor.findViewById<View>(R.id.mFinishView).performClick()
        runUntil { editor.isFinishing }
        // The editor's result code and intent are passed back by hand. The backend's nickName is
        // only expected to change after this.
        shadowOf(info).receiveResult(request, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        runUntil { backend.user(user.id)!!.nickName == "吴国强" }

        // gender: the bottom dialog's second row
        info.findViewById<View>(R.id.mGenderTV).performClick()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog fills its rows after it shows, so the test waits for the 女 row before
        // clicking it.
        runUntil { findView(dialog.window!!.decorView) { it is TextView && it.text == "女" } != null }
        findView(dialog.window!!.decorView) { it is TextView && it.text == "女" }!!.performClick()
        screenshot(dialog.window!!, "gender-dialog")
        // Picking a row sends nothing on its own. The choice reaches the backend after
        // tv_gender_ok, as sex 2.
        dialog.findViewById<View>(R.id.tv_gender_ok).performClick()
        runUntil { backend.user(user.id)!!.sex == 2 }
        assertEquals("女", info.findViewById<TextView>(R.id.mGenderTV).text.toString())

        // birthday: the year and month wheels, confirmed
        info.findViewById<View>(R.id.mBirthdayTV).performClick()
        runUntil { views(info).any { it is NumberPicker } }
        // Sets the first two wheels found, in view order, to rows 35 and 9. The assertion below
        // ties these rows to the birthday 1985.10.
        views(info).filterIsInstance<NumberPicker>().zip(listOf(35, 9)).forEach { (wheel, row) -> wheel.value = row }
        findView(info.window.decorView) { it.id == R.id.mSureTv }!!.performClick()
        runUntil { backend.user(user.id)!!.birthday == "1985.10" }
        AppHarness.screenshot(info, "person-info")

        // the mine tab, shown again, has the new name
        info.finish()
        setting.finish()
        main.findViewById<View>(R.id.mFirstTab).performClick()
        // Leaving the mine tab and coming back makes it show again, and it should then display the
        // saved name.
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { texts(main).contains("吴国强") }
    }

    @Test
    fun changesTheBoundPhoneWithTheNewNumbersCode() {
        val old = "13920000003"
        val new = "13920000013"
        val (_, setting) = openSettings(old)
        val user = backend.users().first { it.mobile == old }
        setting.findViewById<View>(R.id.tv_phone).performClick()
        val change = waitForStart(ChangePhoneActivity::class.java)
        // The change button appears only after the screen has loaded, and the number field is
        // shown only after that button is clicked.
        runUntil { findView(change.window.decorView) { it.id == R.id.tv_change_phone } != null }
        AppHarness.screenshot(change, "change-phone")
        findView(change.window.decorView) { it.id == R.id.tv_change_phone }!!.performClick()
        runUntil { findView(change.window.decorView) { it.id == R.id.et_phone && it.isShown } != null }

        val phone = findView(change.window.decorView) { it.id == R.id.et_phone } as EditText
        phone.setText(new)
        findView(change.window.decorView) { it.id == R.id.tv_getcode }!!.performClick()
        // A code exists only after the backend has sent one to the new number. Reading smsCodes
        // under the state lock keeps the read in step with the server side.
        runUntil { synchronized(backend.state) { backend.state.smsCodes.containsKey(new) } }
        (findView(change.window.decorView) { it.id == R.id.et_code } as EditText).setText(backend.lastSmsCode(new))
        AppHarness.screenshot(change, "new-phone")
        findView(change.window.decorView) { it.id == R.id.tv_ok_change }!!.performClick()
        // The toast is the screen's only signal that the change went through.
        runUntil { ShadowToast.getTextOfLatestToast() == "手机号更换成功" }

        assertEquals(new, backend.user(user.id)!!.mobile)
        // the next login: the new number reaches this user, the old one no longer does
        assertEquals(user.id, loginOverHttp(new).getInt("user_id"))
        // No user keeps the old number after the change.
        assertNull(backend.users().firstOrNull { it.mobile == old })
    }

    @Test
    fun linksAndUnlinksWechat() {
        val mobile = "13920000004"
        val openid = "wx_open_acct_0004"
        // The kept sign-in is cleared, so the openid set next is the one the link is expected to
        // store.
        forgetWechatSignIn()
        System.setProperty("lm.wechat.openid", openid)
        val (_, setting) = openSettings(mobile)
        val user = backend.users().first { it.mobile == mobile }
        // A fresh account starts out unlinked.
        assertTrue(texts(setting).contains("未关联"))

        setting.findViewById<View>(R.id.tv_associated_account_state).performClick()
        val link = waitForStart(LinkActivity::class.java)
        runUntil { texts(link).contains("去关联") }
        AppHarness.screenshot(link, "link-wechat")
        clickText(link, "去关联")
        runUntil { link.isFinishing }
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast())
        assertEquals(openid, backend.user(user.id)!!.openid)
        // a WeChat login now finds the user
        assertEquals(user.id, wechatLogin(openid).getInt("user_id"))

        setting.findViewById<View>(R.id.tv_associated_account_state).performClick()
        val unlink = waitForStart(LinkActivity::class.java)
        runUntil { texts(unlink).contains("取消关联") }
        clickText(unlink, "取消关联")
        // Unlinking asks for confirmation first, and tv_submit confirms it.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        screenshot(dialog.window!!, "unlink-wechat-dialog")
        dialog.findViewById<View>(R.id.tv_submit).performClick()
        runUntil { unlink.isFinishing }
        assertEquals("", backend.user(user.id)!!.openid)
        // Once the link is gone, a WeChat login reports bind_stauts 0 instead of a user.
        assertEquals(0, wechatLogin(openid).getInt("bind_stauts"))
    }

    @Test
    fun logsOutAndTheOldSessionIsRefused() {
        val mobile = "13920000005"
        val (main, setting) = openSettings(mobile)
        val user = backend.users().first { it.mobile == mobile }
        // These are all session tokens the backend issued to this user. They are taken before
        // logout so each one can be tried afterwards.
        val tokens = synchronized(backend.state) { backend.state.sessions.filterValues { it == user.id }.keys.toList() }
        // The login also brought the user online on the IM server.
        assertTrue(ImServer.getInstance().isOnline(user.id.toString()))

        clickText(setting, "退出登录")
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(findView(confirm.window!!.decorView) { it is TextView && it.text == "确定退出登录？" } != null)
        // In this dialog, the negative button is the one that carries out the logout.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitForStart(LoginActivity::class.java)
        assertTrue(setting.isFinishing)
        // the main screen closes behind the login screen: it loads nothing for the ended session
        assertTrue(main.isFinishing)
        // Waits so work started by the logout can finish before the preferences and the IM state
        // are checked.
        AppHarness.settle(500)

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("belnevo_sp", 0)
        // No saved preference value may still contain any of the tokens.
        assertFalse(prefs.all.values.any { v -> tokens.any { v.toString().contains(it) } })
        assertFalse(ImServer.getInstance().isOnline(user.id.toString()))
        // The backend itself must have revoked every token, so each one now gets 401 from the user
        // endpoint.
        for (token in tokens) assertEquals(401, httpGet("user", "Bearer $token").code)
    }

    @Test
    fun cancelsTheAccountWithTheSmsCode() {
        val mobile = "13920000006"
        val (main, setting) = openSettings(mobile)
        val user = backend.users().first { it.mobile == mobile }
        setting.findViewById<View>(R.id.mClearAccountView).performClick()
        val cancel = waitForStart(CancelAccountActivity::class.java)
        // The reason picked here is checked at the end as reasonType 2.
        clickText(cancel, "改行不用了")
        AppHarness.settle()
        AppHarness.screenshot(cancel, "cancel-account")
        cancel.findViewById<View>(R.id.mCommitTv).performClick()

        // The dialog fragment's view exists only after the commit click has been handled.
        runUntil { cancel.supportFragmentManager.findFragmentByTag("CancelAccountDialog")?.view != null }
        val dialog = cancel.supportFragmentManager.findFragmentByTag("CancelAccountDialog")!!.requireView()
        // the code goes to the bound phone once the dialog has the user
        runUntil(20_000) {
            dialog.findViewById<View>(R.id.mGetCodeTV).performClick()
            AppHarness.settle(1000)
            synchronized(backend.state) { backend.state.smsCodes.containsKey(mobile) }
        }
        AppHarness.settle()
        dialog.findViewById<EditText>(R.id.mCodeET).setText(backend.lastSmsCode(mobile))
        screenshot((cancel.supportFragmentManager.findFragmentByTag("CancelAccountDialog") as DialogFragment).dialog!!.window!!, "cancel-account-code")
        dialog.findViewById<View>(R.id.mDoneTV).performClick()
        waitForStart(LoginActivity::class.java)
        assertEquals("已注销", ShadowToast.getTextOfLatestToast())
        assertTrue(main.isFinishing)
        AppHarness.settle(500)

        // single() fails unless exactly one cancellation record exists for this user.
        val record = synchronized(backend.state) { backend.state.account.cancelled.single { it.userId == user.id } }
        assertEquals(2, record.reasonType)
        // Cancelling empties the account's mobile, so a later login with the same number leads to
        // another user id.
        assertEquals("", backend.user(user.id)!!.mobile)
        // the phone no longer reaches the cancelled account
        assertNotEquals(user.id, loginOverHttp(mobile).getInt("user_id"))
    }

    @Test
    fun settingsShowTheVersionClearTheCacheAndOpenTheAgreement() {
        // With this property set, the agreement url checked below should start with the backend's
        // base url.
        System.setProperty("lm.web.host", backend.baseUrl())
        val (_, setting) = openSettings("13920000007")
        AppHarness.screenshot(setting, "settings")

        setting.findViewById<View>(R.id.tv_about_version).performClick()
        val about = waitForStart(AboutOutActivity::class.java)
        // the backend's version is the installed one: the version is shown, no update offered
        assertEquals(backend.state.appVersion, backend.state.currentVersion.version)
        runUntil { about.findViewById<TextView>(R.id.tv_version).text.toString() == "1.0" }
        AppHarness.screenshot(about, "about")

        // A 4096-byte file in the cache's pictures folder, which the clean-cache click must
        // delete.
        val cached = File(setting.cacheDir, "pictures/old.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        setting.findViewById<View>(R.id.tv_clean_cache).performClick()
        assertFalse(cached.exists())
        // After cleaning, the row shows the new cache size, and its text begins with 缓存共.
        assertTrue(setting.findViewById<TextView>(R.id.tv_clean_cache).text.startsWith("缓存共"))

        clickText(setting, "用户协议")
        val web = waitForStart(WebDetailActivity::class.java)
        assertAgreementShown(web, "service.html", "用户协议")
    }

    @Test
    fun loginScreenOpensTheServiceAgreementAndThePrivacyPolicy() {
        System.setProperty("lm.web.host", backend.baseUrl())
        backend.baseUrl()
        AppHarness.launch(SplashActivity::class.java)
        val login = waitForStart(LoginActivity::class.java)
        // The link text holds both agreements as clickable spans, and tapSpan clicks the one under
        // each label.
        tapSpan(login.findViewById<TextView>(R.id.mLoginLinkTV), "「用户协议」")
        assertAgreementShown(waitForStart(WebDetailActivity::class.java), "service.html", "用户协议")
        tapSpan(login.findViewById<TextView>(R.id.mLoginLinkTV), "「隐私政策」")
        val privacy = waitForStart(WebDetailActivity::class.java)
        assertAgreementShown(privacy, "privacy.html", "隐私政策")
        AppHarness.screenshot(privacy, "web-privacy")
    }

    // ---- helpers ----

    /** Draws a dialog's window into target/screens/<name>.png, as AppHarness.screenshot does an activity's. */
    private fun screenshot(window: Window, name: String) {
        // Lets pending layout and drawing finish so the decor view has its final size.
        AppHarness.settle()
        val root = window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // The path is relative to the working directory, and the folder is created if it is
        // missing.
        File("target/screens/$name.png").apply { parentFile!!.mkdirs() }.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Logs in through the app, opens the mine tab and its settings entry. */
    private fun openSettings(mobile: String): Pair<MainActivity, SettingActivity> {
        // Each call logs in the given mobile through the login screen and returns the main screen.
        val main = AppHarness.loginThroughTheApp(mobile, identity = "1")
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { texts(main).contains("设置") }
        clickText(main, "设置")
        val setting = waitForStart(SettingActivity::class.java)
        // Settings shows the mobile masked with its first and last three digits, so 13920000007
        // appears as 139****007.
        runUntil { texts(setting).contains(mobile.take(3) + "****" + mobile.takeLast(3)) }
        return main to setting
    }

    /** A tap on the part of the text that carries this span. */
    private fun tapSpan(view: TextView, part: String) {
        val text = view.text as Spanned
        val start = text.toString().indexOf(part)
        // single() fails unless exactly one clickable span covers the label. onClick is called
        // directly rather than through a touch event.
        text.getSpans(start, start + part.length, ClickableSpan::class.java).single().onClick(view)
    }

    /** The web screen loads the agreement page that this machine's backend serves. */
    private fun assertAgreementShown(web: Activity, page: String, title: String) {
        val view = findView(web.window.decorView) { it is WebView } as WebView
        // The page may load after the activity has started, so the test waits for a url.
        runUntil { shadowOf(view).lastLoadedUrl != null }
        val url = shadowOf(view).lastLoadedUrl
        assertEquals(backend.baseUrl() + "agrt/" + page, url)
        // The same url is fetched over HTTP, and its body must carry the expected title.
        val body = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        assertTrue(body.contains("<title>$title</title>"))
    }

    /** A device with no WeChat sign-in kept from before (the sign-in stand-in keeps one per run). */
    private fun forgetWechatSignIn() {
        // Calls the private signIn(String, String) with two nulls through reflection.
        // getDeclaredMethod throws if that method does not exist.
        val db = ShareSDK.getPlatform(Wechat.NAME).db
        db.javaClass.getDeclaredMethod("signIn", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(db, null, null)
    }

    /**
     * Returns the raw response so callers can check its status code.
     */
    private fun httpGet(path: String, authorization: String) =
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + path).header("Authorization", authorization).build()).execute()

    /** The answer's responseData. */
    private fun post(path: String, form: FormBody): JSONObject? = JSONObject(
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + path).post(form).build()).execute().body!!.string()
    ).optJSONObject("responseData")

    /** A phone login over the backend's own API, as the login screen makes it; the token payload. */
    private fun loginOverHttp(mobile: String): JSONObject {
        // Asks the backend for a login code with type 1, so lastSmsCode has one for this number.
        post("verify/sms", FormBody.Builder().add("mobile", mobile).add("type", "1").build())
        // The login answer's responseData, with user_id among its fields, is what the tests
        // compare.
        return post("login", FormBody.Builder().add("mobile", mobile).add("code", backend.lastSmsCode(mobile)!!).build())!!
    }

    /** A WeChat login over the backend's own API, as the login screen makes it. */
    private fun wechatLogin(openid: String): JSONObject =
        post("login/wechat", FormBody.Builder().add("openid", openid).add("access_token", "t").build())!!
}
