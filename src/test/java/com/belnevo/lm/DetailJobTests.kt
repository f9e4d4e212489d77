package com.belnevo.lm

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.sharesdk.framework.ShareSDK
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.collection.view.MyCollectionActivity
import com.belnevo.lm.ui.find.FindJobDetailActivity
import com.belnevo.lm.ui.find.FindObjectActivity
import com.belnevo.lm.ui.find.FindWorkerDetailActivity
import com.belnevo.lm.ui.find.ReportJobActivity
import com.belnevo.lm.ui.im.message.LMGroupDetailCardMessage
import com.belnevo.lm.ui.im.message.LMJobDetailMessage
import com.belnevo.lm.ui.im.message.LMProjectDetailMessage
import com.belnevo.lm.ui.im.message.LMTeamDetailCardMessage
import com.belnevo.lm.ui.im.message.LMWorkerDetailMessage
import com.belnevo.lm.ui.message.ConversationActivity
import com.belnevo.lm.ui.message.ReportConversationActivity
import com.belnevo.lm.ui.mine.myrelease.MyReleaseActivity
import com.belnevo.lm.ui.prefect.company.CompanyDetailsInfoActivity
import com.belnevo.lm.ui.setting.communicate.CommunicateRootActivity
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity
import com.belnevo.lm.ui.team_.team.WorkTeamDetailActivity
import com.belnevo.lm.ui.work.search.SearchCompanyListActivity
import io.rong.callkit.util.SPUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import kotlinx.android.synthetic.main.activity_find_job_detail.*
import lumen.backend.GroupRecord
import lumen.backend.ProjectRecord
import lumen.backend.RecruitRecord
import lumen.backend.ResumeRecord
import lumen.backend.TeamRecord
import lumen.backend.UserRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// The detail screens (jobs, workers, groups, teams, projects), the chat cards they send, my
// collections and the contact history, each run from the app's start as its users run it.
// Users of these tests have mobiles from 1394.

