/*
 * Holds the shared database handles as mutable statics, together with the name and CREATE TABLE
 * text of every local table. DatabaseHelper.onCreate runs each create string, and the DAOs reach
 * the database through dbHelper. Every create string uses IF NOT EXISTS, so running it over an
 * existing table changes nothing. That is what lets onUpgrade call onCreate after altering
 * columns. This Application subclass adds no lifecycle code of its own; the database is opened
 * through DatabaseManager.open.
 */
package com.ralvalix.db;

import android.app.Application;

/**
 * 管理全局信息
 */
public final class ScaleApplication extends Application {

	/**
	 * Assigned only in the DatabaseManager constructor, so it stays null until
	 * DatabaseManager.open runs. Every DAO call dereferences it, so any DAO use before open throws
	 * NullPointerException.
	 */
	public static DatabaseHelper dbHelper;// 数据库帮助类
	/**
	 * Keeps a reference to the created manager; open tests dbHelper, not this field, to decide
	 * whether to create one.
	 */
	public static DatabaseManager manager = null;// 数据库管理类
	/**
	 * Passed to SQLiteOpenHelper as the database name, with schema version 4, in DatabaseHelper.
	 * Changing it opens a different, empty database rather than renaming the old one.
	 */
	public static String dbName = "sst";// 数据库名

	/**
	 * 体脂称测量数据
	 */
	public static String scaleTableName = "btscale";
	/**
	 * Already includes id and height, which onUpgrade adds by ALTER for older versions.
	 * ScaleRecordDao selects all twenty columns by name, _id through productMode, and reads them
	 * by positions 0 to 19.
	 */
	public static String createScaleTableSql = "CREATE TABLE IF NOT EXISTS "
			+ scaleTableName
			+ " (_id integer primary key autoincrement, weight text,bone text,bodyfat text,muscle text,bodywater text,visceralfat text,bmr text,bmi text,time text,week int,upload text,imgtype int,id text,height text,commMode int,fac int,meaMode int,realRec int,productMode text);";
	/**
	 * 有个体的用户
	 */
	public static String humanScaleTableName = "bthumanscale";
	/**
	 * Keeps weight and bmi but none of the body-composition columns of btscale; onUpgrade adds its
	 * id column for version 1 databases.
	 */
	public static String createHumanScaleTableSql = "CREATE TABLE IF NOT EXISTS "
			+ humanScaleTableName
			+ " (_id integer primary key autoincrement, weight text,bmi text,time text,week int,upload text,imgtype int,id text,commMode int,fac int,meaMode int,realRec int,productMode text);";
	/**
	 * 血压数据
	 */
	public static String bpTableName = "btbp";
	/**
	 * Readings pcp, pdp and pm are stored as text; id is one of the columns onUpgrade adds for
	 * version 1.
	 */
	public static String createBpTableSql = "CREATE TABLE IF NOT EXISTS "
			+ bpTableName
			+ " (_id integer primary key autoincrement, pcp text,pdp text,pm text,time text,week int,upload text,id text,commMode int,fac int,meaMode int,realRec int,productMode text);";
	/**
	 * 血糖
	 */
	public static String bsTableName = "btbs";
	/**
	 * Shares the week, upload, id, commMode, fac, meaMode, realRec and productMode columns of the
	 * other measurement tables, with bsvalue and timetype as its own.
	 */
	public static String createBsTableSql = "CREATE TABLE IF NOT EXISTS "
			+ bsTableName
			+ " (_id integer primary key autoincrement, bsvalue text,time text,week int,upload text,timetype int,imgtype int,id text,commMode int,fac int,meaMode int,realRec int,productMode text);";
	/**
	 * 当前登录的体脂称
	 */
	public static String createCurrScaleTableSql = "CREATE TABLE IF NOT EXISTS currbtscale"
			+ " (_id integer primary key autoincrement, currequip int,enterscale int);";
	/**
	 * 用户登录相关信息
	 */
	public static String loginTableName = "login";
	/**
	 * The create string writes login out directly instead of using loginTableName, so changing the
	 * name field alone would leave the two out of step.
	 */
	public static String createLoginTableSql = "CREATE TABLE IF NOT EXISTS login"
			+ " (_id integer primary key autoincrement, userid text,username text,password text,symbol text,name text,sex text,height text,age text,headimg text);";
	/**
	 * 预警数据表
	 */
	public static String warningTableName = "warning";
	/**
	 * Already lists the twelve columns, max_bodyfat through bmr, that onUpgrade adds for versions
	 * 1 to 3, so a fresh install ends with the same columns. Like login, the table name is written
	 * out here rather than taken from warningTableName.
	 */
	public static String createWarningTableSql = "CREATE TABLE IF NOT EXISTS warning"
			+ " (_id integer primary key autoincrement, maxpcp text,minpcp text,maxpdp text,minpdp text,maxmorning text,minmorning text,maxbefore text,minbefore text,maxafter text,minafter text,maxgotobed text,mingotobed text,guardian_one text,guardian_two text,guardian_three text,sms_remind text,maxweight text,minweight text,max_bodyfat text,min_bodyfat text,max_bodywater text,min_bodywater text,max_visceral text,min_visceral text,muscle_base text,muscle_floating text,max_bmi text,min_bmi text,bone text,bmr text);";

