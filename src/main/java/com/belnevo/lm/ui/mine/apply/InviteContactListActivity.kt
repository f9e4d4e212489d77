/*
 * Shows two lists for inviting people into the group named by the "group_id" intent extra: the
 * user's app friends, supplied by the presenter, and phone contacts read from the device contacts
 * provider. Tapping a friend's invite icon sends a group invite straight through the presenter.
 * Tapping a phone contact opens SendInviteMessageDialog, which calls back messageInviteConfirm,
 * and that hands the contact to the presenter for a text-message invite. The presenter answers
 * asynchronously through updateLoginUserInfoView, updateContactFriendList and the two success
 * callbacks. Phone contacts load only when READ_CONTACTS is already granted; otherwise that
 * section stays hidden.
 */
package com.belnevo.lm.ui.mine.apply

import android.Manifest
import android.annotation.SuppressLint
import android.database.Cursor
import android.provider.ContactsContract
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.AddressBookContact
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.present.AddressBookPresenter
import com.belnevo.lm.ui.contact.InviteFriendContactAdapter
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.ui.widget.indexlib.suspension.SuspensionDecoration

import kotlinx.android.synthetic.main.activity_invite_contact.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class InviteContactListActivity : BaseAbstractMVPCompatActivity<AddressBookPresenter>(),
    AddressBookContact.View, SendInviteMessageDialog.DialogCallBack {
    /**
     * Set on the worker thread in loadContacts and closed once a read finishes without error;
     * being lateinit, reading it before the first query throws.
     */
    lateinit var mCursor: Cursor
    private lateinit var mDecoration: SuspensionDecoration
    /**
     * Backs mLMContactRV with the app friends; its data list is also what the suspension headers
     * and the index bar read.
     */
    private val mFriendContactAdapter = InviteFriendContactAdapter(R.layout.item_invite_contact_friend,null)
    /**
     * Backs mPhoneContactRV; its items are the Contact objects built in loadContacts.
     */
    var mInviteContactAdapter=InviteContactAdapter(R.layout.item_phone_contact, null)
    /**
     * Stays empty until updateLoginUserInfoView runs; the invite text is built at tap time, so a
     * tap before that puts an empty name into the message.
     */
    private var mMyName = ""
    /**
     * Replaced in initEventAndData and sent with both kinds of invite.
     */
    private var mGroupID = "0"

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
        mMyName = loginUser.nick_name
    }

    override fun initEventAndData() {
        mGroupID = intent.getStringExtra("group_id")

        // Both requests return asynchronously, to updateLoginUserInfoView and
        // updateContactFriendList.
        mPresenter.getLoginUser()
        // 获取联系人列表
        mPresenter.getContactFriendList()
        //通讯录联系人
        mLMContactRV.layoutManager = LinearLayoutManager(this)
        mLMContactRV.setHasFixedSize(true)
        mFriendContactAdapter.bindToRecyclerView(mLMContactRV)
        // Opens the profile of the friend at the tapped position, keyed by that friend's user_id.
        mFriendContactAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<UserInfoActivity>("user_id" to mFriendContactAdapter.data[position].user_id)
        }

        //手机桌面联系人
        mPhoneContactRV.layoutManager = LinearLayoutManager(this)
        mPhoneContactRV.setHasFixedSize(true)
        mInviteContactAdapter.bindToRecyclerView(mPhoneContactRV)

        // Only checks an existing grant and never asks here, so without the permission the phone
        // section is hidden and loadContacts does not run.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_CONTACTS)) {
            mPhoneContactView.visibility = View.VISIBLE
            loadContactsWithPermissionCheck()
        } else {
            mPhoneContactView.visibility = View.GONE
        }

        // Only the mInviteIcon child is handled; clicks on other children do nothing.
        mFriendContactAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mInviteIcon -> {
                    mPresenter.inviteJoinGroup(mFriendContactAdapter.data[position].user_id,mGroupID)
                }
            }
        }

        //发送短信邀请手机联系人加入班组
        mInviteContactAdapter.setOnItemChildClickListener { adapter, view, position ->
            var mContact=mInviteContactAdapter.data[position] as Contact
            // Uses the mMyName value current at the moment of the tap.
            val mMessage="我是$mMyName，快加入我的班组和我一起赚钱吧！快来注册，更多找活招工等着你"
            // Passes this activity as the dialog callback, so confirming comes back through
            // messageInviteConfirm.
            SendInviteMessageDialog(mContact,mMessage,this).show(supportFragmentManager, "SendInviteMessageDialog")
        }
    }

    protected override fun getLayoutId(): Int {
        return R.layout.activity_invite_contact
    }

    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    fun onShowRationale(request: PermissionRequest) {
        // Goes straight on to the system request without showing any explanation first.
        request.proceed()
    }

    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    fun onPermissionDenied() {
        // A plain denial and a never-ask-again both close the screen.
        onBackPressedSupport()
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    fun onNeverAskAgain() {
        onBackPressedSupport()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated two-argument extension, which calls loadContacts or
        // one of the denial handlers.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @SuppressLint("Recycle")
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    fun loadContacts() {
        // Filled only on the worker thread and read on the UI thread after the loop has ended, so
        // the two threads never touch it at once.
        var mContacts= mutableListOf<Contact>()
        val contentResolver = contentResolver // 获得ContentResolver
        Thread(Runnable {
            try {
                // Each row is one phone number, so a contact with two numbers gives two rows,
                // sorted by the provider's sort_key in locale order.
                mCursor = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, "sort_key"),
                    null,
                    null,
                    "sort_key COLLATE LOCALIZED ASC"
                )!!
                if (mCursor.getCount() > 0) {
                    val idColumn = mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    val nameColumn =
                        mCursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)
                    while (mCursor.moveToNext()) {
                        val owerId = mCursor.getString(idColumn)
                        val name = mCursor.getString(nameColumn)
                        // Rows without a number are skipped and a missing name falls back to the
                        // number; rows ("Ann","123"), (null,"456"), ("Bob",null) give
                        // Contact("Ann","123") and Contact("456","456").
                        if(owerId.isNullOrEmpty()){
                            continue
                        }
                        if(name.isNullOrEmpty()){
                            var mContact=Contact(owerId, owerId)
                            mContacts.add(mContact)
                        }else{
                            var mContact=Contact(name, owerId)
                            mContacts.add(mContact)
                        }
                    }
                }
                mCursor.close()
            } catch (e: Exception) {
            }finally {
                runOnUiThread{
                    // An empty result leaves the adapter's existing data in place instead of
                    // clearing it.
                    if(!mContacts.isNullOrEmpty()){
                        mInviteContactAdapter.replaceData(mContacts)
                    }
                }
            }
        }).start()
    }

    override fun messageInviteConfirm(contact: Contact) {
        // The group id is attached here, so the dialog only needs to know the contact.
        mPresenter.messageInviteContact(contact,mGroupID)
    }

    override fun inviteFriendJoinGroupSuc() {
        showToast("邀请已发送")
    }

    override fun inviteJoinGroupByMessageSuc() {
        showToast("邀请已发送")
    }

    /***********************获取联系人列表 *************************/
    override fun updateContactFriendList(contactList: MutableList<ContactUser>) {
        mFriendContactAdapter.replaceData(contactList)
        // Built after replaceData so the headers read the new friend list.
        mDecoration = SuspensionDecoration(this, mFriendContactAdapter.data)
        mLMContactRV.addItemDecoration(mDecoration)
        // Counts the adapter data after replacement, so three friends show as "3个好友".
        mFiendCountTV.text = "${mFriendContactAdapter.data.size.toString()}个好友"
        // The index bar scrolls through the list's layout manager and builds its letters from
        // contactList.
        mIndexBar.setNeedRealIndex(true)//设置需要真实的索引
            .setmLayoutManager(mLMContactRV.layoutManager)
        mIndexBar.setmSourceDatas(contactList)
            .invalidate()
    }
}
