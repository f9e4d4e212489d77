/*
 * Shows the user's friend list with an alphabetical index bar, a list of recommended people, and a
 * way to upload the phone's address book. initEventAndData sets up both RecyclerViews and their
 * click handlers, then asks the presenter for friends, which come back through
 * updateContactFriendList. onResume asks for recommendations, which arrive in
 * updateContactRecomment. Once READ_CONTACTS is granted through PermissionsDispatcher,
 * loadContacts reads name and number pairs on a worker thread and hands them to the presenter on
 * the UI thread. updateContactFinish then hides the permission prompt.
 */
package com.belnevo.lm.ui.contact

import android.Manifest
import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.LMContactFriendContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.contact.ContactApply
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.present.LmContactFriendPresenter
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.mine.apply.Contact
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.ui.widget.indexlib.suspension.SuspensionDecoration
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.device.DeviceUuidFactory

import kotlinx.android.synthetic.main.activity_lm_contact_friend.*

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
class LMContactFriendActivity : BaseAbstractMVPCompatActivity<LmContactFriendPresenter>(),
    LMContactFriendContract.View {


    /**
     * Starts with no data and is filled only by updateContactRecomment. Each row's child views are
     * handled by the child-click listener set in initEventAndData.
     */
    private var mAddFriendContactRecommendAdapter =
        AddFriendContactRecommendAdapter(R.layout.item_recommend_add_contact, null)


    override fun getLayoutId(): Int {
        return R.layout.activity_lm_contact_friend
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }


    private lateinit var mEmptyView: View
    override fun initEventAndData() {
        // Passing mRootRv with attach set to false gives the view layout params from that parent
        // without adding it. It is shown only when the friend list comes back empty.
        mEmptyView = LayoutInflater.from(this@LMContactFriendActivity).inflate(
            R.layout.contact_empty,
            this.mRootRv,
            false
        )
        // Kept in a field because updateContactFriendList hands it to the index bar. It is
        // lateinit, so the friend list must not arrive before this line runs.
        mLayoutManager = LinearLayoutManager(this@LMContactFriendActivity)
        mLMContactRV.layoutManager = mLayoutManager
        mLMContactRV.setHasFixedSize(true)
        mFriendContactAdapter.bindToRecyclerView(mLMContactRV)

        // The position indexes the adapter's current data, so the user_id matches the row that was
        // tapped.
        mFriendContactAdapter.setOnItemClickListener { _, _, position ->
            startActivity<UserInfoActivity>("user_id" to mFriendContactAdapter.data[position].user_id)
        }
        mRecommendRV.layoutManager = LinearLayoutManager(this@LMContactFriendActivity)
        mRecommendRV.setHasFixedSize(true)
        mAddFriendContactRecommendAdapter.bindToRecyclerView(mRecommendRV)
        // One listener serves three child views, told apart by id: the add button opens the
        // request screen, the avatar opens the profile, and the message icon starts a private
        // chat. The chat call passes user_id as a string.
        mAddFriendContactRecommendAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.mAddFriendBtn -> {
                    startActivity<SendAddFriendRequestActivity>(
                        "user_id" to mAddFriendContactRecommendAdapter.data[position].user_id
                    )

                }
                R.id.mContactIcon -> {
                    startActivity<UserInfoActivity>("user_id" to mAddFriendContactRecommendAdapter.data[position].user_id)

                }
                R.id.mSendMessageIcon -> {
                    IMManager.getInstance().startPrivateChat(
                        this@LMContactFriendActivity,
                        mAddFriendContactRecommendAdapter.data[position].user_id.toString(),
                        mAddFriendContactRecommendAdapter.data[position].nick_name
                    )
                }

            }
        }

        // The prompt shows only while READ_CONTACTS is not held. It is hidden again by
        // updateContactFinish after an upload.
        mRequestPermissionView.visibility = if (PermissionUtils.hasSelfPermissions(
                this@LMContactFriendActivity,
                Manifest.permission.READ_CONTACTS
            )
        ) View.GONE else View.VISIBLE
        this.mRequestPermissionIB.onClick {
            // This is PermissionsDispatcher's wrapper. It runs loadContacts at once if the
            // permission is held; otherwise it requests it, and the result comes back through
            // onRequestPermissionsResult.
            loadContactsWithPermissionCheck()
        }

        this.mAddFriendIcon.onClick {
            startActivity<AddFriendActivity>()
        }

        this.mSearchFriendIcon.onClick {
            SearchContactFriendBottomFragment().show(
                this@LMContactFriendActivity.supportFragmentManager,
                "mSearchContactFriendBottomFragment"
            )
        }
        this.mPhoneContactView.onClick {
            PhoneContactDialog()
                .show(
                    this@LMContactFriendActivity.supportFragmentManager,
                    "PhoneContactDialog"
                )
        }

        // This call comes last, so mLayoutManager and mEmptyView are set before
        // updateContactFriendList can use them.
        mPresenter.getContactFriendList()
    }

    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mDecoration: SuspensionDecoration
    override fun updateContactFriendList(contactList: List<ContactUser>) {
        // The index bar needs both the layout manager and the source list to scroll the
        // RecyclerView to the letter that was touched.
        mIndexBar.setNeedRealIndex(true) //有无指示
            .setmLayoutManager(mLayoutManager) //设置RecyclerView的LayoutManager
        mIndexBar.setmSourceDatas(contactList) //设置数据
            .invalidate()
        // The decoration draws a 30dp sticky section header with a transparent background over
        // each group of the same list.
        mDecoration = SuspensionDecoration(this@LMContactFriendActivity, contactList)
        mDecoration.setColorTitleBg(resources.getColor(R.color.transparent))
        mDecoration.setmTitleHeight(CommonUtils.dip2px(this@LMContactFriendActivity, 30f))
        mFriendContactAdapter.replaceData(contactList)
        mLMContactRV.addItemDecoration(mDecoration)
        // For example, 12 friends gives the label "12个好友".
        mFiendCountTV.text = mFriendContactAdapter.data.size.toString() + "个好友"

        // With an empty list, the adapter shows the inflated empty view and the count label is
        // hidden.
        if (mFriendContactAdapter.data.isEmpty()) {
            mFriendContactAdapter.emptyView = mEmptyView
            mFiendCountTV.visibility = View.GONE

        }
    }

    /**
     * This is built when the field is declared, so it already exists when initEventAndData binds
     * it and sets its click listener.
     */
    private val mFriendContactAdapter = FriendContactAdapter(R.layout.item_contact_friend, null)

    private lateinit var mCursor: Cursor


    /**
     * Runs only once READ_CONTACTS is held. The query and cursor walk run on a new thread so the
     * main thread is not blocked.
     */
    @NeedsPermission(android.Manifest.permission.READ_CONTACTS)
    fun loadContacts() {
        val arrayList = ArrayList<Contact>()
        val resolver: ContentResolver = this@LMContactFriendActivity.contentResolver
        Thread(Runnable {
            var mCursor: Cursor? = null
            try {
                // The sort order makes rows come back in the provider's localized sort_key order.
                // A null result fails the !! check and goes to the catch block.
                mCursor = resolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf(
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        "sort_key"
                    ),
                    null,
                    null,
                    "sort_key COLLATE LOCALIZED ASC"
                )!!

                if (mCursor.count > 0) {
                    val indexNumber =
                        mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    val indexName =
                        mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)

                    while (mCursor.moveToNext()) {
                        val phoneNumber = mCursor.getString(indexNumber)
                        val name = mCursor.getString(indexName)
                        // Rows with no number are skipped. A row with a number but no name uses
                        // the number as both fields, for example Contact("5551234", "5551234").
                        if (!phoneNumber.isNullOrEmpty()) {
                            if (name.isNullOrEmpty()) {
                                arrayList.add(Contact(phoneNumber, phoneNumber))

                            } else {
                                arrayList.add(Contact(name, phoneNumber))
                            }
                        }
                    }
                    mCursor.close()
                }

                //发送自己的通讯录到服务器更新
            } catch (e: Exception) {
            } finally {
                mCursor?.close()
                // Switches back to the UI thread before calling the presenter. Nothing is sent
                // when no row had a number.
                runOnUiThread {
                    if (arrayList.isNotEmpty()) {

                        // The device UUID is sent together with the list.
                        mPresenter.updateContactList(arrayList,DeviceUuidFactory(this@LMContactFriendActivity).getDeviceUuid())
                    }
                }
            }

        }).start()
    }

    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    fun onRationale(request: PermissionRequest) {
        // Continues straight to the system dialog without showing any explanation first.
        request.proceed()
    }

    /**
     * When the permission is denied, nothing happens and the prompt stays visible.
     */
    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    fun onPermissionDenied() {
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    fun onNeverAskAgain() {
    }

    override fun onResume() {
        super.onResume()
        // Recommendations are fetched again on every resume, so the list refreshes after returning
        // from the add-friend or profile screens.
        mPresenter.getContactRecommend()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to PermissionsDispatcher so that loadContacts runs if the permission
        // was granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun updateContactRecomment(contactList: List<LoginUser>) {

        // Replaces the whole recommended list rather than appending to it.
        mAddFriendContactRecommendAdapter.replaceData(contactList)
    }

    override fun sendInviteMessageSuc() {
        showToast("邀请已发送")
    }

    /**
     * These contract callbacks do nothing on this screen.
     */
    override fun showContactList(contactList: List<ContactUser>) {
    }

    override fun updateContactFinish() {
        // Called once the presenter has finished handling the uploaded address book, so the upload
        // prompt is no longer needed.
        mRequestPermissionView.visibility = View.GONE
    }

    override fun sendAddFriendSuc() {
    }

    override fun sendAddFriendFail() {
    }


    override fun updateFriendApplyList(contactApllyList: List<ContactApply>) {
    }

    override fun agreeFriendApply() {
    }

    override fun deleteFriendApply(adapterPosition: Int) {
    }

    override fun updateFriendApplyDetail(contactApply: ContactApply) {
    }


}
