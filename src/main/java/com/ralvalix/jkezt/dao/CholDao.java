/*
 * Maps rows of the chol table, 20 columns wide, to CholData objects and back over a database
 * handle taken from DatabaseManager at construction. Reads fill each object by column position and
 * close the cursor in a finally block, so a failure mid-read still returns what was read. Inserts
 * go one row per call and can be grouped between beginTransaction and commitTransaction to commit
 * as one unit. deleteAll clears the table.
 */
package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.chol.CholData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public final class CholDao {
   private SQLiteDatabase db;

   public CholDao(Context context) {
      this.db = DatabaseManager.getDatabase(context);
   }

   public final CholData findById(String id) {
      // Matches the id column, which fills setCholId; _id fills setId. Returns null when no row
      // matches and only the first row when several do.
      Cursor cursor = this.db.rawQuery("select _id,res,Hdl,Ldl,Trig,TcHdl,time,week,upload,restype,HdlType,LdlType,TrigType,TcHdlType,id,commMode,fac,meaMode,realRec,productMode from chol where id=?", new String[]{id});
      CholData data = null;

      try {
         if(cursor.moveToNext()) {
            data = new CholData();
            data.setId(Integer.valueOf(cursor.getInt(0)));
            // res, Hdl, Ldl, Trig and TcHdl are read as strings, while their Type partners at
            // indexes 10 to 13 are read as ints.
            data.setRes(cursor.getString(1));
            data.setHdl(cursor.getString(2));
            data.setLdl(cursor.getString(3));
            data.setTrig(cursor.getString(4));
            data.setTcHdl(cursor.getString(5));
            data.setTime(cursor.getString(6));
            data.setWeek(cursor.getInt(7));
            data.setUpload(cursor.getInt(8));
            data.setResType(cursor.getInt(9));
            data.setHdlType(cursor.getInt(10));
            data.setLdlType(cursor.getInt(11));
            data.setTrigType(cursor.getInt(12));
            data.setTcHdlType(cursor.getInt(13));
            data.setCholId(cursor.getString(14));
            data.setCommMode(cursor.getInt(15));
            data.setFac(cursor.getInt(16));
            data.setMeaMode(cursor.getInt(17));
            data.setRealRec(cursor.getInt(18));
            data.setProductMode(cursor.getString(19));
         }
      } catch (Exception e) {
         // a failed read returns whatever was read so far
      } finally {
         if(cursor != null) {
            cursor.close();
         }
      }

      return data;
   }

   public final void beginTransaction() {
      this.db.beginTransaction();
   }

   public final void insert(CholData data) {
      // The 19 placeholders pair with the 19 listed columns in order; _id is not supplied, and
      // time is stored as DateUtils.formatTime returns it.
      this.db.execSQL("insert into chol (res,Hdl,Ldl,Trig,TcHdl,time,week,upload,restype,HdlType,LdlType,TrigType,TcHdlType,id,commMode,fac,meaMode,realRec,productMode) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{data.getRes(), data.getHdl(), data.getLdl(), data.getTrig(), data.getTcHdl(), DateUtils.formatTime(data.getTime()), data.getWeek(), data.getUpload(), data.getResType(), data.getHdlType(), data.getLdlType(), data.getTrigType(), data.getTcHdlType(), data.getCholId(), data.getCommMode(), data.getFac(), data.getMeaMode(), data.getRealRec(), data.getProductMode()});
   }

   public final void commitTransaction() {
      // The success mark must come before endTransaction, or ending the transaction rolls back
      // every insert since beginTransaction.
      this.db.setTransactionSuccessful();
      this.db.endTransaction();
   }

   public final List findAll() {
      ArrayList list = new ArrayList();
      // select * is read by position, so indexes 0 to 19 are right only while the table's columns
      // stay in the same order as findById's list.
      Cursor cursor = this.db.rawQuery("select * from chol order by time desc", (String[])null);

      try {
         while(cursor.moveToNext()) {
            CholData data = new CholData();
            data.setId(Integer.valueOf(cursor.getInt(0)));
            data.setRes(cursor.getString(1));
            data.setHdl(cursor.getString(2));
            data.setLdl(cursor.getString(3));
            data.setTrig(cursor.getString(4));
            data.setTcHdl(cursor.getString(5));
            data.setTime(cursor.getString(6));
            data.setWeek(cursor.getInt(7));
            data.setUpload(cursor.getInt(8));
            data.setResType(cursor.getInt(9));
            data.setHdlType(cursor.getInt(10));
            data.setLdlType(cursor.getInt(11));
            data.setTrigType(cursor.getInt(12));
            data.setTcHdlType(cursor.getInt(13));
            data.setCholId(cursor.getString(14));
            data.setCommMode(cursor.getInt(15));
            data.setFac(cursor.getInt(16));
            data.setMeaMode(cursor.getInt(17));
            data.setRealRec(cursor.getInt(18));
            data.setProductMode(cursor.getString(19));
            list.add(data);
         }
      } catch (Exception e) {
         // a failed read returns whatever was read so far
      } finally {
         if(cursor != null) {
            cursor.close();
         }
      }

      return list;
   }

   public final void deleteAll() {
      // Deletes every row in one statement; inside an open transaction it is committed or rolled
      // back with the rest.
      this.db.execSQL("delete from chol");
   }
}
