/*
 * Flips target. Only on becoming selected does it set mSalaryType to 2 and clear mTimeMoneyTv and
 * mMonMoneyTv. Deselecting changes nothing else.
 */
package com.belnevo.lm.ui.publish

import android.widget.TextView
import com.belnevo.lm.R

// onClick : ToggleSalaryTime

fun PublishDetailsActivity.toggleSalaryTime(target: TextView) {
    target.isSelected = !target.isSelected
    if (target.isSelected) {
        mSalaryType = 2
        findViewById<TextView>(R.id.mTimeMoneyTv).isSelected = false
        findViewById<TextView>(R.id.mMonMoneyTv).isSelected = false
    }
}
