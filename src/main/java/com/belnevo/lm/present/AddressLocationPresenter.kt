package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.AddressLocationContract
import com.belnevo.lm.data.remote.DataManager

import javax.inject.Inject

/**
 * Presenter for the address location screen with no members of its own; all behaviour comes from
 * BasePresenter and the injected DataManager.
 */
class AddressLocationPresenter @Inject constructor(
    private val mDataManager: DataManager
) : BasePresenter<AddressLocationContract.View>(mDataManager), AddressLocationContract.Presenter {


}
