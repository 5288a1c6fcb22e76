package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 身体成分体重秤记录表的读写
 */
public final class FatDbHelper {
	private SQLiteDatabase db;

	public FatDbHelper(Context context) {
		this.db = DatabaseManager.getDatabase(context);
	}

	public final void deleteAll() {
		this.db.execSQL("delete from " + TableSchema.FATSCALE_TABLE);
	}
}
