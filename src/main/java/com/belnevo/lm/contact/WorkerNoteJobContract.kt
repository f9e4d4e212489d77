/*
 * Drives a record-keeping screen. The presenter loads record salary info per record type, the unit
 * list and the borrow type list, then posts a record. The view is told through updateRecordSalary,
 * updateUnitList, updateBorrowTypeList and recordSuc.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.project.BorrowTypeBean
import com.belnevo.lm.data.model.project.ProjectUnitBean
import com.belnevo.lm.data.model.project.RecordSalaryBean

interface WorkerNoteJobContract {

    interface View : IBaseView {
        fun recordSuc()
        /**
         * The salary info may be null, so the view must handle its absence.
         */
        fun updateRecordSalary(recordSalaryBean: RecordSalaryBean?)
        fun updateUnitList(unitList: MutableList<ProjectUnitBean>)
        fun updateBorrowTypeList(borrowList: MutableList<BorrowTypeBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getRecordSalaryInfo(mRecordType: Int)
        /**
         * projectId, mUnit and mBorrowType are nullable, and the three lists carry work dates,
         * user IDs and keys.
         */
        fun workerPostRecord(
            record_type: String,
            projectId: String?,
            mWorkDate: ArrayList<String>,
            userIDList: ArrayList<String>,
            toString1: String,
            toString2: String,
            toString3: String,
            toString4: String,
            mUnit: String?,
            toString5: String,
            mBorrowType: String?,
            mAmount: String,
            des: String,
            keyList: ArrayList<String>
        )

        fun getProjectRecordUnit()
        fun getBorrowTypeList()
    }
}
