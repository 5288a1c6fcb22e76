/*
 * Reads and writes the btbs table through the shared ScaleApplication.dbHelper, mapping its twelve
 * data columns onto BtbpSummary setters whose names differ from the columns. The mapping is
 * bsvalue→Label, time→Note, week→Status, upload→Extra, timetype→Count, imgtype→Total, id→Title,
 * commMode→MinValue, fac→MaxValue, meaMode→Average, realRec→Median and productMode→Comment. insert
 * and update bind the getters in that same order, so a row round-trips. findAllGrouped loads every
 * row by time and also sorts each one into lists by timetype and by upload flag.
 */
package com.ralvalix.db;

import android.database.Cursor;

import com.ralvalix.bloodglucose.BtbsGroupedRecords;

import java.util.ArrayList;

/**
 * btbs表操作
 */
public final class FriendCache {

	// 获取最新的一条记录
	public static BtbpSummary findLast() {
		BtbpSummary friend = null;
		Cursor cursor = ScaleApplication.dbHelper
				.getReadableDatabase().query(ScaleApplication.bsTableName,
						new String[] { "_id", "bsvalue",
								"time", "week", "upload",
								"timetype", "imgtype", "id",
								"commMode", "fac", "meaMode",
								"realRec", "productMode"},
						null, null, null, null, "_id");
		try {
			// 取最近一条记录
			if (cursor.moveToLast()) {
				friend = new BtbpSummary();
				friend.setRowId(cursor.getInt(0));
				friend.setLabel(cursor.getString(1));
				friend.setNote(cursor.getString(2));
				friend.setStatus(cursor.getInt(3));
				friend.setExtra(cursor.getString(4));
				friend.setCount(cursor.getInt(5));
				friend.setTotal(cursor.getInt(6));
				friend.setTitle(cursor.getString(7));
				friend.setMinValue(cursor.getInt(8));
				friend.setMaxValue(cursor.getInt(9));
				friend.setAverage(cursor.getInt(10));
				friend.setMedian(cursor.getInt(11));
				friend.setComment(cursor.getString(12));
			}
			cursor.close();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return friend;
	}

	// 根据Id获取记录信息
	public static BtbpSummary findById(Integer rowId) {
		BtbpSummary friend = null;
		Cursor cursor = ScaleApplication.dbHelper
				.getWritableDatabase()
				.rawQuery("select _id,bsvalue,time,week,upload,timetype,imgtype,id,commMode,fac,meaMode,realRec,productMode from btbs where _id=?",
						new String[] { String.valueOf(rowId) });
		try {
			if (cursor.moveToNext()) {
				friend = new BtbpSummary();
				friend.setRowId(cursor.getInt(0));
				friend.setLabel(cursor.getString(1));
				friend.setNote(cursor.getString(2));
				friend.setStatus(cursor.getInt(3));
				friend.setExtra(cursor.getString(4));
				friend.setCount(cursor.getInt(5));
				friend.setTotal(cursor.getInt(6));
				friend.setTitle(cursor.getString(7));
				friend.setMinValue(cursor.getInt(8));
				friend.setMaxValue(cursor.getInt(9));
				friend.setAverage(cursor.getInt(10));
				friend.setMedian(cursor.getInt(11));
				friend.setComment(cursor.getString(12));
			}
			cursor.close();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return friend;
	}

	// 插入记录
	public static void insert(BtbpSummary friend) {
		// _id is left out, so the database assigns it; the Object array must stay in the same
		// order as the twelve column names.
		ScaleApplication.dbHelper
				.getWritableDatabase().execSQL(
						"insert into btbs (bsvalue,time,week,upload,timetype,imgtype,id,commMode,fac,meaMode,realRec,productMode) values(?,?,?,?,?,?,?,?,?,?,?,?)",
						new Object[] { friend.getLabel(),
								friend.getNote(), friend.getStatus(),
								friend.getExtra(),friend.getCount(),friend.getTotal(),
								friend.getTitle(),friend.getMinValue(),friend.getMaxValue(),
								friend.getAverage(),friend.getMedian(),friend.getComment()});
	}
	
	
	/**
	 * 按类型查询历史记录
	 * @return
	 */
	public static BtbsGroupedRecords findAllGrouped() {
		BtbsGroupedRecords records = new BtbsGroupedRecords();
		records.allRecords = new ArrayList<BtbpSummary>();
		records.typeOne = new ArrayList<BtbpSummary>();
		records.typeTwo = new ArrayList<BtbpSummary>();
		records.typeFour = new ArrayList<BtbpSummary>();
		records.typeThree = new ArrayList<BtbpSummary>();
		records.notUploaded = new ArrayList<BtbpSummary>();

		// select * relies on the table's own column order, with _id first and then the same twelve
		// columns as the explicit lists, because the fields are read by index 0–12.
		Cursor cursor = ScaleApplication.dbHelper
				.getWritableDatabase().rawQuery(
						"select * from btbs order by time asc",
						null);
		try {
			while (cursor.moveToNext()) {
				BtbpSummary record = new BtbpSummary();
				record.setRowId(cursor.getInt(0));
				record.setLabel(cursor.getString(1));
				record.setNote(cursor.getString(2));
				record.setStatus(cursor.getInt(3));
				record.setExtra(cursor.getString(4));
				record.setCount(cursor.getInt(5));
				record.setTotal(cursor.getInt(6));
				record.setTitle(cursor.getString(7));

				record.setMinValue(cursor.getInt(8));
				record.setMaxValue(cursor.getInt(9));
				record.setAverage(cursor.getInt(10));
				record.setMedian(cursor.getInt(11));
				record.setComment(cursor.getString(12));

				records.allRecords.add(record);

				// Re-reads timetype (the same value passed to setCount). For example, a row with
				// timetype 3 goes to typeThree; any value outside 1–4 appears only in allRecords.
				int timeType = cursor.getInt(5);
				if (1 == timeType)
					records.typeOne.add(record);
				else if (2 == timeType)
					records.typeTwo.add(record);
				else if (3 == timeType)
					records.typeThree.add(record);
				else if (4 == timeType)
					records.typeFour.add(record);

				// This check is separate from the timetype branch, so one row can sit in
				// allRecords, a type list and notUploaded at once; only an upload value of exactly
				// "0" counts.
				if (record.getExtra().equals("0"))
					records.notUploaded.add(record);
			}
			cursor.close();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return records;
	}

	// 修改记录
	public static void update(BtbpSummary friend) {
		// Overwrites all twelve data columns of the row whose _id equals getRowId(); if no row has
		// that id, nothing changes.
		ScaleApplication.dbHelper
				.getWritableDatabase().execSQL(
						"update btbs set bsvalue=?,time=?,week=?,upload=?,timetype=?,imgtype=?,id=?,commMode=?,fac=?,meaMode=?,realRec=?,productMode=? where _id=?",
						new Object[] { friend.getLabel(), friend.getNote(), friend.getStatus(),
								friend.getExtra(),friend.getCount(),friend.getTotal(),
								friend.getTitle(),friend.getMinValue(),friend.getMaxValue(),
								friend.getAverage(),friend.getMedian(),friend.getComment(), friend.getRowId() });
	}

	// 删除记录
	public static void delete(BtbpSummary friend) {
		// Only getRowId() is used; the other fields of the passed object are ignored.
		ScaleApplication.dbHelper
				.getWritableDatabase().execSQL(
						"delete from btbs where _id=?",
						new Object[] { friend.getRowId() });
	}

	// 获取最大的_id，无记录时为0
	public static int findLastId() {
		// Stays 0 when the table is empty.
		int batchId = 0;
		Cursor cursor = ScaleApplication.dbHelper
				.getReadableDatabase().query(
						ScaleApplication.bsTableName,
						new String[] { "_id", "bsvalue",
								"time", "week", "upload",
								"timetype", "imgtype", "id",
								"commMode", "fac", "meaMode",
								"realRec", "productMode"}, null,
						null, null, null, "_id desc");
		try {
			// Because of the break, this loop runs at most once and works like an if on the first
			// row of the _id desc ordering.
			while (cursor.moveToFirst()) {
				batchId = cursor.getInt(0);
				break;
			}
			cursor.close();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return batchId;
	}

	/**
	 * Drops every btbs row and recreates the table from ScaleApplication.createBsTableSql.
	 */
	public static void recreateTable() {
		ScaleApplication.dbHelper
				.getWritableDatabase().execSQL(
						"DROP TABLE IF EXISTS "
								+ ScaleApplication.bsTableName);
		ScaleApplication.dbHelper
				.getWritableDatabase().execSQL(
						ScaleApplication.createBsTableSql);
	}
}
