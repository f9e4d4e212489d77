/*
 * Opens a light-themed date picker that reports to EndDateSetListener and starts each time on 1
 * February 2020, since months count from zero.
 */
package com.belnevo.lm.ui.event

import android.app.AlertDialog
import android.app.DatePickerDialog

class EndTimeLambda(private val activity: EditEventActivity) {
    operator fun invoke(){
        DatePickerDialog(
            activity,
            AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
            EndDateSetListener(activity),
            2020,
            1,
            1
        ).show()
    }


}
