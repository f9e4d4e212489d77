/*
 * On confirm, writes the chosen year and month into the birthday text view and refreshes the next
 * button state.
 */
package com.belnevo.lm.ui.login

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener

/**
 * 出生年月选择确认回调。
 *
 * @property setup [BirthdayPickerSetup] 实例，用于回写选择结果。
 */
class BirthdaySelectListener(private val setup: BirthdayPickerSetup) : OnOptionsSelectListener {
    override fun onOptionsSelect(
        options1: Int, option2: Int, options3: Int, v: View?
    ) {
        // options1 indexes mTimeYear and option2 indexes mTimeMonth; for example "1990" and "05"
        // give "1990.05".
        setup.activity.findViewById<AppCompatTextView>(R.id.mBirthdayTV)
            .text = setup.activity.mTimeYear[options1] +"." + setup.activity.mTimeMonth[option2]

        setup.activity.updateNextBtnState()
    }
}
