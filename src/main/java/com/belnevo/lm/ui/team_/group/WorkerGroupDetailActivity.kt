/*
 * Shows one work group's detail screen, reached by a route that carries an integer group_id, and
 * lets the viewer collect, report, shield, leave, call or message the group's creator.
 * initEventAndData wires the buttons and lists, then asks the presenter for the group. The
 * presenter answers through updateGroupDetail, which stores the GroupBean and decides which
 * controls are visible. Later presenter callbacks flip the collect flag, close the screen or open
 * dialogs. The report/shield and confirm dialogs call back into report, shield and confirm on this
 * activity, and several handlers return early until the group has loaded.
 */
package com.belnevo.lm.ui.team_.group

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.mzule.activityrouter.annotation.Router
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WorkGroupDetailContract
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.group.ApplyGroupBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.present.WorkGroupDetailPresenter
import com.belnevo.lm.ui.find.ReportJobActivity
import com.belnevo.lm.ui.imgbigger.PicReviewActivity
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.im.message.LMGroupDetailCardMessage
import com.belnevo.lm.ui.login.PerfectProjectAdapter
import com.belnevo.lm.ui.message.ShiedReportDialog
import com.belnevo.lm.ui.message.ShieldReportSelectCallBack
import com.belnevo.lm.ui.publish.JobListAdapter
import com.belnevo.lm.ui.team_.team.DetailPhotoReviewAdapter
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.ui.widget.CallPhoneDialog
import com.belnevo.lm.ui.widget.ConfirmCancelDialog
import com.belnevo.lm.ui.widget.IntegralDialog
import com.belnevo.lm.ui.widget.PersonalAuthenticationDialog
import com.belnevo.lm.ui.widget.TitleContentConfirmCancelDialog
import com.belnevo.lm.util.ShareUtils

import io.rong.callkit.util.SPUtils
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

import kotlinx.android.synthetic.main.activity_work_group_detail.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * The route declares group_id as an int parameter, which mGroupID reads back with getIntExtra
 * under the same key.
 */
@Router(value = ["group_info/:group_id"], intParams = arrayOf("group_id"))
class WorkerGroupDetailActivity : BaseAbstractMVPCompatActivity<WorkGroupDetailPresenter>(), WorkGroupDetailContract.View, ShieldReportSelectCallBack, ConfirmCancelDialog.DialogCallBack {

    /**
     * Set only in updateGroupDetail. The view click handlers and confirm() check that it is
     * initialized before reading it.
     */
    private lateinit var mGroupInfo: GroupBean
    //成员行列表adapter
    private val mGroupMemberListAdapter = GroupDetailMemberListAdapter(null)
    /**
     * Five columns, so members are laid out in rows of five once the adapter is bound to this
     * manager in initEventAndData.
     */
    private val mMemberLayoutManager = GridLayoutManager(this, 5)

    /**
     * Read as an int with 0 as the fallback, then turned into a string for the presenter calls, so
     * a missing extra gives "0"; report turns it back into an int with toInt.
     */
    val mGroupID by lazy {
        intent.getIntExtra("group_id", 0).toString()
    }

    /**
     * When true, updateGroupDetail hides every action control whatever is_member says.
     */
    private val isReview by lazy {
        intent.getBooleanExtra("is_review", false)
    }

    override fun getLayoutId(): Int {
        return com.belnevo.lm.R.layout.activity_work_group_detail
    }

    /**
     * Only the back icon is wired here, and it just finishes the activity.
     */
    override fun initToolbar() {

        mBackIcon.onClick { finish() }
    }

    /**
     * Horizontal photo strip; updateGroupDetail fills it only when the group has images.
     */
    private val mDetailPhotoReviewAdapter = DetailPhotoReviewAdapter(null)
    override fun initEventAndData() {

        mReviewPhotoRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mReviewPhotoRv.setHasFixedSize(true)
        mDetailPhotoReviewAdapter.bindToRecyclerView(mReviewPhotoRv)
        // Passes the tapped index together with the whole image list, so the viewer can start at
        // that image and page through the rest.
        mDetailPhotoReviewAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<PicReviewActivity>(Pair("param1",position),Pair("param2",mDetailPhotoReviewAdapter.data))
        }


        // Chooses by the local isCollect flag, which changes only when the server data or a
        // presenter success callback sets it, so the icon follows the server rather than the tap.
        mCollectIV.onClick {
            if (isCollect) { //删除收藏
                mPresenter.deleteCollectGroup(mGroupID)
            } else {
                mPresenter.collectGroup(mGroupID)
            }
        }

