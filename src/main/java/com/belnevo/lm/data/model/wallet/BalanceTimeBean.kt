/*
 * A date header in the balance detail list. It holds that date's BalanceItemBean rows in list,
 * plus the Float fields inc and dec, and reports the BALANCE_TIME view type.
 */
package com.belnevo.lm.data.model.wallet

import com.belnevo.lm.ui.mine.wallet.adapter.BalanceDetailAdapter

import java.util.ArrayList

class BalanceTimeBean : BalanceDetailAdapter.BalanceItemViewType {
    var date = ""
    var inc = 0f
    var dec = 0f
    var list: ArrayList<BalanceItemBean> = ArrayList()
    override fun getItemViewType(): Int {
        return BalanceDetailAdapter.BalanceItemViewType.BALANCE_TIME
    }

}
