/*
 * Maps rows of the bs table to BsData objects and back through a database handle fetched from
 * DatabaseManager in the constructor. Queries copy columns by position and always close their
 * cursor. Single inserts can be wrapped between beginTransaction and commitTransaction to be
 * committed as one unit. deleteAll empties the table.
 */
package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.bloodsugar.BsData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public final class BsDao {
   private SQLiteDatabase db;

   public BsDao(Context context) {
      this.db = DatabaseManager.getDatabase(context);
   }

   /**
    * Looks up by the id column, read into setBsId, while _id goes to setId; gives null when
    * nothing matches and the first row when several do.
    */
   public final BsData findById(String id) {
      Cursor cursor = this.db.rawQuery("select _id,res,time,week,upload,timetype,restype,id,commMode,fac,meaMode,realRec,productMode from bs where id=?", new String[]{id});
      BsData data = null;

      try {
         if(cursor.moveToNext()) {
            data = new BsData();
            data.setId(Integer.valueOf(cursor.getInt(0)));
            data.setRes(cursor.getString(1));
            data.setTime(cursor.getString(2));
            data.setWeek(cursor.getInt(3));
            data.setUpload(cursor.getInt(4));
            data.setTimeType(cursor.getInt(5));
            data.setResType(cursor.getInt(6));
            data.setBsId(cursor.getString(7));
            data.setCommMode(cursor.getInt(8));
            data.setFac(cursor.getInt(9));
            data.setMeaMode(cursor.getInt(10));
            data.setRealRec(cursor.getInt(11));
            data.setProductMode(cursor.getString(12));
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

   public final void insert(BsData data) {
      // Twelve values for twelve columns in matching order; _id is left out and time passes
      // through DateUtils.formatTime before it is stored.
      this.db.execSQL("insert into bs (res,time,week,upload,timetype,restype,id,commMode,fac,meaMode,realRec,productMode) values(?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{data.getRes(), DateUtils.formatTime(data.getTime()), data.getWeek(), data.getUpload(), data.getTimeType(), data.getResType(), data.getBsId(), data.getCommMode(), data.getFac(), data.getMeaMode(), data.getRealRec(), data.getProductMode()});
   }

   public final void commitTransaction() {
      // Setting the success flag first means endTransaction commits the inserts since
      // beginTransaction instead of rolling them back.
      this.db.setTransactionSuccessful();
      this.db.endTransaction();
   }

   public final List findAll() {
      ArrayList list = new ArrayList();
      // select * is read by position, so indexes 0 to 12 hold only if the table's column order
      // matches the list in findById.
      Cursor cursor = this.db.rawQuery("select * from bs order by time desc", (String[])null);

      try {
         while(cursor.moveToNext()) {
            BsData data = new BsData();
            data.setId(Integer.valueOf(cursor.getInt(0)));
            data.setRes(cursor.getString(1));
            data.setTime(cursor.getString(2));
            data.setWeek(cursor.getInt(3));
            data.setUpload(cursor.getInt(4));
            data.setTimeType(cursor.getInt(5));
            data.setResType(cursor.getInt(6));
            data.setBsId(cursor.getString(7));
            data.setCommMode(cursor.getInt(8));
            data.setFac(cursor.getInt(9));
            data.setMeaMode(cursor.getInt(10));
            data.setRealRec(cursor.getInt(11));
            data.setProductMode(cursor.getString(12));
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
      // Removes every row; if a transaction from beginTransaction is still open, the deletion
      // commits or rolls back with it.
      this.db.execSQL("delete from bs");
   }
}
