package com.belnevo.lm.data.model

/**
 * 个人中心 用户信息
 */
open class BasePersonalMessageBean {
    // ViewHolder 类型
    var viewHolderType: Int = 0

    // 标题内容
    var titleContent: String = ""

    // 是否分割线
    var isShowItemDivider: Boolean = false
}
