/*
 * Keeps the shared database handle and offers only deleteAll, which removes every row of
 * TableSchema.HUMANSCALE_TABLE.
 */
package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 体重秤基础数据表的读写
 */
public final class SportDao {
	private SQLiteDatabase db;

	public SportDao(Context context) {
		this.db = DatabaseManager.getDatabase(context);
	}

	public final void deleteAll() {
		this.db.execSQL("delete from " + TableSchema.HUMANSCALE_TABLE);
	}
}
