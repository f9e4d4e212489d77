/*
 * Room data access for stored login tokens: observe them all ordered by user_id, clear the table,
 * or insert one.
 */
package com.belnevo.lm.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.xiaozhi.cangbao.core.bean.login.LoginToken

@Dao
interface LoginDAO {

    /**
     * The LiveData emits again whenever the table changes.
     */
    @Query("SELECT * from loginToken_table ORDER BY user_id asc")
    fun getAllLoginTokens(): LiveData<List<LoginToken>>

    @Query("DELETE FROM loginToken_table")
    fun deleteAll()

    @Insert
    suspend fun addLoginToken(word: LoginToken)

}
