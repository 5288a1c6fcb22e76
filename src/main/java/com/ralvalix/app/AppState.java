/*
 * Keeps the app's process-wide state in public static fields of an Application subclass: server
 * endpoints and login tokens, blood-pressure and glucose thresholds, the latest measurement
 * readings, meal and sleep reminder times, plan and schedule strings, cached record lists and
 * bound Bluetooth devices. Other code reads and writes the fields directly or through one-line
 * setters, so any value read is whatever the last writer stored, with no locking. resetAppState
 * puts part of this state back to its defaults, empties the lists that exist, and drops and
 * recreates local database tables through the DAO classes and ScaleApplication's helper.
 */
package com.ralvalix.app;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import com.ralvalix.bloodpressure.RecordLists;
import com.ralvalix.bloodglucose.BtbsGroupedRecords;
import com.ralvalix.db.BtbpPlanDao;
import com.ralvalix.db.BtbpRecordDao;
import com.ralvalix.db.CollectDao;
import com.ralvalix.db.ContactCache;
import com.ralvalix.db.FriendCache;
import com.ralvalix.db.HealthCollectDao;
import com.ralvalix.db.LoginDao;
import com.ralvalix.db.PlanCollection;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.ScaleRecordDao;

import java.util.List;

/**
 * Every member is static, so the values outlive any one screen and are shared by all threads in
 * the process; nothing here copies or guards them.
 */
public final class AppState extends Application {
    public static String buildMonth = "03";
    public static String buildDay = "12";
    public static String appTag = "LS_VENDOR_0312_2.5";

    public static String serverHost = "server.vendor.example";
    public static String appsHost = "apps.vendor.example";
    /**
     * The port is stored with its leading colon included.
     */
    public static String serverPort = ":80";

    public static int retryCount = 3;
    public static int pollInterval = 1;
    public static int maxBatch = 1;

    /**
     * Starts true, and nothing in this class changes it.
     */
    public static boolean debugEnabled = true;

    public static String versionUrl;
    public static String buildTag;
    public static String targetUrl;
    public static String uploadUrl;

    /**
     * These record and device lists start null and stay null until some caller assigns them.
     * resetAppState only clears lists that are non-null, so code that reads them must check for
     * null first.
     */
    public static List deviceList = null;
    public static List sensorList = null;
    public static List bpRecordList = null;
    public static List bsRecordList = null;

    /**
     * These status values start at zero, except networkType at 1. resetAppState does not reset any
     * of them.
     */
    public static int pairingState = 0;
    public static int networkType = 1;
    public static int loginState = 0;
    public static int syncState = 0;
    public static String lastSyncTime = "";
    public static int loadingFlag = 0;
    /**
     * Height and weight are held as text, unlike the numeric readings further down; weightText
     * starts with one decimal place.
     */
    public static String currentHeight = "0";
    public static String currentWeight = "0";
    public static String weightText = "0.0";

    /**
     * Blood-pressure limits are whole numbers. The setters store any value without checking that a
     * high limit stays above its low counterpart, and resetAppState leaves every limit at its last
     * set value.
     */
    public static int highSysLimit = 139;
    public static int highDiaLimit = 90;
    public static int warnSysLimit = 89;
    public static int warnDiaLimit = 60;
    public static int lowSysLimit = 0;
    public static int lowDiaLimit = 0;
    public static int lowUnit = 0;
    public static int weightOnes = 0;
    public static int pulseLimit = 0;
    public static String sexCode = "1";
    /**
     * Glucose bounds come in high/low pairs for four contexts (plain, After, Fast, Post). Like the
     * pressure limits, they are not restored by resetAppState.
     */
    public static float highGlucose = 6.1F;
    public static float lowGlucose = 3.9F;
    public static float highGlucoseAfter = 6.1F;
    public static float lowGlucoseAfter = 4.4F;
    public static float highGlucoseFast = 8.0F;
    public static float lowGlucoseFast = 4.4F;
    public static float highGlucosePost = 8.0F;
    public static float lowGlucosePost = 4.4F;

