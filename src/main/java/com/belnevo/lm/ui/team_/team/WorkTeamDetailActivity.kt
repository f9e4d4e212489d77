/*
 * Shows one work team's details, loaded by the presenter for the numeric team_id passed through
 * the router, and offers actions that depend on how the viewer relates to the team.
 * initEventAndData wires the click handlers and then requests the team. The presenter answers
 * through updateTeamDetail, which stores the WorkTeamBean and fills the header, photos, member,
 * group and experience lists. Most handlers read that stored bean, so they only work once the data
 * has arrived. Other presenter results come back through the View callbacks, which toggle the
 * collect icon, show phone or points dialogs, or leave the screen.
 */
package com.belnevo.lm.ui.team_.team

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mzule.activityrouter.annotation.Router
import com.google.gson.Gson
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WorkTeamDetailContract
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.present.WorkTeamDetailPresenter
import com.belnevo.lm.ui.find.ReportJobActivity
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.im.message.LMTeamDetailCardMessage
import com.belnevo.lm.ui.login.PerfectProjectAdapter
import com.belnevo.lm.ui.message.ShiedReportDialog
import com.belnevo.lm.ui.message.ShieldReportSelectCallBack
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.ui.widget.CallPhoneDialog
import com.belnevo.lm.ui.widget.ConfirmCancelDialog
import com.belnevo.lm.ui.widget.IntegralDialog
import com.belnevo.lm.ui.widget.PersonalAuthenticationDialog
import com.belnevo.lm.ui.widget.TitleContentConfirmCancelDialog
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.ShareUtils
import com.belnevo.lm.util.imageutils.GlideUtils
import io.rong.callkit.util.SPUtils
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage
import kotlinx.android.synthetic.main.activity_work_team_detail.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * The router turns the team_id path segment into an int extra, which mTeamID reads back.
 */
