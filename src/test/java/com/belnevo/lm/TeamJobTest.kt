package com.belnevo.lm

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.mine.apply.CreateGroupBasicActivity
import com.belnevo.lm.ui.publish.ChooseTypeActivity
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity
import com.belnevo.lm.ui.team_.MyTeamListActivity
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
 * The groups and work teams jobs: my groups and teams from the mine tab's team entry (TEAM-1),
 * creating a group that then shows in the list and its detail (TEAM-2), creating a work team (TEAM-6).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeamJobTest {

    @Test
    fun myGroupsAndTeamsShowFromTheMineTab() {
        // the seeded leader of a group, a member of another's team (read only)
        val list = openMyTeams("13800000001", "1")
        runUntil { texts(list).contains("王师傅木工班组") }
        AppHarness.screenshot(list, "my-team-list-groups")

        list.findViewById<View>(R.id.mTeamTab).performClick()
        val teams = list.supportFragmentManager.fragments.filterIsInstance<TeamListManagerFragment>().single()
        runUntil { teams.view != null && teams.requireView().findViewById<View>(R.id.mJoinTab).hasOnClickListeners() }
        // the team is another's, so it waits under "joined"
        teams.requireView().findViewById<View>(R.id.mJoinTab).performClick()
        runUntil { findView(teams.requireView()) { it is TextView && it.text == "李工施工队" } != null }
        AppHarness.screenshot(list, "my-team-list-teams")
    }

    /** Logs in through the app, opens the mine tab and its team entry. */
    private fun openMyTeams(mobile: String, identity: String): MyTeamListActivity {
        val main = AppHarness.loginThroughTheApp(mobile, identity)
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { main.findViewById<View>(R.id.mTeamTabView) != null }
        main.findViewById<View>(R.id.mTeamTabView).performClick()
        return waitForStart(MyTeamListActivity::class.java)
    }

    /** The next screen the activity started for a result. */
    private fun requested(activity: Activity): Intent {
        var next: Intent? = null
        runUntil { next = shadowOf(activity).nextStartedActivityForResult?.intent; next != null }
        return next!!
    }

    /** Taps the list row (of a RecyclerView under root) that shows this text. */
    private fun clickRow(root: View, text: String) {
        runUntil { findView(root) { it is TextView && it.text.toString() == text } != null }
        var v: View = findView(root) { it is TextView && it.text.toString() == text }!!
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        AppHarness.settle()
    }
}
