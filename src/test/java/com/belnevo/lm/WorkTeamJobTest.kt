/*
 * Drives the work team screens of the app under Robolectric against the in-process backend.
 * Leaders, teams, groups and users are seeded directly in backend.state under its lock, and each
 * step is checked on both screen text and those records. Robolectric does not start screens that
 * are opened for a result. For each such screen the test reads the request code with requested,
 * launches the target itself with AppHarness.launch, and hands the result back with receiveResult,
 * so the order of these calls matters. The invitation tests log in a second user in the same
 * process after clearing two preference files, wait for the IM connection, and accept the
 * invitation from the chat.
 */
package com.belnevo.lm

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.albumPhoto
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.requested
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.MyTeamsSteps.backToMyTeams
import com.belnevo.lm.MyTeamsSteps.clickRow
import com.belnevo.lm.MyTeamsSteps.openMyTeams
import com.belnevo.lm.MyTeamsSteps.showTeamTab
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.map.PickAddressLocationActivity
import com.belnevo.lm.ui.team_.MyTeamListActivity
import com.belnevo.lm.ui.message.ConversationActivity
import com.belnevo.lm.ui.team_.team.AddTeamMemberGroupActivity
import com.belnevo.lm.ui.team_.team.AddTeamMemberManagerActivity
import com.belnevo.lm.ui.team_.team.CreateTeamBasicActivity
import com.belnevo.lm.ui.team_.team.RemoveTeamGroupMemberActivity
import com.belnevo.lm.ui.team_.team.TeamExperienceListActivity
import com.belnevo.lm.ui.team_.team.TeamIDActivity
import com.belnevo.lm.ui.team_.team.TeamInfoActivity
import com.belnevo.lm.ui.team_.team.TeamListManagerFragment
import com.belnevo.lm.ui.team_.team.UpdateTeamDesActivity
import com.belnevo.lm.ui.team_.team.UpdateTeamExperienceActivity
import com.belnevo.lm.ui.team_.team.UpdateTeamMemberActivity
import com.belnevo.lm.ui.team_.team.UpdateTeamMemberManagerFragment
import com.belnevo.lm.ui.team_.team.WorkTeamDetailActivity
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import com.luck.picture.lib.PictureSelectorActivity
import lumen.backend.GroupRecord
import lumen.backend.ResumeRecord
import lumen.backend.TeamMemberRecord
import lumen.backend.TeamRecord
import lumen.backend.UserRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast

