/*
 * greenDAO entry point for schema version 1, whose only table is VIDEOS. The static create and
 * drop helpers forward to VideosDao, and DevOpenHelper uses them to build the schema and to
 * rebuild it on a version change. A DaoMaster is built on an open database, registers the DAO's
 * config, and opens DaoSessions that share that config map.
 */
package com.ixvazo.android.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this with the stored version; raising it makes DevOpenHelper's
     * onUpgrade run on existing databases.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        VideosDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        VideosDao.dropTable(db, ifExists);
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends SQLiteOpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false omits IF NOT EXISTS, since onCreate only runs on a database that has no tables
            // yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Dropping and recreating the table discards every saved play position; the IF EXISTS
            // guard avoids an error if the table is absent.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Builds the DaoConfig for VideosDao, which newSession passes on to each DaoSession.
        registerDaoClass(VideosDao.class);
    }

    public DaoSession newSession() {
        // With the Session scope, entities loaded by key in one session come back as the same
        // cached instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
