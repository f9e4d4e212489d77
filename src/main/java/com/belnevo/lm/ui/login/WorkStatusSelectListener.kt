/*
 * On confirm, shows the chosen work-status label and stores its index as mWorkStatus.
 */
package com.belnevo.lm.ui.login

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener

class WorkStatusSelectListener(private val setup: WorkStatusPickerSetup) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        setup.activity.findViewById<AppCompatTextView>(R.id.mWorkStatusTV)
            .text = setup.activity.workStatusList[options1]
        // Stored zero-based: index 0 becomes "0", whereas the proficiency code adds one.
        setup.activity.mWorkStatus = options1.toString()
    }
}
