/*
 * Loads one row of the btbsass table by _id into a BtbsAssessment, or returns null when no row
 * matches, using the shared ScaleApplication.dbHelper. Values are matched by position only, so the
 * select list and the cursor indexes must stay in the same order.
 */
package com.ralvalix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class BtbsAssessmentDao {

    public static BtbsAssessment findById(Integer id) {
        BtbsAssessment btbsAssessment = null;
        // The concatenated literals form one constant query. After _id, the columns run week,
        // month, then three months, each in the same ten-measure order. So index n+10 is the month
        // twin of week index n, and n+20 is the three-month twin (e.g. 4 bsweek_goingbed_avg, 14
        // bsmonth_goingbed_avg, 24 bsthreemonths_goingbed_avg).
        String sql = "select _id," +
                "bsweek_success_rate," +
                "bsweek_test_number," +
                "bsweek_excessive_number," +
                "bsweek_goingbed_avg," +
                "bsweek_highest," +
                "bsweek_lowest," +
                "bsweek_empty_avg," +
                "bsweek_avg," +
                "bsweek_before_avg," +
                "bsweek_after_avg," +
                "bsmonth_success_rate," +
                "bsmonth_test_number," +
                "bsmonth_excessive_number," +
                "bsmonth_goingbed_avg," +
                "bsmonth_highest," +
                "bsmonth_lowest," +
                "bsmonth_empty_avg," +
                "bsmonth_avg," +
                "bsmonth_before_avg," +
                "bsmonth_after_avg," +
                "bsthreemonths_success_rate," +
                "bsthreemonths_test_number," +
                "bsthreemonths_excessive_number," +
                "bsthreemonths_goingbed_avg," +
                "bsthreemonths_highest," +
                "bsthreemonths_lowest," +
                "bsthreemonths_empty_avg," +
                "bsthreemonths_avg," +
                "bsthreemonths_before_avg," +
                "bsthreemonths_after_avg from btbsass where _id=?";
        SQLiteDatabase db = ScaleApplication.dbHelper.getWritableDatabase();
        // The id is turned into text with String.valueOf and bound to the one placeholder; a null
        // id becomes the string "null".
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
        try {
            // Only the first row of the result is mapped. An empty result leaves btbsAssessment
            // null, and that is what the method returns.
            if (cursor.moveToNext()) {
                btbsAssessment = new BtbsAssessment();
                // Index 0 is read as an int. Indexes 1 to 30 are read with getString, which gives
                // the column's text form, or null for NULL.
                btbsAssessment.setRowId(cursor.getInt(0));
                btbsAssessment.setBsweekSuccessRate(cursor.getString(1));
                btbsAssessment.setBsweekTestNumber(cursor.getString(2));
                btbsAssessment.setBsweekExcessiveNumber(cursor.getString(3));
                btbsAssessment.setBsweekGoingbedAvg(cursor.getString(4));
                btbsAssessment.setBsweekHighest(cursor.getString(5));
                btbsAssessment.setBsweekLowest(cursor.getString(6));
                btbsAssessment.setBsweekEmptyAvg(cursor.getString(7));
                btbsAssessment.setBsweekAvg(cursor.getString(8));
                btbsAssessment.setBsweekBeforeAvg(cursor.getString(9));
                btbsAssessment.setBsweekAfterAvg(cursor.getString(10));
                btbsAssessment.setBsmonthSuccessRate(cursor.getString(11));
                btbsAssessment.setBsmonthTestNumber(cursor.getString(12));
                btbsAssessment.setBsmonthExcessiveNumber(cursor.getString(13));
                btbsAssessment.setBsmonthGoingbedAvg(cursor.getString(14));
                btbsAssessment.setBsmonthHighest(cursor.getString(15));
                btbsAssessment.setBsmonthLowest(cursor.getString(16));
                btbsAssessment.setBsmonthEmptyAvg(cursor.getString(17));
                btbsAssessment.setBsmonthAvg(cursor.getString(18));
                btbsAssessment.setBsmonthBeforeAvg(cursor.getString(19));
                btbsAssessment.setBsmonthAfterAvg(cursor.getString(20));
                btbsAssessment.setBsthreemonthsSuccessRate(cursor.getString(21));
                btbsAssessment.setBsthreemonthsTestNumber(cursor.getString(22));
                btbsAssessment.setBsthreemonthsExcessiveNumber(cursor.getString(23));
                btbsAssessment.setBsthreemonthsGoingbedAvg(cursor.getString(24));
                btbsAssessment.setBsthreemonthsHighest(cursor.getString(25));
                btbsAssessment.setBsthreemonthsLowest(cursor.getString(26));
                btbsAssessment.setBsthreemonthsEmptyAvg(cursor.getString(27));
                btbsAssessment.setBsthreemonthsAvg(cursor.getString(28));
                btbsAssessment.setBsthreemonthsBeforeAvg(cursor.getString(29));
                btbsAssessment.setBsthreemonthsAfterAvg(cursor.getString(30));
            }
        } finally {
            // The finally block closes the cursor even when a getter throws, before the result or
            // the exception leaves the method.
            if (cursor != null)
                cursor.close();
        }
        return btbsAssessment;
    }

}
