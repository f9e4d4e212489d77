/*
 * Supplies the first page's view with weather, banner slides and scroll-to-top signals. Each
 * request uses the same DataManager, RxUtils and BaseObserver chain as the other presenters. Only
 * onNext is overridden here, so a failure gets only the base observer's own error handling and the
 * view's update method is not called.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.ScrollToTopEventEvent
import com.belnevo.lm.contact.FirstPageContract
import com.belnevo.lm.data.model.SlideBannerBean
import com.belnevo.lm.data.model.main.MainRootListBean
import com.belnevo.lm.data.model.main.WeatherBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class FirstPagePresenter @Inject
internal constructor(
    private val mDataManager: DataManager
) : BasePresenter<FirstPageContract.View>(mDataManager), FirstPageContract.Presenter {

    private var mMainRootListBean : ArrayList<MainRootListBean> = ArrayList()

    // Each scroll event's isTop value is forwarded to the view's ScrollToFilterView.
    init {
        addSubscribe(RxBus.get().toObservable(ScrollToTopEventEvent::class.java)
            .subscribe {
                mView.ScrollToFilterView(it.isTop)
            })
    }

    // The city string goes to getWeather unchanged, and the view receives the single WeatherBean
    // that comes back.
    override fun updateWeather(city: String) {

        addSubscribe(
            mDataManager.getWeather(city)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<WeatherBean>(mView) {
                    override fun onNext(weather: WeatherBean) {
                        mView.updateWeather(weather)
                    }
                })
        )

    }

    override fun updateLoginUserLocation(location: String?) {

    }

    // The argument 1 is fixed, so every call requests the same banner set. The list is passed to
    // the view as the ArrayList it arrived as.
    override fun getSlideBanner() {
        addSubscribe(
            mDataManager.getFirstSlideBanner(1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ArrayList<SlideBannerBean>>(mView) {
                    override fun onNext(bannerList: ArrayList<SlideBannerBean>) {
                        mView.updateBanner(bannerList)
                    }
                })
        )
    }

}
