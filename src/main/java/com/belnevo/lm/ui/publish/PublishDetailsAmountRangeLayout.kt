/*
 * Connects the buttons of the amount range picker's custom layout: cancel only dismisses the
 * picker, while confirm hands back the selection and then dismisses it.
 */
package com.belnevo.lm.ui.publish

import android.view.View
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

internal class PublishDetailsAmountRangeLayout(private val activity: PublishDetailsActivity) : CustomListener {

    override fun customLayout(view: View) {
        // The inflated layout must contain mCancelTv and mSureTv, or these lookups fail.
        val cancel: TextView = view.findViewById(R.id.mCancelTv)
        cancel.setOnClickListener(PublishDetailsAmountRangeCancelClick(activity))
        //确定
        val submit: TextView = view.findViewById(R.id.mSureTv)
        submit.setOnClickListener(PublishDetailsAmountRangeSureClick(activity))
    }
}
