package com.belnevo.lm

import android.view.View
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.views
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.post.SendPostActivity
import kotlinx.android.synthetic.main.activity_send_post.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The send-a-post job: a worker opens the circle tab, taps its send-post button, writes a text and
 * sends it; the backend keeps the post as the worker's, and a pull on the circle list shows it on top.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SendPostJobTest {

    @Test
    fun workerSendsAPostThatShowsInTheCircle() {
        val user = backend.users().first { it.mobile == "13800000003" }
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "2")
        main.findViewById<View>(R.id.mCircleTab).performClick()
        // the recommended list (the first page) shows the backend's posts, the newest first
        val newest = synchronized(backend.state) { backend.state.posts.maxByOrNull { it.createTime }!!.content }
        runUntil { texts(main).contains(newest) }

        views(main).first { it.id == R.id.fab_send_post }.performClick()
        val send = waitForStart(SendPostActivity::class.java)
        assertTrue(!send.mSendPostBtn.isEnabled)
        val text = "明天去南山工地，求一位搭档"
        send.mEditContentEv.setText(text)
        assertTrue(send.mSendPostBtn.isEnabled)
        send.mSendPostBtn.performClick()
        runUntil { send.isFinishing }

        val post = synchronized(backend.state) { backend.state.posts.last() }
        assertEquals(text, post.content)
        assertEquals(user.id, post.userId)

        // the list is pulled down to refresh, and the new post comes first
        val refresh = views(main).first { it.id == R.id.mSmartRefreshLayout }
        AppHarness.pullDown(refresh)
        runUntil { texts(main).contains(text) }
        val shown = texts(main)
        assertTrue(shown.indexOf(text) < shown.indexOf(newest))
        AppHarness.screenshot(main, "circle-new-post")
    }
}