/**
 * The job detail job: a worker opens a recruitment from the first page's job list, collects and
 * uncollects it, shares it, calls its publisher and rates the recruitment on the way back, reports
 * it and blocks the publisher; the publisher closes and reopens it from the own releases, and the
 * job list follows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JobDetailJobTest {

    @Test
    fun workerCollectsSharesCallsRatesReportsAndBlocks() {
        val publisher = person("13940000011", "1", "钱老板")
        val worker = person("13940000012", "2", "周木匠")
        val recruit = recruit(publisher, "招瓦工3名·浦东世纪大道")
        val main = loginCertified(worker)
        main.findViewById<View>(R.id.mFirstTab).performClick()
        newestFirst(main)
        shows(main, recruit.title)
        clickText(main, recruit.title)
        val detail = waitForStart(FindJobDetailActivity::class.java)
        runUntil { detail.mWorkTypeName.text.toString() == recruit.title }
        assertTrue(texts(detail).containsAll(listOf("300~380", "元/天", publisher.nickName)))
        AppHarness.screenshot(detail, "job-detail")

        // collect, then uncollect: the icon and the backend follow
        detail.mCollectJobIV.performClick()
        runUntil { detail.mCollectJobIV.isActivated }
        assertTrue(synchronized(backend.state) { backend.state.detail.collected(worker, 1, recruit.id) })
        detail.mCollectJobIV.performClick()
        runUntil { !detail.mCollectJobIV.isActivated }
        assertTrue(synchronized(backend.state) { !backend.state.detail.collected(worker, 1, recruit.id) })

        // share to WeChat: the share carries the recruitment's link
        val shared = ShareSDK.getSharedList().size
        detail.mShareTV.performClick()
        tapInDialog("微信分享")
        runUntil { ShareSDK.getSharedList().size > shared }
        assertTrue(ShareSDK.getSharedList().last().params.url.endsWith(recruit.id.toString()))

        // call: the number comes from the backend, the dial intent goes to the device
        detail.mCallPhoneTV.performClick()
        tapInDialog("打电话")
        assertEquals("tel:${publisher.mobile}", nextIntent(Intent.ACTION_CALL).data.toString())

        // report: a reason chosen and sent
        detail.mReportIcon.performClick()
        tapInDialog("举报")
        val report = waitForStart(ReportJobActivity::class.java)
        clickText(report, "虚假电话")
        report.findViewById<View>(R.id.mCommitTv).performClick()
        runUntil { report.isFinishing }
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast())
        val complaint = synchronized(backend.state) { backend.state.detail.complaints.last() }
        assertEquals(listOf(worker.id, 3, recruit.id, 1), listOf(complaint.userId, complaint.targetType, complaint.targetId, complaint.type))

        // block the publisher after the confirmation
        detail.mReportIcon.performClick()
        tapInDialog("屏蔽")
        tapInDialog("完成")
        runUntil { synchronized(backend.state) { backend.state.chat.shields[worker.id]?.contains(publisher.id) == true } }
        runUntil { ShadowToast.getTextOfLatestToast() == "已屏蔽" }

        // back after the call asks for a rating; the rating is kept and the page closes
        detail.mBackIcon.performClick()
        tapInDialog("好评")
        tapInDialog("提交")
        runUntil { detail.isFinishing }
        val comment = synchronized(backend.state) { backend.state.detail.comments.last() }
        assertEquals(listOf(worker.id, recruit.id, 1), listOf(comment.userId, comment.recruitId, comment.type))
    }

    @Test
    fun publisherClosesAndReopensOwnRecruitment() {
        val publisher = person("13940000013", "1", "孙经理")
        val recruit = recruit(publisher, "招油漆工2名·张江")
        val main = loginCertified(publisher)
        clickText(main, "我的发布")
        val releases = waitForStart(MyReleaseActivity::class.java)
        runUntil { texts(releases).contains(recruit.title) }
        clickText(releases, recruit.title)
        val detail = waitForStart(FindJobDetailActivity::class.java)
        runUntil { detail.mWorkTypeName.text.toString() == recruit.title }
        // one's own recruitment: the publisher's controls, no contact bar
        assertEquals(View.VISIBLE, detail.mEditView.visibility)
        assertEquals(View.GONE, detail.mConnectView.visibility)
        AppHarness.screenshot(detail, "job-detail-own")

        // close, reopen, close: the button and the backend follow each time
        for (status in listOf(2, 1, 2)) {
            val next = if (status == 2) R.string.release_recruitment else R.string.close_recruitment
            detail.mStatusTV.performClick()
            runUntil { detail.mStatusTV.text.toString() == detail.getString(next) }
            assertEquals(status, synchronized(backend.state) { recruit.status })
        }
        // the job list of a worker offers the publisher's open recruitment and not the closed one
        val open = recruit(publisher, "招钢筋工4名·金桥")
        val worker = person("13940000014", "2", "吴瓦工")
        val list = loginCertified(worker)
        list.findViewById<View>(R.id.mFirstTab).performClick()
        newestFirst(list)
        shows(list, open.title)
        assertTrue(!texts(list).contains(recruit.title))
    }
}

/**
 * The worker name card job: a recruiter opens a worker's card from the first page's worker list,
 * collects it, shares it, calls the worker, reports the card, sends it into a chat (the card and
 * the greeting reach the worker's IM client) and blocks the worker.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkerDetailJobTest {

    @Test
    fun recruiterCollectsSharesCallsReportsChatsAndBlocks() {
        val recruiter = person("13940000021", "1", "郑老板")
        val worker = person("13940000022", "2", "冯油漆")
        val card = resume(worker)
        val received = imClientOf(worker)
        val main = loginCertified(recruiter)
        main.findViewById<View>(R.id.mFirstTab).performClick()
        newestFirst(main)
        shows(main, worker.nickName)
        clickText(main, worker.nickName)
        val detail = waitForStart(FindWorkerDetailActivity::class.java)
        runUntil { detail.findViewById<TextView>(R.id.mWorkerName).text.toString() == worker.nickName }
        assertTrue(texts(detail).containsAll(listOf("油漆工", "260~320元/天", "外墙涂料五年，做工细致")))
        AppHarness.screenshot(detail, "worker-detail")

        toggleCollect(detail, R.id.mCollectIV, recruiter, 2, card.id)
        share(detail, card.id.toString())
        detail.findViewById<View>(R.id.mCallPhoneTV).performClick()
        tapInDialog("打电话")
        assertEquals("tel:${worker.mobile}", nextIntent(Intent.ACTION_CALL).data.toString())
        report(detail, "不实信息", recruiter, 4, card.id, 2)

        detail.findViewById<View>(R.id.mConnectBtn).performClick()
        val chat = waitForStart(ConversationActivity::class.java)
        runUntil { received.size == 2 }
        assertTrue(received[0].content is LMWorkerDetailMessage)
        runUntil { texts(chat).contains("已实名") }
        AppHarness.screenshot(chat, "chat-worker-card")
        assertEquals("你好，看过你的找活名片，方便聊聊么？", (received[1].content as TextMessage).content)
        assertTrue(contacted(recruiter, 2, card.id))

        block(detail, recruiter, worker)
    }
}

/**
 * The group detail job: a worker opens a group from the first page's group list, collects it,
 * shares it, reports it and chats with its leader (the group card reaches the leader); a member
 * of the group leaves it from the same screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupDetailJobTest {

    @Test
    fun workerCollectsSharesReportsChatsAndAMemberLeaves() {
        val leader = person("13940000031", "1", "何班长")
        val member = person("13940000032", "2", "吕木工")
        val outsider = person("13940000033", "2", "施钢筋")
        val group = group(leader, "何班长钢筋班组", member)
        val received = imClientOf(leader)
        val main = loginCertified(outsider)
        main.findViewById<View>(R.id.mFirstTab).performClick()
        shows(main, main.getString(R.string.join_group_team))
        clickText(main, main.getString(R.string.join_group_team))
        newestFirst(main)
        shows(main, group.name)
        clickText(main, group.name)
        val detail = waitForStart(WorkerGroupDetailActivity::class.java)
        runUntil { detail.findViewById<TextView>(R.id.mGroupNameTV).text.toString() == group.name }
        // another's group: collect and report, no member menu
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.mCollectIV).visibility)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.mMoreIB).visibility)
        AppHarness.screenshot(detail, "group-detail")

        toggleCollect(detail, R.id.mCollectIV, outsider, 5, group.id)
        share(detail, group.id.toString())
        report(detail, "诈骗信息", outsider, 6, group.id, 3)
        detail.findViewById<View>(R.id.mConnectBtn).performClick()
        waitForStart(ConversationActivity::class.java)
        runUntil { received.size == 2 }
        assertTrue(received[0].content is LMGroupDetailCardMessage)
        assertTrue(contacted(outsider, 3, group.id))

        // a member leaves from the member menu after the confirmation
        val home = loginCertified(member)
        home.findViewById<View>(R.id.mFirstTab).performClick()
        shows(home, home.getString(R.string.join_group_team))
        clickText(home, home.getString(R.string.join_group_team))
        newestFirst(home)
        shows(home, group.name)
        clickText(home, group.name)
        val own = waitForStart(WorkerGroupDetailActivity::class.java)
        runUntil { own.findViewById<View>(R.id.mMoreIB).visibility == View.VISIBLE }
        assertEquals(View.GONE, own.findViewById<View>(R.id.mCollectIV).visibility)
        own.findViewById<View>(R.id.mMoreIB).performClick()
        tapInDialog("退出")
        tapInDialog("确定")
        runUntil { own.isFinishing }
        assertFalse(synchronized(backend.state) { member.id in group.memberIds })
    }
}

/**
 * The team detail job: a worker opens a team from the first page's team list, collects it, shares
 * it, reports it and chats with its leader (the team card reaches the leader); a member quits the
 * team and the leader dissolves it from the same screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeamDetailJobTest {

    @Test
    fun workerCollectsSharesReportsChatsMemberQuitsLeaderDissolves() {
        val leader = person("13940000041", "1", "许队长")
        val member = person("13940000042", "2", "何电工")
        val outsider = person("13940000043", "2", "曹水暖")
        val team = team(leader, "许队长安装施工队", member)
        val received = imClientOf(leader)
        val main = loginCertified(outsider)
        openTeam(main, main.getString(R.string.join_workteam), team)
        val detail = waitForStart(WorkTeamDetailActivity::class.java)
        runUntil { detail.findViewById<TextView>(R.id.mTeamNameTV).text.toString() == team.name }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.mCancelView).visibility)
        AppHarness.screenshot(detail, "team-detail")

        toggleCollect(detail, R.id.mCollectIV, outsider, 6, team.id)
        share(detail, team.id.toString())
        report(detail, "违法信息", outsider, 7, team.id, 4)
        detail.findViewById<View>(R.id.mConnectBtn).performClick()
        waitForStart(ConversationActivity::class.java)
        runUntil { received.size == 2 }
        assertTrue(received[0].content is LMTeamDetailCardMessage)
        assertTrue(contacted(outsider, 5, team.id))

        // a member quits from the member menu
        val home = loginCertified(member)
        openTeam(home, home.getString(R.string.join_workteam), team)
        val mine = waitForStart(WorkTeamDetailActivity::class.java)
        runUntil { mine.findViewById<View>(R.id.mMoreIB).visibility == View.VISIBLE }
        mine.findViewById<View>(R.id.mMoreIB).performClick()
        tapInDialog("退出")
        runUntil { mine.isFinishing }
        assertFalse(synchronized(backend.state) { member.id in team.memberIds })

        // the leader sees the dissolve button on the own team and dissolves it
        val lead = loginCertified(leader)
        openTeam(lead, lead.getString(R.string.find_work_team), team)
        val own = waitForStart(WorkTeamDetailActivity::class.java)
        runUntil { own.findViewById<View>(R.id.mCancelView).visibility == View.VISIBLE }
        assertEquals(View.GONE, own.findViewById<View>(R.id.mCollectIV).visibility)
        clickText(own, "解散施工队")
        tapInDialog("确定")
        runUntil { own.isFinishing }
        assertFalse(synchronized(backend.state) { backend.state.teams.contains(team) })
    }

    private fun openTeam(main: MainActivity, tab: String, team: TeamRecord) {
        main.findViewById<View>(R.id.mFirstTab).performClick()
        shows(main, tab)
        clickText(main, tab)
        newestFirst(main)
        shows(main, team.name)
        clickText(main, team.name)
    }
}

/**
 * The project detail job: a worker opens a project from the first page's project list, collects
 * it, shares it, reports it and chats with its publisher (the project card reaches the publisher);
 * the publisher closes and reopens the project from the own releases.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProjectDetailJobTest {

    @Test
    fun workerCollectsSharesReportsChatsPublisherClosesAndReopens() {
        val owner = person("13940000051", "1", "严经理")
        val viewer = person("13940000052", "2", "华木工")
        val project = project(owner, "临港厂房装修工程")
        val received = imClientOf(owner)
        val main = loginCertified(viewer)
        main.findViewById<View>(R.id.mFirstTab).performClick()
        shows(main, main.getString(R.string.talk_project))
        clickText(main, main.getString(R.string.talk_project))
        newestFirst(main)
        shows(main, project.title)
        clickText(main, project.title)
        val detail = waitForStart(FindObjectActivity::class.java)
        runUntil { detail.findViewById<TextView>(R.id.mObjectNameTV).text.toString() == project.title }
        assertTrue(texts(detail).containsAll(listOf("180", "260", "装饰工程", "装饰装修")))
        AppHarness.screenshot(detail, "project-detail")

        toggleCollect(detail, R.id.mCollectIV, viewer, 4, project.id)
        share(detail, project.id.toString())
        report(detail, "其他", viewer, 5, project.id, 5, "价格与实际不符")
        detail.findViewById<View>(R.id.mConnectBtn).performClick()
        val chat = waitForStart(ConversationActivity::class.java)
        runUntil { received.size == 2 }
        assertTrue(received[0].content is LMProjectDetailMessage)
        runUntil { texts(chat).containsAll(listOf("￥", "180", "元", "260")) }
        AppHarness.screenshot(chat, "chat-project-card")
        assertTrue(contacted(viewer, 4, project.id))

        // the publisher closes and reopens it from the own releases
        val home = loginCertified(owner)
        clickText(home, "我的发布")
        val releases = waitForStart(MyReleaseActivity::class.java)
        clickText(releases, releases.getString(R.string.project))
        shows(releases, project.title)
        clickText(releases, project.title)
        val own = waitForStart(FindObjectActivity::class.java)
        val status = own.findViewById<TextView>(R.id.mStatusTV)
        runUntil { status.text.toString() == own.getString(R.string.close_project) }
        assertEquals(View.GONE, own.findViewById<View>(R.id.mConnectView).visibility)
        status.performClick()
        runUntil { status.text.toString() == own.getString(R.string.release_project) }
        assertEquals(0, synchronized(backend.state) { project.status })
        status.performClick()
        runUntil { status.text.toString() == own.getString(R.string.close_project) }
        assertEquals(1, synchronized(backend.state) { project.status })
    }
}

/**
 * The conversation report and block job: someone writes to a worker; the worker opens the chat from
 * the conversation list, reports the other person from the chat's menu and then blocks them, and
 * the chat leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConversationReportJobTest {

    @Test
    fun workerReportsAndBlocksFromTheChat() {
        val stranger = person("13940000071", "1", "陶老板")
        val worker = person("13940000072", "2", "姜瓦工")
        val other = connected(stranger)
        val main = loginCertified(worker)
        other.sendMessage(Message.obtain(worker.id.toString(), Conversation.ConversationType.PRIVATE,
            TextMessage.obtain("日结800，来不来")), null, null, null)
        main.findViewById<View>(R.id.mMessageTab).performClick()
        shows(main, "日结800，来不来")
        clickText(main, "日结800，来不来")
        val chat = waitForStart(ConversationActivity::class.java)
        shows(chat, "日结800，来不来")

        chat.findViewById<View>(R.id.mConversationSetIcon).performClick()
        tapInDialog("举报")
        val report = waitForStart(ReportConversationActivity::class.java)
        AppHarness.screenshot(report, "report-conversation")
        // nothing chosen: the app's own message
        report.findViewById<View>(R.id.mCommitTv).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "请选择举报信息" }
        clickText(report, "诈骗信息")
        report.findViewById<View>(R.id.mCommitTv).performClick()
        runUntil { synchronized(backend.state) { backend.state.detail.complaints.any { it.userId == worker.id && it.targetType == 1 && it.targetId == stranger.id && it.type == 3 } } }

        chat.findViewById<View>(R.id.mConversationSetIcon).performClick()
        tapInDialog("屏蔽")
        tapInDialog("完成")
        runUntil { synchronized(backend.state) { backend.state.chat.shields[worker.id]?.contains(stranger.id) == true } }
        runUntil { ShadowToast.getTextOfLatestToast() == "屏蔽成功" }
        // the chat and its messages are gone from the worker's side
        assertTrue(io.rong.stub.ImServer.getInstance().conversations(worker.id.toString()).none { it.targetId == stranger.id.toString() })
    }
}

/**
 * My collections: a worker collects a recruitment, a group, a team, a project and a company on their
 * detail screens; my collections show each under its own tab; uncollecting on a detail screen removes
 * the row after a pull.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionJobTest {

    @Test
    fun collectedItemsShowByKindAndUncollectRemovesThem() {
        val owner = person("13940000081", "1", "金老板")
        val worker = person("13940000082", "2", "魏木工")
        val job = recruit(owner, "招木工6名·川沙")
        val group = group(owner, "金老板木工班组")
        val team = team(owner, "金老板装饰施工队")
        val project = project(owner, "川沙别墅装修工程")
        val main = loginCertified(worker)
        main.findViewById<View>(R.id.mFirstTab).performClick()
        val job1 = openFrom(main, main.getString(R.string.find_job), job.title, FindJobDetailActivity::class.java)
        toggleCollect(job1, R.id.mCollectJobIV, worker, 1, job.id, keep = true)
        val group1 = openFrom(main, main.getString(R.string.join_group_team), group.name, WorkerGroupDetailActivity::class.java)
        toggleCollect(group1, R.id.mCollectIV, worker, 5, group.id, keep = true)
        val team1 = openFrom(main, main.getString(R.string.join_workteam), team.name, WorkTeamDetailActivity::class.java)
        toggleCollect(team1, R.id.mCollectIV, worker, 6, team.id, keep = true)
        val project1 = openFrom(main, main.getString(R.string.talk_project), project.title, FindObjectActivity::class.java)
        toggleCollect(project1, R.id.mCollectIV, worker, 4, project.id, keep = true)
        // a company, collected on its page opened from the first page's companies
        val company = synchronized(backend.state) { backend.state.users.mapNotNull { it.company }.first { it.name == "浦东鲁班劳务有限公司" } }
        main.findViewById<View>(R.id.mWorkCompanyTab).performClick()
        val companies = waitForStart(SearchCompanyListActivity::class.java)
        shows(companies, company.name)
        clickText(companies, company.name)
        val company1 = waitForStart(CompanyDetailsInfoActivity::class.java)
        shows(company1, company.address)
        company1.findViewById<View>(R.id.img_collect).performClick()
        runUntil { synchronized(backend.state) { backend.state.detail.collected(worker, 7, company.id) } }

        main.findViewById<View>(R.id.mMineTab).performClick()
        clickText(main, "我的收藏")
        val collections = waitForStart(MyCollectionActivity::class.java)
        shows(collections, job.title)
        AppHarness.screenshot(collections, "my-collections")
        for ((tab, title) in listOf(R.string.group to group.name, R.string.work_team to team.name, R.string.company to company.name, R.string.project to project.title)) {
            clickText(collections, collections.getString(tab))
            shows(collections, title)
        }
        // a row opens its detail
        clickText(collections, project.title)
        waitForStart(FindObjectActivity::class.java)

        // uncollected on its detail screen, the project leaves its tab at the next pull, and so does the company
        fun leavesAtThePull(title: String) {
            var list = AppHarness.views(collections).first { it is TextView && it.text.toString() == title }
            while (list.id != R.id.mSmartRefreshLayout) list = list.parent as View
            AppHarness.pullDown(list)
            runUntil { !texts(collections).contains(title) }
        }
        project1.findViewById<View>(R.id.mCollectIV).performClick()
        runUntil { !project1.findViewById<View>(R.id.mCollectIV).isActivated }
        leavesAtThePull(project.title)
        clickText(collections, collections.getString(R.string.company))
        company1.findViewById<View>(R.id.img_collect).performClick()
        runUntil { synchronized(backend.state) { !backend.state.detail.collected(worker, 7, company.id) } }
        leavesAtThePull(company.name)
    }
}

/**
 * The contact history: a worker contacts the publishers of a recruitment and of a project from their
 * detail screens; the contact history lists each under its kind.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactHistoryJobTest {

    @Test
    fun contactedItemsShowByKind() {
        val owner = person("13940000091", "1", "秦经理")
        val worker = person("13940000092", "2", "尤油漆")
        val job = recruit(owner, "招油漆工4名·周浦")
        val project = project(owner, "周浦商场翻新工程")
        val main = loginCertified(worker)
        main.findViewById<View>(R.id.mFirstTab).performClick()
        openFrom(main, main.getString(R.string.find_job), job.title, FindJobDetailActivity::class.java)
            .findViewById<View>(R.id.mConnectBtn).performClick()
        waitForStart(ConversationActivity::class.java).finish()
        openFrom(main, main.getString(R.string.talk_project), project.title, FindObjectActivity::class.java)
            .findViewById<View>(R.id.mConnectBtn).performClick()
        waitForStart(ConversationActivity::class.java).finish()

        main.findViewById<View>(R.id.mMineTab).performClick()
        clickText(main, "社区")
        val history = waitForStart(CommunicateRootActivity::class.java)
        shows(history, job.title)
        AppHarness.screenshot(history, "contact-history")
        clickText(history, history.getString(R.string.project))
        shows(history, project.title)
    }
}

/**
 * The chat cards: a recruiter sends a worker's card, and the worker sends the cards of a
 * recruitment, a group, a team and a project of the recruiter; on each side the card received in
 * the chat opens the right detail when tapped.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatCardsJobTest {

    @Test
    fun eachCardOpensItsDetailOnTheOtherSide() {
        val recruiter = person("13940000061", "1", "蒋老板")
        val worker = person("13940000062", "2", "卫木工")
        val card = resume(worker)
        val job = recruit(recruiter, "招木工2名·三林")
        val group = group(recruiter, "蒋老板木工班组")
        val team = team(recruiter, "蒋老板土建施工队")
        val project = project(recruiter, "三林小区改造工程")

        val first = loginCertified(recruiter)
        first.findViewById<View>(R.id.mFirstTab).performClick()
        openFrom(first, first.getString(R.string.find_good_worker), worker.nickName, FindWorkerDetailActivity::class.java)
            .findViewById<View>(R.id.mConnectBtn).performClick()
        waitForStart(ConversationActivity::class.java).finish()

        val main = loginCertified(worker)
        // the worker's chat holds the recruiter's card: it opens the worker's own card
        val chat = openChat(main, "你好，看过你的找活名片，方便聊聊么？")
        tapCard(chat, card.desc)
        assertEquals(card.id, waitForStart(FindWorkerDetailActivity::class.java).intent.getIntExtra("recruit_id", 0))
        chat.finish()

        main.findViewById<View>(R.id.mFirstTab).performClick()
        val cards = listOf(R.string.find_job to job.title, R.string.join_group_team to group.name,
            R.string.join_workteam to team.name, R.string.talk_project to project.title)
        for ((tab, title) in cards) {
            openFrom(main, main.getString(tab), title, null).findViewById<View>(R.id.mConnectBtn).performClick()
            waitForStart(ConversationActivity::class.java).finish()
        }
        // the recruiter's chat holds the four cards; each opens its detail
        val back = loginCertified(recruiter)
        val chat2 = openChat(back, "对此项目很感兴趣，希望与你进一步沟通")
        AppHarness.screenshot(chat2, "chat-cards")
        tapCard(chat2, job.title)
        assertEquals(job.id, waitForStart(FindJobDetailActivity::class.java).intent.getIntExtra("recruit_id", 0))
        tapCard(chat2, group.name)
        assertEquals(group.id, waitForStart(WorkerGroupDetailActivity::class.java).intent.getIntExtra("group_id", 0))
        tapCard(chat2, team.name)
        assertEquals(team.id, waitForStart(WorkTeamDetailActivity::class.java).intent.getIntExtra("team_id", 0))
        tapCard(chat2, project.title)
        assertEquals(project.id, waitForStart(FindObjectActivity::class.java).intent.getIntExtra("recruit_id", 0))
    }

    private fun openChat(main: MainActivity, last: String): Activity {
        main.findViewById<View>(R.id.mMessageTab).performClick()
        shows(main, last)
        clickText(main, last)
        return waitForStart(ConversationActivity::class.java)
    }

    /** Scrolls the chat to the card whose text contains this and taps it. */
    private fun tapCard(chat: Activity, text: String) {
        val list = AppHarness.views(chat).filterIsInstance<android.widget.ListView>().first()
        runUntil { (list.adapter?.count ?: 0) > 0 }
        for (i in 0 until list.adapter.count) {
            if (texts(chat).any { it.contains(text) }) break
            list.setSelection(i)
            AppHarness.settle(100)
        }
        clickText(chat, texts(chat).first { it.contains(text) })
    }
}

