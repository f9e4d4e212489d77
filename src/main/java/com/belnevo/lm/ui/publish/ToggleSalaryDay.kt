/*
 * Flips target. Only on becoming selected does it set mSalaryType to 1 and clear mDayMoneyTv and
 * mMonMoneyTv. Deselecting changes nothing else.
 */
package com.belnevo.lm.ui.publish

import android.widget.TextView
import com.belnevo.lm.R

// onClick : ToggleSalaryDay

fun PublishDetailsActivity.toggleSalaryDay(target: TextView) {
    target.isSelected = !target.isSelected
    if (target.isSelected) {
        mSalaryType = 1
        findViewById<TextView>(R.id.mDayMoneyTv).isSelected = false
        findViewById<TextView>(R.id.mMonMoneyTv).isSelected = false
    }
}
