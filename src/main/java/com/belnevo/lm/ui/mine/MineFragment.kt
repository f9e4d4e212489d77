/*
 * Shows the signed-in user's profile page. The presenter loads banners once at setup, and reloads
 * the user and the counts each time the page becomes visible, calling back into the update methods
 * here to fill the views. Changing the head image takes two activity results: the chooser's answer
 * opens the camera or the gallery, then the picked image is shown at once and passed to the
 * presenter for upload. The upload's success callback then asks for the user icon to be updated.
 * Each user load also decides which tabs show, where the company and auth entries lead, and which
 * values are saved through SPUtils.
 */
package com.belnevo.lm.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.stx.xhb.xbanner.XBanner
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.MineContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.SlideBannerBean
import com.belnevo.lm.data.model.login.UserCountBean
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.MinePresenter
import com.belnevo.lm.ui.active.LumenActiveActivity
import com.belnevo.lm.ui.dialog.CsCustomServiceDialog
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.mine.certification.CertificationListActivity
import com.belnevo.lm.ui.mine.law.LawHelpListActivity
import com.belnevo.lm.ui.prefect.company.CompanyDetailsInfoActivity
import com.belnevo.lm.ui.prefect.company.InputCompanyNameInfoActivity
import com.belnevo.lm.ui.realname.RealNameManagerActivity
import com.belnevo.lm.ui.team_.MyTeamListActivity
import com.belnevo.lm.util.setOnSingleClickListener

import io.rong.callkit.util.SPUtils

import kotlinx.android.synthetic.main.fragment_mine.*

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.support.v4.startActivity

class MineFragment : BaseAbstractMVPCompatFragment<MinePresenter>(), MineContract.View {