/**
 * What the detail screens decide: the collected flag as the backend keeps it for the viewer, and
 * the checks the backend makes on these calls (no second collect, no contacting or closing what is
 * not one's own).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailRulesTest {

    @Test
    fun aDetailOpensCollectedForWhoCollectedItAndOneCannotCallOneself() {
        val publisher = person("13940000101", "1", "卢老板")
        val job = recruit(publisher, "招瓦工1名·惠南")
        val main = loginCertified(publisher)
        clickText(main, "我的发布")
        val releases = waitForStart(MyReleaseActivity::class.java)
        shows(releases, job.title)
        clickText(releases, job.title)
        val detail = waitForStart(FindJobDetailActivity::class.java)
        runUntil { detail.mWorkTypeName.text.toString() == job.title }
        assertFalse(detail.mCollectJobIV.isActivated)
        // one's own recruitment: no call to oneself
        detail.mCallPhoneTV.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "无法联系自己" }
        detail.mConnectBtn.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "该工作为自己发布" }

        detail.mCollectJobIV.performClick()
        runUntil { detail.mCollectJobIV.isActivated }
        // opened again, the screen shows the kept flag
        detail.finish()
        clickText(releases, job.title)
        val again = waitForStart(FindJobDetailActivity::class.java)
        runUntil { again.mWorkTypeName.text.toString() == job.title && again.mCollectJobIV.isActivated }
    }
}

// ---- helpers of the detail tests ----

private fun resume(owner: UserRecord): ResumeRecord = synchronized(backend.state) {
    backend.state.resumes.firstOrNull { it.userId == owner.id } ?: ResumeRecord(backend.state.newId(), owner.id, backend.state.now()).apply {
        workTypes = listOf(6); workYears = 5; proficiency = 2; desc = "外墙涂料五年，做工细致"; expectCity = 310100
        workStatus = 0; salaryType = 2; salaryMin = 260; salaryMax = 320
    }.also { backend.state.resumes.add(it) }
}

private fun group(leader: UserRecord, name: String, vararg members: UserRecord): GroupRecord = synchronized(backend.state) {
    GroupRecord(backend.state.newId(), leader.id, backend.state.now()).apply {
        this.name = name; workTypes = listOf(3); areaCode = 310115; desc = "钢筋绑扎，人齐手快"; workStatus = 1
        memberIds.add(leader.id); members.forEach { memberIds.add(it.id) }
    }.also { backend.state.groups.add(it) }
}

private fun team(leader: UserRecord, name: String, vararg members: UserRecord): TeamRecord = synchronized(backend.state) {
    TeamRecord(backend.state.newId(), leader.id, backend.state.now()).apply {
        this.name = name; areaCode = 310115; desc = "承接厂房、住宅安装工程"; constructionExperience = 2; projectTypes = listOf(1, 3)
        memberIds.add(leader.id); members.forEach { memberIds.add(it.id) }
    }.also { backend.state.teams.add(it) }
}

private fun project(owner: UserRecord, title: String): ProjectRecord = synchronized(backend.state) {
    ProjectRecord(backend.state.newId(), owner.id, backend.state.now()).apply {
        this.title = title; minPrice = 180; maxPrice = 260; classId = 2; step = 5; areaCode = 310115
        endTime = backend.state.now() + 30 * 86400; desc = "厂房内部装修，需木工、油漆工"
    }.also { backend.state.projects.add(it) }
}

/** A second IM client signed in as the user (the other side's phone); what it receives is collected. */
private fun imClientOf(user: UserRecord): MutableList<Message> {
    val received = java.util.Collections.synchronizedList(ArrayList<Message>())
    connected(user).setOnReceiveMessageListener { m, _ -> received.add(m); false }
    return received
}

