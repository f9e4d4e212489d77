package com.belnevo.lm

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.pullUp
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.until
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.find.FindJobDetailActivity
import com.belnevo.lm.ui.find.FindObjectActivity
import com.belnevo.lm.ui.find.FindWorkerDetailActivity
import com.belnevo.lm.ui.firstpage.FirstPageFindGroupFragment
import com.belnevo.lm.ui.firstpage.FirstPageFindJobFragment
import com.belnevo.lm.ui.firstpage.FirstPageFindProjectFragment
import com.belnevo.lm.ui.firstpage.FirstPageFindWorkTeamFragment
import com.belnevo.lm.ui.firstpage.FirstPageFindWorkerFragment
import com.belnevo.lm.ui.firstpage.FirstPageFragment
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity
import com.belnevo.lm.ui.team_.team.WorkTeamDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import lumen.backend.GroupRecord
import lumen.backend.ProjectRecord
import lumen.backend.RecruitRecord
import lumen.backend.ResumeRecord
import lumen.backend.TeamRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The first page's five lists as each identity sees them (a worker: jobs, groups, teams, projects;
 * a recruiter: workers and the same three): the first page of the backend's list, the next page when
 * the list is scrolled to its end, a pull back to the first page, the empty view when a filter
 * matches nothing, and a row that opens its detail screen. The app may not locate, so they are
 * the whole country's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FindListsJobTest {

    @Test
    fun workerFindsJobs() {
        val main = AppHarness.loginThroughTheApp("13930000101", identity = "2", located = false)
        val page = shownPage(main, "找活", FirstPageFindJobFragment::class.java)
        // the first page opens sorted as recommended: most viewed first, then newest
        val ids = synchronized(backend.state) {
            backend.state.recruits.filter { it.status == 1 }.sortedWith(compareByDescending<RecruitRecord> { it.clickCount }.thenByDescending { it.createTime }).map { it.id }
        }
        pagesRefreshAndEmpty(main, page, ids) { (it as com.belnevo.lm.data.model.JobItemBean).recruit_id }
        still()
        AppHarness.screenshot(main, "find-jobs")
        // no recruitment is a group's job paid by the day
        filterToNothing(main, page) { tap(main, it, "点工"); tap(main, it, "班组找活") }
        opensDetail(main, page, FindJobDetailActivity::class.java, "recruit_id")
    }

    @Test
    fun recruiterFindsWorkers() {
        val main = AppHarness.loginThroughTheApp("13930000001", identity = "1", located = false)
        val page = shownPage(main, "找好工人", FirstPageFindWorkerFragment::class.java)
        val ids = synchronized(backend.state) {
            backend.state.resumes.sortedWith(compareByDescending<ResumeRecord> { it.workYears }.thenByDescending { it.createTime }).map { it.id }
        }
        pagesRefreshAndEmpty(main, page, ids) { (it as com.belnevo.lm.data.model.WorkerItemBean).resume_id }
        still()
        AppHarness.screenshot(main, "find-workers")
        // no seeded worker with a manager's certificate is an apprentice
        filterToNothing(main, page) { tap(main, it, "学徒工（小工）"); tap(main, it, "管理人员") }
        opensDetail(main, page, FindWorkerDetailActivity::class.java, "recruit_id")
    }

    @Test
    fun workerFindsGroups() {
        val main = AppHarness.loginThroughTheApp("13930000102", identity = "2", located = false)
        val page = shownPage(main, "加入班组", FirstPageFindGroupFragment::class.java)
        val ids = synchronized(backend.state) {
            backend.state.groups.sortedWith(compareByDescending<GroupRecord> { it.memberIds.size }.thenByDescending { it.createTime }).map { it.id }
        }
        pagesRefreshAndEmpty(main, page, ids) { (it as com.belnevo.lm.data.model.group.GroupBean).group_id }
        still()
        AppHarness.screenshot(main, "find-groups")
        // no group has fifty people
        filterToNothing(main, page) { it.findViewById<android.widget.EditText>(R.id.mMinPersonNumET).setText("50") }
        opensDetail(main, page, WorkerGroupDetailActivity::class.java, "group_id")
    }

    @Test
    fun recruiterFindsTeams() {
        val main = AppHarness.loginThroughTheApp("13930000002", identity = "1", located = false)
        val page = shownPage(main, "找施工队", FirstPageFindWorkTeamFragment::class.java)
        val ids = synchronized(backend.state) {
            backend.state.teams.sortedWith(compareByDescending<TeamRecord> { it.memberIds.size }.thenByDescending { it.createTime }).map { it.id }
        }
        pagesRefreshAndEmpty(main, page, ids) { (it as com.belnevo.lm.data.model.group.WorkTeamBean).team_id }
        still()
        AppHarness.screenshot(main, "find-teams")
        // no team has fifty people
        filterToNothing(main, page) { it.findViewById<android.widget.EditText>(R.id.mMinPersonNumET).setText("50") }
        opensDetail(main, page, WorkTeamDetailActivity::class.java, "team_id")
    }

    @Test
    fun workerFindsProjects() {
        val main = AppHarness.loginThroughTheApp("13930000103", identity = "2", located = false)
        val page = shownPage(main, "聊项目", FirstPageFindProjectFragment::class.java)
        // the project list opens sorted by the newest
        val ids = synchronized(backend.state) { backend.state.projects.filter { it.status == 1 }.sortedByDescending(ProjectRecord::createTime).map { it.id } }
        pagesRefreshAndEmpty(main, page, ids) { (it as com.belnevo.lm.data.model.`object`.ObjectItemBean).id }
        still()
        AppHarness.screenshot(main, "find-projects")
        // no project is at the finished stage and ends within a week
        filterToNothing(main, page) { tap(main, it, "完工"); tap(main, it, "近一周") }
        opensDetail(main, page, FindObjectActivity::class.java, "recruit_id")
    }

    /** Taps the first page's tab of this title and returns its list page once it shows rows. */
    private fun shownPage(main: MainActivity, title: String, cls: Class<out Fragment>): Fragment {
        val first = main.supportFragmentManager.fragments.first { it is FirstPageFragment }
        runUntil { first.childFragmentManager.fragments.any { cls.isInstance(it) && it.view != null } }
        val tabs = first.requireView().findViewById<View>(R.id.mCenterTabLayout)
        var tab: View? = findView(tabs) { it is TextView && it.text.toString() == title }!!
        while (tab != null && !tab.isClickable) tab = tab.parent as? View
        tab!!.performClick()
        return first.childFragmentManager.fragments.first { cls.isInstance(it) }
    }

    private fun list(page: Fragment) = page.requireView().findViewById<RecyclerView>(R.id.mRootRv)

    private fun shownIds(page: Fragment, id: (Any) -> Int) =
        (list(page).adapter as BaseQuickAdapter<*, *>).data.map { id(it!!) }

    /** Page 1, page 2 after scrolling to the end, and page 1 again after a pull at the top. */
    private fun pagesRefreshAndEmpty(main: MainActivity, page: Fragment, ids: List<Int>, id: (Any) -> Int) {
        assertTrue("the backend holds more than a page", ids.size > 10)
        until(ids.take(10)) { shownIds(page, id) }
        val rv = list(page)
        rv.scrollToPosition(9)
        AppHarness.settle()
        pullUp(page.requireView().findViewById(R.id.mSmartRefreshLayout))
        until(ids.take(20)) { shownIds(page, id) }
        rv.scrollToPosition(0)
        AppHarness.settle()
        AppHarness.pullDown(page.requireView().findViewById(R.id.mSmartRefreshLayout))
        until(ids.take(10)) { shownIds(page, id) }
    }

    /** Lets the tab's page scroll finish (its animation runs on the clock) before a screenshot. */
    private fun still() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))


    /** Opens the filter panel, picks what matches nothing and confirms: the list empties and the empty view says so. */
    private fun filterToNothing(main: MainActivity, page: Fragment, pick: (View) -> Unit) {
        val root = page.requireView()
        root.findViewById<View>(R.id.mFilterTV).performClick()
        pick(root)
        root.findViewById<View>(R.id.mSureFilterTV).performClick()
        runUntil { (list(page).adapter as BaseQuickAdapter<*, *>).data.isEmpty() && textsIn(root).contains("暂无数据") }
        // confirmed again: a second empty result in a row shows the empty view again (the backend
        // answers only once the refresh has started, so its end is seen)
        val refresh = root.findViewById<android.view.ViewGroup>(R.id.mSmartRefreshLayout)
        root.findViewById<View>(R.id.mFilterTV).performClick()
        synchronized(backend.state) {
            root.findViewById<View>(R.id.mSureFilterTV).performClick()
            runUntil { refresh.getChildAt(0).translationY != 0f }
        }
        runUntil { refresh.getChildAt(0).translationY == 0f && textsIn(root).contains("暂无数据") }
        // reset and confirm again: the full list is back
        root.findViewById<View>(R.id.mFilterTV).performClick()
        root.findViewById<View>(R.id.mResetFilterTV).performClick()
        root.findViewById<View>(R.id.mSureFilterTV).performClick()
        runUntil { (list(page).adapter as BaseQuickAdapter<*, *>).data.size == 10 }
    }

    /** Taps the first row; the detail screen opens for that row's record. */
    private fun opensDetail(main: MainActivity, page: Fragment, cls: Class<out Activity>, key: String) {
        val rv = list(page)
        runUntil { !rv.hasPendingAdapterUpdates() && !rv.isLayoutRequested && rv.childCount > 0 }
        val first = (rv.adapter as BaseQuickAdapter<*, *>).data[0]!!
        rv.getChildAt(0).performClick()
        val detail = waitForStart(cls)
        val shownId = detail.intent.extras!!.get(key).toString()
        assertEquals(idOf(first), shownId)
    }

    private fun idOf(item: Any): String = when (item) {
        is com.belnevo.lm.data.model.JobItemBean -> item.recruit_id.toString()
        is com.belnevo.lm.data.model.WorkerItemBean -> item.resume_id.toString()
        is com.belnevo.lm.data.model.group.GroupBean -> item.group_id.toString()
        is com.belnevo.lm.data.model.group.WorkTeamBean -> item.team_id.toString()
        is com.belnevo.lm.data.model.`object`.ObjectItemBean -> item.id.toString()
        else -> throw AssertionError("no id for $item")
    }

    private fun textsIn(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Taps the visible view of this text inside root (lists laid out first, as a person sees them). */
    private fun tap(main: MainActivity, root: View, text: String) {
        runUntil { AppHarness.views(main).none { it is RecyclerView && (it.hasPendingAdapterUpdates() || it.isLayoutRequested) } }
        var v: View? = findView(root) { it.visibility == View.VISIBLE && it is TextView && it.text.toString() == text }
            ?: throw AssertionError("no view shows $text")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }
}