@Router(value = ["team_info/:team_id"], intParams = ["team_id"])
class WorkTeamDetailActivity : BaseAbstractMVPCompatActivity<WorkTeamDetailPresenter>(),
    WorkTeamDetailContract.View, ShieldReportSelectCallBack,
    ConfirmCancelDialog.DialogCallBack {

    /**
     * Mirrors whether the viewer has collected the team. It is set from is_collection on each load
     * and changes otherwise only in the presenter's success callbacks, so a request that does not
     * succeed leaves the icon as it was.
     */
    private var isCollect = false

    /**
     * Lazy, so the intent is read once on first use. A missing extra yields "0", and report()
     * converts the value back to an Int.
     */
    private val mTeamID: String by lazy {
        intent.getIntExtra("team_id", 0).toString()
    }

    /**
     * When true, updateTeamDetail hides every action area, whatever the membership value.
     */
    private val mIsReview: Boolean by lazy {
        intent.getBooleanExtra("is_review", false)
    }

    /**
     * Assigned only in updateTeamDetail. A handler that reads it before the team has loaded throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mWorkTeamBean: WorkTeamBean

    override fun getLayoutId(): Int {
        return R.layout.activity_work_team_detail
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            finish()
        }
    }

    override fun initEventAndData() {
        mCollectIV.onClick {
            // Nothing is toggled here: isCollect flips only when collectSuc or deleteCollectSuc is
            // called.
            if (isCollect) {
                mPresenter.deleteCollectGroup(mTeamID)
            } else {
                mPresenter.collectGroup(mTeamID)
            }
        }

        mUserIconIV.onClick {
            if (mWorkTeamBean.user_id == mPresenter.getLoginUserID()) {
                startActivity<UserInfoActivity>("user_id" to mWorkTeamBean.user_id)
            }
        }
        mReportIcon.onClick {
            ShiedReportDialog(this@WorkTeamDetailActivity)
                .show(supportFragmentManager, "ShiedReportDialog")
        }
        mMoreIB.onClick {
            // The dialog offers leaving the team, whose success lands in leaveTeamSuc, or opening
            // the team ID screen with the same id.
            QuiteTeamMoreDialog(object : QuiteTeamMoreDialog.JoinGroupMoreDialogCallBack {
                override fun quite() {
                    mPresenter.quietTeam(mTeamID)

                }

                override fun teamID() {
                    startActivity<TeamIDActivity>("team_id" to mTeamID)
                }

            })
                .show(supportFragmentManager, "mQuiteTeamMoreDialog")
        }
        mTeamMemberCountTV.onClick {
            startActivity<UpdateTeamMemberActivity>("team_id" to mTeamID)
        }

        mCallPhoneTV.onClick {
            // The self check runs before authentication, so the viewer's own team never opens the
            // authentication dialog. Only when both pass is the creator's mobile requested, and
            // the reply goes to showMobileResult.
            if (mWorkTeamBean.user_id == mPresenter.getLoginUserID()) {
                showToast("无法联系自己")
            } else {
                if (checkAuthentication()) {
                    mPresenter.getUserMobile(mWorkTeamBean.user_id.toString())
                }
            }
        }

        mCancelTV.onClick {
            // The team is dissolved only from confirm(), and deleteTeamSuc then closes the screen.
            TitleContentConfirmCancelDialog("确认解散此施工队吗", "解散后将通知已加入的其他成员", object : TitleContentConfirmCancelDialog.DialogCallBack{
                override fun confirm() {
                    mPresenter.deleteTeam(mTeamID)
                }

            })
                .show(supportFragmentManager, "ConfirmCancelDialog")
        }

        // Both messages target the creator's user_id as a private conversation. A send error shows
        // a toast, so the chat opens only after both sends succeed.
        mConnectBtn.onClick {
            if(mWorkTeamBean.user_id == mPresenter.getLoginUserID()){
                showToast("该施工队为自己创建")
            }else {
                if (checkAuthentication()) {
                    // Without a live IM connection this branch only asks the presenter to connect,
                    // and no message is sent during this click.
                    if (IMManager.getInstance().isConnect()) {
                        // The whole bean is serialized with Gson as the card payload, so the card
                        // carries every WorkTeamBean field, including the nested user.
                        val infoString: String = Gson().toJson(mWorkTeamBean)
                        val msgTextMessage: MessageContent = TextMessage.obtain("对该施工队很感兴趣，希望与你进一步沟通")
                        val workerShareMessage: MessageContent = LMTeamDetailCardMessage.obtain(infoString)
                        val message: Message =
                            Message.obtain(mWorkTeamBean.user_id.toString(), Conversation.ConversationType.PRIVATE, workerShareMessage)
                        val textMessage: Message =
                            Message.obtain(mWorkTeamBean.user_id.toString(), Conversation.ConversationType.PRIVATE, msgTextMessage)
                        // the card goes first, the text message only after it was sent
                        RongIM.getInstance().sendMessage(message, "施工队信息", null, object : IRongCallback.ISendMessageCallback {
                            override fun onAttached(p0: Message?) {
                            }

                            override fun onSuccess(p0: Message?) {

                                RongIM.getInstance().sendMessage(textMessage, "施工队信息", null, object : IRongCallback.ISendMessageCallback {
                                    override fun onAttached(p0: Message?) {
                                    }

                                    override fun onSuccess(p0: Message?) {
                                        IMManager.getInstance()
                                            .startPrivateChat(mActivity, mWorkTeamBean.user_id.toString(), mWorkTeamBean.user.nick_name)
                                    }

                                    override fun onError(p0: Message?, p1: RongIMClient.ErrorCode?) {
                                        showToast("消息发送失败")
                                    }
                                })
                            }

                            override fun onError(p0: Message?, p1: RongIMClient.ErrorCode?) {
                                showToast("消息发送失败")
                            }
                        })
                        // This runs right after the first send is queued and does not wait for
                        // either send callback, so it is requested even when a send later fails.
                        mPresenter.connect("5", mTeamID)
                    } else {
                        mPresenter.connectIM()
                    }
                }
            }
        }
        mPresenter.getWorkTeamInfo(mTeamID)
    }

    private fun checkAuthentication(): Boolean {
        // Reads a cached flag from shared preferences with a default of false. A user with no
        // stored value is treated as unauthenticated and shown PersonalAuthenticationDialog.
        if (!(SPUtils.get(
                this,
                "personal_authentication",
                false
            ) as Boolean)
        ) {
            PersonalAuthenticationDialog(this).show()
            return false
        } else {
            return true
        }
    }

    override fun shieldSuc() {
        showToast("已屏蔽")
    }

    override fun showMobileResult(mobileBean: UserMobileBean) {
        // A code of 1002 shows IntegralDialog instead of a number. Otherwise an empty mobile gives
        // a toast, and a non-empty one opens CallPhoneDialog with it.
        if (mobileBean.code == 1002) {
            IntegralDialog(this).show()
        } else {
            if (mobileBean.mobile.isEmpty()) {
                showToast("手机号不存在")
            } else {
                CallPhoneDialog(this, mobileBean.mobile).show()
            }
        }
    }

    override fun leaveTeamSuc() {
        // Leaving the team and dissolving it both close the screen the same way.
        onBackPressedSupport()
    }

    override fun deleteTeamSuc() {
        onBackPressedSupport()
    }

    override fun connectIMSuc() {
        super.connectIMSuc()
        sendApplyIMMessage()
    }

    /**
     * A single adapter is kept for the activity and rebound on every load. replaceData swaps in
     * the whole image list.
     */
    private val mDetailPhotoReviewAdapter = DetailPhotoReviewAdapter(null)

    private fun updateCollectStatus() {
        mCollectIV.isActivated = isCollect
    }

    override fun updateTeamDetail(teamBean: WorkTeamBean) {
        this.mWorkTeamBean = teamBean

        // Visibility rules: review mode hides all actions. is_member 2 shows only the cancel view.
        // is_member 1 shows the connect view and the more button. Any other value shows the
        // connect view, collect and report.
        if (mIsReview) {
            mCollectIV.visibility = View.GONE
            mReportIcon.visibility = View.GONE
            mMoreIB.visibility = View.GONE
            mConnectView.visibility = View.GONE
            mCancelView.visibility = View.GONE
        } else {
            if (mWorkTeamBean.is_member == 2) {
                mCollectIV.visibility = View.GONE
                mReportIcon.visibility = View.GONE
                mMoreIB.visibility = View.GONE
                mConnectView.visibility = View.GONE
                mCancelView.visibility = View.VISIBLE
            } else {
                mConnectView.visibility = View.VISIBLE
                mCancelView.visibility = View.GONE

                if (mWorkTeamBean.is_member == 1) {
                    mCollectIV.visibility = View.GONE
                    mReportIcon.visibility = View.GONE
                    mMoreIB.visibility = View.VISIBLE
                } else {
                    mCollectIV.visibility = View.VISIBLE
                    mReportIcon.visibility = View.VISIBLE
                    mMoreIB.visibility = View.GONE
                }
            }
        }

        // The listener is reassigned on every load, so sharing always uses the latest bean.
        mShareTV.onClick {
            ShareUtils.shareWorkTeam(this@WorkTeamDetailActivity, teamBean)
        }
        isCollect = teamBean.is_collection == 1
        updateCollectStatus()
        //相册
        if (teamBean.images != null && teamBean.images.isNotEmpty()) {
            mReviewPhotoRv.visibility = View.VISIBLE
            mReviewPhotoRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            mReviewPhotoRv.setHasFixedSize(true)
            mDetailPhotoReviewAdapter.bindToRecyclerView(mReviewPhotoRv)
            mDetailPhotoReviewAdapter.replaceData(teamBean.images)
        } else {
            mReviewPhotoRv.visibility = View.GONE
        }

        mTeamNumTV.text = "${teamBean.people_num}人"
        if (teamBean.team_name.isNotEmpty())
            mTeamNameTV.text = teamBean.team_name
        mTeamAddressTV.text = teamBean.user.location
        // Only values 1 to 4 map into the list; for example, 3 shows workExperienceList()[2]. A 0
        // or 5 leaves the text view unchanged.
        if (teamBean.construction_experience in 1..4) {
            mTeamExpTV.text =
                AppDataHelper.workExperienceList()[teamBean.construction_experience - 1]
        }

        // The items are joined with " | " and the last two characters are dropped. For example,
        // ["A","B"] builds "A | B | " (8 characters), and substring(0, 6) gives "A | B ".
        var objecTVText = ""
        if (!(teamBean.project_type_text.isNullOrEmpty())) {
            for (item in teamBean.project_type_text) {
                objecTVText += "$item | "
            }
            mTeamObjectTV.visibility = View.VISIBLE
            mTeamObjectTV.text = objecTVText.substring(0, objecTVText.length - 2)
        } else {
            mTeamObjectTV.visibility = View.GONE
        }

        mUserNameTV.text = mWorkTeamBean.user.nick_name
        // company is nullable, and a null value hides the company line.
        if (mWorkTeamBean.user.company == null) {
            mUserCompanyTV.visibility = View.GONE
        } else {
            mUserCompanyTV.visibility = View.VISIBLE
            mUserCompanyTV.text = mWorkTeamBean.user.company.company_name

        }
        if (mWorkTeamBean.user.user_icon.isNotEmpty()) {
            GlideUtils.loadImage(this, mWorkTeamBean.user.user_icon, mUserIconIV)
        }
        if (mWorkTeamBean.desc.isNullOrEmpty()) {
            mDesView.visibility = View.GONE
        } else {
            mGroupDesTV.text = mWorkTeamBean.desc
        }

        mTeamMemberCountTV.text = "${mWorkTeamBean.people_num}人"
        mManagerCountTV.text = "管理人员（${mWorkTeamBean.manager_count}人）"
        // New adapters are created on each load. The click handlers read the item back from the
        // adapter data and cast it to get the user_id or group_id to open.
        val memberAdapter = TeamDetailMemberListAdapter(mWorkTeamBean.manager)
        mManagerMemberRV.layoutManager = GridLayoutManager(this, 5)
        mManagerMemberRV.adapter = memberAdapter
        memberAdapter.setOnItemClickListener { adapter, view, position ->
             startActivity<UserInfoActivity>("user_id" to (memberAdapter.data[position] as MemberBean).user_id)
        }

        // Like the manager label, this count comes from the server field rather than the size of
        // the list shown.
        mGroupCountTV.text = "队伍班组（${mWorkTeamBean.group_count}个班组）"
        val groupAdapter = TeamDetailGroupListAdapter(mWorkTeamBean.group)
        mGroupMemberRV.layoutManager = GridLayoutManager(this, 5)
        mGroupMemberRV.adapter = groupAdapter
        groupAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<WorkerGroupDetailActivity>("group_id" to (groupAdapter.data[position] as GroupBean).group_id)
        }

        // A null or empty list hides the section. Otherwise the count label uses the list size.
        if (mWorkTeamBean.experience.isNullOrEmpty()) {
            mExperienceView.visibility = View.GONE
        } else {
            mExperienceView.visibility = View.VISIBLE
            mExperienceCountTV.text = "施工业绩（${mWorkTeamBean.experience.size}）"

            mExperienceRV.layoutManager = LinearLayoutManager(this)
            val adapter = PerfectProjectAdapter(this, 2)
            mExperienceRV.adapter = adapter
            adapter.experiences = mWorkTeamBean.experience as ArrayList<ExperienceBean>
        }
    }

    private fun sendApplyIMMessage() {
    }

    override fun deleteCollectSuc() {
        isCollect = false
        updateCollectStatus()
    }

    override fun collectSuc() {
        isCollect =  true
        updateCollectStatus()
    }

    /**
     * ShiedReportDialog calls this when its shield option is chosen. Shielding itself waits for
     * the confirm() of the dialog shown here.
     */
    override fun shield() {
        ConfirmCancelDialog("屏蔽后，你将不再收到对方的消息，并且你们互相看不到对方发布的任何信息",this)
            .show(supportFragmentManager, "ConfirmCancelDialog")
    }

    override fun report() {
        // The team id is passed as an Int together with the fixed report_type.
        startActivity<ReportJobActivity>("report_id" to mTeamID.toInt(), "report_type" to 7)
    }

    /**
     * This is the ConfirmCancelDialog callback from shield(). It targets the team creator's
     * user_id, not the team id, and success is reported in shieldSuc.
     */
    override fun confirm() {
        mPresenter.shield(mWorkTeamBean.user_id.toString())
    }
}
