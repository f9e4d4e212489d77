/*
 * On confirm, shows the chosen work-years entry, stores its index as mWorkYear and refreshes the
 * next button state.
 */
package com.belnevo.lm.ui.login

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener

class WorkTimeSelectListener(private val setup: WorkTimePickerSetup) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        setup.activity.findViewById<AppCompatTextView>(R.id.mWorkTimeTV)
            .text = setup.activity.mWorkTimeList[options1]
        // Stored zero-based: the first entry of mWorkTimeList gives "0" and the third gives "2".
        setup.activity.mWorkYear = options1.toString()

        setup.activity.updateNextBtnState()
    }
}
