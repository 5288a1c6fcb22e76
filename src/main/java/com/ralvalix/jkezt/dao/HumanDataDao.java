/*
 * Stores HumanData weight records in the humanscale table. insert writes twelve columns by name,
 * while both reads select _id first, so each cursor index in query is one past that column's place
 * in the insert list.
 */
package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.human.HumanData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 体重秤记录表 humanscale 的读写。数据库由 DatabaseManager 打开，open/close 不做事。
 */
public final class HumanDataDao {
	private SQLiteDatabase db;

	public HumanDataDao(Context context) {
		this.db = DatabaseManager.getDatabase(context);
	}

	public final void open() {
	}

	public final void close() {
	}

	public final void insert(HumanData data) {
		// The stored time is DateUtils.formatTime of the record time, and status goes into the
		// restype column.
		this.db.execSQL("insert into humanscale (weight,bmi,time,week,upload,restype,id,commMode,fac,meaMode,realRec,productMode) values(?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{data.getWeight(), data.getBmi(), DateUtils.formatTime(data.getTime()), data.getWeek(), data.getUpload(), data.getStatus(), data.getId(), data.getCommMode(), data.getFac(), data.getMeaMode(), data.getRealRec(), data.getProductMode()});
	}

	/**
	 * 按记录 id 查找，没有时返回 null
	 */
	public final HumanData findById(String id) {
		List list = query("select _id,weight,bmi,time,week,upload,restype,id,commMode,fac,meaMode,realRec,productMode from humanscale where id=?", new String[]{id});
		// With duplicate ids, the first row the cursor returns wins.
		return list.isEmpty() ? null : (HumanData) list.get(0);
	}

	public final List queryAll() {
		// Newest first, going by the stored time text.
		return query("select _id,weight,bmi,time,week,upload,restype,id,commMode,fac,meaMode,realRec,productMode from humanscale order by time desc", null);
	}

	public final void deleteAll() {
		this.db.execSQL("delete from humanscale");
	}

	/**
	 * sql must select _id followed by the twelve insert columns in order, as findById and queryAll
	 * do.
	 */
	private List query(String sql, String[] args) {
		ArrayList list = new ArrayList();
		Cursor cursor = this.db.rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				HumanData data = new HumanData();
				// Keeps the local integer row id, which is separate from the id column read at
				// index 7.
				data.setRowId(cursor.getInt(0));
				data.setWeight(cursor.getString(1));
				data.setBmi(cursor.getString(2));
				data.setTime(cursor.getString(3));
				data.setWeek(cursor.getInt(4));
				data.setUpload(cursor.getInt(5));
				data.setStatus(cursor.getInt(6));
				data.setId(cursor.getString(7));
				data.setCommMode(cursor.getInt(8));
				data.setFac(cursor.getInt(9));
				data.setMeaMode(cursor.getInt(10));
				data.setRealRec(cursor.getInt(11));
				data.setProductMode(cursor.getString(12));
				list.add(data);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
