/*
 * One balance entry shown as a detail row. Its BALANCE_DETAIL view type lets the adapter tell it
 * apart from date headers.
 */
package com.belnevo.lm.data.model.wallet

import com.google.gson.annotations.SerializedName
import com.belnevo.lm.ui.mine.wallet.adapter.BalanceDetailAdapter

class BalanceItemBean : BalanceDetailAdapter.BalanceItemViewType {
    override fun getItemViewType(): Int {
       return BalanceDetailAdapter.BalanceItemViewType.BALANCE_DETAIL
    }
    var status = 0
    /**
     * Gson fills this field from the JSON key "class", which cannot serve as a Kotlin property
     * name.
     */
    @SerializedName("class")
    var `isClass` = 0
    var mode = ""
    var amount = 0f
    var completion_time: Long = 0
}
