/*
 * Shows a user's profile page: the screen reads the routed user id, asks the presenter for that
 * user's data and fills the page in updateUserInfoView, the view callback that receives a
 * ContactUser. That callback sets the header, badges, certification labels and description, then
 * rebuilds the pager of profile fragments. What appears depends on three things: whether the
 * viewed user is the logged-in user, the is_review intent flag and the profile's is_publish value.
 * Edits go through other screens. The description editor and the picture picker report back
 * through onActivityResult, and their results are passed to the presenter; a background upload
 * finishes in updatePicToRemoteSuc.
 */
package com.belnevo.lm.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.github.mzule.activityrouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.UserInfoContract
import com.belnevo.lm.data.model.TabEntity
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.UserInfoPresenter
import com.belnevo.lm.ui.certification.CertificationActivity
import com.belnevo.lm.ui.contact.SendAddFriendRequestActivity
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.mine.certification.CertificationListActivity
import com.belnevo.lm.ui.post.SendPostActivity
import com.belnevo.lm.ui.prefect.MycompanyMessageActivity
import com.belnevo.lm.ui.widget.ConfirmCancelDialog
import com.belnevo.lm.ui.widget.flycotablayout.listener.CustomTabEntity
import com.belnevo.lm.ui.widget.flycotablayout.listener.OnTabSelectListener
import com.belnevo.lm.util.PictureSelectorUtils
import com.belnevo.lm.util.StatusBarUtil
import com.belnevo.lm.util.imageutils.GlideUtils
import io.rong.callkit.util.SPUtils
import io.rong.imlib.model.Conversation
import kotlinx.android.synthetic.main.activity_user_info.*
import org.jetbrains.anko.setBackgroundColorResource
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * The route's user_id path segment is declared as an int parameter, so initToolbar reads it with
 * getIntExtra rather than as a string.
 */
@Router(value = ["user_info/:user_id"], intParams = ["user_id"])
class UserInfoActivity : BaseAbstractMVPCompatActivity<UserInfoPresenter>(), UserInfoContract.View, ConfirmCancelDialog.DialogCallBack {
    /**
     * Starts at 0 and is replaced in initToolbar by the routed id, or by -1 if the extra is
     * missing. Every presenter call, chat call and fragment here uses this value, so it must be
     * set before initEventAndData requests the profile.
     */
    var mUserID = 0
    /**
     * Chat title for the private conversation. It stays empty until updateUserInfoView copies the
     * displayed name into it, so a chat opened before the profile loads gets an empty title.
     */
    private var mIMTitle = ""
    /**
     * Read live by the pager adapter's getItem and getCount. Each profile update replaces it with
     * a list of one or two fragments.
     */
    private var mFragments: ArrayList<Fragment> = arrayListOf()

    /**
     * 编辑简介
     */
    private val REQUEST_CODE_EDIT_DES = 100

