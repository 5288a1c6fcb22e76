package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 脉氧记录表的读写
 */
public final class DataDbHelper {
	private SQLiteDatabase db;

	public DataDbHelper(Context context) {
		this.db = DatabaseManager.getDatabase(context);
	}

	public final void deleteAll() {
		this.db.execSQL("delete from " + TableSchema.SPO2H_TABLE);
	}
}
