/*
 * Backs editing of a group: it loads the group for the form, uploads newly picked photos to Qiniu,
 * then saves the edited fields along with the upload keys of the pictures. Every network call is
 * an Rx subscription added through addSubscribe and shaped by RxUtils, and each result goes back
 * to mView. For photos, updatePhoto first caches a Qiniu token in mImageToken, then
 * updatePhotos2Qiniu sends each picture and reports its key to the view. updateGroupInfo sends the
 * uploadKey of each PublishReviewBean it receives.
 */
package com.belnevo.lm.present

import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.storage.UpCompletionHandler
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.UpdateGroupContract
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.ImageLoader
import javax.inject.Inject

class UpdateGroupPresenter @Inject constructor(private val mDataManager: DataManager) :
        BasePresenter<UpdateGroupContract.View>(mDataManager), UpdateGroupContract.Presenter {

    /**
     * Qiniu upload token cached across calls; it stays null until a non-empty token arrives.
     */
    var mImageToken: String? = null

    override fun getGroupInfoForUpdate(mGroupID: String) {
        addSubscribe(mDataManager.getGroupInfoForUpdate(authorization, mGroupID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<GroupBean>(mView) {
                    override fun onNext(mGroupBean: GroupBean) {
                        mView.updateGroupInfo(mGroupBean)
                    }
                }))

    }

    override fun updateGroupInfo(groupId: String, name: String?, mMoreWorkTypeList: ArrayList<String>?, mHopeAddressTVCode: String?, mWorkerStatusID: Int?, des: String?, images: List<PublishReviewBean>?) {
        // list stays null when images is null or empty, so no image list is sent at all. Otherwise
        // it keeps only the non-empty keys: keys "a", null and "b" give ["a", "b"]. It can end up
        // empty when no picture has a key.
        var list: ArrayList<String>? = null
        if (images != null && images.isNotEmpty()) {
            list = ArrayList()
            images.forEach {
                if (!it.uploadKey.isNullOrEmpty()) {
                    list.add(it.uploadKey!!)
                }
            }
        }
        // The worker status is sent as text: 3 becomes "3", and a null ID stays null. des is
        // passed ahead of the status here, which is not the order of this method's parameters.
        addSubscribe(mDataManager.updateGroupInfo(authorization, groupId, name, mMoreWorkTypeList, mHopeAddressTVCode, des, mWorkerStatusID?.toString(), list)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.updateGroupSuc()
                    }
                }))
    }


    /**
     * 从七牛云获取imageToken，再上传图片
     * @param selectPics
     */
    override fun updatePhoto(selectPics: List<LocalMedia>) {
        // The server is asked for a token only when none is cached. An empty token is not stored
        // and uploads nothing, while a failed request reports updatePicFail to the view.
        if (mImageToken.isNullOrEmpty()) {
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
        } else {
            updatePhotos2Qiniu(selectPics)
        }
    }


    /**
     * Starts one Qiniu put per picture, each under a fresh name from ImageLoader.generateFileName.
     * The key given back on success is passed to the view with its picture. Any failed picture
     * calls updatePicFail while the remaining uploads carry on, so a list of three can yield a mix
     * of successes and failures.
     */
    internal fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>) {
        localMediaList.forEach { localMedia ->
            mUploadManager.put(localMedia.path, ImageLoader.generateFileName(), mImageToken, UpCompletionHandler { key, info, _ ->
                if (info.isOK) {
                    mView.updateOnePicSuc(localMedia, key)
                } else {
                    mView.updatePicFail()
                }
            }, null)
        }
    }
}
