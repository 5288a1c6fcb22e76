/*
 * Lazily builds a single DatabaseHelper behind a synchronized static accessor. Every caller
 * therefore shares the writable database opened from the first Context given; Context arguments
 * passed on later calls are ignored.
 */
package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseManager
{
	private static DatabaseManager INSTANCE;
	
	private DatabaseHelper dbHelper;
	

	private DatabaseManager(Context context)
	{
		dbHelper=new DatabaseHelper(this, context);
	}
	
	public synchronized static SQLiteDatabase getDatabase(Context context)
	{
		if(INSTANCE==null)
		{
			INSTANCE=new DatabaseManager(context);
		}
		return INSTANCE.dbHelper.getWritableDatabase();
	}
	
	/**
	 * For example, "chol" yields " DROP TABLE IF EXISTS chol"; the leading space does not affect
	 * SQLite.
	 */
	public static String dropTableSql(String tablename)
	{
		return " DROP TABLE IF EXISTS "+tablename;
	}
	
	public static void closeDatabase(SQLiteDatabase db)
	{
		try 
		{
			db.close();// 关闭数据库
		}
		catch (Exception e) 
		{ 
		}
	}
	
}
