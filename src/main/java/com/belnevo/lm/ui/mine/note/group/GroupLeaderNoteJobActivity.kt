package com.belnevo.lm.ui.mine.note.group

/**
 * Separate codes let result handling tell group picks from project picks.
 */
const val REQUEST_CODE_SELECT_RECORD_GROUP = 10001
const val REQUEST_CODE_SELECT_RECORD_PROJECT = 10000
