/*
 * Drives the app as a logged-in recruiter through its first page and checks what it shows against
 * the in-process backend. Each expected value is computed from backend.state under its lock, and
 * runUntil then polls the screen until it matches, so asynchronous loads and image decodes finish
 * before anything is compared. The steps run in order: the banner, the tabs and located city, the
 * city picker switch that reloads the worker list, and then each shortcut, whose screen
 * waitForStart awaits. shown reads the worker list's ids in display order, and tapIn clicks the
 * nearest clickable parent of a visible label.
 */
package com.belnevo.lm

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.circle.worker_circle.WorkerCircleRootActivity
import com.belnevo.lm.ui.firstpage.FindGroupActivity
import com.belnevo.lm.ui.firstpage.FindProjectNoRuleActivity
import com.belnevo.lm.ui.firstpage.FirstPageFindWorkerFragment
import com.belnevo.lm.ui.firstpage.FirstPageFragment
import com.belnevo.lm.ui.mine.scan.ScanActivity
import com.belnevo.lm.ui.post.SendPostActivity
import com.belnevo.lm.ui.work.search.SearchCompanyListActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belnevo.lm.ui.customView.AutoPlayBanner
import lumen.backend.ResumeRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The first page job: a recruiter's first page shows the backend's first-page slides, the
 * recruiter's four list tabs, and shortcuts that open their screens; the located city shows with
 * its weather from the backend and its lists; the city switch back to 全国 reloads them all.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstPageJobTest {

    @Test
    fun recruiterSeesTheFirstPageAndSwitchesCity() {
        // Identity "1" is the identity this test logs in with for the recruiter's first page, and
        // it decides which four tabs are expected below.
        val main = AppHarness.loginThroughTheApp("13930000002", identity = "1")
        // first throws if the main activity holds no FirstPageFragment, which fails the test at
        // once instead of letting it wait.
        val first = main.supportFragmentManager.fragments.first { it is FirstPageFragment }
        val root = first.requireView()

        // the banner holds the backend's first-page slides
        val slides = synchronized(backend.state) { backend.state.banners.count { it.type == 1 } }
        val banner = root.findViewById<AutoPlayBanner>(R.id.mBannerView)
        // Both the slide count and a drawable on every image are required, because the list can
        // reach its size before its pictures load. Only backend banners of type 1 are counted.
        runUntil { banner.imgList.size == slides && banner.imgList.all { it.drawable != null } }

        // a recruiter's tabs
        val tabs = root.findViewById<View>(R.id.mCenterTabLayout)
        // Only the first tab label is awaited; once it shows, the other three labels are asserted
        // without waiting.
        runUntil { findView(tabs) { it is TextView && it.text.toString() == "找好工人" } != null }
        for (title in listOf("找班组", "找施工队", "聊项目")) assertEquals(true, findView(tabs) { it is TextView && it.text.toString() == title } != null)
        // The worker list is a child fragment of the first page, not of the activity.
        val workers = first.childFragmentManager.fragments.first { it is FirstPageFindWorkerFragment }
        // Orders resumes by more work years first, with ties broken by newer createTime: (5 years,
        // time 10), (5, 20), (3, 30) sort as (5, 20), (5, 10), (3, 30).
        val recommended = compareByDescending<ResumeRecord> { it.workYears }.thenByDescending { it.createTime }
        // located (lm.location: Shanghai, Pudong): the city, its weather and its workers
        runUntil { root.findViewById<TextView>(R.id.mWeatherTV).text.toString() == "晴26℃" }
        assertEquals("上海市", root.findViewById<TextView>(R.id.mAddressTV).text.toString())
        // Integer division keeps the first four digits of a six-digit city code, so 310115 / 100 =
        // 3101 and that resume counts.
        val inShanghai = synchronized(backend.state) { backend.state.resumes.filter { it.expectCity / 100 == 3101 }.sortedWith(recommended).map { it.id } }
        // Only the first page of ten ids is compared, and their order must match exactly.
        runUntil { shown(workers) == inShanghai.take(10) }
        AppHarness.screenshot(main, "first-page")

        // the city switch: a province alone is refused with the app's message; 全国 is taken
        root.findViewById<View>(R.id.mWeatherView).performClick()
        var picker: Fragment? = null
        // picker is a var so that the polled lookup is kept after the wait; it is reassigned on
        // each poll until the tagged fragment has a view.
        runUntil { picker = main.supportFragmentManager.findFragmentByTag("mSelectAddressBottomFragment"); picker?.view != null }
        val sheet = picker!!.requireView()
        // A province on its own plus confirm must be refused with the toast, and the sheet stays
        // open for the next tap.
        tapIn(main, sheet.findViewById(R.id.mProvinceRV), "北京市")
        sheet.findViewById<View>(R.id.mConfirmTV).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "请选择城市" }
        tapIn(main, sheet.findViewById(R.id.mProvinceRV), "全国")
        AppHarness.screenshot(picker!!.requireActivity(), "first-page-city")
        sheet.findViewById<View>(R.id.mConfirmTV).performClick()
        // After confirming, the address reads the nationwide label, and the weather text is hidden
        // with GONE rather than emptied.
        runUntil { root.findViewById<TextView>(R.id.mAddressTV).text.toString() == "全国" }
        assertEquals(View.GONE, root.findViewById<View>(R.id.mWeatherTV).visibility)
        // the lists reload for the whole country
        runUntil { shown(workers) == synchronized(backend.state) { backend.state.resumes.sortedWith(recommended).map { it.id }.take(10) } }

        // the shortcuts open their screens
        root.findViewById<View>(R.id.mScanView).performClick()
        // Each shortcut click waits for its own screen to start before the next click is made.
        waitForStart(ScanActivity::class.java)
        root.findViewById<View>(R.id.mReleaseView).performClick()
        waitForStart(SendPostActivity::class.java)
        root.findViewById<View>(R.id.mFriendCircleTab).performClick()
        waitForStart(WorkerCircleRootActivity::class.java)
        // groups and teams in one screen, the groups first, newest first
        root.findViewById<View>(R.id.mFindGroupTab).performClick()
        val groups = waitForStart(FindGroupActivity::class.java)
        // maxByOrNull followed by !! fails the test if the backend has no groups. The newest name
        // is expected because the list shows the newest first.
        val newestGroup = synchronized(backend.state) { backend.state.groups.maxByOrNull { it.createTime }!!.name }
        runUntil { AppHarness.texts(groups).contains(newestGroup) }
        AppHarness.screenshot(groups, "find-group-activity")
        root.findViewById<View>(R.id.mFindProjectTab).performClick()
        val projects = waitForStart(FindProjectNoRuleActivity::class.java)
        // The same newest-first check is made for projects, using the title instead of the name.
        val newestProject = synchronized(backend.state) { backend.state.projects.maxByOrNull { it.createTime }!!.title }
        runUntil { AppHarness.texts(projects).contains(newestProject) }
        AppHarness.screenshot(projects, "find-project-activity")
        root.findViewById<View>(R.id.mWorkCompanyTab).performClick()
        waitForStart(SearchCompanyListActivity::class.java)
    }

    /**
     * Casts the adapter to BaseQuickAdapter and each item to WorkerItemBean, so any other adapter
     * or item type throws instead of returning. The result is the resume_id values in display
     * order.
     */
    private fun shown(page: Fragment): List<Int> =
        (page.requireView().findViewById<RecyclerView>(R.id.mRootRv).adapter as BaseQuickAdapter<*, *>).data
            .map { (it as com.belnevo.lm.data.model.WorkerItemBean).resume_id }

    /**
     * Waits for a visible TextView with exactly this text, lets pending work settle, finds it
     * again, and clicks its first clickable ancestor, since a row takes the click rather than its
     * label.
     */
    private fun tapIn(main: MainActivity, root: View, text: String) {
        runUntil { findView(root) { it.visibility == View.VISIBLE && it is TextView && it.text.toString() == text } != null }
        AppHarness.settle()
        var v: View? = findView(root) { it.visibility == View.VISIBLE && it is TextView && it.text.toString() == text }
        // If no ancestor is clickable, v ends as null and the !! below throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }
}
