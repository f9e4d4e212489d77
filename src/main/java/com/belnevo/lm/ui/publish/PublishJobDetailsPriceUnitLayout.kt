/*
 * Sets up the job details price unit picker's custom layout with its cancel and confirm buttons,
 * and titles it from the unit string resource.
 */
package com.belnevo.lm.ui.publish

import android.view.View
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

internal class PublishJobDetailsPriceUnitLayout(private val activity: PublishJobDetailsActivity) : CustomListener {
    override fun customLayout(view: View) {
        val cancel: TextView = view.findViewById(R.id.mCancelTv)
        // The handlers here are anonymous objects that reach the picker through the activity's
        // mPriceUnitPickerView, so it must already be assigned when a button is clicked.
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity.mPriceUnitPickerView.dismiss()
            }
        })
        //确定
        val submit: TextView = view.findViewById(R.id.mSureTv)
        submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // returnData runs first, so the selection reaches
                // PublishJobDetailsPriceUnitListener before the picker closes.
                activity.mPriceUnitPickerView.returnData()
                activity.mPriceUnitPickerView.dismiss()
            }
        })
        val tvTitle = view.findViewById<TextView>(R.id.mPickViewTitleTv)
        // The title comes from a string resource rather than a literal.
        tvTitle.text = activity.getString(R.string.unit)
    }
}
