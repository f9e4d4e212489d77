package com.belnevo.lm

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.login.LoginActivity
import com.belnevo.lm.ui.login.SplashActivity
import com.belnevo.lm.ui.login.SwitchStatusIDActivity
import com.belnevo.lm.ui.map.LocationMapActivity
import com.belnevo.lm.ui.publish.PublishJobDetailsActivity
import com.belnevo.lm.ui.publish.PublishJobSelectTypeActivity
import kotlinx.android.synthetic.main.activity_welcome.*
import kotlinx.android.synthetic.main.login_activity.*
import lumen.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * The host's part for tests and the start: one backend stand-in on this machine for the whole run
 * (the app reaches it through the lm.api.host setting; every test class runs in the one sandbox of
 * @GraphicsMode(NATIVE), as each sandbox holds its own copy of this object), the main looper run until a condition holds,
 * and started activities brought up the way Android would.
 */
object AppHarness {

    val backend: BackendServer by lazy {
        BackendServer(0).start().also { System.setProperty("lm.api.host", it.baseUrl()) }
    }

    /** Runs the main looper, letting background calls finish, until the condition holds. */
    fun runUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    /** Lets pending work run for a while (animations, posted tasks, replies). */
    fun settle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The next activity the app asked Android to start, or null. */
    fun nextStartedIntent(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Waits until the app starts an activity of this class and brings it up. */
    fun <T : Activity> waitForStart(cls: Class<T>, timeoutMs: Long = 10_000): T {
        var intent: Intent? = null
        runUntil(timeoutMs) {
            var next = nextStartedIntent()
            while (next != null && targetOf(next) != cls.name) next = nextStartedIntent()
            intent = next
            next != null
        }
        return launch(cls, intent!!)
    }

    /** The activity an intent opens: its component, or the one whose intent filter takes it. */
    fun targetOf(intent: Intent): String? = intent.component?.className
        ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * A fresh start of the app and a login as a person does it: the splash, the login screen with
     * the phone and the SMS code the backend "sent", the identity choice, then the main screen.
     * Unless [located], the user has not let the app locate: the first page stays on 全国.
     */
    fun loginThroughTheApp(mobile: String, identity: String, located: Boolean = true): MainActivity {
        backend.baseUrl()
        if (located) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA
        )
        launch(SplashActivity::class.java)
        val login = waitForStart(LoginActivity::class.java)
        login.mPhoneNumET.setText(mobile)
        login.mGetCodeTV.performClick()
        // a code waits for this mobile once the backend has "sent" it (a used one is gone)
        runUntil { synchronized(backend.state) { backend.state.smsCodes.containsKey(mobile) } }
        login.mCodeET.setText(backend.lastSmsCode(mobile))
        login.mAgreeServiceIB.performClick()
        login.mLoginBtn.performClick()
        val chooser = waitForStart(SwitchStatusIDActivity::class.java)
        // the identity buttons answer once the user is loaded
        runUntil { chooser.mFindIB.hasOnClickListeners() }
        (if (identity == "1") chooser.mRecruitIB else chooser.mFindIB).performClick()
        return waitForStart(MainActivity::class.java)
    }

