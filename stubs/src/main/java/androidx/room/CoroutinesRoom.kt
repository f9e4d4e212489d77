// Stand-in for Room's coroutine support (androidx.room:room-ktx, androidx.room.CoroutinesRoom):
// execute, as the generated DAO code calls it, written from this app's calls.
package androidx.room

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

class CoroutinesRoom private constructor() {

    companion object {

        /**
         * Runs [callable] on the database's transaction executor (or query executor when
         * [inTransaction] is false), or at once when the calling thread is already inside a
         * transaction.
         */
        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R {
            if (db.isOpen && db.inTransaction()) return callable.call()
            val executor = if (inTransaction) db.transactionExecutor else db.queryExecutor
            return withContext(executor.asCoroutineDispatcher()) { callable.call() }
        }
    }
}
