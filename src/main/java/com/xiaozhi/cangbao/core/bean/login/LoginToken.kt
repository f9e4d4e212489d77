package com.xiaozhi.cangbao.core.bean.login

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The token the login and register calls answer with. It is also the one Room entity of
 * loginToken_table: the columns, their order and their types are the ones LoginDAO_Impl binds and
 * reads, and user_id is the primary key.
 */
@Entity(tableName = "loginToken_table")
data class LoginToken(
    @PrimaryKey
    var user_id: Int,
    var rong_im_token: String,
    var first_login: Int,
    var access_token: String,
    var token_type: String,
    var expires_in: String
)
