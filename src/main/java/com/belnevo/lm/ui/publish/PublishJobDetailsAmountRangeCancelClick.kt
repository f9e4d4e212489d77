/*
 * Closes the job details amount range picker without returning any selection.
 */
package com.belnevo.lm.ui.publish

import android.view.View

internal class PublishJobDetailsAmountRangeCancelClick(private val activity: PublishJobDetailsActivity):View.OnClickListener {
    override fun onClick(view: View) {
        activity.mAmountRangePickerView.dismiss()
    }

}
