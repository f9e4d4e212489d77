/*
 * Smooth scroller that ends a vertical scroll with the target view aligned to the top edge of the
 * list.
 */
package com.belnevo.lm.ui.prefect.company

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

class LinearTopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }
}
