/*
 * Builds the job details price unit picker from its selection listener and custom layout, stores
 * it on the activity, fills it with mPriceUnit and shows it.
 */
package com.belnevo.lm.ui.publish

import android.graphics.Color

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder

internal class PublishJobDetailsPriceUnitPicker(private val activity: PublishJobDetailsActivity) {

    fun showPriceUnitPicker() {
        // Storing the picker on the activity lets the layout's buttons reach it; each call
        // replaces the stored picker.
        activity.mPriceUnitPickerView = OptionsPickerBuilder(activity, PublishJobDetailsPriceUnitListener(activity))
            .setLayoutRes(R.layout.pickerview_amount_range, PublishJobDetailsPriceUnitLayout(activity))
            .isRestoreItem(true)
            .setBackgroundId(Color.parseColor("#991C1C1C"))
            .build<String>()
        // The positions the listener later receives are indexes into this same list.
        activity.mPriceUnitPickerView.setPicker(activity.mPriceUnit as MutableList<String>)
        activity.mPriceUnitPickerView.show()
    }

}
