package com.xiaozhi.cangbao.core.bean.login

/**
 * What publishing or updating a recruitment answers with: the id of the recruitment.
 */
data class RecruitBean(
    var id: Int = 0
)
