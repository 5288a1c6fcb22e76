/*
 * Creates and migrates the app's single SQLite database on behalf of DatabaseManager. On a fresh
 * install onCreate runs thirteen CREATE TABLE IF NOT EXISTS statements taken from TableSchema;
 * when an older file is opened, onUpgrade brings it up to schema version 9. The helper only
 * executes schema text, while table names and column lists live in TableSchema.
 */
package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite数据库管理者
 *
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    final DatabaseManager owner;

    public DatabaseHelper(DatabaseManager manager,
            Context context)
    {
            // SQLiteOpenHelper compares this 9 with the version stored in the file, and a lower
            // stored version makes it call onUpgrade. The null factory selects the default
            // cursors.
            super(context, TableSchema.DATABASE_NAME, null, 9);
            this.owner = manager;
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
            //产生血压表
            db.execSQL(TableSchema.BP_CREATE_SQL);
            //产生血糖表
            db.execSQL(TableSchema.BS_CREATE_SQL);
            //小秤的记录
            db.execSQL(TableSchema.HUMANSCALE_CREATE_SQL);
            //大秤记录
            db.execSQL(TableSchema.FATSCALE_CREATE_SQL);
            
            db.execSQL(TableSchema.CHOL_CREATE_SQL);
            db.execSQL(TableSchema.UA_CREATE_SQL);
            db.execSQL(TableSchema.TPT_CREATE_SQL);
            db.execSQL(TableSchema.ECG_CREATE_SQL);
            
            db.execSQL(TableSchema.ACCOUNTLIST_CREATE_SQL);
            db.execSQL(TableSchema.HEALTHINFO_CREATE_SQL);
            db.execSQL(TableSchema.HEALTHCOLLECT2_CREATE_SQL);
            
            db.execSQL(TableSchema.ECGCACHE_CREATE_SQL);
            
            db.execSQL(TableSchema.SPO2H_CREATE_SQL);
            
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db,
            int oldVersion, int newVersion)
    {
            // Only oldVersion picks the path. From 6, ECG and ecgCache are created if they are
            // absent, and then the block below rebuilds chol and fatscale and adds spo2h. From 7
            // the rebuild runs alone, and from 8 only spo2h is added. Any value not listed returns
            // with nothing changed.
            switch (oldVersion) 
            {
                    case 1:
                    case 5:
                    	db.execSQL(TableSchema.CHOL_CREATE_SQL);
                        db.execSQL(TableSchema.UA_CREATE_SQL);
                        db.execSQL(TableSchema.TPT_CREATE_SQL);
                        db.execSQL(TableSchema.ECG_CREATE_SQL);
                        db.execSQL(TableSchema.ECGCACHE_CREATE_SQL);
                        break;
                    case 6:
                    	db.execSQL(TableSchema.ECG_CREATE_SQL);
                    	db.execSQL(TableSchema.ECGCACHE_CREATE_SQL);
                    	break;
                    case 7:
                    	break;
                    case 8:
                    	db.execSQL(TableSchema.SPO2H_CREATE_SQL);
                    	return;
                    default:
                    	return;
            }
            
            //升级后重建的表等
            db.execSQL(DatabaseManager.dropTableSql(TableSchema.CHOL_TABLE));
            // Dropping and then recreating is what puts the current TableSchema column lists into
            // effect, because CREATE TABLE IF NOT EXISTS leaves an existing table untouched. All
            // rows in chol and fatscale are lost, and that includes a chol table created a moment
            // earlier in case 1 or 5.
            db.execSQL(DatabaseManager.dropTableSql(TableSchema.FATSCALE_TABLE));
            db.execSQL(TableSchema.FATSCALE_CREATE_SQL);
            db.execSQL(TableSchema.CHOL_CREATE_SQL);
            db.execSQL(TableSchema.ECGCACHE_CREATE_SQL);
            db.execSQL(TableSchema.SPO2H_CREATE_SQL);
            
        
    }
    
}
