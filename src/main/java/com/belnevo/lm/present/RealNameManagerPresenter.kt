/*
 * Presenter for RealNameManagerContract that makes no requests of its own; it only passes the
 * injected DataManager to BasePresenter.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.RealNameManagerContract
import com.belnevo.lm.data.remote.DataManager

import javax.inject.Inject

class RealNameManagerPresenter @Inject
constructor (private val mDataManage: DataManager):BasePresenter<RealNameManagerContract.View>(mDataManage)
    ,RealNameManagerContract.Presenter {



}