    public static int heartRateMode = 0;
    public static int tempMode = 0;
    public static int sugarMode = 0;

    public static List alarmList = null;
    public static List reminderList = null;
    public static List dietList = null;
    public static List exerciseList = null;
    public static List medicationList = null;
    public static List visitList = null;
    public static List symptomList = null;
    public static List noteList = null;
    public static List planList = null;

    public static int bpHighCount = 0;
    public static int bpLowCount = 0;
    public static int bsHighCount = 0;
    public static int bsLowCount = 0;
    public static int tempCount = 0;
    public static int heightCount = 0;
    public static int weightCount = 0;
    public static int timerCount = 0;
    public static int pairCount = 0;
    public static int scanCount = 0;

    /**
     * Latest measurement values are set through the setters near the end of the class, and they
     * keep their values across resetAppState.
     */
    public static int systolicValue = 0;
    public static int diastolicValue = 0;
    public static int pulseValue = 0;
    public static int glucoseValue = 0;
    public static int tempValue = 0;
    public static int weightValue = 0;
    public static float bmiValue = 0.0F;
    public static float bodyFat = 0.0F;
    public static float boneMass = 0.0F;
    public static float muscleMass = 0.0F;
    public static float waterRate = 0.0F;
    public static float fatRate = 0.0F;
    public static float visceralFat = 0.0F;
    public static float basalMetabolism = 0.0F;
    public static float proteinRate = 0.0F;
    public static float bodyAge = 0.0F;
    public static float calorieValue = 0.0F;

    public static int lastBpRecordId = 0;
    public static int lastBsRecordId = 0;
    public static int lastTempId = 0;
    public static int lastWeightId = 0;

    public static int weekStartDay = 7;

    public static String fileStoragePath = null;
    public static String fmdFileName = "fmd.txt";
    public static String fmdAlarmFileName = "fmdalarm.txt";

    public static int bpFlag = 0;
    public static int bsFlag = 0;
    public static int tempFlag = 0;
    public static int weightFlag = 0;
    public static int heightFlag = 0;
    public static int pulseFlag = 0;
    public static int syncFlag = 0;
    public static int alarmFlag = 0;
    public static int reminderFlag = 0;
    public static int notifyFlag = 0;

    /**
     * Reminder times are 24-hour "HH:mm" strings. resetAppState writes these same literals back,
     * so a changed default must be changed in both places.
     */
    public static String breakfastTime = "08:30";
    public static String morningTime = "09:00";
    public static String lunchTime = "11:40";
    public static String noonTime = "12:20";
    public static String dinnerTime = "17:50";
    public static String dinnerEndTime = "18:30";
    public static String sleepTime = "21:00";
    public static String wakeTime = "06:00";
    // 血糖监测提醒时间在服务端的 id（User_BsPlan_TimeEdit 保存、上传时带回）
    public static String savedReminderId;

    public static String dateFormat = "1";
    public static String planText = "暂无方案";
    public static String planState = "0";
    public static String planType = "1";
    /**
     * planBits and scheduleBits are strings of '0' characters. resetAppState rewrites both with an
     * identical literal, so the declaration and the reset must be kept in step if the length or
     * the default changes.
     */
    public static String planBits = "00000000000000000000000000000000000000000000000000000000";
    public static int planCount = 0;

    public static int scheduleCount = 0;
    public static String scheduleStatus = "1";
    public static String scheduleText = "暂无方案";
    public static String scheduleState = "0";
    public static String scheduleType = "1";
    public static String scheduleBits = "00000000000000000000000000000000000000000000000000000000";
    public static int scheduleIndex = 0;
    public static int scheduleEnabled = 0;

    public static List scheduleList = null;
    public static String deviceName;
    public static String deviceModel;
    public static String deviceSerial;
    public static String deviceMac;
    public static List medicineList = null;
    public static String medicineName;

