/*
 * Presenter for the merchant qualification application: uploads licence pictures to Qiniu, then
 * submits the company details or a licence application for an existing company. updatePhoto()
 * fetches an upload token once, keeps it in mImageToken and then uploads each picture separately.
 * addcompanymessage() and applyCompanyMessage() each run one request through the shared Rx
 * scheduler and result handling, then report back to the view.
 */
package com.belnevo.lm.present

import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.storage.UpCompletionHandler
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.AddCompanyMessageContract
import com.belnevo.lm.data.model.CompanyResultBean
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.ImageLoader
import javax.inject.Inject

/**
 * 申请商家资质
 *
 */
class AddCompanyMessagePresenter @Inject
constructor(private val mDataManager: DataManager) : BasePresenter<AddCompanyMessageContract.view>(mDataManager), AddCompanyMessageContract.presenter {

    // Qiniu upload token, cached after the first successful fetch and reused by every later
    // upload.
    private var mImageToken: String? = null

    // With no token held, the token request runs first and the upload follows only when it returns
    // a non-empty token; an empty token ends with no callback to the view.
    override fun updatePhoto(selectPics: List<LocalMedia>) {
        if (mImageToken.isNullOrEmpty()){
            addSubscribe(mDataManager.getQiniuImageTokenFromNet(authorization)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<QiniuToken>(mView) {
                        override fun onNext(qiniuToken: QiniuToken) {
                            if (qiniuToken.images_token.isNotEmpty()) {
                                mImageToken = qiniuToken.images_token
                                updatePhotos2Qiniu(selectPics)
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            mView.updatePicFail()
                        }
                    }))
        }else{
            updatePhotos2Qiniu(selectPics)
        }
    }


    // Sends one upload per picture with a new key each; every picture reports its own success with
    // its key, or a failure.
    override fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>) {
        for (index in 0 until localMediaList.size) {
            val localMedia = localMediaList[index]
            mUploadManager.put(localMedia.compressPath, ImageLoader.generateFileName(),
                    mImageToken, UpCompletionHandler { key, info, _ ->
                if (info.isOK) {
                    mView.updateOnePicSuc(localMedia, key)
                } else {
                    mView.updatePicFail()
                }
            }, null)
        }
    }

    // Arguments are reordered for DataManager.addCompany: scale comes before company_name and type
    // goes last. A null parent_company is passed through unchanged.
    override fun addcompanymessage(type: String, company_name: String, scale: String, parent_company: String?, license: String) {
        addSubscribe(mDataManager.addCompany(authorization,scale,company_name,parent_company,license,type)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<CompanyResultBean>(mView) {
                    override fun onNext(topicBeans: CompanyResultBean) {
                        mView.updateCompanyMessage(topicBeans)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // toString() on a null message gives the text "null", so the view always
                        // receives a string.
                        mView.updateCompanyFail(throwable.message.toString())
                    }
                }))
    }

    // There is no onError override, so a failure gets only BaseObserver's default handling and the
    // view's update method is not called.
    override fun applyCompanyMessage(company_id: String, license: String) {
        addSubscribe(mDataManager.applyCompanyMessage(authorization,company_id,license)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(topicBeans: Any) {
                        mView.updateApplyCompanyMessage()
                    }
                }))
    }
}
