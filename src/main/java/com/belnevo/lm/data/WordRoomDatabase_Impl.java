/*
 * Builds the Room database that keeps login tokens in one table, loginToken_table, at schema
 * version 1. createOpenHelper gives a RoomOpenHelper delegate that creates, drops, opens and
 * validates that table to the configured SQLite open-helper factory. The invalidation tracker
 * watches the same table, so LiveData from LoginDAO_Impl refreshes after writes. getDao lazily
 * builds one LoginDAO_Impl that all callers share.
 */
package com.belnevo.lm.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.belnevo.lm.data.dao.LoginDAO;
import com.belnevo.lm.data.dao.LoginDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WordRoomDatabase_Impl extends WordRoomDatabase {
  // Volatile so that the unlocked first check in getDao sees a DAO that another thread has fully
  // built.
  private volatile LoginDAO _loginDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column order, types and NOT NULL flags here must match validateMigration and the INSERT
        // in LoginDAO_Impl; user_id alone is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `loginToken_table` (`user_id` INTEGER NOT NULL, `rong_im_token` TEXT NOT NULL, `first_login` INTEGER NOT NULL, `access_token` TEXT NOT NULL, `token_type` TEXT NOT NULL, `expires_in` TEXT NOT NULL, PRIMARY KEY(`user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here is the same string passed to RoomOpenHelper below as the expected
        // identity, and the two must stay equal for an existing database to open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '946a9cfd995f47e5fb283ac2aefc3ba4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `loginToken_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the handle and starts invalidation tracking before any registered callback runs,
        // so callbacks already see a tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Describes the expected table: each Column takes a name, a type, a not-null flag and the
        // column's position in the primary key, which is 1 for user_id and 0 for columns outside
        // the key.
        final HashMap<String, TableInfo.Column> _columnsLoginToken = new HashMap<String, TableInfo.Column>(6);
        _columnsLoginToken.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1));
        _columnsLoginToken.put("rong_im_token", new TableInfo.Column("rong_im_token", "TEXT", true, 0));
        _columnsLoginToken.put("first_login", new TableInfo.Column("first_login", "INTEGER", true, 0));
        _columnsLoginToken.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0));
        _columnsLoginToken.put("token_type", new TableInfo.Column("token_type", "TEXT", true, 0));
        _columnsLoginToken.put("expires_in", new TableInfo.Column("expires_in", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginToken = new TableInfo("loginToken_table", _columnsLoginToken, _foreignKeysLoginToken, _indicesLoginToken);
        final TableInfo _existingLoginToken = TableInfo.read(_db, "loginToken_table");
        // Compares that description with the table read from the database after a migration; any
        // difference in columns, keys or indices throws, and the message prints both versions.
        if (! _infoLoginToken.equals(_existingLoginToken)) {
          throw new IllegalStateException("Migration didn't properly handle loginToken_table(com.xiaozhi.cangbao.core.bean.login.LoginToken).\n"
                  + " Expected:\n" + _infoLoginToken + "\n"
                  + " Found:\n" + _existingLoginToken);
        }
      }
    }, "946a9cfd995f47e5fb283ac2aefc3ba4", "ce8c74d7c268affb721fbc55f2547088");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps stay empty and only loginToken_table is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "loginToken_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `loginToken_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the delete failed; a full WAL checkpoint writes the log back to the main
      // file, and VACUUM is skipped while a transaction is still open because SQLite refuses
      // VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LoginDAO getDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (_loginDAO != null) {
      return _loginDAO;
    } else {
      synchronized(this) {
        if(_loginDAO == null) {
          _loginDAO = new LoginDAO_Impl(this);
        }
        return _loginDAO;
      }
    }
  }
}
