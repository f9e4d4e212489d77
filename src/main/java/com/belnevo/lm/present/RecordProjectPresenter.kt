/*
 * Runs the create, list, rename and delete requests for record projects against DataManager and
 * reports each outcome to the bound view. Every method builds one request with the value from
 * getAuthorization(), passes it through the two RxUtils transformers, and registers the resulting
 * observer with addSubscribe. On failure, BaseObserver's error handling runs first. For create,
 * rename and list, a view callback follows it; delete gets no view callback on failure.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.RecordProjectContract
import com.belnevo.lm.data.model.PublishObjectBean
import com.belnevo.lm.data.model.`object`.ProjectPushBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class RecordProjectPresenter  @Inject
constructor (private val mDataManager: DataManager) : BasePresenter<RecordProjectContract.View>(mDataManager)
    ,RecordProjectContract.Presenter {

    override fun createNoteProject(identifyID: String, name: String) {
        addSubscribe(
            mDataManager.createRecordProject(getAuthorization(), identifyID, name)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ProjectPushBean>(mView) {
                    override  fun onNext(mProjectPushBean: ProjectPushBean) {
                        // Only the new project's id reaches the view; the rest of the response is
                        // dropped.
                        mView.createRecordProjectSuc(mProjectPushBean.project_id)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.createRecordProjectFail()

                    }
                })
        )
    }

    // mPage is sent as text, so page 2 goes out as "2".
    override fun getRecordProjectList(identifyID: String, mPage: Int) {
        addSubscribe(
            mDataManager.getRecordProjectList(getAuthorization(), identifyID,mPage.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<PublishObjectBean>>(mView) {
                    override  fun onNext(mProjectListBeans: List<PublishObjectBean>) {
                        mView.updateRecordList(mProjectListBeans)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // A failed load hands the view an empty list, so the view cannot tell a
                        // failure from an empty page.
                        mView.updateRecordList(ArrayList())

                    }
                })
        )
    }

    // Rename reuses the create callbacks: the view gets createRecordProjectSuc with the returned
    // id, or createRecordProjectFail, so the callback alone does not show whether a rename or a
    // create finished.
    override fun updateNoteProject(project_id: Int, name: String) {
        addSubscribe(
            mDataManager.updateRecordProject(getAuthorization(), project_id.toString(), name)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ProjectPushBean>(mView) {
                    override  fun onNext(t: ProjectPushBean) {
                        mView.createRecordProjectSuc(t.project_id)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.createRecordProjectFail()

                    }
                })
        )
    }

    override fun deleteNoteProject(projectId: Int) {
        addSubscribe(
            mDataManager.deleteRecordProject(getAuthorization(), projectId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override  fun onNext(t: Any) {
                        mView.deleteRecordProjectSuc()
                    }

                    // Only the base error handling runs here; the view gets no delete-specific
                    // failure callback.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)

                    }
                })
        )
    }


}
