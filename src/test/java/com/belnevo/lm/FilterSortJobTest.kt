/*
 * Drives a logged-in recruiter's first page under Robolectric and checks that each list control
 * changes the rows the adapter holds, against orders and filters computed from the backend's own
 * state. The single test runs in sequence: work type chooser, then the newest sort, then the
 * filter panel, so each expectation keeps the filters before it. It then switches to the project
 * tab for the stage filter. The helpers find a tab's list fragment, read row ids from its adapter,
 * and tap a visible text once lists have laid out.
 */
package com.belnevo.lm

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.firstpage.FirstPageFindProjectFragment
import com.belnevo.lm.ui.firstpage.FirstPageFindWorkerFragment
import com.belnevo.lm.ui.firstpage.FirstPageFragment
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import lumen.backend.ResumeRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The filter and sort job on the first page's lists: a recruiter picks a work type from the
 * backend's work types, switches between recommended and newest, and narrows by the filter panel;
 * each choice reaches the list call and the list shows what the backend filtered and ordered.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterSortJobTest {

    @Test
    fun recruiterFiltersAndSortsTheLists() {
        val main = AppHarness.loginThroughTheApp("13930000003", identity = "1", located = false)
        val workers = page(main, FirstPageFindWorkerFragment::class.java)
        // The resumes are copied under the backend's lock, so the expected orders come from one
        // snapshot.
        val resumes = synchronized(backend.state) { ArrayList(backend.state.resumes) }
        val recommended = compareByDescending<ResumeRecord> { it.workYears }.thenByDescending { it.createTime }
        // Recommended order: more work years first, ties broken by newer createTime; only the
        // first ten, one page, are expected.
        runUntil { shown(workers) == resumes.sortedWith(recommended).map { it.id }.take(10) }

        // work type: the chooser lists the backend's work types; the list keeps only that type
        workers.requireView().findViewById<View>(R.id.mWorkTypeFilterTv).performClick()
        var request: Intent? = null
        // The started chooser's intent is kept so the chooser's result can be handed back to main
        // by hand after the pick.
        runUntil { request = shadowOf(main).nextStartedActivityForResult?.intent; request != null }
        val chooser = waitForStart(ChooseWorkTypeActivity::class.java)
        runUntil { texts(chooser).contains("瓦工") }
        clickText(chooser, "瓦工")
        shadowOf(main).receiveResult(request!!, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        val masons = resumes.filter { 2 in it.workTypes }
        // The whole filtered list is compared with no take(10), so this holds only while the
        // masons fit on one page.
        runUntil { shown(workers) == masons.sortedWith(recommended).map { it.id } }
        assertEquals("瓦工", workers.requireView().findViewById<TextView>(R.id.mWorkTypeFilterTv).text.toString())

        // newest first
        workers.requireView().findViewById<View>(R.id.mNewsTV).performClick()
        // Sorting by newest keeps the work type filter; only the order changes.
        runUntil { shown(workers) == masons.sortedByDescending { it.createTime }.map { it.id } }

        // the filter panel: proficiency
        workers.requireView().findViewById<View>(R.id.mFilterTV).performClick()
        tapIn(main, workers.requireView(), "高级工（大工）")
        AppHarness.settle()
        workers.requireView().findViewById<View>(R.id.mSureFilterTV).performClick()
        val skilled = masons.filter { it.proficiency == 3 }.sortedByDescending { it.createTime }.map { it.id }
        // Without this, an empty expected list could match an empty adapter and pass before any
        // filtering.
        assertTrue(skilled.isNotEmpty())
        runUntil { shown(workers) == skilled }
        AppHarness.screenshot(main, "filter-workers")

        // the project list: the stage filter
        val projects = page(main, FirstPageFindProjectFragment::class.java, "聊项目")
        // All projects, newest first; the stage filter is applied to this list below before taking
        // a page.
        val all = synchronized(backend.state) { backend.state.projects.sortedByDescending { it.createTime } }
        runUntil { shown(projects) == all.map { it.id }.take(10) }
        projects.requireView().findViewById<View>(R.id.mFilterTV).performClick()
        tapIn(main, projects.requireView(), "勘察设计")
        projects.requireView().findViewById<View>(R.id.mSureFilterTV).performClick()
        runUntil { shown(projects) == all.filter { it.step == 2 }.map { it.id }.take(10) }
    }

    private fun page(main: MainActivity, cls: Class<out Fragment>, tabTitle: String? = null): Fragment {
        val first = main.supportFragmentManager.fragments.first { it is FirstPageFragment }
        // Waits for the fragment's view, since requireView and findViewById need it to exist.
        runUntil { first.childFragmentManager.fragments.any { cls.isInstance(it) && it.view != null } }
        if (tabTitle != null) {
            var tab: View? = findView(first.requireView().findViewById(R.id.mCenterTabLayout)) { it is TextView && it.text.toString() == tabTitle }
            // Climbs from the label to its nearest clickable ancestor; if none exists, tab becomes
            // null and the !! fails.
            while (tab != null && !tab.isClickable) tab = tab.parent as? View
            tab!!.performClick()
        }
        return first.childFragmentManager.fragments.first { cls.isInstance(it) }
    }

    /**
     * Row ids in adapter order; an unknown row type maps to 0, so a comparison fails instead of
     * throwing.
     */
    private fun shown(page: Fragment): List<Int> =
        (page.requireView().findViewById<RecyclerView>(R.id.mRootRv).adapter as BaseQuickAdapter<*, *>).data.map {
            when (it) {
                is com.belnevo.lm.data.model.WorkerItemBean -> it.resume_id
                is com.belnevo.lm.data.model.`object`.ObjectItemBean -> it.id
                else -> 0
            }
        }

    private fun tapIn(main: MainActivity, root: View, text: String) {
        // Waits until no RecyclerView in the activity has pending updates or layout, so the view
        // found is the one laid out.
        runUntil { AppHarness.views(main).none { it is RecyclerView && (it.hasPendingAdapterUpdates() || it.isLayoutRequested) } }
        // Only visible TextViews with exactly this text count; the first match found is tapped.
        var v: View? = findView(root) { it.visibility == View.VISIBLE && it is TextView && it.text.toString() == text }
            ?: throw AssertionError("no view shows $text")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }
}
