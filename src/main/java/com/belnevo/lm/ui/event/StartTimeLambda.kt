/*
 * Opens a light-themed date picker reporting to StartDateSetListener, starting every time on 1
 * February 2020 because months count from zero.
 */
package com.belnevo.lm.ui.event

import android.app.AlertDialog
import android.app.DatePickerDialog

class StartTimeLambda(private val activity: EditEventActivity) {

    operator fun invoke() {
        DatePickerDialog(
            activity,
            AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
            StartDateSetListener(activity),
            2020,
            1,
            1
        ).show()
    }

}
