package com.cylelio.customer.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * GreenDao Master: schema version and the DAOs of the main database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * When a table changes, raise this. DevOpenHelper then drops and recreates every table, and
     * the cached rows are lost.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the underlying database tables using the DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        AddressIndexDao.createTable(db, ifNotExists);
    }

    /** Drops the underlying database tables using the DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        AddressIndexDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // No IF NOT EXISTS: on first creation the table cannot exist yet.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade: the table only caches search tips. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drop with IF EXISTS before recreating, so the upgrade also works when the table is
            // missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Every DAO must be registered here, or sessions get no config for it.
        registerDaoClass(AddressIndexDao.class);
    }

    public DaoSession newSession() {
        // With the Session scope, loading the same row twice in one session gives the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
