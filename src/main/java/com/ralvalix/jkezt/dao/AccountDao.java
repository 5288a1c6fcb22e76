/*
 * Reads and writes rows of the accountlist table as AccountData objects through one SQLiteDatabase
 * handle taken from DatabaseManager when the object is built. Each query copies cursor columns
 * into an object by position and closes the cursor in a finally block. Each write runs one
 * parameterized SQL statement. The userid column is what lookups, updates and deletes match on.
 */
package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public final class AccountDao {
   private SQLiteDatabase db;

   public AccountDao(Context context) {
      this.db = DatabaseManager.getDatabase(context);
   }

   /**
    * Returns the row whose userid equals the argument, or null when none matches; if several
    * match, only the first is read because the cursor is advanced once.
    */
   public final AccountData findByUserId(String userId) {
      Cursor cursor = this.db.rawQuery("select _id,username,password,initpwd,name,userid,time from accountlist where userid=?", new String[]{userId});
      AccountData data = null;

      try {
         if(cursor.moveToNext()) {
            data = new AccountData();
            // Indexes 0 to 6 follow the order of the select list above, so the list and these
            // reads must change together.
            data.setId(Integer.valueOf(cursor.getInt(0)));
            data.setUsername(cursor.getString(1));
            data.setPassword(cursor.getString(2));
            data.setInitPwd(cursor.getString(3));
            data.setName(cursor.getString(4));
            data.setUserId(cursor.getString(5));
            data.setTime(cursor.getString(6));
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

   public final List findAll() {
      ArrayList list = new ArrayList();
      // Unlike the other reads this selects *, so the indexes below are right only if the table's
      // own column order is _id, username, password, initpwd, name, userid, time.
      Cursor cursor = this.db.rawQuery("select * from accountlist order by time desc", (String[])null);

      try {
         while(cursor.moveToNext()) {
            AccountData data = new AccountData();
            data.setId(Integer.valueOf(cursor.getInt(0)));
            data.setUsername(cursor.getString(1));
            data.setPassword(cursor.getString(2));
            data.setInitPwd(cursor.getString(3));
            data.setName(cursor.getString(4));
            data.setUserId(cursor.getString(5));
            data.setTime(cursor.getString(6));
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

   public final void insert(AccountData data) {
      // _id is not supplied, and time is stored as DateUtils.formatTime returns it, so a later
      // read gives back that stored text.
      this.db.execSQL("insert into accountlist (username,password,initpwd,name,userid,time) values(?,?,?,?,?,?)", new Object[]{data.getUsername(), data.getPassword(), data.getInitPwd(), data.getName(), data.getUserId(), DateUtils.formatTime(data.getTime())});
   }

   public final List search(String keyword) {
      ArrayList list = new ArrayList();
      // Wrapping the keyword in % makes LIKE match it anywhere in username or name: keyword ab
      // gives %ab% and matches cab. A % or _ inside the keyword also acts as a wildcard.
      String pattern = "%" + keyword + "%";
      Cursor cursor = this.db.rawQuery("select _id,username,password,initpwd,name,userid,time from accountlist where username like ? or name like ?", new String[]{pattern, pattern});

      try {
         while(cursor.moveToNext()) {
            AccountData data = new AccountData();
            data.setId(Integer.valueOf(cursor.getInt(0)));
            data.setUsername(cursor.getString(1));
            data.setPassword(cursor.getString(2));
            data.setInitPwd(cursor.getString(3));
            data.setName(cursor.getString(4));
            data.setUserId(cursor.getString(5));
            data.setTime(cursor.getString(6));
            list.add(data);
         }
      } catch (Exception e) {
         // Here a read failure is printed, yet the rows copied before it are still returned.
         e.printStackTrace();
      } finally {
         if(cursor != null) {
            cursor.close();
         }
      }

      return list;
   }

   public final void update(AccountData data) {
      // userid picks the row and is never changed; if no row has it nothing happens, and if
      // several do, all are overwritten.
      this.db.execSQL("update accountlist set username=?,password=?,initpwd=?,name=?,time=? where userid=?", new Object[]{data.getUsername(), data.getPassword(), data.getInitPwd(), data.getName(), DateUtils.formatTime(data.getTime()), data.getUserId()});
   }

   public final void deleteByUserId(String userId) {
      this.db.execSQL("delete from accountlist where userid=?", new Object[]{userId});
   }
}
