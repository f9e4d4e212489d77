/*
 * Forwards app-wide RxBus events to the main view. The constructor subscribes to three event
 * types, and each event later becomes one call on mView. The subscriptions are registered through
 * addSubscribe at construction time, before attachView runs, and their lambdas read mView only
 * when an event is delivered.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.LoginEvent
import com.belnevo.lm.component.rxbus.event.SwitchIDEvent
import com.belnevo.lm.component.rxbus.event.ToTopViewEvent
import com.belnevo.lm.contact.MainContact
import com.belnevo.lm.data.remote.DataManager

import javax.inject.Inject

class MainPresenter @Inject constructor(
        private val mDataManager: DataManager
) : BasePresenter<MainContact.View>(mDataManager), MainContact.Presenter {

    init {
        registerEvent()
    }

    /**
     * 订阅 RxBus 事件并更新主界面
     */
    private fun registerEvent() {
        addSubscribe(RxBus.get().toObservable(SwitchIDEvent::class.java).subscribe { event : SwitchIDEvent ->
            mView.updateViewWithID(event.currentID)
        })
        // The event's contents are not used; any LoginEvent simply triggers mView.isLogin().
        addSubscribe(RxBus.get().toObservable(LoginEvent::class.java).subscribe { event : LoginEvent? ->
            mView.isLogin()
        })

        addSubscribe(RxBus.get().toObservable(ToTopViewEvent::class.java).subscribe{ event : ToTopViewEvent ->
            mView.updateTopView(event.isTop)
        })
    }

    override fun attachView(view: MainContact.View) {
        super.attachView(view)
    }

}
