package com.belnevo.lm.ui.im.view

/**
 * Extra key for the Message the delete button removes.
 */
const val MESSAGE_ID = "message_id"

/**
 * Extra key for the push id; absent means 0.
 */
const val PROJECT_PUSH_ID = "push_id"
