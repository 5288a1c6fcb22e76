/*
 * Holds the database file name and, for each table, a name constant plus a CREATE TABLE IF NOT
 * EXISTS statement built from that name. DatabaseHelper executes these strings, and the DAOs use
 * the names in their own SQL. Every statement starts with an autoincrement _id, so a select *
 * cursor has _id at index 0 and the listed columns from 1 onward in declaration order. Because of
 * IF NOT EXISTS, editing a column list here changes only tables created afterwards; an installed
 * table keeps its old columns unless it is dropped first. The strings are built once when the
 * class loads, so reassigning a *_TABLE field later does not change a CREATE string already made.
 */
package com.ralvalix.jkezt.dao;

/*
 * SQLite数据库语句集合
 */
public final class TableSchema
{
	//数据库名
	public static String DATABASE_NAME=			"jkezsst";
	//数据表
	public static String ACCOUNTLIST_TABLE=		"accountlist";//系统账号
	
	//体温
	public static String TPT_TABLE=				"tpt";
	//脉氧
	public static String SPO2H_TABLE=			"spo2h";
	//尿常规
	public static String UA_TABLE=				"ua";
	//血脂
	public static String CHOL_TABLE=			"chol";
	//身体成分体重秤
	public static String FATSCALE_TABLE=		"fatscale";
	//身体成分体重秤的基础数据表
	public static String HUMANSCALE_TABLE=		"humanscale";
	//静电心电
	public static String ECG_TABLE=				"ecg";
	//医生建议
	public static String ADVICE_TABLE=			"advice";
	
	//血压表
	public static String BP_TABLE=				"bp";
	//血糖表
	public static String BS_TABLE=				"bs";
	
	//血压计数据表结构
	public static String BP_CREATE_SQL="CREATE TABLE IF NOT EXISTS "+BP_TABLE+" ("
			+ "_id integer primary key autoincrement, "
			//舒张压
			+"pcp int,"
			//收缩压
			+"pdp int,"
			//脉率
			+"pm int,"
			//测量时间
			+"time timestamp,"
			//星期
			+"week int,"
			//上次是否上传成功
			+"upload int,"
			//数据类别，例如是从哪个组件获取的
			+"restype int,"
			//記錄id
			+"id text,"
			//通信方式
	        +"commMode int,"
			//厂商
			+"fac int,"
			//测量模式
		    +"meaMode int,"
		    //是否是真实接收
		    +"realRec int,"
		    //产品型号
		    +"productMode text"
			+");";
	
	//血糖仪数据表结构
	public static String BS_CREATE_SQL="CREATE TABLE IF NOT EXISTS "+BS_TABLE+" ("
			+ "_id integer primary key autoincrement, "
			//结果值
			+"res text,"
			//测量时间
			+"time timestamp,"
			//星期
			+"week int,"
			//上次是否上传成功
			+"upload int,"
			//测量时段空腹早晨午间晚间睡前（字面意思）
			+"timetype int,"
			//數據類別
			+"restype int,"
			//記錄id
			+"id text,"
			//通信方式
	        +"commMode int,"
			//厂商
			+"fac int,"
			//测量模式
		    +"meaMode int,"
		    //是否是真实接收
		    +"realRec int,"
          //产品型号
		    +"productMode text"
			+");";
	
	//血脂数据表结构
	public static String CHOL_CREATE_SQL="CREATE TABLE IF NOT EXISTS "+CHOL_TABLE+" (_id integer primary key autoincrement, "
			+ "res text,"
			+ "Hdl text,"
			+ "Ldl text,"
			+ "Trig text,"
			+ "TcHdl text,"
			+ "time timestamp,"
			+ "week int,"
			+ "upload int,"
			+ "restype int,"
			+ "HdlType int,"
			+ "LdlType int,"
			+ "TrigType int,"
			+ "TcHdlType int,"
			+ "id text,"
			//通信方式
	        +"commMode int,"
			//厂商
			+"fac int,"
			//测量模式
		    +"meaMode int,"
		    //是否是真实接收
		    +"realRec int,"
		  //产品型号
		    +"productMode text"
			+");";

	
	//尿检数据表
	public static String UA_CREATE_SQL="CREATE TABLE IF NOT EXISTS "+UA_TABLE+" (_id integer primary key autoincrement, "
		+ "res text," // 结果
		+ "time timestamp," // 时间
		+ "week int,"//星期
		+ "upload int,"
		+ "restype int,"
		+ "id text,"
		//通信方式
		+"commMode int,"
		//厂商
		+"fac int,"
		//测量模式
	    +"meaMode int,"
	    //是否是真实接收
	    +"realRec int,"
	    //产品型号
	    +"productMode text"
		+");";
	
