/*
 * Manages the login table through ScaleApplication's shared database helper: a lookup by _id that
 * fills a LoginInfo, a reset that drops and recreates the table, and an insert and an update that
 * write the same nine user columns. The update keys on loginId, so an object needs its _id, for
 * example from findLogin, before it can be updated.
 */
package com.ralvalix.db;

import android.database.Cursor;

public final class LoginDao {

    /**
     * Returns null when no row has this _id. Otherwise the ten columns are copied in order, with
     * _id read as an int into loginId and every other value, including height and age, read as a
     * string.
     */
    public static LoginInfo findLogin(final Integer recordId){
        LoginInfo loginInfo = null;
        Cursor cursor = null;
        try{
            cursor = ScaleApplication.dbHelper.getWritableDatabase()
                    .rawQuery("select _id,userid,username,password,symbol,name,sex," +
                            "height,age,headimg from login where _id=?", new String[]{String.valueOf(recordId)});
            if(cursor.moveToNext()){
                loginInfo = new LoginInfo();
                int i = 0;
                loginInfo.setLoginId(cursor.getInt(i++));
                loginInfo.setUserid(cursor.getString(i++));
                loginInfo.setUsername(cursor.getString(i++));
                loginInfo.setPassword(cursor.getString(i++));
                loginInfo.setSymbol(cursor.getString(i++));
                loginInfo.setName(cursor.getString(i++));
                loginInfo.setSex(cursor.getString(i++));
                loginInfo.setHeight(cursor.getString(i++));
                loginInfo.setAge(cursor.getString(i++));
                loginInfo.setHeadimg(cursor.getString(i++));
            }
        }finally{
            if(cursor != null)
                cursor.close();
        }
        return loginInfo;
    }

    /**
     * Drops the table named by loginTableName, then runs createLoginTableSql so the table exists
     * again, empty, for later inserts; any rows stored before the call are lost.
     */
    public static void resetTables(){
    	ScaleApplication.dbHelper.getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + ScaleApplication.loginTableName);
    	ScaleApplication.dbHelper.getWritableDatabase().execSQL(ScaleApplication.createLoginTableSql);
    }
    
    public static void insertLogin(final LoginInfo loginInfo){
        ScaleApplication.dbHelper.getWritableDatabase().execSQL(
                "insert into login (userid,username,password,symbol," +
                        "name,sex,height,age,headimg)" +
                        " values(?,?,?,?,?,?,?,?,?)"
                ,new Object[]{loginInfo.getUserid(), loginInfo.getUsername(),
                        loginInfo.getPassword(), loginInfo.getSymbol(),
                        loginInfo.getName(),
                        loginInfo.getSex(), loginInfo.getHeight(),
                        loginInfo.getAge(), loginInfo.getHeadimg()});
    }

    /**
     * Overwrites all nine columns of the row whose _id equals loginId, so fields left null on the
     * object become NULL in the table. A null loginId matches no row, and nothing changes.
     */
    public static void updateLogin(final LoginInfo loginInfo){
        ScaleApplication.dbHelper.getWritableDatabase().execSQL(
                "update login set userid=?, username=?, password=?, symbol=?" +
                        ", name=?, sex=?, height=?, age=?, headimg=?" +
                        " where _id=?"
                ,new Object[]{loginInfo.getUserid(), loginInfo.getUsername(),
                        loginInfo.getPassword(), loginInfo.getSymbol(),
                        loginInfo.getName(),
                        loginInfo.getSex(), loginInfo.getHeight(),
                        loginInfo.getAge(), loginInfo.getHeadimg(),
                        loginInfo.getLoginId()});
    }

}