	/**
	 * 血压统计数据
	 */
	public static String createBtbPassTableSql = "CREATE TABLE IF NOT EXISTS btbpass"
			+ " (_id integer primary key autoincrement, week_success_rate text,week_test_number text,week_excessive_number text,week_avgpm text,week_maxpcp text,week_minpcp text,week_avgpcp text,week_maxpdp text,week_minpdp text,week_avgpdp text,month_success_rate text,month_test_number text,month_excessive_number text,month_avgpm text,month_maxpcp text,month_minpcp text,month_avgpcp text,month_maxpdp text,month_minpdp text,month_avgpdp text,threemonths_success_rate text,threemonths_test_number text,threemonths_excessive_number text,threemonths_avgpm text,threemonths_maxpcp text,threemonths_minpcp text,threemonths_avgpcp text,threemonths_maxpdp text,threemonths_minpdp text,threemonths_avgpdp text);";

	/**
	 * 血糖统计数据
	 */
	public static String createBsAssTableSql = "CREATE TABLE IF NOT EXISTS btbsass"
			+ " (_id integer primary key autoincrement, bsweek_success_rate text,bsweek_test_number int,bsweek_excessive_number int,bsweek_goingbed_avg text,bsweek_highest text,bsweek_lowest text,bsweek_empty_avg text,bsweek_avg text,bsweek_before_avg text,bsweek_after_avg text,bsmonth_success_rate text,bsmonth_test_number int,bsmonth_excessive_number int,bsmonth_goingbed_avg text,bsmonth_highest text,bsmonth_lowest text,bsmonth_empty_avg text,bsmonth_avg text,bsmonth_before_avg text,bsmonth_after_avg text,bsthreemonths_success_rate text,bsthreemonths_test_number int,bsthreemonths_excessive_number int,bsthreemonths_goingbed_avg text,bsthreemonths_highest text,bsthreemonths_lowest text,bsthreemonths_empty_avg text,bsthreemonths_avg text,bsthreemonths_before_avg text,bsthreemonths_after_avg text);";

	/**
	 * 体脂称统计数据
	 */
	public static String createScaleAssTableSql = "CREATE TABLE IF NOT EXISTS btscaleass"
			+ " (_id integer primary key autoincrement, scaleweek_success_rate text,scaleweek_test_number text,scaleweek_excessive_number text,scaleweek_avg text,scaleweek_highest text,scaleweek_lowest text,scalemonth_success_rate text,scalemonth_test_number text,scalemonth_excessive_number text,scalemonth_avg text,scalemonth_highest text,scalemonth_lowest text,scalethreemonths_success_rate text,scalethreemonths_test_number text,scalethreemonths_excessive_number text,scalethreemonths_avg text,scalethreemonths_highest text,scalethreemonths_lowest text);";

	/**
	 * 血压检测计划
	 */
	public static String bpPlanTableName = "btbpplan";
	/**
	 * btbpplan and btbsplan use the identical column list, so a row shaped for one fits the other.
	 */
	public static String createBpPlanTableSql = "CREATE TABLE IF NOT EXISTS "
			+ bpPlanTableName
			+ " (_id integer primary key autoincrement, keyid text,usertype text,healthtype text,planname text,curflag text,weeks text,nowweeks text,plantype text,flag text,times text);";

