/*
 * Lets a worker pick a group leader from two lists and returns the pick to the caller. Friends are
 * requested from the presenter and arrive in showContactList. The phone book is read only after
 * the READ_CONTACTS check that PermissionsDispatcher generates for loadContacts, and a refusal
 * shows the empty state instead. A tap on either list goes through selectLeader, which sets the
 * result and finishes. Nine of the contract's ten view callbacks are left empty here.
 */
package com.belnevo.lm.ui.mine.note.worker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.LMContactFriendContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.contact.ContactApply
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.present.LmContactFriendPresenter
import com.belnevo.lm.ui.message.AddFriendContactInLMAdapter
import com.belnevo.lm.ui.mine.apply.Contact
import com.belnevo.lm.ui.mine.apply.InviteContactAdapter
import kotlinx.android.synthetic.main.activity_select_group_leader.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

/**
 * 选择班组长: the worker picks the leader he works for, from his friends on the app or from the
 * phone book (READ_CONTACTS). The result carries "leader_id" (the friend's user id, 0 for a
 * phone-book entry) and "leader_name".
 */
@RuntimePermissions
class SelectGroupLeaderActivity : BaseAbstractMVPCompatActivity<LmContactFriendPresenter>(), LMContactFriendContract.View {

    private val mFriendAdapter = AddFriendContactInLMAdapter(null, true)
    private val mPhoneContactAdapter = InviteContactAdapter(R.layout.item_phone_contact, null, true)

    override fun getLayoutId(): Int = R.layout.activity_select_group_leader

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    override fun initEventAndData() {
        mLeaderFriendRv.layoutManager = LinearLayoutManager(this)
        mLeaderFriendRv.adapter = mFriendAdapter
        mFriendAdapter.setOnItemClickListener { _, _, position ->
            val friend = mFriendAdapter.data[position]
            selectLeader(friend.user_id, friend.nick_name)
        }
        mLeaderPhoneRv.layoutManager = LinearLayoutManager(this)
        mLeaderPhoneRv.adapter = mPhoneContactAdapter
        mPhoneContactAdapter.setOnItemClickListener { _, _, position ->
            selectLeader(0, mPhoneContactAdapter.data[position].name)
        }
        // Both sources load side by side. The generated loadContactsWithPermissionCheck runs
        // loadContacts at once when the permission is already held, and otherwise asks for it.
        mPresenter.getInLmContactList()
        loadContactsWithPermissionCheck()
    }

    private fun selectLeader(id: Int, name: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("leader_id", id).putExtra("leader_name", name))
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The generated two-argument overload routes the user's answer to loadContacts,
        // onPermissionDenied or onNeverAskAgain; without this forwarding none of them would run
        // after the system dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    fun onRationale(request: PermissionRequest) {
        // No explanation of its own is shown; the request goes straight on to the system dialog.
        request.proceed()
    }

    /**
     * Reads the phone book on a worker thread; entries without a number are skipped, entries
     * without a name are named by their number.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    fun loadContacts() {
        // The query runs off the main thread. The list is built locally and handed to the UI
        // thread only at the end.
        Thread {
            val contactList = mutableListOf<Contact>()
            try {
                // Ordering by sort_key with localized collation returns the entries in the phone's
                // alphabetical order for names.
                contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf("display_name", "data1", "sort_key"), null, null, "sort_key COLLATE LOCALIZED ASC")?.use { cursor ->
                    val numberIndex = cursor.getColumnIndex("data1")
                    val nameIndex = cursor.getColumnIndex("display_name")
                    while (cursor.moveToNext()) {
                        val number = cursor.getString(numberIndex)
                        if (number.isNullOrEmpty()) continue
                        val name = cursor.getString(nameIndex)
                        contactList.add(Contact(if (name.isNullOrEmpty()) number else name, number))
                    }
                }
            } catch (e: Exception) {
            }
            // This runs even when the query throws or returns null, so the section always gets a
            // state, possibly empty.
            runOnUiThread { showPhoneContacts(contactList) }
        }.start()
    }

    private fun showPhoneContacts(contactList: List<Contact>) {
        // The worker thread may finish after the screen has started closing; the views are then
        // left alone.
        if (isFinishing) return
        // An empty list hides the phone-book section and shows the empty text, and a non-empty
        // list does the opposite.
        mLeaderPhoneLayout.visibility = if (contactList.isEmpty()) View.GONE else View.VISIBLE
        mLeaderEmptyTV.visibility = if (contactList.isEmpty()) View.VISIBLE else View.GONE
        mPhoneContactAdapter.replaceData(contactList)
    }

    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    fun onPermissionDenied() {
        // A denial is shown the same way as an empty phone book.
        showPhoneContacts(emptyList())
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    fun onNeverAskAgain() {
        // A permanent refusal is shown the same way.
        showPhoneContacts(emptyList())
    }

    override fun showContactList(contactList: List<ContactUser>) {
        mFriendAdapter.replaceData(contactList)
        // The heading counts the friends returned by the presenter.
        mLeaderFriendNumTV.text = "已有${contactList.size}位好友加入鲁门"
    }

    override fun updateContactFriendList(contactList: List<ContactUser>) {
    }

    override fun updateFriendApplyList(contactApllyList: List<ContactApply>) {
    }

    override fun updateFriendApplyDetail(contactApply: ContactApply) {
    }

    override fun updateContactRecomment(contactList: List<LoginUser>) {
    }

    override fun updateContactFinish() {
    }

    override fun agreeFriendApply() {
    }

    override fun sendInviteMessageSuc() {
    }

    override fun sendAddFriendSuc() {
    }

    override fun sendAddFriendFail() {
    }

    override fun deleteFriendApply(adapterPosition: Int) {
    }
}
