package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 体温记录表的读写
 */
public final class RecordDao {
	private SQLiteDatabase db;

	public RecordDao(Context context) {
		this.db = DatabaseManager.getDatabase(context);
	}

	public final void deleteAll() {
		this.db.execSQL("delete from " + TableSchema.TPT_TABLE);
	}
}
