/*
 * Pairs a presenter and a view that load one month's records for a date and identify. The view
 * receives the `MonthRecordBean`, or the date alone when loading fails.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.note.MonthRecordBean

interface ChooseDateContact {
    interface View : IBaseView {
        // 填充月数据
        fun addJob(date: String, bean: MonthRecordBean)

        // 本月无工作考勤
        fun loadRecordMonthError(date: String)
    }

    interface Presenter : IPresenter<View> {
        // 填充月数据
        fun getRecordMonth(identify: String, date: String)
    }
}