private val clients = HashMap<Int, RongIMClient>()

private fun connected(user: UserRecord): RongIMClient = clients.getOrPut(user.id) {
    RongIMClient().also {
        it.connect(user.imToken, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String?) {}
            override fun onError(code: RongIMClient.ConnectionErrorCode?) {}
            override fun onDatabaseOpened(status: RongIMClient.DatabaseOpenStatus?) {}
        })
    }
}

/** Opens a first-page sub-tab, taps the row showing the text and brings up the detail it starts. */
/** The first page's lists sorted newest first, as a person looks for what was just published. */
private fun newestFirst(main: MainActivity) {
    AppHarness.settle(500)
    runUntil { AppHarness.views(main).any { it.id == R.id.mNewsTV && it.hasOnClickListeners() } }
    AppHarness.views(main).filter { it.id == R.id.mNewsTV && !it.isSelected }.forEach { it.performClick() }
}

private fun openFrom(main: MainActivity, tab: String, row: String, cls: Class<out Activity>?): Activity {
    shows(main, tab)
    clickText(main, tab)
    newestFirst(main)
    shows(main, row)
    clickText(main, row)
    val target = cls ?: listOf(FindJobDetailActivity::class.java, WorkerGroupDetailActivity::class.java,
        WorkTeamDetailActivity::class.java, FindObjectActivity::class.java)[listOf(R.string.find_job, R.string.join_group_team,
        R.string.join_workteam, R.string.talk_project).map { main.getString(it) }.indexOf(tab)]
    val detail = waitForStart(target)
    runUntil { texts(detail).any { it.contains(row) } }
    return detail
}

