/*
 * Registers the four DAO classes with greenDAO and hands out DaoSession objects that share one
 * database handle. The constructor's registerDaoClass calls fill daoConfigMap, and newSession
 * passes that map to DaoSession, which looks up and clones each entry. OpenHelper ties
 * SCHEMA_VERSION to the Android open helper, so a new file runs createAllTables and a version
 * change runs onUpgrade.
 */
package com.belnevo.lm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point to the app's greenDAO schema (version 1): creates and drops the four tables and
 * hands out sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes an existing database file older than the helper's version, which triggers
     * onUpgrade; with DevOpenHelper that wipes all four tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Adding an entity means adding its DAO here, in dropAllTables, in the constructor and in
     * DaoSession; a DAO missing from registerDaoClass has no config, and DaoSession's lookup for
     * it fails.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        TopicBeanDao.createTable(db, ifNotExists);
        SearchPostHistoryDataDao.createTable(db, ifNotExists);
        SearchWorkHistoryDataDao.createTable(db, ifNotExists);
        ReadMessageDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        TopicBeanDao.dropTable(db, ifExists);
        SearchPostHistoryDataDao.dropTable(db, ifExists);
        SearchWorkHistoryDataDao.dropTable(db, ifExists);
        ReadMessageDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TopicBeanDao.class);
        registerDaoClass(SearchPostHistoryDataDao.class);
        registerDaoClass(SearchWorkHistoryDataDao.class);
        registerDaoClass(ReadMessageDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default Session scope means that within one session, loading the same key returns
        // the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database file is new.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false omits IF NOT EXISTS, so this must run only on a fresh file; if a table
            // already exists, CREATE fails.
            createAllTables(db, false);
        }
    }

    /**
     * For development: an upgrade drops every table and creates them again, so stored rows are
     * lost.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists true lets the drop succeed for a table that was never created, before
            // onCreate rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
