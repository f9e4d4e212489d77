/*
 * Maps TopicBean objects to rows of the SQLite table TOPIC_BEAN for greenDAO's AbstractDao, which
 * calls these hooks to insert, load, update and delete rows. Each Property ordinal, each column in
 * createTable, each cursor offset in readEntity and each bind position minus one refer to the same
 * column, so all four must stay in step. Booleans are stored as INTEGER 0 or 1. A row inserted
 * with a null id gets its key from SQLite, and updateKeyAfterInsert writes that key back into the
 * entity.
 */
package com.belnevo.lm.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belnevo.lm.data.model.TopicBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOPIC_BEAN": the topics the user picked lately, with every field of TopicBean.
 */
public class TopicBeanDao extends AbstractDao<TopicBean, Long> {

    /**
     * Matches the quoted table name that createTable and dropTable use.
     */
    public static final String TABLENAME = "TOPIC_BEAN";

    /**
     * Columns of the table, in the order the statements bind them.
     */
    public static class Properties {
        /**
         * The only nullable numeric field and the primary key: ordinal 0 is cursor offset 0 and
         * bind position 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        /**
         * The int and boolean columns are NOT NULL and are read with primitive getters, so these
         * fields never hold null.
         */
        public final static Property Post_count = new Property(2, int.class, "post_count", false, "POST_COUNT");
        public final static Property Click_count = new Property(3, int.class, "click_count", false, "CLICK_COUNT");
        public final static Property Create_time = new Property(4, int.class, "create_time", false, "CREATE_TIME");
        /**
         * Stored as INTEGER 1 for true and 0 for false; readEntity maps any nonzero value back to
         * true.
         */
        public final static Property IsSelect = new Property(5, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property IsDefault = new Property(6, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    public TopicBeanDao(DaoConfig config) {
        super(config);
    }

    public TopicBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Passing ifNotExists as true lets the call run again on an existing database without failing.
     * The column order here sets the cursor offsets that readEntity reads.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CONTENT\" TEXT," +
                "\"POST_COUNT\" INTEGER NOT NULL ," +
                "\"CLICK_COUNT\" INTEGER NOT NULL ," +
                "\"CREATE_TIME\" INTEGER NOT NULL ," +
                "\"IS_SELECT\" INTEGER NOT NULL ," +
                "\"IS_DEFAULT\" INTEGER NOT NULL );");
    }

    /**
     * Passing ifExists as true lets the call run when the table is absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopicBean entity) {
        // A reused statement would otherwise keep the id or content of the previous entity
        // wherever this entity's value is null, because only non-null values are bound below.
        stmt.clearBindings();
        Long id = entity.getId();
        // When id is null, position 1 stays unbound, so SQLite receives NULL and AUTOINCREMENT
        // assigns the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        stmt.bindLong(3, entity.getPost_count());
        stmt.bindLong(4, entity.getClick_count());
        stmt.bindLong(5, entity.getCreate_time());
        // For example, isSelect true binds 1 and false binds 0.
        stmt.bindLong(6, entity.getIsSelect() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsDefault() ? 1L : 0L);
    }

    /**
     * Does the same work for the platform statement type, and must stay identical to the
     * DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TopicBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        stmt.bindLong(3, entity.getPost_count());
        stmt.bindLong(4, entity.getClick_count());
        stmt.bindLong(5, entity.getCreate_time());
        stmt.bindLong(6, entity.getIsSelect() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsDefault() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at the _id column; a NULL there yields a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public TopicBean readEntity(Cursor cursor, int offset) {
        // offset is the position of _id, and the other fields follow it. For example, offset 0
        // reads CONTENT at 1, POST_COUNT at 2 and IS_DEFAULT at 6.
        return new TopicBean(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getShort(offset + 5) != 0,
                cursor.getShort(offset + 6) != 0);
    }

    /**
     * Overwrites every field of an entity that already exists, with the same offsets as the
     * constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, TopicBean entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPost_count(cursor.getInt(offset + 2));
        entity.setClick_count(cursor.getInt(offset + 3));
        entity.setCreate_time(cursor.getInt(offset + 4));
        entity.setIsSelect(cursor.getShort(offset + 5) != 0);
        entity.setIsDefault(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(TopicBean entity, long rowId) {
        // Once the id is written back, later updates and deletes of this entity find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TopicBean entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TopicBean entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
