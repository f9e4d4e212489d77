/*
 * Declares the contract for a monthly record screen. The presenter loads one month by identify and
 * date strings, and it holds a record ID and a wages-visibility flag.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.note.MonthRecordBean

interface NoteJobRootContract {

    interface Presenter : IPresenter<View> {
        fun getRecordMonth(identify: String, date: String)
        fun setRecordID(switchNoteId: String)
        fun isShowWages(): Boolean
        fun setIsShowWages(isShowWages: Boolean)
    }

    interface View : IBaseView {
        /**
         * Both view callbacks take the same identify and date pair that getRecordMonth takes, so a
         * result or error can be matched to its request.
         */
        fun addJob(identify: String, date: String, bean: MonthRecordBean)
        fun loadRecordMonthError(identify: String, date: String)

    }
}
