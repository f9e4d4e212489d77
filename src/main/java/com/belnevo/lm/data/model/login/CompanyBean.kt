/*
 * Holds one company record decoded by Gson from snake_case keys, keeping status as an integer code
 * and create_time as a Long.
 */
package com.belnevo.lm.data.model.login

import com.google.gson.annotations.SerializedName

data class CompanyBean(
    @SerializedName("company_id") val company_id: Int,
    @SerializedName("user_id") val user_id: Int,
    @SerializedName("company_name") val company_name: String,
    @SerializedName("address") val address: String,
    @SerializedName("status") val status: Int,
    @SerializedName("create_time") val create_time: Long
)
