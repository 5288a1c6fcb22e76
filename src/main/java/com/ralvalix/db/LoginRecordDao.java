/*
 * Stores LoginRecord rows in the loginlist table. Find, update and delete all select rows by the
 * userid column, while the list returns every row sorted by time in descending order. Both readers
 * skip the integer _id in column 0 and copy the next six columns by position.
 */
package com.ralvalix.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class LoginRecordDao {

    /**
     * Returns null when no row has this userid, and the first row the cursor yields when several
     * do. The early return still passes through finally, so the cursor is closed.
     */
    public static LoginRecord findLoginRecord(final String userid){
        LoginRecord loginRecord = null;
        Cursor cursor = null;
        try{
            cursor = ScaleApplication.dbHelper.getWritableDatabase()
                    .rawQuery("select _id,username,password,name,headimg,userid,time" +
                            " from loginlist where userid=?"
                            , new String[]{userid});
            if(cursor.moveToNext()){
                loginRecord = new LoginRecord();
                int i = 0;
                // _id is read only to move i past column 0; the value is dropped because
                // LoginRecord has no field for it.
                cursor.getInt(i++);
                loginRecord.setUsername(cursor.getString(i++));
                loginRecord.setPassword(cursor.getString(i++));
                loginRecord.setName(cursor.getString(i++));
                loginRecord.setHeadimg(cursor.getString(i++));
                loginRecord.setUserid(cursor.getString(i++));
                loginRecord.setTime(cursor.getString(i++));
                return loginRecord;
            }
        }finally{
            if(cursor != null)
                cursor.close();
        }
        return loginRecord;
    }

    public static List listLoginRecords(){
        List<LoginRecord> loginRecords = new ArrayList<LoginRecord>();
        Cursor cursor = null;
        try{
            // With select *, the reads depend on the table's own column order matching the
            // explicit list in findLoginRecord, starting with _id.
            cursor = ScaleApplication.dbHelper.getWritableDatabase()
                    .rawQuery("select * from loginlist order by time desc", null);
            while(cursor.moveToNext()){
                LoginRecord loginRecord = new LoginRecord();
                int i = 0;
                // Skips _id the same way as in findLoginRecord, so username lands at index 1.
                cursor.getInt(i++);
                loginRecord.setUsername(cursor.getString(i++));
                loginRecord.setPassword(cursor.getString(i++));
                loginRecord.setName(cursor.getString(i++));
                loginRecord.setHeadimg(cursor.getString(i++));
                loginRecord.setUserid(cursor.getString(i++));
                loginRecord.setTime(cursor.getString(i++));
                loginRecords.add(loginRecord);
            }
        }finally{
            if(cursor != null)
                cursor.close();
        }
        return loginRecords;
    }

    public static void insertLoginRecord(final LoginRecord loginRecord){
        ScaleApplication.dbHelper.getWritableDatabase().execSQL(
                "insert into loginlist (username,password,name,headimg,userid,time)" +
                        " values(?,?,?,?,?,?)",
                new Object[]{loginRecord.getUsername(), loginRecord.getPassword(),
                        loginRecord.getName(),
                        loginRecord.getHeadimg(), loginRecord.getUserid(), loginRecord.getTime()
                });
    }

    /**
     * Rewrites username, password, name, headimg and time on every row with this userid. A userid
     * with no row, or a null userid, changes nothing.
     */
    public static void updateLoginRecord(final LoginRecord loginRecord){
        ScaleApplication.dbHelper.getWritableDatabase().execSQL(
                "update loginlist set username=?, password=?, name=?, headimg=?, " +
                        "time=? where userid=?",
                new Object[]{loginRecord.getUsername(), loginRecord.getPassword(),
                        loginRecord.getName(),
                        loginRecord.getHeadimg(), loginRecord.getTime(),
                        loginRecord.getUserid()
                });
    }

    /**
     * Removes every row whose userid matches; nothing happens when none do.
     */
    public static void deleteLoginRecord(final String userid){
        ScaleApplication.dbHelper.getWritableDatabase().execSQL("delete from " +
                ScaleApplication.loginListTableName + " where userid=?", new Object[]{userid});
    }

}
