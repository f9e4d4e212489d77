/*
 * A TextView whose constructors each install a factory that adds a fresh GifWatcher, bound to this
 * view, to every spannable it creates, and whose setText forces all text through that factory.
 */
package com.belnevo.lm.ui.widget.SpEditTool.view

import android.content.Context
import android.text.NoCopySpan
import android.util.AttributeSet
import android.widget.TextView
import com.belnevo.lm.ui.widget.SpEditTool.gif.watcher.GifWatcher

/**
 * 支持文字和GIF显示的TextView。
 */
class SpXTextView : TextView {

    /**
     * All three constructors repeat the same setup, so a change to the watcher list must be made
     * in each of them.
     */
    constructor(context: Context) : super(context) {
        val spans: MutableList<NoCopySpan> = ArrayList()
        spans.add(
            GifWatcher(
                this
            )
        )
        setSpannableFactory(SpXSpannableFactory(spans))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val spans: MutableList<NoCopySpan> = ArrayList()
        spans.add(
            GifWatcher(
                this
            )
        )
        setSpannableFactory(SpXSpannableFactory(spans))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val spans: MutableList<NoCopySpan> = ArrayList()
        spans.add(
            GifWatcher(
                this
            )
        )
        setSpannableFactory(SpXSpannableFactory(spans))
    }

    /**
     * 始终以SPANNABLE类型设置文本，使SpannableFactory挂载的GIF监听生效
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        // The caller's type is ignored, so EDITABLE and NORMAL requests are stored as spannable
        // text too.
        super.setText(text, TextView.BufferType.SPANNABLE)
    }
}
