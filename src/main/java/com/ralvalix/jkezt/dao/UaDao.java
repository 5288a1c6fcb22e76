/*
 * Maps rows of the ua table to UaData objects and back, over the SQLite handle that
 * DatabaseManager gives the constructor. findById and queryAll both select the COLUMNS list and
 * hand each row to read, which fetches values by position. insert writes every column except _id
 * using bound parameters. Cursors are closed in finally blocks, so an exception while reading
 * still releases them.
 */
package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.ua.UaData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the ua table. The database is the shared one from DatabaseManager, so open and
 * close have nothing to do.
 */
public final class UaDao {
   /**
    * The order matters: read fetches each value by its index in this list, so a column that is
    * added or moved must also be changed in read.
    */
   private static final String COLUMNS = "_id,res,time,week,upload,restype,id,commMode,fac,meaMode,realRec,productMode";
   /**
    * Set once in the constructor and used by every query; nothing in this class closes it.
    */
   private SQLiteDatabase db;

   public UaDao(Context context) {
      this.db = DatabaseManager.getDatabase(context);
   }

   public final void open() {
   }

   public final void close() {
   }

   /**
    * The cursor must already sit on a row with the COLUMNS layout. Index 0 (_id) goes to the
    * Integer setId overload and index 6 (id) to the String one.
    */
   private static UaData read(Cursor cursor) {
      UaData data = new UaData();
      data.setId(Integer.valueOf(cursor.getInt(0)));
      data.setValue(cursor.getString(1));
      data.setMeasureTime(cursor.getString(2));
      data.setWeekDay(cursor.getInt(3));
      data.setUploadState(cursor.getInt(4));
      data.setLevel(cursor.getInt(5));
      data.setId(cursor.getString(6));
      data.setDeviceId(cursor.getInt(7));
      data.setDeviceType(cursor.getInt(8));
      data.setDeviceSn(cursor.getInt(9));
      data.setDeviceName(cursor.getInt(10));
      data.setDeviceModel(cursor.getString(11));
      return data;
   }

   /**
    * Matches on the id column, not _id. Returns null when there is no such row.
    */
   public final UaData findById(String id) {
      Cursor cursor = this.db.rawQuery("select " + COLUMNS + " from ua where id=?", new String[]{id});
      try {
         // If several rows share the id, only the first row the query returns is read.
         return cursor.moveToNext() ? read(cursor) : null;
      } finally {
         cursor.close();
      }
   }

   public final void insert(UaData data) {
      // The values array follows the eleven-column list one to one, and _id is left out so the
      // database fills it. The measure time goes through DateUtils.formatTime before it is stored.
      this.db.execSQL("insert into ua (res,time,week,upload,restype,id,commMode,fac,meaMode,realRec,productMode) values(?,?,?,?,?,?,?,?,?,?,?)", new Object[]{data.getValue(), DateUtils.formatTime(data.getMeasureTime()), data.getWeek(), data.getUpload(), data.getLevel(), data.getUaId(), data.getMsgType(), data.getFactory(), data.getFacilityType(), data.getVoiceType(), data.getFacilityModel()});
   }

   /**
    * Newest first.
    */
   public final List queryAll() {
      ArrayList list = new ArrayList();
      // An empty table gives an empty list, never null.
      Cursor cursor = this.db.rawQuery("select " + COLUMNS + " from ua order by time desc", (String[])null);
      try {
         while(cursor.moveToNext()) {
            list.add(read(cursor));
         }
      } finally {
         cursor.close();
      }
      return list;
   }

   public final void deleteAll() {
      this.db.execSQL("delete from ua");
   }
}
