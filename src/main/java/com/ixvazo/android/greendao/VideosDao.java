/*
 * greenDAO mapper between the Videos class and the VIDEOS table. Properties fixes each column's
 * position, and every positional access here follows it: statement slots are position + 1, and
 * cursor columns are offset + position. createTable and dropTable are called from DaoMaster.
 * Writes bind only the non-null fields, and an insert copies the SQLite row id back into the
 * entity.
 */
package com.ixvazo.android.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VIDEOS".
 */
public class VideosDao extends AbstractDao<Videos, Long> {

    public static final String TABLENAME = "VIDEOS";

    /**
     * Properties of entity Videos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark _id as the primary key; ordinals 1 to 3 must follow the
         * column order of createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SubjectId = new Property(1, Integer.class, "subjectId", false, "SUBJECT_ID");
        public final static Property VideoId = new Property(2, Integer.class, "videoId", false, "VIDEO_ID");
        public final static Property Duration = new Property(3, long.class, "duration", false, "DURATION");
    }

    public VideosDao(DaoConfig config) {
        super(config);
    }

    public VideosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, CREATE TABLE on an existing table succeeds without effect instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT means SQLite picks the key when _id is bound as NULL, and never reuses a
        // deleted row's id.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEOS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUBJECT_ID\" INTEGER," + // 1: subjectId
                "\"VIDEO_ID\" INTEGER," + // 2: videoId
                "\"DURATION\" INTEGER NOT NULL );"); // 3: duration
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEOS\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Videos entity) {
        // Clearing first means a field left unbound below is NULL, not a value left over from the
        // previous entity bound to this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id is NULL, so inserting a new Videos lets SQLite assign the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(2, subjectId);
        }

        Integer videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(3, videoId);
        }
        // Always bound because the primitive field can't be null and the column is NOT NULL.
        stmt.bindLong(4, entity.getDuration());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Videos readEntity(Cursor cursor, int offset) {
        // Builds a new entity; null columns become null Integers, while duration reads 0 only if
        // the column were NULL, which the schema forbids.
        return new Videos(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // subjectId
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // videoId
                cursor.getLong(offset + 3) // duration
        );
    }

    @Override
    protected void readEntity(Cursor cursor, Videos entity, int offset) {
        // Refreshes an existing instance in place, using the same column positions as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubjectId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setVideoId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDuration(cursor.getLong(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(Videos entity, long rowId) {
        // Stores the row id SQLite assigned so the entity can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Videos entity) {
        // A null entity or one never inserted gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets greenDAO write changes back to existing rows.
        return true;
    }

}
