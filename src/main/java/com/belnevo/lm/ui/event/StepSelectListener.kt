/*
 * Applies a step pick: the first-column index selects an entry of mStepList, whose name fills the
 * step label and whose id becomes mStepID.
 */
package com.belnevo.lm.ui.event

import android.view.View
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener

class StepSelectListener(private val activity: EditEventActivity)
    :OnOptionsSelectListener {


    override fun onOptionsSelect(
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        activity.findViewById<TextView>(R.id.mEventStepTV).text = activity.mStepList[options1].name
        activity.mStepID = activity.mStepList[options1].id
    }
}