        // This activity is passed in and implements ShieldReportSelectCallBack, whose report and
        // shield methods are defined further down.
        mReportIcon.onClick {
            ShiedReportDialog(this@WorkerGroupDetailActivity).show(supportFragmentManager, "ShiedReportDialog")
        }

        mMemberRV.layoutManager = mMemberLayoutManager
        mGroupMemberListAdapter.bindToRecyclerView(mMemberRV)
        // Member profiles open only when the logged-in user created the group; for other viewers a
        // tap does nothing.
        mGroupMemberListAdapter.setOnItemClickListener { adapter, view, position ->
            if (mGroupInfo.user_id == mPresenter.loginUserID) {
                startActivity<UserInfoActivity>(Pair("user_id",(mGroupMemberListAdapter.data[position] as MemberBean).user_id))
            }

        }


        // updateGroupDetail shows this button only for is_member 1; leaving goes through a second
        // confirmation dialog before the presenter is called.
        mMoreIB.onClick {
            val mJoinGroupMoreDialog = JoinGroupMoreDialog(object : JoinGroupMoreDialog.JoinGroupMoreDialogCallBack {

                override fun groupID() {
                    startActivity<GroupIDActivity>(Pair("group_id",mGroupID))
                }

                override fun quite() {
                    val mTitleContentConfirmCancelDialog = TitleContentConfirmCancelDialog("确认退出此班组吗",
                            "退出后将无法收到消息", object : TitleContentConfirmCancelDialog.DialogCallBack {
                        override fun confirm() {
                            // The screen is closed afterwards in leaveGroupSuc.
                            mPresenter.leaveGroup(mGroupID)
                        }
                    })
                    mTitleContentConfirmCancelDialog.show(supportFragmentManager, "ConfirmCancelDialog")
                }

            })
            mJoinGroupMoreDialog.show(supportFragmentManager, "ConfirmCancelDialog")
        }

        mMemberTV.onClick {
            if (!::mGroupInfo.isInitialized) return@onClick
            // The creator flag comes from comparing the group's user_id with the logged-in user's
            // id.
            val isCreater = mGroupInfo.user_id == mPresenter.loginUserID
            startActivity<UpdateGroupMemberActivity>(Pair("group_id",mGroupID), Pair("is_creater",isCreater))
        }

        mCallPhoneTV.onClick {
            if (!::mGroupInfo.isInitialized) return@onClick
            // The self check comes before the authentication check, so the creator never sees the
            // authentication dialog from this button.
            if (mGroupInfo.user_id == mPresenter.loginUserID) {
                showToast("无法联系自己")
                return@onClick
            }
            // Without authentication only the dialog appears and no request is made; the answer to
            // the request is handled in showMobileResult.
            if (checkAuthentication()) {
                mPresenter.getUserMobile(mGroupInfo.user_id.toString())
            }
        }

        mConnectBtn.onClick {
            if (!::mGroupInfo.isInitialized) return@onClick

            if (mGroupInfo.user_id == mPresenter.loginUserID) {
                showToast("该班组为自己创建")
                return@onClick
            }
            if (!checkAuthentication()) return@onClick
            // The card message goes first; the text is sent only after the card succeeds, and the
            // chat opens only after the text succeeds. On a send error a toast is shown and the chat
            // does not open. The connect call below runs straight away, without waiting for either
            // send.
            if (IMManager.getInstance().isConnect()) {
                // The whole loaded GroupBean is serialized to JSON as the card's content, so the
                // card carries the group as this screen loaded it.
                val content = Gson().toJson(mGroupInfo)
                val lmGroupDetailCardMessage = LMGroupDetailCardMessage.obtain(content)
                val message1 = Message.obtain(mGroupInfo.user_id.toString(), Conversation.ConversationType.PRIVATE, lmGroupDetailCardMessage)

                val messageContent = TextMessage.obtain("对该班组很感兴趣，希望与你进一步沟通")
                val message2 = Message.obtain(mGroupInfo.user_id.toString(), Conversation.ConversationType.PRIVATE, messageContent)

                // Stores the creator's nickname with the first member's icon under the creator's
                // user id, so the chat opened later has a name and avatar for that id.
                IMManager.getInstance().updateUserInfoCache(mGroupInfo.user_id.toString(), mGroupInfo.user.nick_name, mGroupInfo.member[0].user.user_icon)

                // The second argument is the push text the IM library uses for notifications; no
                // push data is sent.
                RongIM.getInstance().sendMessage(message1, "班组信息", null, object : IRongCallback.ISendMessageCallback {
                    override fun onAttached(p0: Message?) {

                    }

                    override fun onSuccess(p0: Message?) {

                        RongIM.getInstance().sendMessage(message2, "班组信息", null, object : IRongCallback.ISendMessageCallback {
                            override fun onAttached(p0: Message?) {

                            }

                            override fun onSuccess(p0: Message?) {
                                IMManager.getInstance().startPrivateChat(mActivity, mGroupInfo.user_id.toString(), mGroupInfo.user.nick_name)
                            }

                            override fun onError(p0: Message?, p1: RongIMClient.ErrorCode?) {
                                showToast("发送失败")
                            }

                        })
                    }

                    override fun onError(p0: Message?, p1: RongIMClient.ErrorCode?) {
                        showToast("发送失败")
                    }

                })


                // Passes type code 3 with the group id, whatever the outcome of the sends.
                mPresenter.connect("3", mGroupID)
            } else {
                // Nothing is sent on this tap; it only asks the presenter to connect IM, so
                // sending needs another tap once connected.
                mPresenter.connectIM()
            }
        }

