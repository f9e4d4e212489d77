/*
 * Shows and hides the soft keyboard through InputMethodManager, and reports when the keyboard
 * appears or goes away by watching the window's visible height. openKeyboard gives the field focus
 * before it asks for the keyboard. closeKeyboard hides it by the window token of any view in that
 * window. setListener keeps the last accepted height in a local variable that its layout callback
 * reads and updates on every layout pass.
 */
package com.belnevo.lm.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyBoardUtils {

    @JvmStatic
    fun openKeyboard(context: Context?, editText: EditText?) {
        if (context == null || editText == null) return
        // The field must be focusable in touch mode and hold focus, or showSoftInput has no field
        // to attach the keyboard to.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun closeKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    /**
     * Watches the visible height of the activity's window: a drop of more than 200px means the soft
     * keyboard came up, a rise of as much that it went down.
     */
    @JvmStatic
    fun setListener(activity: Activity, listener: OnSoftKeyBoardChangeListener) {
        val rootView = activity.window.decorView
        var rootViewVisibleHeight = 0
        rootView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val visibleHeight = r.height()
            // The first layout only records the starting height as the baseline, and no callback
            // fires for it.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight
                return@OnGlobalLayoutListener
            }
            if (rootViewVisibleHeight == visibleHeight) return@OnGlobalLayoutListener
            // A change of 200px or less leaves the baseline as it was. For example, going from
            // 1800 to 1700 fires nothing, while going from 1800 to 1000 calls keyBoardShow(800)
            // and makes 1000 the new baseline.
            if (rootViewVisibleHeight - visibleHeight > 200) {
                listener.keyBoardShow(rootViewVisibleHeight - visibleHeight)
                rootViewVisibleHeight = visibleHeight
            } else if (visibleHeight - rootViewVisibleHeight > 200) {
                listener.keyBoardHide(visibleHeight - rootViewVisibleHeight)
                rootViewVisibleHeight = visibleHeight
            }
        })
    }
}
