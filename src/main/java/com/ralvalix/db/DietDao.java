/*
 * Reads one row of the diet table by its _id into a DietRecord, copying the seven selected columns
 * by position, and returns null when no row matches.
 */
package com.ralvalix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 饮食建议
 */
public final class DietDao {

	/**
	 * 通过ID查找数据
	 * 
	 * @param productid
	 * @return
	 */
	public static DietRecord findDietById(Integer productid) {
		SQLiteDatabase db = ScaleApplication.dbHelper.getWritableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select _id,diet_id,diet_planname,diet_fit,diet_notfit,diet_curflag,diet_plantype from diet where _id=?",
						new String[] { String.valueOf(productid) });
		try {
			// _id is the primary key, so at most one row can match; the first moveToNext either
			// lands on it or returns false.
			if (cursor.moveToNext()) {
				DietRecord p = new DietRecord();
				p.setId(cursor.getInt(0));
				p.setDietId(cursor.getString(1));
				p.setPlanName(cursor.getString(2));
				p.setFit(cursor.getString(3));
				p.setNotFit(cursor.getString(4));
				p.setCurFlag(cursor.getString(5));
				p.setPlanType(cursor.getString(6));
				return p;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
