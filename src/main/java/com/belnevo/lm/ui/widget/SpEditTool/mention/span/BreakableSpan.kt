package com.belnevo.lm.ui.widget.SpEditTool.mention.span

import android.text.Spannable

/** A span over text that stops being whole once the text under it is edited. */
interface BreakableSpan {
    /** True when the text the span covers is no longer what the span put there. */
    fun isBreak(spannable: Spannable): Boolean
}
