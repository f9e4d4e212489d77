/*
 * Gson maps project_id and project_name by explicit names and isSelect by its field name. Because
 * isSelect is mutable, changing it also changes equals and hashCode.
 */
package com.belnevo.lm.data.model

import com.google.gson.annotations.SerializedName

data class PublishObjectBean(
    @SerializedName("project_id")
    val project_id: Int,
    @SerializedName("project_name")
    val project_name: String,
    var isSelect: Boolean
)
