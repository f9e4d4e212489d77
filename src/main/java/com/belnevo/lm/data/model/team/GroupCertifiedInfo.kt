/*
 * Carries a work group's certification details as Gson reads them from JSON by the annotated key
 * names: leader and user ids, group name, headcount kept as text, work types, region codes with
 * their display text, description, images with keys, and a status with reason and creation time.
 */
package com.belnevo.lm.data.model.team

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equality and copy cover all sixteen properties.
 */
data class GroupCertifiedInfo(
    @SerializedName("leader_id")
    var leader_id: String,
    @SerializedName("user_id")
    var user_id: String,
    @SerializedName("group_name")
    var group_name: String,         //班组名称
    @SerializedName("people_num")
    var people_num: String, //班组人数
    @SerializedName("work_type")
    var work_type: List<String>,
    @SerializedName("work_type_text")
    var work_type_text: List<String>,
    @SerializedName("province_code")
    var province_code: String,
    @SerializedName("city_code")
    var city_code: String,
    @SerializedName("area_code")
    var area_code: String,
    @SerializedName("pca_text")
    var pca_text: String,
    @SerializedName("desc")
    var desc: String,               //简介
    @SerializedName("images")
    var images: List<String>,
    @SerializedName("images_key")
    var images_key: List<String>,
    @SerializedName("status")
    var status: Int,
    @SerializedName("reason")
    var reason: String,
    @SerializedName("create_time")
    var create_time: String
)
