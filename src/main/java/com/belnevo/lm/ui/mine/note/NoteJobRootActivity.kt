package com.belnevo.lm.ui.mine.note

//只有两种角色的id
// 1带工
//2工人

const val WORKER_ID = "2"
/**
 * The role ids are strings, so compare them with string values.
 */
const val FOREMAN_ID = "1"
const val REQUEST_CODE_SWITCH_NOTE = 10000
const val SWITCH_NOTE_ID = "switch_note_id"