	/**
	 * 血糖检测计划
	 */
	public static String bsPlanTableName = "btbsplan";
	/**
	 * Same columns as btbpplan; only the table name differs.
	 */
	public static String createBsPlanTableSql = "CREATE TABLE IF NOT EXISTS "
			+ bsPlanTableName
			+ " (_id integer primary key autoincrement, keyid text,usertype text,healthtype text,planname text,curflag text,weeks text,nowweeks text,plantype text,flag text,times text);";

	/**
	 * 吃药计划
	 */
	public static String medicationPlanTableName = "btmedicationplan";
	/**
	 * Puts plan columns (planname, curFlag, planType, weeks, nowweeks) and per-drug columns
	 * (drugname, dose, doseunit, usage, warntimedesc) in one row.
	 */
	public static String createMedicationPlanTableSql = "CREATE TABLE IF NOT EXISTS "
			+ medicationPlanTableName
			+ " (_id integer primary key autoincrement, keyid text,planname text,usertype text,userid text,state text,memo text,flag text,curFlag text,planType text,weeks text,nowweeks text,id text,drugname text,dose text,doseunit text,times text,usage text,warntimedesc text);";

	/**
	 * 提醒设置
	 */
	public static String createRemindTableSql = "CREATE TABLE IF NOT EXISTS btremind "
			+ "(_id integer primary key autoincrement, id text,morning text,gotobed text,breakfast_b text,breakfast_a text,lunch_b text,lunch_a text,dinner_b text,dinner_a text);";

	/**
	 * 药物库
	 */
	public static String drugLibraryTableName = "btdruglibrary";
	/**
	 * Has its own userid, usertype, state and memo columns beside drugname and usage, with
	 * createTime kept as text.
	 */
	public static String createDrugLibraryTableSql = "CREATE TABLE IF NOT EXISTS "
			+ drugLibraryTableName
			+ " (_id integer primary key autoincrement, keyid text,userid text,usertype text,drugname text,usage text,state text,memo text,createTime text);";

	/**
	 * 运动计划
	 */
	public static String sportTableName = "sport";
	/**
	 * Every column except _id carries a sport_ prefix, in the same way the diet table's columns
	 * carry diet_.
	 */
	public static String createSportTableSql = "CREATE TABLE IF NOT EXISTS "
			+ sportTableName
			+ " (_id integer primary key autoincrement, sport_id text,sport_planname text,sport_state text,sport_curflag text,sport_plantype text,sport_name text,sport_time text,sport_timming text);";

	/**
	 * 饮食计划
	 */
	public static String createDietTableSql = "CREATE TABLE IF NOT EXISTS diet"
			+ " (_id integer primary key autoincrement, diet_id text,diet_planname text,diet_fit text,diet_notfit text,diet_curflag text,diet_plantype text);";

	/**
	 * 用户建议
	 */
	public static String createAdviceTableSql = "CREATE TABLE IF NOT EXISTS advice "
			+ "(_id integer primary key autoincrement, content text,username text);";

	/**
	 * 健康资讯
	 */
	public static String healthTableName = "health";
	/**
	 * readTimes, ifcollect and type are declared Integer here, while HealthRecord2 holds them as
	 * text.
	 */
	public static String createHealthTableSql = "CREATE TABLE IF NOT EXISTS "
			+ healthTableName
			+ " (_id integer primary key autoincrement, idStr text,ktitle text,kcontent text,ndate text,readTimes Integer,ifcollect Integer,collectId text,type Integer,imgStr text,imgUrl text,shareUrl text,source text,author text);";

	/**
	 * 健康资讯收藏
	 */
	public static String healthCollectTableName = "healthCollect";
	/**
	 * Same column list as health, so a row can be copied between the two tables column for column.
	 */
	public static String createHealthCollectTableSql = "CREATE TABLE IF NOT EXISTS "
			+ healthCollectTableName
			+ " (_id integer primary key autoincrement, idStr text,ktitle text,kcontent text,ndate text,readTimes Integer,ifcollect Integer,collectId text,type Integer,imgStr text,imgUrl text,shareUrl text,source text,author text);";

	/**
	 * 登录信息
	 */
	public static String loginListTableName = "loginlist";
	/**
	 * SQLite gives a column declared timestamp numeric affinity rather than a date type, so the
	 * stored form depends on what callers write.
	 */
	public static String createLoginListTableSql = "CREATE TABLE IF NOT EXISTS loginlist"
			+ " (_id integer primary key autoincrement, username text,password text,name text,headimg text,userid text,time timestamp);";
}
