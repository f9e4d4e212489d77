/*
 * Business row in the company details list.
 */
package com.belnevo.lm.data.model

/**
 * 企业详情 - 业务 item
 */
class CompanyDetailBusinessBean(
    val companyName: String,
    val pca_text: String,
    val registered_capital: String,
    val legal_people: String
) : BaseCompanyDetailBean() {

    init {
        // Type 3 is the business ViewHolder in the base class mapping.
        this.itemType = 3
    }


}
