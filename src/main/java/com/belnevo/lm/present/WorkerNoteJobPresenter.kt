/*
 * Loads the lookup data the worker record form needs and submits a finished record. Measurement
 * units and borrow types are fetched from DataManager without the authorization value. The salary
 * lookup sends authorization and loginUserID, and the record post sends authorization. Each reply
 * passes RxUtils.rxSchedulerHelper and then RxUtils.handleResult before a BaseObserver bound to
 * mView forwards it. Every subscription is registered through addSubscribe.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.WorkerNoteJobContract
import com.belnevo.lm.data.model.project.BorrowTypeBean
import com.belnevo.lm.data.model.project.ProjectUnitBean
import com.belnevo.lm.data.model.project.RecordSalaryBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class WorkerNoteJobPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<WorkerNoteJobContract.View>(mDataManager), WorkerNoteJobContract.Presenter {

    /**
     * 获取项目 计量单位
     */
    override fun getProjectRecordUnit() {
        addSubscribe(
                mDataManager.getRecordUnit()
                        .compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<List<ProjectUnitBean>>(mView) {
                            override fun onNext(unitList: List<ProjectUnitBean>) {
                                // toMutableList copies the received list into a new mutable list,
                                // so the view can add or remove units without touching the
                                // response list.
                                mView.updateUnitList(unitList.toMutableList())
                            }
                        })
        )
    }

    override fun getBorrowTypeList() {
        addSubscribe(
                mDataManager.getBorrowTypeList()
                        .compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<List<BorrowTypeBean>>(mView) {
                            override fun onNext(borrowList: List<BorrowTypeBean>) {
                                // Borrow types are copied the same way before they reach the view.
                                mView.updateBorrowTypeList(borrowList.toMutableList())
                            }
                        })
        )
    }

    /**
     * 获取工人 点工 单价 信息
     */
    override fun getRecordSalaryInfo(mRecordType: Int) {
        addSubscribe(
                mDataManager.getRecordSalaryInfo(authorization, loginUserID.toString(), mRecordType.toString())
                        .compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<RecordSalaryBean>(mView) {
                            override fun onNext(recordSalaryBean: RecordSalaryBean) {
                                mView.updateRecordSalary(recordSalaryBean)
                            }

                            // On failure BaseObserver's handling runs first, and then the view is
                            // given null, so updateRecordSalary has to accept null.
                            override fun onError(throwable: Throwable) {
                                super.onError(throwable)
                                mView.updateRecordSalary(null)
                            }
                        })
        )
    }

    /**
     * 工人发工记记录
     */
    override fun workerPostRecord(record_type: String, projectId: String?, mWorkDate: ArrayList<String>, userIDList: ArrayList<String>, nick_name: String, mWorkHour: String, mExtraHour: String, mSinglePriceTV: String, mUnit: String?,
                                  mProjectScaleTV: String, mBorrowType: String?, mAmount: String, des: String, keyList: ArrayList<String>) {
        addSubscribe(
                mDataManager.postRecord(authorization, "2", record_type, projectId,null, mWorkDate.toTypedArray(),null, nick_name, mWorkHour, mExtraHour,
                        mSinglePriceTV, mUnit, mProjectScaleTV, mBorrowType, mAmount, des, keyList.toTypedArray())
                        .compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult())
                        .subscribeWith(object : BaseObserver<Any>(mView) {
                            override fun onNext(any: Any) {
                                // recordSuc is reached only when the post gets through
                                // handleResult.
                                mView.recordSuc()
                            }

                            // This override only delegates to BaseObserver, so a failed post never
                            // calls recordSuc.
                            override fun onError(throwable: Throwable) {
                                super.onError(throwable)
                            }
                        })
        )
    }
}
