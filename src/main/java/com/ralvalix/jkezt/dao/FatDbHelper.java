/*
 * Stores FatData body-composition records in TableSchema.FATSCALE_TABLE of the DatabaseManager
 * database. insert, update and query all follow the thirty columns in COLUMNS, through the values
 * helper and the cursor indexes, so those three must stay in step. The database handle is shared,
 * so open and close do nothing.
 */
package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.fat.FatData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 身体成分体重秤记录表的读写
 */
public final class FatDbHelper {
	private SQLiteDatabase db;

	public FatDbHelper(Context context) {
		this.db = DatabaseManager.getDatabase(context);
	}

	public final void deleteAll() {
		this.db.execSQL("delete from " + TableSchema.FATSCALE_TABLE);
	}

	/**
	 * Column order here is the order of values() and of cursor indexes 0 to 29 in query.
	 */
	private static final String COLUMNS = "weight,bodyAge,protein,score,bone,bodyfat,muscle,bodywater,visceralfat,bmr,bmi,time,week,upload,weighttype,proteintype,bodywatertype,bonetype,bodyfattype,muscletype,visfattype,bmrtype,bmitype,id,height,commMode,fac,meaMode,realRec,productMode";

	public final void open() {
	}

	public final void close() {
	}

	public final void insert(FatData data) {
		this.db.execSQL("insert into " + TableSchema.FATSCALE_TABLE + " (" + COLUMNS + ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", values(data));
	}

	/**
	 * 按记录 id 更新一行
	 */
	public final void update(FatData data) {
		// Replacing each comma with =?, and then adding =? gives
		// weight=?,bodyAge=?,…,productMode=?. The extra argument from values fills the final where
		// id=?, giving 31 arguments for 31 placeholders. The id column itself is also rewritten,
		// with the same value.
		this.db.execSQL("update " + TableSchema.FATSCALE_TABLE + " set " + COLUMNS.replace(",", "=?,") + "=? where id=?", values(data, data.getId()));
	}

	public final FatData queryById(String id) {
		List list = query("select " + COLUMNS + " from " + TableSchema.FATSCALE_TABLE + " where id=?", new String[]{id});
		return list.isEmpty() ? null : (FatData) list.get(0);
	}

	/**
	 * Same lookup as queryById.
	 */
	public final FatData findById(String id) {
		return queryById(id);
	}

	public final List queryAll() {
		return query("select " + COLUMNS + " from " + TableSchema.FATSCALE_TABLE + " order by time desc", null);
	}

	/**
	 * Returns the thirty column values in COLUMNS order, followed by any extra arguments, such as
	 * the id for update's where clause.
	 */
	private static Object[] values(FatData d, Object... more) {
		// The time column stores DateUtils.formatTime of the record time, which queryAll later
		// sorts on as text.
		Object[] v = {d.getWeight(), d.getBodyAge(), d.getProtein(), d.getScore(), d.getBone(), d.getFat(), d.getMuscle(), d.getWater(), d.getVisFat(), d.getBmr(), d.getBmi(), DateUtils.formatTime(d.getTime()), d.getWeek(), d.getUpload(),
				d.getWeightLevel(), d.getProteinLevel(), d.getBodyWaterLevel(), d.getBoneLevel(), d.getBodyFatLevel(), d.getMuscleLevel(), d.getVisFatLevel(), d.getBmrLevel(), d.getBmiLevel(), d.getId(), d.getHeight(), d.getCommMode(), d.getFac(), d.getMeaMode(), d.getRealRec(), d.getProductMode()};
		Object[] all = new Object[v.length + more.length];
		System.arraycopy(v, 0, all, 0, v.length);
		System.arraycopy(more, 0, all, v.length, more.length);
		return all;
	}

	/**
	 * sql must select exactly the COLUMNS list in order, as both callers do, because rows are
	 * mapped back by position.
	 */
	private List query(String sql, String[] args) {
		ArrayList list = new ArrayList();
		Cursor c = this.db.rawQuery(sql, args);
		try {
			while (c.moveToNext()) {
				FatData d = new FatData();
				d.setWeight(c.getString(0));
				d.setBodyAge(c.getString(1));
				d.setProtein(c.getString(2));
				d.setScore(c.getString(3));
				d.setBone(c.getString(4));
				d.setFat(c.getString(5));
				d.setMuscle(c.getString(6));
				d.setWater(c.getString(7));
				d.setVisFat(c.getString(8));
				d.setBmr(c.getString(9));
				d.setBmi(c.getString(10));
				d.setTime(c.getString(11));
				d.setWeek(c.getInt(12));
				d.setUpload(c.getInt(13));
				d.setWeightLevel(c.getInt(14));
				d.setProteinLevel(c.getInt(15));
				d.setMoistureLevel(c.getInt(16));
				d.setSkeletonLevel(c.getInt(17));
				d.setFatLevel(c.getInt(18));
				d.setMuscleLevel(c.getInt(19));
				d.setVisceralFatLevel(c.getInt(20));
				d.setBmrLevel(c.getInt(21));
				d.setBmiLevel(c.getInt(22));
				d.setId(c.getString(23));
				d.setHeight(c.getString(24));
				d.setCommMode(c.getInt(25));
				d.setFac(c.getInt(26));
				d.setMeaMode(c.getInt(27));
				d.setRealRec(c.getInt(28));
				d.setProductMode(c.getString(29));
				list.add(d);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