    public static List reportList = null;
    public static List consultList = null;
    public static List noticeList = null;

    // 用户中心的用药方案服务对象
    public static com.ralvalix.userCenter.MedicationMonitor userProfile = null;

    public static int pageIndex = 0;

    /**
     * Three slots with a default of zero; nothing in this class writes them.
     */
    public static int[] colorLevels = new int[3];

    /**
     * Eight rows of three flags. resetAppState zeroes every cell using loop bounds of 8 and 3
     * written out in full, so the array must keep at least that shape or the reset throws
     * ArrayIndexOutOfBoundsException. After a reset, the starting pattern shown here is gone and
     * every cell reads 0.
     */
    public static int[][] reminderGrid = new int[][]{
            {1, 1, 1},
            {1, 0, 1},
            {0, 1, 0},
            {0, 1, 0},
            {1, 0, 1},
            {1, 0, 1},
            {1, 0, 0},
            {1, 0, 0},
    };

    public static String doctorName = "张医生";
    public static String doctorCode = "00000000";
    // 用户中心/健康资讯的服务对象（AlarmScheduler）：那两部分还在构建之外，暂以 Object 保存
    public static com.ralvalix.userCenter.AlarmScheduler doctorInfo = null;

    public static String doctorAdvice = "医嘱内容";
    public static String startDate;
    public static String endDate;
    public static String reportTitle;
    public static String reportSummary;
    public static String reportDetail;

    public static String reportId = null;
    public static String reportPath = null;

    /**
     * Both arrays have eight entries; resetAppState zeroes sensorStates but leaves sensorValues as
     * they are.
     */
    public static int[] sensorStates = new int[8];
    public static int[] sensorValues = new int[8];

    public static int alarmMode = 0;
    public static int alarmRepeat = 0;
    /**
     * The pending blood-pressure and blood-sugar lists start as empty ArrayLists rather than null,
     * so they can be used at once. pendingTempList starts null and is only cleared once something
     * assigns it.
     */
    public static List pendingBpList = new java.util.ArrayList();
    public static List pendingBsList = new java.util.ArrayList();
    public static List pendingTempList = null;
    public static int pendingCount = 0;

    /**
     * Bluetooth devices are held per measurement type, and resetAppState does not clear them.
     */
    public static BluetoothDevice bpDevice = null;
    public static BluetoothDevice bsDevice = null;
    public static BluetoothDevice tempDevice = null;
    public static BluetoothDevice weightDevice = null;

    public static int bindState = 0;

    /**
     * Holds Java's default of 0 until resetAppState sets it to -1, a value no list index can take.
     */
    public static int selectedDeviceIndex;

    public static int bpStatus;
    public static int bsStatus;

    public static int bpTimeout;
    public static int bsTimeout;

    public static int startYear = 2015;
    public static int startMonth = 5;
    public static int startDay = 6;

    public static int selectedYear;

    /**
     * Login identity and tokens are stored here by the setters below, and resetAppState leaves
     * them untouched.
     */
    public static int userId;
    public static String accessToken;
    public static String loginUser;
    public static String refreshToken;
    public static String userSessionId;
    public static String gatewayAddress;

    public static String bloodPressureUnit;
    public static String bleBindAddress;

    public static String bodyWeight;
    public static int elapsedMinutes;
    public static int bpInterval;
    public static int bloodSugarInterval;
    public static String sugarStatus;

    public static int dataSyncState;
    public static int keepAliveInterval;
    public static List messageList = null;
    public static String heartRateText;
    public static String adviceSummary;
    public static String cacheKey;
    public static String cacheDir;
    /** 健康资讯分享的标题、正文、图片、链接和类型（DetailedInfo 填写） */
    public static String shareTitle, shareText, shareImage, shareUrl;
    public static int shareType;
    // 健康资讯的服务对象（HealthInfoManager）
    public static com.ralvalix.healthInformation.HealthInfoManager currentUser = null;

