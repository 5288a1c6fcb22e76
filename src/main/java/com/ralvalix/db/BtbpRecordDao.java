/*
 * Reads and writes the btbp table through the shared ScaleApplication.dbHelper. findById and
 * findLast each map a single row into a BtbpRecord, insert appends one row, and recreateTable
 * empties the table by rebuilding it. loadBuckets reads every row in time order and gives each a
 * flag value from its pcp and pdp. It then files the same BtbpRecord instance into allRecords,
 * into one hour-of-day list and, when upload is "0", into normalRecords. Every query maps columns
 * by position, so column lists and cursor indexes must change together.
 */
package com.ralvalix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.common.util.text.parse.DateParser;
import com.ralvalix.bloodpressure.RecordLists;

import java.util.ArrayList;

public final class BtbpRecordDao
{

    /**
     * Returns null when no row has this _id. Otherwise flagValue stays 0, because it is not a
     * column.
     */
    public static BtbpRecord findById(Integer id)
    {
        BtbpRecord bpRecord = null;
        String sql = "select _id,pcp,pdp,pm,time,week,upload,id,commMode,fac,meaMode,realRec,productMode from btbp where _id=?";
        SQLiteDatabase db = ScaleApplication.dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
        try {
            if (cursor.moveToNext()) {
                bpRecord = new BtbpRecord();
                bpRecord.setRowId(cursor.getInt(0));
                bpRecord.setPcp(cursor.getString(1));
                bpRecord.setPdp(cursor.getString(2));
                bpRecord.setPm(cursor.getString(3));
                bpRecord.setTime(cursor.getString(4));
                bpRecord.setWeek(cursor.getInt(5));
                bpRecord.setUpload(cursor.getString(6));
                bpRecord.setId(cursor.getString(7));
                bpRecord.setCommMode(cursor.getInt(8));
                bpRecord.setFac(cursor.getInt(9));
                bpRecord.setMeaMode(cursor.getInt(10));
                bpRecord.setRealRec(cursor.getInt(11));
                bpRecord.setProductMode(cursor.getString(12));

            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return bpRecord;
    }

    public static void insert(BtbpRecord bpRecord)
    {
        // _id is omitted so SQLite assigns it, and rowId on the passed object is left unchanged.
        // flagValue is not stored.
        String sql = "insert into btbp (pcp,pdp,pm,time,week,upload,id,commMode,fac,meaMode,realRec,productMode) values(?,?,?,?,?,?,?,?,?,?,?,?)";
        Object args[] = {bpRecord.getPcp(), bpRecord.getPdp(), bpRecord.getPm(), bpRecord.getTime(), bpRecord.getWeek(), bpRecord.getUpload(), bpRecord.getId(), bpRecord.getCommMode(), bpRecord.getFac(), bpRecord.getMeaMode(), bpRecord.getRealRec(), bpRecord.getProductMode()};
        SQLiteDatabase db = ScaleApplication.dbHelper.getWritableDatabase();
        db.execSQL(sql, args);
    }

    /**
     * Queries the whole table ordered by _id and moves to the final row. The result is the row
     * with the highest _id, or null for an empty table.
     */
    public static BtbpRecord findLast()
    {
        BtbpRecord bpRecord = null;
        SQLiteDatabase db = ScaleApplication.dbHelper.getReadableDatabase();
        String columns[] = {"_id", "pcp", "pdp", "pm", "time", "week", "upload", "id", "commMode", "fac", "meaMode", "realRec", "productMode"};
        String orderBy = "_id";
        Cursor cursor = db.query(ScaleApplication.bpTableName, columns, null, null, null, null, orderBy);
        try {
            if (cursor.moveToLast()) {
                bpRecord = new BtbpRecord();
                bpRecord.setRowId(cursor.getInt(0));
                bpRecord.setPcp(cursor.getString(1));
                bpRecord.setPdp(cursor.getString(2));
                bpRecord.setPm(cursor.getString(3));
                bpRecord.setTime(cursor.getString(4));
                bpRecord.setWeek(cursor.getInt(5));
                bpRecord.setUpload(cursor.getString(6));
                bpRecord.setId(cursor.getString(7));
                bpRecord.setCommMode(cursor.getInt(8));
                bpRecord.setFac(cursor.getInt(9));
                bpRecord.setMeaMode(cursor.getInt(10));
                bpRecord.setRealRec(cursor.getInt(11));
                bpRecord.setProductMode(cursor.getString(12));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return bpRecord;
    }

    public static void recreateTable()
    {
        // The drop happens before the create from ScaleApplication.createBpTableSql, so all stored
        // records are lost.
        ScaleApplication.dbHelper.getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + ScaleApplication.bpTableName);
        ScaleApplication.dbHelper.getWritableDatabase().execSQL(ScaleApplication.createBpTableSql);
    }

    /**
     * Unlike the other methods, this one is not static, so it needs a BtbpRecordDao instance. Each
     * call builds fresh lists, and nothing is kept between calls.
     */
    public RecordLists loadBuckets()
    {
        RecordLists recordLists = new RecordLists();
        recordLists.allRecords = new ArrayList<BtbpRecord>();
        recordLists.hour00to07 = new ArrayList<BtbpRecord>();
        recordLists.hour08to11 = new ArrayList<BtbpRecord>();
        recordLists.hour12to13 = new ArrayList<BtbpRecord>();
        recordLists.hour14to19 = new ArrayList<BtbpRecord>();
        recordLists.hour20to23 = new ArrayList<BtbpRecord>();
        recordLists.normalRecords = new ArrayList<BtbpRecord>();
        DateParser dateParser = new DateParser();
        // Rows come sorted by the time column as stored. select * is read by position, so indexes
        // 0 to 12 rely on the table's column order matching the explicit lists in findById and
        // findLast.
        String sql = "select * from btbp order by time asc";
        SQLiteDatabase db = ScaleApplication.dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                BtbpRecord btbpRecord = new BtbpRecord();
                btbpRecord.setRowId(cursor.getInt(0));
                btbpRecord.setPcp(cursor.getString(1));
                btbpRecord.setPdp(cursor.getString(2));
                btbpRecord.setPm(cursor.getString(3));
                btbpRecord.setTime(cursor.getString(4));
                btbpRecord.setWeek(cursor.getInt(5));
                btbpRecord.setUpload(cursor.getString(6));
                btbpRecord.setId(cursor.getString(7));
                btbpRecord.setCommMode(cursor.getInt(8));
                btbpRecord.setFac(cursor.getInt(9));
                btbpRecord.setMeaMode(cursor.getInt(10));
                btbpRecord.setRealRec(cursor.getInt(11));
                btbpRecord.setProductMode(cursor.getString(12));

                // The pcp and pdp texts are converted with dateParser.toInt only for this
                // classification; the strings stored on the record stay unchanged.
                int flagPcp = dateParser.toInt(cursor.getString(1));
                int flagPdp = dateParser.toInt(cursor.getString(2));
                // Flag 0 is decided first whenever either value is low: pcp below 80 or pdp below
                // 60, whatever the other value is.
                if (flagPcp < 80 || flagPdp < 60) {
                    btbpRecord.setFlagValue(0);
                } else if ((flagPcp >= 80 && flagPcp <= 119) && (flagPdp >= 60 && flagPdp <= 79)) {
                    btbpRecord.setFlagValue(1);
                } else if ((flagPcp >= 120 && flagPcp <= 139) && (flagPdp >= 80 && flagPdp <= 89)) {
                    btbpRecord.setFlagValue(2);
                } else if ((flagPcp >= 140 && flagPcp <= 159) && (flagPdp >= 90 && flagPdp <= 99)) {
                    btbpRecord.setFlagValue(3);
                } else if ((flagPcp >= 160 && flagPcp <= 180) && (flagPdp >= 100 && flagPdp <= 109)) {
                    btbpRecord.setFlagValue(4);
                } else if (flagPcp <= 180 && flagPdp <= 110) {
                    if (flagPcp >= 80 && flagPcp <= 119) {
                        btbpRecord.setFlagValue(1);
                    } else if (flagPcp >= 120 && flagPcp <= 139) {
                        btbpRecord.setFlagValue(2);
                    } else if (flagPcp >= 140 && flagPcp <= 159) {
                        btbpRecord.setFlagValue(3);
                    } else if (flagPcp >= 160 && flagPcp <= 180) {
                        btbpRecord.setFlagValue(4);
                    } else {
                        btbpRecord.setFlagValue(0);
                    }
                } else {
                    // Anything past those limits gets 5, for example pcp 190, or pcp 150 with pdp
                    // 115.
                    btbpRecord.setFlagValue(5);
                }

                recordLists.allRecords.add(btbpRecord);

                // The hour is the two characters after the first space in time. If the text after
                // the space starts with "09", hour is 9 and the record goes to hour08to11. With no
                // space, indexOf gives -1 and the first two characters are used; text too short
                // for the substring throws.
                String measureTime = cursor.getString(4);
                int beginIndex = measureTime.indexOf(' ');
                int hour = dateParser.toInt(measureTime.substring(beginIndex + 1, beginIndex + 3));
                // The ranges are contiguous and half-open from below. Any hour under 8, including
                // a negative one, goes to hour00to07, while an hour of 24 or more stays only in
                // allRecords (and in normalRecords when upload is "0").
                if (hour < 8) {
                    recordLists.hour00to07.add(btbpRecord);
                } else if (hour >= 8 && hour < 12) {
                    recordLists.hour08to11.add(btbpRecord);
                } else if (hour >= 12 && hour < 14) {
                    recordLists.hour12to13.add(btbpRecord);
                } else if (hour >= 14 && hour < 20) {
                    recordLists.hour14to19.add(btbpRecord);
                } else if (hour >= 20 && hour < 24) {
                    recordLists.hour20to23.add(btbpRecord);
                }

                String upload = btbpRecord.getUpload();
                // upload is dereferenced directly, so a row with NULL in that column throws
                // NullPointerException. The finally block still closes the cursor, but no lists
                // are returned.
                if (upload.equals("0")) {
                    recordLists.normalRecords.add(btbpRecord);
                }

            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return recordLists;
    }
}
