package com.belnevo.lm.ui.publish

import android.view.View
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

/**
 * The custom layout of the price-unit picker of PublishDetailsActivity: its buttons are wired by
 * PriceUnitCustomListener, acting on the picker the activity holds.
 */
internal class PublishDetailsPriceUnitCustomLayout(picker: PublishDetailsPriceUnitPicker) : CustomListener {
    private val listener = PriceUnitCustomListener(PublishDetailsActivityPriceUnitLambda(picker.activity))

    override fun customLayout(view: View) {
        listener.customLayout(view)
    }
}
