package com.belnevo.lm.data.model

/**
 * 公司详情中更多 item 的基类
 */
open class BaseCompanyDetailBean {
    // ViewHolder
    //  3 - 业务     CompanyDetailBusinessBean
    //  4 - 关联企业  CompanyDetailMoreItemBean
    var itemType: Int = 0

    // 是否展示更多按钮
    var showMore = false

    // 标题内容
    var titleContent: String = ""
}
