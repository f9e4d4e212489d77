/*
 * Runs the login screen: sign-in with a phone number and SMS code, sign-in through WeChat, and a
 * location feed for the presenter. initViewEvent wires every view, and each edit or clear re-runs
 * checkLoginEnable, which decides which buttons are enabled. Requests go to mPresenter, and
 * results come back through the LoginContact.View overrides (sendCodeSuc, sendCodeFail, loginSuc,
 * loginFail, bindPhone). After the permission check, getLocation starts an AMap client whose fixes
 * are written into mPresenter.latitude and longitude. That client lives until onBackPressedSupport
 * or onDestroy stops it.
 */
package com.belnevo.lm.ui.login

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.LoginEvent
import com.belnevo.lm.contact.LoginContact
import com.belnevo.lm.di.Constants
import com.belnevo.lm.di.UrlLink
import com.belnevo.lm.present.LoginPresenter
import com.belnevo.lm.util.CountDownTimerUtils
import com.belnevo.lm.util.LogHelper
import com.belnevo.lm.util.StatusBarUtil
import com.belnevo.lm.util.afterTextChanged
import kotlinx.android.synthetic.main.login_activity.*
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
 * PermissionsDispatcher uses this annotation to generate getLocationWithPermissionCheck and the
 * two-argument onRequestPermissionsResult called below, and that generated code calls the
 * annotated methods, so those methods must stay non-private.
 */
@RuntimePermissions
class LoginActivity : BaseAbstractMVPCompatActivity<LoginPresenter>(), LoginContact.View, AMapLocationListener {

    /**
     * Built in initViewEvent on mGetCodeTV, so it must exist before sendCodeSuc, the login
     * callbacks or onBackPressedSupport touch it; reading a lateinit before assignment throws.
     */
    private lateinit var mCountDownTimerUtils: CountDownTimerUtils

    /**
     * Non-null only between getLocation and teardown; both teardown paths set it back to null, so
     * whichever runs second finds nothing to stop.
     */
    private var mLocationClient: AMapLocationClient? = null

