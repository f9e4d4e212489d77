/*
 * Carries one manager record decoded by Gson, linking a manager id to a user id with a numeric
 * type and its name.
 */
package com.belnevo.lm.data.model.group

import com.google.gson.annotations.SerializedName

data class ManagerBean(
    @SerializedName("manager_id")
    val manager_id: Int,
    @SerializedName("user_id")
    val user_id: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("type_name")
    val type_name: String
)
