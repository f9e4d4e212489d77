/*
 * Wires the buttons of a custom picker layout to the activity's mPublishUnitPickerView. Cancel
 * only dismisses the picker, confirm calls returnData() and then dismisses it, and the title text
 * is set each time the layout is built.
 */
package com.belnevo.lm.ui.event

import android.view.View
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

internal class LoginUserInfoViewListener(private val activity: EditEventActivity): CustomListener {

    override fun customLayout(v: View) {
        v.findViewById<TextView>(R.id.mCancelTv).setOnClickListener {
            activity.mPublishUnitPickerView.dismiss()
        }
        v.findViewById<TextView>(R.id.mSureTv).setOnClickListener {
            // The selection is handed back through returnData() before dismiss() closes the
            // picker.
            activity.mPublishUnitPickerView.returnData()
            activity.mPublishUnitPickerView.dismiss()
        }
        v.findViewById<TextView>(R.id.mPickViewTitleTv).text = "选择发布单位"
    }
}
