/*
 * Mutable data holder for one company's details, keeping its logo and images alongside separate
 * key fields and lists.
 */
package com.belnevo.lm.data.model

import java.util.ArrayList

data class CompanyInfoBean(
    var company_id: Int,
    var scale: Int,
    var company_name: String,
    var logo: String,
    var logo_key: String,
    var tag: ArrayList<String>,
    var address: String,
    var images: ArrayList<String>,
    var images_key: ArrayList<String>,
    var desc: String
)
