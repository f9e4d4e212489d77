package com.belnevo.lm.ui.widget.SpEditTool.gif.watcher

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.SpanWatcher
import android.text.Spannable
import android.text.style.DynamicDrawableSpan
import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * Kept on a text view's text: the drawables of image spans added to the text get this as their
 * callback, so an animated one (a GIF) redraws the view on each frame.
 */
class GifWatcher(view: TextView) : SpanWatcher, Drawable.Callback {

    private val mViewRef = WeakReference(view)

    override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {
        if (what is DynamicDrawableSpan) {
            what.drawable?.callback = this
        }
    }

    override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {
        if (what is DynamicDrawableSpan && what.drawable?.callback === this) {
            what.drawable?.callback = null
        }
    }

    override fun onSpanChanged(text: Spannable, what: Any, ostart: Int, oend: Int, nstart: Int, nend: Int) {
    }

    override fun invalidateDrawable(who: Drawable) {
        mViewRef.get()?.invalidate()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        mViewRef.get()?.postDelayed(what, `when` - SystemClock.uptimeMillis())
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        mViewRef.get()?.removeCallbacks(what)
    }
}
