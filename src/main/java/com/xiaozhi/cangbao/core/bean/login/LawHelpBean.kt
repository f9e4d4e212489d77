package com.xiaozhi.cangbao.core.bean.login

/**
 * One legal-help request as listed back to the user: its text, its photo urls and when it was
 * made (create_time in seconds).
 */
data class LawHelpBean(
    var desc: String? = null,
    var images: MutableList<String>? = null,
    var create_time: Int = 0
)