        mShareTV.onClick {
            if (!::mGroupInfo.isInitialized) return@onClick
            ShareUtils.shareGroup(this@WorkerGroupDetailActivity, mGroupInfo)
        }

        // The load starts only after every adapter and layout manager is bound, so
        // updateGroupDetail finds the lists ready.
        mPresenter.getWorkGroupInfo(mGroupID)
    }


    /**
     * Holds whether the group is collected, set from is_collection on load and from collectSuc and
     * deleteCollectSuc; the icon reads it only through updateCollectStatus.
     */
    private var isCollect = false
    private fun updateCollectStatus() {
        // The activated state stands for collected, so the icon's drawable can differ between the
        // two states.
        mCollectIV.isActivated = isCollect
    }


    private fun sendApplyIMMessage() {
    }

    /**
     * Reads a boolean from preferences with false as the default, so a user with no stored value
     * counts as unauthenticated, sees the dialog and gets false.
     */
    internal fun checkAuthentication(): Boolean {
        val authentication = SPUtils.get(this, "personal_authentication", false) as Boolean
        if (!authentication) {
            PersonalAuthenticationDialog(this@WorkerGroupDetailActivity).show()
            return false
        }
        return true
    }

    /**
     * Visibility by case: review mode hides all actions; is_member 2 hides everything except the
     * cancel view; is_member 1 shows connect and the more menu; any other value shows connect,
     * collect and report.
     */
    override fun updateGroupDetail(groupBean: GroupBean) {

        mGroupInfo = groupBean
        when {
            isReview -> {
                mCollectIV.visibility = View.GONE
                mReportIcon.visibility = View.GONE
                mMoreIB.visibility = View.GONE
                mConnectView.visibility = View.GONE
                mCancelView.visibility = View.GONE
            }
            mGroupInfo.is_member == 2 -> {
                mCollectIV.visibility = View.GONE
                mReportIcon.visibility = View.GONE
                mMoreIB.visibility = View.GONE
                mConnectView.visibility = View.GONE
                mCancelView.visibility = View.VISIBLE
            }
            else -> {
                mConnectView.visibility = View.VISIBLE
                mCancelView.visibility = View.GONE
                if (mGroupInfo.is_member == 1) {
                    mCollectIV.visibility = View.GONE
                    mReportIcon.visibility = View.GONE
                    mMoreIB.visibility = View.VISIBLE
                }else {
                    mCollectIV.visibility = View.VISIBLE
                    mReportIcon.visibility = View.VISIBLE
                    mMoreIB.visibility = View.GONE
                }
            }
        }

        // Only 1 counts as collected; any other value shows the uncollected icon.
        isCollect = groupBean.is_collection == 1
        updateCollectStatus()

        mGroupMemberCountTV.text = mGroupInfo.people_num.toString() + "人"

        //评价图片列表
        val images = mGroupInfo.images
        // Null and empty lists are treated alike: the strip is hidden and the adapter keeps
        // whatever data it had.
        if (images == null || images.isEmpty()) {
            mReviewPhotoRv.visibility = View.GONE
        } else {
            mReviewPhotoRv.visibility = View.VISIBLE
            mDetailPhotoReviewAdapter.replaceData(mGroupInfo.images)
        }

        // An empty name leaves whatever text the view already shows.
        if (mGroupInfo.group_name.isNotEmpty()) {
            mGroupNameTV.text = mGroupInfo.group_name
        }
        //工种类型
        val work_type_text = mGroupInfo.work_type_text
        // A new wrapping FlexboxLayoutManager lays the work types out in rows that wrap; with no
        // work types the list keeps its earlier manager and adapter.
        if (work_type_text != null && !work_type_text.isEmpty()) {
            mWorkTypeRV.apply {
                val flexboxLayoutManager = FlexboxLayoutManager(context)
                flexboxLayoutManager.flexWrap = FlexWrap.WRAP
                flexboxLayoutManager.alignItems = AlignItems.CENTER
                flexboxLayoutManager.flexDirection = FlexDirection.ROW
                layoutManager = flexboxLayoutManager
                adapter = JobListAdapter(mGroupInfo.work_type_text)
            }
        }
        // 班组地址
        if (mGroupInfo.pca_text?.isEmpty() != false) {
            mGroupAddressTV.text = mGroupInfo.user.location
        } else {
            mGroupAddressTV.text = mGroupInfo.pca_text
        }

        //人员
        mMemberTV.text = mGroupInfo.people_num.toString() + "人"
        // replaceData swaps in the new list, so a reload does not append members twice.
        mGroupMemberListAdapter.replaceData(mGroupInfo.member)

        //描述
        if (mGroupInfo.desc.isNotEmpty()) {
            mDesView.visibility = View.VISIBLE
            mDesTV.text = mGroupInfo.desc
        }else {
            mDesView.visibility = View.GONE
        }

        //代施工项目经验
        if(mGroupInfo.experience?.isNotEmpty() == true){
            mExperienceView.visibility = View.VISIBLE
            mEmptyExTV.visibility = View.GONE
            mExperienceRV.layoutManager = LinearLayoutManager(this)
            val perfectProjectAdapter = PerfectProjectAdapter(this, 2)
            mExperienceRV.adapter = perfectProjectAdapter
            perfectProjectAdapter.experiences = mGroupInfo.experience as ArrayList<ExperienceBean>
        } else {
            // 自己来看自己班组时，如果没有项目经历，就显示
            if (mGroupInfo.user_id == mPresenter.loginUserID) {
                // In this branch mEmptyExTV keeps its layout visibility, whereas the non-empty
                // branch hides it.
                mExperienceView.visibility = View.VISIBLE
            }else {
                mExperienceView.visibility = View.GONE
            }
        }
    }

    /**
     * Both leaveGroupSuc and deleteGroupSuc close the screen the same way, through
     * onBackPressedSupport.
     */
    override fun leaveGroupSuc() {

        onBackPressedSupport()
    }

    override fun deleteGroupSuc() {
        onBackPressedSupport()
    }

    /**
     * The flag changes only when the presenter reports success, keeping the icon in step with the
     * server.
     */
    override fun collectSuc() {
        isCollect = true
        updateCollectStatus()
    }

    override fun deleteCollectSuc() {
        isCollect = false
        updateCollectStatus()
    }

    override fun showMobileResult(mobileBean: UserMobileBean) {
        // Code 1002 opens IntegralDialog instead of showing a number; any other code is treated as
        // a result that carries a mobile.
        if (mobileBean.code == 1002) {
            IntegralDialog(this).show()
        } else {
            // An empty number shows a toast and stops before the call dialog is created.
            if (mobileBean.mobile.toString().isEmpty()) {
                showToast("手机号不存在")
                return
            }
            CallPhoneDialog(this, mobileBean.mobile).show()
        }
    }

    override fun connectIMSuc() {
        super.connectIMSuc()
        sendApplyIMMessage()
    }

    override fun sendApplyJoinGroupMessage(mApplyGroupBean: ApplyGroupBean) {
    }

    /**
     * Sends the group id as an int and report type 6 to the report screen.
     */
    override fun report() {
        startActivity<ReportJobActivity>(Pair("report_id", mGroupID.toInt()), Pair("report_type", 6))
    }

    override fun shield() {
        // This activity is the dialog's callback, so confirming it runs confirm() below.
        val confirmCancelDialog = ConfirmCancelDialog("屏蔽后，你将不再收到对方的消息，并且你们互相看不到对方发布的任何信息", this)
        confirmCancelDialog.show(supportFragmentManager, "ConfirmCancelDialog")
    }

    /**
     * Shields the group's creator by user id rather than the group, and does nothing before the
     * group has loaded.
     */
    override fun confirm() {
        if (!::mGroupInfo.isInitialized) return
        mPresenter.shield(mGroupInfo.user_id.toString())
    }

    override fun shieldSuc() {
    }
}
