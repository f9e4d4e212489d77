/*
 * Shared base for presenters. It holds the attached view, collects Rx subscriptions so
 * `detachView` can cancel them, and forwards login, location, guide and IM settings to
 * `DataManager`. Network calls pass through `RxUtils` result handling and schedulers, then report
 * to `mView` through `BaseObserver` subclasses. Picture uploads first get a Qiniu upload token and
 * cache it in `mImageToken`, then push each picture with `UploadManager` and call the view once
 * per picture. `attachView` must run before any method that reads `mView`, because it is
 * `lateinit`.
 */
package com.belnevo.lm.base.presenter

import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient

open class BasePresenter<T : IBaseView> constructor(private val mDataManager: DataManager) :
    IPresenter<T> {
    /**
     * Created lazily by `addSubscribe`, so it stays null until the first subscription.
     * `detachView` clears it instead of disposing it, so the same container still accepts
     * subscriptions after a later attach.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Upload token cached after the first non-empty fetch in `updatePicToRemote`. Nothing here
     * resets it, so later uploads reuse the same token without asking the server again.
     */
    private var mImageToken: String? = null
    /**
     * Reading this before `attachView` throws `UninitializedPropertyAccessException`.
     * `getLoginUser`, `clearLoginInfo`, the upload callbacks and `connectIM` all read it.
     */
    lateinit var mView: T
        protected set
    @JvmField
    protected var mUploadManager: UploadManager

    init {
        // Built once per presenter: connect timeout 10, response timeout 60, over HTTPS.
        val config = Configuration.Builder()
            .connectTimeout(10)
            .useHttps(true)
            .responseTimeout(60)
            .zone(null)
            .build()
        mUploadManager = UploadManager(config)
    }

    /**
     * A null argument fails the `!!` with `NullPointerException`, after the container has already
     * been created.
     */
    protected fun addSubscribe(disposable: Disposable?) {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(disposable!!)
    }

    override fun addRxBindingSubscribe(disposable: Disposable) {
        addSubscribe(disposable)
    }

    override fun attachView(view: T) {
        // T is erased, so a view of the wrong type fails at first use, not here.
        mView = view
    }

    /**
     * Cancels every pending request, so its callbacks no longer reach the view. `mView` keeps
     * pointing at the old view.
     */
    override fun detachView() {
        if (compositeDisposable != null) {
            compositeDisposable!!.clear()
        }
    }

    override fun setLoginUserID(userId: Int) {
        mDataManager.setLoginUserID(userId)
    }

    override fun getLoginUserID() = mDataManager.loginUserID

    override fun setLatitude(latitude: String) {
        mDataManager.setLatitude(latitude)
    }

    override fun getLatitude(): String = mDataManager.latitude

    /**
     * Uses the stored authorization. On success it stores `personal_auth` as a string (a value of
     * 1 is stored as "1") before the view update. On failure the view receives null in place of a
     * user.
     */
    override fun getLoginUser() {
        addSubscribe(
            mDataManager.getLoginUserInfo(authorization)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(object : BaseObserver<LoginUser>(mView) {

                    override fun onNext(loginUser: LoginUser) {
                        super.onNext(loginUser)
                        setPersonalAuth(loginUser.personal_auth.toString())
                        mView.updateLoginUserInfoView(loginUser)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateLoginUserInfoView(null)
                    }

                })
        )
    }

    override fun setPersonalAuth(isAuth: String) {
        mDataManager.setPersonalAuth(isAuth)
    }

    override fun getPersonalAuth(): String = mDataManager.getPersonalAuth()

    override fun isGuide(): Boolean {
        return mDataManager.isShowGuide
    }

    override fun setIsGuide(isGuide: Boolean) {
        mDataManager.setIsShowGuide(isGuide)
    }

    /**
     * Stored credentials are blanked and the user id set to 0 before the IM logout, so the view's
     * `login()` runs with no saved session.
     */
    override fun clearLoginInfo() {
        mDataManager.authorization = ""
        mDataManager.setLoginUserID(0)
        mDataManager.setRongImToken("")
        RongIM.getInstance().logout()
        mView.login()
    }

    override fun setLoginUserIcon(loginUserIcon: String) {
        mDataManager.setLoginUserIcon(loginUserIcon)
    }

    override fun getLoginUserIcon(): String {
        return mDataManager.loginUserIcon
    }

    /**
     * The token is fetched only when none is cached, and pictures are uploaded after it arrives.
     * If the server returns an empty token, no upload starts and the view gets no success or
     * failure call from this path.
     */
    override fun updatePicToRemote(pics: MutableList<LocalMedia>) {
        if (mImageToken == null || mImageToken!!.isEmpty()) {
            addSubscribe(mDataManager.getQiniuImageTokenFromNet(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<QiniuToken>(mView) {
                    override fun onNext(qiniuToken: QiniuToken) {
                        if (!qiniuToken.images_token.isEmpty()) {
                            mImageToken = qiniuToken.images_token
                            updatePhotos2Qiniu(pics)
                        }
                    }

                })
            )
        } else {
            updatePhotos2Qiniu(pics)
        }
    }

    /**
     * Starts one put per picture, each with a fresh key from `ImageLoader.generateFileName`. Each
     * result is reported separately, so three pictures give three view callbacks; on success the
     * callback gets the picture and its key.
     */
    private fun updatePhotos2Qiniu(pics: List<LocalMedia>) {
        for (i in pics.indices) {
            val localMedia = pics[i]
            val key = ImageLoader.generateFileName()
            // The trailing null passes no extra upload options. `t` in the callback is the key the
            // file was stored under.
            mUploadManager.put(localMedia.path, key, mImageToken,
                { t, info, response ->
                    if (info.isOK) {
                        mView.updatePicToRemoteSuc(localMedia, t)
                    } else {
                        mView.updatePicToRemoteFail()
                    }
                }, null)

        }
    }

    override fun setLongitude(longitude: String) {
        mDataManager.setLongitude(longitude)
    }

    override fun getLongitude(): String {
        return mDataManager.longitude
    }

    override fun getRongImToken(): String {
        return mDataManager.getRongImToken()
    }

    override fun setRongImToken(rongImToken: String) {
        mDataManager.setRongImToken(rongImToken)
    }

    /**
     * Connects with the token read through `getRongImToken`. Success and any error code go to the
     * view's IM callbacks, and the database-open status is ignored.
     */
    override fun connectIM() {
        RongIM.connect(rongImToken,
            object : RongIMClient.ConnectCallback() {
                override fun onSuccess(s: String) {
                    mView.connectIMSuc()
                }

                override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) {
                    mView.connectIMFail()
                }

                override fun onDatabaseOpened(databaseOpenStatus: RongIMClient.DatabaseOpenStatus?) {}

            })
    }

    override fun setCurrentAreaCode(areaCode: String?) {
        mDataManager.setCurrentAreaCode(areaCode)
    }

    override fun getCurrentAreaCode(): String? {
        return mDataManager.currentAreaCode
    }

    /**
     * This value is sent as the authorization for `getLoginUser` and for the Qiniu token request.
     */
    override fun setAuthorization(authorization: String) {
        mDataManager.authorization = authorization
    }

    override fun getAuthorization(): String {
        return mDataManager.authorization
    }

}
