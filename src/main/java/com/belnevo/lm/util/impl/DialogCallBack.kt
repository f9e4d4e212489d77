/*
 * Receives a dialog's negative (no) or positive (ok) choice, along with the dialog itself.
 */
package com.belnevo.lm.util.impl

import android.content.DialogInterface

interface DialogCallBack {
    fun no(dialog: DialogInterface)
    fun ok(dialog: DialogInterface)
}
