// Stand-in for Anko commons (org.jetbrains.anko): setTextResource and setBackgroundColorResource
// (kept apart from Views.kt, whose textResource setter has the same JVM name), written from this
// app's calls.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

fun TextView.setTextResource(textId: Int) = setText(textId)

fun View.setBackgroundColorResource(colorId: Int) = setBackgroundColor(ContextCompat.getColor(context, colorId))
