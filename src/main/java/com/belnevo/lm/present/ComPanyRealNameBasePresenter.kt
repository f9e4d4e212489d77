/*
 * Declares a presenter for the company real-name base view with no members of its own, so its
 * behaviour is whatever BasePresenter supplies.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.CompanyRealNameBaseContract
import com.belnevo.lm.data.remote.DataManager

import javax.inject.Inject

class ComPanyRealNameBasePresenter @Inject constructor(private val mDataManage: DataManager) : BasePresenter<CompanyRealNameBaseContract.View>(mDataManage), CompanyRealNameBaseContract.Presenter
