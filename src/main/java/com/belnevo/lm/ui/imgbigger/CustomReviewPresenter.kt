/*
 * Presenter for the picture preview screen: once built, it subscribes to SavePicEvent on the RxBus
 * and passes each event to the view's savePic.
 */
package com.belnevo.lm.ui.imgbigger

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.data.remote.DataManager
import javax.inject.Inject

class CustomReviewPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<CustomPreviewContract.View>(mDataManager), CustomPreviewContract.Presenter {

    init {
        addSubscribe(RxBus.get().toObservable(SavePicEvent::class.java)
                .subscribe {
                    mView.savePic(it)
                })
    }
}
