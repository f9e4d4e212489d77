package com.belnevo.lm

import android.app.Activity
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.ui.login.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): the host's part only. With the backend stand-in on this machine, Robolectric
 * creates LuMenApp and starts the launcher activity as Android would, lets the main looper run, and
 * follows every screen the app opens: a screenshot of each goes to target/screens/ and its texts
 * are printed. Not part of the test run; `mvn -B test -Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        println("backend stand-in at ${backend.baseUrl()}")
        var activity: Activity = AppHarness.launch(SplashActivity::class.java)
        var n = 1
        while (true) {
            AppHarness.settle(1500)
            val shot = AppHarness.screenshot(activity, "%02d-%s".format(n, activity.javaClass.simpleName))
            println("screen $n: ${activity.javaClass.name} -> $shot")
            println("  texts: ${AppHarness.texts(activity)}")
            val next = AppHarness.nextStartedIntent() ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<out Activity>
            activity = Robolectric.buildActivity(cls, next).setup().get()
            n++
        }
        println("the app waits on ${activity.javaClass.simpleName}")
    }
}
