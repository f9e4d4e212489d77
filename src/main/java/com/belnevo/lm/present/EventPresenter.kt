/*
 * Loads project steps and project categories for the view, and turns a filled-in project form into
 * a create or update request. Every call follows the same chain: a DataManager request, then
 * RxUtils.rxSchedulerHelper, then RxUtils.handleResult to unwrap the typed payload, then a
 * BaseObserver bound to mView. Each subscription is registered through addSubscribe. Update and
 * publish flatten tags and images the same way, but they report different IDs to the view.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.EventContract
import com.belnevo.lm.data.model.PublishObjectBean
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.TreatmentTag
import com.belnevo.lm.data.model.project.ProjectBean
import com.belnevo.lm.data.model.project.ProjectClassBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

/**
 * The same DataManager is handed to BasePresenter and also kept here for building requests.
 */
class EventPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<EventContract.View>
(mDataManager), EventContract.Presenter {
    override fun getProjectStep() {
        // Sends the inherited authorization value, and the unwrapped step list goes straight to
        // mView.showProjectStep.
        addSubscribe(mDataManager.getProjectStep(authorization).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult<ArrayList<ProjectBean>>())
                .subscribeWith(object : BaseObserver<ArrayList<ProjectBean>>(mView) {
                    override fun onNext(list: ArrayList<ProjectBean>) {
                        mView.showProjectStep(list)
                    }

                }))
    }

    /**
     * 获取项目分类
     */
    override fun getEventType() {
        // Unlike the other requests, this one passes no authorization argument.
        addSubscribe(mDataManager.getProjectClass().compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult<List<ProjectClassBean>>())
                .subscribeWith(object : BaseObserver<List<ProjectClassBean>>(mView) {
                    override fun onNext(list: List<ProjectClassBean>) {
                        mView.showProjectClassList(list)
                    }

                }))
    }

    /**
     * 更新工程
     */
    override fun updateProject(mProjectID: Int, title: String, mProjectClass: String, mAreaCode: String?, mStepID: String,
                               mStartTime: String, mEndTime: String, min_price: String?, max_price: String?,contractor:String?,
                               subcontractor:String?, tag: List<TreatmentTag>,
                               project_desc: String?, images: List<PublishReviewBean>?) {
        // The list collects the content of each selected tag, and imageList collects the upload
        // keys of the images.
        val list = ArrayList<String>()
        val imageList = ArrayList<String>()
        // A null or empty images list leaves imageList empty. Entries with a null or empty
        // uploadKey are dropped, so keys "a", "" and "b" become ["a", "b"].
        if (images != null && images.isNotEmpty()) {
            images
                    .filter { it.uploadKey != null && it.uploadKey.isNotEmpty() }
                    .forEach { imageList.add(it.uploadKey) }
        }
        // Only tags whose isSelect is true are added, and they keep their input order.
        for (treatmentTag in tag) {
            if (treatmentTag.isSelect) {
                list.add(treatmentTag.content)
            }
        }

        // An empty list is sent as null rather than as an empty array, so a request with no
        // selections carries null for both tags and images.
        val tnStrs = if (list.isNotEmpty()) list.toTypedArray() else null
        val imagesStr = if (imageList.isNotEmpty()) imageList.toTypedArray() else null
        // The ID is converted to a string, and the class is passed before the title, which is the
        // reverse of this method's parameter order. The slot after max_price is always null.
        addSubscribe(mDataManager.updateProject(authorization, mProjectID.toString(), mProjectClass, title, mAreaCode, mStepID,
                mStartTime, mEndTime, min_price, max_price, null, project_desc,contractor,subcontractor, tnStrs, imagesStr)
                .compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult<Any>())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    // The response body is ignored, and the view receives the ID that was passed
                    // in.
                    override fun onNext(publishObjectBean: Any) {
                        mView.publishSuc(mProjectID)
                    }

                }))

    }

    /**
     * Builds the same request as updateProject but without a project ID.
     */
    override fun publishProject(title: String, mProjectClass: String, mAreaCode: String?, mStepID: String,
                                mStartTime: String, mEndTime: String, min_price: String?, max_price: String?, contractor:String?,
                                subcontractor:String?, tag: List<TreatmentTag>, project_desc: String?,
                                images: List<PublishReviewBean>?) {
        val list = ArrayList<String>()
        val imageList = ArrayList<String>()
        if (images != null && images.isNotEmpty()) {
            images
                    .filter { it.uploadKey != null && it.uploadKey.isNotEmpty() }
                    .forEach { imageList.add(it.uploadKey) }
        }
        for (treatmentTag in tag) {
            if (treatmentTag.isSelect) {
                list.add(treatmentTag.content)
            }
        }

        // The same rule applies here: an empty list becomes null.
        val tnStrs = if (list.isNotEmpty()) list.toTypedArray() else null
        val imagesStr = if (imageList.isNotEmpty()) imageList.toTypedArray() else null

        addSubscribe(mDataManager.publishProject(authorization, mProjectClass, title, mAreaCode, mStepID,
                mStartTime, mEndTime, min_price, max_price, null, project_desc,contractor, subcontractor, tnStrs, imagesStr)
                .compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult<PublishObjectBean>())
                .subscribeWith(object : BaseObserver<PublishObjectBean>(mView) {
                    override fun onNext(publishObjectBean: PublishObjectBean) {
                        // A new project's ID is only known from the server, so it is read from the
                        // response.
                        mView.publishSuc(publishObjectBean.project_id)
                    }

                }))

    }


}
