/*
 * Closes the amount range picker on the publish details screen without returning any selection.
 */
package com.belnevo.lm.ui.publish

import android.view.View

internal class PublishDetailsAmountRangeCancelClick(private val activity: PublishDetailsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.mAmountRangePickerView.dismiss()
    }
}
