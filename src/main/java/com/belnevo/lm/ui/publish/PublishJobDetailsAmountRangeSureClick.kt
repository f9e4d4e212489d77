/*
 * Confirms the job details amount range picker: returnData runs before dismiss, so the selection
 * is passed on before the picker closes.
 */
package com.belnevo.lm.ui.publish

import android.view.View

internal class PublishJobDetailsAmountRangeSureClick(private val activity: PublishJobDetailsActivity):View.OnClickListener {
    override fun onClick(view: View) {
        activity.mAmountRangePickerView.returnData()
        activity.mAmountRangePickerView.dismiss()
    }

}
