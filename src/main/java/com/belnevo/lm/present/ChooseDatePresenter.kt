/*
 * Loads one month's attendance record for an identifier and a date, and hands it to the view. The
 * request passes through the shared scheduler and result-handling transformers. Its subscription
 * is registered with addSubscribe, so the base presenter holds it.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.ChooseDateContact
import com.belnevo.lm.data.model.note.MonthRecordBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class ChooseDatePresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<ChooseDateContact.View>(mDataManager), ChooseDateContact.Presenter {

  /**
   * 获取月考勤记录
   */
  override fun getRecordMonth(identify: String, date: String) {
    addSubscribe(
      mDataManager.getRecordMonth(getAuthorization(), identify, date)
        .compose(RxUtils.rxSchedulerHelper())
        .compose(RxUtils.handleResult())
        .subscribeWith(object : BaseObserver<MonthRecordBean>(mView) {
          // The observer captures the date argument, so each result reaches addJob with the month
          // it was requested for, even when several requests are in flight.
          override fun onNext(bean: MonthRecordBean) {
            mView.addJob(date, bean)
          }

          // The base handler runs first, then the view is told which date failed to load.
          override fun onError(throwable: Throwable) {
            super.onError(throwable)
            mView.loadRecordMonthError(date)
          }
        })
    )
  }
}
