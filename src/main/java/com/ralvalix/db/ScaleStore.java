/*
 * Looks up one btscaleass row by its _id and copies it into a ScaleRecord, using the shared
 * dbHelper from ScaleApplication.
 */
package com.ralvalix.db;

import android.database.Cursor;

/**
 * 体重评估记录的读取（表 btscaleass）
 */
public class ScaleStore {

	public ScaleRecord findById(int id) {
		ScaleRecord record = null;
		// The id is passed as a bound argument. Because the query uses select *, the column
		// indexes below follow the table's own column order.
		Cursor cursor = ScaleApplication.dbHelper.getWritableDatabase().rawQuery("select * from btscaleass where _id=?", new String[] { String.valueOf(id) });
		// Only the first matching row is read. With no match the record stays null, and callers
		// must handle that null.
		if (cursor.moveToNext()) {
			record = new ScaleRecord();
			record.setId(Integer.valueOf(cursor.getInt(0)));
			record.setWeekSuccessRate(cursor.getString(1));
			record.setWeekTestNumber(cursor.getString(2));
			record.setWeekExcessiveNumber(cursor.getString(3));
			record.setWeekAvg(cursor.getString(4));
			record.setWeekHighest(cursor.getString(5));
			record.setWeekLowest(cursor.getString(6));
			record.setMonthSuccessRate(cursor.getString(7));
			record.setMonthTestNumber(cursor.getString(8));
			record.setMonthExcessiveNumber(cursor.getString(9));
			record.setMonthAvg(cursor.getString(10));
			record.setMonthHighest(cursor.getString(11));
			record.setMonthLowest(cursor.getString(12));
			record.setThreeMonthsSuccessRate(cursor.getString(13));
			record.setThreeMonthsTestNumber(cursor.getString(14));
			record.setThreeMonthsExcessiveNumber(cursor.getString(15));
			record.setThreeMonthsAvg(cursor.getString(16));
			record.setThreeMonthsHighest(cursor.getString(17));
			record.setThreeMonthsLowest(cursor.getString(18));
		}
		cursor.close();
		return record;
	}
}
