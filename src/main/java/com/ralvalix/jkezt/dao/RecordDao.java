/*
 * Stores TptData temperature records in TableSchema.TPT_TABLE. insert and query both go by the
 * eleven columns in COLUMNS, so argument order and cursor indexes must follow it.
 */
package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.temperature.TptData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 体温记录表的读写. The id column is the server's record id, separate from the integer _id.
 */
public final class RecordDao {
	/**
	 * Reordering these columns means reordering the insert arguments and every index in query.
	 */
	private static final String COLUMNS = "res,time,week,upload,restype,id,commMode,fac,meaMode,realRec,productMode";
	private SQLiteDatabase db;

	public RecordDao(Context context) {
		this.db = DatabaseManager.getDatabase(context);
	}

	public final void insert(TptData data) {
		// res holds getEtg, time holds the formatted measure time, and restype holds the level.
		this.db.execSQL("insert into " + TableSchema.TPT_TABLE + " (" + COLUMNS + ") values(?,?,?,?,?,?,?,?,?,?,?)",
				new Object[]{data.getEtg(), DateUtils.formatTime(data.getMeasureTime()), data.getWeek(), data.getUpload(), data.getLevel(), data.getId(),
						data.getMsgType(), data.getFactory(), data.getFacilityType(), data.getVoiceType(), data.getFacilityModel()});
	}

	/** Matches on the id column; null when there is none. */
	public final TptData findById(String id) {
		// With duplicate ids, the first row the cursor yields is returned.
		List<TptData> list = query("select " + COLUMNS + " from " + TableSchema.TPT_TABLE + " where id=?", new String[]{id});
		return list.isEmpty() ? null : list.get(0);
	}

	/** Every record, newest first. */
	public final List<TptData> getTptRecords() {
		return query("select " + COLUMNS + " from " + TableSchema.TPT_TABLE + " order by time desc", null);
	}

	/**
	 * sql must select COLUMNS in order. The upload column comes back through setSyncState and
	 * restype through setLevel.
	 */
	private List<TptData> query(String sql, String[] args) {
		List<TptData> list = new ArrayList<TptData>();
		// args may be null when sql has no placeholders, as in getTptRecords.
		Cursor cursor = this.db.rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				TptData data = new TptData();
				data.setEtg(cursor.getString(0));
				data.setMeasureTime(cursor.getString(1));
				data.setWeek(cursor.getInt(2));
				data.setSyncState(cursor.getInt(3));
				data.setLevel(cursor.getInt(4));
				data.setId(cursor.getString(5));
				data.setMsgType(cursor.getInt(6));
				data.setDeviceInfo(cursor.getInt(7));
				data.setFacilityType(cursor.getInt(8));
				data.setVoiceType(cursor.getInt(9));
				data.setDeviceInfo(cursor.getString(10));
				list.add(data);
			}
		} finally {
			// The finally block closes the cursor even if a getter or setter throws.
			cursor.close();
		}
		return list;
	}

	public final void deleteAll() {
		this.db.execSQL("delete from " + TableSchema.TPT_TABLE);
	}
}
