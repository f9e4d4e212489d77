/*
 * Exposes an id-and-name pair to picker views, which display only its name.
 */
package com.belnevo.lm.data.model.project

import com.belnevo.lm.ui.widget.wheelview.interfaces.IPickerViewData

data class ProjectUnitBean(
    val id: Int,
    val name: String = ""
):IPickerViewData{
    override fun getPickerViewText(): String {
        return name
    }
}
