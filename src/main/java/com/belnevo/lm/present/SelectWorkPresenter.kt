/*
 * Connects a SelectWorkContract view to a BasePresenter built on the injected DataManager and
 * implements SelectWorkContract.Presenter.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.SelectWorkContract
import com.belnevo.lm.data.remote.DataManager
import javax.inject.Inject

class SelectWorkPresenter @Inject constructor(private val mDataManager: DataManager) :
    BasePresenter<SelectWorkContract.View>(mDataManager), SelectWorkContract.Presenter {
    override fun getWorkTypes() {
    }
}
