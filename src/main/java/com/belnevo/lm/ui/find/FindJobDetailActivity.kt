/*
 * Shows one job posting whose id arrives in the launching intent, and lets the viewer act on it:
 * call or chat with the poster, bookmark, share, report, block, or edit and open or close their
 * own posting. initEventAndData reads the extras and asks the presenter for the detail; the
 * presenter answers through the JobDetailContract.View callbacks such as updateJobDetail,
 * collectSuc and openSuc. Most click handlers are installed only once updateJobDetail runs, and
 * they share the fields isCollect, mHasCall, mUserID and mRecruitID. The map view's lifecycle is
 * forwarded from the activity's own callbacks.
 */
package com.belnevo.lm.ui.find

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.JobDetailContract
import com.belnevo.lm.data.model.JobDetailBean
import com.belnevo.lm.data.model.ProjectBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.present.JobDetailPresenter
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.im.message.LMJobDetailMessage
import com.belnevo.lm.ui.imgbigger.PicReviewActivity
import com.belnevo.lm.ui.message.ShiedReportDialog
import com.belnevo.lm.ui.message.ShieldReportSelectCallBack
import com.belnevo.lm.ui.publish.JobDetailPhotoReviewAdapter
import com.belnevo.lm.ui.publish.PublishJobSelectTypeActivity
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.ui.widget.CallPhoneDialog
import com.belnevo.lm.ui.widget.ConfirmCancelDialog
import com.belnevo.lm.ui.widget.IntegralDialog
import com.belnevo.lm.ui.widget.ItemDecoration.GridListItemDecoration
import com.belnevo.lm.ui.widget.PersonalAuthenticationDialog
import com.belnevo.lm.util.MapUtils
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

import kotlinx.android.synthetic.main.activity_find_job_detail.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * 找活详情
 */
@RuntimePermissions
class FindJobDetailActivity : BaseAbstractMVPCompatActivity<JobDetailPresenter>(), JobDetailContract.View, ShieldReportSelectCallBack, ConfirmCancelDialog.DialogCallBack {

    /**
     * Bookmark state; it starts from the server's is_collection value and is then flipped only by
     * the collect and uncollect success callbacks, never by the tap itself.
     */
    private var isCollect = false
    //是否拨打了电话
    private var mHasCall = false
    /**
     * Set by updateJobDetail; confirm() only blocks the poster while this is non-null.
     */
    var mJobDetailBean: JobDetailBean? = null
    /**
     * Read from the need_edit extra; when true, the edit bar replaces the contact bar.
     */
    private var mNeedEdit = false
    /**
     * The poster's id kept as a string; it is converted with toInt() for the self-call check and
     * the profile screen.
     */
    var mUserID = ""
    /**
     * Holds -1 until initEventAndData replaces it with the recruit_id extra, or 0 when that extra
     * is missing.
     */
    private var mRecruitID = -1
    /**
     * Lookup table for contract pricing, matched on id against the bean's unit, with the price
     * label and the scale label as the other two values; list order does not matter because
     * matching is by id.
     */
    private val mPriceUnit = listOf(ProjectBean(1, "元/⽶", "米"), ProjectBean(2, "元/平⽅⽶", "平⽅⽶"), ProjectBean(4, "元/吨", "吨"), ProjectBean(3, "元/立方米", "立方米"), ProjectBean(5, "元/栋楼", "栋楼"), ProjectBean(6, "元/点位", "点位"), ProjectBean(7, "元/根", "根"))


    override fun getLayoutId(): Int = R.layout.activity_find_job_detail
    /**
     * Called after the server accepts the bookmark, so the icon changes only on success.
     */
    override fun collectSuc() {
        isCollect = true
        updateCollectStatus()
    }

    override fun shieldSuc() {
        showToast("已屏蔽")
    }

    /**
     * Code 1002 shows IntegralDialog instead of a number; otherwise an empty mobile ends with a
     * toast, and a present one opens the call dialog.
     */
    override fun showMobileResult(mobileBean: UserMobileBean) {
        if (mobileBean.code == 1002) {
            IntegralDialog(this).show()
        } else {
            if (mobileBean.mobile.toString().isEmpty()) {
                showToast("手机号不存在")
                return
            }
            // The listener given to the dialog sets mHasCall, which later turns the back press
            // into the rating dialog.
            CallPhoneDialog(this, mobileBean.mobile, View.OnClickListener {
                mHasCall = true
            }).show()

        }

    }

