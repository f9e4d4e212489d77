package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.WorkerDetailBean

import java.util.HashMap

/**
 * Declares the contract for editing a worker's card. The presenter loads the card for editing and
 * saves content in one of two ways, each taking a field map and an array. The view gets the loaded
 * WorkerDetailBean and a save success or failure callback.
 */
interface PerfectMessageContact {
    interface Presenter : IPresenter<PerfectMessageContact.View> {
        fun getCardDetailForEdit()
        /**
         * Both save methods take a java.util.HashMap and an Array of Strings, so a general Map or
         * a List has to be converted first.
         */
        fun updateNameCardForFindJob(contentMap: HashMap<String, String>, array: Array<String>)
        fun completeUserMessage(contentMap: HashMap<String, String>, array: Array<String>)
    }

    interface View : IBaseView {
        fun updateWorkerDetail(workerDetailBean: WorkerDetailBean)
        fun saveCardDetailSuccess()
        fun saveCardDetailFailed()
    }
}
