/*
 * Holds one company id, typed as String, unlike the Int ids elsewhere.
 */
package com.belnevo.lm.data.model

data class CompanyResultBean(
    val company_id: String
)
