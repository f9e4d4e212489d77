/*
 * Tests a group leader's management flows through the app against the in-process backend, and
 * checks each result both on screen and in backend.state. Child screens are started for a result.
 * Each step records the request intent with requested, lets the child finish, and passes its
 * result code and intent back by hand with shadowOf(parent).receiveResult. Helpers seed users,
 * friendships and groups directly in the backend, open the management screen from the my-teams
 * list, and find dialog fragments by tag. Other helpers save the invite poster into a media store
 * registered for each test, and play a second phone by clearing preferences and logging in again
 * before the saved poster is scanned.
 */
package com.belnevo.lm

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.albumPhoto
import com.belnevo.lm.AppHarness.backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.requested
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.MyTeamsSteps.backToMyTeams
import com.belnevo.lm.MyTeamsSteps.openMyTeams
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.im.message.SystemGroupNoticeMessage
import com.belnevo.lm.ui.map.PickAddressLocationActivity
import com.belnevo.lm.ui.mine.apply.CreateGroupBasicActivity
import com.belnevo.lm.ui.mine.scan.ScanActivity
import com.belnevo.lm.ui.team_.MyTeamListActivity
import com.belnevo.lm.ui.message.ConversationActivity
import com.belnevo.lm.ui.team_.group.AddGroupMemberActivity
import com.belnevo.lm.ui.team_.group.GroupExperienceListActivity
import com.belnevo.lm.ui.team_.group.GroupIDActivity
import com.belnevo.lm.ui.team_.group.GroupInfoActivity
import com.belnevo.lm.ui.team_.group.RemoveGroupMemberActivity
import com.belnevo.lm.ui.team_.group.UpdateGroupDesActivity
import com.belnevo.lm.ui.team_.group.UpdateGroupExperienceActivity
import com.belnevo.lm.ui.team_.group.UpdateGroupMemberActivity
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity
import com.luck.picture.lib.PictureSelectorActivity
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import lumen.backend.FriendLink
import lumen.backend.GroupRecord
import lumen.backend.UserRecord
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * A group leader's management of a group from the mine tab's team entry: editing it, its ID card and
 * deleting it; joining by its QR and the invite poster; its experience;
 * its members.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupManageJobTest {

    @Test
    fun leaderEditsAGroupSeesItsIdAndDeletesIt() {
        // Registers QrCardScanJobTest.DeviceMediaStore under the MediaStore authority, so album
        // writes and reads in this test go to it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        // The returned file is kept so that its bytes can be compared with the upload later.
        val photo = albumPhoto("group.png", Color.rgb(0x15, 0x65, 0xC0))
        val leader = user("13860000001")
        val group = groupOf(leader, "鲁门瓦工组")
        val list = openMyTeams(leader.mobile)
        val info = openGroup(list, "鲁门瓦工组")

        // name: the basic screen in its edit mode, the name typed in the text editor
        info.findViewById<View>(R.id.mEditNameIB).performClick()
        val edit = waitForStart(CreateGroupBasicActivity::class.java)
        // The intent info used to start the edit screen; it is needed to send the edit screen's
        // result back.
        val editRequest = requested(info, CreateGroupBasicActivity::class.java)
        // The next button turns enabled once the existing group has loaded, and only then is the
        // name read.
        runUntil { edit.findViewById<View>(R.id.mNextStepBtn).isEnabled }
        assertEquals("鲁门瓦工组", edit.findViewById<TextView>(R.id.mGroupNameTV).text.toString())
        edit.findViewById<View>(R.id.mGroupNameTV).performClick()
        val nameRequest = requested(edit, EditContentActivity::class.java)
        val editor = waitForStart(EditContentActivity::class.java)
        editor.findViewById<EditText>(R.id.mEditContentEv).setText("鲁门精装瓦工组")
        editor.findViewById<View>(R.id.mFinishView).performClick()
        runUntil { editor.isFinishing }
        // The editor's result is delivered by hand: the edit screen gets the result code and
        // intent the editor set before finishing.
        shadowOf(edit).receiveResult(nameRequest, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        AppHarness.screenshot(edit, "group-edit-basic")
        edit.findViewById<View>(R.id.mNextStepBtn).performClick()
        runUntil { edit.isFinishing }
        // The same is done one level up, so the info screen receives the edit screen's result and
        // reloads the new name.
        shadowOf(info).receiveResult(editRequest, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        runUntil { texts(info).contains("鲁门精装瓦工组") }
        // The backend updates its GroupRecord in place, so the object held here shows the new
        // name.
        assertEquals("鲁门精装瓦工组", synchronized(backend.state) { group.name })

        // description and a photo of the album, uploaded as it is picked
        info.findViewById<View>(R.id.mEditDesIB).performClick()
        val des = waitForStart(UpdateGroupDesActivity::class.java)
        val desRequest = requested(info, UpdateGroupDesActivity::class.java)
        des.findViewById<EditText>(R.id.mDesEditText).setText("十年瓦工经验，承接住宅铺贴")
        pickPhoto(des, des.findViewById(R.id.mPhotoRv))
        AppHarness.screenshot(des, "group-edit-des")
        des.findViewById<View>(R.id.mSaveBtn).performClick()
        runUntil { des.isFinishing }
        shadowOf(info).receiveResult(desRequest, shadowOf(des).resultCode, shadowOf(des).resultIntent)
        // Both the description text and the now-visible photo row are awaited before reading the
        // stored image.
        runUntil { texts(info).contains("十年瓦工经验，承接住宅铺贴") && info.findViewById<View>(R.id.mReviewPhotoRv).visibility == View.VISIBLE }
        // single fails unless the group has exactly one image key.
        val key = synchronized(backend.state) { group.images.single() }
        // The stored file under that key must equal the album picture byte for byte.
        assertArrayEquals(photo.readBytes(), synchronized(backend.state) { backend.state.files[key] })
        AppHarness.screenshot(info, "group-info-edited")

        // the ID card from the more menu
        val more = moreMenu(info)
        // The ID card is opened from the more menu's ID entry.
        more.requireView().findViewById<View>(R.id.mGroupIDTV).performClick()
        val id = waitForStart(GroupIDActivity::class.java)
        // The card must show the group's id as text.
        assertTrue(texts(id).contains(group.id.toString()))
        AppHarness.screenshot(id, "group-id")
        // Finishing the card returns to the info screen for the next step.
        id.finish()

        // deleted after the confirmation: the screen closes, the list no longer has it
        moreMenu(info).requireView().findViewById<View>(R.id.mDeleteGroupTV).performClick()
        // The delete confirmation shares the ConfirmCancelDialog tag with the more menu; the
        // presence of mDoneTV tells them apart.
        val confirm = dialog(info, "ConfirmCancelDialog") { it.view?.findViewById<View>(R.id.mDoneTV) != null }
        confirm.requireView().findViewById<View>(R.id.mDoneTV).performClick()
        runUntil { info.isFinishing }
        // Once confirmed, the group is removed from the backend's list, not merely marked.
        assertFalse(synchronized(backend.state) { backend.state.groups.contains(group) })
        backToMyTeams(info)
        // Neither the new name nor the old name may remain in the list.
        runUntil { !texts(list).contains("鲁门精装瓦工组") && !texts(list).contains("鲁门瓦工组") }
    }

    @Test
    fun workerJoinsAGroupByScanningItsPosterSavedToTheAlbum() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        val leader = user("13860000002", "鲁木工")
        val group = groupOf(leader, "鲁门木工组")
        val info = openGroup(openMyTeams(leader.mobile), "鲁门木工组")

        // the poster from the more menu, saved to the album
        savePoster(info, "鲁门木工组")

        // the worker's phone: a fresh start, the poster in the album, scanned from the scan screen
        val (_, leaderReceived) = imClientOf(leader)
        // The leader's client connected just above, before the worker's phone joins, so the join
        // notice is caught.
        val worker = worker("13860000003", "小木")
        // Preferences are cleared but the registered media store is kept, so the poster saved by
        // the leader is still in the album.
        val scan = scanScreenOf(worker)
        scanFromAlbum(scan)
        val detail = waitForStart(WorkerGroupDetailActivity::class.java)
        // Membership is already set in the backend by the time the group detail screen starts.
        assertTrue(synchronized(backend.state) { worker.id in group.memberIds })
        // the group's chat tells the leader who joined
        runUntil { leaderReceived.any { (it.content as? SystemGroupNoticeMessage)?.action == 2 } }
        // single needs exactly one notice with action 2, so a duplicate join notice would fail.
        assertEquals("小木", leaderReceived.mapNotNull { it.content as? SystemGroupNoticeMessage }.single { it.action == 2 }.nick_name)
        // The head count of 2 is the leader plus the worker.
        runUntil { texts(detail).contains("鲁门木工组") && texts(detail).contains("2人") }
        AppHarness.screenshot(detail, "group-joined")

        // scanned once more: the backend refuses, the app shows its message
        scanFromAlbum(scan)
        // A second scan of the same poster is refused with the backend's message.
        runUntil { ShadowToast.getTextOfLatestToast() == "你已是该班组成员" }
        // The refused scan must not add a member again.
        assertEquals(2, synchronized(backend.state) { group.memberIds.size })
    }

    @Test
    fun leaderAddsEditsAndDeletesTheGroupsExperience() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        // The album's only picture, which the photo step below picks.
        albumPhoto("site.png", Color.rgb(0xEF, 0x6C, 0x00))
        val leader = user("13860000004")
        val group = groupOf(leader, "鲁门水电组")
        val info = openGroup(openMyTeams(leader.mobile), "鲁门水电组")
        info.findViewById<View>(R.id.mAddExIcon).performClick()
        val list = waitForStart(GroupExperienceListActivity::class.java)
        val listRequest = requested(info, GroupExperienceListActivity::class.java)
        // A new group starts with a count of 0 in its title.
        runUntil { texts(list).contains("施工业绩(0)") }

        // added: name, place, finish time, description and a photo
        clickText(list, "添加经历")
        val add = waitForStart(UpdateGroupExperienceActivity::class.java)
        val addRequest = requested(list, UpdateGroupExperienceActivity::class.java)
        add.findViewById<EditText>(R.id.mEditExperienceNameET).setText("浦东住宅水电改造")
        add.findViewById<View>(R.id.mAddressContentTv).performClick()
        // Captured before the place screen is awaited; the result is sent back to the add screen
        // by hand below.
        val placeRequest = requested(add, PickAddressLocationActivity::class.java)
        val place = waitForStart(PickAddressLocationActivity::class.java)
        // A province and then a city are chosen, and the picker sets its own result.
        clickText(place, "广东省")
        clickText(place, "深圳市")
        shadowOf(add).receiveResult(placeRequest, shadowOf(place).resultCode, shadowOf(place).resultIntent)
        add.findViewById<View>(R.id.mFinishTimeTv).performClick()
        runUntil { AppHarness.findView(add.window.decorView) { it.id == R.id.mSureTv } != null }
        // The time picker's confirm button is looked up anywhere in the add screen's window, and
        // its default value is accepted.
        AppHarness.findView(add.window.decorView) { it.id == R.id.mSureTv }!!.performClick()
        AppHarness.settle()
        add.findViewById<EditText>(R.id.mProjectDesEt).setText("全屋水电重新布线")
        pickPhoto(add, add.findViewById(R.id.mPhotoRv))
        AppHarness.screenshot(add, "group-experience-add")
        add.findViewById<View>(R.id.mSaveBtn).performClick()
        runUntil { add.isFinishing }
        shadowOf(list).receiveResult(addRequest, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        runUntil { texts(list).contains("施工业绩(1)") && texts(list).contains("浦东住宅水电改造") }
        AppHarness.screenshot(list, "group-experience-list")
        // single requires exactly one experience for this group.
        val kept = synchronized(backend.state) { backend.state.team.groupExperience.single { it.groupId == group.id } }
        // The city picked above is stored as code 440300.
        assertEquals(440300, kept.cityCode)
        // One image comes from the single picture that was picked.
        assertEquals(1, kept.images.size)

        // edited from its row
        clickText(list, "浦东住宅水电改造")
        val edit = waitForStart(UpdateGroupExperienceActivity::class.java)
        val editRequest = requested(list, UpdateGroupExperienceActivity::class.java)
        // Waits for the form to fill in the stored name before overwriting it, so the edit
        // replaces it rather than racing the load.
        runUntil { edit.findViewById<EditText>(R.id.mEditExperienceNameET).text.toString() == "浦东住宅水电改造" }
        edit.findViewById<EditText>(R.id.mEditExperienceNameET).setText("浦东别墅水电改造")
        edit.findViewById<View>(R.id.mSaveBtn).performClick()
        runUntil { edit.isFinishing }
        shadowOf(list).receiveResult(editRequest, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        runUntil { texts(list).contains("浦东别墅水电改造") }
        // The backend edits the same record in place, so kept shows the new name.
        assertEquals("浦东别墅水电改造", synchronized(backend.state) { kept.projectName })

        // the group's screen shows it
        list.onBackPressed()
        // onBackPressed finishes the list, and its result is sent to the info screen, which then
        // shows the edited name.
        shadowOf(info).receiveResult(listRequest, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        runUntil { texts(info).contains("浦东别墅水电改造") }

        // deleted from its editor
        info.findViewById<View>(R.id.mAddExIcon).performClick()
        // A new list screen, whose request intent is recorded separately below.
        val again = waitForStart(GroupExperienceListActivity::class.java)
        // Waits on that list for the row before clicking it.
        clickText(again.also { a -> runUntil { texts(a).contains("浦东别墅水电改造") } }, "浦东别墅水电改造")
        val delete = waitForStart(UpdateGroupExperienceActivity::class.java)
        val deleteRequest = requested(again, UpdateGroupExperienceActivity::class.java)
        // The editor is waited on until it has loaded the record.
        runUntil { delete.findViewById<EditText>(R.id.mEditExperienceNameET).text.isNotEmpty() }
        // In this editor's edit mode, mUpdateBtn deletes the experience.
        delete.findViewById<View>(R.id.mUpdateBtn).performClick()
        runUntil { delete.isFinishing }
        shadowOf(again).receiveResult(deleteRequest, shadowOf(delete).resultCode, shadowOf(delete).resultIntent)
        runUntil { texts(again).contains("施工业绩(0)") }
        // No experience for the group is left in the backend.
        assertTrue(synchronized(backend.state) { backend.state.team.groupExperience.none { it.groupId == group.id } })
    }

    @Test
    fun leaderRemovesAMemberAndInvitesAFriendWhoJoinsFromTheCard() {
        val leader = user("13860000005", "鲁瓦工")
        val member = worker("13860000007", "小瓦")
        val friend = worker("13860000006", "小鲁工")
        val group = groupOf(leader, "鲁门泥瓦组")
        // Seeds the member and the friendship directly. A friendship is two FriendLink entries,
        // one for each direction, and they are added only when areFriends is false.
        synchronized(backend.state) {
            group.memberIds.add(member.id)
            val chat = backend.state.chat
            if (!chat.areFriends(leader.id, friend.id)) {
                chat.links.add(FriendLink(leader.id, friend.id, backend.state.now()))
                chat.links.add(FriendLink(friend.id, leader.id, backend.state.now()))
            }
        }
        val info = openGroup(openMyTeams(leader.mobile), "鲁门泥瓦组")

        // the members, from the group's head count
        runUntil { info.findViewById<TextView>(R.id.mGroupMemberCountTV).text == "2人" }
        info.findViewById<View>(R.id.mGroupMemberCountTV).performClick()
        val members = waitForStart(UpdateGroupMemberActivity::class.java)
        // The remove entry is awaited until visible, along with both names.
        runUntil { texts(members).containsAll(listOf("鲁瓦工", "小瓦")) && members.findViewById<View>(R.id.mRemoveMemberTV).visibility == View.VISIBLE }
        AppHarness.screenshot(members, "group-members")

        // one removed: picked in the remover, confirmed
        members.findViewById<View>(R.id.mRemoveMemberTV).performClick()
        val remove = waitForStart(RemoveGroupMemberActivity::class.java)
        runUntil { texts(remove).contains("小瓦") }
        clickText(remove, "小瓦")
        AppHarness.screenshot(remove, "group-remove-member")
        remove.findViewById<View>(R.id.mRemoveTV).performClick()
        // The remove confirmation uses the ConfirmCancelDialog tag; mDoneTV picks it.
        dialog(remove, "ConfirmCancelDialog") { it.view?.findViewById<View>(R.id.mDoneTV) != null }
            .requireView().findViewById<View>(R.id.mDoneTV).performClick()
        runUntil { remove.isFinishing }
        // After the remove screen finishes, the toast confirms the removal.
        assertEquals("已移除", ShadowToast.getTextOfLatestToast())
        assertFalse(synchronized(backend.state) { member.id in group.memberIds })

        // a friend invited from the add screen's friends
        members.findViewById<View>(R.id.mAddMemberTV).performClick()
        val add = waitForStart(AddGroupMemberActivity::class.java)
        // all workers' first page, then the friends alone
        val workers = add.findViewById<RecyclerView>(R.id.mRootRv).adapter as BaseQuickAdapter<*, *>
        // More than one row means the all-workers page has loaded before the friends mode is
        // chosen.
        runUntil { workers.data.size > 1 }
        add.findViewById<View>(R.id.mModeTv).performClick()
        add.findViewById<View>(R.id.mFriendTV).performClick()
        // Exactly one row remains, the leader's only friend.
        runUntil { workers.data.size == 1 && texts(add).contains("小鲁工") }
        clickText(add, "小鲁工")
        // The invite button's count follows the number of people picked.
        assertEquals("立即邀请(1)", add.findViewById<TextView>(R.id.mInviteTV).text.toString())
        AppHarness.screenshot(add, "group-add-member")
        add.findViewById<View>(R.id.mInviteTV).performClick()
        runUntil { add.isFinishing }
        assertEquals("邀请已发送", ShadowToast.getTextOfLatestToast())

        // the friend's phone: the invitation card in the chat, agreed
        RuntimeEnvironment.getApplication().getSharedPreferences("belnevo_sp", 0).edit().clear().commit()
        val main = AppHarness.loginThroughTheApp(friend.mobile, identity = "2")
        runUntil { RongIM.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatus.CONNECTED }
        main.findViewById<View>(R.id.mMessageTab).performClick()
        runUntil { texts(main).contains("邀请你加入班组") }
        clickText(main, "邀请你加入班组")
        val chat = waitForStart(ConversationActivity::class.java)
        runUntil { texts(chat).contains("同意") }
        clickText(chat, "同意")
        // Agreeing from the invitation card adds the friend to the group in the backend.
        runUntil { synchronized(backend.state) { friend.id in group.memberIds } }
    }

    @Test
    fun theLeaderCantBeRemovedAndADissolvedGroupsPosterIsRefused() {
        // Registered so that the poster can be saved and then found by the worker's scan.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        val leader = user("13860000008", "鲁班长")
        val group = groupOf(leader, "鲁门钢筋组")
        val info = openGroup(openMyTeams(leader.mobile), "鲁门钢筋组")

        // the leader picked in the remover: refused with the backend's message, the screen stays
        info.findViewById<View>(R.id.mGroupMemberCountTV).performClick()
        val members = waitForStart(UpdateGroupMemberActivity::class.java)
        runUntil { members.findViewById<View>(R.id.mRemoveMemberTV).visibility == View.VISIBLE }
        members.findViewById<View>(R.id.mRemoveMemberTV).performClick()
        val remove = waitForStart(RemoveGroupMemberActivity::class.java)
        runUntil { texts(remove).contains("鲁班长") }
        clickText(remove, "鲁班长")
        remove.findViewById<View>(R.id.mRemoveTV).performClick()
        dialog(remove, "ConfirmCancelDialog") { it.view?.findViewById<View>(R.id.mDoneTV) != null }
            .requireView().findViewById<View>(R.id.mDoneTV).performClick()
        // showedToast checks every toast shown, not only the latest one.
        runUntil { ShadowToast.showedToast("不能移除班组长") }
        // A refused removal leaves the remove screen open.
        assertFalse(remove.isFinishing)
        // The leader stays a member after the refusal.
        assertTrue(synchronized(backend.state) { leader.id in group.memberIds })
        remove.finish()
        // Both screens are finished so that the info screen is on top again.
        members.finish()

        // the poster saved, then the group dissolved
        savePoster(info, "鲁门钢筋组")
        // The group is dissolved after its poster is saved, so the poster now points at a group
        // that no longer exists.
        moreMenu(info).requireView().findViewById<View>(R.id.mDeleteGroupTV).performClick()
        dialog(info, "ConfirmCancelDialog") { it.view?.findViewById<View>(R.id.mDoneTV) != null }
            .requireView().findViewById<View>(R.id.mDoneTV).performClick()
        runUntil { info.isFinishing }

        // a worker scans the dissolved group's poster: refused with the backend's message
        scanFromAlbum(scanScreenOf(worker("13860000009", "小钢")))
        // The scan of the dissolved group's poster is refused with the backend's message.
        runUntil { ShadowToast.getTextOfLatestToast() == "班组码无效，未找到该班组" }
    }

    /** A registered user of this test class (the recruiter's form filled). */
    private fun user(mobile: String, nick: String = ""): UserRecord = synchronized(backend.state) {
        (backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile)).apply {
            // Unlike the other user helpers, an existing user is updated as well: identity "1" and
            // recruiterInfo are set every time.
            currentIdentify = "1"; recruiterInfo = true
            // The nick is changed only when one is given; the default empty nick leaves it as it
            // is.
            if (nick.isNotEmpty()) nickName = nick
        }
    }

    /** A group the user leads (as the create screen leaves it: electricians in Pudong). */
    private fun groupOf(leader: UserRecord, name: String): GroupRecord = synchronized(backend.state) {
        // Built directly in the backend with the leader as its only member, and added to groups
        // before it is returned.
        GroupRecord(backend.state.newId(), leader.id, backend.state.now()).apply {
            this.name = name; workTypes = listOf(4); areaCode = 310115; memberIds.add(leader.id)
            backend.state.groups.add(this)
        }
    }

    /** The group's row in my list tapped: its management screen. */
    private fun openGroup(list: MyTeamListActivity, name: String): GroupInfoActivity {
        runUntil { texts(list).contains(name) }
        clickText(list, name)
        val info = waitForStart(GroupInfoActivity::class.java)
        // hasOnClickListeners makes sure the more button is wired before any test clicks it.
        runUntil { texts(info).contains(name) && info.findViewById<View>(R.id.mMoreIB).hasOnClickListeners() }
        return info
    }

    /** The management screen's more menu, opened. */
    private fun moreMenu(info: GroupInfoActivity): DialogFragment {
        info.findViewById<View>(R.id.mMoreIB).performClick()
        // The more menu shares the ConfirmCancelDialog tag; mGroupIDTV picks it out.
        return dialog(info, "ConfirmCancelDialog") { it.view?.findViewById<View>(R.id.mGroupIDTV) != null }
    }

    /** The dialog fragment shown under this tag that passes the test. */
    private fun dialog(activity: FragmentActivity, tag: String, test: (DialogFragment) -> Boolean): DialogFragment {
        var found: DialogFragment? = null
        runUntil {
            // Only fragments that are still added count. lastOrNull favours the most recently
            // added match when several share the tag.
            found = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .lastOrNull { it.tag == tag && it.isAdded && test(it) }
            found != null
        }
        // If nothing ever matches, the wait in runUntil ends the test before this line.
        return found!!
    }

    /** A worker who registered before (identity: finding work, a name card kept). */
    private fun worker(mobile: String, nick: String): UserRecord = synchronized(backend.state) {
        // An existing worker is returned unchanged; a new one gets identity "2" and one resume.
        backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile).apply { nickName = nick; currentIdentify = "2" }
            .also { backend.state.resumes.add(lumen.backend.ResumeRecord(backend.state.newId(), it.id, backend.state.now())) }
    }

    /** The group's poster from the more menu, saved to the album. */
    private fun savePoster(info: GroupInfoActivity, name: String) {
        moreMenu(info).requireView().findViewById<View>(R.id.mGroupCodeTV).performClick()
        val poster = dialog(info, "InviteBottomDialog") { it.view != null }
        runUntil {
            // Waits until the poster shows the group's name and has drawn its QR code before it is
            // captured and saved.
            poster.requireView().findViewById<TextView>(R.id.mGroupNameTV).text == name &&
                poster.requireView().findViewById<ImageView>(R.id.mQRCodeIcon).drawable != null
        }
        AppHarness.settle()
        screenshot(poster, "group-poster")
        poster.requireView().findViewById<View>(R.id.share_btn_save).performClick()
        // The toast confirms that the poster was written to the registered album.
        runUntil { ShadowToast.getTextOfLatestToast() == "保存成功" }
        // Dismissed so that the more menu can be opened again later.
        poster.dismiss()
    }

    /** The worker's phone (a fresh start, the album kept): logged in, the main screen's scan entry opened. */
    private fun scanScreenOf(worker: UserRecord): ScanActivity {
        // The app's preferences are cleared with commit, which writes at once, so the next login
        // starts as a fresh phone.
        RuntimeEnvironment.getApplication().getSharedPreferences("belnevo_sp", 0).edit().clear().commit()
        val main = AppHarness.loginThroughTheApp(worker.mobile, identity = "2")
        // The scan entry is on the main screen the worker lands on after logging in.
        main.findViewById<View>(R.id.mScanView).performClick()
        return waitForStart(ScanActivity::class.java)
    }

    /** A second IM client signed in as the user, and the messages it receives. */
    private fun imClientOf(u: UserRecord): Pair<RongIMClient, MutableList<Message>> {
        val received = java.util.Collections.synchronizedList(ArrayList<Message>())
        val client = RongIMClient()
        client.setOnReceiveMessageListener { m, _ -> received.add(m); false }
        // Messages are collected once the connection succeeds; no callback is passed.
        client.connect(u.imToken, null)
        return client to received
    }

    /** The scan screen's album entry: the one picture of the album picked and decoded. */
    private fun scanFromAlbum(scan: ScanActivity) {
        scan.findViewById<View>(R.id.photo).performClick()
        val pick = requested(scan, PictureSelectorActivity::class.java)
        val picker = waitForStart(PictureSelectorActivity::class.java)
        val grid = AppHarness.findView(picker.window.decorView) { it is RecyclerView } as RecyclerView
        // The grid must hold exactly the one picture in the album.
        runUntil { grid.childCount == 1 }
        grid.getChildAt(0).performClick()
        // The finish label reads one picked out of at most one.
        clickText(picker, "完成(1/1)")
        // The picker's result is sent back to the scan screen, which decodes the picked picture.
        shadowOf(scan).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** The photo grid's add tile tapped and the one picture of the album picked; uploaded as it is picked. */
    private fun pickPhoto(activity: Activity, photos: RecyclerView) {
        // The photo row starts with only its add tile.
        runUntil { photos.childCount == 1 }
        photos.getChildAt(0).performClick()
        val pick = requested(activity, PictureSelectorActivity::class.java)
        val picker = waitForStart(PictureSelectorActivity::class.java)
        val grid = AppHarness.findView(picker.window.decorView) { it is RecyclerView } as RecyclerView
        runUntil { grid.childCount == 1 }
        grid.getChildAt(0).performClick()
        // This picker allows up to nine pictures, and one is picked.
        clickText(picker, "完成(1/9)")
        shadowOf(activity).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Two items means the picked picture plus the add tile.
        runUntil { photos.adapter!!.itemCount == 2 }
    }

    /** Draws a dialog's window into target/screens/<name>.png. */
    private fun screenshot(dialog: DialogFragment, name: String) {
        val root = dialog.dialog!!.window!!.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // Writes to a path relative to the working directory, creating the screens folder if it is
        // missing.
        File("target/screens/$name.png").apply { parentFile.mkdirs() }.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
