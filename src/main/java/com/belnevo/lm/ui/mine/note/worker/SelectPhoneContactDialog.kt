/*
 * Shows a bottom sheet where the user picks one contact, either a friend who has already joined
 * (loaded by the presenter) or an entry from the phone's address book, and reports the choice
 * through DialogCallBack before closing. initEventAndData sets up both lists and asks the
 * presenter for the login user and the joined friends. It reads the address book only when
 * READ_CONTACTS is already granted. The read runs on a worker thread, then switches to the UI
 * thread to fill the adapter, the letter index bar and the sticky headers. Of the presenter's View
 * callbacks, only showContactList, updateLoginUserInfoView and sendInviteMessageSuc act on their
 * results.
 */
package com.belnevo.lm.ui.mine.note.worker

import android.Manifest
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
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
import org.jetbrains.anko.sdk27.coroutines.onClick
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions

//需要运行时权限
@RuntimePermissions
class SelectPhoneContactDialog(val callBack: DialogCallBack? = null) : BaseDialogFragment<LmContactFriendPresenter>(),
        LMContactFriendContract.View, SendInviteMessageDialog.DialogCallBack {

    /**
     * Joined friends, filled by showContactList; a click passes the row's user_id and nick_name.
     */
    private var mAddFriendContactInLMAdapter = AddFriendContactInLMAdapter(null, true)
    /**
     * Assigned only on the UI thread after an address-book read that found at least one entry.
     */
    lateinit private var mDecoration: SuspensionDecoration
    /**
     * Address-book entries with row layout item_phone_contact; a click passes id 0 and the entry's
     * name.
     */
    private var mInviteContactAdapter = InviteContactAdapter(R.layout.item_phone_contact, null, true)
    /**
     * Set from the login user's nick_name once the presenter answers getLoginUser.
     */
    private var mNickName = ""
    /**
     * Assigned and closed inside the worker thread started by loadContacts.
     */
    private lateinit var mCursor: Cursor

    override fun getLayout(): Int {
        return R.layout.activity_phone_contact
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) super.dismiss()

        // Set in onCreate because a DialogFragment's style only applies if it is set before the
        // dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    //获取入场动画
    private fun getInAnimation(): Animation {
        val res: Int = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)
        return AnimationUtils.loadAnimation(context, res)
    }

    override fun dismiss() {
        // Both list clicks and the cancel icon close through here, so every close starts the
        // slide-out animation on the root view.
        val animation = getOutAnimation()
        //退出的动画
        mRootView.startAnimation(animation)
        super.dismiss()
    }

    //获取退场动画
    private fun getOutAnimation(): Animation {
        val res: Int = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, false)
        return AnimationUtils.loadAnimation(context, res)
    }

    //底部弹出
    override fun onStart() {
        super.onStart()
        // By onStart the dialog and its window exist, so they are unwrapped here. The window spans
        // the full width and is 600 dp tall (converted to pixels), anchored to the bottom.
        val window = dialog!!.window
        val windowParams = window!!.attributes
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.height = CommonUtils.dip2px(context,600f)
        windowParams.gravity = Gravity.BOTTOM
        window.attributes = windowParams
        // Runs on every onStart, so the slide-in also plays when the dialog becomes visible again.
        mRootView.findViewById<ConstraintLayout>(R.id.mRootRl).startAnimation(getInAnimation())
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
        super.updateLoginUserInfoView(loginUser)
        mNickName = loginUser.nick_name
    }

    override fun initEventAndData() {
        mRootView.findViewById<ImageView>(R.id.mCancelIV).onClick { dismiss() }

        // The answer arrives in updateLoginUserInfoView.
        mPresenter.getLoginUser()

        mRootView.findViewById<RecyclerView>(R.id.mContactRecyclerView).layoutManager = LinearLayoutManager(activity)
        mRootView.findViewById<RecyclerView>(R.id.mContactRecyclerView).setHasFixedSize(true)
        // The layout manager is set before binding, so the adapter's RecyclerView is ready to lay
        // out.
        mAddFriendContactInLMAdapter.bindToRecyclerView(mRootView.findViewById<RecyclerView>(R.id.mContactRecyclerView))
        // position indexes the adapter's current data, which showContactList replaces wholesale.
        mAddFriendContactInLMAdapter.setOnItemClickListener { adapter, view, position ->
            //从已加入的好友中选择
            callBack?.selectContact(mAddFriendContactInLMAdapter.data[position].user_id,mAddFriendContactInLMAdapter.data[position].nick_name)
            dismiss()
        }

        mRootView.findViewById<RecyclerView>(R.id.mPhoneContactRV).layoutManager = LinearLayoutManager(activity)
        mRootView.findViewById<RecyclerView>(R.id.mPhoneContactRV).setHasFixedSize(true)
        mInviteContactAdapter.bindToRecyclerView(mRootView.findViewById<RecyclerView>(R.id.mPhoneContactRV))
        // Phone entries have no user id, so 0 is sent; receivers tell the two sources apart by
        // that value.
        mInviteContactAdapter.setOnItemClickListener { adapter, view, position ->
            //从手机通讯录中选择
            callBack?.selectContact(0,mInviteContactAdapter.data[position].name)
            dismiss()
        }

        // The generated loadContactsWithPermissionCheck calls loadContacts directly when the
        // permission is held. Without it, no request is made from here; only the empty text shows.
        if (PermissionUtils.hasSelfPermissions(activity,Manifest.permission.READ_CONTACTS)){
            this.loadContactsWithPermissionCheck()
        }else{
            mRootView.findViewById<LinearLayout>(R.id.mPhoneContactLayout).visibility = View.GONE
            mRootView.findViewById<TextView>(R.id.mEmptyTV).visibility = View.VISIBLE
        }

        // Results arrive in showContactList.
        mPresenter.getInLmContactList()
    }

    //直接继续申请权限
    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    fun onRationale(request: PermissionRequest) {
        // Re-issues the system permission prompt without showing any explanation first.
        request.proceed()
    }

    /**
     * contactList is written only by the worker thread and read only in the UI-thread block queued
     * after the loop ends.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    fun loadContacts(){
        //加载手机上的好友信息
        val contactList = mutableListOf<Contact>()
        activity?.contentResolver?.let {
            //在子线程中读取通讯录
            Thread(Runnable {
                try {
                    // Reads the phone-number table, where data1 holds the number. Rows are ordered
                    // by sort_key with localized collation, so the list arrives alphabetized for
                    // the index bar. A null cursor throws at !! and is caught, which leaves the
                    // list empty.
                    mCursor = it.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                            , arrayOf("display_name", "data1", "sort_key")
                            , null, null, "sort_key COLLATE LOCALIZED ASC")!!
                    // There is one row per number, so a contact with two numbers yields two
                    // entries.
                    if (mCursor.count > 0) {
                        val phoneNumberIndex = mCursor.getColumnIndex("data1")
                        val contactNameIndex = mCursor.getColumnIndex("display_name")

                        while (mCursor.moveToNext()) {
                            //获取手机号码
                            val phoneNumber = mCursor.getString(phoneNumberIndex)
                            //获取联系人名称
                            val contactName = mCursor.getString(contactNameIndex)
                            // Rows without a number are dropped. A nameless number such as 5551234
                            // becomes Contact("5551234", "5551234").
                            if (phoneNumber.isNullOrEmpty()) {
                                continue
                            }
                            if (contactName.isNullOrEmpty()) {
                                contactList.add(Contact(phoneNumber, phoneNumber))
                            } else {
                                contactList.add(Contact(contactName, phoneNumber))
                            }
                        }
                    }
                    mCursor.close()
                } catch (e: Exception) {
                } finally {
                    //此方法直接更新UI，运行在主线程
                    activity?.runOnUiThread {

                        // Queued from finally, so the UI is updated even after a failed query. If
                        // the activity is gone, the block is skipped.
                        if (contactList.isNotEmpty()) {
                            mRootView.findViewById<LinearLayout>(R.id.mPhoneContactLayout).visibility = View.VISIBLE
                            mRootView.findViewById<TextView>(R.id.mEmptyTV).visibility = View.GONE
                            mInviteContactAdapter.replaceData(contactList)

                            //初始化字母导航栏
                            mRootView.findViewById<IndexBar>(R.id.mIndexBar).setNeedRealIndex(true)
                                    .setmLayoutManager(view!!.findViewById<RecyclerView>(R.id.mPhoneContactRV).layoutManager)
                            // The index bar gets the same list the adapter shows, so its letters
                            // line up with the rows.
                            mRootView.findViewById<IndexBar>(R.id.mIndexBar).setmSourceDatas(contactList).invalidate()

                            //添加悬浮标题
                            mDecoration = SuspensionDecoration(activity, mInviteContactAdapter.data)

                            // Sticky headers are computed from the adapter's data, the same
                            // contactList that was just installed.
                            mDecoration.setmDatas(mInviteContactAdapter.data)

                            view!!.findViewById<RecyclerView>(R.id.mPhoneContactRV).addItemDecoration(mDecoration)
                        } else {
                            mRootView.findViewById<LinearLayout>(R.id.mPhoneContactLayout).visibility = View.GONE
                            mRootView.findViewById<TextView>(R.id.mEmptyTV).visibility = View.VISIBLE
                        }
                    }
                }
            }).start()
        }
    }

    override fun sendInviteMessageSuc() {
        // Called after the presenter reports an invite message as sent.
        showToast("发送成功")
    }

    /**
     * This and the other empty callbacks below leave the dialog unchanged for those presenter
     * results.
     */
    override fun sendAddFriendSuc() {

    }

    override fun sendAddFriendFail() {

    }

    override fun updateContactFriendList(contactList: List<ContactUser>) {

    }

    override fun updateContactFinish() {

    }

    override fun updateContactRecomment(contactList: List<LoginUser>) {

    }

    override fun updateFriendApplyList(contactApllyList: List<ContactApply>) {

    }

    override fun updateFriendApplyDetail(contactApply: ContactApply) {

    }

    override fun showContactList(contactList: List<ContactUser>) {
        mAddFriendContactInLMAdapter.replaceData(contactList)
        // The count comes from the adapter after replacement; for example, 3 friends gives
        // "已有3位好友加入鲁门".
        mRootView.findViewById<TextView>(R.id.mContactNumTV).text = "已有${mAddFriendContactInLMAdapter.data.size}位好友加入鲁门"
    }

    override fun agreeFriendApply() {

    }

    override fun deleteFriendApply(adapterPosition: Int) {
    }

    override fun messageInviteConfirm(contact: Contact) {
        // Called by SendInviteMessageDialog on confirmation and forwarded to the presenter
        // unchanged.
        mPresenter.messageInviteContact(contact)
    }

    /**
     * Denial is ignored, so the views keep the state that initEventAndData set.
     */
    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    fun onPermissionDenied() {}

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    fun onNeverAskAgain() {}

    interface DialogCallBack{
        /**
         * id is the friend's user_id, or 0 for an address-book entry; name is the nickname,
         * contact name or bare number.
         */
        fun selectContact(id: Int, name: String)
    }
}
