package com.belnevo.lm

import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.runUntil
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start job: a fresh install goes from the splash to the login, logs in with a phone and the SMS
 * code, chooses its identity and reaches the main screen, whose first tab shows the backend's content.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartJobTest {

    @Test
    fun freshInstallLogsInChoosesIdentityAndReachesMainScreen() {
        val mobile = "13800000003"
        val main = AppHarness.loginThroughTheApp(mobile, identity = "2")
        assertEquals("2", backend.users().first { it.mobile == mobile }.currentIdentify)
        assertTrue(main.mFirstTab.isSelected)
        // the first tab lists the backend's recruitments for a worker
        val titles = backend.state.recruits.map { it.title }
        runUntil { AppHarness.texts(main).any { it in titles } }
        AppHarness.screenshot(main, "main")
    }
}
