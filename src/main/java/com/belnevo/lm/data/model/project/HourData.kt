/*
 * Holds a mutable time value of any Number type alongside a select flag.
 */
package com.belnevo.lm.data.model.project

data class HourData(
    var time: Number,
    var select: Boolean
)
