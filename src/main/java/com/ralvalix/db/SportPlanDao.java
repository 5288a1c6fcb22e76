/*
 * Lists every row of the table named by ScaleApplication.sportTableName as SportPlan objects
 * ordered by _id, reading the nine named columns by position and closing the cursor in finally. An
 * empty table yields an empty list.
 */
package com.ralvalix.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class SportPlanDao {

    public static List listSportPlans(){
        List<SportPlan> sportPlans = new ArrayList<SportPlan>();
        Cursor cursor = null;
        try{
            cursor = ScaleApplication.dbHelper.getReadableDatabase()
                    .query(ScaleApplication.sportTableName,
                            new String[]{"_id","sport_id","sport_planname","sport_state",
                                    "sport_curflag","sport_plantype","sport_name",
                                    "sport_time","sport_timming"},null, null, null, null, "_id");
            while(cursor.moveToNext()){
                SportPlan sportPlan = new SportPlan();
                int i = 0;
                // Column 0 is _id. Reading it only advances i so that the eight string columns
                // after it line up with the setters.
                cursor.getInt(i++);
                sportPlan.setSportId(cursor.getString(i++));
                sportPlan.setSportPlanname(cursor.getString(i++));
                sportPlan.setSportState(cursor.getString(i++));
                sportPlan.setSportCurflag(cursor.getString(i++));
                sportPlan.setSportPlantype(cursor.getString(i++));
                sportPlan.setSportName(cursor.getString(i++));
                sportPlan.setSportTime(cursor.getString(i++));
                sportPlan.setSportTimming(cursor.getString(i++));
                sportPlans.add(sportPlan);
            }
        }finally{
            if(cursor != null)
                cursor.close();
        }
        return sportPlans;
    }

}
