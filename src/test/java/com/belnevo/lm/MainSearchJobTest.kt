package com.belnevo.lm

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.pullUp
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.until
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.find.FindJobDetailActivity
import com.belnevo.lm.ui.work.search.MainSearchActivity
import com.belnevo.lm.ui.work.search.SearchJobResultFragment
import com.belnevo.lm.ui.work.search.SearchWorkTeamResultFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.util.ReflectionHelpers

/**
 * The global search job: from the first page's search entry a worker types a key word; the results
 * of every kind come from the backend's records that match it, each kind's tab lists its own; the
 * word is kept in the search history (greenDAO) once the keyboard closes, a second search shows the
 * first in the history, a history entry searches again, and clearing the history empties it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainSearchJobTest {

    @Test
    fun workerSearchesAndKeepsAHistory() {
        val main = AppHarness.loginThroughTheApp("13930000104", identity = "2")
        main.findViewById<View>(R.id.mSearchView).performClick()
        val search = waitForStart(MainSearchActivity::class.java)
        val field = search.findViewById<EditText>(R.id.mSearchEt)
        AppHarness.settle()

        // all kinds: a row of each kind that has a match, from the backend's records
        type(search, field, "木工")
        val carpenter = synchronized(backend.state) { backend.state.recruits.filter { matches(it, "木工") }.maxByOrNull { it.createTime }!! }
        val carpenterGroup = synchronized(backend.state) {
            backend.state.groups.filter { g -> has("木工", g.name, g.desc, *g.workTypes.map { backend.state.workTypes[it] ?: "-" }.toTypedArray()) }
                .maxByOrNull { it.createTime }!!
        }
        try {
            runUntil { texts(search).containsAll(listOf(carpenter.title, carpenterGroup.name)) }
        } catch (e: AssertionError) {
            throw AssertionError("expected ${carpenter.title} and ${carpenterGroup.name}, shown ${texts(search)}")
        }
        AppHarness.screenshot(search, "search-all")

        // the recruitment tab lists the recruitments that match, the newest first
        runUntil { texts(search).contains("招工") }
        clickText(search, "招工")
        val jobs = fragment(search, SearchJobResultFragment::class.java)
        val matching = synchronized(backend.state) {
            backend.state.recruits.filter { matches(it, "木工") }.sortedByDescending { it.createTime }.map { it.recruit_id() }.take(10)
        }
        runUntil { shown(jobs) == matching }
        keyboardHides(search)

        // a second word: the team tab lists the matching teams; the first word is in the history
        type(search, field, "")
        runUntil { texts(search).contains("木工") }
        AppHarness.screenshot(search, "search-history")
        type(search, field, "工程队")
        runUntil { texts(search).contains("施工队") }
        clickText(search, "施工队")
        val teams = fragment(search, SearchWorkTeamResultFragment::class.java)
        val teamIds = synchronized(backend.state) { backend.state.teams.filter { has("工程队", it.name, it.companyName, it.desc) }.sortedByDescending { it.createTime }.map { it.id } }
        runUntil { shown(teams) == teamIds.take(10) }
        keyboardHides(search)
        type(search, field, "")
        runUntil { texts(search).containsAll(listOf("木工", "工程队")) }

        // a history entry searches again; a result row opens its detail
        clickText(search, "木工")
        assertEquals("木工", field.text.toString())
        runUntil { texts(search).contains("招工") }
        clickText(search, "招工")
        runUntil { shown(fragment(search, SearchJobResultFragment::class.java)) == matching }
        clickText(search, carpenter.title)
        assertEquals(carpenter.id, waitForStart(FindJobDetailActivity::class.java).intent.getIntExtra("recruit_id", 0))

        // clearing the history empties it
        type(search, field, "")
        runUntil { texts(search).contains("工程队") }
        clickText(search, "清空搜索历史")
        runUntil { !texts(search).contains("工程队") && !texts(search).contains("木工") }
    }

    @Test
    fun aPullToRefreshThenLoadMoreGivesTheSecondPage() {
        val main = AppHarness.loginThroughTheApp("13930000105", identity = "2")
        main.findViewById<View>(R.id.mSearchView).performClick()
        val search = waitForStart(MainSearchActivity::class.java)
        AppHarness.settle()
        type(search, search.findViewById(R.id.mSearchEt), "工地")
        runUntil { texts(search).contains("招工") }
        clickText(search, "招工")
        val jobs = fragment(search, SearchJobResultFragment::class.java)
        val ids = synchronized(backend.state) { backend.state.recruits.filter { matches(it, "工地") }.sortedByDescending { it.createTime }.map { it.id } }
        assertTrue("the backend holds more than a page", ids.size > 10)
        until(ids.take(10)) { shown(jobs) }

        val refresh = jobs.requireView().findViewById<View>(R.id.mSmartRefreshLayout)
        AppHarness.pullDown(refresh)
        AppHarness.settle(1000)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        until(ids.take(10)) { shown(jobs) }
        jobs.requireView().findViewById<RecyclerView>(R.id.mRootRv).scrollToPosition(9)
        AppHarness.settle()
        pullUp(refresh)
        until(ids.take(20)) { shown(jobs) }
    }

    private fun lumen.backend.RecruitRecord.recruit_id() = id

    /** A record matches a word in its texts and work types, as the backend's search takes them. */
    private fun has(key: String, vararg texts: String) = texts.any { it.contains(key) }

    private fun matches(r: lumen.backend.RecruitRecord, key: String) =
        r.status == 1 && has(key, r.title, r.projectDesc, r.projectName, backend.state.workTypes[r.workType] ?: "-")

    private fun type(activity: Activity, field: EditText, text: String) {
        field.setText(text)
        AppHarness.settle()
    }

    private fun <T> fragment(activity: Activity, cls: Class<T>): T {
        var found: T? = null
        runUntil {
            found = allFragments((activity as MainSearchActivity).supportFragmentManager.fragments)
                .lastOrNull { cls.isInstance(it) && it.isResumed }?.let { cls.cast(it) }
            found != null
        }
        return found!!
    }

    private fun allFragments(list: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> =
        list.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    private fun shown(page: Any): List<Int> {
        val rv = (page as androidx.fragment.app.Fragment).requireView().findViewById<RecyclerView>(R.id.mRootRv)
        return (rv.adapter as BaseQuickAdapter<*, *>).data.map {
            when (it) {
                is com.belnevo.lm.data.model.JobItemBean -> it.recruit_id
                is com.belnevo.lm.data.model.group.WorkTeamBean -> it.team_id
                else -> 0
            }
        }
    }

    /**
     * The soft keyboard is the device's: it shows over the lower half of the display and closes
     * again, as the window's visible frame (the display here) tells the app once laid out.
     */
    private fun keyboardHides(activity: Activity) {
        val display = ShadowDisplay.getDefaultDisplay()
        val full = Rect().also { display.getRectSize(it) }.height()
        for (height in listOf(full / 2, full)) {
            shadowOf(display).setHeight(height)
            activity.window.decorView.requestLayout()
            AppHarness.settle()
            ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView.viewTreeObserver, "dispatchOnGlobalLayout")
        }
    }
}
