/*
 * Carries one conversation's target_id, type code, name, people_num count and avatar, each filled
 * by Gson from the JSON key in its @SerializedName.
 */
package com.belnevo.lm.data.model.contact

import com.google.gson.annotations.SerializedName

data class ConversationInfo(
    @SerializedName("target_id")
    val target_id: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("people_num")
    val people_num: Int,
    @SerializedName("avatar")
    val avatar: String
)
