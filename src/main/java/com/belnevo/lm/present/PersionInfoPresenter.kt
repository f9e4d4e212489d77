/*
 * Sends a user's profile changes to the server through DataManager.updateUserInfo and uploads
 * chosen pictures to Qiniu storage. Each update method subscribes to one request, registers it
 * with addSubscribe and reports success to the view through updateSuc. Photo upload runs in two
 * stages: updatePhoto makes sure an upload token is held in mImageToken, and updatePhotos2Qiniu
 * then uploads every picture with that token. Because the token stays cached in the presenter,
 * later uploads skip the fetch.
 */
package com.belnevo.lm.present

import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.PersionInfoContract
import com.belnevo.lm.data.model.AreaJsonBean
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.ImageLoader
import org.json.JSONObject
import javax.inject.Inject

class PersionInfoPresenter @Inject
constructor(private val mDataManager: DataManager) : BasePresenter<PersionInfoContract.View>(mDataManager), PersionInfoContract.Presenter {
    private var isLoaded = false
    // Qiniu upload token, null until the first successful fetch in updatePhoto and then reused by
    // every later upload through this presenter.
    private var mImageToken: String? = null

    private var options1Items = ArrayList<AreaJsonBean>()
    private val options2Items = ArrayList<ArrayList<AreaJsonBean.ChildBeanX>>()
    private val options3Items = ArrayList<ArrayList<ArrayList<AreaJsonBean.ChildBeanX.ChildBean>>>()


    // Sends the whole profile from mUserinfo in one request, turning sex, birthday, city_code and
    // area_code into strings with toString and passing null in three positions.
    override fun updateinfo(mUserinfo: LoginUser) {
        addSubscribe(mDataManager.updateUserInfo(authorization, mUserinfo.nick_name, mUserinfo.user_icon,
                mUserinfo.sex.toString(), mUserinfo.birthday.toString(), mUserinfo.city_code.toString(), mUserinfo.profile, null, mUserinfo.mobile, null,
                longitude, latitude, null, mUserinfo.area_code.toString(), mUserinfo.current_identify)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.updateSuc()
                    }
                }))
    }

    // The key goes in the same position that updateinfo fills from user_icon, and every other
    // argument after authorization is null.
    override fun updateUserIcon(key: String) {
        addSubscribe(mDataManager.updateUserInfo(authorization, null, key, null, null, null, null, null,
                null, null, null, null, null, null, null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.updateSuc()
                    }
                }))
    }

    // Same request as updateUserIcon, with the value in the nickname position instead; the gender
    // and birthday methods below follow the same pattern.
    override fun updateUserInfo(mNickName: String) {
        addSubscribe(mDataManager.updateUserInfo(authorization, mNickName, null, null, null, null, null, null,
                null, null, null, null, null, null, null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.updateSuc()
                    }
                }))
    }

    override fun updateGender(mGender: String) {
        addSubscribe(mDataManager.updateUserInfo(authorization, null, null, mGender, null, null, null, null,
                null, null, null, null, null, null, null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.updateSuc()
                    }
                }))
    }

    override fun updateBirthday(birthday: String) {
        addSubscribe(mDataManager.updateUserInfo(authorization, null, null, null, birthday, null, null, null,
                null, null, null, null, null, null, null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.updateSuc()
                    }
                }))
    }

    // Uploads only once a token is held: with none cached it first fetches one and continues from
    // onNext, otherwise it uploads at once.
    override fun updatePhoto(selectPics: List<LocalMedia>) {
        if (mImageToken.isNullOrEmpty()) {
            addSubscribe(mDataManager.getQiniuImageTokenFromNet(authorization)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<QiniuToken>(mView) {
                        override fun onNext(qiniuToken: QiniuToken) {
                            // If the fetched images_token is empty, nothing is stored, no upload
                            // starts and the view gets no callback.
                            if (qiniuToken.images_token.isNotEmpty()) {
                                mImageToken = qiniuToken.images_token
                                updatePhotos2Qiniu(selectPics)
                            }
                        }

                        // The failure first goes through BaseObserver's own handling and is then
                        // reported as a picture failure, since no upload can start.
                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            mView.updatePicFail()
                        }
                    }))
        } else {
            updatePhotos2Qiniu(selectPics)
        }
    }

    // Starts one independent upload per picture without waiting between them, each stored under a
    // freshly generated file name. Every picture gets its own callback, so three pictures give
    // three calls made up of any mix of updateOnePicSuc and updatePicFail.
    override fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>) {
        for (i in localMediaList.indices) {
            val localMedia = localMediaList[i]
            mUploadManager.put(localMedia.path, ImageLoader.generateFileName(), mImageToken, object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo, response: JSONObject?) {
                    if (info.isOK) {
                        // Pairs the local picture with the key it was stored under, so the view
                        // can match the upload to its item.
                        mView.updateOnePicSuc(localMedia, key!!)
                    } else {
                        mView.updatePicFail()
                    }
                }
            }, null)
        }
    }
}
