package com.belnevo.lm.ui.mine.note.worker

/**
 * Result request codes; each must differ so returned results can be told apart.
 */
const val REQUEST_CODE_SELECT_RECORD_PROJECT = 10000
const val REQUEST_CODE_SELECT_RECORD_GROUP = 10001
