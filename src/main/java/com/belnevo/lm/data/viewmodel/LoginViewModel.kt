/*
 * Gives the UI the stored LoginToken rows and adds new ones, both through a WordRepository built
 * on the Room database's dao.
 */
package com.belnevo.lm.data.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.xiaozhi.cangbao.core.bean.login.LoginToken
import com.belnevo.lm.data.WordRepository
import com.belnevo.lm.data.WordRoomDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginViewModel(application: Application, scope: CoroutineScope) : ViewModel() {

    private val repository: WordRepository

    val allWords: LiveData<List<LoginToken>>

    init {
        // The caller's scope is handed to getDatabase, separate from viewModelScope, which the
        // insert uses.
        val wordsDao = WordRoomDatabase.getDatabase(application, scope).dao
        repository = WordRepository(wordsDao)
        // allWords holds the repository's own list reference, so readers see whatever that
        // LiveData emits.
        allWords = repository.list
    }

    /**
     * The insert runs on the IO dispatcher inside viewModelScope, so it is cancelled when the
     * ViewModel is cleared. The returned Job lets callers join or cancel it.
     */
    fun addLoginToken(token: LoginToken): Job = viewModelScope.launch(Dispatchers.IO) {
        repository.insert(token)
    }
}
