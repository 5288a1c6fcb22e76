/*
 * Loads one row of the btbpass table by its _id and copies it, column by column, into a
 * WarningSettings object, or returns null when no row matches. The query and the mapping share no
 * names: each setter is fed purely by cursor position, so the select list and the indexes below
 * must be edited together. All database access goes through the shared ScaleApplication.dbHelper.
 */
package com.ralvalix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class BtbPassDao
{

    /**
     * The id is turned into text with String.valueOf and bound to the single placeholder; a null
     * id becomes the string "null".
     */
    public static WarningSettings findById(Integer id)
    {
        WarningSettings warning = null;
        String sql = "select _id,week_success_rate,week_test_number,week_excessive_number,week_avgpm,week_maxpcp,week_minpcp,week_avgpcp,week_maxpdp,week_minpdp,week_avgpdp,month_success_rate,month_test_number,month_excessive_number,month_avgpm,month_maxpcp,month_minpcp,month_avgpcp,month_maxpdp,month_minpdp,month_avgpdp,threemonths_success_rate,threemonths_test_number,threemonths_excessive_number,threemonths_avgpm,threemonths_maxpcp,threemonths_minpcp,threemonths_avgpcp,threemonths_maxpdp,threemonths_minpdp,threemonths_avgpdp from btbpass where _id=?";
        SQLiteDatabase db = ScaleApplication.dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
        try {
            // Only the first row of the result is read. If the result is empty, warning stays null
            // and the caller gets null.
            if (cursor.moveToNext()) {
                warning = new WarningSettings();
                // Index 0 is _id and the only value read as an int. Indexes 1 to 30 are read with
                // getString, which returns the text form of the column's value, or null for an SQL
                // NULL.
                warning.setWarningId(cursor.getInt(0));
                // The value at position 1 (week_success_rate in the select list) goes to
                // setMaxPcp. From here on, index n feeds the nth setter, so adding a column to the
                // select list shifts every later mapping by one.
                warning.setMaxPcp(cursor.getString(1));
                warning.setMinPcp(cursor.getString(2));
                warning.setMaxPdp(cursor.getString(3));
                warning.setMinPdp(cursor.getString(4));
                warning.setMaxMorning(cursor.getString(5));
                warning.setMinMorning(cursor.getString(6));
                warning.setMaxBefore(cursor.getString(7));
                warning.setMinBefore(cursor.getString(8));
                warning.setMaxAfter(cursor.getString(9));
                warning.setMinAfter(cursor.getString(10));
                warning.setMaxGotobed(cursor.getString(11));
                warning.setMinGotobed(cursor.getString(12));
                warning.setGuardianOne(cursor.getString(13));
                warning.setGuardianTwo(cursor.getString(14));
                warning.setGuardianThree(cursor.getString(15));
                warning.setSmsRemind(cursor.getString(16));
                warning.setMaxWeight(cursor.getString(17));
                warning.setMinWeight(cursor.getString(18));
                warning.setMaxBodyfat(cursor.getString(19));
                warning.setMinBodyfat(cursor.getString(20));
                warning.setMaxBodywater(cursor.getString(21));
                warning.setMinBodywater(cursor.getString(22));
                warning.setMaxVisceral(cursor.getString(23));
                warning.setMinVisceral(cursor.getString(24));
                warning.setMuscleBase(cursor.getString(25));
                warning.setMuscleFloating(cursor.getString(26));
                warning.setMaxBmi(cursor.getString(27));
                warning.setMinBmi(cursor.getString(28));
                warning.setBone(cursor.getString(29));
                warning.setBmr(cursor.getString(30));
            }
        } finally {
            // The finally block closes the cursor whether mapping succeeds or a getter throws, so
            // the cursor is not left open either way.
            if (cursor != null)
                cursor.close();
        }
        return warning;
    }

}
