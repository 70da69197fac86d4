/*
 * Maps AddressIndex objects to rows of ADDRESS_INDEX for greenDAO. createTable and dropTable
 * manage the schema, bindValues turns an entity into insert parameters, and readKey and readEntity
 * turn a cursor row back into one. All of them depend on one column order, _id, KEYWORDS, NAME,
 * ADCODE, DISTRICT, which the Properties ordinals also follow, so changing a column means changing
 * every one of these together.
 */
package com.cylelio.customer.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table ADDRESS_INDEX.
 */
public class AddressIndexDao extends AbstractDao<AddressIndex, Long> {

    public static final String TABLENAME = "ADDRESS_INDEX";

    /**
     * Properties of entity AddressIndex; used for QueryBuilder and for the column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in a row; true marks the primary key, stored
         * under Android's conventional _id column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keywords = new Property(1, String.class, "keywords", false, "KEYWORDS");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Adcode = new Property(3, String.class, "adcode", false, "ADCODE");
        public final static Property District = new Property(4, String.class, "district", false, "DISTRICT");
    }

    public AddressIndexDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'ADDRESS_INDEX'
        // (...), so it does nothing on a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'ADDRESS_INDEX' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'KEYWORDS' TEXT," + // 1: keywords
                "'NAME' TEXT," + // 2: name
                "'ADCODE' TEXT," + // 3: adcode
                "'DISTRICT' TEXT);"); // 4: district
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ADDRESS_INDEX'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AddressIndex entity) {
        // Bindings are cleared first because the statement may be reused across entities; a null
        // field is then left unbound and stored as NULL, not as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // SQLite parameter indexes start at 1, so each one is the property's position plus
            // one: id binds to 1 and district to 5.
            stmt.bindLong(1, id);
        }

        String keywords = entity.getKeywords();
        if (keywords != null) {
            stmt.bindString(2, keywords);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String adcode = entity.getAdcode();
        if (adcode != null) {
            stmt.bindString(4, adcode);
        }

        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(5, district);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query; a larger
        // offset shifts every read, so offset 3 reads the id from column 3 and keywords from
        // column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AddressIndex readEntity(Cursor cursor, int offset) {
        AddressIndex entity = new AddressIndex( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keywords
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adcode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // district
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AddressIndex entity, int offset) {
        // Overwrites every field of an existing entity in place, including with nulls, instead of
        // allocating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeywords(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDistrict(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(AddressIndex entity, long rowId) {
        // Copies SQLite's new row id into the entity, so a later update or delete addresses the
        // same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AddressIndex entity) {
        // A null entity gives a null key rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
