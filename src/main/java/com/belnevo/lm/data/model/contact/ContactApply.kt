/*
 * Immutable record of a contact application that Gson maps from JSON. It nests the applicant's
 * ContactUser and CompanyBean and also carries status, creation time and a note.
 */
package com.belnevo.lm.data.model.contact

import com.google.gson.annotations.SerializedName
import com.belnevo.lm.data.model.login.CompanyBean

data class ContactApply(
    @SerializedName("apply_id")
    val apply_id: Int,
    @SerializedName("user_id")
    val user_id: Int,
    @SerializedName("user_icon")
    val user_icon: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("user")
    val user: ContactUser,
    @SerializedName("create_time")
    val create_time: Long,
    @SerializedName("note")
    val note: String,
    @SerializedName("company")
    val company: CompanyBean
)
