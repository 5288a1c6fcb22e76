/*
 * Reads every row of the drug library table into DrugRecord objects ordered by _id, and can wipe
 * the table by dropping it and rebuilding it from ScaleApplication.createDrugLibraryTableSql. Both
 * methods go through the shared ScaleApplication.dbHelper.
 */
package com.ralvalix.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 药品库表集合
 */
public final class DrugLibrary {

	/**
	 * Returns a raw List of DrugRecord in ascending _id order; an empty table gives an empty list,
	 * not null.
	 */
	public static List findAll() {
		List lst = new ArrayList();
		Cursor cursor = ScaleApplication.dbHelper
				.getReadableDatabase().query(
						ScaleApplication.drugLibraryTableName, new String[] { "_id", "keyid",
								"userid", "usertype", "drugname",
								"usage", "state", "memo",
								"createTime"}, null,
						null, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				DrugRecord item = new DrugRecord();
				// The _id value is read but not kept, because DrugRecord has no row id field;
				// column indexes 1–8 follow the projection array above.
				cursor.getInt(0);
				item.setKeyId(cursor.getString(1));
				item.setUserId(cursor.getString(2));
				item.setUserType(cursor.getString(3));
				item.setDrugName(cursor.getString(4));
				item.setUsage(cursor.getString(5));
				item.setState(cursor.getString(6));
				item.setMemo(cursor.getString(7));
				item.setCreateTime(cursor.getString(8));
				lst.add(item);
			}
			cursor.close();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return lst;
	}

	/**
	 * Drops all drug library rows. The schema comes from ScaleApplication, so the column names
	 * used in findAll must match that SQL.
	 */
	public static void recreateTable() {
		ScaleApplication.dbHelper
				.getWritableDatabase().execSQL(
						"DROP TABLE IF EXISTS "
								+ ScaleApplication.drugLibraryTableName);
		ScaleApplication.dbHelper.getWritableDatabase().execSQL(
				ScaleApplication.createDrugLibraryTableSql);
	}

}
