/*
 * Pairs a type code with a display name, which Gson reads from the JSON keys type and name. Picker
 * views display the name.
 */
package com.belnevo.lm.data.model

import com.google.gson.annotations.SerializedName
import com.belnevo.lm.ui.widget.wheelview.interfaces.IPickerViewData

data class ManagerTypeListBean(
    @SerializedName("type")
    val type: String,
    @SerializedName("name")
    val name: String
) : IPickerViewData {
    override fun getPickerViewText(): String {
        return name
    }
}
