/*
 * Shows a bottom-sheet dialog with two lists: users from the phone's contacts who are already
 * registered, and phone contacts who can be sent an invite. The registered list comes from the
 * presenter through showContactList. The invite list is read from the Android contacts provider on
 * a worker thread, and only when READ_CONTACTS is already granted. The nickname received from
 * getLoginUser goes into the invite text. Confirming in SendInviteMessageDialog calls back into
 * messageInviteConfirm, which hands the contact to the presenter, and a successful send shows a
 * toast.
 */
package com.belnevo.lm.ui.contact

import android.Manifest
import android.content.ContentResolver
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.LMContactFriendContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.contact.ContactApply
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.present.LmContactFriendPresenter
import com.belnevo.lm.ui.message.AddFriendContactInLMAdapter
import com.belnevo.lm.ui.mine.apply.Contact
import com.belnevo.lm.ui.mine.apply.InviteContactAdapter
import com.belnevo.lm.ui.mine.apply.SendInviteMessageDialog
import com.belnevo.lm.ui.widget.indexlib.IndexBar.widget.IndexBar
import com.belnevo.lm.ui.widget.indexlib.suspension.SuspensionDecoration
import com.belnevo.lm.ui.widget.pickerView.utils.PickerViewAnimateUtil
import com.belnevo.lm.util.CommonUtils

import kotlinx.android.synthetic.main.activity_phone_contact.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions

/**
 * PermissionsDispatcher generates loadContactsWithPermissionCheck and routes the rationale, denied
 * and never-ask results to the annotated methods below.
 */