    /**
     * Runs after a rating from the back-press dialog is stored, so leaving waits for the server.
     */
    override fun commentSuc() {
        finish()
    }

    override fun deleteCollectSuc() {
        isCollect = false
        updateCollectStatus()
    }

    /**
     * After a call was placed, back opens a rating dialog: choosing an option sends
     * presenter.comment with the posting id, and finish follows in commentSuc; cancelling finishes
     * at once.
     */
    override fun onBackPressedSupport() {
        if (mHasCall) {
            CommentJobInfoDialog(this, object : CommentJobInfoDialog.CallBack {
                override fun onSelect(mSelectID: Int) {
                    mPresenter.comment(mRecruitID, mSelectID)
                }

                override fun onCancel() {
                    finish()
                }
            }).show()
        } else {
            super.onBackPressedSupport()
        }
    }

    /**
     * Server confirmed the posting is open, so the button now offers closing; closeSuc does the
     * reverse, and updateJobDetail sets the first state the same way.
     */
    override fun openSuc() {
        mStatusTV.text = getString(R.string.close_recruitment)
        mStatusTV.onClick {
            mPresenter.closeRecruitment(mRecruitID)
        }
    }

    override fun closeSuc() {
        mStatusTV.text = getString(R.string.release_recruitment)
        mStatusTV.onClick {
            mPresenter.releaseRecruitment(mRecruitID)
        }
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }

    }

    /**
     * Runs once at setup; the detail request is asynchronous, so the widgets stay unbound until
     * updateJobDetail arrives.
     */
    override fun initEventAndData() {
        mRecruitID = intent.getIntExtra("recruit_id", 0)
        mNeedEdit = intent.getBooleanExtra("need_edit", false)
        mPresenter.getJobDetail(mRecruitID.toString())
        if (mNeedEdit) {
            mEditView.visibility = View.VISIBLE
            mConnectView.visibility = View.GONE
        } else {
            mEditView.visibility = View.GONE
            mConnectView.visibility = View.VISIBLE
        }
        // The report dialog calls back into report() or shield() through
        // ShieldReportSelectCallBack.
        mReportIcon.onClick {
            ShiedReportDialog(this@FindJobDetailActivity).show(supportFragmentManager, "ShiedReportDialog")
        }
    }

    /**
     * Opens the report form with this posting's id and report type 3.
     */
    override fun report() {
        startActivity<ReportJobActivity>(
                "report_id" to mRecruitID,
                "report_type" to 3
        )
    }

    private fun updateCollectStatus() {
        mCollectJobIV.isActivated = isCollect
    }

    /**
     * Binds the fetched posting to every section and installs the handlers that need its data; the
     * handlers capture recruitWorkBean, so each new call replaces them with ones for the latest
     * bean.
     */
    override fun updateJobDetail(recruitWorkBean: JobDetailBean) {
        mJobDetailBean = recruitWorkBean
        mUserID = recruitWorkBean.user_id.toString()
        // Only the value 1 counts as bookmarked; any other value is treated as not bookmarked.
        isCollect = recruitWorkBean.is_collection == 1
        mShareTV.setOnClickListener {
            ShareUtils.shareJob(this as AppCompatActivity, recruitWorkBean)
        }
        mCallPhoneTV.onClick {
            // Stops a user from calling their own posting; otherwise the personal-authentication
            // check must pass before the mobile number is requested.
            if (mUserID.toInt() != mPresenter.loginUserID){
                if (checkAuthentication()) {
                    mPresenter.getUserMobile(recruitWorkBean.user_id.toString())
                }
            }else{
                showToast("无法联系自己")
            }
        }
        updateCollectStatus()
        mEditTV.onClick {
            startActivity<PublishJobSelectTypeActivity>("recruitment_id" to recruitWorkBean.id)
        }

        // The current isCollect chooses between removing and adding the bookmark; the state itself
        // changes only in the success callbacks.
        mCollectJobIV.onClick {
            if (isCollect) {
                mPresenter.deleteCollectWork(mRecruitID)
            } else {
                mPresenter.collectWork(mRecruitID)
            }
        }

        // Chat flow: refuse the viewer's own posting, require authentication, then send when the
        // IM connection is up or else only ask for a connection.
        mConnectBtn.onClick {

            val mLoginUser = mPresenter.loginUserID
            if (recruitWorkBean.user_id == mLoginUser) {
                showToast("该工作为自己发布")
                return@onClick
            }
            if (!checkAuthentication()){
                return@onClick
            }
            // Connected: a job card message is sent first, then on its success a text message, and
            // on that success the private chat opens. Either failure shows a toast and the chat
            // does not open.
            if (IMManager.getInstance().isConnect()) {
                // The whole detail bean is serialized with Gson into the custom card message.
                val mMsg = LMJobDetailMessage.obtain(Gson().toJson(mJobDetailBean))
                val myConversationMsg = Message.obtain(mUserID, Conversation.ConversationType.PRIVATE, mMsg)
                val mReplayTextMsg = TextMessage.obtain("对此招工很感兴趣，希望与你进一步沟通")
                val mTextMsg = Message.obtain(recruitWorkBean.user_id.toString(), Conversation.ConversationType.PRIVATE, mReplayTextMsg)

                // Caches the poster's name and icon for the chat screen before any message goes
                // out.
                IMManager.getInstance().updateUserInfoCache(mJobDetailBean?.user_id.toString(), mJobDetailBean?.user?.nick_name, mJobDetailBean?.user?.user_icon)
                RongIM.getInstance().sendMessage(myConversationMsg, "对此招工很感兴趣，希望与你进一步沟通", null, object : IRongCallback.ISendMessageCallback {
                    override fun onSuccess(p0: Message?) {
                        RongIM.getInstance().sendMessage(mTextMsg, "对此招工很感兴趣，希望与你进一步沟通", null, object : IRongCallback.ISendMessageCallback {
                            override fun onAttached(p0: Message?) {
                            }

                            override fun onSuccess(p0: Message?) {
                                IMManager.getInstance().startPrivateChat(mActivity, mJobDetailBean?.user_id.toString(), mJobDetailBean?.user?.nick_name)
                            }

                            override fun onError(p0: Message?, p1: RongIMClient.ErrorCode?) {
                                showToast("消息发送失败")
                            }
                        })
                    }

                    override fun onAttached(p0: Message?) {
                    }

                    override fun onError(p0: Message?, p1: RongIMClient.ErrorCode?) {
                        showToast("消息发送失败")
                    }

                })
                // Reported to the presenter right after the first send starts, so it does not wait
                // for either send to finish.
                mPresenter.connect("1", recruitWorkBean.id)
            } else {
                // Not connected: this tap sends nothing itself, and the user must tap again once
                // the connection is up.
                mPresenter.connectIM()
            }
        }

        mWorkTypeName.text = recruitWorkBean.title
        // create_time is in seconds and is scaled to milliseconds before formatting, e.g.
        // 1600000000 becomes 1600000000000.
        mPublishTimeTV.text = "发布时间：" + TimeU.formatTime(recruitWorkBean.create_time * 1000L, "yyyy-MM-dd HH:mm")

        // Type 1 shows a wage range and hides the contract block; type 2 shows the contract block
        // with price, scale and a total. Any other value leaves these views as inflated.
        when (recruitWorkBean.employ_type) {
            1 -> {
                mUseWorkTypeTV.text = "点工"
                mAllOtherView.visibility = View.GONE
                mSalaryTV.visibility = View.VISIBLE
                mSalaryUnitTV.visibility = View.VISIBLE
                // A zero minimum shows the negotiable label and clears the unit, whatever
                // salary_type is.
                if (recruitWorkBean.salary_min == 0) {
                    mSalaryTV.text = "面议"
                    mSalaryUnitTV.text = ""
                } else {
                    when (recruitWorkBean.salary_type) {
                        1 -> {
                            mSalaryUnitTV.text = "元/小时"
                            mSalaryTV.text = recruitWorkBean.salary_min.toString() + "~" + recruitWorkBean.salary_max.toString()
                        }
                        2 -> {
                            mSalaryUnitTV.text = "元/天"
                            mSalaryTV.text = recruitWorkBean.salary_min.toString() + "~" + recruitWorkBean.salary_max.toString()
                        }
                        3 -> {
                            mSalaryUnitTV.text = "元/月"
                            // Monthly wages use integer division by 1000 with a k suffix, so 4500
                            // and 8000 show as 4k~8k, with the fraction dropped.
                            mSalaryTV.text = (recruitWorkBean.salary_min / 1000).toString() + "k~" + (recruitWorkBean.salary_max / 1000).toString() + "k"
                            }
                        // salary_type 0 shows total_amount instead of a range. Values not listed
                        // here leave both texts unchanged.
                        0 -> {
                            mSalaryUnitTV.text = "元"
                            mSalaryTV.text = recruitWorkBean.total_amount.toString()
                        }
                    }
                }
            }
            2 -> {
                mUseWorkTypeTV.text = "包工"
                mAllOtherView.visibility = View.VISIBLE
                mSalaryUnitTV.visibility = View.GONE
                // Every entry is checked without stopping early; if none matches unit, the price
                // and scale texts stay as they were.
                mPriceUnit.forEach {
                    if (it.id == recruitWorkBean.unit) {
                        mPriceTV.text = "${recruitWorkBean.price}${it.priceUnit}"
                        mScaleTV.text = "${recruitWorkBean.scale}${it.scale}"
                    }
                }
                mSalaryTV.text = "${recruitWorkBean.total_amount}元"

            }
        }

        val mWorkDescContent = recruitWorkBean.project_desc
        //项目描述可能没有
        val images = recruitWorkBean.images
        // The section is hidden only when both the description and the images are missing;
        // otherwise each part is shown or hidden on its own.
        if (mWorkDescContent.isNullOrEmpty() && images.isNullOrEmpty()) {
            mDesView.visibility = View.GONE
        } else {
            mDesView.visibility = View.VISIBLE
            if (mWorkDescContent.isNullOrEmpty()) {
                work_des.visibility = View.GONE
                mWorkDesTV.visibility = View.GONE
            } else {
                work_des.visibility = View.VISIBLE
                mWorkDesTV.visibility = View.VISIBLE
                mWorkDesTV.text = mWorkDescContent
            }
            if (images.isNullOrEmpty()) {
                mPhotoRV.visibility = View.GONE
            } else {
                mPhotoRV.visibility = View.VISIBLE
                // Images are laid out in a three-column grid with 11dp gaps, and the last row is
                // drawn without a trailing divider.
                mPhotoRV.layoutManager = GridLayoutManager(mPhotoRV.context, 3)
                mPhotoRV.addItemDecoration(GridListItemDecoration.Builder(this).setHorizontalSpan(R.dimen.dp_11).setVerticalSpan(R.dimen.dp_11).setShowLastLine(false).build())
                mPhotoRV.adapter = JobDetailPhotoReviewAdapter(images)
                (mPhotoRV.adapter as JobDetailPhotoReviewAdapter).setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, p1: View?, position: Int) {
                        startActivity<PicReviewActivity>(
                                "param1" to position,
                                "param2" to (adapter as JobDetailPhotoReviewAdapter).data
                        )
                    }
                })
            }
        }

        //工程信息添加
        val projectName = if(recruitWorkBean.project_name.isNullOrEmpty()){""}else{recruitWorkBean.project_name}
        // Null values become "" so the plain isEmpty checks below work.
        val contractor = if(recruitWorkBean.contractor.isNullOrEmpty()){""}else{recruitWorkBean.contractor}
        val subcontractor = if(recruitWorkBean.subcontractor.isNullOrEmpty()){""}else{recruitWorkBean.subcontractor}
        // The project block is hidden only when the name, contractor and subcontractor are all
        // empty.
        if (projectName.isEmpty() && contractor.isEmpty() && subcontractor.isEmpty()) {
            construction_view.visibility = View.GONE
        } else {
            construction_view.visibility = View.VISIBLE
            if (projectName.isEmpty()) {
                mProjectNameTV.visibility = View.GONE
                project_name.visibility = View.GONE
            } else {
                mProjectNameTV.text = projectName
            }
            if (contractor.isEmpty()) {
                mMainUnit.visibility = View.GONE
                mMainUnitTV.visibility = View.GONE
            } else {
                mMainUnit.visibility = View.VISIBLE
                mMainUnitTV.text = recruitWorkBean.contractor
            }

            if (subcontractor.isEmpty()) {
                mOtherUnit.visibility = View.GONE
                mOtherUnitTV.visibility = View.GONE
            } else {
                mOtherUnit.visibility = View.VISIBLE
                mOtherUnitTV.text = subcontractor
            }
        }

        //发布用户信息
        val user = recruitWorkBean.user
        //头像
        GlideUtils.loadImage(this, user.user_icon, mFindWorkerHeardIcon)
        // Opens the poster's profile, using mUserID converted back to an int.
        mFindWorkerHeardIcon.onClick {
            startActivity<UserInfoActivity>("user_id" to mUserID.toInt())
        }
        mPublishNameTV.text = user.nick_name
        //是否实名
        mIsRealNameTV.visibility = if (user.personal_auth == 0) View.GONE else View.VISIBLE
        mPublishUserPhoneTv.text = user.mobile
        val mLatLng = LatLng(recruitWorkBean.lat.toDouble(), recruitWorkBean.lng.toDouble())

        // Tapping anywhere on the map hands the posting's coordinates and address to
        // MapUtils.openMap.
        mMapView.map.setOnMapClickListener {
            MapUtils.openMap(this, recruitWorkBean.lat.toDouble(), recruitWorkBean.lng.toDouble(), recruitWorkBean.address)
        }
        // Centers the map on the posting at zoom level 18.
        mMapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 18f))
        // Status 1 means open, so the button offers closing; any other status offers releasing.
        if (recruitWorkBean.status == 1) {
            mStatusTV.text = getString(R.string.close_recruitment)
            mStatusTV.onClick {
                mPresenter.closeRecruitment(mRecruitID)
            }
        } else {
            mStatusTV.text = getString(R.string.release_recruitment)
            mStatusTV.onClick {
                mPresenter.releaseRecruitment(mRecruitID)
            }
        }
        val mMarkerOption = MarkerOptions()
        mMarkerOption.position(mLatLng)
        mMarkerOption.title(recruitWorkBean.address).snippet("")
        // The marker is draggable, but only the posting's fixed coordinates are used by the
        // map-click handler.
        mMarkerOption.draggable(true)
        mMarkerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_icon))
        val mMarker = mMapView.map.addMarker(mMarkerOption)
        // Both adapter methods build the same custom view showing the address; each call inflates
        // a new view.
        mMapView.map.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
            override fun getInfoContents(marker: Marker?): View? {
                return getInfoWindowView(marker, recruitWorkBean.address)
            }

            override fun getInfoWindow(marker: Marker?): View? {
                return getInfoWindowView(marker, recruitWorkBean.address)
            }
        })
        // Opens the info window at once, so the address shows without a tap.
        mMarker.showInfoWindow()
    }

    /**
     * Inflates the custom window layout with no parent, sets its title to the address and applies
     * the bubble background.
     */
    private fun getInfoWindowView(marker: Marker?, address: String): View {
        val infoWindow = LayoutInflater.from(this).inflate(R.layout.custom_info_window,
                null)
        val titleView = infoWindow.findViewById<TextView>(R.id.title)
        titleView.text = address
        infoWindow.setBackgroundResource(R.drawable.custom_info_window)
        return infoWindow
    }

    /**
     * PermissionsDispatcher runs this only once CALL_PHONE is granted; mobile must be non-null
     * because of the !! below.
     */
    @NeedsPermission(value = [Manifest.permission.CALL_PHONE])
    fun callPhone(mobile: String?) {
        CallPhoneDialog(this, mobile!!).show()
    }


    /**
     * Chosen from the report dialog; the confirmation dialog calls confirm() on this activity when
     * accepted.
     */
    override fun shield() {
        ConfirmCancelDialog("屏蔽后，你将不再收到对方的消息，并且你们互相看不到对方发布的任何信息", this).show(supportFragmentManager, "ConfirmCancelDialog")
    }

    override fun confirm() {
        mJobDetailBean?.let {
            mPresenter.shield(mUserID)
        }
    }

    /**
     * The second call is the PermissionsDispatcher-generated extension, which sends the grant
     * result on to the annotated callPhone.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * The map view needs the saved state in onCreate, and resume, pause and destroy are forwarded
     * below, each after the activity's own super call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMapView.onCreate(savedInstanceState)// 此方法必须重写
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
    }

    override fun connectIMFail() {
        super.connectIMFail()
    }

    override fun connectIMSuc() {
        super.connectIMSuc()
    }

    /**
     * Reads the authentication flag from shared preferences, defaulting to false. When it is
     * false, it shows the authentication dialog and returns false, which stops calling and
     * chatting.
     */
    fun checkAuthentication(): Boolean {
        val isAuthentication = SPUtils.get(this, "personal_authentication", false) as Boolean
        if (isAuthentication == false) {
            PersonalAuthenticationDialog(this).show()
            return false
        }
        return true
    }
}
