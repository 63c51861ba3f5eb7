/*
 * Maps REMINDERFEE objects to the REMINDERFEE table of an SQLCipher database. createTable and
 * dropTable manage the schema. bindValues writes an entity's six mapped fields into statement
 * parameters 1 to 6, and readKey and both readEntity methods read them back from cursor columns
 * offset to offset+5. Property ordinals, parameter indexes minus one and cursor offsets all follow
 * one column order, so a new column must be added to each at the same position. After an insert,
 * updateKeyAfterInsert stores the new row id on the entity.
 */
package com.selmenix.mobile.db.test;

import com.selmenix.mobile.db.DaoSession;
import com.selmenix.mobile.db.dao.AbstractDao;
import com.selmenix.mobile.db.dao.Property;
import com.selmenix.mobile.db.internal.DaoConfig;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

public class REMINDERFEEDao  extends AbstractDao<REMINDERFEE, Long>{

    public static final String TABLENAME = "REMINDERFEE";

    /**
     * Properties of entity REMINDERFEE.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id, and each ordinal is the column position that
         * readEntity adds to its offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MrSectName = new Property(1, String.class, "mrSectName", false, "MR_SECT_NAME");
        public final static Property MrSectNo = new Property(2, String.class, "mrSectNo", false, "MR_SECT_NO");
        public final static Property ConsNum = new Property(3, String.class, "consNum", false, "CONS_NUM");
        public final static Property TOweSum = new Property(4, String.class, "tOweSum", false, "T_OWE_SUM");
        public final static Property RcvblAmt = new Property(5, String.class, "rcvblAmt", false, "RCVBL_AMT");
    }


    public REMINDERFEEDao(DaoConfig config) {
        super(config);
    }
    
    public REMINDERFEEDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the entity table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, creating an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match Properties and bindValues; _id AUTOINCREMENT supplies ids
        // for rows inserted with a null id.
        db.execSQL("CREATE TABLE " + constraint + "'REMINDERFEE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'MR_SECT_NAME' TEXT," + // 1: mrSectName
                "'MR_SECT_NO' TEXT," + // 2: mrSectNo
                "'CONS_NUM' TEXT," + // 3: consNum
                "'T_OWE_SUM' TEXT," + // 4: tOweSum
                "'RCVBL_AMT' TEXT);"); // 5: rcvblAmt
    }

    /** Drops the entity table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'REMINDERFEE'";
        db.execSQL(sql);
    }
    @Override
    protected void bindValues(SQLiteStatement stmt, REMINDERFEE entity) {
        // Clearing first drops values from any earlier bind on this statement, so a null field
        // ends up NULL rather than a previous entity's value.
        stmt.clearBindings();
 
        // A null id stays unbound, so parameter 1 is NULL and the AUTOINCREMENT key is assigned on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mrSectName = entity.getMrSectName();
        if (mrSectName != null) {
            stmt.bindString(2, mrSectName);
        }
 
        String mrSectNo = entity.getMrSectNo();
        if (mrSectNo != null) {
            stmt.bindString(3, mrSectNo);
        }
 
        String consNum = entity.getConsNum();
        if (consNum != null) {
            stmt.bindString(4, consNum);
        }
 
        String tOweSum = entity.getTOweSum();
        if (tOweSum != null) {
            stmt.bindString(5, tOweSum);
        }
 
        String rcvblAmt = entity.getRcvblAmt();
        if (rcvblAmt != null) {
            stmt.bindString(6, rcvblAmt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; for example, offset 3 in a joined row reads column
        // 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public REMINDERFEE readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start anywhere in a wider cursor row, and each
        // NULL column becomes a null field.
        REMINDERFEE entity = new REMINDERFEE( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mrSectName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mrSectNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // consNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tOweSum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // rcvblAmt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, REMINDERFEE entity, int offset) {
        // Overwrites all six mapped fields of an existing instance, while latitude and longitude
        // keep their current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMrSectName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMrSectNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConsNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTOweSum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRcvblAmt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(REMINDERFEE entity, long rowId) {
        // Stores the SQLite row id, for example 42, on the entity; since _id is an INTEGER PRIMARY
        // KEY, it equals the inserted row's _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(REMINDERFEE entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
