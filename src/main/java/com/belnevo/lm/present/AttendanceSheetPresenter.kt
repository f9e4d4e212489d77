/*
 * Loads attendance sheet rows and the paged project list for the attendance view. Both requests
 * use the same RxUtils chain and register through addSubscribe. Their onError overrides replace
 * BaseObserver's error handling without calling super, so any failure only switches the view to an
 * empty state.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.AttendanceSheetContact
import com.belnevo.lm.data.model.note.AttendanceProjectBean
import com.belnevo.lm.data.model.note.AttendanceSheetBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class AttendanceSheetPresenter  @Inject constructor(private val mDataManager: DataManager) :
    BasePresenter<AttendanceSheetContact.View>(mDataManager), AttendanceSheetContact.Presenter {


    override fun getAttendanceSheet(map: HashMap<String, String>) {
        // The query map is forwarded unchanged; the presenter adds only the authorization.
        addSubscribe(mDataManager.getAttendanceSheet(authorization,map)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ArrayList<AttendanceSheetBean>>(mView) {
                    override fun onNext(t: ArrayList<AttendanceSheetBean>) {
                        mView.showAttendanceSheet(t)
                    }
                    override fun onError(throwable: Throwable) {
                        // Because super.onError is not called, no default error handling runs
                        // here; the view just shows an empty sheet.
                        mView.showEmptySheet()
                    }
                })
        )
    }

    override fun getProjectList(page: String) {
        // page is passed on as given, and the presenter does not track which page was last loaded.
        addSubscribe(mDataManager.getProjectList(authorization,page)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ArrayList<AttendanceProjectBean>>(mView) {
                    override fun onNext(t: ArrayList<AttendanceProjectBean>) {
                        mView.showProjectList(t)
                    }
                    override fun onError(throwable: Throwable) {
                        mView.showEmptyProjectList()
                    }
                })
        )
    }
}
