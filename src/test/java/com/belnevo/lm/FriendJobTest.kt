/*
 * Runs the app's friend flows against the in-process backend, with each other person played as a
 * second device. imClientOf connects an extra IM client as that user and collects its incoming
 * messages, and call sends authenticated form requests as that user. Users come from user, which
 * returns an existing record by mobile, so running again in the same backend does not make
 * duplicates. Each listening client connects before the local user acts, so the notices sent on a
 * request or an agreement reach its list. Assertions compare the screen, the backend state read
 * under its lock, and the messages received.
 */
package com.belnevo.lm

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.contact.AddFriendActivity
import com.belnevo.lm.ui.contact.ApplyAddFriendRequestActivity
import com.belnevo.lm.ui.contact.LMContactFriendActivity
import com.belnevo.lm.ui.contact.NewFriendListActivity
import com.belnevo.lm.ui.contact.SearchUserIDActivity
import com.belnevo.lm.ui.contact.SendAddFriendRequestActivity
import com.belnevo.lm.ui.im.message.AgreeFriendNoticeMessage
import com.belnevo.lm.ui.im.message.FriendNoticeMessage
import com.belnevo.lm.ui.user.UserInfoActivity
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import lumen.backend.UserRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The friend jobs: adding a friend found by ID (the other side's IM client gets the friend notice),
 * answering a friend request from the new-friends list (the requester gets the agree notice and both
 * are friends), and deleting a request from its row's swipe menu.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FriendJobTest {

    @Test
    fun workerFindsAUserByIdAndSendsAFriendRequest() {
        // The recipient's client connects before the sender logs in, so the friend notice sent
        // later is captured.
        val other = user("13970000002", "老周")
        val received = imClientOf(other)
        val me = user("13970000001", "小张")
        val main = loginAndOpenMessages(me.mobile)

        AppHarness.clickText(main, "通讯录")
        val contacts = waitForStart(LMContactFriendActivity::class.java)
        contacts.findViewById<View>(R.id.mAddFriendIcon).performClick()
        val add = waitForStart(AddFriendActivity::class.java)
        // the recommended users show on the add-friend screen
        runUntil { texts(add).contains("王师傅") }
        AppHarness.screenshot(add, "friend-add")
        add.findViewById<View>(R.id.mSearchView).performClick()
        val search = waitForStart(SearchUserIDActivity::class.java)
        // Searches by the numeric user id written as text.
        search.findViewById<EditText>(R.id.mSearchEt).setText(other.id.toString())
        runUntil { texts(search).contains("老周") }
        AppHarness.screenshot(search, "friend-search")
        // the row's add button opens the request form too
        AppHarness.views(search).first { it.id == R.id.mAddToConnectionRL && it.isShown }.performClick()
        waitForStart(SendAddFriendRequestActivity::class.java).finish()
        AppHarness.clickText(search, "老周")

        val send = waitForStart(SendAddFriendRequestActivity::class.java)
        send.findViewById<EditText>(R.id.mEditContentEv).setText("我是木工小张")
        AppHarness.screenshot(send, "friend-request")
        send.findViewById<View>(R.id.mAddFriendTV).performClick()
        // The toast is the app's sign that the backend accepted the request.
        runUntil { ShadowToast.getTextOfLatestToast() == "好友请求已发送" }

        // last picks the most recent application this user sent, which is the one just made.
        val apply = synchronized(backend.state) { backend.state.chat.applies.last { it.fromId == me.id } }
        assertEquals(other.id, apply.toId)
        assertEquals("我是木工小张", apply.note)
        runUntil { received.any { it.content is FriendNoticeMessage } }
        // The notice carries the sender's nickName from the backend record.
        assertEquals(me.nickName, (received.first { it.content is FriendNoticeMessage }.content as FriendNoticeMessage).nick_name)

    }

    @Test
    fun workerAgreesToAFriendRequest() {
        val asker = user("13970000012", "钱师傅")
        val other = user("13970000013", "吴大姐")
        val received = imClientOf(asker)
        val me = user("13970000011", "小孟")
        // Both requests are posted over HTTP from the other users' own sessions before the local
        // login, so the new-friends list holds both when it first loads.
        call(asker, "POST", "friend", "user_id" to me.id.toString(), "note" to "一起干活吧", "show_post" to "1")
        call(other, "POST", "friend", "user_id" to me.id.toString(), "note" to "你好", "show_post" to "1")

        val main = loginAndOpenMessages(me.mobile)
        AppHarness.clickText(main, "新的朋友")
        val list = waitForStart(NewFriendListActivity::class.java)
        runUntil { texts(list).contains("钱师傅") && texts(list).contains("吴大姐") }
        AppHarness.screenshot(list, "friend-new-list")

        // each request waits in the backend until answered
        assertTrue(call(me, "GET", "friend/apply_list/1").let { it.contains("钱师傅") && it.contains("吴大姐") })

        // 钱师傅's request (the older one, below)
        val rows = AppHarness.views(list).filter { it.id == R.id.mAddBtn }
        rows.last().performClick()
        // The detail screen must show both the requester and the note that was sent with the
        // request.
        val detail = waitForStart(ApplyAddFriendRequestActivity::class.java)
        runUntil { texts(detail).contains("钱师傅") && texts(detail).contains("一起干活吧") }
        AppHarness.screenshot(detail, "friend-apply-detail")
        detail.findViewById<View>(R.id.mApplyFriendTV).performClick()
        // Agreeing opens the requester's profile, and mUserID shows whose profile it is.
        val page = waitForStart(UserInfoActivity::class.java)
        assertEquals(asker.id, page.mUserID)

        // Both argument orders are asserted, so a link in only one direction would fail.
        synchronized(backend.state) {
            assertTrue(backend.state.chat.areFriends(me.id, asker.id))
            assertTrue(backend.state.chat.areFriends(asker.id, me.id))
        }
        // The requester's client receives the agree notice carrying the local user's nick name.
        runUntil { received.any { it.content is AgreeFriendNoticeMessage } }
        assertEquals("小孟", (received.first { it.content is AgreeFriendNoticeMessage }.content as AgreeFriendNoticeMessage).nick_name)
        // the friend list of each side now holds the other
        assertTrue(call(asker, "GET", "friend/column").contains("小孟"))
        // Goes back to the message tab and opens the contacts screen, whose friend count must now
        // be 1.
        main.findViewById<View>(R.id.mMessageTab).performClick()
        AppHarness.clickText(main, "通讯录")
        val contacts = waitForStart(LMContactFriendActivity::class.java)
        runUntil { texts(contacts).contains("1个好友") }
    }

    @Test
    fun workerDeletesAFriendRequestFromItsSwipeMenu() {
        val asker = user("13970000902", "蒋师傅")
        val me = user("13970000901", "小韩")
        call(asker, "POST", "friend", "user_id" to me.id.toString(), "note" to "加个好友", "show_post" to "1")

        val main = loginAndOpenMessages(me.mobile)
        AppHarness.clickText(main, "新的朋友")
        val list = waitForStart(NewFriendListActivity::class.java)
        runUntil { texts(list).contains("蒋师傅") }
        // The only request is the first child row of the list.
        val rv = list.findViewById<RecyclerView>(R.id.mFriendApplyRV)
        val row = rv.getChildAt(0)

        // a finger drawn a third of the way left over the row opens its menu; the delete is drawn at its end
        val y = row.top + row.height / 2f
        // Starts 20px in from the right edge and ends 20px left of the two-thirds mark, a leftward
        // drag of a third of the width: at width 1080 that is from 1060 to 700.
        swipe(rv, rv.width - 20f, rv.width * 2 / 3f - 20f, y)
        // A longer settle lets the menu finish opening before the row's translation is checked.
        AppHarness.settle(600)
        AppHarness.screenshot(list, "friend-new-list-swiped")
        // A negative translationX means the row has slid left and uncovered its menu.
        assertTrue(row.translationX < 0)
        // a tap on the drawn delete
        swipe(rv, rv.width - 10f, rv.width - 10f, y)

        // A down and up at the same point, 10px from the right edge, act as a tap where the delete
        // is drawn. The backend marks the application deleted rather than removing it.
        runUntil { synchronized(backend.state) { backend.state.chat.applies.first { it.fromId == asker.id && it.toId == me.id }.deleted } }
        runUntil { !texts(list).contains("蒋师傅") }
        // The deleted request also disappears from the backend's apply list.
        assertFalse(call(me, "GET", "friend/apply_list/1").contains("蒋师傅"))
    }

    /** A finger put down at x0 on the view, drawn to x1 slowly along y and lifted. */
    private fun swipe(v: View, x0: Float, x1: Float, y: Float) {
        // Every event uses this moment as its downTime, and its eventTime is offset from it.
        val down = SystemClock.uptimeMillis()
        // Each event is dispatched to the view and then recycled, so the view must not keep it.
        fun ev(action: Int, t: Long, x: Float) = MotionEvent.obtain(down, down + t, action, x, y, 0).also {
            v.dispatchTouchEvent(it); it.recycle()
        }
        ev(MotionEvent.ACTION_DOWN, 0, x0)
        // Ten equal steps: from 1060 to 700 each step is 36px, and the step at i = 10 ends exactly
        // on x1.
        for (i in 1..10) ev(MotionEvent.ACTION_MOVE, i * 50L, x0 + (x1 - x0) * i / 10)
        // The lift comes 100ms after the last move, at the same x1.
        ev(MotionEvent.ACTION_UP, 600, x1)
    }

    /** A user of the backend with this mobile and nick name (made once). */
    private fun user(mobile: String, nick: String): UserRecord = synchronized(backend.state) {
        // An existing user is returned unchanged, so the nick, identity "2" and the single resume
        // are set only when the user is first created.
        backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile).apply { nickName = nick; currentIdentify = "2" }
            .also { backend.state.resumes.add(lumen.backend.ResumeRecord(backend.state.newId(), it.id, backend.state.now())) }
    }

    /** A second IM client signed in as the user; the list collects what it receives. */
    private fun imClientOf(u: UserRecord): MutableList<Message> {
        // The list is synchronized because the listener adds to it while the test's polls read it.
        val received = java.util.Collections.synchronizedList(ArrayList<Message>())
        val client = RongIMClient()
        client.setOnReceiveMessageListener { m, _ -> received.add(m); false }
        // No connect callback is passed; messages simply begin to arrive once the client is
        // connected.
        client.connect(u.imToken, null)
        return received
    }

    /** A call of the backend as the user (another device), answering the raw JSON. */
    private fun call(u: UserRecord, method: String, path: String, vararg form: Pair<String, String>): String {
        // Each call opens a fresh session for the user, separate from the app's own login.
        val token = synchronized(backend.state) { backend.state.newSession(u) }
        // Each key and value is percent-encoded as UTF-8 and the pairs are joined with &, so a
        // note in Chinese survives the form body.
        val body = form.joinToString("&") { URLEncoder.encode(it.first, "UTF-8") + "=" + URLEncoder.encode(it.second, "UTF-8") }
        val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        // A GET sends no body, so any form pairs passed with it are ignored.
        if (method != "GET") {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // For an error status, inputStream throws an IOException and the test ends there.
        // Otherwise the JSON must contain responseCode 200, and the body serves as the failure
        // message.
        val text = c.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
        assertTrue(text, text.contains("\"responseCode\":200"))
        return text
    }

    private fun loginAndOpenMessages(mobile: String): MainActivity {
        val main = AppHarness.loginThroughTheApp(mobile, identity = "2")
        // The test waits for the app's own IM connection before opening the tab, so conversations
        // and notices can load.
        runUntil { RongIM.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatus.CONNECTED }
        main.findViewById<View>(R.id.mMessageTab).performClick()
        // The new-friends entry shows once the message tab has drawn.
        runUntil { texts(main).contains("新的朋友") }
        return main
    }

}