	//体温数据表
	public static String TPT_CREATE_SQL="CREATE TABLE IF NOT EXISTS "+TPT_TABLE+" (_id integer primary key autoincrement, "
		+ "res text," // 结果
		+ "time timestamp," // 时间
		+ "week int,"//星期
		+ "upload int,"
		+ "restype int,"
		+ "id text,"
		//通信方式
	    +"commMode int,"
		//厂商
		+"fac int,"
		//测量模式
	    +"meaMode int,"
	    //是否是真实接收
	    +"realRec int,"
	    //产品型号
	    +"productMode text"
		+");";
	//体重秤信息表
	public static String FATSCALE_CREATE_SQL="CREATE TABLE IF NOT EXISTS "+FATSCALE_TABLE+" ("
			+ "_id integer primary key autoincrement, "
			//体重
			+"weight text,"
			//身体年龄
			+"bodyAge text,"
			//蛋白质
			+"protein text,"
			//得分
			+"score text,"
			//骨骼
			+"bone text,"
			//体成分
			+"bodyfat text,"
			//肌肉
			+"muscle text,"
			//体水份
			+"bodywater text,"
			//内脏脂肪
			+"visceralfat text,"
			//基础代谢
			+"bmr text,"
			//BMI
			+"bmi text,"
			//测量时间
			+"time timestamp,"
			//星期
			+"week int,"
			//上次是否上传成功
			+"upload int,"
			//测量体重类型
			+"weighttype int,"
			//测量蛋白质类型
			+"proteintype int,"
			//测量水份类型
			+"bodywatertype int,"
			//测量骨质类型
			+"bonetype int,"
			//测量体成分类型
			+"bodyfattype int,"
			//测量肌肉类型
			+"muscletype int,"
			//测量内脏脂肪类型
			+"visfattype int,"
			//测量基础代谢类型
			+"bmrtype int,"
			//測量BMI类型
			+"bmitype int,"
			//記錄id
			+"id text,"
			//身高
			+"height text,"
			//通信方式
	        +"commMode int,"
			//厂商
			+"fac int,"
			//测量模式
		    +"meaMode int,"
		    //是否是真实接收
		    +"realRec int,"
		    //产品型号
		    +"productMode text"
			+");";
	
	//体重小秤信息表
	public static String HUMANSCALE_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + HUMANSCALE_TABLE + " ("
				+ "_id integer primary key autoincrement, "
				//体重
				+ "weight text,"
				//BMI
				+ "bmi text,"
				//测量时间
				+ "time timestamp,"
				//星期
				+ "week int,"
				//上次是否上传成功
				+ "upload int,"
				//数据类别，例如是从哪个组件获取的
				+ "restype int,"
				//記錄id
				+ "id text,"
				//通信方式
                +"commMode int,"
                //厂商
                +"fac int,"
                //测量模式
                +"meaMode int,"
                //是否是真实接收
                +"realRec int,"
                //产品型号
                +"productMode text"
				+");";
		
			
	//静电心电
	public static String ECG_CREATE_SQL="CREATE TABLE IF NOT EXISTS "+ECG_TABLE+" ("
			+ "_id integer primary key autoincrement, "
			+"ResultCode text,"
		 	+"HeartRate text,"
		 	+"PwaveT text,"
		 	+"QRSwaveT text,"
		 	+"PwaveAxis text,"
		 	+"RwaveAxis text,"
		 	+"TwaveAxis text,"
		 	+"PR text,"
		 	+"QT text,"
		 	+"QTc text,"
		 	+"RV5 text,"
		 	+"SV1 text,"
		 	+"RV6 text,"
		 	+"SV2 text,"
		 	+"DGSResult text,"
		 	+"NormalECG text,"
		 	+"ResultImagePath text,"
		 	+"NetPath text,"
		 	+"ResultTimes timestamp,"
		 	+"filename text,"
			//星期
			+"week int,"
			//上次是否上传成功
			+"upload int,"
			//記錄id
			+"id text,"
			//通信方式
            +"commMode int,"
            //厂商
            +"fac int,"
            //测量模式
            +"meaMode int,"
            //是否是真实接收
            +"realRec int,"
            //产品型号
            +"productMode text"
			+");";
	
	/**
	 * Pulse-oximetry rows. Unlike the other measurement tables, this one has no week or upload
	 * column, and restype and pulseType come last. With select *, bloodOxygen is at index 1, time
	 * 5, id 6, productMode 11 and pulseType 13. Declared types map to SQLite affinities: int and
	 * Integer to INTEGER, text to TEXT, and timestamp to NUMERIC. A time value that is not a
	 * well-formed number is therefore stored as text.
	 */
	public static String SPO2H_CREATE_SQL="CREATE TABLE IF NOT EXISTS "+SPO2H_TABLE+" ("
			+ "_id integer primary key autoincrement, "
			+ "bloodOxygen text,"
			+ "pulseRate text,"
			+ "pi text,"
			+ "timeLongStr text, "
			+ "time timestamp,"
			+ "id text,"
			+"commMode int,"
			//厂商
	        +"fac int,"
	        //测量模式
	        +"meaMode int,"
	        //是否是真实接收
	        +"realRec int,"
	        //产品型号
	        +"productMode text,"
			//数据类别，例如是从哪个组件获取的
			+ "restype int,"
			+ "pulseType int"
			+");";
	