/**
 * The work team (施工队) jobs from the leader's team page, reached from the mine tab's team entry:
 * editing the team, its ID card and dissolving it, its experience, its members:
 * a group or a manager invited and agreeing in the chat, quitting, removed by the leader.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkTeamJobTest {

    @Test
    fun leaderEditsTheTeamSeesItsIdAndDissolvesIt() {
        // Registers a media store provider so that the album picker can list the photo albumPhoto
        // adds.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        albumPhoto("team-site.png", Color.rgb(0x15, 0x65, 0xC0))
        // Reuses or creates the leader, and always adds a new team with project type 1 and area
        // 310115.
        val (user, team) = leaderWithTeam("13870000001", "鲁班二队")
        val list = openMyTeams(user.mobile)
        val info = openTeamPage(list, "鲁班二队")
        // All the leader's controls on the page have been drawn, which shows the team's data has
        // loaded.
        runUntil { texts(info).containsAll(listOf("鲁班二队", "施工队介绍", "编辑", "分享", "更多", "邀请班组", "添加经历")) }
        AppHarness.screenshot(info, "team-info-leader")

        // name: the base form in its edit mode, the name typed in the text editor
        info.findViewById<View>(R.id.mEditNameIB).performClick()
        // The request code of the start the team page just asked for; the form is launched with it
        // so its result can be handed back.
        val baseRequest = requested(info, CreateTeamBasicActivity::class.java)
        val base = AppHarness.launch(CreateTeamBasicActivity::class.java, baseRequest)
        // The button is enabled once the form has loaded the team, so fields are edited only after
        // that.
        runUntil { base.findViewById<View>(R.id.mNextStepBtn).isEnabled }
        base.findViewById<View>(R.id.mTeamNameTV).performClick()
        val nameRequest = requested(base, EditContentActivity::class.java)
        val editor = waitForStart(EditContentActivity::class.java)
        editor.findViewById<EditText>(R.id.mEditContentEv).setText("鲁班精装队")
        editor.findViewById<View>(R.id.mFinishView).performClick()
        runUntil { editor.isFinishing }
        // Results are not routed by Robolectric, so the editor's result is passed to the form by
        // hand.
        shadowOf(base).receiveResult(nameRequest, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        // Lets the form apply the returned name before the screenshot is taken.
        AppHarness.settle()
        AppHarness.screenshot(base, "team-edit-base")
        base.findViewById<View>(R.id.mNextStepBtn).performClick()
        runUntil { base.isFinishing }
        // The form's result goes back to the team page, which then shows the new name.
        shadowOf(info).receiveResult(baseRequest, shadowOf(base).resultCode, shadowOf(base).resultIntent)
        runUntil { texts(info).contains("鲁班精装队") }
        synchronized(backend.state) {
            assertEquals("鲁班精装队", team.name)
            // Only the name changed; project types and area keep the values leaderWithTeam gave,
            // listOf(1) and 310115.
            assertEquals(listOf(1), team.projectTypes)
            assertEquals(310115, team.areaCode)
        }

        // description and a photo of the album
        info.findViewById<View>(R.id.mEditDesIB).performClick()
        // Same pattern as the base form: read the request, launch the target, return its result.
        val desRequest = requested(info, UpdateTeamDesActivity::class.java)
        val des = AppHarness.launch(UpdateTeamDesActivity::class.java, desRequest)
        des.findViewById<EditText>(R.id.mDesEditText).setText("专做住宅精装修")
        val photos = des.findViewById<RecyclerView>(R.id.mPhotoRv)
        // Before any pick the photo list has one child; after the pick its adapter has two items,
        // while the backend keeps one image.
        runUntil { photos.childCount == 1 }
        photos.getChildAt(0).performClick()
        pickFirstAlbumPhoto(des)
        runUntil { photos.adapter!!.itemCount == 2 }
        AppHarness.screenshot(des, "team-edit-description")
        des.findViewById<View>(R.id.mSaveBtn).performClick()
        runUntil { des.isFinishing }
        shadowOf(info).receiveResult(desRequest, shadowOf(des).resultCode, shadowOf(des).resultIntent)
        runUntil { texts(info).contains("专做住宅精装修") }
        synchronized(backend.state) {
            assertEquals("专做住宅精装修", team.desc)
            assertEquals(1, team.images.size)
            // The kept image name is a key in the backend's files, so the photo was uploaded
            // before the save.
            assertTrue(backend.state.files.containsKey(team.images[0]))
        }

        // the ID card from the more menu, copied
        openMoreMenu(info).findViewById<View>(R.id.mTeamidTV).performClick()
        val card = waitForStart(TeamIDActivity::class.java)
        // The card shows the team's numeric id as text.
        assertTrue(texts(card).containsAll(listOf("施工队ID", team.id.toString(), "复制")))
        AppHarness.screenshot(card, "team-id")
        card.findViewById<View>(R.id.mCopyIB).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "已复制" }
        // The copy placed the same id on the system clipboard, as the first item of the primary
        // clip.
        val clip = (card.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(team.id.toString(), clip.getItemAt(0).text.toString())
        // Closes the card so that the more menu is opened on the team page again.
        card.finish()

        // dissolved after the confirmation: the page closes and my list no longer has it
        openMoreMenu(info).findViewById<View>(R.id.mRemoveTeamTV).performClick()
        // The more menu and this confirmation share a fragment tag; waiting for mDoneTV tells the
        // confirmation apart from the menu.
        runUntil { info.supportFragmentManager.findFragmentByTag("ConfirmCancelDialog")?.view?.findViewById<View>(R.id.mDoneTV) != null }
        val confirm = info.supportFragmentManager.findFragmentByTag("ConfirmCancelDialog")!!.requireView()
        assertTrue(texts(info).isNotEmpty() && (confirm.findViewById<TextView>(R.id.mTitleTV).text == "确认解散此施工队吗"))
        confirm.findViewById<View>(R.id.mDoneTV).performClick()
        runUntil { info.isFinishing }
        // The team is gone from the backend state, not just from the page.
        assertNull(synchronized(backend.state) { backend.state.teams.firstOrNull { it.id == team.id } })
        backToMyTeams(info)
        // The list activity from openMyTeams holds exactly one team list fragment.
        val teams = list.supportFragmentManager.fragments.filterIsInstance<TeamListManagerFragment>().single()
        // With its only team dissolved, the leader's list shows its empty view.
        runUntil { teams.view?.findViewById<View>(R.id.mEmptyView)?.visibility == View.VISIBLE }
    }

    @Test
    fun leaderAddsEditsAndDeletesAnExperience() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        albumPhoto("team-project.png", Color.rgb(0xC6, 0x28, 0x28))
        val (user, team) = leaderWithTeam("13870000002", "鲁班三队")
        val list = openMyTeams(user.mobile)
        val info = openTeamPage(list, "鲁班三队")
        // A new team has no experience, so the page shows its empty text.
        runUntil { info.findViewById<View>(R.id.mEmptyExTV).visibility == View.VISIBLE }

        info.findViewById<View>(R.id.mAddExIcon).performClick()
        val listRequest = requested(info, TeamExperienceListActivity::class.java)
        val experiences = AppHarness.launch(TeamExperienceListActivity::class.java, listRequest)
        // The list header counts experiences and reads 0 at the start.
        runUntil { texts(experiences).contains("施工业绩(0)") }

        // add: an empty name is refused with the backend's word, then name, time, place, words, photo
        clickText(experiences, "添加经历")
        val addRequest = requested(experiences, UpdateTeamExperienceActivity::class.java)
        val form = AppHarness.launch(UpdateTeamExperienceActivity::class.java, addRequest)
        // Saving with no name must bring the backend's message before any field is filled.
        form.findViewById<View>(R.id.mUpdateBtn).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "请填写工程名称" }
        form.findViewById<EditText>(R.id.mEditExperienceNameET).setText("浦东花园住宅楼")
        clickText(form, "完工时间")
        // The date picker is drawn in the form's window, so its confirm view is polled there until
        // it exists.
        runUntil { findView(form.window.decorView) { it.id == R.id.mSureTv } != null }
        findView(form.window.decorView) { it.id == R.id.mSureTv }!!.performClick()
        AppHarness.settle()
        // The test expects this month text when the picker is confirmed without any scrolling.
        assertEquals("2009年1月", form.findViewById<TextView>(R.id.mFinishTimeTv).text.toString())
        clickText(form, "项目位置")
        val placeRequest = requested(form, PickAddressLocationActivity::class.java)
        val place = waitForStart(PickAddressLocationActivity::class.java)
        // Province first, then city; the picker's result carries the city code that the backend
        // later keeps as 440300.
        clickText(place, "广东省")
        clickText(place, "深圳市")
        // The place result is handed to the form by hand, like every result in this file.
        shadowOf(form).receiveResult(placeRequest, shadowOf(place).resultCode, shadowOf(place).resultIntent)
        AppHarness.settle()
        form.findViewById<EditText>(R.id.mProjectDesEt).setText("六栋住宅楼的主体施工")
        val photos = form.findViewById<RecyclerView>(R.id.mPhotoRv)
        // The same photo list as in the description form: one child before the pick, two items
        // after it.
        runUntil { photos.childCount == 1 }
        photos.getChildAt(0).performClick()
        pickFirstAlbumPhoto(form)
        runUntil { photos.adapter!!.itemCount == 2 }
        AppHarness.screenshot(form, "team-experience-add")
        form.findViewById<View>(R.id.mUpdateBtn).performClick()
        runUntil { form.isFinishing }
        // Exactly one experience is kept for this team after the add.
        val added = synchronized(backend.state) { backend.state.team.teamExperience[team.id]!!.single() }
        assertEquals("浦东花园住宅楼", added.projectName)
        assertEquals(440300, added.cityCode)
        assertEquals(1, added.images.size)
        shadowOf(experiences).receiveResult(addRequest, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // The header count moves from 0 to 1, and the row shows the name.
        runUntil { texts(experiences).containsAll(listOf("施工业绩(1)", "浦东花园住宅楼")) }
        AppHarness.screenshot(experiences, "team-experience-list")

        // edit: the row opens the form with what was kept
        clickText(experiences, "浦东花园住宅楼")
        val editRequest = requested(experiences, UpdateTeamExperienceActivity::class.java)
        val edit = AppHarness.launch(UpdateTeamExperienceActivity::class.java, editRequest)
        // The edit form is filled from the kept record; seeing its description confirms the
        // loading is done.
        runUntil { edit.findViewById<EditText>(R.id.mProjectDesEt).text.toString() == "六栋住宅楼的主体施工" }
        assertEquals("编辑经历", edit.findViewById<TextView>(R.id.mExperienceTitleTV).text.toString())
        edit.findViewById<EditText>(R.id.mEditExperienceNameET).setText("浦东花园住宅一期")
        edit.findViewById<View>(R.id.mSaveBtn).performClick()
        runUntil { edit.isFinishing }
        // added is the record read after the add, so this passes only if the backend changed that
        // same object.
        assertEquals("浦东花园住宅一期", synchronized(backend.state) { added.projectName })
        shadowOf(experiences).receiveResult(editRequest, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        runUntil { texts(experiences).contains("浦东花园住宅一期") }

        // the team page lists it once back
        experiences.onBackPressed()
        shadowOf(info).receiveResult(listRequest, shadowOf(experiences).resultCode, shadowOf(experiences).resultIntent)
        runUntil { texts(info).contains("浦东花园住宅一期") }

        // delete: the same form's lower button in its edit mode
        info.findViewById<View>(R.id.mAddExIcon).performClick()
        val againRequest = requested(info, TeamExperienceListActivity::class.java)
        // A fresh list screen, read and launched the same way as the first.
        val again = AppHarness.launch(TeamExperienceListActivity::class.java, againRequest)
        runUntil { texts(again).contains("浦东花园住宅一期") }
        clickText(again, "浦东花园住宅一期")
        val deleteRequest = requested(again, UpdateTeamExperienceActivity::class.java)
        val delete = AppHarness.launch(UpdateTeamExperienceActivity::class.java, deleteRequest)
        runUntil { delete.findViewById<EditText>(R.id.mEditExperienceNameET).text.toString() == "浦东花园住宅一期" }
        AppHarness.screenshot(delete, "team-experience-edit")
        delete.findViewById<View>(R.id.mUpdateBtn).performClick()
        runUntil { delete.isFinishing }
        // The team's experience list is left empty after the delete, not removed.
        assertTrue(synchronized(backend.state) { backend.state.team.teamExperience[team.id]!!.isEmpty() })
        shadowOf(again).receiveResult(deleteRequest, shadowOf(delete).resultCode, shadowOf(delete).resultIntent)
        // The header count is back at 0.
        runUntil { texts(again).contains("施工业绩(0)") }
    }

    @Test
    fun leaderInvitesAGroupWhoseLeaderAgreesInTheChatAndLaterQuits() {
        val (leader, team) = leaderWithTeam("13870000003", "鲁班四队")
        val groupLeader = registered("13870000004", "钱班长")
        val group = groupOf(groupLeader, "钱氏瓦工班组")
        // A second group whose name shares the searched word, so the search finds two rows.
        val other = groupOf(registered("13870000009", "钱二班长"), "钱氏木工班组")
        val info = openTeamPage(openMyTeams(leader.mobile), "鲁班四队")

        // the team page's "invite groups": two groups found by a word of their names, both ticked and invited at once
        runUntil { info.findViewById<View>(R.id.mAddMemberIV).hasOnClickListeners() }
        info.findViewById<View>(R.id.mAddMemberIV).performClick()
        val invite = waitForStart(AddTeamMemberGroupActivity::class.java)
        // the word is typed once the first list is shown: while it loads, the refresh layout
        // takes no second refresh, and the word's search would be lost
        val rows = invite.findViewById<RecyclerView>(R.id.mRootRv)
        runUntil { rows.adapter!!.itemCount > 0 && rows.translationY == 0f }
        invite.findViewById<EditText>(R.id.mSearchView).setText("钱氏")
        // Exactly two rows, so the search narrowed the list to the two seeded groups.
        runUntil { texts(invite).containsAll(listOf("钱氏瓦工班组", "钱氏木工班组")) && rows.adapter!!.itemCount == 2 }
        clickText(invite, "钱氏瓦工班组")
        clickText(invite, "钱氏木工班组")
        // The invite button counts the ticked rows; two ticks give (2).
        runUntil { texts(invite).contains("立即邀请(2)") }
        AppHarness.screenshot(invite, "team-invite-groups")
        clickText(invite, "立即邀请(2)")
        runUntil { ShadowToast.getTextOfLatestToast() == "邀请已发送" }
        val applies = synchronized(backend.state) { backend.state.team.teamApplies.filter { it.teamId == team.id } }
        // One invite per group, each keyed by the group's id and its leader's id.
        assertEquals(setOf(group.id to groupLeader.id, other.id to other.leaderId), applies.map { it.mixId to it.userId }.toSet())
        val apply = applies.single { it.mixId == group.id }

        // the group's leader, on a phone of their own, agrees on the card in the chat
        listOf("belnevo_sp", "callkit_sp").forEach {
            RuntimeEnvironment.getApplication().getSharedPreferences(it, 0).edit().clear().commit()
        }
        val main = AppHarness.loginThroughTheApp(groupLeader.mobile, "1")
        // The invitation arrives over the IM connection, so the chat list is read only once it is
        // connected.
        runUntil { RongIM.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatus.CONNECTED }
        main.findViewById<View>(R.id.mMessageTab).performClick()
        runUntil { texts(main).contains("邀请你的「钱氏瓦工班组」班组加入施工队") }
        clickText(main, "邀请你的「钱氏瓦工班组」班组加入施工队")
        val chat = waitForStart(ConversationActivity::class.java)
        runUntil { texts(chat).containsAll(listOf("邀请你的「钱氏瓦工班组」班组加入施工队", "同意", "不合适")) }
        AppHarness.screenshot(chat, "chat-team-invitation")
        clickText(chat, "同意")
        // Agreeing adds both the group and its leader to the team.
        runUntil { synchronized(backend.state) { group.id in team.groupIds && groupLeader.id in team.memberIds } }
        // apply is the record read before the agreement; its status is now 1.
        assertEquals(1, apply.status)

        // in the teams they joined, the team's page; its more menu lets them quit
        val detail = openJoinedTeam(main, "鲁班四队")
        runUntil { texts(detail).contains("鲁班四队") && detail.findViewById<View>(R.id.mMoreIB).visibility == View.VISIBLE }
        // Lets pending work on the page run before the more button is tapped, as openMoreMenu also
        // does.
        AppHarness.settle(400)
        detail.findViewById<View>(R.id.mMoreIB).performClick()
        // This member's menu is found under its own tag, not the one the leader's page uses.
        runUntil { detail.supportFragmentManager.findFragmentByTag("mQuiteTeamMoreDialog")?.view != null }
        detail.supportFragmentManager.findFragmentByTag("mQuiteTeamMoreDialog")!!.requireView().findViewById<View>(R.id.mQuiteTV).performClick()
        runUntil { detail.isFinishing }
        synchronized(backend.state) {
            assertTrue(group.id !in team.groupIds && groupLeader.id !in team.memberIds)
            // Quitting removes the group, its leader and every member row of the team.
            assertTrue(backend.state.team.teamMembers.none { it.teamId == team.id })
        }
    }

    @Test
    fun leaderRemovesAGroupFromTheTeam() {
        val (leader, team) = leaderWithTeam("13870000005", "鲁班五队")
        val groupLeader = registered("13870000006", "孙班长")
        val group = groupOf(groupLeader, "孙氏木工班组")
        synchronized(backend.state) {
            // Seeds the group as already joined, with a member row plus the ids on the team, so
            // the page counts 2 people: the leader and the group leader.
            backend.state.team.teamMembers.add(TeamMemberRecord(backend.state.newId(), team.id, 2, group.id, groupLeader.id, 0))
            team.groupIds.add(group.id); team.memberIds.add(groupLeader.id)
        }
        val info = openTeamPage(openMyTeams(leader.mobile), "鲁班五队")
        // "2人" is that count, and tapping it opens the member screen.
        runUntil { texts(info).contains("2人") }
        clickText(info, "2人")
        val members = waitForStart(UpdateTeamMemberActivity::class.java)
        runUntil { texts(members).containsAll(listOf("孙氏木工班组", "添加成员", "移除成员")) }
        AppHarness.screenshot(members, "team-members")
        clickText(members, "移除成员")
        val remove = waitForStart(RemoveTeamGroupMemberActivity::class.java)
        runUntil { texts(remove).contains("孙氏木工班组") }
        clickText(remove, "孙氏木工班组")
        AppHarness.screenshot(remove, "team-remove-groups")
        // The removal goes ahead only through the confirmation's done button.
        clickText(remove, "移除")
        runUntil { remove.supportFragmentManager.findFragmentByTag("ConfirmCancelDialog")?.view != null }
        remove.supportFragmentManager.findFragmentByTag("ConfirmCancelDialog")!!.requireView().findViewById<View>(R.id.mDoneTV).performClick()
        // Both the toast and the screen closing are awaited together.
        runUntil { ShadowToast.getTextOfLatestToast() == "已移除" && remove.isFinishing }
        synchronized(backend.state) {
            assertTrue(group.id !in team.groupIds && groupLeader.id !in team.memberIds)
            assertTrue(backend.state.team.teamMembers.none { it.teamId == team.id })
        }
    }

    @Test
    fun leaderInvitesAManagerWhoAgreesInTheChatAndSeesTheMembers() {
        val (leader, team) = leaderWithTeam("13870000007", "鲁班六队")
        val manager = registered("13870000008", "周施工").also {
            synchronized(backend.state) {
                // Marks the user as a construction manager and gives them a resume with work type
                // 4, so the manager search can find them.
                it.constructionManager = 1
                backend.state.resumes.add(ResumeRecord(backend.state.newId(), it.id, backend.state.now()).apply { workTypes = listOf(4); desc = "十年施工现场管理" })
            }
        }
        val info = openTeamPage(openMyTeams(leader.mobile), "鲁班六队")

        // the team page's "invite members": the managers' page, its add entry
        clickText(info, "邀请成员")
        val members = waitForStart(UpdateTeamMemberActivity::class.java)
        members.findViewById<View>(R.id.mManagerTab).performClick()
        // After the tab switch there is exactly one manager fragment, and its add entry is awaited
        // before the click.
        val managers = members.supportFragmentManager.fragments.filterIsInstance<UpdateTeamMemberManagerFragment>().single()
        runUntil { managers.view?.findViewById<View>(R.id.mAddMemberTV)?.hasOnClickListeners() == true }
        managers.requireView().findViewById<View>(R.id.mAddMemberTV).performClick()
        val invite = waitForStart(AddTeamMemberManagerActivity::class.java)
        // each list is asked for once the one before has come (the content is back in place): while
        // one loads, the refresh layout takes no second refresh, and a late answer replaces the ticks
        val rows = invite.findViewById<RecyclerView>(R.id.mRootRv)
        // Waits for the first list to settle before any filter is applied.
        runUntil { rows.translationY == 0f }

        // the kind of manager from the backend's list, then the person found by name, invited
        invite.findViewById<View>(R.id.mWorkTypeFilterTv).performClick()
        runUntil { findView(invite.window.decorView) { it.id == R.id.tv_finish } != null }
        // Confirms the work-type picker with no change; the next wait expects the label the picker
        // leaves.
        findView(invite.window.decorView) { it.id == R.id.tv_finish }!!.performClick()
        runUntil { invite.findViewById<TextView>(R.id.mWorkTypeFilterTv).text.toString() == "标准员" && rows.translationY == 0f }
        invite.findViewById<EditText>(R.id.mSearchView).setText("周施工")
        // The result row is awaited only once the list content is back in place.
        runUntil { findView(rows) { it is TextView && it.text.contains("周施工") } != null && rows.translationY == 0f }
        var row: View = findView(rows) { it is TextView && it.text.contains("周施工") }!!
        // Climbs from the name text to the row view, the direct child of the RecyclerView, which
        // takes the tick.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        runUntil { texts(invite).contains("立即邀请(1)") }
        AppHarness.screenshot(invite, "team-invite-managers")
        clickText(invite, "立即邀请(1)")
        runUntil { ShadowToast.getTextOfLatestToast() == "邀请已发送" }
        // Exactly one invite for this team: for the manager, with managerType 1.
        val apply = synchronized(backend.state) { backend.state.team.teamApplies.single { it.teamId == team.id } }
        assertEquals(manager.id, apply.userId)
        assertEquals(1, apply.managerType)

        // the manager, on a phone of their own, agrees in the chat
        listOf("belnevo_sp", "callkit_sp").forEach {
            RuntimeEnvironment.getApplication().getSharedPreferences(it, 0).edit().clear().commit()
        }
        val main = AppHarness.loginThroughTheApp(manager.mobile, "1")
        runUntil { RongIM.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatus.CONNECTED }
        main.findViewById<View>(R.id.mMessageTab).performClick()
        // The manager's invitation text differs from the group one.
        runUntil { texts(main).contains("邀请你加入施工队") }
        clickText(main, "邀请你加入施工队")
        val chat = waitForStart(ConversationActivity::class.java)
        runUntil { texts(chat).contains("同意") }
        clickText(chat, "同意")
        // Agreeing adds the manager's id to the team's members.
        runUntil { synchronized(backend.state) { manager.id in team.memberIds } }

        // the team's page and its members: a member sees the managers without the leader's add and remove
        val detail = openJoinedTeam(main, "鲁班六队")
        // Two members are counted: the leader and the new manager.
        runUntil { texts(detail).contains("管理人员（2人）") }
        detail.findViewById<View>(R.id.mTeamMemberCountTV).performClick()
        val seen = waitForStart(UpdateTeamMemberActivity::class.java)
        seen.findViewById<View>(R.id.mManagerTab).performClick()
        val seenManagers = seen.supportFragmentManager.fragments.filterIsInstance<UpdateTeamMemberManagerFragment>().single()
        // Waits for the manager list to show the work-type label before checking names.
        runUntil { seenManagers.view != null && findView(seenManagers.requireView()) { it is TextView && it.text == "标准员" } != null }
        assertTrue(findView(seenManagers.requireView()) { it is TextView && it.text == "周施工" } != null)
        // A member's view hides the add and remove entries, which the leader's view offers.
        assertEquals(View.GONE, seenManagers.requireView().findViewById<View>(R.id.mAddMemberTV).visibility)
        assertEquals(View.GONE, seenManagers.requireView().findViewById<View>(R.id.mRemoveMemberTV).visibility)
    }

    /** A leader who registered before, with a work team the backend keeps. */
    private fun leaderWithTeam(mobile: String, teamName: String): Pair<UserRecord, TeamRecord> = synchronized(backend.state) {
        // Reuses a user kept under this mobile; only a new one gets identity "1" and the recruiter
        // flag.
        val u = backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile).apply { currentIdentify = "1"; recruiterInfo = true }
        // A new team is made on every call, even for a reused user, with the leader as its first
        // member.
        val t = TeamRecord(backend.state.newId(), u.id, backend.state.now()).apply {
            name = teamName; projectTypes = listOf(1); areaCode = 310115; constructionExperience = 2; memberIds.add(u.id)
        }
        // Adding the team to teams is what makes it appear in the leader's list.
        backend.state.teams.add(t)
        u to t
    }

    /** A user who registered before (the recruiter's form filled), with a nick name. */
    private fun registered(mobile: String, nick: String): UserRecord = synchronized(backend.state) {
        // An existing user keeps its own nick; only a new user gets the one passed in.
        backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile).apply { nickName = nick; currentIdentify = "1"; recruiterInfo = true }
    }

    /** A group the user leads, kept by the backend. */
    private fun groupOf(leader: UserRecord, groupName: String): GroupRecord = synchronized(backend.state) {
        // The group gets work type 4 and area 310115, with its leader as its only member, and is
        // added to the backend's groups.
        GroupRecord(backend.state.newId(), leader.id, backend.state.now()).apply {
            name = groupName; workTypes = listOf(4); areaCode = 310115; memberIds.add(leader.id)
        }.also { backend.state.groups.add(it) }
    }

    /** The page of a team one joined: mine tab → teams → the joined tab → its row. */
    private fun openJoinedTeam(main: MainActivity, name: String): WorkTeamDetailActivity {
        // This openMyTeams takes the running MainActivity rather than a mobile, so no further
        // login happens.
        val list = openMyTeams(main)
        showTeamTab(list)
        val teams = list.supportFragmentManager.fragments.filterIsInstance<TeamListManagerFragment>().single()
        // The joined tab gets its listener after the fragment loads, so it is polled before the
        // click.
        runUntil { teams.view != null && teams.requireView().findViewById<View>(R.id.mJoinTab).hasOnClickListeners() }
        teams.requireView().findViewById<View>(R.id.mJoinTab).performClick()
        clickRow(teams.requireView(), name)
        return waitForStart(WorkTeamDetailActivity::class.java)
    }

    /** The team tab, its "created" list, and the team's row tapped: the leader's team page. */
    private fun openTeamPage(list: MyTeamListActivity, teamName: String): TeamInfoActivity {
        // Unlike openJoinedTeam, no sub-tab is clicked; the row is clicked once the fragment has a
        // view.
        showTeamTab(list)
        val teams = list.supportFragmentManager.fragments.filterIsInstance<TeamListManagerFragment>().single()
        runUntil { teams.view != null }
        clickRow(teams.requireView(), teamName)
        return waitForStart(TeamInfoActivity::class.java)
    }

    /** The team page's more menu, opened: its view. */
    private fun openMoreMenu(info: FragmentActivity): View {
        // Lets pending work run first, then taps the more button.
        AppHarness.settle(400)
        info.findViewById<View>(R.id.mMoreIB).performClick()
        // The menu is recognised by its ID entry under the shared tag, which the confirmation
        // dialog also uses.
        runUntil { info.supportFragmentManager.findFragmentByTag("ConfirmCancelDialog")?.view?.findViewById<View>(R.id.mTeamidTV) != null }
        return info.supportFragmentManager.findFragmentByTag("ConfirmCancelDialog")!!.requireView()
    }

    /** The album opened by the form: its newest photo ticked and the choice confirmed. */
    private fun pickFirstAlbumPhoto(form: Activity) {
        // The request code of the picker start the form asked for.
        val pick = requested(form, PictureSelectorActivity::class.java)
        val picker = waitForStart(PictureSelectorActivity::class.java)
        // The first RecyclerView in the picker's window is taken as its photo grid.
        val grid = findView(picker.window.decorView) { it is RecyclerView } as RecyclerView
        runUntil { grid.childCount > 0 }
        // Ticks the first cell; the confirm label then starts with "完成(1/", and the rest is left
        // to the picker, so it is matched by prefix and clicked by its full text.
        grid.getChildAt(0).performClick()
        runUntil { texts(picker).any { it.startsWith("完成(1/") } }
        clickText(picker, texts(picker).first { it.startsWith("完成(1/") })
        // Hands the picker's result to the form, which then adds the photo to its list.
        shadowOf(form).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }
}
