/*
 * Shows one worker's job-seeking name card and wires up every action on it. initEventAndData reads
 * the card id from the intent, compares it with the stored recruit_id to choose between the
 * own-card layout and the other-person layout, and asks the presenter for the details.
 * updateWorkerDetail then fills every section and installs the share, phone and chat click
 * handlers, each of which captures that bean. The fields isCollect, mUserID and mWorkerCardID are
 * shared by these handlers and by the collect, shield and report callbacks, so they are only
 * meaningful after the detail has been delivered. Phone and chat both refuse to contact yourself
 * and require the personal_authentication flag before reaching the presenter or the IM SDK.
 */
package com.belnevo.lm.ui.find

import android.Manifest
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WorkerDetailContract
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.WorkerDetailBean
import com.belnevo.lm.data.model.group.ApplyGroupBean
import com.belnevo.lm.present.WorkerDetailPresenter
import com.belnevo.lm.ui.firstpage.TeamItemBean
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.im.message.LMWorkerDetailMessage
import com.belnevo.lm.ui.login.EditFindJobNameCardActivity
import com.belnevo.lm.ui.login.PerfectProjectAdapter
import com.belnevo.lm.ui.message.ShiedReportDialog
import com.belnevo.lm.ui.message.ShieldReportSelectCallBack
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.ui.widget.CallPhoneDialog
import com.belnevo.lm.ui.widget.ConfirmCancelDialog
import com.belnevo.lm.ui.widget.IntegralDialog
import com.belnevo.lm.ui.widget.PersonalAuthenticationDialog
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.ShareUtils
import com.belnevo.lm.util.TimeU
import com.belnevo.lm.util.imageutils.GlideUtils

import io.rong.callkit.util.SPUtils
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

