/*
 * Checks where SplashActivity sends the user, and what it does with a rejected login. Each test
 * sets the shared preferences the app reads ("belnevo_sp") or the backend's user record, launches
 * the splash, and compares the class name of the next started activity. The token for a known user
 * is obtained from the harness backend over HTTP, with an SMS verify call followed by a login
 * call, so the splash's own request is answered for a real session. The splash is launched again
 * within a single test after the state changes, to show that the route depends on that state.
 */
package com.belnevo.lm

import android.content.Context
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.launch
import com.belnevo.lm.AppHarness.nextStartedIntent
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.login.GuideActivity
import com.belnevo.lm.ui.login.LoginActivity
import com.belnevo.lm.ui.login.SplashActivity
import com.belnevo.lm.ui.login.SwitchStatusIDActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Where the splash sends the user (SplashActivity.jumpView and updateLoginUserInfoView), and what a
 * 401 answer does (clearLoginInfo, then the login screen).
 */
@RunWith(RobolectricTestRunner::class)
// the same sandbox as the other tests: another one would start a second backend and point lm.api.host at it
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashRoutingTest {

    /**
     * A getter, so every use fetches the preferences anew from the Robolectric application.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("belnevo_sp", Context.MODE_PRIVATE)

    @Before
    fun startBackend() {
        // Asks for the base URL before any screen launches, so the backend is up before the splash
        // calls it.
        backend.baseUrl()
    }

    /** Logs in over the backend's own API, as the app does, and returns the Authorization value. */
    private fun loginOverHttp(mobile: String): String {
        val http = OkHttpClient()
        // Sends the call synchronously and parses the whole body as JSON; the `!!` makes a missing
        // body fail the test at once.
        fun post(path: String, form: FormBody) = JSONObject(
            http.newCall(Request.Builder().url(backend.baseUrl() + path).post(form).build()).execute().body!!.string()
        )
        // This step must come first, because the login below reads the code from
        // backend.lastSmsCode, which is set only once a code has been requested for this mobile.
        post("verify/sms", FormBody.Builder().add("mobile", mobile).add("type", "1").build())
        val token = post("login", FormBody.Builder().add("mobile", mobile).add("code", backend.lastSmsCode(mobile)!!).build())
            .getJSONObject("responseData")
        // For example, a token_type "Bearer" and an access_token "abc" give "Bearer abc", the form
        // the app stores and sends.
        return token.getString("token_type") + " " + token.getString("access_token")
    }

    private fun routedTo(): String? {
        launch(SplashActivity::class.java)
        var target: String? = null
        // The also block stores the class name as a side effect; started intents without a
        // component give null and the wait goes on.
        runUntil { nextStartedIntent()?.component?.className?.also { target = it } != null }
        return target
    }

    @Test
    fun withoutTokenGoesToLoginOrToTheGuideOnceItIsDue() {
        assertEquals(LoginActivity::class.java.name, routedTo())
        // With no token stored, the is_open_app flag alone switches the route from the login
        // screen to the guide.
        prefs.edit().putBoolean("is_open_app", true).commit()
        assertEquals(GuideActivity::class.java.name, routedTo())
    }

    @Test
    fun withTokenGoesToIdentityChoiceOrMainByTheUsersIdentity() {
        // The key is spelled "authrization", as the app reads it; the seeded user 13800000003
        // already has identity "2", which leads to the main screen.
        prefs.edit().putString("authrization", loginOverHttp("13800000003")).commit()
        assertEquals(MainActivity::class.java.name, routedTo())

        // The user record is changed in place, so the next splash fetch sees identity "0" and
        // routes to the identity choice.
        backend.users().first { it.mobile == "13800000003" }.currentIdentify = "0"
        assertEquals(SwitchStatusIDActivity::class.java.name, routedTo())
    }

    @Test
    fun unauthorizedAnswerClearsTheLoginAndOpensLogin() {
        // "Bearer expired" matches no backend session, so the splash's request is answered with
        // 401.
        prefs.edit().putString("authrization", "Bearer expired").putString("rong_im_token", "x").commit()
        assertEquals(LoginActivity::class.java.name, routedTo())
        // Both keys must read as empty strings, not as missing; a removed key would return the
        // null default here.
        assertEquals("", prefs.getString("authrization", null))
        assertEquals("", prefs.getString("rong_im_token", null))
    }
}
