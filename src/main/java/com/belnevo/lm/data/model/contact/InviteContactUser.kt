/*
 * Holds one contact entry decoded by Gson, pairing the other user's record with lists of groups
 * and manager entries, and extends BaseIndexPinyinBean by supplying the text getTarget returns for
 * that entry.
 */
package com.belnevo.lm.data.model.contact

import com.google.gson.annotations.SerializedName
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.ManagerBean
import com.belnevo.lm.ui.widget.indexlib.IndexBar.bean.BaseIndexPinyinBean

/**
 * Decoding relies on the SerializedName keys, so a property can be renamed safely only while its
 * annotation keeps the JSON key.
 */
data class InviteContactUser(
    @SerializedName("user_id")
    val user_id: Int,
    @SerializedName("oppo_user_id")
    val oppo_user_id: Int,
    @SerializedName("note_name")
    val note_name: String,
    @SerializedName("oppo_user")
    val oppo_user: LoginUser,
    @SerializedName("group")
    val group: List<GroupBean>,
    @SerializedName("manager")
    val manager: List<ManagerBean>
) : BaseIndexPinyinBean() {

    // Index by the note name, falling back to the contact's nickname when none is set
    override fun getTarget(): String {
        // An empty note is treated like a missing one, so a blank note name still falls back to
        // the nickname.
        return if (note_name.isNullOrEmpty()) {
            oppo_user.nick_name
        } else {
            note_name
        }
    }
}
