package com.ralvalix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ralvalix.app.ToastUtil;

/**
 * 数据库帮助类
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
	DatabaseHelper(Context context) {
		// Version 4 decides when onUpgrade runs. Raising it makes existing databases run onUpgrade
		// the next time they open.
		super(context, ScaleApplication.dbName, null, 4);
	}
	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Every statement uses CREATE TABLE IF NOT EXISTS. That lets onUpgrade call this method
		// again without touching tables that already exist.
		db.execSQL(ScaleApplication.createScaleTableSql);// 创建体脂称测量数据表
		db.execSQL(ScaleApplication.createHumanScaleTableSql);// 创建有个体数据
		db.execSQL(ScaleApplication.createCurrScaleTableSql);// 当前选择的设备
		// its one row (_id 1) that the log-in and log-out read and update; the old start that made it is gone
		db.execSQL("insert into currbtscale (currequip,enterscale) values(0,0)");
		db.execSQL(ScaleApplication.createLoginTableSql);// 登录表
		db.execSQL(ScaleApplication.createBsTableSql);
		db.execSQL(ScaleApplication.createBpTableSql);// 血压数据表
		db.execSQL(ScaleApplication.createWarningTableSql);// 预警信息表
		db.execSQL(ScaleApplication.createBtbPassTableSql);
		db.execSQL(ScaleApplication.createBsAssTableSql);
		db.execSQL(ScaleApplication.createScaleAssTableSql);
		db.execSQL(ScaleApplication.createBpPlanTableSql);
		db.execSQL(ScaleApplication.createBsPlanTableSql);
		db.execSQL(ScaleApplication.createMedicationPlanTableSql);
		db.execSQL(ScaleApplication.createRemindTableSql);
		db.execSQL(ScaleApplication.createDrugLibraryTableSql);
		db.execSQL(ScaleApplication.createSportTableSql);
		db.execSQL(ScaleApplication.createDietTableSql);
		db.execSQL(ScaleApplication.createAdviceTableSql);
		db.execSQL(ScaleApplication.createHealthTableSql);
		db.execSQL(ScaleApplication.createHealthCollectTableSql);
		db.execSQL(ScaleApplication.createLoginListTableSql);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String str = "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data";
		ToastUtil.init();
		
		// case 1 has no break and falls into case 2 and 3, so a version 1 database gets both sets of
		// columns, and versions 2 and 3 get the second set. Any other old version only runs onCreate. ADD COLUMN throws if
		// the column already exists, so each step must be reached only from versions that lack it.
		switch(oldVersion){
		case 1:
			db.execSQL("ALTER TABLE " + ScaleApplication.scaleTableName + " ADD COLUMN id text");
			db.execSQL("ALTER TABLE " + ScaleApplication.humanScaleTableName + " ADD COLUMN id text");
			db.execSQL("ALTER TABLE " + ScaleApplication.bpTableName + " ADD COLUMN id text");
			db.execSQL("ALTER TABLE " + ScaleApplication.bsTableName + " ADD COLUMN id text");
		case 2:
		case 3:
			db.execSQL("ALTER TABLE " + ScaleApplication.scaleTableName + " ADD COLUMN height text");
			
			db.execSQL("ALTER TABLE " + ScaleApplication.warningTableName + " ADD COLUMN max_bodyfat text");
			db.execSQL("ALTER TABLE " + ScaleApplication.warningTableName + " ADD COLUMN min_bodyfat text");
			db.execSQL("ALTER TABLE " + ScaleApplication.warningTableName + " ADD COLUMN max_bodywater text");
			db.execSQL("ALTER TABLE " + ScaleApplication.warningTableName + " ADD COLUMN min_bodywater text");
			db.execSQL("ALTER TABLE " + ScaleApplication.warningTableName + " ADD COLUMN max_visceral text");
			db.execSQL("ALTER TABLE " + ScaleApplication.warningTableName + " ADD COLUMN min_visceral text");
			db.execSQL("ALTER TABLE " + ScaleApplication.warningTableName + " ADD COLUMN muscle_base text");
			db.execSQL("ALTER TABLE " + ScaleApplication.warningTableName + " ADD COLUMN muscle_floating text");
			db.execSQL("ALTER TABLE " + ScaleApplication.warningTableName + " ADD COLUMN max_bmi text");
			db.execSQL("ALTER TABLE " + ScaleApplication.warningTableName + " ADD COLUMN min_bmi text");
			db.execSQL("ALTER TABLE " + ScaleApplication.warningTableName + " ADD COLUMN bone text");
			db.execSQL("ALTER TABLE " + ScaleApplication.warningTableName + " ADD COLUMN bmr text");
			
		}
		
		// Creates any table still missing after the ALTERs. Existing rows are kept.
		onCreate(db);
	}
}
