/*
 * Connects the buttons of the job details amount range picker's custom layout. Cancel only
 * dismisses the picker, while confirm returns the selection and then dismisses it.
 */
package com.belnevo.lm.ui.publish

import android.view.View
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

internal class PublishJobDetailsAmountRangeLayout(private val activity: PublishJobDetailsActivity) : CustomListener  {

    override fun customLayout(view: View) {
        // The layout must provide mCancelTv and mSureTv.
        val cancel: TextView = view.findViewById(R.id.mCancelTv)
        cancel.setOnClickListener(PublishJobDetailsAmountRangeCancelClick(activity))
        //确定
        val submit: TextView = view.findViewById(R.id.mSureTv)
        submit.setOnClickListener(PublishJobDetailsAmountRangeSureClick(activity))
    }

}
