/*
 * Wires the birthday picker layout: cancel only closes the picker, confirm calls returnData and
 * then closes it, and the title gets the birth-month label.
 */
package com.belnevo.lm.ui.login

import android.view.View
import android.widget.TextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

/**
 * 出生年月选择器自定义布局回调。
 *
 * @property setup [BirthdayPickerSetup] 实例。
 */
class BirthdayCustomListener(private val setup: BirthdayPickerSetup) : CustomListener {

    override fun customLayout(v: View) {
        // Each handler reads activity.mTimePickerView when clicked, not when customLayout runs, so
        // it acts on the picker that BirthdayPickerSetup.show stored there.
        v.findViewById<TextView>(R.id.mPickCancelTv).setOnClickListener {
            setup.activity.mTimePickerView.dismiss()
        }

        v.findViewById<TextView>(R.id.mSureTv).setOnClickListener {
            setup.activity.mTimePickerView.returnData()
            setup.activity.mTimePickerView.dismiss()
        }

        v.findViewById<TextView>(R.id.mPickViewTitleTv).text = "出生年月"
    }
}
