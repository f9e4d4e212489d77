/*
 * Shows the full detail page of one project posting, loaded by the recruit id passed in the
 * launching intent, and lets the viewer act on it. initEventAndData picks the owner's edit panel
 * or the visitor's contact panel and asks the presenter for the detail. The presenter answers
 * through the ObjectDetailContract.View callbacks. updateObjectDetail fills every view and wires
 * most buttons from the loaded bean, and later callbacks such as collectSuc, closeSuc and
 * showMobileResult update that state. Report and shield go through ShiedReportDialog and
 * ConfirmCancelDialog, which call back into this activity through their callback interfaces.
 */
package com.belnevo.lm.ui.find

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.ObjectDetailContract
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.`object`.ObjectDetailBean
import com.belnevo.lm.present.ObjectDetailPresenter
import com.belnevo.lm.ui.event.PublishAndUpdateProjectActivity
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.im.message.LMProjectDetailMessage
import com.belnevo.lm.ui.imgbigger.PicReviewActivity
import com.belnevo.lm.ui.message.ShiedReportDialog
import com.belnevo.lm.ui.message.ShieldReportSelectCallBack
import com.belnevo.lm.ui.publish.JobDetailPhotoReviewAdapter
import com.belnevo.lm.ui.publish.TreatmentListAdapter
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.ui.widget.CallPhoneDialog
import com.belnevo.lm.ui.widget.ConfirmCancelDialog
import com.belnevo.lm.ui.widget.IntegralDialog
import com.belnevo.lm.ui.widget.ItemDecoration.GridListItemDecoration
import com.belnevo.lm.ui.widget.PersonalAuthenticationDialog
import com.belnevo.lm.util.ShareUtils
import com.belnevo.lm.util.TimeU
import com.belnevo.lm.util.imageutils.GlideUtils
import io.rong.callkit.util.SPUtils
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_object_detail.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * Acts as the presenter's view and as the callback target for both the report/shield dialog and
 * the shield confirmation dialog, so those dialogs are given this activity.
 */
