/*
 * Reads and writes the btscale table through the shared dbHelper and carries each row in a
 * HealthRecord. Its setters do not follow the column names: column 0 (_id) goes to setAge, weight
 * to setHeight, bone to setWeight, and so on in order up to productMode into setDescription.
 * insertScale binds the getters in the same shifted order, so a record read back and reinserted
 * puts each value into the column it came from, apart from _id. The three readers and the insert
 * share this mapping, so a column change must be made in all four places.
 */
package com.ralvalix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 体脂称表操作类
 */
public final class ScaleRecordDao {

	/**
	 * 通过ID查找数据
	 * 
	 * @param productid
	 * @return
	 */
	public static HealthRecord findScaleById(Integer productid) {
		// Opens the writable database only to read; the first get of a database is also what
		// triggers onCreate or onUpgrade.
		SQLiteDatabase db = ScaleApplication.dbHelper.getWritableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select _id,weight,bone,bodyfat,muscle,bodywater,visceralfat,bmr,bmi,time,week,upload,imgtype,id,height,commMode,fac,meaMode,realRec,productMode from btscale where _id=?",
						new String[] { String.valueOf(productid) });
		try {
			// No row with that _id makes moveToNext return false, and the method falls through to
			// return null.
			if (cursor.moveToNext()) {
				HealthRecord p = new HealthRecord();
				p.setAge(cursor.getInt(0));
				p.setHeight(cursor.getString(1));
				p.setWeight(cursor.getString(2));
				p.setWaist(cursor.getString(3));
				p.setBodyFat(cursor.getString(4));
				p.setSystolic(cursor.getString(5));
				p.setExercise(cursor.getString(6));
				p.setVitalCapacity(cursor.getString(7));
				p.setBmi(cursor.getString(8));
				p.setNote(cursor.getString(9));
				// Only _id, week, imgtype, commMode, fac, meaMode and realRec are read with
				// getInt, matching their integer columns; the rest are read as text.
				p.setIndex(cursor.getInt(10));
				p.setMeasureTime(cursor.getString(11));
				p.setCategory(cursor.getInt(12));
				p.setMemo(cursor.getString(13));
				p.setSummary(cursor.getString(14));
				p.setTotalScore(cursor.getInt(15));
				p.setClassLevel(cursor.getInt(16));
				p.setSortIndex(cursor.getInt(17));
				p.setItemCount(cursor.getInt(18));
				p.setDescription(cursor.getString(19));
				return p;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * 获得所有数据
	 * 
	 * @return
	 */
	public static List listScales() {
		// Raw List of HealthRecord objects, empty when the table has no rows.
		List scales = new ArrayList();
		SQLiteDatabase db = ScaleApplication.dbHelper.getReadableDatabase();
		// Ordering by _id gives insertion order, because _id is an autoincrement key.
		Cursor cursor = db.query(
				ScaleApplication.scaleTableName,
				new String[] { "_id", "weight", "bone", "bodyfat", "muscle",
						"bodywater", "visceralfat", "bmr", "bmi", "time",
						"week", "upload", "imgtype", "id", "height",
						"commMode", "fac", "meaMode", "realRec", "productMode" },
				null, null, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				HealthRecord p = new HealthRecord();
				p.setAge(cursor.getInt(0));
				p.setHeight(cursor.getString(1));
				p.setWeight(cursor.getString(2));
				p.setWaist(cursor.getString(3));
				p.setBodyFat(cursor.getString(4));
				p.setSystolic(cursor.getString(5));
				p.setExercise(cursor.getString(6));
				p.setVitalCapacity(cursor.getString(7));
				p.setBmi(cursor.getString(8));
				p.setNote(cursor.getString(9));
				p.setIndex(cursor.getInt(10));
				p.setMeasureTime(cursor.getString(11));
				p.setCategory(cursor.getInt(12));
				p.setMemo(cursor.getString(13));
				p.setSummary(cursor.getString(14));
				p.setTotalScore(cursor.getInt(15));
				p.setClassLevel(cursor.getInt(16));
				p.setSortIndex(cursor.getInt(17));
				p.setItemCount(cursor.getInt(18));
				p.setDescription(cursor.getString(19));
				scales.add(p);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return scales;
	}

	/**
	 * 添加数据
	 * 
	 * @param record
	 */
	public static void insertScale(HealthRecord record) {
		SQLiteDatabase db = ScaleApplication.dbHelper.getWritableDatabase();
		// Leaves _id to autoincrement; the nineteen placeholders take the getters in the order of
		// the column list, getHeight into weight through getDescription into productMode.
		db.execSQL(
				"insert into btscale (weight,bone,bodyfat,muscle,bodywater,visceralfat,bmr,bmi,time,week,upload,imgtype,id,height,commMode,fac,meaMode,realRec,productMode) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { record.getHeight(), record.getWeight(),
						record.getWaist(), record.getBodyFat(),
						record.getSystolic(), record.getExercise(),
						record.getVitalCapacity(), record.getBmi(),
						record.getNote(), record.getIndex(),
						record.getMeasureTime(), record.getCategory(),
						record.getMemo(), record.getSummary(),
						record.getTotalScore(), record.getClassLevel(),
						record.getSortIndex(), record.getItemCount(),
						record.getDescription() });
	}

	/**
	 * 获得最後一位数据
	 * 
	 * @return
	 */
	public static HealthRecord findLastScale() {
		HealthRecord p = null;
		SQLiteDatabase db = ScaleApplication.dbHelper.getReadableDatabase();
		// Reads the whole table ordered by _id and then jumps to the end, so the result is the row
		// with the highest _id.
		Cursor cursor = db.query(
				ScaleApplication.scaleTableName,
				new String[] { "_id", "weight", "bone", "bodyfat", "muscle",
						"bodywater", "visceralfat", "bmr", "bmi", "time",
						"week", "upload", "imgtype", "id", "height",
						"commMode", "fac", "meaMode", "realRec", "productMode" },
				null, null, null, null, "_id");
		try {

			// moveToLast returns false on an empty table, leaving p null.
			if (cursor.moveToLast()) {
				p = new HealthRecord();
				p.setAge(cursor.getInt(0));
				p.setHeight(cursor.getString(1));
				p.setWeight(cursor.getString(2));
				p.setWaist(cursor.getString(3));
				p.setBodyFat(cursor.getString(4));
				p.setSystolic(cursor.getString(5));
				p.setExercise(cursor.getString(6));
				p.setVitalCapacity(cursor.getString(7));
				p.setBmi(cursor.getString(8));
				p.setNote(cursor.getString(9));
				p.setIndex(cursor.getInt(10));
				p.setMeasureTime(cursor.getString(11));
				p.setCategory(cursor.getInt(12));
				p.setMemo(cursor.getString(13));
				p.setSummary(cursor.getString(14));
				p.setTotalScore(cursor.getInt(15));
				p.setClassLevel(cursor.getInt(16));
				p.setSortIndex(cursor.getInt(17));
				p.setItemCount(cursor.getInt(18));
				p.setDescription(cursor.getString(19));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return p;
	}

	/**
	 * 删除表并重新创建
	 */
	public static void resetScaleTable() {
		// Drops btscale with all its rows; with AUTOINCREMENT, SQLite also drops the table's
		// sequence entry, so _id numbering starts over.
		ScaleApplication.dbHelper.getWritableDatabase().execSQL(
				"DROP TABLE IF EXISTS " + ScaleApplication.scaleTableName);
		// Must follow the drop: until it runs, any DAO call on btscale fails for lack of the
		// table.
		ScaleApplication.dbHelper.getWritableDatabase().execSQL(
				ScaleApplication.createScaleTableSql);
	}
}
