package com.belnevo.lm

import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import android.widget.EditText
import com.belnevo.lm.ui.find.FindJobDetailActivity
import com.belnevo.lm.ui.im.message.LMJobDetailMessage
import com.belnevo.lm.ui.message.ConversationActivity
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import kotlinx.android.synthetic.main.activity_find_job_detail.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The chat job: a worker logged in through the app opens a recruitment and contacts its publisher;
 * the job card and the greeting reach the publisher (a second IM client driven by the test). The
 * worker opens the chat again from the conversation list tab, sends a typed text, and the
 * publisher's answer shows in the conversation.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImChatJobTest {

    @Test
    fun workerSendsJobCardAndTextAndSeesTheAnswer() {
        val worker = backend.users().first { it.mobile == "13800000003" }
        worker.personalAuth = 1
        val main = AppHarness.loginThroughTheApp("13800000003", identity = "2", located = false)
        // the mine tab stores the user's certification on the device
        main.findViewById<android.view.View>(R.id.mMineTab).performClick()
        runUntil { io.rong.imkit.RongIM.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatus.CONNECTED }

        main.findViewById<android.view.View>(R.id.mFirstTab).performClick()
        var recruit: lumen.backend.RecruitRecord? = null
        runUntil { recruit = backend.state.recruits.firstOrNull { r -> texts(main).contains(r.title) }; recruit != null }

        // the recruiter answers from another device
        val recruiter = backend.users().first { it.id == recruit!!.userId }
        synchronized(backend.state) { recruiter.personalAuth = 1 } // the job card then says 已实名
        val received = ArrayList<Message>()
        val other = RongIMClient()
        other.setOnReceiveMessageListener { m, _ -> received.add(m); false }
        other.connect(recruiter.imToken, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String?) {}
            override fun onError(code: RongIMClient.ConnectionErrorCode?) {}
            override fun onDatabaseOpened(status: RongIMClient.DatabaseOpenStatus?) {}
        })

        AppHarness.clickText(main, recruit!!.title)
        val detail = waitForStart(FindJobDetailActivity::class.java)
        runUntil { detail.mWorkTypeName.text.isNotEmpty() }
        detail.mConnectBtn.performClick()

        val first = waitForStart(ConversationActivity::class.java)
        runUntil { received.size == 2 }
        assertTrue(received[0].content is LMJobDetailMessage)
        assertEquals("对此招工很感兴趣，希望与你进一步沟通", (received[1].content as TextMessage).content)
        first.finish()

        // the conversation list tab shows the chat; the worker opens it there
        main.findViewById<android.view.View>(R.id.mMessageTab).performClick()
        runUntil { texts(main).contains("对此招工很感兴趣，希望与你进一步沟通") }
        AppHarness.clickText(main, "对此招工很感兴趣，希望与你进一步沟通")
        val chat = waitForStart(ConversationActivity::class.java)
        // both through the app's providers: the card shows the job's title
        runUntil { texts(chat).any { it.contains(recruit!!.title) } && texts(chat).any { it.contains("对此招工很感兴趣") } }
        assertTrue(texts(chat).contains("已实名"))

        // a text typed in the input bar reaches the recruiter
        val input = AppHarness.views(chat).filterIsInstance<EditText>().first()
        input.setText("我有十年木工经验")
        AppHarness.clickText(chat, "发送")
        runUntil { received.size == 3 }
        assertEquals("我有十年木工经验", (received[2].content as TextMessage).content)
        runUntil { texts(chat).contains("我有十年木工经验") }

        other.sendMessage(
            Message.obtain(worker.id.toString(), Conversation.ConversationType.PRIVATE, TextMessage.obtain("明天来工地面谈")),
            null, null, null
        )
        runUntil { texts(chat).any { it.contains("明天来工地面谈") } }
        AppHarness.screenshot(chat, "chat")
    }
}
