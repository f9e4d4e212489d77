package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.CompanyRealNameContract
import com.belnevo.lm.data.remote.DataManager

import javax.inject.Inject

/**
 * Presenter for CompanyRealNameContract.View, built on the injected DataManager.
 */
class ComPanyRealNamePresenter @Inject constructor(private val mDataManage: DataManager) : BasePresenter<CompanyRealNameContract.View>(mDataManage), CompanyRealNameContract.Presenter {
    override fun getCompantList(page: Int) {
    }
}
