/*
 * Closes the activity's price-unit picker without calling returnData, unlike the confirm handler.
 */
package com.belnevo.lm.ui.publish

import android.view.View

class PriceUnitDismissClickListener(private val listener: PriceUnitCustomListener) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener.outer.activity.mPriceUnitPickerView.dismiss()
    }
}
