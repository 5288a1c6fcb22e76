/*
 * Lists and inserts rows of the plan table as PlanItem objects, and can drop and rebuild that
 * table. findAll and recreateTable take the table name from ScaleApplication.bsPlanTableName, but
 * insert names the table "btbsplan" in its SQL, so both must refer to the same table.
 */
package com.ralvalix.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案表操作
 */
public final class PlanCollection {

	/**
	 * Returns a raw List of PlanItem in ascending _id order, or an empty list when there are no
	 * rows.
	 */
	public static List findAll() {
		List lst = new ArrayList();
		Cursor cursor = ScaleApplication.dbHelper
				.getReadableDatabase().query(
						ScaleApplication.bsPlanTableName,
						new String[] { "_id",
								"keyid",
								"usertype",
								"healthtype",
								"planname",
								"curflag",
								"weeks",
								"nowweeks",
								"plantype",
								"flag",
								"times"
						},
						null, null, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				PlanItem item = new PlanItem();
				
				// The row id is read into a local but not stored, because PlanItem has no field
				// for it.
				Integer rowid = cursor.getInt(0);
				
				item.setKeyId(cursor.getString(1));
				item.setUserType(cursor.getString(2));
				item.setHealthType(cursor.getString(3));
				item.setPlanName(cursor.getString(4));
				item.setCurFlag(cursor.getString(5));
				item.setWeeks(cursor.getString(6));
				item.setNowWeeks(cursor.getString(7));
				item.setPlanType(cursor.getString(8));
				item.setFlag(cursor.getString(9));
				item.setTimes(cursor.getString(10));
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
	 * _id is omitted and assigned by the database; the ten bound values must stay in the same
	 * order as the column list.
	 */
	public static void insert(PlanItem item) {
		ScaleApplication.dbHelper.getWritableDatabase().execSQL(
				"insert into btbsplan (keyid,usertype,healthtype,planname,curflag,weeks,nowweeks,plantype,flag,times) values(?,?,?,?,?,?,?,?,?,?)",
				new Object[] { item.getKeyId(), item.getUserType(),
						item.getHealthType(), item.getPlanName(),
						item.getCurFlag(), item.getWeeks(), item.getNowWeeks(), item.getPlanType(), item.getFlag(), item.getTimes()});

	}

	/**
	 * Drops all plans and recreates the table from ScaleApplication.createBsPlanTableSql.
	 */
	public static void recreateTable() {
		ScaleApplication.dbHelper
				.getWritableDatabase().execSQL(
						"DROP TABLE IF EXISTS "
								+ ScaleApplication.bsPlanTableName);
		ScaleApplication.dbHelper.getWritableDatabase().execSQL(
				ScaleApplication.createBsPlanTableSql);
	}

}
