/*
 * Keeps scale records in step between the local table, reached through ScaleRecordDao, and the
 * shared list AppState.deviceList. It also asks paging and month loaders for remote records,
 * passing itself to their callbacks. loadRecords fills the shared list from the table once, and
 * addRecord inserts and appends. recalculateAll recomputes BMI for every listed record, rewrites
 * the table in one transaction, and then calls and clears each registered StatusListener. After a
 * load, add or recalculation, AppState.bsFlag holds the last list index and weightFlag the count.
 * Records whose measure time is "0" are also kept in AppState.sensorList.
 */
package com.brivelio.scale;

import android.content.Context;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bloodpressure.StatusListener;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.HealthRecord;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.ScaleRecordDao;
import com.ralvalix.account.MonthListRequester;
import com.ralvalix.account.PageListLoader;

import java.util.ArrayList;
import java.util.List;

import calendar.widget.view.model.date.YearMonth;

/**
 * 体重秤记录管理类，负责记录的查询、添加、更新与加载
 */
public final class ScaleRecordManager
{
    Context context;
    private ScaleRecordDao scaleDao;
    private DateParser dateParser;
    /**
     * The three listeners are one-shot: recalculateAll calls each with status 1 and then sets it
     * to null.
     */
    StatusListener weightListener = null;
    StatusListener bodyListener = null;
    StatusListener callback = null;
    /**
     * Passed as the second argument to every listener call in recalculateAll.
     */
    int loadResult;
    List cachedList;
    List recordList;
    int pendingCount;
    /**
     * Page index of the next request, set from the list size in showLatestPageDialog.
     */
    int pageCount;
    
    public ScaleRecordManager(final Context context) {
        this.context = context;
        // The database is opened before the DAO is built, since every DAO call here needs it.
        DatabaseManager.open(context);
        this.scaleDao = new ScaleRecordDao();
        this.dateParser = new DateParser();
    }
    
    /**
     * 按月份范围请求记录
     */
    void requestMonthRecords(final String start, final String end) {
        final MonthListRequester monthListRequester = new MonthListRequester(this.context);
        monthListRequester.setMonthParams(4, start, end);
        monthListRequester.requestMonthList();
        monthListRequester.setHealthInfo(new PageAppendCallback(this));
    }
    
    /**
     * 逐条比较两个列表中记录的 id，遇到不一致时返回 false
     */
    boolean compareRecordIds(final List cached, final List loaded) {
        // Loops over loaded's length, so cached must hold at least as many items or get(i)
        // throws. A null memo in cached throws on equals. An empty loaded returns true.
        boolean same = true;
        for (int i = 0; i < loaded.size(); ++i) {
            if (((HealthRecord)cached.get(i)).getMemo().equals(((HealthRecord)loaded.get(i)).getMemo())) {
                ToastUtil.init();
            }
            else {
                if (i == loaded.size()) {
                    same = true;
                }
                else {
                    same = false;
                }
                if (!same) {
                    ToastUtil.init();
                    return same;
                }
            }
        }
        return same;
    }
    
    /**
     * classifyBmi : BMI等级转换公式
     */
    public final int classifyBmi(final String s) {
        // Stays 0 only when no branch matches, e.g. a NaN value, for which every comparison is
        // false.
        int category = 0;
        final float parseFloat = DateParser.parseFloat(s);
        // Each lower bound is inclusive in the next band: "18.5" gives 2, "24" gives 3, "28" gives
        // 4 and "22.5" gives 2.
        if (parseFloat < 18.5) {
            category = 1;
        }
        else if (parseFloat >= 18.5 && parseFloat < 24.0f) {
            category = 2;
        }
        else if (parseFloat >= 24.0f && parseFloat < 28.0f) {
            category = 3;
        }
        else if (parseFloat >= 28.0f) {
            category = 4;
        }
        return category;
    }
    
    /**
     * showLatestPageDialog : 按已有记录数与最后一条记录的时间请求下一页记录
     */
    public final void showLatestPageDialog() {
        String string = "";
        if (AppState.deviceList == null || AppState.deviceList.size() == 0) {
            this.pageCount = 0;
        }
        else {
            // Integer division with 20 records per page: 39 records ask for page 1, 40 and 45 ask
            // for page 2.
            this.pageCount = AppState.deviceList.size() / 20;
            final String note = ((HealthRecord)AppState.deviceList.get(AppState.deviceList.size() - 1)).getNote();
            // Rebuilds the last record's note into "yyyy-MM-dd HH:mm..." by dropping characters 4,
            // 7, 10 and 11. For example "2024年03月05日 14:20" becomes "2024-03-05 14:20". A note
            // shorter than 12 characters throws StringIndexOutOfBoundsException.
            string = note.substring(0, 4) + "-" + note.substring(5, 7) + "-" + note.substring(8, 10) + " " + note.substring(12, note.length());
        }
        final PageListLoader pageListLoader = new PageListLoader(this.context);
        pageListLoader.setQuery(4, this.pageCount, 20, string);
        pageListLoader.requestList();
        pageListLoader.setCallback(new PageLoadCallback(this));
    }
    