    override fun getLayoutId() = R.layout.activity_user_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, 0, 0)
        StatusBarUtil.setRootView(this, false)
    }

    override fun initToolbar() {
        // The "user_id" key matches the int parameter declared in the route annotation.
        mBackIcon.onClick { onBackPressedSupport() }
        mUserID = intent.getIntExtra("user_id", -1)
    }

    override fun initEventAndData() {
        mAddFriendIcon.onClick {
            startActivity<SendAddFriendRequestActivity>("user_id" to mUserID)
        }

        // When IM is not yet connected, the chat is not opened here; it opens later from
        // connectIMSuc, after the presenter reports a successful connection.
        mConnectBtn.onClick {
            if (IMManager.getInstance().isConnect()) {
                connect()
            } else {
                mPresenter.connectIM()
            }
        }

        mAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // An offset of 0 means the app bar is fully expanded: the header shows through and
                // the title is hidden. Any collapse, even one pixel, switches to the solid white
                // bar with the title and divider.
                if (Math.abs(verticalOffset) == 0) {
                    mTopView.setBackgroundColorResource(R.color.transparent)
                    mTitleTV.visibility = GONE
                    mToolBarLine.visibility = GONE
                } else {
                    mTopView.setBackgroundColorResource(R.color.white)
                    mTitleTV.visibility = VISIBLE
                    mToolBarLine.visibility = VISIBLE
                }
            }
        })
        //初始化tab
        val mUserInfoTabs = arrayListOf<CustomTabEntity>(TabEntity(getString(R.string.his_release)), TabEntity(getString(R.string.his_circle)))
        mTabLayout.setTabData(mUserInfoTabs)
        mTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The tab and pager listeners set each other. This guard, together with the pager
                // only reporting real page changes, keeps a tab tap from echoing back as a second
                // selection.
                if (position == mRootViewPager.currentItem) return
                mRootViewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        mRootViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mTabLayout.currentTab = position
            }

        })

        mReleaseIV.onClick {
            startActivity<SendPostActivity>()
        }
        // This and the edit button open the same editor with the same request code and pre-filled
        // text, so one branch of onActivityResult handles both. The limit is passed as the string
        // "50", not as an int.
        mEmptyDesView.onClick {
            startActivityForResult<EditContentActivity>(
                REQUEST_CODE_EDIT_DES,
                Constants.EDIT_KEY to mDesTV.text.toString(),
                Constants.EDIT_TITLE to getString(R.string.personal_intraduce),
                Constants.EDIT_HINT to "未来可能的合作，希望交流的内容等",
                Constants.EDIT_LIMIT to "50"
            )
        }

        mEditDeIB.onClick {
            startActivityForResult<EditContentActivity>(
                REQUEST_CODE_EDIT_DES,
                Constants.EDIT_KEY to mDesTV.text.toString(),
                Constants.EDIT_TITLE to getString(R.string.personal_intraduce),
                Constants.EDIT_HINT to "未来可能的合作，希望交流的内容等",
                Constants.EDIT_LIMIT to "50"
            )
        }

        // Clicks only reach the picker while mTopBg is enabled. updateUserInfoView enables it only
        // when the logged-in user views their own profile outside review.
        mTopBg.onClick {
            PictureSelectorUtils.PictureSelectForGallery(this@UserInfoActivity)
        }

        // Runs after every listener above is registered, so the profile callback always finds its
        // views wired.
        mPresenter.getUserInfo(mUserID)
    }

    private fun connect() {
        IMManager.getInstance().startPrivateChat(this@UserInfoActivity, mUserID.toString(), mIMTitle)
    }

    override fun connectIMSuc() {
        super.connectIMSuc()
        connect()
    }

    /**
     * Can run more than once, for example again after deleteFriendSuc. Each run resets the views
     * and replaces the pager adapter and fragments, and click handlers set here are reassigned
     * rather than stacked.
     */
    override fun updateUserInfoView(contract: ContactUser) {
        val isReview = intent.getBooleanExtra("is_review", false)
        //背景图
        mTopBg.tag = null
        if (!contract.background.isNullOrEmpty()) {
            Glide.with(this@UserInfoActivity)
                .load(contract.background)
                .into(mTopBg)
        } else {
            Glide.with(this@UserInfoActivity)
                .load(R.drawable.carte_top_bg)
                .into(mTopBg)
        }

        //用户名
        if (contract.note_name.isNullOrEmpty()) {
            // A note name, when set, takes priority over the nickname; the chosen text also
            // becomes the chat title below.
            mUserNameTV.text = contract.nick_name
        } else {
            mUserNameTV.text = contract.note_name
        }

        mIMTitle = mUserNameTV.text.toString()
        //用户头像
        if (contract.user_icon.isNotEmpty()) {
            GlideUtils.loadImage(this, contract.user_icon, mUserHeardIcon)
        } else {
            // Only sex 2 gets the female default; 0, 1 and 3 all get the male one. Any other value
            // loads nothing and leaves whatever image the view already had.
            when (contract.sex) {
                0 -> {
                    Glide.with(this@UserInfoActivity).load(R.drawable.default_male_icon).into(mUserHeardIcon)
                }

                1 -> {
                    Glide.with(this@UserInfoActivity).load(R.drawable.default_male_icon).into(mUserHeardIcon)
                }

                2 -> {
                    Glide.with(this@UserInfoActivity).load(R.drawable.default_female_icon).into(mUserHeardIcon)
                }

                3 -> {
                    Glide.with(this@UserInfoActivity).load(R.drawable.default_male_icon).into(mUserHeardIcon)
                }
            }
        }
        //性别
        when (contract.sex) {
            0 -> {
                Glide.with(this@UserInfoActivity).load(R.drawable.mine_male_icon).into(mSexIcon)
            }

            1 -> {
                Glide.with(this@UserInfoActivity).load(R.drawable.mine_male_icon).into(mSexIcon)
            }

            2 -> {
                Glide.with(this@UserInfoActivity).load(R.drawable.mine_female_icon).into(mSexIcon)
            }

            3 -> {
                Glide.with(this@UserInfoActivity).load(R.drawable.mine_male_icon).into(mSexIcon)
            }
        }

        // The badge is hidden only when both flags are 0. If construction_manager is 1 it wins
        // over group and shows the team leader icon; otherwise, meaning group is nonzero, the
        // group leader icon is used.
        if (contract.group == 0 && contract.construction_manager == 0) {
            mPositionView.visibility = GONE
        } else {
            mPositionView.visibility = VISIBLE
            if (contract.construction_manager == 1) {
                mPositionView.setBackgroundResource(R.drawable.team_leader_icon)
            } else {
                mPositionView.setBackgroundResource(R.drawable.group_list_leader_icon)
            }
        }

        // Without a location, the ID text moves into the address line and its own label is hidden,
        // so the ID is shown exactly once.
        if (contract.location.isNullOrEmpty()) {
            mLumenIDTV.visibility = GONE
            mAddressTV.text = "鲁门ID：${contract.user_id}"
        } else {
            mLumenIDTV.visibility = VISIBLE
            mAddressTV.text = contract.location
            mLumenIDTV.text = "鲁门ID：${contract.user_id}"
        }

        //企业认证
        if (contract.company_name.isNullOrEmpty()) {
            mCompanyCertifyTV.text = "未企业认证"
            // The placeholder is clickable, but the handler acts only when the viewer owns this
            // profile and the screen is not in review mode.
            mCompanyCertifyTV.onClick {
                if (contract.user_id == mPresenter.loginUserID && isReview.not()) {
                    startActivity<MycompanyMessageActivity>()
                }
            }
        } else {
            mCompanyCertifyTV.text = contract.company_name
        }
        //鲁门认证
        val authInfo = contract.auth_info
        if (authInfo == null || authInfo.isEmpty()) {
            mCertificationInfoTV.text = "未职业认证"
            mCertificationInfoTV.onClick {
                if (contract.user_id == mPresenter.loginUserID && isReview.not()) {
                    // Read from shared preferences with default false. An unset flag sends the
                    // user to the first-time certification screen; true sends them to the list of
                    // existing certifications.
                    val isPersonal = SPUtils.get(this@UserInfoActivity, "personal_authentication", false) as Boolean
                    if (!isPersonal) {
                        startActivity<CertificationActivity>()
                    } else {
                        startActivity<CertificationListActivity>()
                    }
                }
            }
        } else {
            // Each entry is appended with a trailing space, and the substring drops the final one.
            // For example, ["A", "B"] builds "A B " and shows "A B". The list is known to be
            // non-empty here, so the length is at least 1.
            var certification = ""
            authInfo.forEach { info ->
                certification += "$info "
            }
            mCertificationInfoTV.text = "鲁门认证：${certification.substring(0, certification.length - 1)}"
        }

        // Own profile in review mode: the settings, bottom bar and edit button are hidden, and the
        // description area stays visible with the non-empty layout even when the profile text is
        // empty.
        if (contract.user_id == (mPresenter as UserInfoPresenter).loginUserID) {
            if (isReview) {
                mSettingView.visibility = GONE
                mBottomView.visibility = GONE
                mEditDeIB.visibility = GONE
                if (contract.profile.isNullOrEmpty()) {
                    mDesView.visibility = VISIBLE
                    mEmptyDesView.visibility = GONE
                    mUpdateDesView.visibility = VISIBLE
                } else {
                    mDesView.visibility = VISIBLE
                    mUpdateDesView.visibility = VISIBLE
                    mEmptyDesView.visibility = GONE
                    mDesTV.text = contract.profile
                }
            } else {
                mEditDeIB.visibility = VISIBLE
                mBottomView.visibility = GONE
                if (contract.profile.isNullOrEmpty()) {
                    mUpdateDesView.visibility = GONE
                    mEmptyDesView.visibility = VISIBLE
                } else {
                    mUpdateDesView.visibility = VISIBLE
                    mEmptyDesView.visibility = GONE
                    mDesTV.text = contract.profile
                }
                // On one's own profile, the publish button is hidden once is_publish is 1.
                mReleaseIV.visibility = if (contract.is_publish == 1) GONE else VISIBLE
            }
            // The settings click handler is chosen by relation: owner, friend or non-friend. It is
            // reassigned on every update, so a friendship change picked up by a reload swaps the
            // handler.
            mSettingView.onClick(handler = settingClick(this, contract))
        } else {
            mEditDeIB.visibility = GONE
            mEmptyDesView.visibility = GONE
            mUpdateDesView.visibility = VISIBLE
            mDesView.visibility = VISIBLE
            // For other users an empty profile leaves mDesTV with its previous text instead of
            // clearing it.
            if (contract.profile.isNullOrEmpty().not()) {
                mDesTV.text = contract.profile
            }

            mBottomView.visibility = VISIBLE
            if (contract.is_friend == 0) {
                mAddFriendIcon.visibility = VISIBLE
                mSettingView.onClick(handler = addFriendSettingClick(this))
            } else {
                mAddFriendIcon.visibility = GONE
                mSettingView.onClick(handler = friendSettingClick(this))
            }
        }

        //按查看者身份和发布状态决定背景是否可编辑及显示的标签页
        if (contract.user_id == mPresenter.loginUserID) {
            if (isReview) {
                mTopBg.isEnabled = false
                if (contract.is_publish == 0) {
                    mTabLayout.visibility = GONE
                    mFragments = arrayListOf(UserCircleFragment.newInstance(mUserID, contract.nick_name))
                } else {
                    mTabLayout.visibility = VISIBLE
                    mFragments = arrayListOf(UserInfoFragment.newInstance(mUserID, contract.nick_name), UserCircleFragment.newInstance(mUserID, contract.nick_name))
                }
            } else {
                mTopBg.isEnabled = true
                mTabLayout.visibility = GONE
                mFragments = arrayListOf(UserCircleFragment.newInstance(mUserID, contract.nick_name))
            }
        } else {
            mTopBg.isEnabled = false
            if (contract.is_publish == 0) {
                mTabLayout.visibility = GONE
                mFragments = arrayListOf(UserCircleFragment.newInstance(mUserID, contract.nick_name))
            } else {
                mTabLayout.visibility = VISIBLE
                mFragments = arrayListOf(UserInfoFragment.newInstance(mUserID, contract.nick_name), UserCircleFragment.newInstance(mUserID, contract.nick_name))
            }
        }
        // A new adapter is installed on each update because the fragment list may change size.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page.
        mRootViewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int) = mFragments[position]

            override fun getCount() = mFragments.size
        }
        // Keeps every page alive, which is 1 or 2 pages here. The pager and tab are then reset to
        // the first page so they agree after a rebuild.
        mRootViewPager.offscreenPageLimit = mFragments.size
        mRootViewPager.currentItem = 0
        mTabLayout.currentTab = 0
    }

    override fun shieldSuc() {
        showToast("已屏蔽")
    }

    override fun deleteFriendSuc() {
        // The local private conversation is cleared before the profile is reloaded, so the chat
        // history and the friend state are both refreshed after deletion.
        IMManager.getInstance().clearConversationAndMessage(mUserID.toString(), Conversation.ConversationType.PRIVATE)
        mPresenter.getUserInfo(mUserID)
    }

    /**
     * Callback from the confirm/cancel dialog. Confirming shields this user, and success is
     * reported through shieldSuc.
     */
    override fun confirm() {
        mPresenter.shield(mUserID)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes, so nothing is saved.
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_CODE_EDIT_DES) {
            val des = data?.getStringExtra(Constants.EDIT_KEY)
            // A null data intent also lands here, because a null string counts as empty. It clears
            // the description locally and sends an empty string to the presenter.
            if (des.isNullOrEmpty()) {
                mUpdateDesView.visibility = GONE
                mEmptyDesView.visibility = VISIBLE
                mPresenter.updateUserDes("")
            } else {
                mUpdateDesView.visibility = VISIBLE
                mEmptyDesView.visibility = GONE
                mDesTV.text = des
                mPresenter.updateUserDes(des)
            }
        } else if (requestCode == 188) {
            //图片、视频、音频选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.isNotEmpty()) {
                val media: LocalMedia? = selectList[0]
                Glide.with(this@UserInfoActivity).load(media!!.compressPath).into(mTopBg)
                mPresenter.updatePicToRemote(selectList)
            }
        }
    }

    /**
     * Last step of the background change: the picker result is previewed, then uploaded, and the
     * key returned by the upload is saved as the user's background.
     */
    override fun updatePicToRemoteSuc(localMedia: LocalMedia?, key: String) {
        mPresenter.updateUserBackground(key)
    }
}