import kotlinx.android.synthetic.main.activity_find_worker_detail.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class FindWorkerDetailActivity : BaseAbstractMVPCompatActivity<WorkerDetailPresenter>(), WorkerDetailContract.View, ShieldReportSelectCallBack, ConfirmCancelDialog.DialogCallBack {
    /**
     * Indexed directly by work_years in updateWorkerDetail, where values above 11 are first
     * lowered to 11.
     */
    private val mWorkTimeList = AppDataHelper.createWorkAgeList()
    /**
     * Stays -1 until initEventAndData reads the intent; it is then the id used for collecting,
     * uncollecting and reporting this card.
     */
    private var mWorkerCardID = -1
    /**
     * Empty until updateWorkerDetail stores user_id as text; the contact handlers call toInt on it
     * and shield sends it to the presenter.
     */
    var mUserID = ""
    /**
     * Starts from is_collection == 1 and changes only in the collect callbacks; the collect icon's
     * click reads it to pick collectWork or deleteCollectWork.
     */
    private var isCollect = false
    private var mIMTitle = ""
    override fun collectSuc() {
        isCollect = true
        updateCollectStatus()
    }


    override fun shieldSuc() {
        showToast("已屏蔽")
    }

    override fun deleteCollectSuc() {
        isCollect = false
        updateCollectStatus()
    }

    /**
     * Every change to isCollect is followed by this call, so the icon's activated state always
     * matches it.
     */
    private fun updateCollectStatus() {
        mCollectIV.isActivated = isCollect
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_find_worker_detail
    }

    override fun connectIMSuc() {
        super.connectIMSuc()
    }


    override fun connectIMFail() {
        super.connectIMFail()
    }

    /**
     * Fills each section from the loaded card and sets the click listeners, so the share, phone
     * and chat actions only respond once a card has been delivered here.
     */
    override fun updateWorkerDetail(workerDetailBean: WorkerDetailBean) {
        isCollect = workerDetailBean.is_collection == 1
        updateCollectStatus()
        mUserID = workerDetailBean.user_id.toString()
        GlideUtils.loadImage(this, workerDetailBean.user.user_icon, mFindWorkerHeardIcon)
        mFindWorkerHeardIcon.onClick {
            startActivity<UserInfoActivity>("user_id" to workerDetailBean.user_id)
        }
        mWorkerName.text = workerDetailBean.user.nick_name
        mIMTitle = workerDetailBean.user.nick_name
        //活跃状态
        mActiveTimeTV.text = TimeU.activeStatus(workerDetailBean.user.active_time)

        // An age of 0 counts as unknown and gives an empty string, which hides the age text and
        // its divider; 25 gives "25岁 ".
        val ageStr = if(workerDetailBean.user.user_detail.age != 0){
            ""+workerDetailBean.user.user_detail.age+"岁 "
        }else{
            ""
        }
        // A null or empty pca_text leaves the home field blank.
        val pca =  if(workerDetailBean.pca_text.isNullOrEmpty()){
            ""
        }else{
            "" + workerDetailBean.pca_text!!
        }
        tv_home.text = pca

        if(ageStr.isEmpty()){
            mWorkerDesTV.visibility = View.GONE
            mWorkerDesLine.visibility = View.GONE
        }else{
            mWorkerDesTV.text = ageStr
        }


        // work_status is used as a direct list index, so it must fall inside the status list.
        mWorkerStatusTV.text = AppDataHelper.createWorkStatusList()[workerDetailBean.work_status]

        // 0 hides the work-age row, and 15 is written back into the bean as 11 before the lookup,
        // so the later share and chat payload also carry 11.
        if(workerDetailBean.work_years == 0){
            mWorkTimeTV.visibility = View.GONE
            mWorkTimeLine.visibility = View.GONE
        }else if(workerDetailBean.work_years > 11){
            workerDetailBean.work_years = 11
            mWorkTimeTV.text = "工龄${mWorkTimeList[workerDetailBean.work_years]}"
        }else{
            mWorkTimeTV.text = "工龄${mWorkTimeList[workerDetailBean.work_years]}"
        }
        // A salary_min of 0 shows the negotiable label for every salary_type; with type 2, 100 and
        // 200 show as "100~200元/天".
        if(workerDetailBean.salary_min == 0){
            mWorkSalaryTV.text = "面议"
        }else{
            when(workerDetailBean.salary_type){
                1 ->mWorkSalaryTV.text = workerDetailBean.salary_min.toString()+"~"+workerDetailBean.salary_max.toString()+"元/小时"
                2 ->mWorkSalaryTV.text = workerDetailBean.salary_min.toString()+"~"+workerDetailBean.salary_max.toString()+"元/天"
                // Shows each bound in whole thousands, cut rather than rounded, so 8000 and 12500
                // show as "8k~12k元/月" (a bound under 1000 shows as "0k").
                3 ->mWorkSalaryTV.text = "${workerDetailBean.salary_min / 1000}k~${workerDetailBean.salary_max / 1000}k元/月"
                else -> mWorkSalaryTV.text = "面议"
            }
        }
        // Each work type is appended with a "、" separator, so ["A","B"] builds "A、B、" before the
        // last character is cut.
        var workType = ""
        if(workerDetailBean.work_type_text.isNotEmpty()){
            for (item in workerDetailBean.work_type_text){
                workType += "$item、"
            }
        }
        var jobType = ""
        if(workerDetailBean.project_type_text != null && workerDetailBean.project_type_text!!.isNotEmpty()){
            for (item in workerDetailBean.project_type_text!!){
                jobType += "$item、"
            }
        }
        // drop the trailing separator
        mWorkTypeTV.text = if(workType.isEmpty()) "" else workType.substring(0, workType.length - 1)
        if(workerDetailBean.expect_city_text.isNullOrEmpty()){

        }else{
            mHopeAddressTV.text = workerDetailBean.expect_city_text
        }

        // Only proficiency values 1 to 3 have a grade label; anything else shows the unknown
        // label.
        mSkilledTV.text = when(workerDetailBean.proficiency){
            1 ->"学徒工"
            2 ->"中级工"
            3 ->"高级工"
            else -> "未知"
        }

        if(workerDetailBean.desc.isNullOrEmpty()){
            //简介为空
            mIntroductionView.visibility = View.GONE
        }else{
            mIntroductionView.visibility = View.VISIBLE
            //简介不为空
            mIntroductionTV.text = workerDetailBean.desc
        }

        // The adapter is attached only when the experience list is non-empty; otherwise the whole
        // experience section is hidden.
        val adapter = PerfectProjectAdapter(this,2)
        mExperienceRV.layoutManager = LinearLayoutManager(mExperienceRV.context)
        val experienceList = workerDetailBean.experience
        if(experienceList != null && experienceList.isNotEmpty()){
            mExperienceView.visibility = View.VISIBLE
            adapter.experiences = experienceList as ArrayList<ExperienceBean>
            mExperienceRV.adapter = adapter
        }else{
            mExperienceView.visibility = View.GONE
        }

        mTeamRV.layoutManager = LinearLayoutManager(mTeamRV.context)
        val userGroups = workerDetailBean.user_group
        val userTeams = workerDetailBean.user_team
        // The team section is hidden only when both the group list and the team list are null or
        // empty.
        if((userGroups == null || userGroups.isEmpty()) && (userTeams == null || userTeams.isEmpty())){
            //空数据
            mTeamView.visibility = View.GONE
        }else{
            mTeamView.visibility = View.VISIBLE
            // Groups are added first, tagged "1", followed by teams tagged "2", so the list shows
            // all groups before all teams.
            val teamAdapter = ArrayList<TeamItemBean>()
            if(workerDetailBean.user_group.isNotEmpty()){
                for (item in workerDetailBean.user_group){
                    teamAdapter.add(TeamItemBean("1",item))
                }
            }
            if(workerDetailBean.user_team.isNotEmpty()){
                for (item in workerDetailBean.user_team){
                    teamAdapter.add(TeamItemBean("2",item))
                }
            }
            mTeamRV.adapter = WorkerDetailTeamAdapter(teamAdapter)
        }

        // Both share entry points pass the same isMe flag, which is true when the card belongs to
        // the logged-in user.
        val isMe = workerDetailBean.user_id == mPresenter.getLoginUserID()
        mShareTV.setOnClickListener {
            ShareUtils.shareWorker(this@FindWorkerDetailActivity,workerDetailBean,isMe)
        }

        mShareNameView.onClick {
            ShareUtils.shareWorker(this@FindWorkerDetailActivity,workerDetailBean,isMe)
        }

        // mUserID was set from user_id above, so toInt here parses that number; passing the self
        // check and authentication sends the request, and the number comes back in
        // showMobileResult.
        mCallPhoneTV.onClick {
            if(mUserID.toInt() == mPresenter.getLoginUserID()){
                showToast("无法联系自己")
                return@onClick
            }

            if(checkAuthentication()){
                mPresenter.getUserMobile(workerDetailBean.user_id.toString())
            }
        }

        mConnectBtn.onClick {
            if(mUserID.toInt() == mPresenter.getLoginUserID()){
                showToast("无法联系自己")
                return@onClick
            }

            if(!checkAuthentication()){
                return@onClick
            }

            // When IM is not connected, the tap only starts connectIM and nothing is sent;
            // connectIMSuc here only calls super, so the user has to tap again.
            if(IMManager.getInstance().isConnect()){
                val json = Gson().toJson(workerDetailBean)
                val s = "你好，看过你的找活名片，方便聊聊么？"
                val textMessage = TextMessage.obtain(s)
                val json1 = json
                val workerMessage = LMWorkerDetailMessage.obtain(json1)
                val mWorkerMessage = Message.obtain(mUserID, Conversation.ConversationType.PRIVATE, textMessage)
                val mMessage = Message.obtain(mUserID, Conversation.ConversationType.PRIVATE, workerMessage)

                // Caches the worker's name and icon so the chat screen opened after the sends can
                // show them.
                IMManager.getInstance().updateUserInfoCache(workerDetailBean.user_id.toString(),workerDetailBean.user.user_detail.name,workerDetailBean.user.user_icon)


                // mMessage (the LMWorkerDetailMessage card) is sent first. Only when it succeeds
                // is mWorkerMessage (the greeting text) sent. The private chat opens only after
                // that second send succeeds; an error at either step shows a toast.
                RongIM.getInstance().sendMessage(mMessage, "工人信息", null, object : IRongCallback.ISendMessageCallback {
                    override fun onAttached(message: Message?) {

                    }

                    override fun onSuccess(message: Message?) {

                        RongIM.getInstance().sendMessage(mWorkerMessage, "工人信息", null, object : IRongCallback.ISendMessageCallback {
                            override fun onAttached(message: Message?) {}

                            override fun onSuccess(message: Message?) {
                                IMManager.getInstance().startPrivateChat(this@FindWorkerDetailActivity.mActivity,workerDetailBean.user_id.toString(),workerDetailBean.user.user_detail.name)
                            }

                            override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                                showToast("消息发送失败")
                            }
                        })
                    }

                    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                        showToast("消息发送失败")
                    }
                })


                // Runs as soon as sending has started, without waiting for either send callback,
                // so it is called even if a send later fails.
                mPresenter.connect("2",workerDetailBean.resume_id)
            }else{
                mPresenter.connectIM()
            }
        }
    }

    /**
     * Opens the call dialog for the given number; the annotation marks it as the method that
     * PermissionsDispatcher guards with a CALL_PHONE check.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    fun callPhone(context: String?){
        CallPhoneDialog(this,context!!).show()
    }

    /**
     * Lets the base class handle the result first, then passes it to PermissionsDispatcher's
     * two-argument helper, which runs callPhone once the permission is granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated method
        this.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            finish()
        }
    }

    /**
     * The stored recruit_id, defaulting to 1, also serves as the intent default, so a missing
     * extra opens the own-card layout; for example, with a stored value of 7 and no extra, the id
     * becomes 7 and the edit view is shown.
     */
    override fun initEventAndData() {
        val recruit_id = SPUtils.get(this,"recruit_id",1)
        mWorkerCardID = intent.getIntExtra("recruit_id",recruit_id as Int)
        if(mWorkerCardID == recruit_id){
            //进入我的名片
            mCollectIV.visibility = View.GONE
            mReportIcon.visibility = View.GONE
            mConnectView.visibility = View.GONE
            mShareNameView.visibility = View.VISIBLE
            mEditView.visibility = View.VISIBLE
        }else{
            //进入别人名片
            mCollectIV.visibility = View.VISIBLE
            mReportIcon.visibility = View.VISIBLE
            mConnectView.visibility = View.VISIBLE
            mShareNameView.visibility = View.GONE
            mEditView.visibility = View.GONE
        }

        // Requests the card; updateWorkerDetail receives it and fills the screen.
        mPresenter.getWorkerDetail(mWorkerCardID.toString())

        mWorkerName.isFocusableInTouchMode = true

        // Picks the call from the current isCollect; collectSuc or deleteCollectSuc then flips the
        // flag and the icon.
        mCollectIV.onClick {
            if(isCollect){
                mPresenter.deleteCollectWork(mWorkerCardID)
            }else{
                mPresenter.collectWork(mWorkerCardID)
            }
        }

        // The dialog gets this activity as its ShieldReportSelectCallBack, so its choices come
        // back through report() and shield().
        mReportIcon.onClick{
            val bottomDialog = ShiedReportDialog(this@FindWorkerDetailActivity)
            bottomDialog.show(supportFragmentManager,"ShiedReportDialog")
        }

        mEditView.onClick{
            startActivity<EditFindJobNameCardActivity>("perfect_type" to 1)
        }
    }

    override fun report() {
        startActivity<ReportJobActivity>("report_id" to mWorkerCardID,"report_type" to 4)
    }

    /**
     * Asks for confirmation first; the dialog calls confirm() on this activity, which shields
     * mUserID, and on success shieldSuc shows a toast.
     */
    override fun shield() {
        val confirmCancelDialog = ConfirmCancelDialog("屏蔽后，你将不再收到对方的消息，并且你们互相看不到对方发布的任何信息",this)
        confirmCancelDialog.show(supportFragmentManager,"ConfirmCancelDialog")
    }

    override fun confirm() {
        mPresenter.shield(mUserID)
    }

    override fun sendInviteJoinGroupMessage(mApplyGroupBean: ApplyGroupBean) {

    }

    /**
     * A missing personal_authentication flag counts as false, so until it is stored as true every
     * phone or chat attempt shows the authentication dialog and stops.
     */
    internal fun checkAuthentication():Boolean{
        val s = SPUtils.get(this, "personal_authentication", false) as Boolean
        if(!s){
            //未实名认证
            PersonalAuthenticationDialog(this).show()
            return false
        }
        return true
    }

    /**
     * Code 1002 opens the points dialog; otherwise an empty mobile only shows a toast, and any
     * other number opens the call dialog directly, without going through callPhone.
     */
    override fun showMobileResult(mobileBean: UserMobileBean) {
        if(mobileBean.code == 1002){
            //如果code == 1002 用户积分不足
            IntegralDialog(this).show()

        }else{
            //未获取到手机号
            if(mobileBean.mobile.isEmpty()){
                showToast("手机号不存在")
                return
            }

            CallPhoneDialog(this,mobileBean.mobile.toString()).show()
        }
    }

}