	//登录的账号信息表
	public static String ACCOUNTLIST_CREATE_SQL="CREATE TABLE IF NOT EXISTS "+ACCOUNTLIST_TABLE+" ("
			+ "_id integer primary key autoincrement, "
			//用户名
			+"username text,"
			//密码
			+"password text,"
			//初始密码
			+"initpwd text,"
			//姓名
			+"name text,"
			//记录id
			+"userid text,"
			//创建时间
			+"time timestamp"
			+");";
	
	
	/**
	 * 病例建议表
	 */
	public static String ADVICE_CREATE_SQL="CREATE TABLE IF NOT EXISTS "+ADVICE_TABLE+" ("
			+ "_id integer primary key autoincrement, "
			
			+"content text,"
			
			+"username text"
			+");";
	
	
	/**
	 * 健康资讯表
	 */
	public static String HEALTH_TABLE="health";
	
	/**
	 * Article rows with fourteen columns including _id. readTimes, ifcollect and type are declared
	 * Integer, which SQLite treats the same as int. The column list is identical to
	 * HEALTHCOLLECT_CREATE_SQL, so indexes carry over between the two: idStr 1, ktitle 2, ndate 4,
	 * type 8, author 13.
	 */
	public static String HEALTH_CREATE_SQL="CREATE TABLE IF NOT EXISTS "+HEALTH_TABLE+" ("
			+ "_id integer primary key autoincrement, "
			+ "idStr text,"
			+ "ktitle text,"
			+ "kcontent text,"
			+ "ndate text,"
			+ "readTimes Integer,"
			+ "ifcollect Integer,"
			+ "collectId text,"
			+ "type Integer,"
			+ "imgStr text,"
			+ "imgUrl text,"
			+ "shareUrl text,"
			+ "source text,"
			+ "author text"
			+");";
	
	/**
	 * 健康资讯收藏表
	 */
	public static String HEALTHCOLLECT_TABLE="healthCollect";
	
	/**
	 * SQLite compares table names without regard to case, so "healthCollect" here and
	 * HEALTHCOLLECT2_TABLE ("healthcollect") name one and the same table. Whichever CREATE runs
	 * first on a database fixes the columns, and the other statement then does nothing.
	 * DatabaseHelper.onCreate runs the HEALTHCOLLECT2 version.
	 */
	public static String HEALTHCOLLECT_CREATE_SQL="CREATE TABLE IF NOT EXISTS "+HEALTHCOLLECT_TABLE+" ("
			+ "_id integer primary key autoincrement, "
			+ "idStr text,"
			+ "ktitle text,"
			+ "kcontent text,"
			+ "ndate text,"
			+ "readTimes Integer,"
			+ "ifcollect Integer,"
			+ "collectId text,"
			+ "type Integer,"
			+ "imgStr text,"
			+ "imgUrl text,"
			+ "shareUrl text,"
			+ "source text,"
			+ "author text"
			+");";
	
	
	/**
	 * 健康资讯资源对照表
	 */
	public static String HEALTHINFO_TABLE="healthinfo";
	
	/**
	 * Article index with these positions: dataid 1, collectionid 2, title 3, clicknum 4, time 5,
	 * imgurl 6, type 7, description 8. clicknum has TEXT affinity, so ORDER BY clicknum compares
	 * strings and puts "10" before "9".
	 */
	public static String HEALTHINFO_CREATE_SQL="CREATE TABLE IF NOT EXISTS "+HEALTHINFO_TABLE+" ("
		    +"_id integer primary key autoincrement, "
		    //资讯id
		    +"dataid text,"
		    //收藏的在服务器返回的数据id
		    +"collectionid text,"
		    //标题
		    +"title text,"
		    //浏览数
		    +"clicknum text,"
		    //插入时间
		    +"time timestamp,"
		    //图片url
		    +"imgurl text,"
		    //收藏类型
		    +"type int,"
		    //简介
		    +"description text"
			+");";
	
	/**
	 * 健康资讯收藏对照表
	 */
	public static String HEALTHCOLLECT2_TABLE="healthcollect";
	
	/**
	 * Same columns in the same order as HEALTHINFO_CREATE_SQL, so one cursor-reading routine fits
	 * both tables. onCreate creates both of them.
	 */
	public static String HEALTHCOLLECT2_CREATE_SQL="CREATE TABLE IF NOT EXISTS "+HEALTHCOLLECT2_TABLE+" ("
				+ "_id integer primary key autoincrement, "
				//资讯id
			    +"dataid text,"
			    //收藏的在服务器返回的数据id
			    +"collectionid text,"
			    //标题
			    +"title text,"
			    //浏览数
			    +"clicknum text,"
			    //插入时间
			    +"time timestamp,"
			    //图片url
			    +"imgurl text,"
			    //收藏类型
			    +"type int,"
			    //简介
			    +"description text"
				+");";
	
	
	//ECG心电未上传记录缓存表
	public static String ECGCACHE_TABLE="ecgCache";
	
