/*
 * Holds the shared database handle and offers only deleteAll, which empties the table named by
 * TableSchema.UA_TABLE.
 */
package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 尿常规记录表的读写
 */
public final class HeartRateDao {
	private SQLiteDatabase db;

	public HeartRateDao(Context context) {
		this.db = DatabaseManager.getDatabase(context);
	}

	public final void deleteAll() {
		this.db.execSQL("delete from " + TableSchema.UA_TABLE);
	}
}
