/*
 * Reads and writes LoginToken rows in loginToken_table for the Room database that creates this
 * DAO. Inserts run as a suspending transaction through an insertion adapter, and deleteAll reuses
 * one shared prepared statement. getAllLoginTokens returns LiveData that reruns its query whenever
 * the database's invalidation tracker reports a change to the table.
 */
package com.belnevo.lm.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xiaozhi.cangbao.core.bean.login.LoginToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginDAO_Impl implements LoginDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLoginToken;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LoginDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginToken = new EntityInsertionAdapter<LoginToken>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes an insert whose user_id already exists fail with a constraint error
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `loginToken_table`(`user_id`,`rong_im_token`,`first_login`,`access_token`,`token_type`,`expires_in`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginToken value) {
        // Bind indexes 1 to 6 follow the column list in the INSERT; a null string is bound as
        // NULL, which the table's NOT NULL columns then reject.
        stmt.bindLong(1, value.getUser_id());
        if (value.getRong_im_token() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRong_im_token());
        }
        stmt.bindLong(3, value.getFirst_login());
        if (value.getAccess_token() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccess_token());
        }
        if (value.getToken_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToken_type());
        }
        if (value.getExpires_in() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpires_in());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM loginToken_table";
        return _query;
      }
    };
  }

  @Override
  public Object addLoginToken(final LoginToken word, Continuation<? super Unit> continuation) {
    // Runs the insert as a suspending call inside a transaction; the explicit begin, success and
    // end commit the row only if the insert did not throw.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLoginToken.insert(word);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteAll() {
    // Throws when called inside a suspending Room transaction, which this blocking call may not
    // join.
    __db.assertNotSuspendingTransaction();
    // The shared statement is compiled once and reused; releasing it in the finally block hands it
    // back even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LoginToken>> getAllLoginTokens() {
    final String _sql = "SELECT * from loginToken_table ORDER BY user_id asc";
    // The query has no bind arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns the callable when first observed and after each change to
    // loginToken_table; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"loginToken_table"}, false, new Callable<List<LoginToken>>() {
      @Override
      public List<LoginToken> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name once per run, and a missing column throws rather
          // than reading the wrong field.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRongImToken = CursorUtil.getColumnIndexOrThrow(_cursor, "rong_im_token");
          final int _cursorIndexOfFirstLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "first_login");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
          final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
          final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_in");
          // Rows come back in ascending user_id order; an empty table yields an empty list, not
          // null.
          final List<LoginToken> _result = new ArrayList<LoginToken>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoginToken _item;
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpRong_im_token;
            _tmpRong_im_token = _cursor.getString(_cursorIndexOfRongImToken);
            final int _tmpFirst_login;
            _tmpFirst_login = _cursor.getInt(_cursorIndexOfFirstLogin);
            final String _tmpAccess_token;
            _tmpAccess_token = _cursor.getString(_cursorIndexOfAccessToken);
            final String _tmpToken_type;
            _tmpToken_type = _cursor.getString(_cursorIndexOfTokenType);
            final String _tmpExpires_in;
            _tmpExpires_in = _cursor.getString(_cursorIndexOfExpiresIn);
            _item = new LoginToken(_tmpUser_id,_tmpRong_im_token,_tmpFirst_login,_tmpAccess_token,_tmpToken_type,_tmpExpires_in);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same RoomSQLiteQuery is reused on every rerun, so it goes back to Room's pool only
      // when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
