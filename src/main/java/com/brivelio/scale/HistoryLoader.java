/*
 * Loads, merges and stores the scale's weight history. Paged or month-range remote requests start
 * here and are answered by RefreshCallback, MonthJumpCallback or MonthRangeCallback, which chains
 * into MoreDataCallback. Those callbacks put the merged list in the shared AppState.bpRecordList
 * and call applyLoadedList. That method recomputes BMI, rewrites the local table in one
 * transaction and notifies whichever StatusListener fields are set, clearing each after use. Local
 * inserts and updates go through ContactCache and keep AppState.bpFlag and tempFlag on the last
 * entry, while records with upload flag "0" are also collected in AppState.bsRecordList.
 */
package com.brivelio.scale;

import android.content.Context;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bloodpressure.StatusListener;
import com.ralvalix.db.ContactCache;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.WeightRecord;
import com.ralvalix.account.MonthListRequester;
import com.ralvalix.account.PageListLoader;

import calendar.widget.view.model.date.YearMonth;

import java.util.ArrayList;
import java.util.List;

public final class HistoryLoader {
    /**
     * Notified by applyLoadedList, or with status 0 or 2 by MonthJumpCallback; it is set back to
     * null after each call, so it fires once.
     */
    StatusListener loadCallback;
    Context context;
    /**
     * Page index chosen by loadHistory; RefreshCallback treats 0 as a first load and replaces the
     * cache with a full page.
     */
    int pageCount;
    private DateParser valueParser;
    /**
     * The requested month's records, set by MonthRangeCallback and then extended by
     * MoreDataCallback.
     */
    List allRecords;
    private ContactCache recordDao;
    StatusListener refreshCallback;
    /**
     * Count passed to listeners with status 1; each callback sets it before calling
     * applyLoadedList.
     */
    int totalCount;
    /**
     * Size of the month list, kept so MoreDataCallback can add it to its own count.
     */
    int previousCount;
    /**
     * Notified by applyLoadedList, and by the month-range callbacks with status 2 or 0.
     */
    StatusListener scrollCallback;
    /**
     * Last list received from a remote request; callbacks append cached records to it before it
     * becomes the shared list.
     */
    List loadedPage;

    public HistoryLoader(Context context1) {
        loadCallback = null;
        refreshCallback = null;
        scrollCallback = null;
        // The database is opened here, so the static ContactCache calls made by later methods run
        // after DatabaseManager.open.
        context = context1;
        DatabaseManager.open(context1);
        recordDao = new ContactCache();
        valueParser = new DateParser();
    }

    /**
     * Maps a BMI string to an image category: below 18.5 gives 1, 18.5 up to under 24 gives 2, 24
     * up to under 28 gives 3, and 28 or more gives 4. For example "23.9" gives 2 and "24" gives 3.
     * Only a value that fails every comparison, such as NaN, keeps 0.
     */
    public final int classifyBmi(String bmiText) {
        int category = 0;
        DateParser dateParser1 = valueParser;
        float bmi = DateParser.parseFloat(bmiText);
        if (bmi < 18.5F)
            category = 1;
        else if (bmi >= 18.5F && bmi < 24F)
            category = 2;
        else if (bmi >= 24F && bmi < 28F)
            category = 3;
        else if (bmi >= 28F)
            category = 4;
        return category;
    }

    /**
     * Requests the next page of 20 remote records after the cached ones. With a null or empty
     * cache it asks for page 0 with an empty cursor; otherwise the page is size / 20 (45 cached
     * records give page 2) and the cursor is rebuilt from the last cached record's time.
     */
    public final void loadHistory() {
        String cursor;
        int page;
        if (AppState.bpRecordList == null || AppState.bpRecordList.size() == 0) {
            page = 0;
            cursor = "";
        } else {
            page = AppState.bpRecordList.size() / 20;
            // The time is cut at fixed positions: year at 0–3, month at 5–6, day at 8–9, and
            // everything from index 12 becomes the time part after one space. Shorter strings make
            // substring throw.
            String lastTime = ((WeightRecord) AppState.bpRecordList.get(-1 + AppState.bpRecordList.size())).getTime();
            String year = lastTime.substring(0, 4);
            String month = lastTime.substring(5, 7);
            String day = lastTime.substring(8, 10);
            String time = lastTime.substring(12, lastTime.length());
            cursor = (new StringBuilder(String.valueOf(year))).append("-").append(month).append("-").append(day).append(" ").append(time).toString();
        }
        pageCount = page;
        PageListLoader pageListLoader = new PageListLoader(context);
        // Query type 3, the page index, page size 20 and the cursor; RefreshCallback handles the
        // answer.
        pageListLoader.setQuery(3, page, 20, cursor);
        pageListLoader.requestList();
        pageListLoader.setCallback(new RefreshCallback(this));
    }

