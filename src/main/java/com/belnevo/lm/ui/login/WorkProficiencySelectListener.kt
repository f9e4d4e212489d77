/*
 * On confirm, shows the chosen proficiency label, stores a code for it and refreshes the next
 * button state.
 */
package com.belnevo.lm.ui.login

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener

class WorkProficiencySelectListener(private val setup: WorkProficiencyPickerSetup) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        // options1 indexes workProficiency directly.
        setup.activity.findViewById<AppCompatTextView>(R.id.mUselyTV).text =
            setup.activity.workProficiency[options1]
        // Stored one-based: index 0 becomes "1" and index 2 becomes "3".
        setup.activity.mProficiency = (options1 + 1).toString()

        setup.activity.updateNextBtnState()
    }
}
