package com.xiaozhi.cangbao.core.bean.login

/**
 * The token the server issues before a face-liveness check; the check is started with biz_token.
 */
data class BizToken(
    var biz_token: String = ""
)
