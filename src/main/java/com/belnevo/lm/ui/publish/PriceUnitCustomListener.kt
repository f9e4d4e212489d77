/*
 * Sets up the custom layout of the price-unit picker by binding its dismiss and confirm buttons
 * and filling in its title.
 */
package com.belnevo.lm.ui.publish

import android.view.View
import android.widget.TextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

class PriceUnitCustomListener(val outer: PublishDetailsActivityPriceUnitLambda) : CustomListener {
    override fun customLayout(view: View) {
        // Both child listeners get this instance and reach the picker through
        // outer.activity.mPriceUnitPickerView.
        view.findViewById<TextView>(R.id.mPickViewDismissTv).setOnClickListener(PriceUnitDismissClickListener(this))
        view.findViewById<TextView>(R.id.mSureTv).setOnClickListener(PriceUnitConfirmClickListener(this))
        view.findViewById<TextView>(R.id.mPickViewTitleTv).text = "单价单位"
    }
}
