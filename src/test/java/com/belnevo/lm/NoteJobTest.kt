package com.belnevo.lm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.nextStartedIntent
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.targetOf
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.mine.note.NoteJobRootActivity
import com.belnevo.lm.ui.mine.note.NoteProjectListActivity
import com.belnevo.lm.ui.mine.note.NoteRecordWebActivity
import com.belnevo.lm.ui.mine.note.SwitchNoteIDActivity
import com.belnevo.lm.ui.mine.note.worker.WorkerNoteJobActivity
import kotlinx.android.synthetic.main.activity_note_job.*
import kotlinx.android.synthetic.main.activity_note_project_list.*
import kotlinx.android.synthetic.main.activity_switch_note_id.*
import kotlinx.android.synthetic.main.activity_worker_note_job.*
import lumen.backend.NoteRecord
import lumen.backend.NoteSalary
import lumen.backend.UserRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/**
 * The work-attendance book: its home (the month's marked days and totals from the kept records,
 * the switch between the worker's and the foreman's book) and a worker recording a day.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoteJobTest {

    private val today: Calendar = Calendar.getInstance()
    private fun day(d: Int) = String.format("%04d-%02d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, d)

    @Test
    fun bookHomeShowsTheMonthOfTheKeptRecordsAndSwitchesBooks() {
        val user = newUser("13810000001")
        synchronized(backend.state) {
            val note = backend.state.note
            note.records.add(NoteRecord(backend.state.newId(), user.id, "2", user.id, 1, day(1)).apply { workHour = 8.0; extraHour = 2.0; amount = 350.0 })
            note.records.add(NoteRecord(backend.state.newId(), user.id, "2", user.id, 1, day(2)).apply { workHour = 4.0; amount = 150.0 })
            note.records.add(NoteRecord(backend.state.newId(), user.id, "2", user.id, 4, day(2)).apply { amount = 500.0 })
        }
        val (home, _) = openBook(user)
        runUntil { home.mDoTimeTV.text.toString() == "12" }
        assertEquals("2", home.mMoreTimeTV.text.toString())
        // wages are masked until the person shows them
        assertEquals("*****.**", home.mMoneyTV.text.toString())
        home.ll_money_layout.performClick()
        assertEquals("500.00", home.mMoneyTV.text.toString())
        AppHarness.screenshot(home, "note-home")

        // a marked day opens its records, an empty one the form to record it
        tapDay(home, 1)
        assertEquals(NoteRecordWebActivity::class.java.name, nextTarget())
        if (today.get(Calendar.DAY_OF_MONTH) > 2) {
            tapDay(home, 3)
            assertEquals(WorkerNoteJobActivity::class.java.name, nextTarget())
        }

        // the foreman's book of this user is empty
        home.mSwitchIv.performClick()
        var ok = AppHarness.findView(shownDialog(home)) { it is TextView && it.text.toString() == "确定切换" }
        while (ok != null && !ok.isClickable) ok = ok.parent as? View
        ok!!.performClick()
        runUntil { home.mNoteIDTV.text.toString() == "我是班组长" && home.mDoTimeTV.text.toString() == "0" }
        assertEquals("0.00", home.mMoneyTV.text.toString())
    }

    @Test
    fun workerRecordsADayAndTheMonthShowsIt() {
        val user = newUser("13810000002")
        val (home, controller) = openBook(user)
        runUntil { home.mDoTimeTV.text.toString() == "0" }

        clickText(home, home.mNoteJobTV.text.toString())
        controller.pause().stop()
        val form = waitForStart(WorkerNoteJobActivity::class.java)
        // no wage standard yet: its prompt opens the form to set one (an empty hour is refused)
        runUntil { form.mSalaryMarkTV.visibility == View.VISIBLE }
        form.mSalaryMarkTV.performClick()
        val salary = shownDialog(form)
        salary.findViewById<View>(R.id.mSalaryConfirmTV).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "请输入标准工时" }
        salary.findViewById<EditText>(R.id.mStandardHourET).setText("8")
        salary.findViewById<EditText>(R.id.mStandardAmountET).setText("300")
        salary.findViewById<View>(R.id.mExtraByHourTV).performClick()
        salary.findViewById<EditText>(R.id.mExtraAmountET).setText("50")
        salary.findViewById<View>(R.id.mSalaryConfirmTV).performClick()
        runUntil { synchronized(backend.state) { backend.state.note.salaries.any { it.userId == user.id && it.standardAmount == "300" } } }
        // the standard kept is shown before a day is chosen
        runUntil { form.mSalaryInfoView.visibility == View.VISIBLE && form.mWorkAmountTV.text.toString() == "300元" }
        form.mOneTimeTV.performClick()
        runUntil { form.mDaySalaryTV.text.toString() == "300.00" }
        AppHarness.screenshot(form, "note-worker-record")
        form.mSaveTV.performClick()
        runUntil { form.isFinishing }
        assertEquals("记工成功", ShadowToast.getTextOfLatestToast())
        val kept = synchronized(backend.state) { backend.state.note.records.filter { it.ownerId == user.id } }
        assertEquals(1, kept.size)
        assertEquals(day(today.get(Calendar.DAY_OF_MONTH)), kept[0].workDate)
        assertEquals(8.0, kept[0].workHour, 0.0)

        // back on the home the month is fetched again
        controller.restart().resume()
        runUntil { home.mDoTimeTV.text.toString() == "8" }
        home.ll_money_layout.performClick()
        assertEquals("300.00", home.mMoneyTV.text.toString())
        tapDay(home, today.get(Calendar.DAY_OF_MONTH))
        assertEquals(NoteRecordWebActivity::class.java.name, nextTarget())
    }

    @Test
    fun workerKeepsNoteProjectsAndFilesADayUnderOne() {
        val user = newUser("13810000003")
        val (home, controller) = openBook(user)
        clickText(home, home.mNoteJobTV.text.toString())
        controller.pause().stop()
        val form = waitForStart(WorkerNoteJobActivity::class.java)
        form.mAllJobTV.performClick()
        runUntil { form.mProjectNameTV.isShown }
        form.mProjectNameTV.performClick()
        val list = waitForStart(NoteProjectListActivity::class.java)

        // create: an empty name is refused with the app's message, a named one is listed
        list.mCreateTV.performClick()
        var dialog = shownDialog(list)
        dialog.findViewById<View>(R.id.mDoneTV).performClick()
        // the form's wage-standard loads (none set) answer 未设置工资标准 as toasts of their own
        runUntil { ShadowToast.showedToast("请填入项目名称") }
        dialog.findViewById<EditText>(R.id.mContentET).setText("一号楼")
        dialog.findViewById<View>(R.id.mDoneTV).performClick()
        runUntil { AppHarness.texts(list).contains("一号楼") }
        list.mCreateTV.performClick()
        dialog = shownDialog(list)
        dialog.findViewById<EditText>(R.id.mContentET).setText("二号楼")
        dialog.findViewById<View>(R.id.mDoneTV).performClick()
        runUntil { AppHarness.texts(list).containsAll(listOf("一号楼", "二号楼")) }

        // edit mode: rename the first row (the newest), delete the other after the confirmation
        list.mEditTV.performClick()
        runUntil { AppHarness.views(list).count { it.id == R.id.mEditIcon } == 2 }
        AppHarness.views(list).first { it.id == R.id.mEditIcon }.performClick()
        dialog = shownDialog(list)
        assertEquals("二号楼", dialog.findViewById<EditText>(R.id.mContentET).text.toString())
        dialog.findViewById<EditText>(R.id.mContentET).setText("二号楼东")
        dialog.findViewById<View>(R.id.mDoneTV).performClick()
        runUntil { AppHarness.texts(list).contains("二号楼东") }
        runUntil { AppHarness.views(list).count { it.id == R.id.mDeleteIcon } == 2 }
        AppHarness.views(list).filter { it.id == R.id.mDeleteIcon }[1].performClick()
        shownDialog(list).findViewById<View>(R.id.mDoneTV).performClick()
        runUntil { AppHarness.texts(list).let { "一号楼" !in it && "二号楼东" in it } }
        val kept = synchronized(backend.state) { backend.state.note.projects.filter { it.ownerId == user.id } }
        assertEquals(listOf("二号楼东"), kept.map { it.name })
        AppHarness.screenshot(list, "note-projects")

        // out of edit mode a row is picked for the form, and the day is filed under it
        list.mEditTV.performClick()
        runUntil { AppHarness.views(list).none { it.id == R.id.mEditIcon } }
        clickText(list, "二号楼东")
        runUntil { list.isFinishing }
        shadowOf(form).receiveResult(list.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        runUntil { form.mProjectNameTV.text.toString() == "二号楼东" }
        form.mOneTimeTV.performClick()
        runUntil { form.mOneTimeTV.isSelected }
        form.mSaveTV.performClick()
        runUntil { form.isFinishing }
        val record = synchronized(backend.state) { backend.state.note.records.single { it.ownerId == user.id } }
        assertEquals(2, record.recordType)
        assertEquals(kept[0].id, record.projectId)
    }

    @Test
    fun workerSetsCustomHoursAndPicksContractUnits() {
        val user = newUser("13810000004")
        synchronized(backend.state) { backend.state.note.salaries.add(NoteSalary(user.id, 1).apply { standardHour = "8"; standardAmount = "300" }) }
        val (home, controller) = openBook(user)
        clickText(home, home.mNoteJobTV.text.toString())
        controller.pause().stop()
        val form = waitForStart(WorkerNoteJobActivity::class.java)
        runUntil { form.mSalaryInfoView.visibility == View.VISIBLE }
        // a custom day of 0 hours is no time chosen: not marked, and the save asks for the time
        form.mCustomerTimeTV.performClick()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.mHourET).setText("0")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mHourConfirmTV).performClick()
        assertFalse("a 0-hour day shows as chosen", form.mCustomerTimeTV.isSelected)
        form.mSaveTV.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "请选择上班时长" }

        // 包工 by quantity: the workload's and the price's units come from their pickers
        form.mAllJobTV.performClick()
        form.mFromScaleNoteTV.performClick()
        // a unit tap before the units have come does nothing
        runUntil { form.mProjectScaleUnit.isShown && form.mPriceUnitList.isNotEmpty() }
        form.mProjectScaleUnit.performClick()
        turnWheel(form, "元/平方米")
        assertEquals("元/平方米", form.mProjectScaleUnit.text.toString())
        form.mUnitTV.performClick()
        turnWheel(form, "吨")
        assertEquals("吨", form.mUnitTV.text.toString())
        assertEquals("元/平方米", form.mProjectScaleUnit.text.toString())
        // the money is the workload times the price: 12.50 at 8 is 100.00
        form.mProjectScaleTV.setText("12.50")
        form.mSinglePriceTV.setText("8")
        assertEquals("100.00", form.mWorkMoneyTV.text.toString())
        assertTrue(synchronized(backend.state) { backend.state.note.records.none { it.ownerId == user.id } })
    }

    /** Turns the wheel shown over the form to this item and confirms it. */
    private fun turnWheel(form: Activity, item: String) {
        var wheel: NumberPicker? = null
        runUntil {
            wheel = AppHarness.views(form).filterIsInstance<NumberPicker>().firstOrNull { it.displayedValues?.contains(item) == true }
            wheel != null
        }
        wheel!!.value = wheel!!.displayedValues.indexOf(item)
        clickText(form, "确定")
        runUntil { AppHarness.views(form).none { it is NumberPicker } }
    }

    /** The dialog fragment the activity shows last. */
    private fun shownDialog(activity: FragmentActivity): View {
        var root: View? = null
        runUntil {
            root = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .lastOrNull { it.dialog?.isShowing == true }?.dialog?.window?.decorView
            root != null
        }
        return root!!
    }

    /** A user of this test, past the identity choice and the profile form. */
    private fun newUser(mobile: String): UserRecord = synchronized(backend.state) {
        (backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile)).apply {
            currentIdentify = "2"; recruiterInfo = true; nickName = "记工$mobile"
        }
    }

    /** Login, the mine tab's note entry, the worker's book chosen: the book's home. */
    private fun openBook(user: UserRecord): Pair<NoteJobRootActivity, ActivityController<NoteJobRootActivity>> {
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "2")
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { AppHarness.texts(main).contains("记工") }
        clickText(main, "记工")
        val switch = waitForStart(SwitchNoteIDActivity::class.java)
        AppHarness.screenshot(switch, "note-switch")
        switch.mSwitchWorkerIV.performClick()
        var intent: Intent? = null
        runUntil {
            intent = nextStartedIntent()
            intent != null && targetOf(intent!!) == NoteJobRootActivity::class.java.name
        }
        val controller = Robolectric.buildActivity(NoteJobRootActivity::class.java, intent).setup()
        return controller.get() to controller
    }

    private fun nextTarget(): String? {
        var target: String? = null
        runUntil { nextStartedIntent()?.let { target = targetOf(it) } != null }
        return target
    }

    companion object {
        /** A finger on the day's cell of the shown month (weeks start on Sunday). */
        fun tapDay(home: NoteJobRootActivity, d: Int) {
            val month = home.mCalendarView.getChildAt(1)
            // the person taps the page as last drawn (the month view measures its cells when it draws)
            month.draw(Canvas(Bitmap.createBitmap(month.width, month.height, Bitmap.Config.ARGB_8888)))
            val first = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
            val diff = first.get(Calendar.DAY_OF_WEEK) - 1
            val lines = (diff + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7
            val index = diff + d - 1
            val x = (index % 7 + 0.5f) * month.width / 7
            val y = (index / 7 + 0.5f) * month.height / lines
            val t = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                MotionEvent.obtain(t, t, action, x, y, 0).also { month.dispatchTouchEvent(it); it.recycle() }
            }
        }
    }
}