    public static String jsonPayload;

    public static String hardwareVersion;
    public static String firmwareVersion;

    public static String errorCode;

    public static BtbsGroupedRecords bsDeviceManager = null;
    public static RecordLists bpDeviceManager = null;

    public static Bitmap qrBitmap;

    /**
     * This setter and the ones below assign the argument as given, with no null, range or format
     * check.
     */
    public static void setReportPath(String s) {
        reportPath = s;
    }

    public static void setReportId(String s) {
        reportId = s;
    }

    public static void setReportSummary(String s) {
        reportSummary = s;
    }

    public static void setReportDetail(String s) {
        reportDetail = s;
    }

    public static void setEndDate(String s) {
        endDate = s;
    }

    public static void setDoctorName(String s) {
        doctorName = s;
    }

    public static void setStartDate(String s) {
        startDate = s;
    }

    public static void setDoctorAdvice(String s) {
        doctorAdvice = s;
    }

    public static void setScheduleText(String s) {
        scheduleText = s;
    }

    public static void setScheduleStatus(String s) {
        scheduleStatus = s;
    }

    public static void setScheduleState(String s) {
        scheduleState = s;
    }

    public static void setScheduleType(String s) {
        scheduleType = s;
    }

    public static void setScheduleBits(String s) {
        scheduleBits = s;
    }

    public static void setMedicineName(String s) {
        medicineName = s;
    }

    public static void setPlanState(String s) {
        planState = s;
    }

    public static void setPlanType(String s) {
        planType = s;
    }

    public static void setPlanBits(String s) {
        planBits = s;
    }

    public static void setReportTitle(String s) {
        reportTitle = s;
    }

    /**
     * Resets state in a fixed order: ToastUtil first, then in-memory defaults and arrays, then the
     * cached lists, then the database tables, then the remaining lists. Lists are emptied in place
     * with clear() rather than replaced, so any object still holding one of these references sees
     * it become empty. Tokens, thresholds, readings and Bluetooth devices are not touched.
     */
    public static void resetAppState() {
        ToastUtil.init();
        selectedDeviceIndex = -1;

        breakfastTime = "08:30";
        morningTime = "09:00";
        lunchTime = "11:40";
        noonTime = "12:20";
        dinnerTime = "17:50";
        dinnerEndTime = "18:30";
        sleepTime = "21:00";
        wakeTime = "06:00";
        planBits = "00000000000000000000000000000000000000000000000000000000";
        scheduleBits = "00000000000000000000000000000000000000000000000000000000";

        // Only sensorStates is zeroed here; the loop bound of 8 matches the array length.
        for (int i = 0; i < 8; ++i) {
            sensorStates[i] = 0;
        }

        for (int i = 0; i < 8; ++i) {
            for (int j = 0; j < 3; ++j) {
                reminderGrid[i][j] = 0;
            }
        }

        // Null lists are skipped rather than created, so a list that was never assigned is still
        // null after the reset.
        if (pendingBpList != null) {
            pendingBpList.clear();
        }
        if (pendingBsList != null) {
            pendingBsList.clear();
        }
        if (pendingTempList != null) {
            pendingTempList.clear();
        }
        dateFormat = "1";
        planText = "暂无方案";
        scheduleStatus = "1";
        scheduleText = "暂无方案";
        if (scheduleList != null) {
            scheduleList.clear();
        }
        if (medicineList != null) {
            medicineList.clear();
        }
        if (reportList != null) {
            reportList.clear();
        }
        if (consultList != null) {
            consultList.clear();
        }
        if (noticeList != null) {
            noticeList.clear();
        }
        // Each DAO is constructed and discarded just before its static reset or recreate call, so
        // only the constructor's side effects remain.
        new ScaleRecordDao();
        ScaleRecordDao.resetScaleTable();
        new LoginDao();
        LoginDao.resetTables();
        new BtbpPlanDao();
        BtbpPlanDao.recreateTable();
        new PlanCollection();
        PlanCollection.recreateTable();
        new BtbpRecordDao();
        BtbpRecordDao.recreateTable();
        new FriendCache();
        FriendCache.recreateTable();
        new ContactCache();
        ContactCache.recreateTable();
        // CollectDao is constructed with no reset call of its own. The health table is then
        // dropped and created again directly through ScaleApplication.dbHelper, using the stored
        // CREATE statement.
        new CollectDao();

        // DROP TABLE IF EXISTS succeeds whether or not the table is present. Running it before the
        // CREATE statement avoids a clash with an existing table of the same name, and any rows
        // that table held are lost.
        ScaleApplication.dbHelper.getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + ScaleApplication.healthTableName);
        ScaleApplication.dbHelper.getWritableDatabase().execSQL(ScaleApplication.createHealthTableSql);