    /**
     * Requests the first page of 20 with no cursor and passes the int argument to
     * MonthJumpCallback. There, 1 replaces the cache only when the page brings an unknown record
     * id.
     */
    public final void loadPage(int targetMonth) {
        PageListLoader pageListLoader = new PageListLoader(context);
        pageListLoader.setQuery(3, 0, 20, null);
        pageListLoader.requestList();
        pageListLoader.setCallback(new MonthJumpCallback(this, targetMonth));
    }

    /**
     * Requests records from the first day of the given month up to the first day of the next;
     * MonthRangeCallback reuses that end bound as the start of a second request. Month 12 rolls
     * over to month 1 of the next year. Months are appended without zero padding, so month 3 of
     * year Y gives "Y-3-1".
     */
    public final void loadNextMonth(YearMonth yearmonth) {
        int year = yearmonth.getYear();
        int month = yearmonth.getMonth();
        DateParser dateParser = valueParser;
        String yearText = String.valueOf(year);
        DateParser dateParser1 = valueParser;
        String start = (new StringBuilder(String.valueOf(yearText))).append("-").append(month).append("-").append(1).toString();
        int nextYear;
        if (month == 12) {
            nextYear = year + 1;
            month = 1;
        } else {
            nextYear = year;
            month++;
        }
        DateParser dateParser2 = valueParser;
        String nextYearText = String.valueOf(nextYear);
        DateParser dateParser3 = valueParser;
        String end = (new StringBuilder(String.valueOf(nextYearText))).append("-").append(month).append("-").append(1).toString();
        MonthListRequester monthlistrequester = new MonthListRequester(context);
        monthlistrequester.setMonthParams(3, start, end);
        monthlistrequester.requestMonthList();
        monthlistrequester.setHealthInfo(new MonthRangeCallback(this, end));
    }

    public final void setLoadCallback(StatusListener listener) {
        loadCallback = listener;
    }

    /**
     * Copies the incoming record's fields onto the stored row with the same row id, then rewrites
     * that row with one parameterised UPDATE. A negative row id, or one that findById does not
     * find, changes nothing.
     */
    public final void updateRecord(WeightRecord record) {
        int rowId = record.getRowId();
        if (rowId >= 0) {
            ContactCache contactcache = recordDao;
            WeightRecord existing = ContactCache.findById(Integer.valueOf(rowId));
            if (existing != null) {
                existing.setWeight(record.getWeight());
                existing.setBmi(record.getBmi());
                existing.setTime(record.getTime());
                existing.setWeek(record.getWeek());
                existing.setId(record.getId());
                existing.setUpload(record.getUpload());
                existing.setCommMode(record.getCommMode());
                existing.setFac(record.getFac());
                existing.setMeaMode(record.getMeaMode());
                existing.setRealRec(record.getRealRec());
                existing.setProductMode(record.getProductMode());
                ContactCache contactcache1 = recordDao;
                // imgtype is written from the stored row, because the copy above does not touch
                // it.
                ScaleApplication.dbHelper.getWritableDatabase().execSQL("update bthumanscale set weight=?,bmi=?,time=?,week=?,upload=?,imgtype=?,id=?,commMode=?,fac=?,meaMode=?,realRec=?,productMode=? where _id=?", new Object[]{
                        existing.getWeight(), existing.getBmi(), existing.getTime(), Integer.valueOf(existing.getWeek()), existing.getUpload(),
                        Integer.valueOf(existing.getImgType()), existing.getId(), Integer.valueOf(existing.getCommMode()), Integer.valueOf(existing.getFac()), Integer.valueOf(existing.getMeaMode()),
                        Integer.valueOf(existing.getRealRec()), existing.getProductMode(), existing.getRowId()
                });
            }
        }
    }

    public final WeightRecord getRecord(int rowId) {
        ContactCache contactcache = recordDao;
        return ContactCache.findById(Integer.valueOf(rowId));
    }

    /**
     * Inserts the record, then takes its row id from ContactCache.findLast, called right after the
     * insert. The record is appended to the shared list, bpFlag moves to its index and tempFlag to
     * the list size. An upload flag of "0" also queues it in bsRecordList.
     */
    public final void addRecord(WeightRecord record) {
        ContactCache contactcache = recordDao;
        ContactCache.insert(record);
        record.setImgType(classifyBmi(record.getBmi()));
        if (AppState.bpRecordList == null)
            AppState.bpRecordList = new ArrayList();
        ContactCache contactcache1 = recordDao;
        WeightRecord last = ContactCache.findLast();
        record.setRowId(last.getRowId());
        AppState.bpRecordList.add(record);
        AppState.bpFlag = -1 + AppState.bpRecordList.size();
        AppState.tempFlag = AppState.bpFlag + 1;
        if (record.getUpload().equals("0")) {
            if (AppState.bsRecordList == null)
                AppState.bsRecordList = new ArrayList();
            AppState.bsRecordList.add(record);
        }
    }