class FindObjectActivity : BaseAbstractMVPCompatActivity<ObjectDetailPresenter>(), ObjectDetailContract.View,
    ShieldReportSelectCallBack,
    ConfirmCancelDialog.DialogCallBack {

    /**
     * Holds the recruit id from the intent, and 0 if the extra is missing. Close, release and
     * report all use it, so it must be set before those buttons can fire.
     */
    private var mRecruitID: Int = -1
    /**
     * Mirrors the server's favourite flag. It changes only in updateObjectDetail, collectSuc and
     * deleteCollectSuc, never on the tap itself.
     */
    private var isCollect = false
    /**
     * Holds the publisher's id as a string. It stays empty until updateObjectDetail runs, and the
     * phone check, the chat card target and shield all read it.
     */
    var mUserID = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_object_detail
    }

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    /**
     * The favourite icon's activated state is the only visible form of isCollect, so this is
     * called after every change to the flag.
     */
    private fun updateCollectStatus() {
        mCollectIV.isActivated = isCollect
    }

    override fun initEventAndData() {
        // Only the caller decides ownership here: need_edit true shows the edit controls and hides
        // the contact bar, and a missing extra counts as false.
        if (intent.getBooleanExtra("need_edit", false)) {
            mEditView.visibility = android.view.View.VISIBLE
            mConnectView.visibility = android.view.View.GONE
        } else {
            mEditView.visibility = android.view.View.GONE
            mConnectView.visibility = android.view.View.VISIBLE
        }
        mRecruitID = intent.getIntExtra("recruit_id", 0)
        mReportIcon.onClick {
            ShiedReportDialog(this@FindObjectActivity).show(supportFragmentManager, "ShiedReportDialog")
        }

        // This is the only load request. Most buttons get their listeners in updateObjectDetail,
        // so they do nothing until this result arrives.
        mPresenter.getObjectDetail(mRecruitID)
    }

    /**
     * Runs when the detail arrives and binds every field and most click listeners from this one
     * bean. The listener lambdas capture the bean, so later taps act on the loaded values.
     */
    override fun updateObjectDetail(objectDetailBean: ObjectDetailBean) {
        mUserID = objectDetailBean.user_id.toString()
        isCollect = objectDetailBean.is_collection == 1
        updateCollectStatus()
        // The tap sends delete or collect based on the current isCollect. The flag flips only
        // after the server confirms, so quick repeated taps send the same request again.
        mCollectIV.onClick {
            if (isCollect) {
                mPresenter.deleteCollectProject(objectDetailBean.id)
            } else {
                mPresenter.collectProject(objectDetailBean.id)
            }
        }
        val user = objectDetailBean.user
        // The first matching role wins. A user with both project_manager and group equal to 1 gets
        // the project manager label, and a user with no role hides the label.
        if (user.project_manager == 1) {
            mUserPositionTV.backgroundResource = R.drawable.bg_btn_gradient_postion_work_company
            mUserPositionTV.visibility = android.view.View.VISIBLE
            mUserPositionTV.text = getString(R.string.project_manager)
        } else if (user.construction_manager == 1) {
            mUserPositionTV.backgroundResource = R.drawable.bg_btn_gradient_postion_work_company
            mUserPositionTV.visibility = android.view.View.VISIBLE
            mUserPositionTV.text = getString(R.string.build_company)
        } else if (user.group == 1) {
            mUserPositionTV.backgroundResource = R.drawable.bg_btn_gradient_postion_group
            mUserPositionTV.visibility = android.view.View.VISIBLE
            mUserPositionTV.text = getString(R.string.group)
        } else {
            mUserPositionTV.visibility = android.view.View.GONE
        }

        mEditTV.onClick {
            startActivity<PublishAndUpdateProjectActivity>("project" to objectDetailBean)
        }
        // Status 1 makes the button offer closing, and any other value offers releasing. closeSuc
        // and openSuc later swap the text and listener so the button always offers the opposite
        // action.
        if (objectDetailBean.status == 1) {
            mStatusTV.text = getString(R.string.close_project)
            mStatusTV.onClick {
                mPresenter.closeRecruitment(mRecruitID)
            }
        } else {
            mStatusTV.text = getString(R.string.release_project)
            mStatusTV.onClick {
                mPresenter.releaseRecruitment(mRecruitID)
            }
        }

        mShareTV.setOnClickListener {
            ShareUtils.shareProject(this, objectDetailBean)
        }
        mCallPhoneTV.onClick {
            // A viewer cannot call themselves. The publisher id is compared with the logged-in id
            // before any request is made.
            if (mUserID.toInt() == mPresenter.loginUserID) {
                showToast("无法联系自己")
                return@onClick
            }
            // The number is requested only for authenticated users, and the answer arrives in
            // showMobileResult.
            if (checkAuthentication()) {
                mPresenter.getUserMobile(objectDetailBean.user_id.toString())
            }
        }
        mConnectBtn.onClick {
            // This is the same self-contact check as the phone button, but it compares the numeric
            // id directly.
            if (objectDetailBean.user_id == mPresenter.loginUserID) {
                showToast("该项目为自己发布")
                return@onClick
            }
            if (!checkAuthentication()) {
                return@onClick
            }
            // When the IM link is down, only a reconnect is requested and nothing is sent, so the
            // user has to tap again after it connects.
            if (IMManager.getInstance().isConnect()) {
                // The whole bean is serialized to JSON and becomes the payload of the custom
                // project card message.
                var agentDetail: String = Gson().toJson(objectDetailBean)
                val stringToSend = "对此项目很感兴趣，希望与你进一步沟通"
                val projectDetailMessage: LMProjectDetailMessage = LMProjectDetailMessage.obtain(agentDetail)
                var textMassage2 = TextMessage.obtain(stringToSend);
                val msgToCollector = io.rong.imlib.model.Message.obtain(
                    mUserID,
                    Conversation.ConversationType.PRIVATE,
                    projectDetailMessage
                )
                val msgToPublisher = io.rong.imlib.model.Message.obtain(
                    objectDetailBean.user_id.toString(),
                    Conversation.ConversationType.PRIVATE,
                    textMassage2
                )
                // The publisher's name and icon are cached before sending, so the chat screen
                // opened later can show them.
                IMManager.getInstance().updateUserInfoCache(
                    objectDetailBean.user_id.toString(),
                    objectDetailBean.user?.nick_name,
                    objectDetailBean.user?.user_icon
                )
                // Chat messages go out in strict sequence: the project card is sent first, the
                // text message only after the card succeeds, and the private chat opens only after
                // both succeed. A failed card shows the re-login toast, a failed text a send
                // failure toast.
                RongIM.getInstance().sendMessage(msgToCollector, "项目信息", null, object : IRongCallback.ISendMessageCallback {
                    override fun onAttached(message: io.rong.imlib.model.Message?) {
                    }

                    override fun onSuccess(message: io.rong.imlib.model.Message?) {
                        RongIM.getInstance()
                            .sendMessage(msgToPublisher, "项目信息", null, object : IRongCallback.ISendMessageCallback {
                                override fun onAttached(message: io.rong.imlib.model.Message?) {

                                }

                                override fun onSuccess(message: io.rong.imlib.model.Message?) {
                                    IMManager.getInstance().startPrivateChat(
                                        mActivity,
                                        objectDetailBean.user_id.toString(),
                                        objectDetailBean.user.nick_name
                                    )
                                }

                                override fun onError(
                                    message: io.rong.imlib.model.Message?,
                                    errorCode: RongIMClient.ErrorCode?
                                ) {
                                    showToast("消息发送失败")
                                }
                            });
                    }

                    override fun onError(message: io.rong.imlib.model.Message?, errorCode: RongIMClient.ErrorCode?) {
                        showToast("连接聊天失败，重新登录")
                    }
                })

                // This report of the contact action is issued as soon as sending starts. It does
                // not wait for either send callback, so it runs even when a send later fails.
                mPresenter.connect("4", objectDetailBean.id)
            } else {
                mPresenter.connectIM()
            }

        }

        // An empty title, area, description or step info leaves whatever text the layout already
        // shows.
        if (objectDetailBean.title.isNotEmpty()) {
            mObjectNameTV.text = objectDetailBean.title
        }
        if (objectDetailBean.area_text.isNotEmpty()) {
            // All spaces are removed from the area text, so "A B C" becomes "ABC".
            mObjectAreaTV.text = objectDetailBean.area_text.replace(" ", "")
        }
        // create_time is in seconds and is multiplied by 1000 to give the milliseconds that
        // formatTime expects. For example, 1600000000 becomes 1600000000000.
        mPublishTimeTV.text = TimeU.formatTime(objectDetailBean.create_time.toLong() * 1000, "yyyy-MM-dd")
        // The tags are copied into a new list before they are handed to the adapter.
        val tagList = ArrayList<String>()
        tagList.addAll(objectDetailBean.tag)
        val mTreatmentListAdapter = TreatmentListAdapter(R.layout.treatment_tag_item, tagList)
        // The flexbox manager lays the tags out in rows and wraps them to new lines, so tags of
        // different widths pack together.
        mTreatmentRv.run {
            val flexboxLayoutManager = FlexboxLayoutManager(mTreatmentRv.context)
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP //布局是否折行，这里要选择折行
            flexboxLayoutManager.alignItems = AlignItems.CENTER //空间不一样是如何对齐其中的元素
            flexboxLayoutManager.flexDirection = FlexDirection.ROW //主轴方向
            layoutManager = flexboxLayoutManager
            adapter = mTreatmentListAdapter
        }

        if (objectDetailBean.project_desc.isNotEmpty()) {
            mIntroductionTV.text = objectDetailBean.project_desc
        }
        if (objectDetailBean.project_step_info.isNotEmpty()) {
            mProjectStatusTV.text = objectDetailBean.project_step_info
        }
        // The price views pick one case in order: a min–max range, then a single price, then a
        // lone min or lone max shown in the min slot, else the secret label. For example, min 0,
        // max 5000 and price 0 fall through to the fourth branch and show 5000 with the max views
        // hidden.
        if (objectDetailBean.min_price != 0 && objectDetailBean.max_price != 0) {
            mIsSecretTV.visibility = android.view.View.GONE
            mMinIconTV.visibility = android.view.View.VISIBLE
            mMinAmountTV.visibility = android.view.View.VISIBLE
            mMinUniTV.visibility = android.view.View.VISIBLE
            line.visibility = android.view.View.VISIBLE
            mMaxIconTV.visibility = android.view.View.VISIBLE
            mMaxAmountTV.visibility = android.view.View.VISIBLE
            mMaxUniTV.visibility = android.view.View.VISIBLE
            mMinAmountTV.text = objectDetailBean.min_price.toString()
            mMaxAmountTV.text = objectDetailBean.max_price.toString()
        } else if (objectDetailBean.price.toString() != "0") {
            mIsSecretTV.visibility = android.view.View.GONE
            mMinIconTV.visibility = android.view.View.VISIBLE
            mMinAmountTV.visibility = android.view.View.VISIBLE
            mMinUniTV.visibility = android.view.View.VISIBLE
            line.visibility = android.view.View.GONE
            mMaxIconTV.visibility = android.view.View.GONE
            mMaxAmountTV.visibility = android.view.View.GONE
            mMaxUniTV.visibility = android.view.View.GONE
            mMinAmountTV.text = objectDetailBean.price.toString()
        } else if (objectDetailBean.min_price.toString() != "0") {
            mIsSecretTV.visibility = android.view.View.GONE
            mMinIconTV.visibility = android.view.View.VISIBLE
            mMinAmountTV.visibility = android.view.View.VISIBLE
            mMinUniTV.visibility = android.view.View.VISIBLE
            line.visibility = android.view.View.GONE
            mMaxIconTV.visibility = android.view.View.GONE
            mMaxAmountTV.visibility = android.view.View.GONE
            mMaxUniTV.visibility = android.view.View.GONE
            mMinAmountTV.text = objectDetailBean.min_price.toString()
        } else if (objectDetailBean.max_price.toString() != "0") {
            mIsSecretTV.visibility = android.view.View.GONE
            mMinIconTV.visibility = android.view.View.VISIBLE
            mMinAmountTV.visibility = android.view.View.VISIBLE
            mMinUniTV.visibility = android.view.View.VISIBLE
            line.visibility = android.view.View.GONE
            mMaxIconTV.visibility = android.view.View.GONE
            mMaxAmountTV.visibility = android.view.View.GONE
            mMaxUniTV.visibility = android.view.View.GONE
            mMinAmountTV.text = objectDetailBean.max_price.toString()
        } else {
            mIsSecretTV.visibility = android.view.View.VISIBLE
            mMinIconTV.visibility = android.view.View.GONE
            mMinAmountTV.visibility = android.view.View.GONE
            mMinUniTV.visibility = android.view.View.GONE
            line.visibility = android.view.View.GONE
            mMaxIconTV.visibility = android.view.View.GONE
            mMaxAmountTV.visibility = android.view.View.GONE
            mMaxUniTV.visibility = android.view.View.GONE
        }
        tv_project_type.text = objectDetailBean.class_info.name
        val contractor = objectDetailBean.contractor
        // An empty contractor hides both the value and its title row, and the subcontractor block
        // below does the same.
        if (contractor.isEmpty()) {
            tv_contractor.visibility = View.GONE
            tv_contractor_title.visibility = View.GONE
        } else {
            tv_contractor.text = objectDetailBean.contractor
        }
        val subcontractor = objectDetailBean.subcontractor
        if (subcontractor.isEmpty()) {
            tv_subcontractor.visibility = View.GONE
            tv_subcontractor_title.visibility = View.GONE
        } else {
            tv_subcontractor.text = objectDetailBean.subcontractor
        }
        tv_start_time.text = TimeU.formatTime(objectDetailBean.begin_time.toLong() * 1000, "yyyy.MM.dd")
        // An end_time of 0 means the project has no end, so a fixed label replaces the date.
        // Otherwise it is converted from seconds the same way as the start time.
        if (objectDetailBean.end_time.toString() == "0") {
            tv_end_time.text = "至今"
        } else {
            tv_end_time.text = TimeU.formatTime(objectDetailBean.end_time.toLong() * 1000, "yyyy.MM.dd")
        }
        // 图片
        mPhotoRV.visibility =
            if (objectDetailBean.images == null || objectDetailBean.images.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Photos are shown in a three-column grid with 11dp gaps both ways.
        mPhotoRV.layoutManager = GridLayoutManager(mPhotoRV.context, 3)
        mPhotoRV.addItemDecoration(
            GridListItemDecoration.Builder(this@FindObjectActivity)
                .setHorizontalSpan(R.dimen.dp_11)
                .setVerticalSpan(R.dimen.dp_11)
                .setShowLastLine(false)
                .build()
        )
        mPhotoRV.adapter = JobDetailPhotoReviewAdapter(objectDetailBean.images as List<String>?)
        // The adapter is cast back to reach its data. A tap passes the tapped index and the whole
        // image list to the viewer, so it can open at that photo.
        val reviewAdapter = mPhotoRV.adapter as JobDetailPhotoReviewAdapter
        reviewAdapter.setOnItemClickListener { _, _, position ->
            startActivity<PicReviewActivity>("param1" to position, "param2" to reviewAdapter.data)
        }
        //头像
        val userAvatar = objectDetailBean.user.user_icon
        GlideUtils.loadImage(this@FindObjectActivity, userAvatar, mFindWorkerHeardIcon)
        mFindWorkerHeardIcon.onClick {
            startActivity<UserInfoActivity>("user_id" to objectDetailBean.user_id)
        }
        mPublishNameTV.text = objectDetailBean.user.nick_name
        val mPublishUserCompanyTv: TextView = findViewById(R.id.mPublishUserCompanyTv)
        // A company_id of 0 means the publisher has no company, so the company line is hidden.
        if (objectDetailBean.company_id == 0) {
            mPublishUserCompanyTv.visibility = View.GONE
        } else {
            mPublishUserCompanyTv.visibility = View.VISIBLE
            mPublishUserCompanyTv.text = objectDetailBean.company_name
        }

    }

    /**
     * Reads the stored authentication flag, which counts as false when it is absent. If it is
     * false, this shows the authentication dialog and returns false, so callers stop.
     */
    fun checkAuthentication(): Boolean {
        val isAuthentication = SPUtils.get(this@FindObjectActivity, "personal_authentication", false) as Boolean
        if (!isAuthentication) {
            PersonalAuthenticationDialog(this).show()
            return false
        }
        return true
    }

    /**
     * After a close succeeds, the text and listener are replaced so the next tap releases the
     * project again.
     */
    override fun closeSuc() {
        showToast("关闭成功")
        mStatusTV.text = getString(R.string.release_project)
        mStatusTV.onClick {
            mPresenter.releaseRecruitment(mRecruitID)
        }
    }

    /**
     * This mirrors closeSuc: after a release succeeds, the button offers closing again.
     */
    override fun openSuc() {
        showToast("发布成功")
        mStatusTV.text = getString(R.string.close_project)
        mStatusTV.onClick {
            mPresenter.closeRecruitment(mRecruitID)
        }
    }

    override fun deleteCollectSuc() {
        isCollect = false
        updateCollectStatus()
    }

    override fun collectSuc() {
        isCollect = true
        updateCollectStatus()
    }

    override fun showMobileResult(mobileBean: UserMobileBean) {
        // Code 1002 opens IntegralDialog instead of showing a number. Otherwise an empty mobile
        // shows a toast, and a non-empty one opens the call dialog.
        if (mobileBean.code == 1002) {
            IntegralDialog(this).show()
        } else {
            when (mobileBean.mobile.isNotEmpty()) {
                true -> (CallPhoneDialog(this, mobileBean.mobile).show())
                false -> showToast("手机号不存在")
            }
        }
    }

    /**
     * Opens the report screen for this recruit id with report_type 5.
     */
    override fun report() {
        startActivity<ReportJobActivity>("report_id" to mRecruitID, "report_type" to 5)
    }

    override fun shield() {
        // Shielding needs confirmation first. Only confirm() continues it, and cancelling does
        // nothing here.
        ConfirmCancelDialog("屏蔽后，你将不再收到对方的消息，并且你们互相看不到对方发布的任何信息", this)
            .show(supportFragmentManager, "ConfirmCancelDialog")
    }

    override fun shieldSuc() {

    }

    /**
     * Called by the shield confirmation dialog. It shields the publisher by mUserID, which
     * updateObjectDetail has already set.
     */
    override fun confirm() {
        mPresenter.shield(mUserID)
    }
}
