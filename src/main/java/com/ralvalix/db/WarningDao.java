/*
 * Reads and writes rows of the warning table, moving them in and out of a HealthRecord2 object
 * purely by position. findWarning copies the 31 selected columns into HealthRecord2's setters in
 * order, and insertWarning and updateWarning bind that object's getters, in the matching order, to
 * the 30 non-id columns. Because all three methods share one order, a record read by findWarning
 * and passed to updateWarning writes each value back to the column it came from.
 */
package com.ralvalix.db;

import android.database.Cursor;

public final class WarningDao {

    /**
     * Returns null when no row has this _id. _id is read as an int into setId and the other thirty
     * columns as strings, so every value comes back as text. Examples of the mapping: column 1,
     * maxpcp, goes to setIdStr; column 13, guardian_one, goes to setAuthor; column 30, bmr, goes
     * to setSpare17.
     */
    public static HealthRecord2 findWarning(final Integer recordId){
        Cursor cursor = null;
        try{
            cursor = ScaleApplication.dbHelper.getWritableDatabase().rawQuery("select _id,maxpcp,minpcp,maxpdp," +
                            "minpdp,maxmorning,minmorning,maxbefore,minbefore,maxafter,minafter," +
                            "maxgotobed,mingotobed,guardian_one,guardian_two,guardian_three," +
                            "sms_remind,maxweight,minweight,max_bodyfat,min_bodyfat," +
                            "max_bodywater,min_bodywater,max_visceral,min_visceral," +
                            "muscle_base,muscle_floating,max_bmi,min_bmi,bone,bmr from warning where _id=?",
                    new String[]{String.valueOf(recordId)});
            if(cursor.moveToNext()){
                HealthRecord2 healthRecord2 = new HealthRecord2();
                int i = 0;
                // i starts at 0 and increases once per read, so adding or removing a column in the
                // select shifts every later setter by one place.
                healthRecord2.setId(cursor.getInt(i++));
                healthRecord2.setIdStr(cursor.getString(i++));
                healthRecord2.setKTitle(cursor.getString(i++));
                healthRecord2.setKContent(cursor.getString(i++));
                healthRecord2.setNDate(cursor.getString(i++));
                healthRecord2.setReadTimes(cursor.getString(i++));
                healthRecord2.setIfCollect(cursor.getString(i++));
                healthRecord2.setCollectId(cursor.getString(i++));
                healthRecord2.setType(cursor.getString(i++));
                healthRecord2.setImgStr(cursor.getString(i++));
                healthRecord2.setImgUrl(cursor.getString(i++));
                healthRecord2.setShareUrl(cursor.getString(i++));
                healthRecord2.setSource(cursor.getString(i++));
                healthRecord2.setAuthor(cursor.getString(i++));
                healthRecord2.setSpare1(cursor.getString(i++));
                healthRecord2.setSpare2(cursor.getString(i++));
                healthRecord2.setSpare3(cursor.getString(i++));
                healthRecord2.setSpare4(cursor.getString(i++));
                healthRecord2.setSpare5(cursor.getString(i++));
                healthRecord2.setSpare6(cursor.getString(i++));
                healthRecord2.setSpare7(cursor.getString(i++));
                healthRecord2.setSpare8(cursor.getString(i++));
                healthRecord2.setSpare9(cursor.getString(i++));
                healthRecord2.setSpare10(cursor.getString(i++));
                healthRecord2.setSpare11(cursor.getString(i++));
                healthRecord2.setSpare12(cursor.getString(i++));
                healthRecord2.setSpare13(cursor.getString(i++));
                healthRecord2.setSpare14(cursor.getString(i++));
                healthRecord2.setSpare15(cursor.getString(i++));
                healthRecord2.setSpare16(cursor.getString(i++));
                healthRecord2.setSpare17(cursor.getString(i++));
                // Returning inside try still runs finally, so the cursor closes on the found,
                // not-found and exception paths alike.
                return healthRecord2;
            }
            return null;
        }finally{
            if(cursor != null)
                cursor.close();
        }
    }

    /**
     * _id is left out, so the table supplies it. The thirty getters bind to the thirty columns by
     * position: getIdStr fills maxpcp, getAuthor fills guardian_one and getSpare17 fills bmr. A
     * null getter result is bound as SQL NULL.
     */
    public static void insertWarning(final HealthRecord2 record){
        ScaleApplication.dbHelper.getWritableDatabase().execSQL(
                "insert into warning (maxpcp,minpcp,maxpdp,minpdp,maxmorning,minmorning" +
                        ",maxbefore,minbefore,maxafter,minafter,maxgotobed,mingotobed" +
                        ",guardian_one,guardian_two,guardian_three,sms_remind" +
                        ",maxweight,minweight,max_bodyfat,min_bodyfat" +
                        ",max_bodywater,min_bodywater,max_visceral,min_visceral" +
                        ",muscle_base,muscle_floating,max_bmi,min_bmi,bone,bmr) " +
                        "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                ,new Object[]{record.getIdStr(),record.getKTitle(),record.getKContent(),
                        record.getNDate(),record.getReadTimes(),record.getIfCollect(),
                        record.getCollectId(),record.getType(), record.getImgStr(),
                        record.getImgUrl(),record.getShareUrl(), record.getSource(),
                        record.getAuthor(), record.getSpare1(), record.getSpare2(),
                        record.getSpare3(), record.getSpare4(), record.getSpare5(),
                        record.getSpare6(), record.getSpare7(), record.getSpare8(),
                        record.getSpare9(), record.getSpare10(), record.getSpare11(),
                        record.getSpare12(),record.getSpare13(),record.getSpare14(),
                        record.getSpare15(), record.getSpare16(), record.getSpare17()});
    }

    /**
     * Sets the same thirty columns as insertWarning, in the same order, then binds getId() to the
     * thirty-first placeholder in the where clause; a null or unmatched id changes no row. Every
     * column is overwritten, so getters that return null clear their columns.
     */
    public static void updateWarning(final HealthRecord2 record){
        ScaleApplication.dbHelper.getWritableDatabase().execSQL(
                "update warning set maxpcp=?, minpcp=?, maxpdp=?, minpdp=?" +
                        ", maxmorning=?, minmorning=?, maxbefore=?, minbefore=?, maxafter=?" +
                        ", minafter=?, maxgotobed=?, mingotobed=?, guardian_one=?, guardian_two=?" +
                        ", guardian_three=?, sms_remind =? , maxweight =? , minweight =?" +
                        ",max_bodyfat =? , min_bodyfat =?,max_bodywater =? , min_bodywater =?" +
                        ",max_visceral =? , min_visceral =?,muscle_base =? ,muscle_floating =? " +
                        ",max_bmi =? ,min_bmi =?,bone =? , bmr =? where _id=?",
                new Object[]{record.getIdStr(),record.getKTitle(),record.getKContent(),
                        record.getNDate(),record.getReadTimes(),record.getIfCollect(),
                        record.getCollectId(),record.getType(), record.getImgStr(),
                        record.getImgUrl(),record.getShareUrl(), record.getSource(),
                        record.getAuthor(), record.getSpare1(), record.getSpare2(),
                        record.getSpare3(), record.getSpare4(), record.getSpare5(),
                        record.getSpare6(), record.getSpare7(), record.getSpare8(),
                        record.getSpare9(), record.getSpare10(), record.getSpare11(),
                        record.getSpare12(),record.getSpare13(),record.getSpare14(),
                        record.getSpare15(), record.getSpare16(), record.getSpare17(),
                        record.getId()});
    }

}
