/*
 * Immutable company id and name pair, both stored as strings.
 */
package com.belnevo.lm.data.model

data class ParentCompanyBean(
    val company_id: String,
    val company_name: String
)
