/*
 * Small extensions for Android views and strings. Three converters turn a Float into pixels using
 * the system display metrics, so they ignore per-context density overrides. Two EditText helpers
 * attach TextWatchers: one simply forwards the final text, and the other also clamps amount input
 * to seven integer digits and two decimals. A click wrapper blocks repeated taps for a short
 * window. The string helpers treat several zero spellings as empty or as "0".
 */
package com.belnevo.lm.util

import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText

val Float.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

val Float.sp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)

/**
 * Rounds half up by adding 0.5 before truncating, e.g. 10f at density 3 gives 30.5, which becomes
 * 30.
 */
val Float.dp2px: Int
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        return (this * scale + 0.5f).toInt()
    }

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null Editable becomes the text "null" through toString.
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

/**
 * Each setText below fires this watcher again, so a corrected value passes back through these
 * checks before afterTextChanged reports it.
 */
fun EditText.limitAfterTextChanged(onLimitToast: (String) -> Unit, afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Counts characters after the first point. For "12.345": 6 - 1 - 2 = 3 > 2, so the
            // text is cut to index 2 + 3, giving "12.34", and the cursor is placed at its end.
            if (s.toString().contains(".") && s.length - 1 - s.toString().indexOf(".") > 2) {
                this@limitAfterTextChanged.setText(s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1).toString())
                this@limitAfterTextChanged.setSelection(s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1).toString().length)
                onLimitToast.invoke("只能输入两位小数")
            }
            // A leading point gets a zero in front, e.g. ".5" becomes "0.5", with the cursor after
            // the point at index 2.
            if (s.toString().trim().startsWith(".")) {
                this@limitAfterTextChanged.setText("0$s")
                this@limitAfterTextChanged.setSelection(2)
            }
            if (s.toString().startsWith("0")
                    && s.toString().trim().length > 1) {
                // A leading zero may only be followed by a point. "05" is cut back to "0", and the
                // return skips the length checks that follow; "0.5" passes through.
                if (s.toString().substring(1, 2) != ".") {
                    this@limitAfterTextChanged.setText(s.subSequence(0, 1))
                    this@limitAfterTextChanged.setSelection(1)
                    return
                }
            }
            // For "12345678.5" the integer part has 8 digits. str keeps indexOf(".") - 1 = 7
            // characters, "1234567", and pointStr is ".5", so the result is "1234567.9"-style
            // text, here "1234567.5", with the cursor at 7.
            if (s.toString().contains(".") && s.toString().subSequence(0, s.toString().indexOf(".")).length > 7) {
                val str = s.toString().subSequence(0, s.toString().indexOf(".") - 1).toString()
                val pointStr = s.toString().subSequence(s.toString().indexOf("."), s.length).toString()
                this@limitAfterTextChanged.setText(str + pointStr)
                this@limitAfterTextChanged.setSelection(s.toString().subSequence(0, 7).toString().length)
                onLimitToast.invoke("输入区间0～9999999.99")
            }
            // Without a point, anything past 7 digits is dropped, e.g. "12345678" becomes
            // "1234567".
            if (!s.toString().contains(".") && s.length > 7) {
                this@limitAfterTextChanged.setText(s.toString().subSequence(0, 7).toString())
                this@limitAfterTextChanged.setSelection(s.toString().subSequence(0, 7).toString().length)
                onLimitToast.invoke("输入区间0～9999999.99")
            }
        }
    })
}

fun View.setOnSingleClickListener(onClick: (View) -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            // Clickability is cleared before the callback runs and restored 300 ms later through
            // postDelayed, so taps in that window are not treated as clicks.
            this@setOnSingleClickListener.isClickable = false
            onClick.invoke(v)
            this@setOnSingleClickListener.postDelayed(object : Runnable {
                override fun run() {
                    this@setOnSingleClickListener.isClickable = true
                }
            }, 300)
        }
    })

}

/**
 * False for an empty string, "0", "0.0" or "0.00". Any other text is true, including "0.000".
 */
val String.numberIsUse: Boolean
    get() = (this.length != 0
            && this != "0"
            && this != "0.0"
            && this != "0.00")

val String.matchNumber: String
    get() {
        with(this) {
            if (this.length == 0
                    || this == "0"
                    || this == "0.0"
                    || this == "0.00"
                    || this == "0.000") {
                return "0"
            } else if (this.contains(".") && (this.endsWith("0") || this.endsWith("00") || this.endsWith("000"))) {
                return trimEnd('0').trimEnd('.')
            }
            return this
        }
    }


val Int.number2ChineseMonth: String
    get() {
        // Expects a 1-based month, so 1 maps to the first entry. Values outside 1..12 throw
        // ArrayIndexOutOfBoundsException.
        return arrayOf("一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月")[this - 1]
    }
