/*
 * Reads and updates single rows of the currbtscale table by _id, moving the currequip and
 * enterscale integers to and from SessionRecord. There is no insert here, so update only affects
 * rows that already exist.
 */
package com.ralvalix.db;

import android.database.Cursor;

/**
 * 当前秤参数表操作
 */
public final class RecordStore {

	// 根据Id获取记录信息
	public static SessionRecord findById(Integer rowId) {
		// Stays null, and is returned as null, when no row matches rowId.
		SessionRecord record = null;
		Cursor cursor = ScaleApplication.dbHelper
				.getWritableDatabase()
				.rawQuery("select _id,currequip,enterscale from currbtscale where _id=?",
						new String[] { String.valueOf(rowId) });
		try {
			if (cursor.moveToNext()) {
				record = new SessionRecord();
				record.setRowId(cursor.getInt(0));
				record.setCurrEquip(cursor.getInt(1));
				record.setEnterScale(cursor.getInt(2));
			}
			cursor.close();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return record;
	}

	/**
	 * Writes both columns of the row whose _id equals getRowId(); a missing id changes nothing.
	 */
	public static void update(SessionRecord record) {
		ScaleApplication.dbHelper
				.getWritableDatabase().execSQL(
						"update currbtscale set currequip=?, enterscale=? where _id=?",
						new Object[] { record.getCurrEquip(),record.getEnterScale(),
						 record.getRowId() });
	}
}
