/*
 * Holds one contact as Gson reads it from JSON, with each field bound to the key in its
 * @SerializedName, and hands the contact's name to the BaseIndexPinyinBean base class through
 * getTarget.
 */
package com.belnevo.lm.data.model.contact

import com.google.gson.annotations.SerializedName
import com.belnevo.lm.data.model.login.CompanyBean
import com.belnevo.lm.ui.widget.indexlib.IndexBar.bean.BaseIndexPinyinBean

data class ContactUser(
    @SerializedName("user_id")
    val user_id: Int,
    @SerializedName("resume_id")
    val resume_id: Int,
    @SerializedName("user_icon")
    val user_icon: String,
    @SerializedName("nick_name")
    val nick_name: String,
    @SerializedName("contact_name")
    val contact_name: String,
    @SerializedName("note_name")
    val note_name: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("profile")
    val profile: String,
    @SerializedName("location")
    val location: String,
    @SerializedName("is_publish")
    val is_publish: Int,
    @SerializedName("show_post")
    val show_post: Int,
    @SerializedName("is_friend")
    val is_friend: Int,
    @SerializedName("sex")
    val sex: Int,
    @SerializedName("background")
    val background: String,
    @SerializedName("company")
    val company: CompanyBean,
    @SerializedName("company_name")
    val company_name: String,
    @SerializedName("group")
    var group: Int,
    @SerializedName("project_manager")
    var project_manager: Int,
    @SerializedName("construction_manager")
    var construction_manager: Int,
    @SerializedName("manager")
    var manager: Int,
    @SerializedName("auth_info")
    var auth_info: List<String>,
    @SerializedName("friend_status")
    val friend_status: Int,
    var isSelect: Boolean
) : BaseIndexPinyinBean() {
    /**
     * Only name is passed to the base class, so nick_name, contact_name and note_name never change
     * what getTarget returns, even when name is empty.
     */
    override fun getTarget() = name
}