@RuntimePermissions
class PhoneContactDialog : BaseDialogFragment<LmContactFriendPresenter>(),
    LMContactFriendContract.View, SendInviteMessageDialog.DialogCallBack {
    /**
     * Stays empty until updateLoginUserInfoView runs; the invite text reads it at click time, so
     * it uses whatever value is set by then.
     */
    private var mNickName: String = ""

    /**
     * 添加库联系人Adapter
     */
    private var mAddFriendContactInLMAdapter: AddFriendContactInLMAdapter =
        AddFriendContactInLMAdapter(null)

    /**
     * 当前系统联系人
     */
    var mInviteContactAdapter: InviteContactAdapter = InviteContactAdapter(R.layout.item_phone_contact, null)

    /**
     * 悬停的header
     */
    lateinit var mDecoration: SuspensionDecoration

    /**
     * Assigned on the worker thread inside loadContacts. If the query throws or returns null, the
     * assignment never happens, so the finally block checks isInitialized before closing.
     */
    lateinit var mCursor: Cursor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the dialog is built, so the no-title flag and the BottomDialog theme apply
        // to its window.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    private fun getInAnimation(): Animation? {
        // The true flag selects the enter animation for bottom gravity; getOutAnimation passes
        // false for the exit one.
        val res: Int = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)
        return AnimationUtils.loadAnimation(context, res)
    }

    override fun dismiss() {
        mRootView.startAnimation(getOutAnimation())
        super.dismiss()
    }

    private fun getOutAnimation(): Animation? {
        val res: Int = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, false)
        return AnimationUtils.loadAnimation(context, res)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, which is why sizing happens
        // here and not in onCreate; either !! throws if the dialog or its window is absent.
        val dialogWindow: Window = dialog!!.window!!
        val lp: WindowManager.LayoutParams = dialogWindow.getAttributes()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is 600 dp converted to pixels for the current density, while the width fills
        // the screen.
        lp.height = CommonUtils.dip2px(context, 600F)
        lp.gravity = Gravity.BOTTOM // 此处可以设置dialog显示的位置
        dialogWindow.attributes = lp
        // Plays the slide-in on the content layout each time the dialog starts.
        mRootView.findViewById<ConstraintLayout>(R.id.mPhoneContactCL).startAnimation(getInAnimation())
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
        super.updateLoginUserInfoView(loginUser)
        // Receives the result of mPresenter.getLoginUser() from initEventAndData.
        mNickName = loginUser.nick_name
    }

    override fun initEventAndData() {
        mRootView.findViewById<View>(R.id.mTitleCloseTV).onClick {
            dismiss()
        }
        mPresenter.getLoginUser()
        mRootView.findViewById<RecyclerView>(R.id.mContactRecyclerView).layoutManager =
            LinearLayoutManager(activity)
        mRootView.findViewById<RecyclerView>(R.id.mContactRecyclerView).setHasFixedSize(true)
        mAddFriendContactInLMAdapter.bindToRecyclerView(mRootView.findViewById<RecyclerView>(R.id.mContactRecyclerView))
        // Only the operator button reacts; it opens the friend-request screen with the tapped
        // row's user_id.
        mAddFriendContactInLMAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mOperatorBtn -> {
                    // 跳转 发送好友申请信息界面
                    requireActivity().startActivity<SendAddFriendRequestActivity>(
                        "user_id" to mAddFriendContactInLMAdapter.data[position].user_id
                    )
                }
                else -> {
                }
            }
        }
        mRootView.findViewById<RecyclerView>(R.id.mPhoneContactRV).layoutManager =
            LinearLayoutManager(activity)
        mRootView.findViewById<RecyclerView>(R.id.mPhoneContactRV).setHasFixedSize(true)
        mInviteContactAdapter.bindToRecyclerView(mRootView.findViewById<RecyclerView>(R.id.mPhoneContactRV))
        // A click on any child view of an invite row builds the message with the current nickname
        // and opens the send dialog. Passing this as the callback routes confirmation to
        // messageInviteConfirm.
        mInviteContactAdapter.setOnItemChildClickListener { adapter, view, position ->
            val inviteMessageStr: String =
                "我是" + mNickName + "快加入鲁门和我一起赚钱吧， 快来注册， 更多找活招工等着你 "
            SendInviteMessageDialog(
                mInviteContactAdapter.data[position],
                inviteMessageStr,
                this
            ).show(
                childFragmentManager,
                "SendInviteMessageDialog"
            )
        }
        // The contacts are loaded only if the permission is already held; otherwise the
        // no-contacts layout is shown. The registered-contacts request below runs in both cases.
        if (PermissionUtils.hasSelfPermissions(
                activity,
                Manifest.permission.READ_CONTACTS
            )
        ) {
            loadContactsWithPermissionCheck()
        } else {
            mRootView.findViewById<View>(R.id.mHasPhoneContactRL).visibility =
                View.GONE
            mRootView.findViewById<View>(R.id.mNoPhoneContactLL).visibility =
                View.VISIBLE
        }
        mPresenter.getInLmContactList()
    }

    override fun getLayout(): Int {
        return R.layout.activity_phone_contact
    }

    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    fun onRationale(request: PermissionRequest) {
        // Continues the request at once without showing any explanation.
        request.proceed()
    }

    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    fun loadContacts() {
        val mAllPhoneContactList: MutableList<Contact> =
            ArrayList<Contact>()
        // If the fragment has no activity, the resolver is null and nothing is loaded or shown.
        val resolver: ContentResolver? = activity?.contentResolver

        if (resolver != null) {
            // The query and cursor walk run off the main thread; results are posted back through
            // runOnUiThread in the finally block.
            Thread(object : Runnable {
                override fun run() {
                    try {
                        // 只查询contact表中读取电话号码的三个字段
                        mCursor = resolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            arrayOf("display_name", "data1", "sort_key"),
                            null, null,
                            "sort_key COLLATE LOCALIZED ASC"
                        )!! // 安卓系统通讯录中的表

                        if (mCursor.count > 0) {
                            while (mCursor.moveToNext()) {
                                val phoneIndex =
                                    mCursor.getColumnIndex("data1")
                                val nameIndex =
                                    mCursor.getColumnIndex("display_name")
                                val phoneNumber = mCursor.getString(phoneIndex)
                                val phoneName = mCursor.getString(nameIndex)
                                // Rows without a number are skipped. A row with number 123 and no
                                // name becomes Contact("123", "123"), so the number is also shown
                                // as the name.
                                if (phoneNumber.isNullOrEmpty()) {
                                    continue
                                }
                                if (phoneName.isNullOrEmpty()) {
                                    mAllPhoneContactList.add(Contact(phoneNumber, phoneNumber))
                                } else {
                                    mAllPhoneContactList.add(Contact(phoneName, phoneNumber))
                                }
                            }
                        }
                    } catch (e: Exception) {
                    } finally {
                        if (this@PhoneContactDialog::mCursor.isInitialized) mCursor.close()
                        // If the activity is gone by the time the thread finishes, this safe call
                        // skips the UI update.
                        activity?.runOnUiThread(kotlinx.coroutines.Runnable {
                            // An empty list, whether from no rows or a failure before the first
                            // row, switches to the no-contacts layout.
                            if (mAllPhoneContactList.isEmpty()) {
                                mRootView.findViewById<View>(R.id.mHasPhoneContactRL).visibility =
                                    View.GONE
                                mRootView.findViewById<View>(R.id.mNoPhoneContactLL).visibility =
                                    View.VISIBLE
                            } else {
                                mRootView.findViewById<View>(R.id.mHasPhoneContactRL).visibility =
                                    View.VISIBLE
                                mRootView.findViewById<View>(R.id.mNoPhoneContactLL).visibility =
                                    View.GONE
                                mInviteContactAdapter.replaceData(mAllPhoneContactList)
                                // The index bar gets the list's layout manager so tapping a letter
                                // can scroll it, and real indexing is turned on.
                                mRootView.findViewById<IndexBar>(R.id.mIndexBar)
                                    .setNeedRealIndex(true)
                                    .setmLayoutManager(mPhoneContactRV.layoutManager)
                                // The index bar is given the same list the adapter shows, then
                                // redrawn.
                                mRootView.findViewById<IndexBar>(R.id.mIndexBar)
                                    .setmSourceDatas(mAllPhoneContactList)
                                    .invalidate()
                                // The decoration reads the adapter's data to draw the floating
                                // section header over the list.
                                mDecoration = SuspensionDecoration(
                                    activity,
                                    mInviteContactAdapter.data
                                )
                                mDecoration.setmDatas(mInviteContactAdapter.data)
                                mPhoneContactRV.addItemDecoration(mDecoration)
                            }
                        })
                    }
                }
            }).start()
        }
    }

    /**
     * Denial leaves the views as they are.
     */
    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    fun onPermissionDenied() {
    }

    /**
     * The never-ask-again case also does nothing.
     */
    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    fun onNeverAskAgain() {

    }

    /**
     * Reached after an invite is sent; it only shows a success toast.
     */
    override fun sendInviteMessageSuc() {
        showToast("发送成功")
    }

    /**
     * This and the following empty overrides satisfy the contract interface and do nothing in this
     * dialog.
     */
    override fun sendAddFriendSuc() {
    }

    override fun sendAddFriendFail() {
    }

    override fun updateContactFriendList(contactList: List<ContactUser>) {
    }

    override fun updateContactRecomment(contactList: List<LoginUser>) {
    }

    /**
     * Replaces the registered-contacts list, then shows its size in the header; three users give
     * "已有3位好友加入鲁门".
     */
    override fun showContactList(contactList: List<ContactUser>) {
        mAddFriendContactInLMAdapter.replaceData(contactList)
        mRootView.findViewById<TextView>(R.id.mContactNumTV).text =
            "已有" + mAddFriendContactInLMAdapter.data.size + "位好友加入鲁门"
    }

    override fun updateContactFinish() {
    }

    override fun updateFriendApplyList(contactApllyList: List<ContactApply>) {
    }

    override fun messageInviteConfirm(contact: Contact) {
        // Called when the user confirms in SendInviteMessageDialog; the presenter sends the invite
        // for that contact.
        mPresenter.messageInviteContact(contact)
    }

    override fun agreeFriendApply() {
    }

    override fun deleteFriendApply(adapterPosition: Int) {
    }

    override fun updateFriendApplyDetail(contactApply: ContactApply) {
    }
}
