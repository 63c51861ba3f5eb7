/*
 * Upgrades the database schema one version step at a time. onUpgradeCtx takes each step's SQL from
 * marked blocks in the asset db_update.sql. onUpgrade instead instantiates a per-step
 * AbstractDBUpgrade class and runs the statements it returns. migrateAddField and
 * migrateCreateNewTable build such statement lists from a DAO's DaoConfig through private builders
 * that only create and print SQL text, so nothing runs until a caller executes the list.
 * getTypeByClass maps property classes to column types for those builders.
 */
package com.selmenix.mobile.db.upgrade;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.selmenix.mobile.db.dao.AbstractDao;
import com.selmenix.mobile.db.internal.DaoConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class DBUpgrade {
	
    /**
     * 
     * @param myContext 上下文
     * @param db SQLiteDatabase数据库对象
     * @param oldVersion 历史版本
     * @param newVersion 新版本
     */
	public static void onUpgradeCtx(SQLiteDatabase db,Context myContext, int oldVersion, int newVersion) {
		try{
			// All steps share one transaction; any exception is printed and rethrown, so every
			// step rolls back and the upgrade does not complete.
			db.beginTransaction();
			// Steps run from oldVersion up to newVersion-1: for example, 3 to 5 runs blocks 3 and
			// 4, and equal versions run nothing.
			for(int i=oldVersion;i<newVersion;i++){
				// The whole asset is read again on every step.
				String sqls=getSqlString(myContext,"db_update.sql");
				String beginStr="db_update_begin_"+i+"-->";
				String endStr="db_update_end_"+i+"-->";
				int start=sqls.indexOf(beginStr);
				// If the end marker is missing, end is -1 and substring throws, which the catch
				// rethrows as a RuntimeException after rollback.
				int end=sqls.indexOf(endStr);
				// The last piece after splitting is never run, so a block needs text after its
				// final semicolon: "A;B;\n" runs A and B, but "A;B;" runs only A because split
				// drops the trailing empty string.
				String[] arr=sqls.substring(start+beginStr.length(),end).split(";");
				for(int j=0;j<arr.length-1;j++){
					db.execSQL(arr[j]);
				}
				
			}
			// Reached only if every step's statements ran, so endTransaction commits all of them
			// together.
			db.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}finally {
			db.endTransaction();
		}		
	}
	
	/**
	 * 获取升级脚本文本
	 * 
	 * @param context
	 *            上下文
	 * @param fileName
	 *            文件名称
	 * @return sql文本
	 * @throws Exception
	 */
	private static String getSqlString(Context context, String fileName)
			throws Exception {
		AssetManager assetManager = context.getResources().getAssets();
		InputStream fStream = assetManager.open(fileName);
		// Reads in 100 KB chunks while the output stream grows to hold the whole file.
		byte[] buffer = new byte[1024 * 100];// 数据长度
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();// 存放数据
		int readlen = 0;// 读入数据的长度
		while ((readlen = fStream.read(buffer)) != -1) {
			byteOut.write(buffer, 0, readlen);
		}
		fStream.close();
		byte[] buff = byteOut.toByteArray();// buff即为读入的内容
		byteOut.flush();
		byteOut.close();
		// The bytes are decoded as UTF-8, so the asset must be UTF-8 text.
		String inputData = new String(buff, "UTF-8");
		return inputData;
	}

    /**
     * 
     * @param db SQLiteDatabase数据库对象
     * @param oldVersion 历史版本
     * @param newVersion 新版本
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// For example, oldVersion 2 and newVersion 4 load DBUpgradeSql_2 and then DBUpgradeSql_3.
    	for(int i=oldVersion;i<newVersion;i++){
    		try {
    			// The class must exist in com.selmenix.greendao.upgrade with a no-argument
    			// constructor; lookup or creation failures are printed and that step is skipped
    			// while later steps still run.
    			AbstractDBUpgrade sup=(AbstractDBUpgrade) Class.forName("com.selmenix.greendao.upgrade.DBUpgradeSql_"+i).newInstance();
    			// Called before beginTransaction, so any SQL this method runs itself falls outside
    			// the step's transaction.
    			List<String> list=sup.onUpgrade(db);
    			// Each step commits on its own; an SQL error rolls back that step's list and,
    			// since the catches below do not cover it, stops the later steps.
    			db.beginTransaction();
    			try {
    				for(int j=0;j<list.size();j++){
    					db.execSQL(list.get(j));
    				}
    				db.setTransactionSuccessful();
    			} finally {
    				db.endTransaction();
    			}
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
    	}
    }
	
	/**
	 * 迁移方法
	 * @param db 数据库连接
	 * @param classRes 表映射
	 * @param properties 新增字段
	 * @return
	 */
    public static List<String> migrateAddField(SQLiteDatabase db,Class<? extends AbstractDao<?, ?>>classRes,String... properties){
    	// Order matters: the rename frees the table name for the new table, and rows are copied
    	// before the temp table is dropped.
    	List<String> list = new ArrayList<String>();
		// DaoConfig supplies the table name and mapped properties that the builders read.
		DaoConfig handler = new DaoConfig(db, classRes);
		list.add(alertTempTable(handler));// 表重命名
		list.add(createNewTable(handler, properties)); // 创建新表
		list.add(restoreData(handler,properties)); // 恢复数据
		list.add(dropTempTable(handler)); // 删除旧表
		return list;
    }
	
	/**
	 * 迁移方法
	 * @param db 数据库连接
	 * @param classRes 表映射
	 * @return
	 */
    public static List<String> migrateCreateNewTable(SQLiteDatabase db,Class<? extends AbstractDao<?, ?>>classRes){
    	// Only a CREATE TABLE without IF NOT EXISTS, so running it on an existing table fails.
    	List<String> list = new ArrayList<String>();
    	DaoConfig handler = new DaoConfig(db, classRes);
		list.add(createNewTable(handler)); // 创建新表
		return list;
    }
	
	/**
	 * 删除临时表
	 * @param handler
	 * @return
	 */
	private static String dropTempTable(DaoConfig handler) {
		// Must use the same _TEMP suffix as alertTempTable and restoreData.
		String tempTableName = handler.tablename.concat("_TEMP");
		StringBuilder builder = new StringBuilder();
		builder.append("DROP TABLE ");
		builder.append(tempTableName);
		System.out.println("tempTableName -->" + builder.toString());
		return builder.toString();
	}

	/**
	 * 恢复备份数据
	 * @param handler
	 * @param properties
	 * @return
	 */
	private static String restoreData(DaoConfig handler, String... properties) {
		String tableName = handler.tablename;
		String tempTableName = handler.tablename.concat("_TEMP");
		StringBuilder builder = new StringBuilder();
		builder.append("INSERT INTO ").append(tableName).append(" ");
		// SELECT * plus one '' per new column relies on the temp table's columns matching the new
		// table in order, with the new columns last as createNewTable adds them; for example, two
		// new columns on T give "INSERT INTO T  SELECT * ,'','' FROM T_TEMP;".
		builder.append(" SELECT * ");
		for (int i = 0; i < properties.length; i++) {
			builder.append(",''");
		}
		builder.append(" FROM ").append(tempTableName)
				.append(";");
		System.out.println("restoreData -->" + builder.toString());
		return builder.toString();
	}

	/**
	 * 创建新表
	 * @param handler
	 * @param properties
	 * @return
	 */
	private static String createNewTable(DaoConfig handler,
			String... properties) {
		// div is empty before the first column and a comma after it, so no leading comma is
		// written.
		String div="";
		String tableName = handler.tablename;
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE ").append(tableName).append(" (");
		for (int j = 0; j < handler.properties.length; j++) {
			String columnName = handler.properties[j].columnName;
			String type=null;
			// For an unmapped type the exception is ignored and type stays null, which append
			// writes as the text null.
			try {
				type = getTypeByClass(handler.properties[j].type);
			} catch (Exception e) {
			}
			builder.append(div).append(columnName).append(" ").append(type);
			// Only the primary key flag is carried over; unlike REMINDERFEEDao.createTable, no
			// AUTOINCREMENT is added.
			if(handler.properties[j].primaryKey){
				builder.append(" PRIMARY KEY");
			}
			div = ",";
		}
		// Extra columns are always TEXT and come after the mapped ones.
		for (int i = 0; i < properties.length; i++) {
			builder.append(div).append(properties[i]).append(" ")
					.append("TEXT");
		}
		builder.append(");");
		System.out.println("createNewTable -->" + builder.toString());
		return builder.toString();
	}

	/**
	 * 修改临时表名称
	 * @param handler
	 * @return
	 */
	private static String alertTempTable(DaoConfig handler) {
		// Renaming keeps the existing rows in tableName_TEMP while the new table is created under
		// the old name.
		String tableName = handler.tablename;
		String tempTableName = handler.tablename.concat("_TEMP");
		StringBuilder builder = new StringBuilder();
		builder.append("ALTER TABLE ");
		builder.append(tableName);
		builder.append(" RENAME TO ");
		builder.append(tempTableName);
		System.out.println("alertTempTable -->" + builder.toString());
		return builder.toString();
	}

	/**
	 * 程序中的映射类型到数据库表字段类型映射
	 * @param type
	 * @return
	 * @throws Exception
	 */
	private static String getTypeByClass(Class<?> type) throws Exception {
		// Only String, boxed Long, boxed Integer, primitive long and boxed Boolean are mapped;
		// others, such as int.class or Double, throw.
		if (type.equals(String.class)) {
			return "TEXT";
		}
		if (type.equals(Long.class) || type.equals(Integer.class)
				|| type.equals(long.class)) {
			return "INTEGER";
		}
		if (type.equals(Boolean.class)) {
			return "BOOLEAN";
		}
		// The message is the constant, then " - Class: ", then the class.
		Exception exception = new Exception(CONVERSION_CLASS_NOT_FOUND_EXCEPTION.concat(" - Class: ").concat(type.toString()));
		throw exception;
	}

	private static final String CONVERSION_CLASS_NOT_FOUND_EXCEPTION = " CLASS DOESN'T MATCH WITH THE CURRENT PARAMETERS";
	
	/**
	 * Reads column names through a one-row SELECT; any error is logged and an empty list is
	 * returned, and the cursor is closed in every case.
	 */
	private static List<String> getColumns(SQLiteDatabase db, String tableName) {
		List<String> ar = new ArrayList<String>();
		Cursor c = null;
		try {
			c = db.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
			if (c != null) {
				ar = new ArrayList<String>(Arrays.asList(c.getColumnNames()));
			}
		} catch (Exception e) {
			Log.v(tableName, e.getMessage(), e);
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}
		return ar;
	}
}
