/*
 * Wraps the login DAO: list exposes all stored login tokens as LiveData, and insert adds one token
 * from a coroutine.
 */
package com.belnevo.lm.data

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import com.xiaozhi.cangbao.core.bean.login.LoginToken
import com.belnevo.lm.data.dao.LoginDAO

class WordRepository(private val loginDao: LoginDAO) {
    val list: LiveData<List<LoginToken>> = loginDao.getAllLoginTokens()

    // 关键字注解，防止因为调用耗时操作而引起异常
    @WorkerThread
    suspend fun insert(token: LoginToken) {
        loginDao.addLoginToken(token)
    }

}