/** Collects on the detail (icon and backend follow), then uncollects again unless kept. */
private fun toggleCollect(detail: Activity, icon: Int, user: UserRecord, type: Int, id: Int, keep: Boolean = false) {
    val view = detail.findViewById<View>(icon)
    view.performClick()
    runUntil { view.isActivated }
    assertTrue(synchronized(backend.state) { backend.state.detail.collected(user, type, id) })
    if (keep) return
    view.performClick()
    runUntil { !view.isActivated }
    assertFalse(synchronized(backend.state) { backend.state.detail.collected(user, type, id) })
}

/** Shares to WeChat from the detail's share button; the share's link names the item. */
private fun share(detail: Activity, id: String) {
    val before = ShareSDK.getSharedList().size
    detail.findViewById<View>(R.id.mShareTV).performClick()
    tapInDialog("微信分享")
    runUntil { ShareSDK.getSharedList().size > before }
    assertTrue(ShareSDK.getSharedList().last().params.url.contains(id))
}

/** Reports the item from the detail's menu with the reason given; the backend keeps the report. */
private fun report(detail: Activity, reason: String, user: UserRecord, targetType: Int, id: Int, type: Int, text: String = "") {
    detail.findViewById<View>(R.id.mReportIcon).performClick()
    tapInDialog("举报")
    val report = waitForStart(ReportJobActivity::class.java)
    clickText(report, reason)
    if (text.isNotEmpty()) report.findViewById<TextView>(R.id.mDesEt).text = text
    report.findViewById<View>(R.id.mCommitTv).performClick()
    runUntil { report.isFinishing }
    assertEquals("举报成功", ShadowToast.getTextOfLatestToast())
    val complaint = synchronized(backend.state) { backend.state.detail.complaints.last() }
    assertEquals(listOf(user.id, targetType, id, type, text), listOf(complaint.userId, complaint.targetType, complaint.targetId, complaint.type, complaint.desc))
}

