/*
 * Maps SearchWorkHistoryData objects to rows of SEARCH_WORK_HISTORY_DATA for greenDAO. The layout
 * and method flow match the post search history DAO, but the rows sit in their own table, so the
 * two histories never mix. The statement slots 1 to 3, cursor offsets offset to offset + 2 and
 * Properties ordinals 0 to 2 all follow the column order _id, TIME, KEYWORD.
 */
package com.belnevo.lm.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belnevo.lm.data.model.history.SearchWorkHistoryData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_WORK_HISTORY_DATA": one row per SearchWorkHistoryData (_id, TIME, KEYWORD).
 */
public class SearchWorkHistoryDataDao extends AbstractDao<SearchWorkHistoryData, Long> {

    public static final String TABLENAME = "SEARCH_WORK_HISTORY_DATA";

    /**
     * Columns of the table, in the order the statements bind them.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long on a NOT NULL column, so the binder writes it every time and the reader
         * never checks it for NULL.
         */
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        /**
         * KEYWORD allows NULL, and nothing keeps it unique, so searching the same word twice
         * stores two rows unless callers remove the old one.
         */
        public final static Property Keyword = new Property(2, String.class, "keyword", false, "KEYWORD");
    }

    public SearchWorkHistoryDataDao(DaoConfig config) {
        super(config);
    }

    public SearchWorkHistoryDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists true adds IF NOT EXISTS so repeated calls are harmless; with false, an existing
     * table makes the statement fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_WORK_HISTORY_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TIME\" INTEGER NOT NULL ," +
                "\"KEYWORD\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_WORK_HISTORY_DATA\"");
    }

    /**
     * Example: id 3, time 10 and keyword null bind slot 1 as 3, slot 2 as 10 and leave slot 3
     * NULL. clearBindings must come first, because a reused statement would otherwise keep the
     * previous keyword in slot 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchWorkHistoryData entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(3, keyword);
        }
    }

    /**
     * Same steps for a raw SQLiteStatement; a change to one overload must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchWorkHistoryData entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(3, keyword);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Starting at offset lets greenDAO read this entity from a row that also holds other columns.
     */
    @Override
    public SearchWorkHistoryData readEntity(Cursor cursor, int offset) {
        return new SearchWorkHistoryData(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, SearchWorkHistoryData entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setKeyword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Writes SQLite's new row id into the entity, so hasKey turns true and later updates hit that
     * row.
     */
    @Override
    protected final Long updateKeyAfterInsert(SearchWorkHistoryData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchWorkHistoryData entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Calls getId on the entity directly, so the entity must not be null, unlike with getKey.
     */
    @Override
    public boolean hasKey(SearchWorkHistoryData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
