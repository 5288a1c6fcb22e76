/*
 * Reads, appends to and resets the plan table through the shared ScaleApplication.dbHelper.
 * findAll turns every row into a BtbpPlan in _id order, insert writes one BtbpPlan as a new row,
 * and recreateTable drops the table and rebuilds it empty.
 */
package com.ralvalix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class BtbpPlanDao {

    /**
     * Returns a raw List that holds only BtbpPlan objects, in ascending _id order. An empty table
     * yields an empty list, never null.
     */
    public static List findAll() {
        List list = new ArrayList();
        SQLiteDatabase db = ScaleApplication.dbHelper.getReadableDatabase();
        // The cursor indexes used below follow this array's order, not the table's, so index 1 is
        // keyid and index 10 is times.
        String columns[] = {"_id", "keyid", "usertype", "healthtype", "planname", "curflag", "weeks", "nowweeks", "plantype", "flag", "times"};
        String orderBy = "_id";
        Cursor cursor = db.query(ScaleApplication.bpPlanTableName, columns, null,null,null,null,orderBy);
        try {
            while (cursor.moveToNext()) {
                BtbpPlan btbpPlan = new BtbpPlan();
                // the row id is read but not kept
                Integer.valueOf(cursor.getInt(0));
                btbpPlan.setKeyId(cursor.getString(1));
                btbpPlan.setUserType(cursor.getString(2));
                btbpPlan.setHealthType(cursor.getString(3));
                btbpPlan.setPlanName(cursor.getString(4));
                btbpPlan.setCurFlag(cursor.getString(5));
                btbpPlan.setWeeks(cursor.getString(6));
                btbpPlan.setNowWeeks(cursor.getString(7));
                btbpPlan.setPlanType(cursor.getString(8));
                btbpPlan.setFlag(cursor.getString(9));
                btbpPlan.setTimes(cursor.getString(10));

                list.add(btbpPlan);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    public static void insert(BtbpPlan btbpPlan) {
        // _id is left out of the column list so SQLite assigns it. The ten placeholders are bound
        // in the same order as args.
        String sql = "insert into btbpplan (keyid,usertype,healthtype,planname,curflag,weeks,nowweeks,plantype,flag,times) values(?,?,?,?,?,?,?,?,?,?)";
        // Each value is passed exactly as held in the object; nothing is trimmed, converted or
        // validated.
        Object args[] = {btbpPlan.getKeyId(), btbpPlan.getUserType(), btbpPlan.getHealthType(), btbpPlan.getPlanName(), btbpPlan.getCurFlag(), btbpPlan.getWeeks(), btbpPlan.getNowWeeks(), btbpPlan.getPlanType(), btbpPlan.getFlag(), btbpPlan.getTimes()};
        SQLiteDatabase db = ScaleApplication.dbHelper.getWritableDatabase();
        db.execSQL(sql, args);
    }

    /**
     * The drop runs first so the create statement from ScaleApplication.createBpPlanTableSql
     * starts with no table present. Every stored plan is lost.
     */
    public static void recreateTable() {
        ScaleApplication.dbHelper.getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + ScaleApplication.bpPlanTableName);
        ScaleApplication.dbHelper.getWritableDatabase().execSQL(ScaleApplication.createBpPlanTableSql);
    }

}
