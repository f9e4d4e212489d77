/*
 * Holds a project id with priceUnit and scale text, both defaulting to empty strings. Picker views
 * show priceUnit as the item text.
 */
package com.belnevo.lm.data.model

import com.belnevo.lm.ui.widget.wheelview.interfaces.IPickerViewData

data class ProjectBean(
    val id:Int,
    val priceUnit:String = "",
    val scale:String=""
):IPickerViewData{
    override fun getPickerViewText(): String {
        return priceUnit
    }

}
