/*
 * Loads wallet balance records for a date and page, and flattens the grouped response into one
 * list for BalanceDetailAdapter. Each time group and its items become consecutive rows, so headers
 * and entries share the adapter's BalanceItemViewType type.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.BalanceDetailsContact
import com.belnevo.lm.data.model.wallet.BalanceItemBean
import com.belnevo.lm.data.model.wallet.BalanceTimeBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.ui.mine.wallet.adapter.BalanceDetailAdapter

import javax.inject.Inject

class BalanceDetailsPresenter  @Inject constructor(private val mDataManager: DataManager) :
    BasePresenter<BalanceDetailsContact.View>(mDataManager), BalanceDetailsContact.Presenter {

    override fun getRecord(date: String, page: String) {
        addSubscribe(mDataManager.getWalletRecord(authorization,date,page)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ArrayList<BalanceTimeBean>>(mView) {
                    override fun onNext(t: ArrayList<BalanceTimeBean>) {
                        // Flatten each time header followed by its items
                        val mBalanceList = ArrayList<BalanceDetailAdapter.BalanceItemViewType>()
                        // For two groups with items [a, b] and [c], the list becomes group1, a, b,
                        // group2, c: five rows, in response order.
                        for (itemBean in t) {
                            mBalanceList.add(itemBean)
                            for (item: BalanceItemBean in itemBean.list) {
                                mBalanceList.add(item)
                            }
                        }
                        // The requested page is passed back unchanged along with the rows.
                        mView.showBalance(page, mBalanceList)
                    }
                    override fun onError(throwable: Throwable) {
                        // Default BaseObserver handling runs first, then loadError.
                        super.onError(throwable)
                        mView.loadError()
                    }
                })
        )
    }
}
