/*
 * Robolectric tests that drive the foreman's side of the note book and its web pages against the
 * in-process backend that AppHarness provides. Each test seeds users, a group, a project or
 * records straight into backend.state under its lock, then goes through login, the mine tab and
 * the book switch screen. It builds NoteJobRootActivity from the intent that screen started. A
 * list screen picked for a result is finished and its result is handed to the form with
 * receiveResult. Web pages are checked by fetching again the URL and headers their WebView was
 * given. The assertions read both the screens and the records kept in backend state.
 */
package com.belnevo.lm

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.nextStartedIntent
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.targetOf
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.NoteJobTest.Companion.tapDay
import com.belnevo.lm.ui.customView.table.attendanceSheet.RecordCellBean
import com.belnevo.lm.ui.customView.table.attendanceSheet.WorkerCellBean
import com.belnevo.lm.ui.mine.note.AttendanceSheetActivity
import com.belnevo.lm.ui.mine.note.NoteJobRootActivity
import com.belnevo.lm.ui.mine.note.NoteProjectListActivity
import com.belnevo.lm.ui.mine.note.NoteRecordWebActivity
import com.belnevo.lm.ui.mine.note.SwitchNoteIDActivity
import com.belnevo.lm.ui.mine.note.group.GroupLeaderNoteJobActivity
import com.belnevo.lm.ui.mine.note.group.NoteGroupListActivity
import com.belnevo.lm.ui.mine.note.worker.WorkerNoteJobActivity
import kotlinx.android.synthetic.main.activity_attendance_sheet.*
import kotlinx.android.synthetic.main.activity_group_leader_note_job.*
import kotlinx.android.synthetic.main.activity_note_job.*
import kotlinx.android.synthetic.main.activity_switch_note_id.*
import lumen.backend.GroupRecord
import lumen.backend.NoteProject
import lumen.backend.NoteRecord
import lumen.backend.UserRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Calendar

