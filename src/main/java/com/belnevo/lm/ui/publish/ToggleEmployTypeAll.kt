/*
 * Flips the tapped view's selection and updates the employment-type UI to match. When selected, it
 * shows time_view, hides all_view, clears mUserWorkAllTv and sets mEmployType to 1. When
 * unselected, it does the reverse and sets mEmployType to 2. initView then runs in either case.
 */
package com.belnevo.lm.ui.publish

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belnevo.lm.R

// onClick : ToggleEmployTypeAll

fun PublishDetailsActivity.toggleEmployTypeAll(target: TextView) {
    target.isSelected = !target.isSelected
    if (target.isSelected) {
        findViewById<ConstraintLayout>(R.id.time_view).visibility = View.VISIBLE
        // INVISIBLE, not GONE, keeps the hidden layout's space in the constraint layout.
        findViewById<ConstraintLayout>(R.id.all_view).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.mUserWorkAllTv).isSelected = false
        mEmployType = 1
    } else {
        findViewById<ConstraintLayout>(R.id.time_view).visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.all_view).visibility = View.VISIBLE
        findViewById<TextView>(R.id.mUserWorkAllTv).isSelected = true
        mEmployType = 2
    }
    // Runs after mEmployType changes, so initView sees the new value.
    initView()
}
