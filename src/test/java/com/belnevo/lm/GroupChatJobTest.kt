/*
 * Exercises group chatting and group invitations against the in-process backend, with the group
 * leader played both by a second IM client and by direct HTTP calls. Groups are built straight
 * into backend.state under its lock. The leader's client connects before the worker logs in, so
 * the messages the app sends are captured. One test sends a group message from the leader, opens
 * it from the message tab, and checks that a text, a picture returned through a hand-made picker
 * result, and a grid emoji each reach the leader. The other test sends an invitation, agrees to it
 * in the chat, and checks the membership, the reply and that a second answer is refused.
 */
package com.belnevo.lm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.GridView
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.im.message.InviteJoinGroupMessage
import com.belnevo.lm.ui.im.message.RequestInviteGroupMessage
import com.belnevo.lm.ui.message.ConversationActivity
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import lumen.backend.GroupRecord
import lumen.backend.UserRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The group side of the chat job: a group's chat (opened from the conversation list when its
 * leader writes there) with a typed text, a picked picture and a big emoji of the chat's own
 * emoticon tab; and a leader's invitation card in a private chat, answered from the chat.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupChatJobTest {

    @Test
    fun workerChatsInTheGroupWithTextPictureAndEmoji() {
        val leader = user("13970000051", "欧阳队长")
        val me = user("13970000052", "小秦")
        // The group holds both users as members, so its chat title's head count is 2.
        val group = synchronized(backend.state) {
            GroupRecord(backend.state.newId(), leader.id, backend.state.now()).apply {
                name = "欧阳防水班组"; memberIds.addAll(listOf(leader.id, me.id))
            }.also { backend.state.groups.add(it) }
        }
        // The client is kept here so that it can send into the group.
        val (leaderClient, received) = imClientOf(leader)
        val main = login(me)

        // Sent to the group id with every callback null; nothing waits on its result, and the UI
        // polling below does the waiting.
        leaderClient.sendMessage(Message.obtain(group.id.toString(), Conversation.ConversationType.GROUP,
            TextMessage.obtain("明天七点开工")), null, null, null)
        main.findViewById<View>(R.id.mMessageTab).performClick()
        runUntil { texts(main).contains("明天七点开工") }
        // the row is titled with the group's name the first time the tab shows it
        runUntil { texts(main).contains("欧阳防水班组") }
        AppHarness.clickText(main, "明天七点开工")
        val chat = waitForStart(ConversationActivity::class.java)
        // the title: the group's name and head count from the backend
        runUntil { texts(chat).contains("欧阳防水班组(2)") && texts(chat).contains("明天七点开工") }

        // The first EditText in the chat screen is taken to be the message input.
        AppHarness.views(chat).filterIsInstance<EditText>().first().setText("收到，准时到")
        AppHarness.clickText(chat, "发送")
        runUntil { received.any { (it.content as? TextMessage)?.content == "收到，准时到" } }

        // a picture picked on the device
        AppHarness.clickText(chat, "+")
        AppHarness.clickText(chat, "图片")
        // The picker is never run; the intent it was started with is read from the shadow and
        // answered by hand.
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "site.png")
        // Writes a 40 by 30 bitmap as a PNG into the cache directory, so the reply has a real file
        // behind it.
        FileOutputStream(photo).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The leader's image message must point at the same local file path that was returned to
        // the chat.
        runUntil { received.any { (it.content as? ImageMessage)?.localUri?.path == photo.path } }

        // a big emoji from the chat's own tab
        AppHarness.clickText(chat, "☺")
        var grid: GridView? = null
        // grid is a var so that the polled lookup is kept once the emoji grid has at least one
        // cell.
        runUntil { grid = AppHarness.views(chat).filterIsInstance<GridView>().firstOrNull(); grid != null && grid!!.childCount > 0 }
        AppHarness.screenshot(chat, "chat-group-emoji")
        grid!!.performItemClick(grid!!.getChildAt(0), 0, 0)
        // The first cell's emoji is sent as an image whose file name ends in lm_emoji_01.jpg.
        runUntil { received.any { (it.content as? ImageMessage)?.localUri?.path?.endsWith("lm_emoji_01.jpg") == true } }
        // The last message received is the emoji, and it must be addressed to the group's id.
        assertEquals(group.id.toString(), received.last().targetId)
        AppHarness.screenshot(chat, "chat-group")
    }

    @Test
    fun workerAgreesToAGroupInvitationFromTheChat() {
        val leader = user("13970000056", "欧阳二队长")
        val me = user("13970000057", "小鲁")
        // Only the leader is a member at first, so the worker's membership can come only from
        // agreeing.
        val group = synchronized(backend.state) {
            GroupRecord(backend.state.newId(), leader.id, backend.state.now()).apply {
                name = "欧阳钢筋班组"; memberIds.add(leader.id)
            }.also { backend.state.groups.add(it) }
        }
        val (_, received) = imClientOf(leader)
        val main = login(me)
        // the leader invites from another device; the card reaches the worker's chat
        call(leader, "POST", "group/apply", "group_id" to group.id.toString(), "mode" to "1", "receive_user_id" to me.id.toString(), "note" to "")
        main.findViewById<View>(R.id.mMessageTab).performClick()
        runUntil { texts(main).contains("邀请你加入班组") }
        AppHarness.clickText(main, "邀请你加入班组")
        val chat = waitForStart(ConversationActivity::class.java)
        runUntil { texts(chat).contains("同意") }
        AppHarness.screenshot(chat, "chat-group-invitation")
        AppHarness.clickText(chat, "同意")

        // Reads memberIds on the same GroupRecord object the backend keeps, under its lock.
        runUntil { synchronized(backend.state) { me.id in group.memberIds } }
        runUntil { received.any { it.content is RequestInviteGroupMessage } }
        val answer = received.first { it.content is RequestInviteGroupMessage }.content as RequestInviteGroupMessage
        // The leader receives the answer with result 1 and the group's id.
        assertEquals(1, answer.result)
        assertEquals(group.id.toString(), answer.group_id)
        // The application found by apply_id must now have status 1 in the backend.
        assertTrue(call(me, "GET", "group/apply_info/" + (received.first { it.content is RequestInviteGroupMessage }.content as RequestInviteGroupMessage).apply_id).contains("\"status\":1"))
        // a second answer is refused by the backend
        assertTrue(callRaw(me, "PUT", "group/apply", "apply_id" to answer.apply_id.toString(), "status" to "2").contains("该申请已处理"))
    }

    /**
     * An existing user is returned unchanged; a new one gets identity "2" and one resume.
     */
    private fun user(mobile: String, nick: String): UserRecord = synchronized(backend.state) {
        backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile).apply { nickName = nick; currentIdentify = "2" }
            .also { backend.state.resumes.add(lumen.backend.ResumeRecord(backend.state.newId(), it.id, backend.state.now())) }
    }

    /**
     * Logs in, then waits for the app's IM connection before handing back the main screen.
     */
    private fun login(u: UserRecord) = AppHarness.loginThroughTheApp(u.mobile, identity = "2").also {
        runUntil { RongIM.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatus.CONNECTED }
    }

    /** A second IM client signed in as the user, and the messages it receives. */
    private fun imClientOf(u: UserRecord): Pair<RongIMClient, MutableList<Message>> {
        // Unlike the version in the friend tests, this returns the client as well, so a test can
        // send as that user.
        val received = java.util.Collections.synchronizedList(ArrayList<Message>())
        val client = RongIMClient()
        client.setOnReceiveMessageListener { m, _ -> received.add(m); false }
        client.connect(u.imToken, null)
        return client to received
    }

    /**
     * Asserts responseCode 200 on the body; callRaw skips that check, so a refusal's message can
     * be read.
     */
    private fun call(u: UserRecord, method: String, path: String, vararg form: Pair<String, String>): String =
        callRaw(u, method, path, *form).also { assertTrue(it, it.contains("\"responseCode\":200")) }

    /** A call of the backend as the user from another device, answering the raw JSON. */
    private fun callRaw(u: UserRecord, method: String, path: String, vararg form: Pair<String, String>): String {
        // A fresh session is opened for each call, separate from the app's login.
        val token = synchronized(backend.state) { backend.state.newSession(u) }
        val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        if (method != "GET") {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { out ->
                out.write(form.joinToString("&") { URLEncoder.encode(it.first, "UTF-8") + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
            }
        }
        // An error status makes inputStream throw, so only responses the server returns as success
        // are read here.
        return c.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
    }
}
