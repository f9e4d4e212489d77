/*
 * Pairs a presenter and a view for paged balance records for a date. The view gets the page
 * together with its rows, or a load error.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.ui.mine.wallet.adapter.BalanceDetailAdapter
import java.util.ArrayList

interface BalanceDetailsContact {
    interface View : IBaseView {
        // 加载余额记录
        fun showBalance(page: String, list: ArrayList<BalanceDetailAdapter.BalanceItemViewType>)

        // 加载失败
        fun loadError()
    }

    interface Presenter : IPresenter<View> {
        // 加载余额记录
        fun getRecord(date: String, page: String)
    }
}