    /**
     * showPageDialog : 请求第一页记录
     */
    public final void showPageDialog(final int pageCount) {
        final PageListLoader pageListLoader = new PageListLoader(this.context);
        // Always page 0 with no time filter. The pageCount argument reaches only the
        // DuplicateCheckCallback.
        pageListLoader.setQuery(4, 0, 20, null);
        pageListLoader.requestList();
        pageListLoader.setCallback(new DuplicateCheckCallback(this, pageCount));
    }
    
    /**
     * queryMonthRange : 查询月份范围记录
     */
    public final void queryMonthRange(final YearMonth yearMonth) {
        final int year = yearMonth.getYear();
        final int month = yearMonth.getMonth();
        final DateParser dateParser = this.dateParser;
        final String yearPrefix = String.valueOf(String.valueOf(year)) + "-";
        final DateParser dateParser2 = this.dateParser;
        // Unpadded first day of the month, e.g. "2024-3-1".
        final String start = yearPrefix + String.valueOf(month) + "-" + "1";
        int nextYear;
        int nextMonth;
        // December rolls over to January of the next year: 2024-12 gives the range "2024-12-1" to
        // "2025-1-1".
        if (month == 12) {
            nextYear = year + 1;
            nextMonth = 1;
        }
        else {
            nextMonth = month + 1;
            nextYear = year;
        }
        final DateParser dateParser3 = this.dateParser;
        final String nextYearPrefix = String.valueOf(String.valueOf(nextYear)) + "-";
        final DateParser dateParser4 = this.dateParser;
        final String end = nextYearPrefix + String.valueOf(nextMonth) + "-" + "1";
        final MonthListRequester monthListRequester = new MonthListRequester(this.context);
        monthListRequester.setMonthParams(4, start, end);
        monthListRequester.requestMonthList();
        // The exclusive end date goes to the callback along with this manager.
        monthListRequester.setHealthInfo(new ScaleDataLoadCallback(this, end));
    }
    
    public final void setWeightListener(final StatusListener weightListener) {
        this.weightListener = weightListener;
    }
    
    public final void setBodyListener(final StatusListener bodyListener) {
        this.bodyListener = bodyListener;
    }
    
    public final void setCallback(final StatusListener callback) {
        this.callback = callback;
    }
    
    /**
     * getRecord : 根据ID获取记录
     */
    public final HealthRecord getRecord(final int rowId) {
        return this.scaleDao.findScaleById(rowId);
    }
    
    /**
     * getLatestRecord : 获取最新记录
     */
    public final HealthRecord getLatestRecord() {
        return this.scaleDao.findLastScale();
    }
    
    /**
     * updateRecord : 更新记录
     */
    public final void updateRecord(final HealthRecord healthRecord) {
        // The row id travels in the age field, as addRecord copies it from the newest stored row.
        // A negative value means there is no stored row to update.
        final int age = healthRecord.getAge();
        if (age < 0) {
            return;
        }
        final HealthRecord scaleById = this.scaleDao.findScaleById(age);
        if (scaleById == null) {
            return;
        }
        // The passed record's values are merged onto the stored row, so any field not copied here
        // keeps its stored value in the write below.
        scaleById.setHeight(healthRecord.getHeight());
        scaleById.setBmi(healthRecord.getBmi());
        scaleById.setNote(healthRecord.getNote());
        scaleById.setIndex(healthRecord.getIndex());
        scaleById.setMemo(healthRecord.getMemo());
        scaleById.setMeasureTime(healthRecord.getMeasureTime());
        scaleById.setTotalScore(healthRecord.getTotalScore());
        scaleById.setClassLevel(healthRecord.getClassLevel());
        scaleById.setSortIndex(healthRecord.getSortIndex());
        scaleById.setItemCount(healthRecord.getItemCount());
        scaleById.setDescription(healthRecord.getDescription());
        final ScaleRecordDao scaleDao = this.scaleDao;
        ScaleApplication.dbHelper.getWritableDatabase().execSQL("update btscale set weight=?, bone=?, bodyfat=?,muscle=?, bodywater=?, visceralfat=?,bmr=?, bmi=?,time=?,week=?,upload=?,imgtype=?,id=?,height=?,commMode=?,fac=?,meaMode=?,realRec=?,productMode=? where _id=?", new Object[] { scaleById.getHeight(), scaleById.getWeight(), scaleById.getWaist(), scaleById.getBodyFat(), scaleById.getSystolic(), scaleById.getExercise(), scaleById.getVitalCapacity(), scaleById.getBmi(), scaleById.getNote(), scaleById.getIndex(), scaleById.getMeasureTime(), scaleById.getCategory(), scaleById.getMemo(), scaleById.getSummary(), scaleById.getTotalScore(), scaleById.getClassLevel(), scaleById.getSortIndex(), scaleById.getItemCount(), scaleById.getDescription(), scaleById.getAge() });
    }
    
