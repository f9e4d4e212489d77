/*
 * Handles the picker's confirm tap by having the activity's price-unit picker return its
 * selection, then dismiss itself.
 */
package com.belnevo.lm.ui.publish

import android.view.View

class PriceUnitConfirmClickListener(private val listener: PriceUnitCustomListener) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener.outer.activity.mPriceUnitPickerView.returnData()
        listener.outer.activity.mPriceUnitPickerView.dismiss()
    }
}