    private var mLocationOption: AMapLocationClientOption? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setColor(this, 0, 0)
        StatusBarUtil.setRootView(this, false)
    }

    /**
     * Hands the WeChat token and openid to BindPhoneNumberActivity, then closes through
     * onBackPressedSupport so the countdown and location client are stopped too.
     */
    override fun bindPhone(accessToken: String?, openid: String?) {
        startActivity<BindPhoneNumberActivity>(Constants.ACCESS_TOKEN to accessToken,    //微信token
                Constants.OPEN_ID to openid)                                            //OpenId
        onBackPressedSupport()
    }

    override fun initEventAndData() {
        // The permission dialog appears only when at least one listed permission is missing, and
        // location starts only after the user confirms it. When all are already granted, location
        // starts at once. The view setup below runs in every case.
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.CAMERA)) {
            //弹出权限申请对话框
            RequestPermissionDialog(object : RequestPermissionDialog.DialogCallBack {
                override fun confirm() {
                    // Goes through the generated wrapper, not getLocation directly, so the system
                    // request runs first and getLocation runs only once all six permissions are
                    // granted.
                    this@LoginActivity.getLocationWithPermissionCheck()
                }

                // Declining never starts locating, so the presenter's coordinates are left as they
                // were.
                override fun no() {
                }
            }).show(supportFragmentManager, "")
        } else {
            // Every permission is already held, so no request is needed.
            getLocation()
        }
        initViewEvent()
    }

    private fun initViewEvent() {
        // Both start disabled; only checkLoginEnable turns them on again.
        mLoginBtn.isEnabled = false
        mGetCodeTV.isEnabled = false
        //用户协议
        val userAgreement = SpannableString("「用户协议」")
        // Each span opens WebDetailActivity with its page URL and an empty toolbar title.
        val attentionClickSpan1 = object : AttentionClickSpan() {
            override fun onClick(widget: View) {
                startActivity<WebDetailActivity>(
                        Constants.PROTOCAL_URL to UrlLink.URL_LINK_USER_SERVICE(),
                        Constants.TOOLBAR_TITLE to "")
            }
        }
        //隐私政策
        val privacyPolicy = SpannableString("「隐私政策」")
        val attentionClickSpan2 = object : AttentionClickSpan() {
            override fun onClick(widget: View) {
                startActivity<WebDetailActivity>(
                        Constants.PROTOCAL_URL to UrlLink.URL_LINK_PRIVACY(),
                        Constants.TOOLBAR_TITLE to "")
            }
        }
        // Each span covers the whole string, brackets included, so a tap anywhere on it fires.
        privacyPolicy.setSpan(attentionClickSpan2, 0, privacyPolicy.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        userAgreement.setSpan(attentionClickSpan1, 0, userAgreement.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The finished text reads 同意「用户协议」及「隐私政策」, added after whatever the view already holds.
        mLoginLinkTV.append("同意")
        mLoginLinkTV.append(userAgreement)
        mLoginLinkTV.append("及")
        mLoginLinkTV.append(privacyPolicy)
        // Without this movement method, taps are not delivered to the spans' onClick.
        mLoginLinkTV.movementMethod = LinkMovementMethod.getInstance()
        //验证码---倒计时
        mCountDownTimerUtils = CountDownTimerUtils(mGetCodeTV, 60000, 1000)

        // The button's selected state is the agreement flag that the login click checks.
        mAgreeServiceIB.onClick {
            mAgreeServiceIB.isSelected = !mAgreeServiceIB.isSelected
        }
        mPhoneNumET.afterTextChanged {
            checkLoginEnable()
        }
        mCodeET.afterTextChanged {
            checkLoginEnable()
        }
        mGetCodeTV.onClick {
            // Only the length is checked: "12345678901" passes, and a 10-character entry shows the
            // toast.
            if (mPhoneNumET.text.isNullOrEmpty() || mPhoneNumET.text.toString().length != 11) {
                showToast("请输入正确的手机号")
            } else {
                //请求验证码，参数为手机号
                mPresenter.getVerifyCode(mPhoneNumET.text.toString(), "check_code_login")
            }
        }
        // The checks run in order (phone, code, agreement), and the first one that fails shows its
        // message and ends the click.
        mLoginBtn.onClick {
            if (mPhoneNumET.text.isNullOrEmpty() || mPhoneNumET.text.toString().length != 11) {
                showToast("请输入正确的手机号")
                return@onClick
            } else if (mCodeET.text.isNullOrEmpty()) {
                showToast("请输入验证码")
                return@onClick
            }
            //是否会选中用户协议复选框
            if (!mAgreeServiceIB.isSelected) {
                // Confirming only ticks the box; the user must tap login again to send the
                // request.
                AgreeServiceDialog(object : AgreeServiceDialog.DialogCallBack {
                    override fun confirm() {
                        mAgreeServiceIB.isSelected = true
                    }
                }).show(supportFragmentManager, "ConfirmCancelDialog")
                return@onClick
            }
            mPresenter.login(mPhoneNumET.text.toString(), mCodeET.text.toString())
        }
        mClearPhoneIB.onClick {
            mPhoneNumET.setText("")
            checkLoginEnable()
        }
        mClearCodeIB.onClick {
            mCodeET.setText("")
            checkLoginEnable()
        }
        mWechatLoginTV.onClick {
            // If no platform is returned, the tap does nothing.
            val wechat: Platform? = ShareSDK.getPlatform(Wechat.NAME)
            if (null != wechat) {
                // A still-valid stored authorization with a non-empty userId and token saved under
                // Wechat goes straight to the bind check, with no new authorization.
                if (wechat.isAuthValid) {
                    val tokenStr = wechat.db.token
                    val userId = wechat.db.userId
                    val platformNname = wechat.db.platformNname
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenStr) && platformNname == Wechat.NAME) {
                        LogHelper.e("userId   $userId")
                        mPresenter.checkWechatBind(tokenStr, userId)
                        return@onClick
                    }
                }
                wechat.SSOSetting(false)
                // The listener is set before authorize and showUser so their results reach it.
                wechat.platformActionListener = object : PlatformActionListener {
                    override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                        // Only action code 8 is acted on; other codes, cancel and error end
                        // silently.
                        if (i == 8) {
                            val tokenStr = platform.db.token
                            val userId = platform.db.userId
                            val platformNname = platform.db.platformNname
                            if (!userId.isNullOrEmpty()) {
                                if (!tokenStr.isNullOrEmpty() && platformNname == Wechat.NAME) {
                                    mPresenter.checkWechatBind(tokenStr, userId)
                                }
                            }
                        }
                    }

                    override fun onCancel(platform: Platform, i: Int) {
                    }

                    override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                    }

                }
                wechat.authorize()
                wechat.showUser(null)
            }
        }
    }

    override fun initToolbar() {
        // Sends a LoginEvent each time the base class calls this; no toolbar is set up here.
        RxBus.get().send(LoginEvent())
    }

    override fun getLayoutId(): Int = R.layout.login_activity

    override fun sendCodeSuc() {
        mCountDownTimerUtils.start()
    }

    override fun sendCodeFail() {
        // sendCodeFail, loginSuc, loginFail and onBackPressedSupport all end the countdown through
        // onFinish.
        mCountDownTimerUtils.onFinish()
    }

    /**
     * Example: phone "12345678901" with an empty code shows the phone clear icon, hides the code
     * clear icon, enables get-code and leaves login disabled.
     */
    private fun checkLoginEnable() {
        mClearPhoneIB.visibility = if (mPhoneNumET.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        mClearCodeIB.visibility = if (mCodeET.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        mGetCodeTV.isEnabled = (!mPhoneNumET.text.isNullOrEmpty() && mPhoneNumET.text.toString().length == 11)
        mLoginBtn.isEnabled = (!mPhoneNumET.text.isNullOrEmpty() && mPhoneNumET.text.toString().length == 11) && !mCodeET.text.isNullOrEmpty()
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS)
    fun onShowRationale(request: PermissionRequest) {
        // Proceeds at once, with no explanation shown first.
        request.proceed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the generated dispatcher, which calls getLocation,
        // onPermissionDenied or onNeverAskAgain; without it a granted request never starts
        // locating.
        this.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun loginSuc() {
        startActivity<SwitchStatusIDActivity>()
        mCountDownTimerUtils.onFinish()
        // Opens the next screen, stops the countdown, then closes this one.
        onBackPressedSupport()
    }

    override fun loginFail() {
        mCountDownTimerUtils.onFinish()
    }

    override fun jump2Login() {
    }

    /**
     * Stops and releases the location client before the screen finishes, so no further fixes
     * arrive.
     */
    override fun onBackPressedSupport() {
        mCountDownTimerUtils.onFinish()
        //stop定位
        mLocationClient?.run {
            stopLocation()
            onDestroy()
        }
        mLocationClient = null
        super.onBackPressedSupport()
    }

    // A screen closed another way (turned, or finished by another screen) stops locating too.
    override fun onDestroy() {
        mLocationClient?.run {
            stopLocation()
            onDestroy()
        }
        mLocationClient = null
        super.onDestroy()
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.CAMERA)
    /**
     * Builds a new client and option on each call, and the listener is this activity.
     */
    fun getLocation() {
        //初始化定位
        mLocationClient = AMapLocationClient(this)
        //初始化AMapLocationClientOption对象
        mLocationOption = AMapLocationClientOption()
        //设置定位回调监听
        mLocationClient?.setLocationListener(this)
        // The option was just created, so this block always runs and applies high accuracy before
        // startLocation.
        mLocationOption?.let {
            //设置定位模式
            it.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            // Updates repeat every 2000 ms until onBackPressedSupport or onDestroy stops the client.
            it.interval = 2000
            //给定位客户端对象设置定位参数
            mLocationClient?.setLocationOption(mLocationOption)
        }
        //启动定位
        mLocationClient?.startLocation()
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS)
    /**
     * Empty: a permanent refusal leaves location off, with no message.
     */
    fun onNeverAskAgain() {
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS)
    /**
     * Empty: a denial likewise leaves location off.
     */
    fun onPermissionDenied() {
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        amapLocation!!.run {
            // Only fixes with errorCode 0 are stored, so a failed fix keeps the previous
            // coordinates; values are stored as strings, e.g. 30.5 becomes "30.5".
            if (errorCode == 0) {
                latitude.let {
                    mPresenter.latitude = latitude.toString()
                }
                longitude.let {
                    mPresenter.longitude = longitude.toString()
                }
            }
        }
    }

}