    /**
     * addRecord : 添加记录
     */
    public final void addRecord(final HealthRecord healthRecord) {
        this.scaleDao.insertScale(healthRecord);
        healthRecord.setCategory(this.classifyBmi(healthRecord.getBmi()));
        if (AppState.deviceList == null) {
            AppState.deviceList = new ArrayList();
        }
        healthRecord.setAge(this.scaleDao.findLastScale().getAge());
        AppState.deviceList.add(healthRecord);
        // Appending to a list of 4 gives bsFlag 4 and weightFlag 5.
        AppState.bsFlag = AppState.deviceList.size() - 1;
        AppState.weightFlag = 1 + AppState.bsFlag;
        if (healthRecord.getMeasureTime().equals("0")) {
            if (AppState.sensorList == null) {
                AppState.sensorList = new ArrayList();
            }
            AppState.sensorList.add(healthRecord);
        }
    }
    
    /**
     * recalculateAll : 重新计算所有记录的BMI值并重新写入数据库
     */
    public final void recalculateAll() {
        // Remainder of a partial page, e.g. 45 records give 5. deviceList must be non-null here.
        AppState.alarmFlag = AppState.deviceList.size() % 20;
        new StringBuilder("fatscalMoreNum ").append(AppState.alarmFlag).toString();
        ToastUtil.init();
        final List deviceList = AppState.deviceList;
        // The table is emptied and every record re-inserted inside one transaction, committed only
        // after the loop.
        DatabaseManager.beginTransaction2();
        this.scaleDao.resetScaleTable();
        for (int i = 0; i < deviceList.size(); ++i) {
            // The getHeight value is the numerator and summary, in centimetres, the height. For
            // example "70" and "175" give 70 / 1.75² ≈ 22.86, category 2.
            final float parseFloat = DateParser.parseFloat(((HealthRecord)deviceList.get(i)).getHeight());
            final String summary = ((HealthRecord)deviceList.get(i)).getSummary();
            float bmi;
            // A zero numerator or a summary of exactly "0" gives BMI 0, which classifies as
            // category 1.
            if (parseFloat == 0.0f || summary.equals("0")) {
                bmi = 0.0f;
            }
            else {
                final float heightM = DateParser.parseFloat(summary) / 100.0f;
                bmi = parseFloat / (heightM * heightM);
            }
            ((HealthRecord)deviceList.get(i)).setBmi(DateParser.formatFloat(bmi));
            ((HealthRecord)deviceList.get(i)).setCategory(this.classifyBmi(DateParser.formatFloat(bmi)));
            // Re-inserted in list order, so table order follows deviceList.
            this.scaleDao.insertScale((HealthRecord)deviceList.get(i));
        }
        DatabaseManager.commitTransaction();
        AppState.weightFlag = deviceList.size();
        AppState.bsFlag = AppState.deviceList.size() - 1;
        new StringBuilder("focusvalue ").append(AppState.bsFlag).toString();
        ToastUtil.init();
        // Each listener is cleared after its call, so a later recalculation does not notify it
        // again unless it is set anew.
        if (this.weightListener != null) {
            this.weightListener.onStatus(1, this.loadResult);
            this.weightListener = null;
        }
        if (this.bodyListener != null) {
            this.bodyListener.onStatus(1, this.loadResult);
            this.bodyListener = null;
        }
        if (this.callback != null) {
            this.callback.onStatus(1, this.loadResult);
            this.callback = null;
        }
    }
    
    /**
     * loadRecords : 加载记录列表
     */
    public final void loadRecords() {
        // Once the shared list exists it is never reread from the table here; only the two flags
        // are recomputed, and an empty list gives bsFlag -1 and weightFlag 0.
        if (AppState.deviceList != null) {
            AppState.bsFlag = AppState.deviceList.size() - 1;
            AppState.weightFlag = 1 + AppState.bsFlag;
        }
        else {
            final List recordList = new ArrayList();
            final List listScales = this.scaleDao.listScales();
            if (listScales.size() > 0) {
                AppState.bsFlag = listScales.size() - 1;
                AppState.weightFlag = 1 + AppState.bsFlag;
                // The DAO's list becomes the shared list itself, so later additions go into it
                // directly.
                AppState.deviceList = listScales;
                for (int i = 0; i < listScales.size(); ++i) {
                    if (((HealthRecord)listScales.get(i)).getMeasureTime().equals("0")) {
                        if (AppState.sensorList == null) {
                            AppState.sensorList = new ArrayList();
                        }
                        AppState.sensorList.add((HealthRecord)listScales.get(i));
                    }
                }
            }
            else {
                // An empty table leaves deviceList null and bsFlag as it was.
                AppState.weightFlag = 0;
                AppState.deviceList = null;
            }
        }
    }
}