	//ECG心电未上传记录缓存表
	public static String ECGCACHE_CREATE_SQL="CREATE TABLE IF NOT EXISTS "+ECGCACHE_TABLE+" ("
			+ "_id integer primary key autoincrement, "
			//用户id
			+"userid text,"
			//数据id
			+"id text,"
			//url
			+ "url text,"
			//本地路径
			+ "localpath text,"
			//文件名
			+ "filename text,"
			//结果代码
			+ "result text"
			+");";
			
	/**
	 * 血压计的数据表
	 */
	
	public static String BTBP_TABLE = "btbp";
	
	/**
	 * Unlike BP_CREATE_SQL, pcp, pdp, pm, upload and time are all text. Stored numbers come back
	 * as strings, and comparing pcp with the literal 140 in SQL is done as text, so "95" counts as
	 * greater. Indexes: pcp 1, pdp 2, pm 3, time 4, week 5, upload 6, id 7.
	 */
	public static String BTBP_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + BTBP_TABLE + " ("
				//插入时的ID
			    + "_id integer primary key autoincrement, "
			    //舒张压
			    +"pcp text,"
			    //收缩压
			    +"pdp text,"
			    //脉率
			    +"pm text,"
			    //测量时间
			    +"time text,"
			    //星期
			    +"week int,"
                //是否已经传到服务器
			    +"upload text,"
			    //對應的服務器上面的ID
			    +"id text,"
			    //通信方式
                +"commMode int,"
                //厂商
                +"fac int,"
                //测量模式
                +"meaMode int,"
                //是否是真实接收
                +"realRec int,"
                //产品型号
                +"productMode text"
				+");";
	
	/**
	 * 血糖仪数据表
	 */
	public static String BTBS_TABLE = "btbs";
	
	/**
	 * bsvalue 1, time 2, week 3, upload 4, timetype 5, imgtype 6, id 7, then commMode 8 through
	 * productMode 12. Compared with BS_CREATE_SQL, the reading is held in bsvalue rather than res,
	 * time and upload are text, and imgtype replaces restype.
	 */
	public static String BTBS_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + BTBS_TABLE + " ("
                //插入时的ID
			    + "_id integer primary key autoincrement, "
			    //血糖值
			    +"bsvalue text,"
			    //测量时间
			    +"time text,"
			    //星期
			    +"week int,"
			    //是否已经传到服务器
			    +"upload text,"
			    //測量時段
			    +"timetype int,"
			    //图片类型
			    +"imgtype int,"
			    //對應的服務器上面的ID
			    +"id text,"
			    //通信方式
                +"commMode int,"
                //厂商
                +"fac int,"
                //测量模式
                +"meaMode int,"
                //是否是真实接收
                +"realRec int,"
                //产品型号
                +"productMode text"
				+");";
	
	/**
	 * 体重秤数据表
	 */
	public static String BTSCALE_TABLE = "btscale";
	
	/**
	 * Narrower than FATSCALE_CREATE_SQL: it has no bodyAge, protein or score and none of the
	 * per-measure type columns, but it adds imgtype. Indexes: weight 1, bone 2, bodyfat 3, muscle
	 * 4, bodywater 5, visceralfat 6, bmr 7, bmi 8, time 9, week 10, upload 11, imgtype 12, id 13,
	 * height 14, then the five device columns 15 to 19.
	 */
	public static String BTSCALE_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + BTSCALE_TABLE + " ("
                //插入时的ID
			    + "_id integer primary key autoincrement, "
			    //体重
			    +"weight text,"
			    //骨骼
			    +"bone text,"
			    //体成分
			    +"bodyfat text,"
			    //肌肉
			    +"muscle text,"
			    //体水份
			    +"bodywater text,"
			    //内脏脂肪
			    +"visceralfat text,"
			    //基础代谢
			    +"bmr text,"
			    //BMI
			    +"bmi text,"
			    //测量时间
			    +"time text,"
			    //星期
			    +"week int,"
			    //是否已经传到服务器
			    +"upload text,"
			    //图片类型
			    +"imgtype int,"
			    //對應的服務器上面的ID
			    +"id text,"
			    //身高
			    +"height text,"
			    //通信方式
	            +"commMode int,"
	            //厂商
	            +"fac int,"
	            //测量模式
	            +"meaMode int,"
	            //是否是真实接收
	            +"realRec int,"
	            //产品型号
	            +"productMode text"
				+");";
	
	/**
	 * 体重小秤数据表
	 */
	public static String BTHUMANSCALE_TABLE = "bthumanscale";
	
