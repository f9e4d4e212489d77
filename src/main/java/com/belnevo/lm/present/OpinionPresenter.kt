/*
 * Passes the value of DataManager.getOpinion straight to an OpinionContract view, synchronously
 * and with no request. mView must be non-null when isOpinion is called.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.OpinionContract
import com.belnevo.lm.data.remote.DataManager
import javax.inject.Inject

class OpinionPresenter @Inject
constructor(private val mDataManager: DataManager): BasePresenter<OpinionContract.View>(mDataManager), OpinionContract.Presenter {
    override fun isOpinion() {
        mView!!.getOpinion(mDataManager.getOpinion())
    }
}