/** Blocks the other user from the detail's menu after the confirmation. */
private fun block(detail: Activity, user: UserRecord, other: UserRecord) {
    detail.findViewById<View>(R.id.mReportIcon).performClick()
    tapInDialog("屏蔽")
    tapInDialog("完成")
    runUntil { synchronized(backend.state) { backend.state.chat.shields[user.id]?.contains(other.id) == true } }
}

private fun contacted(user: UserRecord, type: Int, id: Int): Boolean {
    runUntil { synchronized(backend.state) { backend.state.detail.connects.any { it.userId == user.id && it.type == type && it.targetId == id } } }
    return true
}

// ---- helpers of the detail tests ----

/** A user of these tests as the backend keeps them: identity chosen, form filled, real-name certified. */
private fun person(mobile: String, identity: String, name: String): UserRecord = synchronized(backend.state) {
    backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile).apply {
        nickName = name; currentIdentify = identity; personalAuth = 1; recruiterInfo = true
        areaCode = 310115; location = "上海市浦东新区"
    }
}

private fun recruit(owner: UserRecord, title: String): RecruitRecord = synchronized(backend.state) {
    RecruitRecord(backend.state.newId(), owner.id, backend.state.now()).apply {
        type = 1; this.title = title; projectDesc = "外墙砌筑，工期两个月"; employType = 1; recruitNum = 3
        salaryType = 2; salaryMin = 300; salaryMax = 380; workType = 2; areaCode = 310115
        address = "上海市浦东新区世纪大道100号"; lng = "121.52"; lat = "31.23"
    }.also { backend.state.recruits.add(it) }
}

