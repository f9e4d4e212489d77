package com.belnevo.lm

import android.content.Intent
import android.view.View
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.push.LMNotificationReceiver
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.im.view.SystemProjectInfoActivity
import com.belnevo.lm.ui.message.ConversationActivity
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The system push job: the backend pushes a project to a worker; it shows in the messages tab as
 * the project conversation, its message opens the pushed project's page with the backend's text;
 * a tap on the push notification opens the app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SystemPushJobTest {

    @Test
    fun workerReadsAPushedProject() {
        val me = synchronized(backend.state) {
            val s = backend.state
            s.userByMobile("13970000031") ?: s.newUser("13970000031").apply { nickName = "小何"; currentIdentify = "2" }
                .also { s.resumes.add(lumen.backend.ResumeRecord(s.newId(), it.id, s.now())) }
        }
        val main = AppHarness.loginThroughTheApp(me.mobile, identity = "2")
        runUntil { RongIM.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatus.CONNECTED }
        val push = synchronized(backend.state) {
            val project = backend.state.projects.first()
            backend.state.chat.pushProject(backend.state, me.id, project.id, "新项目：" + project.title)
        }

        main.findViewById<View>(R.id.mMessageTab).performClick()
        runUntil { texts(main).contains("项目信息") }
        AppHarness.screenshot(main, "push-conversation-list")
        AppHarness.clickText(main, "项目信息")
        val chat = waitForStart(ConversationActivity::class.java)
        runUntil { texts(chat).contains(push.content) }
        AppHarness.screenshot(chat, "push-conversation")
        AppHarness.clickText(chat, push.content)

        val info = waitForStart(SystemProjectInfoActivity::class.java)
        runUntil { texts(info).contains(push.content) }
        assertEquals(push.id, info.intent.getIntExtra("push_id", 0))
        AppHarness.screenshot(info, "push-project")

        // the push notification (a device service) tapped: the receiver opens the app
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent("io.rong.push.intent.MESSAGE_CLICKED").setClass(app, LMNotificationReceiver::class.java)
            .putExtra("targetId", "rong_system_project"))
        waitForStart(MainActivity::class.java)
    }
}
