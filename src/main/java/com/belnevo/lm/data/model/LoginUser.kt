/*
 * Holds one user's profile as Gson deserializes it from JSON, with each property bound to its
 * snake_case key by @SerializedName and the company nested as a CompanyBean object. Since the
 * class has no no-argument constructor, Gson may create it without running the constructor, so a
 * key absent from the JSON can leave null in a String or CompanyBean property despite its non-null
 * type, and 0 in an Int.
 */
package com.belnevo.lm.data.model

import com.google.gson.annotations.SerializedName
import com.belnevo.lm.data.model.login.CompanyBean

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property; user_id,
 * company, friend_status and is_staff are read-only, while all the others can be reassigned after
 * parsing.
 */
data class LoginUser(
    @SerializedName("user_id")
    val user_id: Int,
    @SerializedName("company")
    val company: CompanyBean,//代表的公司
    @SerializedName("user_icon")
    var user_icon: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("nick_name")
    var nick_name: String,
    @SerializedName("sex")
    var sex: Int,
    @SerializedName("age")
    var age: Int,
    @SerializedName("birthday")
    var birthday: String,
    @SerializedName("personal_auth")
    var personal_auth: Int,
    @SerializedName("mobile")
    var mobile: String,
    @SerializedName("oauth")
    var oauth: Int,
    @SerializedName("amount")
    var amount: String,
    @SerializedName("lmb")
    var lmb: String,
    @SerializedName("profile")
    var profile: String,
    @SerializedName("pca_text")
    var pca_text: String,
    @SerializedName("province_code")
    var province_code: Int,
    @SerializedName("city_code")
    var city_code: Int,
    @SerializedName("area_code")
    var area_code: Int,
    @SerializedName("resume")
    var resume:Int,
    @SerializedName("resume_id")
    var resume_id:Int,
    @SerializedName("group")
    var group:Int,  //班组
    @SerializedName("project_manager")
    var project_manager:Int,//项目经理
    @SerializedName("construction_manager")
    var construction_manager:Int,  //施工员
    @SerializedName("company_id")
    var company_id:Int,
    @SerializedName("user_icon_key")
    var user_icon_key:String,
    @SerializedName("is_pay_password")
    var is_pay_password: Int,
    @SerializedName("work_status")
    var work_status: Int,
    @SerializedName("current_identify")
    var current_identify: String,
    @SerializedName("worker")
    var worker: String,
    @SerializedName("manager")
    var manager: Int,
    @SerializedName("contact_name")
    var contact_name: String,
    @SerializedName("friend_status")
    val friend_status: Int,
    @SerializedName("is_staff")
    val is_staff: Int

)
