package com.belnevo.lm.ui.widget.SpEditTool.mention.span

import android.text.style.BackgroundColorSpan

/** A span that can be shown as selected with a background span of its own. */
interface IntegratedBgSpan {
    /** The background span drawn while selected, or null. */
    var bgSpan: BackgroundColorSpan?

    /** Whether the selected background is shown. */
    var isShow: Boolean
}
