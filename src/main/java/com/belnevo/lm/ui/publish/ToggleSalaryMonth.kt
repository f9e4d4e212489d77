/*
 * Flips target. Only on becoming selected does it set mSalaryType to 3 and clear mDayMoneyTv and
 * mTimeMoneyTv. Deselecting changes nothing else.
 */
package com.belnevo.lm.ui.publish

import android.widget.TextView
import com.belnevo.lm.R

// onClick : ToggleSalaryMonth

fun PublishDetailsActivity.toggleSalaryMonth(target: TextView) {
    target.isSelected = !target.isSelected
    if (target.isSelected) {
        mSalaryType = 3
        findViewById<TextView>(R.id.mDayMoneyTv).isSelected = false
        findViewById<TextView>(R.id.mTimeMoneyTv).isSelected = false
    }
}
