package com.belnevo.lm

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.contact.LMContactFriendActivity
import com.belnevo.lm.ui.contact.SendAddFriendRequestActivity
import com.belnevo.lm.ui.user.UserInfoActivity
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import lumen.backend.FriendLink
import lumen.backend.PostRecord
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The user page job: a friend's page opened from the friend list shows the friend and the posts;
 * the settings menu removes the friend (both sides stop being friends), then blocks the user; a
 * friend request to the blocked user is refused with the backend's message.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserPageJobTest {

    @Test
    fun workerOpensAFriendsPageRemovesAndBlocksTheFriend() {
        val (me, friend) = synchronized(backend.state) {
            val s = backend.state
            val me = s.userByMobile("13970000021") ?: s.newUser("13970000021").apply { nickName = "小冯"; currentIdentify = "2" }
                .also { s.resumes.add(lumen.backend.ResumeRecord(s.newId(), it.id, s.now())) }
            val friend = s.userByMobile("13970000022") ?: s.newUser("13970000022").apply {
                nickName = "老郑"; location = "上海市浦东新区"; profile = "专做防水"
                s.posts.add(PostRecord(s.newId(), id, s.now()).apply { content = "防水工程接单中" })
            }
            s.chat.links.add(FriendLink(me.id, friend.id, s.now()))
            s.chat.links.add(FriendLink(friend.id, me.id, s.now()))
            me to friend
        }
        val main = AppHarness.loginThroughTheApp(me.mobile, identity = "2")
        runUntil { RongIM.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatus.CONNECTED }
        main.findViewById<View>(R.id.mMessageTab).performClick()
        runUntil { texts(main).contains("通讯录") }
        AppHarness.clickText(main, "通讯录")
        val contacts = waitForStart(LMContactFriendActivity::class.java)
        runUntil { texts(contacts).contains("老郑") }
        AppHarness.screenshot(contacts, "friend-list")
        AppHarness.clickText(contacts, "老郑")

        val page = waitForStart(UserInfoActivity::class.java)
        runUntil { texts(page).contains("老郑") && texts(page).contains("专做防水") && texts(page).any { it.contains("防水工程接单中") } }
        assertTrue(page.findViewById<View>(R.id.mAddFriendIcon).visibility != View.VISIBLE)
        AppHarness.screenshot(page, "user-page")

        // settings: remove the friend, confirmed in the second dialog
        page.findViewById<View>(R.id.mSettingView).performClick()
        tapInDialog(page, "mUserReviewDialog", R.id.mRemoveFriendTV)
        tapInDialog(page, "ConfirmCancelDialog", R.id.mDoneTV)
        runUntil { synchronized(backend.state) { !backend.state.chat.areFriends(me.id, friend.id) } }
        synchronized(backend.state) { assertFalse(backend.state.chat.areFriends(friend.id, me.id)) }
        // the page reloads as a stranger's: the add-friend icon shows
        runUntil { page.findViewById<View>(R.id.mAddFriendIcon).visibility == View.VISIBLE }

        // settings again, now the stranger's menu: block
        page.findViewById<View>(R.id.mSettingView).performClick()
        tapInDialog(page, "mUserReviewDialog", R.id.mShieldTV)
        tapInDialog(page, "ConfirmCancelDialog", R.id.mDoneTV)
        runUntil { ShadowToast.getTextOfLatestToast() == "已屏蔽" }
        synchronized(backend.state) { assertTrue(backend.state.chat.blocked(me.id, friend.id)) }

        // a friend request to a blocked user: the backend refuses it and the app shows why
        page.findViewById<View>(R.id.mAddFriendIcon).performClick()
        val send = waitForStart(SendAddFriendRequestActivity::class.java)
        send.findViewById<View>(R.id.mAddFriendTV).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "你已屏蔽对方，无法添加" }
        assertFalse(send.isFinishing)
    }

    /** Taps a view of the dialog shown under this tag (the newest one). */
    private fun tapInDialog(activity: FragmentActivity, tag: String, id: Int) {
        var dialog: DialogFragment? = null
        runUntil {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .lastOrNull { it.tag == tag && it.dialog?.isShowing == true }
            dialog != null
        }
        dialog!!.dialog!!.findViewById<View>(id).performClick()
        AppHarness.settle()
    }
}
