/*
 * Wraps each incoming text in a new SpannableStringBuilder that carries the given no-copy spans.
 */
package com.belnevo.lm.ui.widget.SpEditTool.view

import android.text.NoCopySpan
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

class SpXSpannableFactory(private val mNoCopySpans: List<NoCopySpan>) : Spannable.Factory() {
    override fun newSpannable(source: CharSequence): Spannable {
        val spannable = SpannableStringBuilder()
        for(span in mNoCopySpans) {
            // Each span is set at 0..0 with inclusive ends before the append, so it then stretches
            // over the whole appended text.
            spannable.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE or Spanned.SPAN_PRIORITY)
        }
        spannable.append(source)
        return spannable
    }
}
