package com.belnevo.lm

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.edit
import com.belnevo.lm.AppHarness.requested
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.views
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.login.CompleteInfoActivity
import com.belnevo.lm.ui.login.LoginActivity
import com.belnevo.lm.ui.login.SplashActivity
import com.belnevo.lm.ui.login.SwitchStatusIDActivity
import com.belnevo.lm.ui.map.PickAddressLocationActivity
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The complete-the-profile job: a new phone number logs in, chooses "find work" on the
 * identity screen, fills the profile form (name, birthday, work types, salary, place, work status,
 * years, proficiency), submits it and reaches the main screen; the backend keeps the profile and
 * the worker's resume, and the mine tab shows the name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompleteProfileJobTest {

    @Test
    fun newWorkerCompletesTheProfileAndReachesTheMainScreen() {
        val mobile = "13920000001"
        val chooser = loginAsNewUser(mobile)
        assertTrue(texts(chooser).containsAll(listOf("我要找活", "我要招工")))
        AppHarness.screenshot(chooser, "identity-choice")
        // the choice screen and then the form load the user (each stores its real-name flag on the
        // device); a field is touched once the form's load has landed, which fills the fields again
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("belnevo_sp", 0)
        runUntil { prefs.contains("personal_auth") }
        prefs.edit().remove("personal_auth").commit()
        chooser.findViewById<View>(R.id.mFindIB).performClick()
        val formRequest = requested(chooser)
        val form = waitForStart(CompleteInfoActivity::class.java)
        runUntil { prefs.contains("personal_auth") }
        val submit = form.findViewById<View>(R.id.mSubmitView)
        assertFalse(submit.isEnabled)

        edit(form, R.id.mRealNameTV, "周建华")
        pick(form, R.id.mBirthdayTV, 30, 4)
        assertEquals("1990.5", textOf(form, R.id.mBirthdayTV))

        // work types: the chooser lists the backend's work types, several may be chosen
        AppHarness.chooseKinds(form, R.id.mWorkTypeTV, ChooseWorkTypeActivity::class.java, "木工", "电工")
        assertEquals("木工、电工", textOf(form, R.id.mWorkTypeTV))

        // salary: the range picker's first choice confirmed
        form.findViewById<View>(R.id.mHopeAmountTV).performClick()
        runUntil { AppHarness.findView(form.window.decorView) { it.id == R.id.confirmTV } != null }
        AppHarness.findView(form.window.decorView) { it.id == R.id.confirmTV }!!.performClick()
        AppHarness.settle()
        assertEquals("面议", textOf(form, R.id.mHopeAmountTV))

        // place: a province, then its city
        form.findViewById<View>(R.id.mHopeAddressTV).performClick()
        val placeRequest = requested(form)
        val place = waitForStart(PickAddressLocationActivity::class.java)
        clickText(place, "广东省")
        clickText(place, "深圳市")
        shadowOf(form).receiveResult(placeRequest, shadowOf(place).resultCode, shadowOf(place).resultIntent)
        AppHarness.settle()
        assertEquals("深圳市", textOf(form, R.id.mHopeAddressTV))

        pick(form, R.id.mWorkStatusTV, 0)
        pick(form, R.id.mWorkTimeTV, 3)
        pick(form, R.id.mUselyTV, 2)
        assertEquals("3年", textOf(form, R.id.mWorkTimeTV))
        assertTrue(submit.isEnabled)
        AppHarness.screenshot(form, "complete-info")

        submit.performClick()
        runUntil { form.isFinishing }
        shadowOf(chooser).receiveResult(formRequest, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        val main = waitForStart(MainActivity::class.java)

        val user = backend.users().first { it.mobile == mobile }
        val resume = synchronized(backend.state) { backend.state.resumes.first { it.userId == user.id } }
        assertEquals("2", user.currentIdentify)
        assertEquals("周建华", user.nickName)
        assertEquals("1990.5", user.birthday)
        assertEquals(listOf(1, 4), resume.workTypes)
        assertEquals(440300, resume.expectCity)
        assertEquals(3, resume.workYears)
        assertEquals(3, resume.proficiency)

        // the first page lists recruitments, as it does for a worker; the mine tab has the name
        val titles = synchronized(backend.state) { backend.state.recruits.map { it.title } }
        runUntil { texts(main).any { it in titles } }
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { texts(main).contains("周建华") }
    }

    /** Splash, login with the phone and the SMS code the backend "sent", up to the identity choice. */
    private fun loginAsNewUser(mobile: String): SwitchStatusIDActivity {
        backend.baseUrl()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        AppHarness.launch(SplashActivity::class.java)
        val login = waitForStart(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.mPhoneNumET).setText(mobile)
        login.findViewById<View>(R.id.mGetCodeTV).performClick()
        runUntil { synchronized(backend.state) { backend.state.smsCodes.containsKey(mobile) } }
        login.findViewById<EditText>(R.id.mCodeET).setText(backend.lastSmsCode(mobile))
        login.findViewById<View>(R.id.mAgreeServiceIB).performClick()
        login.findViewById<View>(R.id.mLoginBtn).performClick()
        val chooser = waitForStart(SwitchStatusIDActivity::class.java)
        runUntil { chooser.findViewById<View>(R.id.mFindIB).hasOnClickListeners() }
        return chooser
    }

    private fun textOf(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Taps a field that opens a wheel picker over the screen, turns its wheels and confirms. */
    private fun pick(form: Activity, fieldId: Int, vararg rows: Int) {
        form.findViewById<View>(fieldId).performClick()
        runUntil { views(form).any { it is NumberPicker } }
        views(form).filterIsInstance<NumberPicker>().zip(rows.toList()).forEach { (wheel, row) -> wheel.value = row }
        clickText(form, "确定")
        runUntil { views(form).none { it is NumberPicker } }
    }
}