	/**
	 * weight 1, bmi 2, time 3, week 4, upload 5, imgtype 6, id 7, then commMode 8 through
	 * productMode 12. Compared with HUMANSCALE_CREATE_SQL, time and upload are text and imgtype
	 * takes the place of restype.
	 */
	public static String BTHUMANSCALE_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + BTHUMANSCALE_TABLE + " ("
                //插入时的ID
			    + "_id integer primary key autoincrement, "
			    //体重
			    +"weight text,"
			    //BMI
			    +"bmi text,"
			    //测量时间
			    +"time text,"
			    //星期
			    +"week int,"
			    //是否已经传到服务器
			    +"upload text,"
			    //图片类型
			    +"imgtype int,"
			    //對應的服務器上面的ID
			    +"id text,"
			    //通信方式
	            +"commMode int,"
	            //厂商
	            +"fac int,"
	            //测量模式
	            +"meaMode int,"
	            //是否是真实接收
	            +"realRec int,"
	          //产品型号
	            +"productMode text"
				+");";
	
	
	/*********************** 请分隔开来 ****************************/
	
	/**
	 * 保存其他配置信息的表
	 */
	
	/** 当前体重秤的连接状态 */
	public static String CURRBTSCALE_TABLE = "currbtscale";
	
	/**
	 * Two int flags per row. Because the key autoincrements, every insert adds a new row, and
	 * nothing in the schema limits the table to one row.
	 */
	public static String CURRBTSCALE_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + CURRBTSCALE_TABLE + " ("
                //插入时的ID
			    + "_id integer primary key autoincrement, "
			    //当前设备是否已经连接
			    +"currequip int,"
			    //是否进入扫描过流程了
			    +"enterscale int"
				+");";
	
	public static String LOGIN_TABLE = "login";
	
	/**
	 * Every profile field, height and age included, is text, so numeric-looking values are kept as
	 * strings and ORDER BY age puts "10" before "9". Indexes: userid 1, username 2, password 3,
	 * symbol 4, name 5, sex 6, height 7, age 8, headimg 9.
	 */
	public static String LOGIN_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + LOGIN_TABLE + " ("
                //插入时的ID
			    + "_id integer primary key autoincrement, "
			    //userid
			    +"userid text,"
			    //username
			    +"username text,"
			    //password
			    +"password text,"
			    //symbol
			    +"symbol text,"
			    //name
			    +"name text,"
			    //sex
			    +"sex text,"
			    //height
			    +"height text,"
			    //age
			    +"age text,"
			    //headimg
			    +"headimg text"
				+");";
	
	/** 警戒值的表 */
	public static String WARNING_TABLE ="warning";
	
	/**
	 * Alarm limits and settings, one text column per value. Names are not uniform (maxpcp and
	 * maxweight sit beside max_bodyfat and max_bmi), and SQL must spell them exactly as written
	 * here. Because every limit is text, an SQL test such as maxweight < 70 is done as a string
	 * comparison, which treats "100" as less than "70".
	 */
	public static String WARNING_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + WARNING_TABLE + " ("
                //插入时的ID
			    + "_id integer primary key autoincrement, "
			    //pcp的警戒最大值
			    + "maxpcp text,"
			    //pcp的警戒最小值
			    + "minpcp text,"
			    //pdp的警戒最大值
			    + "maxpdp text,"
			    //pdp的警戒最小值
			    + "minpdp text,"
			    //腺组件的空腹警戒值
			    + "maxmorning text,"
			    + "minmorning text,"
			    //腺组件的午前警戒值
			    + "maxbefore text,"
			    + "minbefore text,"
			    //腺组件的午后警戒值
			    + "maxafter text,"
			    + "minafter text,"
			    //腺组件的晚前警戒值
			    + "maxgotobed text,"
			    + "mingotobed text,"
			    //组件的监护人登记
			    + "guardian_one text,"
			    + "guardian_two text,"
			    + "guardian_three text,"
			    //是否发短信提醒
			    + "sms_remind text,"
			    //体重秤的最大值
			    + "maxweight text,"
			    //体重秤的最小值
			    + "minweight text,"
			    //体脂最大值
			    +"max_bodyfat text,"
			    //体脂最小值
			    +"min_bodyfat text,"
			    //水份最大值
			    + "max_bodywater text,"
			    //水份最小值
			    + "min_bodywater text,"
			    //内脏最大值
			    + "max_visceral text,"
			    //内脏最小值
			    + "min_visceral text,"
			    //肌肉基础值
			    + "muscle_base text,"
			    //肌肉浮动值
			    + "muscle_floating text,"
				//BMI核定值
			    + "max_bmi text,"
			    + "min_bmi text,"
			    //骨骼的标准值
			    + "bone text,"
			    //基础代谢的标准值
			    + "bmr text"
				+");";
	
	
	//血压的结果表
	
	public static String BTBPASS_TABLE = "btbpass";
	
