/*
 * Maps rows of the bp table to BpData objects and back, using a database handle obtained from
 * DatabaseManager at construction. Reads copy cursor columns by position and close the cursor in a
 * finally block. insert writes one row per call, and beginTransaction and commitTransaction let a
 * caller group several inserts so they are committed together. deleteAll clears the whole table.
 */
package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.bp.BpData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public final class BpDao {
   private SQLiteDatabase db;

   public BpDao(Context context) {
      this.db = DatabaseManager.getDatabase(context);
   }

   /**
    * Matches the id column, which is read into setBpId, not the _id column that setId receives;
    * returns null if no row matches and the first row if several do.
    */
   public final BpData findById(String id) {
      Cursor cursor = this.db.rawQuery("select _id,pcp,pdp,pm,time,week,upload,restype,id,commMode,fac,meaMode,realRec,productMode from bp where id=?", new String[]{id});
      BpData data = null;

      try {
         if(cursor.moveToNext()) {
            data = new BpData();
            data.setId(Integer.valueOf(cursor.getInt(0)));
            data.setPcp(cursor.getInt(1));
            data.setPdp(cursor.getInt(2));
            data.setPm(cursor.getInt(3));
            data.setTime(cursor.getString(4));
            data.setWeek(cursor.getInt(5));
            data.setUpload(cursor.getInt(6));
            data.setResType(cursor.getInt(7));
            data.setBpId(cursor.getString(8));
            data.setCommMode(cursor.getInt(9));
            data.setFac(cursor.getInt(10));
            data.setMeaMode(cursor.getInt(11));
            data.setRealRec(cursor.getInt(12));
            data.setProductMode(cursor.getString(13));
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

   /**
    * Pair with a later commitTransaction on the same object; inserts made in between are committed
    * together when that call ends the transaction.
    */
   public final void beginTransaction() {
      this.db.beginTransaction();
   }

   public final void insert(BpData data) {
      // The 13 placeholders line up one for one with the column list; _id is not supplied, and
      // time is written as DateUtils.formatTime returns it.
      this.db.execSQL("insert into bp (pcp,pdp,pm,time,week,upload,restype,id,commMode,fac,meaMode,realRec,productMode) values(?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{data.getPcp(), data.getPdp(), data.getPm(), DateUtils.formatTime(data.getTime()), data.getWeek(), data.getUpload(), data.getResType(), data.getBpId(), data.getCommMode(), data.getFac(), data.getMeaMode(), data.getRealRec(), data.getProductMode()});
   }

   public final void commitTransaction() {
      // Marking success before endTransaction is what makes the end commit; ending without the
      // mark would roll the inserts back.
      this.db.setTransactionSuccessful();
      this.db.endTransaction();
   }

   public final List findAll() {
      ArrayList list = new ArrayList();
      // Uses select * with reads by position, so the indexes assume the table's columns are in the
      // same order as the explicit list in findById.
      Cursor cursor = this.db.rawQuery("select * from bp order by time desc", (String[])null);

      try {
         while(cursor.moveToNext()) {
            BpData data = new BpData();
            data.setId(Integer.valueOf(cursor.getInt(0)));
            data.setPcp(cursor.getInt(1));
            data.setPdp(cursor.getInt(2));
            data.setPm(cursor.getInt(3));
            data.setTime(cursor.getString(4));
            data.setWeek(cursor.getInt(5));
            data.setUpload(cursor.getInt(6));
            data.setResType(cursor.getInt(7));
            data.setBpId(cursor.getString(8));
            data.setCommMode(cursor.getInt(9));
            data.setFac(cursor.getInt(10));
            data.setMeaMode(cursor.getInt(11));
            data.setRealRec(cursor.getInt(12));
            data.setProductMode(cursor.getString(13));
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
      this.db.execSQL("delete from bp");
   }
}
