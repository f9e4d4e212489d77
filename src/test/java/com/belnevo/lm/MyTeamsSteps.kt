package com.belnevo.lm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.team_.MyTeamListActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The mine tab's list of my groups and teams, as the group and team tests reach it. */
object MyTeamsSteps {
    private var myTeams: ActivityController<MyTeamListActivity>? = null

    /** Logs in through the app, opens the mine tab and its team entry. */
    fun openMyTeams(mobile: String, identity: String = "1"): MyTeamListActivity =
        openMyTeams(AppHarness.loginThroughTheApp(mobile, identity))

    /** The mine tab and its team entry tapped: my list, as the app started it. */
    fun openMyTeams(main: MainActivity): MyTeamListActivity {
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { main.findViewById<View>(R.id.mTeamTabView) != null }
        main.findViewById<View>(R.id.mTeamTabView).performClick()
        var intent: Intent? = null
        runUntil {
            var next = AppHarness.nextStartedIntent()
            while (next != null && AppHarness.targetOf(next) != MyTeamListActivity::class.java.name) next = AppHarness.nextStartedIntent()
            intent = next
            next != null
        }
        return Robolectric.buildActivity(MyTeamListActivity::class.java, intent).setup().also { myTeams = it }.get()
    }

    /** Back on my list from the screen above it: it is paused and resumed again. */
    fun backToMyTeams(above: Activity) {
        above.finish()
        myTeams!!.pause().resume()
    }

    /** Taps the team tab and lets the pager's page move to it, frame by frame. */
    fun showTeamTab(list: MyTeamListActivity) {
        list.findViewById<View>(R.id.mTeamTab).performClick()
        val frame = Bitmap.createBitmap(list.window.decorView.width, list.window.decorView.height, Bitmap.Config.ARGB_8888)
        runUntil { list.window.decorView.draw(Canvas(frame)); list.findViewById<View>(R.id.mTeamTabIndicator).visibility == View.VISIBLE }
    }

    /** Taps the list row (of a RecyclerView under root) that shows this text. */
    fun clickRow(root: View, text: String) {
        runUntil { findView(root) { it is TextView && it.text.toString() == text } != null }
        var v: View = findView(root) { it is TextView && it.text.toString() == text }!!
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        AppHarness.settle()
    }
}