    /** Clicks the visible view that shows this text (or its nearest clickable parent). */
    fun clickText(activity: Activity, text: String) {
        // as a person taps what is drawn: lists changed since the last frame are laid out first
        runUntil { views(activity).none { it is RecyclerView && (it.hasPendingAdapterUpdates() || it.isLayoutRequested) } }
        var v: View? = views(activity).firstOrNull { it is TextView && it.text.toString() == text }
            ?: throw AssertionError("no view shows $text")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    /** All views the activity shows, in layout order. */
    fun views(activity: Activity): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** All texts the activity shows, in layout order. */
    fun texts(activity: Activity): List<String> =
        views(activity).filterIsInstance<TextView>().filter { it.text.isNotBlank() }.map { it.text.toString() }

    /** Draws the activity's window into target/screens/<name>.png and checks it is not blank. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        assertTrue("$name has no size", root.width > 0 && root.height > 0)
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screens/$name.png")
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val colors = HashSet<Int>()
        for (y in 0 until bmp.height step 4) for (x in 0 until bmp.width step 4) colors.add(bmp.getPixel(x, y))
        assertTrue("$name looks blank", colors.size > 3)
        return out
    }

    /** The first view, depth first from root, that passes the test, or null. */
    fun findView(root: View, test: (View) -> Boolean): View? {
        if (test(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findView(root.getChildAt(i), test)?.let { return it }
        return null
    }

    /** A finger pulled down from the top of the view by [dp] and let go (as a pull to refresh). */
    fun pullDown(view: View, dp: Int = 200) = drag(view, 10f, 10f + dp * view.resources.displayMetrics.density)

    /** A finger pulled up from the bottom of the view and let go (at the end of a list: load more). */
    fun pullUp(view: View, dp: Int = 200) =
        drag(view, view.height - 10f, view.height - 10f - dp * view.resources.displayMetrics.density)

    /** A finger put down at [y0] in the middle of the view, moved to [y1] in ten steps and let go. */
    private fun drag(view: View, y0: Float, y1: Float) {
        val x = view.width / 2f
        val t = android.os.SystemClock.uptimeMillis()
        fun ev(action: Int, y: Float) = android.view.MotionEvent.obtain(t, t, action, x, y, 0).also {
            view.dispatchTouchEvent(it); it.recycle()
        }
        ev(android.view.MotionEvent.ACTION_DOWN, y0)
        for (i in 1..10) ev(android.view.MotionEvent.ACTION_MOVE, y0 + (y1 - y0) * i / 10)
        ev(android.view.MotionEvent.ACTION_UP, y1)
    }

    /** Runs the app until [actual] gives [expected]; a failure names both. */
    fun until(expected: Any?, actual: () -> Any?) {
        try {
            runUntil { actual() == expected }
        } catch (e: AssertionError) {
            throw AssertionError("expected $expected, shown ${actual()}")
        }
    }

    /** The next screen the activity started for a result; of this class when one is named (earlier requests passed over). */
    fun requested(activity: Activity, cls: Class<*>? = null): Intent {
        var found: Intent? = null
        runUntil {
            var next = shadowOf(activity).nextStartedActivityForResult
            while (cls != null && next != null && next.intent.component?.className != cls.name) next = shadowOf(activity).nextStartedActivityForResult
            found = next?.intent
            found != null
        }
        return found!!
    }

    /** Taps a field that opens the text editor (or this editor), types the text there and finishes; the field shows it (or this). */
    fun edit(form: Activity, fieldId: Int, text: String, editorClass: Class<out Activity> = EditContentActivity::class.java, shown: String = text) {
        form.findViewById<View>(fieldId).performClick()
        val request = requested(form)
        val editor = waitForStart(editorClass)
        editor.findViewById<EditText>(R.id.mEditContentEv).setText(text)
        editor.findViewById<View>(R.id.mFinishView).performClick()
        runUntil { editor.isFinishing }
        shadowOf(form).receiveResult(request, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        settle()
        assertEquals(shown, form.findViewById<TextView>(fieldId).text.toString())
    }

    /** Taps a field that opens a chooser of kinds, taps these kinds there and confirms; the form gets them back. */
    fun chooseKinds(form: Activity, fieldId: Int, chooserClass: Class<out Activity>, vararg kinds: String) {
        form.findViewById<View>(fieldId).performClick()
        val request = requested(form)
        val chooser = waitForStart(chooserClass)
        runUntil { texts(chooser).contains(kinds.first()) }
        for (kind in kinds) clickText(chooser, kind)
        chooser.findViewById<View>(R.id.mConfirmTv).performClick()
        runUntil { chooser.isFinishing }
        shadowOf(form).receiveResult(request, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        settle()
    }

    /** Taps the row of a list under root that shows this text (its nearest clickable parent). */
    fun tapIn(root: View, listId: Int, text: String) {
        val list = root.findViewById<RecyclerView>(listId)
        runUntil { !list.hasPendingAdapterUpdates() && findView(list) { it is TextView && it.text.toString() == text } != null }
        var v: View? = findView(list) { it is TextView && it.text.toString() == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        settle()
    }

    /** Taps a field that opens the area sheet, picks province, city and district there and confirms. */
    fun pickArea(form: FragmentActivity, fieldId: Int, province: String, city: String, district: String) {
        form.findViewById<View>(fieldId).performClick()
        runUntil { (form.supportFragmentManager.findFragmentByTag("mSelectAddressBottomFragment") as? DialogFragment)?.dialog?.isShowing == true }
        val sheet = (form.supportFragmentManager.findFragmentByTag("mSelectAddressBottomFragment") as DialogFragment).dialog!!.window!!.decorView
        tapIn(sheet, R.id.mProvinceRV, province)
        tapIn(sheet, R.id.mCityRV, city)
        tapIn(sheet, R.id.mAreaRV, district)
        sheet.findViewById<View>(R.id.mConfirmTV).performClick()
        settle()
    }

    /** The "+" tab's publish dialog, and its entry of this id tapped. */
    fun releaseEntry(main: MainActivity, entryId: Int) {
        main.findViewById<View>(R.id.mReleaseTab).performClick()
        runUntil { main.supportFragmentManager.findFragmentByTag("release")?.view != null }
        main.supportFragmentManager.findFragmentByTag("release")!!.requireView().findViewById<View>(entryId).performClick()
    }

    /** The "+" tab's "recruit workers": the recruitment's details form. */
    fun publishJobForm(main: MainActivity): PublishJobDetailsActivity {
        releaseEntry(main, R.id.work_view)
        waitForStart(PublishJobSelectTypeActivity::class.java).findViewById<View>(R.id.select_person_btn).performClick()
        return waitForStart(PublishJobDetailsActivity::class.java)
    }

    /**
     * The map screen opened from a form's place field: once the places where the device stands are
     * listed (the fix's own search would replace a word's places), a word typed, the place's row tapped.
     */
    fun pickPlaceOnMap(form: Activity, word: String, title: String) {
        form.findViewById<View>(R.id.mDetailAddressTV).performClick()
        val request = requested(form, LocationMapActivity::class.java)
        val map = waitForStart(LocationMapActivity::class.java)
        val rows = map.findViewById<RecyclerView>(R.id.mSearchResultRv)
        runUntil { rows.childCount > 0 }
        map.findViewById<EditText>(R.id.mSearchEt).setText(word)
        fun row() = (0 until rows.childCount).map { rows.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.mSearchNameTv)?.text?.toString()?.startsWith(title) == true }
        runUntil { row() != null }
        row()!!.performClick()
        runUntil { map.isFinishing }
        shadowOf(form).receiveResult(request, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        settle()
    }

    /** A recruiter who registered before (the recruiter's form filled), kept by the backend. */
    fun registeredRecruiter(mobile: String): lumen.backend.UserRecord = synchronized(backend.state) {
        backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile).apply { currentIdentify = "1"; recruiterInfo = true }
    }

    /** A photo in the device's album (Pictures), one colour. */
    fun albumPhoto(name: String, color: Int): File {
        val dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        val bmp = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return File(dir, name).also { f -> FileOutputStream(f).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
