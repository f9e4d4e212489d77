/*
 * Stateless helpers for UI chores. They install classic refresh header and footer views, hide the
 * soft keyboard, format numbers and phone numbers, and show a two-button AlertDialog that reports
 * choices through DialogCallBack. Each call is independent and shares no state.
 */
package com.belnevo.lm.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.belnevo.lm.util.impl.DialogCallBack
import java.text.DecimalFormat

object OtherUtils {

    fun setSmartLayout(context: Context, refreshLayout: SmartRefreshLayout) {
        val header = ClassicsHeader(context)
        val footer = ClassicsFooter(context).setDrawableSize(20f)
        refreshLayout.setRefreshHeader(header)
        refreshLayout.setRefreshFooter(footer)
    }

    fun HideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The decor view's token targets the activity window as a whole, whichever view holds
        // focus.
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }


    fun getFormat(text: String): DecimalFormat {
        return DecimalFormat(text)
    }

    /**
     * Output follows the pattern, e.g. pattern "0.00" formats 1.5 as "1.50".
     */
    fun getTwoDouble(format: DecimalFormat, d: Double): String {
        return format.format(d)
    }

    /**
     * Splits the trimmed number 3-4-rest, e.g. "13812345678" becomes "138 1234 5678". Input
     * shorter than 7 characters after trimming throws StringIndexOutOfBoundsException.
     */
    fun getPhoneNumFormat(phone: String): String {
        val phoneStr = phone.trim()
        val sb = StringBuilder()
        sb.append(phoneStr.substring(0, 3)).append(' ')
                .append(phoneStr.substring(3, 7)).append(' ')
                .append(phoneStr.substring(7, phoneStr.length))
        return sb.toString()
    }

    fun Dialog(context: Context, title: String, content: String, yse: String, no: String, isCancle: Boolean, callBack: DialogCallBack) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(content)
        builder.setCancelable(isCancle)
        // The positive button is labelled with `no` and calls callBack.no; the negative button
        // below is labelled with `yse` and calls callBack.ok.
        builder.setPositiveButton(no) { di, i -> callBack.no(di) }

        builder.setNegativeButton(yse) { di, i -> callBack.ok(di) }
        builder.show()

    }
}
