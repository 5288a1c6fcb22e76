/*
 * Looks up one advice row by _id through the database helper shared on ScaleApplication, copies
 * its three columns into an Advice, and returns null when no row matches.
 */
package com.ralvalix.db;

import android.database.Cursor;

public final class AdviceDao {

    public static Advice findAdvice(final Integer id){
        Advice advice = null;
        Cursor cursor = null;
        try{
            cursor = ScaleApplication.dbHelper.getWritableDatabase()
                    .rawQuery("select _id,content,username from advice where _id=?",
                            new String[]{String.valueOf(id)});
            // Only the first matching row is read. The early return still runs the finally block,
            // so the cursor is closed on every path.
            if(cursor.moveToNext()){
                advice = new Advice();
                int i = 0;
                advice.setAdviceId(cursor.getInt(i++));
                advice.setContent(cursor.getString(i++));
                advice.setUsername(cursor.getString(i++));
                return advice;
            }
        }finally{
            if(cursor != null)
                cursor.close();
        }
        return advice;
    }
    
}
