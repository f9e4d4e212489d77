/*
 * Builds one Room database for LoginToken rows and shares it through a double-checked singleton.
 * Each time it opens, a callback clears all tokens on the IO dispatcher of the scope passed when
 * the instance was first built.
 */
package com.belnevo.lm.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.xiaozhi.cangbao.core.bean.login.LoginToken
import com.belnevo.lm.data.dao.LoginDAO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Database(entities = [LoginToken::class], version = 1)
abstract class WordRoomDatabase : RoomDatabase() {

    abstract val dao: LoginDAO

    class WordDatabaseCallback(
        private val scope: CoroutineScope
    ) : RoomDatabase.Callback(){
        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            // If the database opens before INSTANCE is assigned, INSTANCE is still null and
            // nothing is cleared on that open.
            INSTANCE?.let { database ->
                scope.launch(Dispatchers.IO) {
                    populateDatabase(database.dao)
                }
            }
        }

        suspend fun populateDatabase(wordDao: LoginDAO){
            wordDao.deleteAll()
        }
    }
    companion object{
        @Volatile
        private var INSTANCE: WordRoomDatabase? = null

        fun getDatabase(context: Context,scope: CoroutineScope) : WordRoomDatabase{
            // The second null check inside the lock stops two threads that both saw null from
            // building two databases. @Volatile makes the assigned instance visible to every
            // thread.
            return INSTANCE ?: synchronized(this){
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context,
                    WordRoomDatabase::class.java,
                    "word_database"
                )   .addCallback(WordDatabaseCallback(scope))
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }

}
