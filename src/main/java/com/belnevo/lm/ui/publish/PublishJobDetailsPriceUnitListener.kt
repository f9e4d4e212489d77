/*
 * Handles a price unit choice on the job details screen by copying the chosen mPriceUnit entry's
 * priceUnit into mUnitTV, its id into mUnit and its scale into mProjectScaleUnit.
 */
package com.belnevo.lm.ui.publish

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener

internal class PublishJobDetailsPriceUnitListener(private val activity: PublishJobDetailsActivity): OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
        //返回的分别是三个级别的选中位置
        val mPriceUnitTV = activity.findViewById<AppCompatTextView>(R.id.mUnitTV)
        // Only options1 is read; it indexes activity.mPriceUnit, the same list the picker was
        // filled with, so it stays within that list.
        mPriceUnitTV.text = activity.mPriceUnit[options1].priceUnit
        activity.mUnit = activity.mPriceUnit[options1].id

        val mProjectScaleUnit = activity.findViewById<TextView>(R.id.mProjectScaleUnit)
        mProjectScaleUnit.text = activity.mPriceUnit[options1].scale

    }
}
