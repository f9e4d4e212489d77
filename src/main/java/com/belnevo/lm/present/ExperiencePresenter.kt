/*
 * Connects an experience screen to the remote data layer for records in three scopes: ungrouped,
 * group and team. Each call builds a request from DataManager, passes it through RxUtils scheduler
 * and result handling, subscribes with a BaseObserver bound to the view, and registers the
 * subscription through addSubscribe from BasePresenter. Photos take two steps: updatePhoto gets
 * and caches an upload token, then updatePhotos2Qiniu sends each file to Qiniu storage and reports
 * each file's result to the view. The update methods send only the non-empty upload keys of the
 * image beans they receive.
 */
package com.belnevo.lm.present

import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.ExperienceContract
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.ImageLoader
import org.json.JSONObject
import javax.inject.Inject

/**
 * Built by injection with the DataManager it shares with BasePresenter. mView, mUploadManager and
 * getAuthorization come from that base, and every request passes the authorization value as its
 * first argument.
 */
class ExperiencePresenter @Inject
constructor(private val mDataManager: DataManager) : BasePresenter<ExperienceContract.View>(mDataManager), ExperienceContract.Presenter {

    // Upload token kept for the life of the presenter. Only updatePhoto sets it and nothing here
    // clears it, so later photo batches reuse it without asking for a new token.
    private var mImageToken: String? = null

    // Collects the upload keys, then sends the update. A non-zero id goes as its decimal text, so
    // 42 becomes "42", and zero takes the second branch. Both branches report success through
    // updateExSuc.
    override fun updateExperience(mExperienceID: Int, name: String, time: String, address: String, des: String, images: List<PublishReviewBean>) {
        val list = ArrayList<String>()
        // Beans whose key is null or empty are skipped. For example, keys "a", null and "" leave
        // only "a", and the kept keys stay in input order.
        for (bean in images) {
            val uploadKey = bean.uploadKey
            if (!uploadKey.isNullOrEmpty()) {
                list.add(uploadKey)
            }
        }
        // The data layer takes the keys as a String array.
        val ss = list.toTypedArray<String>()
        if (mExperienceID != 0) {
            addSubscribe(mDataManager.updateExperience(getAuthorization(),mExperienceID.toString(), name, time, address, des, ss)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<Any>(mView) {
                        override fun onNext(any: Any) {
                            mView.updateExSuc()
                        }
                    }))
        } else {
            addSubscribe(mDataManager.updateExperience(getAuthorization(),null.toString(), name, time, address, des, ss)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<Any>(mView) {
                        override fun onNext(any: Any) {
                            mView.updateExSuc()
                        }
                    }))
        }
    }

    // mGroupID must parse as an Int. toInt runs before anything is subscribed, so text such as
    // "g1" throws NumberFormatException in the caller instead of reaching onError.
    override fun getGroupExperienceList(mGroupID: String) {
        addSubscribe(mDataManager.getGroupExperienceList(getAuthorization(), mGroupID.toInt())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<ExperienceBean>>(mView) {
                    override fun onNext(experienceList: List<ExperienceBean>) {
                        mView.showWorkerExperienceList(experienceList)
                    }

                    // super.onError runs first for the shared error handling. An empty list is
                    // shown afterwards, so the view replaces its old items instead of keeping
                    // them.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.showWorkerExperienceList(ArrayList())
                    }
                }))
    }

    // Sends the experience id as decimal text and passes the returned record to the same detail
    // callback the other scopes use.
    override fun getGroupExperienceDetail(mExperienceID: Int, mGroupID: String) {
        addSubscribe(mDataManager.getGroupExperienceDetail(getAuthorization(), mExperienceID.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ExperienceBean>(mView) {
                    override fun onNext(experience: ExperienceBean) {
                        mView.showWorkerExperienceDetail(experience)
                    }
                }))
    }

    // Deletion sends the id as an Int, while the detail calls convert it to text first.
    override fun deleteGroupExperience(mExperienceID: Int) {
        addSubscribe(mDataManager.deleteGroupExperience(getAuthorization(), mExperienceID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.deleteExSuc()
                    }
                }))
    }

    // Uses the same key filtering and id branching as updateExperience, with the group id passed
    // after the experience id. In the zero branch the experience id argument is null.
    override fun updateGroupExperience(mGroupID: String, mExperienceID: Int, name: String, time: String, address: String, des: String, images: List<PublishReviewBean>) {
        val list = ArrayList<String>()
        for (bean in images) {
            val uploadKey = bean.uploadKey
            if (!uploadKey.isNullOrEmpty()) {
                list.add(uploadKey)
            }
        }
        val ss = list.toTypedArray<String>()
        if (mExperienceID != 0) {
            addSubscribe(mDataManager.updateGroupExperience(getAuthorization(),mExperienceID.toString(), mGroupID, name, time, address, des, ss)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<Any>(mView) {
                        override fun onNext(any: Any) {
                            mView.updateExSuc()
                        }
                    }))
        } else {
            addSubscribe(mDataManager.updateGroupExperience(getAuthorization(),null, mGroupID, name, time, address, des, ss)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<Any>(mView) {
                        override fun onNext(any: Any) {
                            mView.updateExSuc()
                        }
                    }))
        }
    }

    // mTeamID must also be numeric text, because toInt throws before the request is built.
    override fun getTeamExperienceList(mTeamID: String) {
        addSubscribe(mDataManager.getTeamExperienceList(getAuthorization(), mTeamID.toInt())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<ExperienceBean>>(mView) {
                    override fun onNext(experienceList: List<ExperienceBean>) {
                        mView.showWorkerExperienceList(experienceList)
                    }

                    // On failure an empty list is shown, the same as for the group list.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.showWorkerExperienceList(ArrayList())
                    }
                }))
    }

    // Team detail takes no team id, only the experience id as text.
    override fun getTeamExperienceDetail(mExperienceID: Int) {
        addSubscribe(mDataManager.getTeamExperienceDetail(getAuthorization(), mExperienceID.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ExperienceBean>(mView) {
                    override fun onNext(experience: ExperienceBean) {
                        mView.showWorkerExperienceDetail(experience)
                    }
                }))
    }

    // Deletes by the Int id and reports through deleteExSuc, the same callback the other scopes
    // use.
    override fun deleteTeamExperience(mExperienceID: Int) {
        addSubscribe(mDataManager.deleteTeamExperience(getAuthorization(), mExperienceID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.deleteExSuc()
                    }
                }))
    }

    // Team version of the update. It uses the same key filtering, and a zero experience id is sent
    // as null beside the team id.
    override fun updateTeamExperience(mTeamID: String, mExperienceID: Int, name: String, time: String, address: String, des: String, images: List<PublishReviewBean>) {
        val list = ArrayList<String>()
        for (bean in images) {
            val uploadKey = bean.uploadKey
            if (!uploadKey.isNullOrEmpty()) {
                list.add(uploadKey)
            }
        }
        val ss = list.toTypedArray<String>()
        if (mExperienceID != 0) {
            addSubscribe(mDataManager.updateTeamExperience(getAuthorization(),mExperienceID.toString(), mTeamID, name, time, address, des, ss)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<Any>(mView) {
                        override fun onNext(any: Any) {
                            mView.updateExSuc()
                        }
                    }))
        } else {
            addSubscribe(mDataManager.updateTeamExperience(getAuthorization(),null, mTeamID, name, time, address, des, ss)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<Any>(mView) {
                        override fun onNext(any: Any) {
                            mView.updateExSuc()
                        }
                    }))
        }
    }


    // With no cached token, the upload waits for the token request and starts only if a non-empty
    // token comes back. Otherwise the files are sent at once with the cached token.
    override fun updatePhoto(selectPics: List<LocalMedia>) {
        // Fetch an upload token first when none is cached yet
        if (mImageToken.isNullOrEmpty()) {
            addSubscribe(mDataManager.getQiniuImageTokenFromNet(getAuthorization())
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<QiniuToken>(mView) {
                        override fun onNext(qiniuToken: QiniuToken) {
                            // If the server returns an empty token, nothing is cached, no upload
                            // starts and the view gets no callback.
                            if (qiniuToken.getImages_token().isNotEmpty()) {
                                mImageToken = qiniuToken.getImages_token()
                                updatePhotos2Qiniu(selectPics)
                            }
                        }

                        // A failed token request reports updatePicFail once for the whole batch,
                        // not once per file.
                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            mView.updatePicFail()
                        }
                    }))
        } else {
            // Reuses the cached token, so a second batch makes no token request.
            updatePhotos2Qiniu(selectPics)
        }
    }

    // Starts one upload per media item in list order and does not wait between them. Completions
    // can arrive in any order, and each calls the view once, so three files give three callbacks
    // with successes and failures mixed. Each file is stored under a name from
    // ImageLoader.generateFileName.
    private fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>) {
        var i = 0
        val size = localMediaList.size
        while (i < size) {
            // localMedia is a new val on each pass, so each handler reports its own item and not
            // the last one in the list.
            val localMedia = localMediaList[i]
            mUploadManager.put(localMedia.path, ImageLoader.generateFileName(), mImageToken, object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo?, response: JSONObject?) {
                    // On success the view gets the media item with the key returned by the storage
                    // service. Any other response reports updatePicFail for that file only.
                    if (info!!.isOK) {
                        mView.updateOnePicSuc(localMedia, key!!)
                    } else {
                        mView.updatePicFail()
                    }

                }
            }, null)
            // The counter moves on as soon as the upload is queued, not when it completes.
            i++
        }
    }

    // Ungrouped detail request. It sends the id as text and passes the record to
    // showWorkerExperienceDetail.
    override fun getExperienceDetail(mExperienceID: Int) {
        addSubscribe(mDataManager.getExperienceDetail(getAuthorization(), mExperienceID.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ExperienceBean>(mView) {
                    override fun onNext(experience: ExperienceBean) {
                        mView.showWorkerExperienceDetail(experience)
                    }
                }))
    }

    // Lists the experiences with no group or team id. Only the authorization value is sent.
    override fun getExperienceList() {
        addSubscribe(mDataManager.getExperienceList(getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<ExperienceBean>>(mView) {
                    override fun onNext(experienceList: List<ExperienceBean>) {
                        mView.showWorkerExperienceList(experienceList)
                    }

                    // Calls super.onError first, then shows an empty list so the view clears its
                    // old entries.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.showWorkerExperienceList(ArrayList())
                    }
                }))
    }

    // Ungrouped delete by Int id. Success is reported through deleteExSuc.
    override fun deleteExperience(mExperienceID: Int) {
        addSubscribe(mDataManager.deleteExperience(getAuthorization(), mExperienceID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.deleteExSuc()
                    }
                }))
    }

}
