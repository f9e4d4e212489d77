/*
 * Related-companies row in the company details list.
 */
package com.belnevo.lm.data.model

import java.util.ArrayList

/**
 * 企业详情 - 关联企业 item
 */
class CompanyDetailMoreItemBean : BaseCompanyDetailBean() {

    // 关联企业名称
    var sub_company = ArrayList<String>()

    // 母公司名称
    var parent_company_name = ""

    init {
        // Type 4 is the related-company ViewHolder in the base class mapping.
        this.itemType = 4
    }
}
