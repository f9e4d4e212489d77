/*
 * A span for an inserted topic tag written as "#name# " in editable text. getSpannableString
 * colors that text and attaches this object over it as a span. isBreak later checks whether the
 * text under the span still matches and drops the color once it has been edited. Equality depends
 * only on name.
 */
package com.belnevo.lm.ui.post

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan

import com.belnevo.lm.ui.widget.SpEditTool.mention.span.BreakableSpan
import com.belnevo.lm.ui.widget.SpEditTool.mention.span.IntegratedBgSpan

class InsetTopic(val name: String = ""): BreakableSpan, DataSpan,
    IntegratedBgSpan {

    //另一个可选span 用于绘制选中时的背景
    override var bgSpan: BackgroundColorSpan? = null

    //标识该mention是否被选中
    var isSelect: Boolean = false
    override var isShow: Boolean = false

    /**
     * Holds the color span from the latest getSpannableString call so isBreak can remove it; it
     * stays null until that call.
     */
    private var styleSpan:Any? = null
    fun getSpannableString(): Spannable {

        styleSpan = ForegroundColorSpan(Color.parseColor("#FBAB31"))
        val value = SpannableString(getDisplayText())
        value.setSpan(styleSpan, 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Attaching this object lets isBreak find its own range with getSpanStart and getSpanEnd.
        value.setSpan(this, 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        return SpannableStringBuilder().run {
            append(value).append("")

        }
    }

    private fun getDisplayText() = "#$name# "
    override fun toString(): String  {
        return  "#$name# "
    }

    /**
     * For name "cat", an intact "#cat# " returns false. Editing it to "#ct# " returns true and
     * removes the color. If this span is not in the text, start is -1 and the result is false.
     */
    override fun isBreak(spannable: Spannable): Boolean{
        val start = spannable.getSpanStart(this)
        val end = spannable.getSpanEnd(this)
        var result = false
        if (start >= 0 && end >= 0) {
            val spanTxt = spannable.subSequence(start, end)
            if (spanTxt.toString() != getDisplayText()) result = true
        }

        if (result){
            styleSpan?.let {
                spannable.removeSpan(it)
                styleSpan = null
            }
        }

        return result
    }
    /**
     * Two topics with the same name count as equal, and hashCode matches that rule.
     */
    override fun equals(other: Any?): Boolean {
        return other is InsetTopic && name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

}
