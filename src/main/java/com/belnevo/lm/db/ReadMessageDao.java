/*
 * Maps ReadMessage objects to rows of READ_MESSAGE for greenDAO. bindValues writes an entity into
 * an insert or update statement, readEntity and readKey rebuild it from a cursor, and
 * updateKeyAfterInsert stores the new row id on the entity. Column order ties these methods
 * together: Properties ordinals 0 and 1, bind slots 1 and 2, and cursor offsets offset and offset
 * + 1 must all stay matched.
 */
package com.belnevo.lm.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belnevo.lm.data.model.message.ReadMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_MESSAGE": one row per opened system message (_id, MESSAGE_ID).
 */
public class ReadMessageDao extends AbstractDao<ReadMessage, Long> {

    public static final String TABLENAME = "READ_MESSAGE";

    /**
     * Columns of the table, in the order the statements bind them.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageID = new Property(1, String.class, "messageID", false, "MESSAGE_ID");
    }

    public ReadMessageDao(DaoConfig config) {
        super(config);
    }

    public ReadMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MESSAGE_ID has no UNIQUE or NOT NULL constraint, so marking the same message read twice
        // stores two rows unless callers check first.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"MESSAGE_ID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_MESSAGE\"");
    }

    /**
     * clearBindings runs first because the statement is reused; without it, a null id would keep
     * the previous entity's id. A null id leaves slot 1 as NULL, so AUTOINCREMENT assigns the next
     * id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadMessage entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String messageID = entity.getMessageID();
        if (messageID != null) {
            stmt.bindString(2, messageID);
        }
    }

    /**
     * The same binding for a raw Android SQLiteStatement; change the two overloads together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadMessage entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String messageID = entity.getMessageID();
        if (messageID != null) {
            stmt.bindString(2, messageID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Reads from offset rather than from 0, so this entity's columns can sit anywhere in a wider
     * row; NULL columns become null fields.
     */
    @Override
    public ReadMessage readEntity(Cursor cursor, int offset) {
        return new ReadMessage(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, ReadMessage entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setMessageID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * Example: an entity with a null id that SQLite stores as row 7 gets its id set to 7, and 7 is
     * returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(ReadMessage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadMessage entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Unlike getKey, this expects a non-null entity.
     */
    @Override
    public boolean hasKey(ReadMessage entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO update rows and refresh existing objects in place through the
     * three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