	/**
	 * Blood-pressure summaries for three windows, all text. Each window repeats the same ten
	 * metrics in the same order under the prefixes week_, month_ and threemonths_. With select *,
	 * metric k (0 for success_rate up to 9 for avgpdp) of window w (0, 1 or 2) sits at index 1 +
	 * 10w + k. For example, month_avgpm is at 1 + 10 + 3 = 14.
	 */
	public static String BTBPASS_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + BTBPASS_TABLE + " ("
			    + "_id integer primary key autoincrement, "
			    //过去七天的正常次数所占比例
			    + "week_success_rate text,"
			    //过去7天一共测量了多少次
			    + "week_test_number text,"
			    //过去7天警戒值次数
			    + "week_excessive_number text,"
			    //过去7天的平均PM值
			    + "week_avgpm text,"
			    //过去七天的PCP的最大值
			    + "week_maxpcp text,"
			    //过去七天的PCP的最小值
			    + "week_minpcp text,"
			    //过去七天的PCP的平均值
			    + "week_avgpcp text,"
			    //过去七天的PDP的最大值
			    + "week_maxpdp text,"
			    //过去七天的PDP的最小值
			    + "week_minpdp text,"
			    //过去七天的PDP的平均值
			    + "week_avgpdp text,"
			    
			    //-- 30 天的整理
			    
			    //过去30天的正常次数所占比例
			    + "month_success_rate text,"
			    //过去30天一共测量了多少次
			    + "month_test_number text,"
			    //过去30天警戒值次数
			    + "month_excessive_number text,"
			    //过去30天的平均PM值
			    + "month_avgpm text,"
			    //过去30天的PCP的最大值
			    + "month_maxpcp text,"
			    //过去30天的PCP的最小值
			    + "month_minpcp text,"
			    //过去30天的PCP的平均值
			    + "month_avgpcp text,"
			    //过去30天的PDP的最大值
			    + "month_maxpdp text,"
			    //过去30天的PDP的最小值
			    + "month_minpdp text,"
			    //过去30天的PDP的平均值
			    + "month_avgpdp text,"
			    
			    //-- 3个月的整理
			    
			    //过去三个月的正常次数所占比例
			    + "threemonths_success_rate text,"
			    //过去三个月一共测量了多少次
			    + "threemonths_test_number text,"
			    //过去三个月警戒值次数
			    + "threemonths_excessive_number text,"
			    //过去三个月的平均PM值
			    + "threemonths_avgpm text,"
			    //过去三个月的PCP的最大值
			    + "threemonths_maxpcp text,"
			    //过去三个月的PCP的最小值
			    + "threemonths_minpcp text,"
			    //过去三个月的PCP的平均值
			    + "threemonths_avgpcp text,"
			    //过去三个月的PDP的最大值
			    + "threemonths_maxpdp text,"
			    //过去三个月的PDP的最小值
			    + "threemonths_minpdp text,"
			    //过去三个月的PDP的平均值
			    + "threemonths_avgpdp text"
				+");";
	
	
	//血糖仪的结果表
	
	public static String BTBSASS_TABLE = "btbsass";
	
	/**
	 * Same three-window layout as BTBPASS_CREATE_SQL, with the bs prefix and ten metrics per
	 * window. The test and excessive counts are int; everything else is text. The index is 1 + 10w
	 * + k, with k running from 0 (success_rate) to 9 (after_avg), so bsthreemonths_avg is at 1 +
	 * 20 + 7 = 28.
	 */
	public static String BTBSASS_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + BTBSASS_TABLE + " ("
			    + "_id integer primary key autoincrement, "
			    //过去7天的正常次数所占比例
			    + "bsweek_success_rate text,"
			    //过去7天一共测量了多少次
			    + "bsweek_test_number int,"
			    //过去7天警戒值次数
			    + "bsweek_excessive_number int,"
			    //过去七天的睡前记录平均值
			    + "bsweek_goingbed_avg text,"
			    //过去七天的最高值
			    + "bsweek_highest text,"
			    //过去七天的最低值
			    + "bsweek_lowest text,"
			    //过去七天的空腹平均值
			    + "bsweek_empty_avg text,"
			    //过去七天的总平均值
			    + "bsweek_avg text,"
			    //过去七天的餐前记录平均值
			    + "bsweek_before_avg text,"
			    //过去七天的餐后记录平均值
			    + "bsweek_after_avg text,"
			    
			    //-- 30 天的整理
			    
			    //过去30天的正常次数所占比例
			    + "bsmonth_success_rate text,"
			    //过去30天一共测量了多少次
			    + "bsmonth_test_number int,"
			    //过去30天警戒值次数
			    + "bsmonth_excessive_number int,"
			    //过去30天的睡前记录平均值
			    + "bsmonth_goingbed_avg text,"
			    //过去30天的最高值
			    + "bsmonth_highest text,"
			    //过去30天的最低值
			    + "bsmonth_lowest text,"
			    //过去30天的空腹平均值
			    + "bsmonth_empty_avg text,"
			    //过去30天的总平均值
			    + "bsmonth_avg text,"
			    //过去30天的餐前记录平均值
			    + "bsmonth_before_avg text,"
			    //过去30天的餐后记录平均值
			    + "bsmonth_after_avg text,"
			    
