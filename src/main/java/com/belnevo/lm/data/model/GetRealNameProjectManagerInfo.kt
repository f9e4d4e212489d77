/*
 * Project manager real-name record whose fields Gson maps to matching JSON keys through
 * SerializedName.
 */
package com.belnevo.lm.data.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName repeats its property name, so renaming a property keeps its JSON key.
 */
data class GetRealNameProjectManagerInfo(
    @SerializedName("manager_id")
    var manager_id: String,
    @SerializedName("user_id")
    var user_id: String,
    @SerializedName("company_name")
    var company_name: String,
    @SerializedName("job")
    var job: String,
    @SerializedName("status")
    var status: Int,
    @SerializedName("reason")
    var reason: String,
    @SerializedName("create_time")
    var create_time: String,
    @SerializedName("images")
    var images: List<String>
)
