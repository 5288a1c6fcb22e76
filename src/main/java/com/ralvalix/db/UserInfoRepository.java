/*
 * Reads one btremind row by _id into a UserInfo, or returns null when no row matches.
 */
package com.ralvalix.db;

import android.database.Cursor;

/**
 * 提醒时间表(btremind)操作：一行 UserInfo，依次是 id 与起床、睡前、三餐前后的时间
 */
public final class UserInfoRepository {

	// 根据Id获取提醒时间，没有则返回 null
	public static UserInfo findById(Integer rowId) {
		UserInfo info = null;
		Cursor cursor = ScaleApplication.dbHelper
				.getWritableDatabase()
				.rawQuery("select _id,id,morning,gotobed,breakfast_b,breakfast_a,lunch_b,lunch_a,dinner_b,dinner_a from btremind where _id=?",
						new String[] { String.valueOf(rowId) });
		// Each getter index is the column's position in the select list, so adding or reordering
		// columns there shifts every setter below. The finally block closes the cursor even if a
		// read throws.
		try {
			if (cursor.moveToNext()) {
				info = new UserInfo();
				info.setRowId(cursor.getInt(0));
				info.setUserName(cursor.getString(1));
				info.setGender(cursor.getString(2));
				info.setBirthday(cursor.getString(3));
				info.setHeight(cursor.getString(4));
				info.setPhone(cursor.getString(5));
				info.setEmail(cursor.getString(6));
				info.setAddress(cursor.getString(7));
				info.setNickname(cursor.getString(8));
				info.setRemark(cursor.getString(9));
			}
		} finally {
			cursor.close();
		}
		return info;
	}
}