			    //-- 3个月的整理
			    
			    //过去三个月的正常次数所占比例
			    + "bsthreemonths_success_rate text,"
			    //过去三个月一共测量了多少次
			    + "bsthreemonths_test_number int,"
			    //过去三个月警戒值次数
			    + "bsthreemonths_excessive_number int,"
			    //过去三个月的睡前记录平均值
			    + "bsthreemonths_goingbed_avg text,"
			    //过去三个月的最高值
			    + "bsthreemonths_highest text,"
			    //过去三个月的最低值
			    + "bsthreemonths_lowest text,"
			    //过去三个月的空腹平均值
			    + "bsthreemonths_empty_avg text,"
			    //过去三个月的总平均值
			    + "bsthreemonths_avg text,"
			    //过去三个月的餐前记录平均值
			    + "bsthreemonths_before_avg text,"
			    //过去三个月的餐后记录平均值
			    + "bsthreemonths_after_avg text"
				+");";
	
	
	//体重秤的结果表
	
	public static String BTSCALEASS_TABLE = "btscaleass";
	
	/**
	 * Six text metrics per window (success_rate, test_number, excessive_number, avg, highest,
	 * lowest), so the index is 1 + 6w + k. For example, scalemonth_highest is at 1 + 6 + 4 = 11.
	 * The counts are text here, unlike the int counts in BTBSASS_CREATE_SQL.
	 */
	public static String BTSCALEASS_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + BTSCALEASS_TABLE + " ("
			    + "_id integer primary key autoincrement, "
			    //过去7天的正常次数所占比例
			    + "scaleweek_success_rate text,"
			    //过去7天一共测量了多少次
			    + "scaleweek_test_number text,"
			    //过去7天警戒值次数
			    + "scaleweek_excessive_number text,"
			    //过去七天的平均值
			    + "scaleweek_avg text,"
			    //过去七天的最高值
			    + "scaleweek_highest text,"
			    //过去七天的最低值
			    + "scaleweek_lowest text,"
			    
			    //-- 30 天的整理
			    
			    //过去30天的正常次数所占比例
			    + "scalemonth_success_rate text,"
			    //过去30天一共测量了多少次
			    + "scalemonth_test_number text,"
			    //过去30天警戒值次数
			    + "scalemonth_excessive_number text,"
			    //过去30天的平均值
			    + "scalemonth_avg text,"
			    //过去30天的最高值
			    + "scalemonth_highest text,"
			    //过去30天的最低值
			    + "scalemonth_lowest text,"
			    
			    //-- 3个月的整理
			    
			    //过去三个月的正常次数所占比例
			    + "scalethreemonths_success_rate text,"
			    //过去三个月一共测量了多少次
			    + "scalethreemonths_test_number text,"
			    //过去三个月警戒值次数
			    + "scalethreemonths_excessive_number text,"
			    //过去三个月的平均值
			    + "scalethreemonths_avg text,"
			    //过去三个月的最高值
			    + "scalethreemonths_highest text,"
			    //过去三个月的最低值
			    + "scalethreemonths_lowest text"
				+");";
	
	
	/**
	 * 血压计计划的表
	 */
	
	public static String BTBPPLAN_TABLE = "btbpplan";
	
	/**
	 * Plan rows, all text: keyid 1, usertype 2, healthtype 3, planname 4, curflag 5, weeks 6,
	 * nowweeks 7, plantype 8, flag 9, times 10.
	 */
	public static String BTBPPLAN_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + BTBPPLAN_TABLE + " ("
		    + "_id integer primary key autoincrement, "
		    //keyid
		    + "keyid text,"
		    //usertype
		    + "usertype text,"
		    //healthtype
		    + "healthtype text,"
		    //planname
		    + "planname text,"
		    //curflag
		    + "curflag text,"
		    //weeks
		    + "weeks text,"
		    //nowweeks
		    + "nowweeks text,"
		    //plantype
		    + "plantype text,"
		    //flag
		    + "flag text,"
		    //times
		    + "times text"
			+");";
	
	/**
	 * 血糖计划的表
	 */
	
	public static String BTBSPLAN_TABLE = "btbsplan";
	
	/**
	 * Same ten columns in the same order as BTBPPLAN_CREATE_SQL, so one index mapping reads both
	 * plan tables.
	 */
	public static String BTBSPLAN_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + BTBSPLAN_TABLE + " ("
		+ "_id integer primary key autoincrement, "
		   
		    + "keyid text,"
		    
		    + "usertype text,"
		    
		    + "healthtype text,"
		   
		    + "planname text,"
		    
		    + "curflag text,"
		    
