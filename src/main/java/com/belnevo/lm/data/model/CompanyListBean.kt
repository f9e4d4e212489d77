/*
 * Read-only company entry that can be offered as a wheel picker option.
 */
package com.belnevo.lm.data.model

import com.belnevo.lm.ui.widget.wheelview.interfaces.IPickerViewData

data class CompanyListBean(
    val company_id: Int,

    val company_name: String,
    val create_time: Int,
    val status: Int
) :IPickerViewData {
    /**
     * The picker shows only the company name.
     */
    override fun getPickerViewText(): String {
        return company_name
    }
}
