/*
 * Carries one user's salary settings from Gson-mapped JSON: an extra_type code, the standard and
 * extra hours and amounts kept as strings, and the nested LoginUser.
 */
package com.belnevo.lm.data.model.project

import com.google.gson.annotations.SerializedName
import com.belnevo.lm.data.model.LoginUser

data class RecordSalaryBean(
    @SerializedName("user_id")
    val user_id: Int ,

    @SerializedName("extra_type")
    val extra_type: Int,

    @SerializedName("standard_hour")
    val standard_hour: String,

    @SerializedName("standard_amount")
    val standard_amount: String,

    @SerializedName("extra_standard_hour")
    val extra_standard_hour: String,

    @SerializedName("extra_amount_hour")
    val extra_amount_hour: String,

    @SerializedName("user")
    val user: LoginUser,
    var isSelect: Boolean
)
