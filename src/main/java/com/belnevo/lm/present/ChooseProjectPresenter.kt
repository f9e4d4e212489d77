/*
 * Fetches one page of attendance projects with the request's authorization and passes the list to
 * the view. On success the list is shown. On any error the view falls back to its empty-list state
 * instead.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.ChooseProjectContact
import com.belnevo.lm.data.model.note.AttendanceProjectBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class ChooseProjectPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<ChooseProjectContact.View>(mDataManager), ChooseProjectContact.Presenter {

    /**
     * The page value is passed on unchanged as a string, together with the authorization from the
     * base presenter.
     */
    override fun getProjectList(page: String) {
        addSubscribe(
            mDataManager.getProjectList(getAuthorization(), page)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ArrayList<AttendanceProjectBean>>(mView) {
                    override fun onNext(list: ArrayList<AttendanceProjectBean>) {
                        mView.showProjectList(list)
                    }

                    // This onError does not call super, so on failure only showEmptyList runs
                    // here.
                    override fun onError(throwable: Throwable) {
                        mView.showEmptyList()
                    }
                })
        )
    }
}
