/*
 * Confirms the amount range picker: returnData runs before dismiss, so the selection is passed on
 * before the picker closes.
 */
package com.belnevo.lm.ui.publish

import android.view.View

internal class PublishDetailsAmountRangeSureClick(private val activity: PublishDetailsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.mAmountRangePickerView.returnData()
        activity.mAmountRangePickerView.dismiss()
    }
}
