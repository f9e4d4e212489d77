package com.belnevo.lm.data.model.team

import com.google.gson.annotations.SerializedName

//施工负责人信息
data class ConstructionManagerInfo(
    @SerializedName("manager_id")
    var manager_id: String,
    @SerializedName("user_id")
    var user_id: String,
    @SerializedName("team_name")
    var team_name: String,
    @SerializedName("construction_experience")
    var construction_experience: String,
    @SerializedName("project_type")
    var project_type: MutableList<String>,
    @SerializedName("project_type_text")
    var project_type_text: MutableList<String>,
    @SerializedName("province_code")
    var province_code: String,
    @SerializedName("city_code")
    var city_code: String,
    @SerializedName("area_code")
    var area_code: String,
    @SerializedName("pca_text")
    var pca_text: String,
    @SerializedName("company_name")
    var company_name: String,
    @SerializedName("reg_time")
    var reg_time: String,
    @SerializedName("registered_capital")
    var registered_capital: String,
    @SerializedName("contact")
    var contact: String,
    @SerializedName("legal_people")
    var legal_people: String,
    @SerializedName("qualification")
    var qualification: String,
    @SerializedName("company_desc")
    var company_desc: String,
    @SerializedName("past_project")
    var past_project: String,
    @SerializedName("current_project")
    var current_project: String,
    @SerializedName("license_image")
    var license_image: String,
    @SerializedName("license_image_key")
    var license_image_key: String,
    @SerializedName("honor_images")
    var honor_images: MutableList<String>,
    @SerializedName("honor_images_key")
    var honor_images_key: MutableList<String>,
    @SerializedName("status")
    var status: Int,
    @SerializedName("reason")
    var reason: String,
    @SerializedName("create_time")
    var create_time: String
)
