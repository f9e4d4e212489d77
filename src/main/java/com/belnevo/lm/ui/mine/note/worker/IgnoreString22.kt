package com.belnevo.lm.ui.mine.note.worker

/**
 * Takes a time string and discards it; calling this does nothing.
 */
private val IgnoreString22 = { time: String ->

}
