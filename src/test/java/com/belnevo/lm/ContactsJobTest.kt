/*
 * Checks the contacts flow of the app under Robolectric. The test seeds backend users and a fake
 * contacts provider, logs in through the app, and opening the messages tab uploads the phone's
 * contacts. It then drives the phone-contact dialog to send one friend request and one SMS invite.
 * Every read or write of backend.state is inside a synchronized block on that state, since the
 * backend updates it from elsewhere.
 */
package com.belnevo.lm

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.contact.LMContactFriendActivity
import com.belnevo.lm.ui.contact.SendAddFriendRequestActivity
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The contacts job: the phone's contacts (the device's contacts provider, with rows put there) go to
 * the backend when the messages tab opens; the phone-contacts dialog of the friend list shows those
 * already registered, to add as friends, and invites one who is not by SMS (sent by the backend).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactsJobTest {

    @Test
    fun workerUploadsContactsAddsOneAndInvitesAnother() {
        // The user is looked up by mobile before one is created, so a second run in the same
        // process reuses the user instead of adding a duplicate.
        val known = synchronized(backend.state) {
            backend.state.userByMobile("13970000042") ?: backend.state.newUser("13970000042").apply { nickName = "褚师傅" }
        }
        // The first number has spaces on purpose: the assertion below expects "139 7000 0042" to
        // reach the backend as "13970000042".
        PhoneBook.rows = listOf("褚大哥" to "139 7000 0042", "卫小妹" to "13970000049")
        // Registering under ContactsContract.AUTHORITY sends the app's contact queries to
        // PhoneBook, which reads the static rows at query time.
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)

        val me = synchronized(backend.state) {
            val s = backend.state
            // Identity "2" and a resume record are set only when the user is new; a reused user
            // keeps its earlier state.
            s.userByMobile("13970000041") ?: s.newUser("13970000041").apply { nickName = "小施"; currentIdentify = "2" }
                .also { s.resumes.add(lumen.backend.ResumeRecord(s.newId(), it.id, s.now())) }
        }
        val main = AppHarness.loginThroughTheApp(me.mobile, identity = "2")
        // Waits for the IM connection before opening the messages tab.
        runUntil { RongIM.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatus.CONNECTED }
        main.findViewById<View>(R.id.mMessageTab).performClick()
        // The upload is triggered by the tab, so the test polls until the backend holds both rows
        // for this user.
        runUntil { synchronized(backend.state) { backend.state.chat.contacts[me.id]?.size == 2 } }
        synchronized(backend.state) { assertEquals("褚大哥" to "13970000042", backend.state.chat.contacts[me.id]!![0]) }

        AppHarness.clickText(main, "通讯录")
        val contacts = waitForStart(LMContactFriendActivity::class.java)
        AppHarness.clickText(contacts, "电话联系人")
        val dialog = dialog(contacts, "PhoneContactDialog")
        val root = dialog.dialog!!.window!!.decorView
        try {
            // If runUntil gives up, the AssertionError is rethrown with the dialog's visible texts
            // to show what was rendered instead.
            runUntil { textsOf(root).contains("已有1位好友加入鲁门") && textsOf(root).contains("卫小妹") }
        } catch (e: AssertionError) {
            throw AssertionError("dialog shows " + textsOf(root), e)
        }
        // The registered contact appears under the backend nickname, not under the phone-book
        // name.
        assertTrue(textsOf(root).contains("褚师傅"))

        // the registered one: a friend request
        AppHarness.findView(root) { it.id == R.id.mOperatorBtn }!!.performClick()
        val send = waitForStart(SendAddFriendRequestActivity::class.java)
        send.findViewById<View>(R.id.mAddFriendTV).performClick()
        // Passes once the backend reports status 0 for the pair.
        runUntil { synchronized(backend.state) { backend.state.chat.friendStatus(me.id, known.id) == 0 } }

        // the other one: an SMS invitation, confirmed in its dialog
        val inviteIcons = ArrayList<View>()
        // Walks the tree depth-first, keeping only visible contact icons, so last() picks the icon
        // that comes latest in tree order.
        fun collect(v: View) { if (v.id == R.id.mContactIcon && v.visibility == View.VISIBLE) inviteIcons.add(v); (v as? android.view.ViewGroup)?.let { g -> for (i in 0 until g.childCount) collect(g.getChildAt(i)) } }
        collect(root)
        inviteIcons.last().performClick()
        val confirm = dialog(contacts, "SendInviteMessageDialog")
        confirm.dialog!!.findViewById<View>(R.id.mDoneTV).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "发送成功" }
        synchronized(backend.state) { assertTrue(backend.state.chat.invites.contains(me.id to "13970000049")) }
    }

    /**
     * Returns the non-blank texts of visible views in tree order.
     */
    private fun textsOf(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // Returning at an invisible view skips its whole subtree, so children of a hidden
            // parent are never collected.
            if (v.visibility != View.VISIBLE) return
            if (v is android.widget.TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The dialog shown under this tag, in the activity or in one of its dialogs. */
    private fun dialog(activity: FragmentActivity, tag: String): DialogFragment {
        var found: DialogFragment? = null
        runUntil {
            // Searches one level of child fragment managers as well, because one dialog may be
            // shown from inside another.
            val all = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            // lastOrNull prefers the most recently added match, and only a dialog that is actually
            // showing counts.
            found = all.filterIsInstance<DialogFragment>().lastOrNull { it.tag == tag && it.dialog?.isShowing == true }
            found != null
        }
        AppHarness.settle()
        return found!!
    }

    /** The device's contacts provider: the phone rows the test puts there. */
    class PhoneBook : ContentProvider() {
        companion object {
            /**
             * Static, so the test can set the rows before Robolectric creates the provider
             * instance; it persists across tests in the same process.
             */
            var rows: List<Pair<String, String>> = emptyList()
        }

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            // With no projection, the three columns display_name, data1 and sort_key are used.
            val columns = projection ?: arrayOf("display_name", "data1", "sort_key")
            val cursor = MatrixCursor(columns)
            // Any column besides display_name and data1 gets the name; for example, sort_key for
            // "卫小妹" is "卫小妹".
            rows.forEach { (name, number) ->
                cursor.addRow(columns.map { c -> when (c) { "display_name" -> name; "data1" -> number; else -> name } })
            }
            return cursor
        }
        /**
         * The provider is read-only: no type is returned, inserts yield null and deletes and
         * updates report 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