/** Logs in through the app; the mine tab stores the certification on the device, then the first tab shows. */
private fun loginCertified(user: UserRecord): MainActivity {
    // each person on a phone of their own: the app starts without the last person's data
    listOf("belnevo_sp", "callkit_sp").forEach {
        RuntimeEnvironment.getApplication().getSharedPreferences(it, 0).edit().clear().commit()
    }
    val main = AppHarness.loginThroughTheApp(user.mobile, user.currentIdentify)
    main.findViewById<View>(R.id.mMineTab).performClick()
    runUntil { SPUtils.get(main, "personal_authentication", false) == true }
    return main
}

/** Waits until the activity shows the text (and tells what it shows when it does not). */
private fun shows(activity: Activity, text: String) {
    try {
        runUntil { texts(activity).contains(text) }
    } catch (e: AssertionError) {
        throw AssertionError("$text not shown; shown: ${texts(activity)}")
    }
}

/** Taps the view showing this text in the dialog shown last (its nearest clickable parent). */
private fun tapInDialog(text: String) {
    var target: View? = null
    runUntil {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        target = dialog?.takeIf { it.isShowing }?.window?.decorView?.let { root ->
            AppHarness.findView(root) { it is TextView && it.isShown && it.text.toString() == text }
        }
        target != null
    }
    var v = target
    while (v != null && !v.isClickable) v = v.parent as? View
    v!!.performClick()
    AppHarness.settle(100)
}

/** The next intent the app started with this action. */
private fun nextIntent(action: String): Intent {
    var found: Intent? = null
    runUntil {
        var next = AppHarness.nextStartedIntent()
        while (next != null && next.action != action) next = AppHarness.nextStartedIntent()
        found = next
        next != null
    }
    return found!!
}