    public final WeightRecord newRecord() {
        ContactCache contactcache = recordDao;
        return ContactCache.findLast();
    }

    public final void setScrollCallback(StatusListener listener) {
        scrollCallback = listener;
    }

    /**
     * Reads the local table only while bpRecordList is still null; otherwise it just resets bpFlag
     * to the last index and tempFlag to the size. An empty table leaves the list null and tempFlag
     * at 0.
     */
    public final void initRecords() {
        if (AppState.bpRecordList != null) {
            AppState.bpFlag = -1 + AppState.bpRecordList.size();
            AppState.tempFlag = AppState.bpFlag + 1;
            return;
        }
        List arraylist = new ArrayList();
        ContactCache contactcache = recordDao;
        arraylist = ContactCache.findAll();
        if (arraylist.size() > 0) {
            AppState.bpFlag = -1 + arraylist.size();
            AppState.tempFlag = AppState.bpFlag + 1;
            AppState.bpRecordList = arraylist;
            // Records with upload "0" are appended to bsRecordList, so entries already there stay.
            for (int i = 0; i < arraylist.size(); i++)
                if (((WeightRecord) arraylist.get(i)).getUpload().equals("0")) {
                    if (AppState.bsRecordList == null)
                        AppState.bsRecordList = new ArrayList();
                    AppState.bsRecordList.add((WeightRecord) arraylist.get(i));
                }

            return;
        } else {
            AppState.tempFlag = 0;
            AppState.bpRecordList = null;
            return;
        }
    }

    /**
     * Completes every successful remote load. It rewrites the local table from bpRecordList in one
     * transaction, recomputes each BMI, points the flags at the last record, and reports status 1
     * with totalCount to each listener that is set.
     */
    public final void applyLoadedList() {
        // syncFlag keeps the list size modulo 20, and RefreshCallback later skips that many
        // leading cached records when merging; 47 records give 7.
        AppState.syncFlag = AppState.bpRecordList.size() % 20;
        String s = (new StringBuilder("humanscalMoreNum ")).append(AppState.syncFlag).toString();
        ToastUtil.init();
        List list = AppState.bpRecordList;
        DatabaseManager databasemanager = ScaleApplication.manager;
        DatabaseManager.beginTransaction2();
        ContactCache contactcache = recordDao;
        // recreateTable runs inside the transaction, before the records are reinserted one by one
        // in list order.
        ContactCache.recreateTable();
        // Recompute the BMI of every record from weight and height in cm, then store it
        for (int i = 0; i < list.size(); i++) {
            float bmi = 0.0F;
            DateParser dateParser1 = valueParser;
            float weight = DateParser.parseFloat(((WeightRecord) list.get(i)).getWeight());
            String height = ((WeightRecord) list.get(i)).getHeight();
            // A zero weight or a height of "0" gives BMI 0, which classifyBmi puts in category 1.
            // Otherwise height is taken in cm: 70 at 175 gives 70 / (1.75 × 1.75) ≈ 22.9, category
            // 2.
            if (weight == 0.0F || height.equals("0")) {
                bmi = 0.0F;
            } else {
                DateParser dateParser2 = valueParser;
                float heightM = DateParser.parseFloat(height) / 100F;
                bmi = weight / (heightM * heightM);
            }
            ((WeightRecord) list.get(i)).setBmi(DateParser.formatFloat(bmi));
            ((WeightRecord) list.get(i)).setImgType(classifyBmi(DateParser.formatFloat(bmi)));
            ContactCache contactcache1 = recordDao;
            ContactCache.insert((WeightRecord) list.get(i));
        }

        DatabaseManager databasemanager1 = ScaleApplication.manager;
        DatabaseManager.commitTransaction();
        AppState.tempFlag = AppState.bpRecordList.size();
        AppState.bpFlag = -1 + AppState.bpRecordList.size();
        String s2 = (new StringBuilder("focusvalue ")).append(AppState.bpFlag).toString();
        ToastUtil.init();
        // Each listener gets one call and is cleared, so a later load reaches it only if it is set
        // again.
        if (loadCallback != null) {
            loadCallback.onStatus(1, totalCount);
            loadCallback = null;
        }
        if (refreshCallback != null) {
            refreshCallback.onStatus(1, totalCount);
            refreshCallback = null;
        }
        if (scrollCallback != null) {
            scrollCallback.onStatus(1, totalCount);
            scrollCallback = null;
        }
    }

    public final void setRefreshCallback(StatusListener listener) {
        refreshCallback = listener;
    }
}
