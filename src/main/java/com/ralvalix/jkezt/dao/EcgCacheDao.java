/*
 * Keeps ECG records that still have to reach the server in the ecgCache table, using the shared
 * database from DatabaseManager. Callers place one or more insert calls between beginTransaction
 * and commitTransaction, read the backlog with queryAll, and remove each sent record with
 * deleteById.
 */
package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.ecg.bean.EcgCacheData;

import java.util.ArrayList;
import java.util.List;

/**
 * ECG未上传至服务器的缓存
 */
public final class EcgCacheDao 
{

	private SQLiteDatabase database;
	
	public EcgCacheDao(Context context)
	{
		database=DatabaseManager.getDatabase(context);
	}
	
	/**
	 * 批量插入数据（先调用beginTransaction）
	 * @param data
	 */
	public void insert(EcgCacheData data)
	{
		database.execSQL("insert into " + TableSchema.ECGCACHE_TABLE + " ("
				+ "userid,"
			 	+ "id,"
			 	+ "url,"
			 	+ "localpath,"
			 	+ "filename,"
			 	+ "result"
				+") values("
				+ "?,?,?,?,?,?)",

			new Object[]
			{
					data.getUserId(),
					data.getId(),
					data.getUrl(),
					data.getLocalUrl(),
					data.getFileName(),
					data.getResult()
					});
	}
	
	
	public void beginTransaction()
	{
		database.beginTransaction();
	}

	/**
	 * Marks the transaction successful and ends it in one step, so everything written since
	 * beginTransaction is committed. No rollback path exists here, and a thread that never reaches
	 * this call leaves its transaction open.
	 */
	public void commitTransaction()
	{
		database.setTransactionSuccessful();
		database.endTransaction();
	}
	
	/**
	 * 根据id删除
	 * @param id
	 */
	public void deleteById(String id)
	{
		if(id!=null){
			// Removes every row whose id matches, not just the first one found.
			database.delete(TableSchema.ECGCACHE_TABLE, "id=?", new String[]{id});
		}
	}
	
	public List queryAll()
	{
		List list=new ArrayList<>();
		Cursor cursor=database.rawQuery("select * from "+TableSchema.ECGCACHE_TABLE, null);
		try
		{
			// Cursor indexes start at 1 because select * returns _id at 0, and they follow
			// ECGCACHE_CREATE_SQL: userid is 1 and result is 6. If an exception occurs, the rows
			// read so far are returned.
			while(cursor.moveToNext())
			{
				EcgCacheData data=new EcgCacheData();
				data.setUserId(cursor.getString(1));
				data.setId(cursor.getString(2));
				data.setUrl(cursor.getString(3));
				data.setLocalUrl(cursor.getString(4));
				data.setFileName(cursor.getString(5));
				data.setResult(cursor.getString(6));
				list.add(data);
			}
		}catch (Exception e)
		{
		}
		finally
		{
			if(cursor!=null)
			{
				cursor.close();
				cursor=null;
			}
		}
		
		return list;
	}

}
