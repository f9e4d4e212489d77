/*
 * Builds and shows the price unit picker for the publish details screen and stores it in the
 * activity's mPriceUnitPickerView, where the layout's buttons can reach it. When the user picks an
 * entry, its picker text, scale and id are written back to the activity's views and to mUnit.
 */
package com.belnevo.lm.ui.publish

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener

internal class PublishDetailsPriceUnitPicker(val activity: PublishDetailsActivity) {

    fun showPriceUnitPicker() {
        // A new picker is built and replaces the stored one on every call.
        activity.mPriceUnitPickerView = OptionsPickerBuilder(activity, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
                //返回的分别是三个级别的选中位置
                val mPriceUnit = activity.findViewById<TextView>(R.id.mPriceUnitTv)
                // Only the first level, options1, is used; it indexes activity.mPriceUnit
                // directly.
                mPriceUnit.text = activity.mPriceUnit[options1].getPickerViewText()

                val mProjectScaleUnit = activity.findViewById<TextView>(R.id.mProjectScaleUnit)
                mProjectScaleUnit.text = activity.mPriceUnit[options1].scale
                // mUnit keeps the chosen entry's id, while the text views only show labels.
                activity.mUnit = activity.mPriceUnit[options1].id
            }
        })
            .setLayoutRes(R.layout.pickerview_amount_range, PublishDetailsPriceUnitCustomLayout(this))
            .isRestoreItem(true)
            .setBackgroundId(Color.parseColor("#991C1C1C"))
            .build<String>()
        // The picker is filled from the same mPriceUnit list, so a position it returns matches the
        // entry indexed above.
        activity.mPriceUnitPickerView.setPicker(activity.mPriceUnit as MutableList<String>)
        activity.mPriceUnitPickerView.show()
    }
}
