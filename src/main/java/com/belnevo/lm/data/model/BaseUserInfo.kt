/*
 * Basic user identity read by Gson, with each field bound to its snake_case JSON key.
 */
package com.belnevo.lm.data.model

import com.google.gson.annotations.SerializedName

data class BaseUserInfo (
    @SerializedName("user_id") val user_id://用户id
    Int,
    @SerializedName("user_icon") val user_icon://用户头像
    String,
    @SerializedName("nick_name") val nick_name://用户昵称
    String
  )
