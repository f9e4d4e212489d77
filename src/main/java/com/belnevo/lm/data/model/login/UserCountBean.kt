/*
 * Holds five per-user totals decoded by Gson, one Int per annotated key, covering collections,
 * connections, groups, teams and publications.
 */
package com.belnevo.lm.data.model.login

import com.google.gson.annotations.SerializedName

data class UserCountBean(
    @SerializedName("collection_count") val collection_count: Int,
    @SerializedName("connection_count") val connection_count: Int,
    @SerializedName("group_count") val group_count: Int,
    @SerializedName("team_count") val team_count: Int,
    @SerializedName("publish_count") val publish_count: Int
)
