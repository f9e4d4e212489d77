/*
 * Runs the groups and work-teams flows through real screens against the harness backend.
 * MyTeamsSteps logs in and opens the team list, switches to its team tab, and returns to it.
 * AppHarness waits, finds views and drives the chooser screens. Each creation test fills the form
 * field by field, checks the detail screen, checks the record the backend stored, and finally
 * checks the list shown again. Results from the text editor are handed back by hand: the request
 * code is captured with requested() before the editor starts, and is then passed with the editor's
 * result to receiveResult.
 */
package com.belnevo.lm

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.requested
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.MyTeamsSteps.backToMyTeams
import com.belnevo.lm.MyTeamsSteps.clickRow
import com.belnevo.lm.MyTeamsSteps.openMyTeams
import com.belnevo.lm.MyTeamsSteps.showTeamTab
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.mine.apply.CreateGroupBasicActivity
import com.belnevo.lm.ui.publish.ChooseTypeActivity
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity
import com.belnevo.lm.ui.team_.group.GroupInfoActivity
import com.belnevo.lm.ui.team_.team.CreateTeamBasicActivity
import com.belnevo.lm.ui.team_.team.TeamInfoActivity
import com.belnevo.lm.ui.team_.team.TeamListManagerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The groups and work teams jobs: my groups and teams from the mine tab's team entry,
 * creating a group that then shows in the list and its detail, creating a work team.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeamJobTest {

    @Test
    fun myGroupsAndTeamsShowFromTheMineTab() {
        // the seeded leader of a group, a member of another's team (read only)
        val list = openMyTeams("13800000001", "1")
        // Groups are the list's default tab, so the seeded group shows without switching tabs.
        runUntil { texts(list).contains("王师傅木工班组") }
        AppHarness.screenshot(list, "my-team-list-groups")

        showTeamTab(list)
        // single() fails the test unless exactly one team fragment is attached after the tab
        // switch.
        val teams = list.supportFragmentManager.fragments.filterIsInstance<TeamListManagerFragment>().single()
        // Tapping before the tab has a click listener would do nothing, so the wait covers both
        // the view and the listener.
        runUntil { teams.view != null && teams.requireView().findViewById<View>(R.id.mJoinTab).hasOnClickListeners() }
        // the team is another's, so it waits under "joined"
        teams.requireView().findViewById<View>(R.id.mJoinTab).performClick()
        runUntil { findView(teams.requireView()) { it is TextView && it.text == "李工施工队" } != null }
        AppHarness.screenshot(list, "my-team-list-teams")
    }

    @Test
    fun leaderCreatesAGroupThatShowsInTheListAndItsDetail() {
        val mobile = "13820000001"
        // An existing record for this mobile is reused; otherwise a recruiter with identity "1" is
        // created, so the user can create groups.
        val user = synchronized(backend.state) {
            backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile).apply { currentIdentify = "1"; recruiterInfo = true }
        }
        val list = openMyTeams(mobile, "1")
        // The create button only works once its listener is attached.
        runUntil { list.findViewById<View>(R.id.mCreateTV).hasOnClickListeners() }
        list.findViewById<View>(R.id.mCreateTV).performClick()
        val create = waitForStart(CreateGroupBasicActivity::class.java)
        // Next stays disabled until the form is filled.
        assertTrue(!create.findViewById<View>(R.id.mNextStepBtn).isEnabled)

        // name: the text editor
        create.findViewById<View>(R.id.mGroupNameTV).performClick()
        // Captures the request code of the editor's start, which receiveResult needs below.
        val nameRequest = requested(create)
        val editor = waitForStart(EditContentActivity::class.java)
        editor.findViewById<EditText>(R.id.mEditContentEv).setText("鲁班电工组")
        editor.findViewById<View>(R.id.mFinishView).performClick()
        runUntil { editor.isFinishing }
        // Robolectric does not route the editor's result back by itself, so it is delivered to the
        // create screen here.
        shadowOf(create).receiveResult(nameRequest, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        // work types: the chooser in its multi-select mode, confirmed
        AppHarness.chooseKinds(create, R.id.mWorkTypeTV, ChooseWorkTypeActivity::class.java, "电工")
        assertEquals("电工", create.findViewById<TextView>(R.id.mWorkTypeTV).text.toString())

        // area: province, then district in the bottom sheet, confirmed
        create.findViewById<View>(R.id.mWorkAddressTV).performClick()
        // The address sheet is a fragment added under this tag, and its rows exist only once its
        // view is built.
        runUntil { create.supportFragmentManager.findFragmentByTag("mSelectAddressBottomFragment")?.view != null }
        val sheet = create.supportFragmentManager.findFragmentByTag("mSelectAddressBottomFragment")!!.requireView()
        // The province must be chosen first; the district rows depend on it.
        clickRow(sheet, "上海市")
        clickRow(sheet, "黄浦区")
        sheet.findViewById<View>(R.id.mConfirmTV).performClick()
        AppHarness.settle()
        assertEquals("黄浦区", create.findViewById<TextView>(R.id.mWorkAddressTV).text.toString())
        AppHarness.screenshot(create, "create-group")

        create.findViewById<View>(R.id.mNextStepBtn).performClick()
        val info = waitForStart(GroupInfoActivity::class.java)
        // Texts are trimmed because the detail labels may carry padding around the values.
        runUntil { texts(info).map { it.trim() }.containsAll(listOf("鲁班电工组", "电工", "上海市 黄浦区")) }
        AppHarness.screenshot(info, "group-info")
        // single() also fails if this leader has no group or more than one.
        val group = synchronized(backend.state) { backend.state.groups.single { it.leaderId == user.id } }
        assertEquals("鲁班电工组", group.name)
        // The backend stores the choices as codes: 4 for the chosen work type and 310101 for the
        // chosen district.
        assertEquals(listOf(4), group.workTypes)
        assertEquals(310101, group.areaCode)

        // back in my list, under "created"
        backToMyTeams(info)
        runUntil { texts(list).contains("鲁班电工组") }
    }

    @Test
    fun leaderCreatesAWorkTeamThatShowsInItsDetailAndTheList() {
        val mobile = "13820000002"
        val user = synchronized(backend.state) {
            backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile).apply { currentIdentify = "1"; recruiterInfo = true }
        }
        val list = openMyTeams(mobile, "1")
        showTeamTab(list)
        val teams = list.supportFragmentManager.fragments.filterIsInstance<TeamListManagerFragment>().single()
        // A new leader has no teams, so the empty view is the sign that the list has loaded.
        runUntil { teams.view?.findViewById<View>(R.id.mEmptyView)?.visibility == View.VISIBLE }
        list.findViewById<View>(R.id.mCreateTV).performClick()
        val create = waitForStart(CreateTeamBasicActivity::class.java)

        create.findViewById<View>(R.id.mTeamNameTV).performClick()
        val nameRequest = requested(create)
        val editor = waitForStart(EditContentActivity::class.java)
        editor.findViewById<EditText>(R.id.mEditContentEv).setText("鲁班施工队")
        editor.findViewById<View>(R.id.mFinishView).performClick()
        runUntil { editor.isFinishing }
        shadowOf(create).receiveResult(nameRequest, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        // The project-type chooser opens from mProjectView, but the chosen label shows in
        // mProjectTypeTV.
        AppHarness.chooseKinds(create, R.id.mProjectView, ChooseTypeActivity::class.java, "房建")
        assertEquals("房建", create.findViewById<TextView>(R.id.mProjectTypeTV).text.toString())

        // experience: the picker's first choice, confirmed
        create.findViewById<View>(R.id.mWorkExperienceTV).performClick()
        // The experience picker is not a fragment with a known tag, so its confirm button is found
        // by searching the window's views.
        runUntil { findView(create.window.decorView) { it.id == R.id.mSureTv } != null }
        findView(create.window.decorView) { it.id == R.id.mSureTv }!!.performClick()
        AppHarness.settle()

        create.findViewById<View>(R.id.mWorkAddressTV).performClick()
        runUntil { create.supportFragmentManager.findFragmentByTag("mSelectAddressBottomFragment")?.view != null }
        val sheet = create.supportFragmentManager.findFragmentByTag("mSelectAddressBottomFragment")!!.requireView()
        clickRow(sheet, "上海市")
        clickRow(sheet, "徐汇区")
        sheet.findViewById<View>(R.id.mConfirmTV).performClick()
        AppHarness.settle()
        AppHarness.screenshot(create, "create-team")

        create.findViewById<View>(R.id.mNextStepBtn).performClick()
        val info = waitForStart(TeamInfoActivity::class.java)
        // Confirming the picker's first choice shows "无施工经验" and is stored as 1.
        runUntil { texts(info).map { it.trim() }.containsAll(listOf("鲁班施工队", "无施工经验", "上海市 徐汇区")) }
        AppHarness.screenshot(info, "team-info")
        val team = synchronized(backend.state) { backend.state.teams.single { it.leaderId == user.id } }
        assertEquals("鲁班施工队", team.name)
        assertEquals(listOf(1), team.projectTypes)
        assertEquals(1, team.constructionExperience)
        assertEquals(310104, team.areaCode)

        backToMyTeams(info)
        // The team fragment captured before creating is still attached, so its view shows the new
        // team when the list is shown again.
        runUntil { findView(teams.requireView()) { it is TextView && it.text == "鲁班施工队" } != null }
    }
}