    companion object {
        /**
         * Gives the fragment an empty arguments Bundle, so arguments is never null on a fresh
         * instance.
         */
        fun newInstance(): MineFragment{
            val fragment = MineFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Starts at 0 and is set only when a loaded user has a company. The company tab listener reads
     * it when tapped, so it uses the value from the latest load.
     */
    var company_id: Int? = 0//公司id

    /**
     * One dialog instance is kept for the fragment and reused for every tap on the code view.
     */
    val csCustomServiceDialog = CsCustomServiceDialog()

    private var resumeId: Int = 1

    /**
     * Follows whichever head image came last: user_icon on each user load, or the key from a
     * successful upload.
     */
    var mPreviewKey:String? = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Banners load only here, once. The user and the counts load in onSupportVisible instead.
     */
    override fun initEventAndData() {
        mPresenter.getBannerList()
        initListener()
    }

    /**
     * Runs each time the fragment becomes visible, so coming back from another screen refreshes
     * the profile and the counts.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        mPresenter.getLoginUser()
        mPresenter.getUserCount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK stops here, before either request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Request 100 is the chooser's answer. A missing select_position extra reads as 0 and
        // opens the camera. A null Intent makes select_position null and opens the gallery. Both
        // pickers report back under request 188.
        if (requestCode == 100) {
            var select_position = data?.getIntExtra("select_position", 0)
            if (select_position != null && select_position == 0) {
                //相机
                PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .compress(true)// 是否压缩
                    .forResult(188)
            } else {
                //相册
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .previewImage(false)// 是否可预览图片
                    .isCamera(false)// 是否显示拍照按钮
                    .compress(true)// 是否压缩
                    .forResult(188)
            }
            //选择图片
        } else if (requestCode == 188) {
            // 图片、视频、音频选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            // The first item's compressPath is shown right away, before the upload finishes, and
            // the whole list goes to the presenter.
            if (selectList.isNotEmpty()){
                Glide.with(this).load(selectList[0].compressPath).into(mUserHeardIcon)
                mPresenter.updatePicToRemote(selectList)
            }
        }
    }

    /**
     * Upload success callback. A null key leaves mPreviewKey unchanged, but it is still passed to
     * updateUserIcon.
     */
    override fun updatePicToRemoteSuc(localMedia: LocalMedia?, key: String?) {
        super.updatePicToRemoteSuc(localMedia, key)
        if (key != null) {
            mPreviewKey = key
        }
        mPresenter.updateUserIcon(key)
    }

    /**
     * Called by the presenter after getUserCount. Each call overwrites all three numbers with
     * their decimal text.
     */
    override fun updateCountView(countBean: UserCountBean) {
        mNormalWorkerComTV.text = countBean.connection_count.toString()
        mNormalWorkerCollectTV.text = countBean.collection_count.toString()
        mMyReleaseTV.text = countBean.publish_count.toString()
    }

    /**
     * A null or empty list hides the banner. Otherwise the banner is made visible and its data,
     * adapter and click listener are set again on every call.
     */
    override fun updateBanner(bannerList: ArrayList<SlideBannerBean>?) {
        if (bannerList == null || bannerList.isEmpty()) {
            mBannerView.visibility = View.GONE
        } else {
            mBannerView.apply {
                visibility = View.VISIBLE
                //设置允许自动轮播
                setAutoPlayAble(true)
                setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                    }
                })
                // Data is set before the image adapter. The adapter casts each model to
                // SlideBannerBean, which matches the list given here.
                setBannerData(bannerList)
                loadImage(object : XBanner.XBannerAdapter {
                    override fun loadBanner(
                        banner: XBanner?,
                        model: Any?,
                        view: View?,
                        position: Int
                    ) {
                        // 数据绑定
                        var dataBean = model as SlideBannerBean
                        Glide.with(_mActivity).load(dataBean.image).into(view as ImageView)
                    }
                })

                // position indexes the bannerList passed to this call. A null or empty target_url
                // ignores the tap. Any other value opens LumenActiveActivity with the URL under
                // Constants.PROTOCAL_URL.
                setOnItemClickListener { banner, model, view, position ->
                    if (bannerList[position].target_url.isNullOrEmpty()) {
                        //什么都不做
                    } else {
                        AnkoInternals.internalStartActivity(
                            requireActivity(),
                            LumenActiveActivity::class.java,
                            arrayOf(Constants.PROTOCAL_URL to bannerList[position].target_url)
                        )
                    }
                }
            }
        }
    }

    /**
     * 更新界面信息
     * 需要在更新公司信息时调用公司服务中进行赋值
     */
    override fun updateLoginUserInfoView(user: LoginUser?) {
        // Null: the user could not be loaded (BasePresenter); the page stays as it is.
        if (user == null) return
        // resume_id is stored under the key "recruit_id" on every load.
        SPUtils.put(context, "recruit_id", user.resume_id)
        mCoinTV.text = user.lmb
        mLumenIDTV.text = "鲁门ID：${user.user_id}"
        // The listener captures this user object, so the shared code carries the user_id from the
        // most recent load.
        mCodeView.setOnSingleClickListener {
            csCustomServiceDialog.shareQrCodeMFS(
                _mActivity,
                "https://share.example/qrcode/qrcode?user_id=${user.user_id}",
                "欢迎加入鲁门人，是时候展现真正的实力了",
                "每个懂得技术的人都值得被尊重，我们清楚的知道你拥有什么"
            )
        }
        Glide.with(_mActivity).load(user.user_icon).into(mUserHeardIcon)
        // The loaded icon replaces any key an earlier upload had put in mPreviewKey.
        mPreviewKey =  user.user_icon
        // 0 hides the sex icon, and 1 and 2 show the male and female drawables. Any other value
        // leaves the icon as the previous load set it.
        when (user.sex) {
            0 -> {
                mSexIcon.visibility = View.GONE
            }
            1 -> {
                mSexIcon.visibility = View.VISIBLE
                Glide.with(this).load(R.drawable.mine_male_icon).into(mSexIcon)
            }
            2 -> {
                mSexIcon.visibility = View.VISIBLE
                Glide.with(this).load(R.drawable.mine_female_icon).into(mSexIcon)
            }
        }
        // The listener is replaced on every load, so the tab follows the latest state. With no
        // company it opens InputCompanyNameInfoActivity. With a company it opens
        // CompanyDetailsInfoActivity, passing company_id as text and is_my_company true.
        val company = user.company
        if (company == null) {
            mCompanyTabView.setOnSingleClickListener { startActivity<InputCompanyNameInfoActivity>() }
        } else {
            company_id = company.company_id
            mCompanyTabView.setOnSingleClickListener {
                startActivity<CompanyDetailsInfoActivity>("company_id" to company_id.toString(), "is_my_company" to true)
            }
        }
        mUserNameTV.text = user?.nick_name
        // personal_auth is compared as text, so only a value whose string form is "1" counts as
        // authenticated. Anything else, null included (which becomes "null"), stores false and
        // sends both auth views to RealNameManagerActivity.
        if (user.personal_auth.toString() == "1") {
            SPUtils.put(context, "personal_authentication", true)
            mAuthStatus.text = getString(R.string.real_nameed)
            mAuthStatus.setOnSingleClickListener { startActivity<CertificationListActivity>() }
            mAuthView.setOnSingleClickListener { startActivity<CertificationListActivity>() }
        } else {
            SPUtils.put(context, "personal_authentication", false)
            mAuthStatus.text = getString(R.string.no_real_names)
            mAuthStatus.setOnSingleClickListener { startActivity<RealNameManagerActivity>() }
            mAuthView.setOnSingleClickListener { startActivity<RealNameManagerActivity>() }
        }
        updateSwitchTV(user.current_identify)
        // Refreshes the IM user cache with this user's id, nick name and icon, so chat shows the
        // same profile as this page.
        IMManager.getInstance().updateUserInfoCache(user.user_id.toString(),user.nick_name,user.user_icon)
        // Returns the scroll position to the top after each refill.
        mSmartRefreshLayout.scrollTo(0,0)
    }

    /**
     * "1" shows the recruiting tabs (company, release, recruit team) and hides team and name card.
     * "2" is the exact reverse. Any other value, null included, leaves the text and visibility
     * from before.
     */
    private fun updateSwitchTV(currentIdentify: String?) {
        when (currentIdentify) {
            "1" -> {
                mCurrentStatusIDTV.text = getString(R.string.switch_to_find_job)
                // 组建招聘团队
                mCompanyTabView.visibility = View.VISIBLE
                // 我的招聘发布
                mMyReleaseView.visibility = View.VISIBLE
                // 我的招聘团队
                mRecruitTeamTabView.visibility = View.VISIBLE

                //我的团队
                mTeamTabView.visibility = View.GONE
                // 我的名片
                mNameCardTabView.visibility = View.GONE
            }
            "2" -> {
                mCurrentStatusIDTV.text = getString(R.string.switch_to_find_recurit)
                // 组建招聘团队
                mCompanyTabView.visibility = View.GONE
                // 我的招聘发布
                mMyReleaseView.visibility = View.GONE
                // 我的招聘团队
                mRecruitTeamTabView.visibility = View.GONE

                //我的团队
                mTeamTabView.visibility = View.VISIBLE
                // 我的名片
                mNameCardTabView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs once from initEventAndData. Most listener objects receive their view and this fragment.
     * The company and auth listeners are not set here, because updateLoginUserInfoView sets them
     * from each loaded user.
     */
    private fun initListener() {

        // 个人主页
        mPersonalPagerView.setOnClickListener(UserInfoClickListener(mPersonalPagerView, this))

        //  我的找活
        mNoteJobTabView.setOnClickListener(NoteClickListener(mNoteJobTabView, this))

        mUserHeardIcon.setOnClickListener(PicturePreviewClickListener(mUserHeardIcon, this))

        mCommunityView.setOnClickListener(CommunicateClickListener(mCommunityView, this))

        //我的名片
        mNameCardTabView.setOnClickListener(FindWorkerDetailClickListener(mNameCardTabView, this))
        //我的团队
        mTeamTabView.setOnSingleClickListener { startActivity<MyTeamListActivity>() }
        //我的招聘团队
        mRecruitTeamTabView.setOnSingleClickListener { }
        //法律援助
        mLawHelpView.setOnSingleClickListener { startActivity<LawHelpListActivity>() }
        //我的收藏
        mCollectView.setOnClickListener(MyCollectionClickListener(mCollectView, this))
        //我的发布
        mMyReleaseView.setOnClickListener(MyReleaseClickListener(mMyReleaseView, this))

        mCircleView.setOnClickListener(PostManagerClickListener(mCircleView, this))
        //钱包
        mWalletView.setOnClickListener(MyWalletClickListener(mWalletView, this))
        //意见反馈
        mOpinionView.setOnClickListener(OpinionClickListener(mOpinionView, this))

        mSettingView.setOnClickListener(SettingClickListener(mSettingView, this))
        //切换身份
        mSwitchIDView.setOnClickListener(SwitchIdClickListener(mSwitchIDView, this))

        mCustomerServiceView.setOnClickListener(CustomServiceClickListener(mCustomerServiceView, this))
        // The coin text is also a click target, separate from the wallet entry above.
        mCoinTV.setOnClickListener(ActiveClickListener(mCoinTV, this))

        // Load-more is turned off, so the refresh layout has no paging on this page.
        mSmartRefreshLayout.setEnableLoadMore(false)
    }

}
