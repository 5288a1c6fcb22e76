/*
 * Reads and writes HealthCollect entries in the table named by
 * ScaleApplication.healthCollectTableName: a lookup by idStr, a full listing ordered by _id, and
 * an insert of a new row. The two readers copy fourteen columns into a HealthCollect by position,
 * with _id first, and the insert writes the thirteen non-id fields in the same order. Each read
 * closes its cursor in finally, so a failing read does not leave it open.
 */
package com.ralvalix.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class HealthCollectDao {

    /**
     * Returns null when no row carries this idStr. insertHealthCollect does not check for an
     * existing idStr, so several rows can share one, and in that case only the first row the
     * cursor yields comes back.
     */
    public static HealthCollect findHealthCollect(final String idStr){
        HealthCollect healthCollect = null;
        Cursor cursor = null;
        try{
            // With select *, the fourteen reads below assume the table columns are laid out in the
            // same order as the explicit list in listHealthCollects.
            cursor = ScaleApplication.dbHelper.getWritableDatabase()
                    .rawQuery("select * from " +
                                    ScaleApplication.healthCollectTableName +
                                    " where idStr=?",
                            new String[]{String.valueOf(idStr)});
            if(cursor.moveToNext()){
                healthCollect = new HealthCollect();
                int i = 0;
                healthCollect.setRecordId(cursor.getInt(i++));
                healthCollect.setIdStr(cursor.getString(i++));
                healthCollect.setKtitle(cursor.getString(i++));
                healthCollect.setKcontent(cursor.getString(i++));
                healthCollect.setNdate(cursor.getString(i++));
                healthCollect.setReadTimes(cursor.getInt(i++));
                healthCollect.setIfcollect(cursor.getInt(i++));
                healthCollect.setCollectId(cursor.getString(i++));
                healthCollect.setType(cursor.getInt(i++));
                healthCollect.setImgStr(cursor.getString(i++));
                healthCollect.setImgUrl(cursor.getString(i++));
                healthCollect.setShareUrl(cursor.getString(i++));
                healthCollect.setSource(cursor.getString(i++));
                healthCollect.setAuthor(cursor.getString(i++));
            }
        }finally{
            if(cursor != null)
                cursor.close();
        }
        return healthCollect;
    }

    /**
     * Returns a raw List of HealthCollect in ascending _id order, one new object per row, and an
     * empty list rather than null when the table has no rows.
     */
    public static List listHealthCollects(){
        List<HealthCollect> healthCollects = new ArrayList<HealthCollect>();
        Cursor cursor = null;
        try{
            cursor = ScaleApplication.dbHelper.getReadableDatabase()
                    .query(ScaleApplication.healthCollectTableName,
                            new String[]{"_id","idStr","ktitle","kcontent",
                                    "ndate","readTimes","ifcollect","collectId",
                                    "type","imgStr","imgUrl","shareUrl","source",
                                    "author"},
                            null, null, null, null, "_id");
            while(cursor.moveToNext()){
                HealthCollect healthCollect = new HealthCollect();
                int i = 0;
                healthCollect.setRecordId(cursor.getInt(i++));
                healthCollect.setIdStr(cursor.getString(i++));
                healthCollect.setKtitle(cursor.getString(i++));
                healthCollect.setKcontent(cursor.getString(i++));
                healthCollect.setNdate(cursor.getString(i++));
                healthCollect.setReadTimes(cursor.getInt(i++));
                healthCollect.setIfcollect(cursor.getInt(i++));
                healthCollect.setCollectId(cursor.getString(i++));
                healthCollect.setType(cursor.getInt(i++));
                healthCollect.setImgStr(cursor.getString(i++));
                healthCollect.setImgUrl(cursor.getString(i++));
                healthCollect.setShareUrl(cursor.getString(i++));
                healthCollect.setSource(cursor.getString(i++));
                healthCollect.setAuthor(cursor.getString(i++));
                healthCollects.add(healthCollect);
            }
        }finally{
            if(cursor != null)
                cursor.close();
        }
        return healthCollects;
    }
    
    /**
     * Binds thirteen values to thirteen placeholders in column order; the three int fields are
     * boxed to Integer and null strings are bound as SQL NULL. _id is left out, so the new row's
     * id comes from the table and is not written back into the passed object.
     */
    public static void insertHealthCollect(final HealthCollect healthCollect){
        ScaleApplication.dbHelper.getWritableDatabase().execSQL(
                "insert into healthCollect (idStr,ktitle,kcontent,ndate" +
                        ",readTimes,ifcollect,collectId,type,imgStr,imgUrl,shareUrl" +
                        ",source,author) values(?,?,?,?,?,?,?,?,?,?,?,?,?)"
                ,new Object[]{healthCollect.getIdStr(), healthCollect.getKtitle(),
                        healthCollect.getKcontent(), healthCollect.getNdate(),
                        healthCollect.getReadTimes(), healthCollect.getIfcollect(),
                        healthCollect.getCollectId(), healthCollect.getType(),
                        healthCollect.getImgStr(), healthCollect.getImgUrl(),
                        healthCollect.getShareUrl(), healthCollect.getSource(),
                        healthCollect.getAuthor()});
    }

}