		    + "weeks text,"
		    
		    + "nowweeks text,"
		   
		    + "plantype text,"
		    
		    + "flag text,"
		    
		    + "times text"
			+");";
	
	/**
	 * 用药计划 
	 */
	
	public static String BTMEDICATIONPLAN_TABLE = "btmedicationplan";
	
	/**
	 * Medication plan rows. The column order differs from the two plan tables above (planname 2
	 * comes before usertype 3), so their index mapping does not apply. Further positions: curFlag
	 * 8, planType 9, drugname 13, usage 17, warntimedesc 18. SQLite column names ignore case, so
	 * curFlag and planType also answer to curflag and plantype in SQL.
	 */
	public static String BTMEDICATIONPLAN_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + BTMEDICATIONPLAN_TABLE + " ("
		+ "_id integer primary key autoincrement, "
		   
		    + "keyid text,"
		    
		    + "planname text,"
		    
		    + "usertype text,"
		   
		    + "userid text,"
		    
		    + "state text,"
		    
		    + "memo text,"
		    
		    + "flag text,"
		   
		    + "curFlag text,"
		    
		    + "planType text,"
		   
		    + "weeks text,"
		    
		    + "nowweeks text,"
		   
		    + "id text,"
		    
		    + "drugname text,"
		    
		    + "dose text,"
		    
		    + "doseunit text,"
		    
		    + "times text,"
		    
		    + "usage text,"
		    
		    + "warntimedesc text"
			+");";
	
	/** 血糖仪提醒时间的表 */
	
	public static String BTREMIND_TABLE = "btremind";

	/**
	 * One row of eight reminder times keyed by id: id 1, morning 2, gotobed 3, then breakfast_b 4
	 * through dinner_a 9. Each time is text and is stored exactly as written.
	 */
	public static String BTREMIND_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + BTREMIND_TABLE + " ("
			+ "_id integer primary key autoincrement, "
			+ "id text," // 唯一ID
			+ "morning text," // 凌晨
			+ "gotobed text," // 睡前
			+ "breakfast_b text," // 早餐前
			+ "breakfast_a text," // 早餐后
			+ "lunch_b text," // 午餐前
			+ "lunch_a text," // 午餐后
			+ "dinner_b text," // 晚餐前
			+ "dinner_a text" // 晚餐后
			+ ");";
	
	/**
	 * 用药数据的表
	 */
	
	public static String BTDRUGLIBRARY_TABLE = "btdruglibrary";
	
	/**
	 * Drug entries: keyid 1, userid 2, usertype 3, drugname 4, usage 5, state 6, memo 7,
	 * createTime 8. createTime is text, so ORDER BY createTime follows string order, not a parsed
	 * time.
	 */
	public static String BTDRUGLIBRARY_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + BTDRUGLIBRARY_TABLE + " ("
		    + "_id integer primary key autoincrement, "
		    //唯一id
		    + "keyid text,"
		    //userid
		    + "userid text,"
		    //usertype
		    + "usertype text,"
		    //drugname
		    + "drugname text,"
		    //usage
		    + "usage text,"
		    //state
		    + "state text,"
		    //memo
		    + "memo text,"
		    //createTime
		    + "createTime text"
			+");";
	/**
	 * 运动计划的表
	 */
	
	public static String SPORT_TABLE ="sport";
	
	/**
	 * Every column except _id carries the sport_ prefix: sport_id 1 through sport_timming 8. Both
	 * the time and the duration are stored as text.
	 */
	public static String SPORT_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + SPORT_TABLE + " ("
				//插入时的ID
			    + "_id integer primary key autoincrement, "
			    //唯一id
			    + "sport_id text,"
			    //所属的计划名
			    + "sport_planname text,"
			    //状态
			    + "sport_state text,"
			    //该计划是否正在使用
			    + "sport_curflag text,"
			    //计划的类型是 运动
			    + "sport_plantype text,"
			    //运动名称
			    + "sport_name text,"
			    //运动的时间
			    + "sport_time text,"
			    //运动的时长
			    + "sport_timming text"
				+");";
	
	/**
	 * 饮食计划的表
	 */
	
	public static String DIET_TABLE = "diet";
	
	/**
	 * Diet plan rows with the diet_ prefix: diet_id 1, diet_planname 2, diet_fit 3, diet_notfit 4,
	 * diet_curflag 5, diet_plantype 6. The fit and not-fit lists are each held in a single text
	 * column.
	 */
	public static String DIET_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + DIET_TABLE + " ("
			    + "_id integer primary key autoincrement, "
			    //唯一id
			    + "diet_id text,"
			    //所属的计划名
			    + "diet_planname text,"
			    //宜吃的
			    + "diet_fit text,"
			    //尽量不要吃的
			    + "diet_notfit text,"
			    //该计划是否正在使用
			    + "diet_curflag text,"
			    //计划的类型是 饮食
			    + "diet_plantype text"
				+");";
}
