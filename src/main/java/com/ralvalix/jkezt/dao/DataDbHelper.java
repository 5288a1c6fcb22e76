/*
 * Stores SPO2HData rows in TableSchema.SPO2H_TABLE, using the shared database from
 * DatabaseManager. insert and query both follow the column order in COLUMNS, so the i-th
 * placeholder and cursor index i name the same column.
 */
package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.spo2h.SPO2HData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 脉氧记录表的读写. A row keeps one measurement's trends (bloodOxygen, pulseRate, pi, timeLongStr);
 * the id column is the server's record id, separate from the integer _id.
 */
public final class DataDbHelper {
	/**
	 * Changing the order here needs matching changes to the insert argument array and to every
	 * cursor index in query.
	 */
	private static final String COLUMNS = "bloodOxygen,pulseRate,pi,timeLongStr,time,id,commMode,fac,meaMode,realRec,productMode,restype";
	private SQLiteDatabase db;

	public DataDbHelper(Context context) {
		this.db = DatabaseManager.getDatabase(context);
	}

	public final void insert(SPO2HData data) {
		// The time column holds createTime formatted by DateUtils.formatTime, and queryAll sorts
		// on that stored text.
		this.db.execSQL("insert into " + TableSchema.SPO2H_TABLE + " (" + COLUMNS + ") values(?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[]{data.getBloodOxygenTrend(), data.getPulseRateTrend(), data.getPiTrend(), data.getTestingTime(),
						DateUtils.formatTime(data.getCreateTime()), data.getId(), data.getMsgType(), data.getFactory(),
						data.getFacilityType(), data.getVoiceType(), data.getFacilityModel(), data.getSpo2hState()});
	}

	/** Matches on the id column; null when there is none. */
	public final SPO2HData queryById(String id) {
		// If several rows share an id, the first one the cursor returns is used.
		List<SPO2HData> list = query(" where id=?", new String[]{id});
		return list.isEmpty() ? null : list.get(0);
	}

	/** Every record, newest first. */
	public final List<SPO2HData> queryAll() {
		return query(" order by time desc", null);
	}

	/**
	 * where is appended directly after the table name, so it must start with a space, as both
	 * callers' strings do. args fill its ? placeholders and may be null.
	 */
	private List<SPO2HData> query(String where, String[] args) {
		List<SPO2HData> list = new ArrayList<SPO2HData>();
		Cursor cursor = this.db.rawQuery("select " + COLUMNS + " from " + TableSchema.SPO2H_TABLE + where, args);
		try {
			while (cursor.moveToNext()) {
				SPO2HData data = new SPO2HData();
				data.setBloodOxygenTrend(cursor.getString(0));
				data.setPulseRateTrend(cursor.getString(1));
				data.setPiTrend(cursor.getString(2));
				data.setTestingTime(cursor.getString(3));
				data.setCreateTime(cursor.getString(4));
				data.setId(cursor.getString(5));
				data.setDataSource(cursor.getInt(6));
				data.setDeviceType(cursor.getInt(7));
				data.setDeviceCount(cursor.getInt(8));
				data.setBluetoothType(cursor.getInt(9));
				data.setDeviceCode(cursor.getString(10));
				data.setState(cursor.getInt(11));
				list.add(data);
			}
		} finally {
			// Closing in finally releases the cursor even if a getter throws.
			cursor.close();
		}
		return list;
	}

	public final void deleteAll() {
		this.db.execSQL("delete from " + TableSchema.SPO2H_TABLE);
	}
}
