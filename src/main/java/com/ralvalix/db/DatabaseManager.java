/*
 * Keeps one shared DatabaseHelper in ScaleApplication.dbHelper. open creates it once, from the
 * application context, and the transaction and close helpers all work on its database. So open
 * must run before any of them, and commitTransaction only makes sense after beginTransaction2.
 */
package com.ralvalix.db;

import android.content.Context;
import com.ralvalix.app.ToastUtil;

/**
 * 数据库管理类
 */
public final class DatabaseManager {

	public DatabaseManager(Context context) {
		ScaleApplication.dbHelper = new DatabaseHelper(context);
	}

	/**
	 * 旧版的启动已不在：数据库在首次使用时打开，已打开时不变
	 */
	public static void open(Context context) {
		if (ScaleApplication.dbHelper == null) {
			ScaleApplication.manager = new DatabaseManager(context.getApplicationContext());
		}
	}
	
	/**
	 * 开启事物
	 */
	public static void beginTransaction2(){
		ScaleApplication.dbHelper.getWritableDatabase().beginTransaction();
	}
	
	/**
	 * 执行事物
	 */
	public static void commitTransaction(){
		ScaleApplication.dbHelper.getWritableDatabase().setTransactionSuccessful(); //标记执行成功
		// The changes commit only because setTransactionSuccessful ran just before; without that
		// mark, endTransaction rolls them back.
		ScaleApplication.dbHelper.getWritableDatabase().endTransaction(); //从事务中提交修改
	}
	
	/**
	 * 关闭数据库
	 */
	public static void closeDatabase() {
		try {
			ToastUtil.init();
			ScaleApplication.dbHelper.close();// 关闭数据库
		} catch (Exception e) {
			ToastUtil.init();
		}
	}

}
