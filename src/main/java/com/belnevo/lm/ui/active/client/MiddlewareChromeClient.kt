package com.belnevo.lm.ui.active.client

import com.just.agentweb.MiddlewareWebChromeBase

/**
 * The middleware chrome client of the app's web screens (LumenActiveActivity,
 * NoteRecordWebActivity). It adds nothing of its own: every callback goes on to the AgentWeb
 * chrome-client chain unchanged.
 */
class MiddlewareChromeClient : MiddlewareWebChromeBase()
