/*
 * Pairs a Gson-mapped id and name with a mutable isSelect flag.
 */
package com.belnevo.lm.data.model.project

import com.google.gson.annotations.SerializedName

data class BorrowTypeBean(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,
    var isSelect: Boolean
)
