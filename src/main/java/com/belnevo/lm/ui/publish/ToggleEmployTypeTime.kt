/*
 * Mirrors toggleEmployTypeAll. When target becomes selected, it hides time_view, shows all_view,
 * clears mUserWorkTimeTv and sets mEmployType to 2. When unselected, it restores time_view,
 * reselects mUserWorkTimeTv and sets mEmployType to 1. Each branch pairs one visibility layout
 * with one mEmployType value.
 */
package com.belnevo.lm.ui.publish

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belnevo.lm.R

// onClick : ToggleEmployTypeTime

fun PublishDetailsActivity.toggleEmployTypeTime(target: TextView) {
    target.isSelected = !target.isSelected
    if (target.isSelected) {
        findViewById<ConstraintLayout>(R.id.time_view).visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.all_view).visibility = View.VISIBLE
        findViewById<TextView>(R.id.mUserWorkTimeTv).isSelected = false
        mEmployType = 2
    } else {
        findViewById<ConstraintLayout>(R.id.time_view).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.all_view).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.mUserWorkTimeTv).isSelected = true
        mEmployType = 1
    }
    // Called on both branches after mEmployType is set.
    initView()
}
