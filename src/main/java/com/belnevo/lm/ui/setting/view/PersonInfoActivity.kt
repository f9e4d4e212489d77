/*
 * Shows the signed-in user's profile (avatar, ID, nickname, gender, birthday) and lets the user
 * change each field or open the real-name and QR-share screens. initEventAndData asks the
 * presenter for the user and wires the click handlers, and updateLoginUserInfoView fills the views
 * and caches the user in mUserInfo. Most edits update the view first and then send the new value
 * through a presenter method. An avatar change runs from the picker result to updatePhoto, and the
 * returned key comes back in updateOnePicSuc, which passes it to updateUserIcon. The QR click
 * reads mUserInfo, so updateLoginUserInfoView must have run before it.
 */
package com.belnevo.lm.ui.setting.view

import android.content.Intent
import android.graphics.Color
import android.widget.TextView

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.LuMenApp
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.PersionInfoContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.PersionInfoPresenter
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.login.TitleContentNoticeDialog
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.PictureSelectorUtils
import com.belnevo.lm.util.imageutils.GlideUtils
import com.belnevo.lm.util.impl.genderCallBack

import kotlinx.android.synthetic.main.activity_persion_info.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

class PersonInfoActivity : BaseAbstractMVPCompatActivity<PersionInfoPresenter>(),
    PersionInfoContract.View {

    /**
     * One request code serves both the real-name screen and the nickname editor, so both results
     * are handled by the same branch, which reads Constants.EDIT_KEY.
     */
    private val REQUEST_CODE_EDIT_NAME = 200

    private lateinit var mUserInfo: LoginUser
    private var mIsAuth = false
    private var mLocalMedia :List<LocalMedia>? = null

    override fun updateLoginUserInfoView(userinfo: LoginUser) {
        mUserInfo = userinfo
        // The field is turned into a string and checked against "1", and any other value counts as
        // not verified.
        mIsAuth = userinfo.personal_auth.toString() == "1"
        // A verified user can't change birthday or gender, so both views stop taking clicks.
        if (mIsAuth) {
            mBirthdayTV.isEnabled = false
            mGenderTV.isEnabled = false
        } else {
            mBirthdayTV.isEnabled = true
            mGenderTV.isEnabled = true
        }
        // A birthday of "0" leaves the view's current text as it is.
        if (userinfo.birthday != "0") {
            mBirthdayTV.text = userinfo.birthday
        }
        GlideUtils.loadImage(LuMenApp.getInstance(), userinfo.user_icon, mHeadIcon)
        mLumenIDTV.text = userinfo.user_id.toString()
        mRealNameTV.text = userinfo.nick_name
        var genger = ""
        // Sex codes 0, 1 and 2 map to string resources, and any other code shows an empty label.
        genger = when (userinfo.sex) {
            0 -> {
                resources.getString(R.string.no_input)
            }
            1 -> {
                //男
                resources.getString(R.string.man)
            }
            2 -> {
                //女
                resources.getString(R.string.woman)
            }
            else -> {
                ""
            }
        }
        mGenderTV.text = genger
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                //图片
                PictureConfig.CHOOSE_REQUEST -> {
                    val localMedias = PictureSelector.obtainMultipleResult(data)
                    // Only the first item's compressPath is shown as a preview, but the whole list
                    // goes to updatePhoto.
                    if (localMedias.isNotEmpty()) {
                        mLocalMedia = localMedias
                        val localMedia = localMedias[0]
                        val path = localMedia.compressPath
                        GlideUtils.loadImage(baseContext, path, mHeadIcon)
                        mPresenter.updatePhoto(localMedias)
                    }
                }
                REQUEST_CODE_EDIT_NAME -> {
                    //调用编辑昵称页面
                    val nick_name = data.getStringExtra(Constants.EDIT_KEY)
                    // A null or empty nickname is dropped, so neither the view nor the presenter
                    // is updated.
                    if (!nick_name.isNullOrEmpty()){
                        //更新昵称
                        mRealNameTV.text = nick_name
                        mPresenter.updateUserInfo(nick_name)
                    }


                }
            }
        }
    }

    override fun updateSuc() {
    }

    override fun updatePicFail() {
    }

    override fun updateFail() {
    }

    /**
     * The key from a finished upload is sent as the new avatar, and the LocalMedia argument is not
     * used.
     */
    override fun updateOnePicSuc(localMediaList: LocalMedia, key: String) {
        mPresenter.updateUserIcon(key)//修改头像
    }

    override fun getLayoutId() = R.layout.activity_persion_info

    override fun initToolbar() {
        include_iv_back.onClick {
            onBackPressedSupport()
        }
        include_tv_name.text = resources.getString(R.string.persion_info)//个人信息
    }

    override fun initEventAndData() {
        mPresenter.getLoginUser()
        real_type.onClick {
            TitleContentNoticeDialog()
                .show(
                    supportFragmentManager, ""
                )
        }
        mHeadIcon.onClick {
            PictureSelectorUtils.PictureSelectForGallery(this@PersonInfoActivity)
        }

        mGenderTV.onClick {
            showGenderSelectView()
        }
        mBirthdayTV.onClick {
            // A new picker is built on every click. options1 picks from mTimeYear and options2
            // from mTimeMonth, so if those entries were "1990" and "01" the text would become
            // "1990.01", and that same text is sent to updateBirthday.
            mTimePickerView = OptionsPickerBuilder(
                this@PersonInfoActivity,
                OnOptionsSelectListener { options1, options2, options3, v ->
                    mBirthdayTV.text = mTimeYear[options1] + "." + mTimeMonth[options2]
                    mPresenter.updateBirthday(mBirthdayTV.text.toString())
                })
                .setLayoutRes(R.layout.pickerview_amount_range,
                    CustomListener { v ->
                        val ivCancel = v.findViewById<TextView>(R.id.mCencleTv)
                        // The listener reads mTimePickerView when the button is tapped, and by
                        // then the build call above has assigned it.
                        ivCancel.setOnClickListener { mTimePickerView.dismiss() }
                        val tvSubmit = v.findViewById<TextView>(R.id.mSureTv)
                        tvSubmit.setOnClickListener {
                            // returnData fires the OnOptionsSelectListener above, which sets and
                            // saves the birthday before the picker closes.
                            mTimePickerView.returnData()
                            mTimePickerView.dismiss()
                        }
                        v.findViewById<TextView>(R.id.mPickViewTitleTv).text = "出生年月"
                    }
                )
                .isRestoreItem(false)
                .setOutSideCancelable(true)
                .setBackgroundId(Color.parseColor("#991C1C1C"))
                .build()

            // Only two columns are shown (year and month), and the third list is null.
            mTimePickerView.setNPicker(mTimeYear, mTimeMonth, null)
            mTimePickerView.show()

        }

        // This checks the presenter's auth value, not the mIsAuth field, to choose between the
        // real-name screen and the nickname editor with a limit of "15".
        mRealNameTV.onClick {
            //个人实名认证以后不能修改
            if(mPresenter.getPersonalAuth() == "1"){
                //跳转个人实名认证界面
                startActivityForResult<RealNameSelectActivity>(REQUEST_CODE_EDIT_NAME)
            } else {
                //跳转修改昵称页面
                startActivityForResult<EditContentActivity>(
                    REQUEST_CODE_EDIT_NAME, Pair(Constants.EDIT_KEY, mRealNameTV.text.toString()),
                    Pair(Constants.EDIT_TITLE, getString(R.string.real_name)),
                    Pair(Constants.EDIT_HINT, getString(R.string.plz_input_real_name)),
                    Pair(Constants.EDIT_LIMIT, "15")
                )
            }


        }
        mQrCodeTV.onClick {
            val intent2 = Intent(this@PersonInfoActivity, PersonalCodeShareActivity::class.java)
            val userName = mRealNameTV.text.toString()
            intent2.putExtra("user_name", userName)
            val loginUserID = mPresenter.getLoginUserID()
            // Concatenating with "" makes the user_id extra a String, whatever type getLoginUserID
            // returns.
            intent2.putExtra("user_id", "" + loginUserID)
            intent2.putExtra("user_icon", mUserInfo.user_icon)
            //跳转分享页面
            startActivity(intent2)
        }

    }

    private fun showGenderSelectView() {
        //性别选择
        DisclaimerBottomDialog(this@PersonInfoActivity,genderCallBack {
            var genger: String = ""
            genger = if (it == 1) {
                //男
                resources.getString(R.string.man)
            } else {
                //女
                resources.getString(R.string.woman)

            }

            mPresenter.updateGender(it.toString())
            mGenderTV.text = genger

        }).show()
    }

    /**
     * Assigned on each birthday click, and the cancel and confirm buttons use it only after it has
     * been built.
     */
    lateinit var mTimePickerView: OptionsPickerView<String>
    /**
     * Both option lists are built once, when the activity is created, and every picker uses them
     * again.
     */
    val mTimeYear = AppDataHelper.getYearList()
    val mTimeMonth = AppDataHelper.endTimeMonthLong()


}
