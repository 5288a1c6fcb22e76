/*
 * Caches HealthInfoData items in TableSchema.HEALTHINFO_TABLE, grouped by a type code. Items are
 * inserted one at a time, cleared one type at a time, and read back by id or by type.
 */
package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.healthinfo.view.HealthInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康资讯的本地缓存 (表 healthinfo)：dataid 为资讯 id，clicknum 浏览数，time 发布时间，description 简介
 */
public final class HealthInfoDao {
	private Context context;
	private SQLiteDatabase db;

	public HealthInfoDao(Context context) {
		this.context = context;
		this.db = DatabaseManager.getDatabase(context);
	}

	public final void open() {
		// Fetches the shared handle from DatabaseManager again; close leaves the database open.
		this.db = DatabaseManager.getDatabase(context);
	}

	/**
	 * 数据库由 DatabaseManager 共用，这里不关闭
	 */
	public final void close() {
	}

	public final void insert(HealthInfoData data) {
		db.execSQL("insert into " + TableSchema.HEALTHINFO_TABLE
				+ " (dataid,title,clicknum,time,imgurl,type,description) values(?,?,?,?,?,?,?)",
				new Object[] { data.getId(), data.getTitle(), data.getHits(), data.getDate(),
						data.getImageUrl(), data.getType(), data.getSummary() });
	}

	public final void deleteByType(int type) {
		// Removes only the given type, leaving other types' cached items in place.
		db.execSQL("delete from " + TableSchema.HEALTHINFO_TABLE + " where type=?", new Object[] { type });
	}

	public final HealthInfoData findById(String id) {
		// When several rows share a dataid, the first one in time order is returned.
		List<HealthInfoData> list = query("dataid=?", new String[] { String.valueOf(id) });
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 按发布时间从新到旧
	 */
	public final List<HealthInfoData> queryByType(int type) {
		return query("type=?", new String[] { String.valueOf(type) });
	}

	private List<HealthInfoData> query(String where, String[] args) {
		List<HealthInfoData> list = new ArrayList<HealthInfoData>();
		// where is placed after the where keyword, with its ? values in args. Rows sort by the
		// time column newest first, then by _id among equal times.
		Cursor cursor = db.rawQuery("select dataid,title,clicknum,time,imgurl,type,description from "
				+ TableSchema.HEALTHINFO_TABLE + " where " + where + " order by time desc, _id", args);
		try {
			while (cursor.moveToNext()) {
				HealthInfoData data = new HealthInfoData();
				data.setId(cursor.getString(0));
				data.setTitle(cursor.getString(1));
				data.setHits(cursor.getString(2));
				data.setDate(cursor.getString(3));
				data.setImageUrl(cursor.getString(4));
				data.setType(cursor.getInt(5));
				data.setSummary(cursor.getString(6));
				list.add(data);
			}
		} finally {
			// Closed in finally so that a failing read still frees the cursor.
			cursor.close();
		}
		return list;
	}
}
