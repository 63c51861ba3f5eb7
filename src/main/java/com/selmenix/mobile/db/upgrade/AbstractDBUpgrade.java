/*
 * Base for one version step that returns SQL statements to run.
 */
package com.selmenix.mobile.db.upgrade;

import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 版本升级实现接口
 *
 */
public abstract class AbstractDBUpgrade {
    
    public abstract List<String> onUpgrade(SQLiteDatabase db);
    
}
