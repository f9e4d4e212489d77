package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.contact.NoteJobRootContract
import com.belnevo.lm.data.model.note.MonthRecordBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

/**
 * The presenter of screens that need only the shared calls of BasePresenter (CommonContract), and
 * of the attendance book's root screen, which also loads months and keeps the chosen identity and
 * the wages switch (NoteJobRootContract). It drives any IBaseView, so both kinds of screen attach.
 */
class CommonPresenter @Inject constructor(private val mDataManager: DataManager) :
    BasePresenter<IBaseView>(mDataManager) {

    /**
     * 获取月考勤记录. The identity and month go back with the result and with the failure.
     */
    fun getRecordMonth(identify: String, date: String) {
        val view = mView as NoteJobRootContract.View
        addSubscribe(
            mDataManager.getRecordMonth(getAuthorization(), identify, date)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<MonthRecordBean>(view) {
                    override fun onNext(bean: MonthRecordBean) {
                        view.addJob(identify, date, bean)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        view.loadRecordMonthError(identify, date)
                    }
                })
        )
    }

    fun setRecordID(switchNoteId: String) {
        mDataManager.setCurrentRecordID(switchNoteId)
    }

    fun isShowWages(): Boolean = mDataManager.isShowWages()

    fun setIsShowWages(isShowWages: Boolean) {
        mDataManager.setIsShowWages(isShowWages)
    }
}