/**
 * The foreman's book: wages set for the members of his group, a day recorded for them, the
 * month's sheet and the flow and statistics pages of the book.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoteForemanJobTest {

    /**
     * Taken once per test instance. day() and the sheet's row count use its year and month, so
     * every seeded record falls in the current month.
     */
    private val today: Calendar = Calendar.getInstance()

    @Test
    fun foremanSetsMemberWagesAndRecordsADayForThem() {
        // Each test uses its own mobile numbers. user() reuses a user found by mobile and resets
        // its name and identity.
        val foreman = user("13880000001", "王班长")
        val zhang = user("13880000002", "张瓦工")
        val li = user("13880000003", "李瓦工")
        val group = groupOf(foreman, "王班长瓦工组", zhang, li)
        val project = projectOf(foreman, "五号楼")

        // openBook defaults to book "1", the foreman's side, and returns the controller so the
        // home can be brought back later.
        val (home, controller) = openBook(foreman)
        clickText(home, home.mNoteJobTV.text.toString())
        // The home is paused and stopped while the form is in front. restart().resume() later puts
        // it through its return path, where the month is fetched again.
        controller.pause().stop()
        val form = waitForStart(GroupLeaderNoteJobActivity::class.java)
        // Saving before a project is picked is refused with a toast and leaves the form open.
        form.mSaveTV.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "请选择项目" }

        form.mProjectNameTV.performClick()
        val projects = waitForStart(NoteProjectListActivity::class.java)
        runUntil { texts(projects).contains(project.name) }
        clickText(projects, project.name)
        runUntil { projects.isFinishing }
        // The project list has finished with a result, which is passed to the form as if it had
        // returned from that list.
        shadowOf(form).receiveResult(projects.intent, shadowOf(projects).resultCode, shadowOf(projects).resultIntent)
        runUntil { form.mProjectNameTV.text.toString() == project.name }

        form.mWorkGroupTV.performClick()
        val groups = waitForStart(NoteGroupListActivity::class.java)
        runUntil { texts(groups).contains(group.name) }
        AppHarness.screenshot(groups, "note-foreman-groups")
        clickText(groups, group.name)
        runUntil { groups.isFinishing }
        shadowOf(form).receiveResult(groups.intent, shadowOf(groups).resultCode, shadowOf(groups).resultIntent)
        // The form shows the group only once its members are listed, so both nicknames must appear
        // before a member can be ticked.
        runUntil { form.mWorkGroupTV.text.toString() == group.name && texts(form).containsAll(listOf(zhang.nickName, li.nickName)) }

        // a member without a wage standard opens the wage dialog, ticked on its setting page
        clickText(form, zhang.nickName)
        // shownDialog waits until the fragment under this tag has a showing dialog, then returns
        // its window's decor view.
        var root = shownDialog(form, "mSalarySetBottomDialog")
        runUntil { findView(root) { it is TextView && it.text.toString() == li.nickName } != null }
        root.findViewById<View>(R.id.mConfirmTV).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "请输入标准工时" }
        // Ticking a second member in the dialog raises the count to two, so one standard is saved
        // for both.
        tap(findView(root) { it is TextView && it.text.toString() == li.nickName }!!)
        runUntil { root.findViewById<TextView>(R.id.mConfirmCountTV).text.toString() == "（2人）" }
        root.findViewById<EditText>(R.id.mStandardHourET).setText("8")
        root.findViewById<EditText>(R.id.mStandardAmountET).setText("300")
        // Choosing overtime by the hour is kept as extraType 2, with the per-hour price in
        // extraAmountHour.
        root.findViewById<View>(R.id.mExtraByHourTV).performClick()
        root.findViewById<EditText>(R.id.mExtraAmountET).setText("40")
        dialogShot(root, "note-foreman-salary-set")
        root.findViewById<View>(R.id.mConfirmTV).performClick()
        runUntil { form.supportFragmentManager.findFragmentByTag("mSalarySetBottomDialog") == null }
        // Test code reads backend state under the same lock it uses to seed it.
        synchronized(backend.state) {
            listOf(zhang, li).forEach {
                val s = backend.state.note.salary(it.id, 1)!!
                assertEquals("300", s.standardAmount)
                assertEquals(2, s.extraType)
                assertEquals("40", s.extraAmountHour)
            }
        }

        // the members' standards on the dialog's other page
        val tile = findView(form.mSelectWorkerRV) { it is TextView && it.text.toString() == li.nickName }!!
        // The long click goes to the row itself, the direct child of the RecyclerView, not to the
        // name text inside it.
        var item: View = tile
        while (item.parent !== form.mSelectWorkerRV) item = item.parent as View
        item.performLongClick()
        root = shownDialog(form, "mSalarySetBottomDialog")
        root.findViewById<View>(R.id.mSeeSalaryTV).performClick()
        // the page slides over as the clock runs and frames are drawn
        val frame = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        // Each pass draws the dialog and advances the main looper's clock by 50 ms. The loop ends
        // once the confirm button is GONE, which means the standards page has taken over.
        runUntil {
            root.draw(frame)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            root.findViewById<View>(R.id.mConfirmTV).visibility == View.GONE
        }
        runUntil {
            findView(root) { it.id == R.id.mUserNameTV && (it as TextView).text.toString() == zhang.nickName } != null &&
                findView(root) { it.id == R.id.mUserNameTV && (it as TextView).text.toString() == li.nickName } != null
        }
        // findView returns the first match. Both members got the same standard, so either row
        // gives these texts.
        assertEquals("300元", (findView(root) { it.id == R.id.mStandardAmountTV } as TextView).text.toString())
        assertEquals("按小时算40元", (findView(root) { it.id == R.id.mExtraSalaryTV } as TextView).text.toString())
        dialogShot(root, "note-foreman-salary-see")
        root.findViewById<View>(R.id.mCloseImgV).performClick()
        runUntil { form.supportFragmentManager.findFragmentByTag("mSalarySetBottomDialog") == null }

        // both members ticked, one day, then four hours of his own choosing, with two hours' overtime
        clickText(form, zhang.nickName)
        clickText(form, li.nickName)
        runUntil { form.mSelectMemberCountTV.text.toString() == "已选2人" }
        // One day is chosen first and then replaced by the custom hours. The check after the picks
        // shows that only the custom choice stays selected.
        form.mOneTimeTV.performClick()
        // Opens the hour sheet behind a field, taps the row with this text and waits until the
        // field shows it.
        fun pickHours(field: TextView, hours: String) {
            field.performClick()
            val sheet = shownDialog(form, "ConfirmCancelDialog")
            runUntil { findView(sheet) { it is TextView && it.text.toString() == hours } != null }
            tap(findView(sheet) { it is TextView && it.text.toString() == hours }!!)
            runUntil { field.text.toString() == hours }
        }
        pickHours(form.mCustomerTimeTV, "4小时")
        pickHours(form.mMoreCustomerTimeTV, "2小时")
        assertTrue(form.mCustomerTimeTV.isSelected && !form.mOneTimeTV.isSelected)
        AppHarness.screenshot(form, "note-foreman-record")
        form.mSaveTV.performClick()
        runUntil { form.isFinishing }
        assertEquals("记工成功", ShadowToast.getTextOfLatestToast())
        val kept = synchronized(backend.state) { backend.state.note.records.filter { it.ownerId == foreman.id } }
        assertEquals(setOf(zhang.id, li.id), kept.map { it.userId }.toSet())
        kept.forEach {
            assertEquals("1", it.identify)
            assertEquals(group.id, it.groupId)
            assertEquals(project.id, it.projectId)
            assertEquals(4.0, it.workHour, 0.0)
            assertEquals(2.0, it.extraHour, 0.0)
            // Worked example: 300 / 8 = 37.5 an hour, times 4 is 150, plus 2 × 40 for overtime
            // makes 230 per member.
            assertEquals(300.0 / 8 * 4 + 2 * 40, it.amount, 0.0)
        }

        // the foreman's month adds up both members' days
        controller.restart().resume()
        runUntil { home.mDoTimeTV.text.toString() == "8" }
        home.ll_money_layout.performClick()
        assertEquals("460.00", home.mMoneyTV.text.toString())
    }

    @Test
    fun attendanceSheetShowsEachDayOfEachMemberAndTheMonthTotals() {
        val foreman = user("13880000004", "赵班长")
        val zhou = user("13880000005", "周木工")
        val wu = user("13880000006", "吴木工")
        val group = groupOf(foreman, "赵班长木工组", zhou, wu)
        val project = projectOf(foreman, "六号楼")
        // record() adds a record owned by the foreman in book "1" for the given member, type and
        // day. It sets the project and group, then runs the setup block.
        synchronized(backend.state) {
            fun record(userId: Int, type: Int, d: Int, setup: NoteRecord.() -> Unit) = backend.state.note.records.add(
                NoteRecord(backend.state.newId(), foreman.id, "1", userId, type, day(d)).apply {
                    projectId = project.id; groupId = group.id; setup()
                })
            // Zhou has two type-1 days (8 h with 2 h overtime, then 4 h) and a type-4 amount on
            // day 2. Wu has a single 8-hour day.
            record(zhou.id, 1, 1) { workHour = 8.0; extraHour = 2.0; amount = 380.0 }
            record(zhou.id, 1, 2) { workHour = 4.0; amount = 150.0 }
            record(zhou.id, 4, 2) { amount = 200.0 }
            record(wu.id, 1, 1) { workHour = 8.0; amount = 300.0 }
        }
        val (home, _) = openBook(foreman)
        home.mBiao.performClick()
        val sheet = waitForStart(AttendanceSheetActivity::class.java)
        // The table has three header rows before one row per day, so more than three rows means
        // the days have arrived.
        runUntil { sheet.sheet_view.tableData.size > 3 }
        val table = sheet.sheet_view.tableData
        assertEquals(listOf(zhou.nickName, wu.nickName), table[0].cellList.map { (it as WorkerCellBean).workerName })
        // four rows a person (点工, 包工 by days, 包工 by amount, 借支): the month's totals, then one column a day;
        // work in days of eight hours (no standard set), overtime in hours
        val totals = table[2].cellList.map { it as RecordCellBean }
        assertEquals(listOf("1.5", "2", "530.00"), totals[0].let { listOf(it.work_hour, it.extra_hour, it.amount) })
        assertEquals("200.00", totals[3].amount)
        // Wu has no overtime, and an empty extra_hour shows as an empty string rather than "0".
        assertEquals(listOf("1", "", "300.00"), totals[4].let { listOf(it.work_hour, it.extra_hour, it.amount) })
        val day1 = table[3].cellList.map { it as RecordCellBean }
        val day2 = table[4].cellList.map { it as RecordCellBean }
        assertEquals(listOf("1", "2"), day1[0].let { listOf(it.work_hour, it.extra_hour) })
        // Zhou's 4 hours on day 2 are half a day of eight hours.
        assertEquals("0.5", day2[0].work_hour)
        assertEquals("200.00", day2[3].amount)
        assertEquals("1", day1[4].work_hour)
        // Wu has no record on day 2, so his cell for that day is empty.
        assertEquals("", day2[4].work_hour)
        // For example, a 30-day month gives 33 rows.
        assertEquals(3 + today.getActualMaximum(Calendar.DAY_OF_MONTH), table.size)
        AppHarness.screenshot(sheet, "note-attendance-sheet")
    }

    @Test
    fun flowAndStatisticsPagesShowTheBookAndCallIntoTheApp() {
        // Points the app's web pages at the test backend. served() then checks that each loaded
        // URL starts with that base plus "lnh5/".
        System.setProperty("lm.web.host", backend.baseUrl())
        val worker = user("13880000007", "郑钢筋工")
        synchronized(backend.state) {
            val note = backend.state.note
            // In the worker's book ("2") the owner and the member are the same user.
            note.records.add(NoteRecord(backend.state.newId(), worker.id, "2", worker.id, 1, day(1)).apply {
                workHour = 8.0; extraHour = 2.0; amount = 380.0; desc = "浇筑二层楼板"
            })
            note.records.add(NoteRecord(backend.state.newId(), worker.id, "2", worker.id, 4, day(2)).apply { amount = 100.0 })
        }
        val (home, _) = openBook(worker, "2")

        // the flow of the whole book, and the page's own buttons
        home.mBookView.performClick()
        var page = waitForStart(NoteRecordWebActivity::class.java)
        var shown = served(page)
        // Each expected fragment is its own assertion message, so a failure names the missing
        // text.
        listOf(day(1), "点工", "8小时 加班2小时", "380.00元", day(2), "借支", "100.00元").forEach { assertTrue(it, it in shown) }
        // The object registered on the WebView as "android" is called directly, as the page's
        // script would call it.
        val android = shadowOf(webOf(page)).getJavascriptInterface("android") as NoteRecordWebActivity.JsActiveRequest
        // "AddStatistical" opens the worker's record form, and "Pop" finishes the web screen.
        android.callAndroid("AddStatistical")
        waitForStart(WorkerNoteJobActivity::class.java)
        android.callAndroid("Pop")
        runUntil { page.isFinishing }

        // the statistics: per record type and the wage without what was borrowed
        home.mRecordStaticalView.performClick()
        page = waitForStart(NoteRecordWebActivity::class.java)
        shown = served(page)
        // The cell ending a row with 380.00元 is the wage with the 100.00元 borrowed left out.
        listOf("郑钢筋工", "8小时 加班2小时", "100.00元", "<td>380.00元</td></tr>").forEach { assertTrue(it, it in shown) }

        // a marked day of the month: that day's records only
        tapDay(home, 2)
        page = waitForStart(NoteRecordWebActivity::class.java)
        shown = served(page)
        assertTrue(day(2) in shown && "借支" in shown && day(1) !in shown)

        // the notepad: the notes kept with the records
        home.mNoteBookTV.performClick()
        page = waitForStart(NoteRecordWebActivity::class.java)
        // The notepad lists each record's desc after its date.
        assertTrue(served(page).contains("${day(1)} 浇筑二层楼板"))
    }

    /** The WebView of a web page screen. */
    private fun webOf(page: NoteRecordWebActivity): WebView = findView(page.window.decorView) { it is WebView } as WebView

    /** The page the screen's WebView was given, fetched as the WebView does (its URL and headers). */
    private fun served(page: NoteRecordWebActivity): String {
        val web = shadowOf(webOf(page))
        // The URL is set asynchronously after the screen starts, so the fetch waits for it.
        runUntil { web.lastLoadedUrl != null }
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(backend.baseUrl() + "lnh5/"))
        val connection = URL(web.lastLoadedUrl).openConnection() as HttpURLConnection
        // The extra headers the WebView sent are copied, so the backend answers the same request
        // the page made.
        web.lastAdditionalHttpHeaders?.forEach { (k, v) -> connection.setRequestProperty(k, v) }
        assertEquals(200, connection.responseCode)
        // The body is decoded as UTF-8 so the Chinese texts can be matched.
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /**
     * Four-digit year plus zero-padded month and day, the same form the backend keeps in workDate.
     */
    private fun day(d: Int) = String.format("%04d-%02d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, d)

    /** A user of this test, past the identity choice and the profile form. */
    private fun user(mobile: String, name: String): UserRecord = synchronized(backend.state) {
        (backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile)).apply {
            currentIdentify = "2"; recruiterInfo = true; nickName = name
        }
    }

    /** A group the foreman leads, with him and these members in it. */
    private fun groupOf(foreman: UserRecord, name: String, vararg members: UserRecord): GroupRecord = synchronized(backend.state) {
        // The foreman is the first member, followed by the members in the order given. workTypes
        // is set to a single type.
        GroupRecord(backend.state.newId(), foreman.id, backend.state.now()).apply {
            this.name = name; workTypes = listOf(1); memberIds.add(foreman.id); members.forEach { memberIds.add(it.id) }
        }.also { backend.state.groups.add(it) }
    }

    /** A project of the foreman's book. */
    private fun projectOf(foreman: UserRecord, name: String): NoteProject = synchronized(backend.state) {
        // The project is filed in book "1", the foreman's book.
        NoteProject(backend.state.newId(), foreman.id, "1", name, backend.state.now()).also { backend.state.note.projects.add(it) }
    }

    /** Login, the mine tab's note entry, the foreman's ("1") or the worker's ("2") book chosen: the book's home. */
    private fun openBook(user: UserRecord, book: String = "1"): Pair<NoteJobRootActivity, ActivityController<NoteJobRootActivity>> {
        // Login passes identity "2", matching the currentIdentify set by user().
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "2")
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { texts(main).contains("记工") }
        clickText(main, "记工")
        val switch = waitForStart(SwitchNoteIDActivity::class.java)
        (if (book == "1") switch.mSwitchLeaderIV else switch.mSwitchWorkerIV).performClick()
        // Started intents are drained until one targets the book's home, and the earlier ones are
        // dropped.
        var intent: Intent? = null
        runUntil {
            intent = nextStartedIntent()
            intent != null && targetOf(intent!!) == NoteJobRootActivity::class.java.name
        }
        // The home is built from the captured intent, and setup() creates, starts and resumes it.
        val controller = Robolectric.buildActivity(NoteJobRootActivity::class.java, intent).setup()
        // The identity label shows which book loaded, so the test waits for the one it asked for.
        runUntil { controller.get().mNoteIDTV.text.toString() == if (book == "1") "我是班组长" else "我是工人" }
        return controller.get() to controller
    }

    /** The window of the dialog fragment of this tag, once shown. */
    private fun shownDialog(activity: FragmentActivity, tag: String): View {
        // A fragment found under the tag counts only when its dialog is showing.
        var root: View? = null
        runUntil {
            root = (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)
                ?.dialog?.takeIf { it.isShowing }?.window?.decorView
            root != null
        }
        return root!!
    }

    /** A finger on the row (or tile) of a list that shows this view. */
    private fun tap(view: View) {
        // Climbs from the view to the nearest clickable ancestor, because list rows take the click
        // rather than their texts. The !! fails if none is clickable.
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    /** Draws a dialog's window into target/screens/<name>.png. */
    private fun dialogShot(root: View, name: String) {
        // The window may not be laid out yet, and createBitmap needs a width and height above
        // zero.
        runUntil { root.width > 0 && root.height > 0 }
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screens/$name.png")
        // mkdirs creates target/screens on the first shot, relative to the working directory.
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