        new HealthCollectDao();
        // The health-collect table follows the same drop-then-create order, after HealthCollectDao
        // is constructed.
        ScaleApplication.dbHelper.getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + ScaleApplication.healthCollectTableName);
        ScaleApplication.dbHelper.getWritableDatabase().execSQL(ScaleApplication.createHealthCollectTableSql);

        if (alarmList != null) {
            alarmList.clear();
        }
        if (reminderList != null) {
            reminderList.clear();
        }
        if (dietList != null) {
            dietList.clear();
        }
        if (exerciseList != null) {
            exerciseList.clear();
        }
        if (medicationList != null) {
            medicationList.clear();
        }
        if (visitList != null) {
            visitList.clear();
        }
        if (symptomList != null) {
            symptomList.clear();
        }
        if (noteList != null) {
            noteList.clear();
        }
        if (planList != null) {
            planList.clear();
        }
        // taskList is declared after this method, but static field order does not matter inside a
        // method body, so the name still resolves here.
        if (taskList != null) {
            taskList.clear();
        }
    }

    public static List taskList = null;

    /**
     * Threshold setters store the value as given. No comparison with the matching low bound is
     * made, so an inverted pair is accepted.
     */
    public static void setHighGlucose(float v) {
        highGlucose = v;
    }

    public static void setHighSysLimit(int v) {
        highSysLimit = v;
    }

    /**
     * Tokens set here survive resetAppState, which never writes accessToken, refreshToken or
     * userSessionId.
     */
    public static void setAccessToken(String s) {
        accessToken = s;
    }

    public static void setLowGlucose(float v) {
        lowGlucose = v;
    }

    public static void setHighDiaLimit(int v) {
        highDiaLimit = v;
    }

    public static void setRefreshToken(String s) {
        refreshToken = s;
    }

    public static void setHighGlucoseAfter(float v) {
        highGlucoseAfter = v;
    }

    public static void setWarnSysLimit(int v) {
        warnSysLimit = v;
    }

    public static void setUserSessionId(String s) {
        userSessionId = s;
    }

    public static void setLowGlucoseAfter(float v) {
        lowGlucoseAfter = v;
    }

    public static void setWarnDiaLimit(int v) {
        warnDiaLimit = v;
    }

    public static void setUnusedFlagOne(String s) {
    }

    public static void setHighGlucoseFast(float v) {
        highGlucoseFast = v;
    }

    public static void setLowSysLimit(int v) {
        lowSysLimit = v;
    }

    public static void setDeviceName(String s) {
        deviceName = s;
    }

    public static void setLowGlucoseFast(float v) {
        lowGlucoseFast = v;
    }

    public static void setLowDiaLimit(int v) {
        lowDiaLimit = v;
    }

    public static void setDeviceModel(String s) {
        deviceModel = s;
    }

    public static void setHighGlucosePost(float v) {
        highGlucosePost = v;
    }

    public static void setPulseLimit(int v) {
        pulseLimit = v;
    }

    public static void setDeviceSerial(String s) {
        deviceSerial = s;
    }

    public static void setLowGlucosePost(float v) {
        lowGlucosePost = v;
    }

    public static void setSystolicValue(int v) {
        systolicValue = v;
    }

    public static void setDeviceMac(String s) {
        deviceMac = s;
    }

    /**
     * Body-composition setters assign floats as given; nothing in this class derives BMI from
     * height and weight.
     */
    public static void setBmiValue(float v) {
        bmiValue = v;
    }

    public static void setDiastolicValue(int v) {
        diastolicValue = v;
    }

    public static void setSexCode(String s) {
        sexCode = s;
    }

    public static void setBodyFat(float v) {
        bodyFat = v;
    }

    public static void setPulseValue(int v) {
        pulseValue = v;
    }

    public static void setTargetUrl(String s) {
        targetUrl = s;
    }

    public static void setBoneMass(float v) {
        boneMass = v;
    }

    public static void setGlucoseValue(int v) {
        glucoseValue = v;
    }

    public static void setUploadUrl(String s) {
        uploadUrl = s;
    }

    public static void setMuscleMass(float v) {
        muscleMass = v;
    }

    public static void setTempValue(int v) {
        tempValue = v;
    }

    public static void setVersionUrl(String s) {
        versionUrl = s;
    }

    public static void setWaterRate(float v) {
        waterRate = v;
    }

    public static void setWeightValue(int v) {
        weightValue = v;
    }

    /**
     * Height and weight arrive as strings and are not parsed here, so a malformed value is stored
     * unchanged.
     */
    public static void setCurrentHeight(String s) {
        currentHeight = s;
    }

    public static void setFatRate(float v) {
        fatRate = v;
    }

    public static void setHeartRateMode(int v) {
        heartRateMode = v;
    }

    public static void setCurrentWeight(String s) {
        currentWeight = s;
    }

    public static void setTempMode(int v) {
        tempMode = v;
    }

    public static void setBloodPressureUnit(String s) {
        bloodPressureUnit = s;
    }

    public static void setSugarMode(int v) {
        sugarMode = v;
    }

    /**
     * These time setters overwrite the reminder defaults; resetAppState puts the default literals
     * back.
     */
    public static void setWakeTime(String s) {
        wakeTime = s;
    }

    public static void setReminderFlag(int v) {
        reminderFlag = v;
    }

    public static void setSleepTime(String s) {
        sleepTime = s;
    }

    public static void setNotifyFlag(int v) {
        notifyFlag = v;
    }

    public static void setBreakfastTime(String s) {
        breakfastTime = s;
    }

    /**
     * Start year, month and day are independent ints, and setting one does not check that the
     * resulting date exists.
     */
    public static void setStartYear(int v) {
        startYear = v;
    }

    public static void setMorningTime(String s) {
        morningTime = s;
    }

    public static void setStartMonth(int v) {
        startMonth = v;
    }

    public static void setLunchTime(String s) {
        lunchTime = s;
    }

    public static void setStartDay(int v) {
        startDay = v;
    }

    public static void setNoonTime(String s) {
        noonTime = s;
    }

    public static void setDinnerTime(String s) {
        dinnerTime = s;
    }

    public static void setDinnerEndTime(String s) {
        dinnerEndTime = s;
    }

    public static void setDateFormat(String s) {
        dateFormat = s;
    }

    /**
     * Stores the bound address as given; resetAppState leaves it in place.
     */
    public static void setBleBindAddress(String s) {
        bleBindAddress = s;
    }

    public static void setPlanText(String s) {
        planText = s;
    }

    public static void setUnusedFlagFive(String s) {
    }

    public static void setUnusedFlagTwo(String s) {
    }

    public static void setUnusedFlagThree(String s) {
    }

    public static void setUnusedFlagFour(String s) {
    }

    // 旧云体重秤测量页: 读不到 SIM 卡的 IMSI 时上传的值
    public static String defaultImsi;
}
