/*
 * Shows today's task list and the doctor's advice panel, and keeps the advice, diet and sport
 * plans in step between the server, the local database and AppState. onCreateView first loads the
 * cached advice row, diet row and sport list into AppState. It then starts three ApiRequests,
 * whose handlers write results into this fragment's package-private fields and call the fill, save
 * and apply helpers here. onResume rebuilds the rows from AppState's reminder grid plus fixed diet
 * and sport rows, and a runnable posted from onCreateView scrolls to the next upcoming clock time.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.control.TaskListAdapter;
import com.ralvalix.db.Advice;
import com.ralvalix.db.AdviceDao;
import com.ralvalix.db.DietDao;
import com.ralvalix.db.DietRecord;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.SportPlanDao;
import com.ralvalix.db.SportPlan;
import com.ralvalix.http.ApiRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TodayTaskFragment extends android.support.v4.app.Fragment {
    private TextView infoText;
    /**
     * Package-private so that the item click listener can set the clicked type on it.
     */
    TaskListAdapter todayTaskAdapter;
    private Context context;
    private ListView listView;
    String logTag = "User_TodayTask";
    /**
     * Location area code and cell id, read from PhoneInfo in onCreateView and sent as the lac and
     * cid parameters of all three requests.
     */
    private int locationAreaCode = 0;
    private int cellId = 0;
    
    /**
     * Advice state shared with AdviceResponseHandler: the request it reads, the stored row (null
     * until one is loaded or inserted), and the parsed content and doctor name.
     */
    ApiRequest adviceRequest;
    AdviceDao adviceStore;
    Advice adviceRecord;
    String adviceContent = null;
    String adviceUserName;
    
    /**
     * Parsed diet values that fillDietRecord and applyDietToState copy into the stored row and
     * into AppState.
     */
    ApiRequest dietRequest;
    DietDao dietStore;
    DietRecord dietRecord;
    String dietId;
    String dietPlanName;
    String dietFit;
    String dietNotFit;
    String dietCurFlag;
    String dietPlanType;
    
    /**
     * Row maps shown by todayTaskAdapter, cleared and rebuilt on every onResume.
     */
    private List items;
    /**
     * The advice panel, hidden while there is no advice text.
     */
    private LinearLayout emptyLayout;
    /**
     * Clock time of each reminder row, added in the same order as the rows.
     * ScrollToCurrentRunnable reads it.
     */
    List clockTimes;
    ApiRequest sportRequest;
    private SportPlanDao sportStore;
    private SportPlan sportRecord;
    /**
     * Sport plan values that applySportPlanToState copies into AppState.
     */
    String sportId;
    String sportPlanName;
    String sportState;
    String sportCurFlag;
    String sportPlanType;
    /**
     * Sport rows loaded from the database in onCreateView. When the list is present, it becomes
     * AppState.pendingTempList.
     */
    private List cachedSports = null;
    /**
     * Each map key is shown in the view id at the same position of itemViewIds. For example,
     * maintext goes to R.id.task_main and clocktext goes to R.id.task_clock.
     */
    private String[] itemMapKeys = { "mainimg", "maintext", "text",
            "clocktext" };
    private int[] itemViewIds = { R.id.task_img, R.id.task_main,
            R.id.task_text, R.id.task_clock };

    /**
     * Public no-argument constructor, so the system can recreate the fragment. Context is then set
     * in onAttach.
     */
    public TodayTaskFragment() {
    }

    public TodayTaskFragment(Context context) {
        this.context = context;
    }

    /**
     * Visibility is decided from adviceContent with all spaces removed, so null, "" and "  " all
     * hide the panel. The shown text comes from AppState.doctorName and AppState.doctorAdvice,
     * which callers set together with adviceContent.
     */
    final void updateInfoView() {
        String content = this.adviceContent;
        if (content == null) {
            content = "";
        } else {
            content = content.replace(" ", "");
        }
        if (content.equals("")) {
            this.emptyLayout.setVisibility(View.GONE);
            return;
        }
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.infoText.setText(String.valueOf(String.valueOf(AppState.doctorName)) + ":\n" + AppState.doctorAdvice);
    }

    /**
     * Sends the access token as advice.userId, plus lac and cid, to findAdvice. content and
     * userName are the extra keys that AdviceResponseHandler later reads from the request's extra
     * items.
     */
    private void requestAdvice() {
        getActivity();
        this.adviceRequest = new ApiRequest();
        ApiRequest request = this.adviceRequest;
        StringBuilder url = new StringBuilder("http://");
        // Host and port are joined with nothing in between, so any separator has to be part of
        // those values.
        url.append(AppState.appsHost);
        url.append(AppState.serverPort);
        url.append("/jkezapp/findAdvice");
        request.setBaseUrl(url.toString());
        String[] extraKeys = new String[2];
        extraKeys[0] = "content";
        extraKeys[1] = "userName";
        request.setExtraKeys(extraKeys);
        request.setToken("success");
        request.addParam("advice.userId", AppState.accessToken);
        StringBuilder lac = new StringBuilder(
                String.valueOf(this.locationAreaCode));
        request.addParam("lac", lac.toString());
        request
                .addParam("cid", new StringBuilder(String.valueOf(this.cellId))
                        .toString());
        this.adviceRequest.execute();
        request.handler = new AdviceResponseHandler(this);
    }

    /**
     * Always numbers the row 1, the same id onCreateView looks up, so a single advice row is kept
     * and overwritten.
     */
    final void fillAdviceRecord() {
        this.adviceRecord.setAdviceId(1);
        this.adviceRecord.setContent(this.adviceContent);
        this.adviceRecord.setUsername(this.adviceUserName);
    }

    /**
     * Like fillAdviceRecord, fixes the id at 1 to match the findDietById(1) lookup in
     * onCreateView.
     */
    final void fillDietRecord() {
        this.dietRecord.setId(1);
        this.dietRecord.setDietId(this.dietId);
        this.dietRecord.setPlanName(this.dietPlanName);
        this.dietRecord.setFit(this.dietFit);
        this.dietRecord.setNotFit(this.dietNotFit);
        this.dietRecord.setCurFlag(this.dietCurFlag);
        this.dietRecord.setPlanType(this.dietPlanType);
    }

    // Updates the stored diet row, or inserts one if none was loaded yet.
    final void saveDietRecord() {
        // A row from findDietById in onCreateView, or one inserted earlier, is updated by _id.
        // Otherwise the new record is inserted and kept on the fragment, so later saves update it.
        if (this.dietRecord != null) {
            fillDietRecord();
            DietDao dietDao = this.dietStore;
            DietRecord record = this.dietRecord;
            ScaleApplication.dbHelper
                    .getWritableDatabase()
                    .execSQL(
                            "update diet set diet_id=?,diet_planname=?,diet_fit=?,diet_notfit=?,diet_curflag=?,diet_plantype=?  where _id=?",
                            new Object[] { record.getDietId(),
                                    record.getPlanName(), record.getFit(),
                                    record.getNotFit(), record.getCurFlag(),
                                    record.getPlanType(), record.getId() });
        } else {
            this.dietRecord = new DietRecord();
            fillDietRecord();
            DietDao dietDao = this.dietStore;
            DietRecord record = this.dietRecord;
            ScaleApplication.dbHelper
                    .getWritableDatabase()
                    .execSQL(
                            "insert into diet (diet_id,diet_planname,diet_fit,diet_notfit,diet_curflag,diet_plantype) values(?,?,?,?,?,?)",
                            new Object[] { record.getDietId(),
                                    record.getPlanName(), record.getFit(),
                                    record.getNotFit(), record.getCurFlag(),
                                    record.getPlanType() });
        }
    }

    /**
     * Copies the diet fields into AppState. fit and notFit land in reportId and reportPath, which
     * buildItemMap shows as the diet row's suitable and unsuitable text.
     */
    final void applyDietToState() {
        AppState.setUnusedFlagOne(this.dietId);
        AppState.setUnusedFlagTwo(this.dietPlanName);
        AppState.setReportId(this.dietFit);
        AppState.setReportPath(this.dietNotFit);
        AppState.setUnusedFlagThree(this.dietCurFlag);
        AppState.setUnusedFlagFour(this.dietPlanType);
    }

    /**
     * Stores the sport plan fields in AppState, where replaceSportRecords reads them back for the
     * table's first row.
     */
    final void applySportPlanToState() {
        AppState.setStartDate(this.sportId);
        AppState.setEndDate(this.sportPlanName);
        AppState.setReportTitle(this.sportState);
        AppState.setReportSummary(this.sportCurFlag);
        AppState.setReportDetail(this.sportPlanType);
    }

    /**
     * Same request pattern as requestAdvice, sent to findDiet and asking for six extra keys.
     */
    private void requestDiet() {
        getActivity();
        this.dietRequest = new ApiRequest();
        ApiRequest request = this.dietRequest;
        StringBuilder url = new StringBuilder("http://");
        url.append(AppState.appsHost);
        url.append(AppState.serverPort);
        url.append("/jkezapp/findDiet");
        request.setBaseUrl(url.toString());
        String[] extraKeys = new String[6];
        extraKeys[0] = "id";
        extraKeys[1] = "planName";
        extraKeys[2] = "fit";
        extraKeys[3] = "notFit";
        extraKeys[4] = "curFlag";
        extraKeys[5] = "planType";
        request.setExtraKeys(extraKeys);
        request.setToken("success");
        request.addParam("diet.userId", AppState.accessToken);
        StringBuilder lac = new StringBuilder(
                String.valueOf(this.locationAreaCode));
        request.addParam("lac", lac.toString());
        request
                .addParam("cid", new StringBuilder(String.valueOf(this.cellId))
                        .toString());
        this.dietRequest.execute();
        request.handler = new FoodPlanHandler(this);
    }

    /**
     * Uses setValues and setKeys rather than extra keys. The eight keys line up with the eight
     * columns that replaceSportRecords inserts.
     */
    private void requestSport() {
        getActivity();
        this.sportRequest = new ApiRequest();
        ApiRequest request = this.sportRequest;
        StringBuilder url = new StringBuilder("http://");
        url.append(AppState.appsHost);
        url.append(AppState.serverPort);
        url.append("/jkezapp/findSport");
        request.setBaseUrl(url.toString());
        String[] values = new String[2];
        values[0] = "item";
        values[1] = "info";
        request.setValues(values);
        String[] keys = new String[8];
        keys[0] = "id";
        keys[1] = "planName";
        keys[2] = "state";
        keys[3] = "curFlag";
        keys[4] = "planType";
        keys[5] = "sportName";
        keys[6] = "sportTime";
        keys[7] = "sportTimming";
        request.setKeys(keys);
        request.setToken("success");
        request.addParam("sport.userId", AppState.accessToken);
        StringBuilder lac = new StringBuilder(
                String.valueOf(this.locationAreaCode));
        request.addParam("lac", lac.toString());
        request
                .addParam("cid", new StringBuilder(String.valueOf(this.cellId))
                        .toString());
        this.sportRequest.execute();
        request.handler = new SportsDataHandler(this);
    }

    /**
     * Refreshes the adapter before setting the selection, so the position is applied to the
     * current rows.
     */
    public final void scrollToItem(int selection) {
        this.todayTaskAdapter.refresh();
        int i = this.listView.getMeasuredHeight() / 6;
        StringBuilder h = new StringBuilder("h ");
        h.append(i + 10);
        ToastUtil.init();
        this.listView.setSelection(selection);
    }

    // Recreates the sport table: the first row holds the plan data, the others copy the last entries of records.
    public final void replaceSportRecords(List records, int keepCount) {
        records.size();
        SportPlanDao sportDao = this.sportStore;
        // Dropping and recreating the table discards every earlier row, so only the rows written
        // below remain.
        ScaleApplication.dbHelper.getWritableDatabase().execSQL(
                "DROP TABLE IF EXISTS " + ScaleApplication.sportTableName);
        ScaleApplication.dbHelper.getWritableDatabase().execSQL(
                ScaleApplication.createSportTableSql);
        // Row 1 takes the plan fields from AppState. Each row i from 2 to keepCount copies name,
        // time and timming from records[size - keepCount + i - 1]. For example, size 5 and
        // keepCount 3 fill rows from records[3] and records[4], so records[2] is not copied. A
        // keepCount of 0 leaves the table empty, and indices stay in range only while keepCount is
        // at most size + 1.
        int i = 1;
        int referenceIndex = records.size() - keepCount;
        // The inserts run between beginTransaction2 and commitTransaction on the shared manager,
        // which then closes the database.
        ScaleApplication.manager.beginTransaction2();
        while (i <= keepCount) {
            Integer index = Integer.valueOf(i);
            this.sportRecord = new SportPlan();
            if (index.intValue() != 1) {
                this.sportRecord
                        .setSportName(((SportPlan) records
                                .get(referenceIndex + i - 1))
                                .getSportName());
                this.sportRecord
                        .setSportTime(((SportPlan) records
                                .get(referenceIndex + i - 1))
                                .getSportTime());
                this.sportRecord
                        .setSportTimming(((SportPlan) records
                                .get(referenceIndex + i - 1))
                                .getSportTimming());
            } else {
                this.sportRecord.setSportId(AppState.startDate);
                this.sportRecord.setSportPlanname(AppState.endDate);
                this.sportRecord.setSportState(AppState.reportTitle);
                this.sportRecord.setSportCurflag(AppState.reportSummary);
                this.sportRecord.setSportPlantype(AppState.reportDetail);
            }
            SportPlanDao dao = this.sportStore;
            SportPlan plan = this.sportRecord;
            ScaleApplication.dbHelper
                    .getWritableDatabase()
                    .execSQL(
                            "insert into sport (sport_id,sport_planname,sport_state,sport_curflag,sport_plantype,sport_name,sport_time,sport_timming) values(?,?,?,?,?,?,?,?)",
                            new Object[] { plan.getSportId(),
                                    plan.getSportPlanname(),
                                    plan.getSportState(),
                                    plan.getSportCurflag(),
                                    plan.getSportPlantype(),
                                    plan.getSportName(),
                                    plan.getSportTime(),
                                    plan.getSportTimming() });
            i++;
        }
        ScaleApplication.manager.commitTransaction();
        ScaleApplication.manager.closeDatabase();
    }

    /**
     * Builds one list row. index picks the time point (0 to 7) whose AppState time is shown and
     * appended to clockTimes. id picks the task kind: 0 blood sugar, 1 blood pressure, 2
     * medication, 3 diet, 4 sport. Index 8 matches no case, so the fixed diet and sport rows get
     * no clock text and add nothing to clockTimes.
     */
    private Map buildItemMap(int day, int index, int id) {
        Map map = new HashMap();
        switch (index) {
        case 0:
            this.clockTimes.add(AppState.breakfastTime);
            map.put("clocktext", AppState.breakfastTime);
            break;
        case 1:
            this.clockTimes.add(AppState.morningTime);
            map.put("clocktext", AppState.morningTime);
            break;
        case 2:
            this.clockTimes.add(AppState.lunchTime);
            map.put("clocktext", AppState.lunchTime);
            break;
        case 3:
            this.clockTimes.add(AppState.noonTime);
            map.put("clocktext", AppState.noonTime);
            break;
        case 4:
            this.clockTimes.add(AppState.dinnerTime);
            map.put("clocktext", AppState.dinnerTime);
            break;
        case 5:
            this.clockTimes.add(AppState.dinnerEndTime);
            map.put("clocktext", AppState.dinnerEndTime);
            break;
        case 6:
            this.clockTimes.add(AppState.sleepTime);
            map.put("clocktext", AppState.sleepTime);
            break;
        case 7:
            this.clockTimes.add(AppState.wakeTime);
            map.put("clocktext", AppState.wakeTime);
            break;
        }
        StringBuilder message;
        switch (id) {
        case 0:
            map.put("mainimg", R.drawable.task_bs);
            map.put("maintext", "测量血糖");
            // day is the running row count passed by onResume, so only the first reminder row gets
            // the greeting. Later rows name the doctor.
            if (day == 0) {
                map.put("text", "开始您今日的控糖/降压之旅吧!");
            } else {
                message = new StringBuilder();
                message.append(AppState.doctorName);
                message.append("提醒您测量血糖");
                map.put("text", message.toString());
            }
            return map;
        case 1:
            map.put("mainimg", R.drawable.task_bp);
            map.put("maintext", "测量血压");
            if (day == 0) {
                map.put("text", "开始您今日的控糖/降压之旅吧!");
            } else {
                message = new StringBuilder();
                message.append(AppState.doctorName);
                message.append("提醒您测量血压");
                map.put("text", message.toString());
            }
            return map;
        case 2:
            map.put("mainimg", R.drawable.task_med);
            map.put("maintext", "用药");
            if (day == 0) {
                map.put("text", "开始您今日的控糖/降压之旅吧!");
            } else {
                message = new StringBuilder();
                message.append(AppState.doctorName);
                message.append("提醒您用药");
                map.put("text", message.toString());
            }
            return map;
        case 3:
            map.put("mainimg", R.drawable.task_diet);
            map.put("maintext", "饮食");
            // Missing diet text is replaced by "--" in AppState itself, so the placeholder remains
            // for later reads.
            if (AppState.reportId == null) {
                AppState.reportId = "--";
            }
            if (AppState.reportPath == null) {
                AppState.reportPath = "--";
            }
            StringBuilder dietText = new StringBuilder("适宜：");
            dietText.append(AppState.reportId);
            dietText.append("\n\n不宜：");
            dietText.append(AppState.reportPath);
            map.put("text", dietText.toString());
            return map;
        case 4:
            map.put("mainimg", R.drawable.task_sport);
            map.put("maintext", "运动");
            String sportName = "";
            int j = 0;
            // Each pending sport with a name adds a line of the form name,time分钟,timming. Entries
            // with a null name are skipped, so an empty or nameless list leaves the text empty.
            while (j < AppState.pendingTempList.size()) {
                String updated;
                if (((SportPlan) AppState.pendingTempList
                        .get(j)).getSportName() != null) {
                    updated = new StringBuilder(String.valueOf(sportName))
                            .append(
                                    ((SportPlan) AppState.pendingTempList
                                            .get(j))
                                            .getSportName())
                            .append(",")
                            .append(
                                    ((SportPlan) AppState.pendingTempList
                                            .get(j))
                                            .getSportTime())
                            .append("分钟,")
                            .append(
                                    ((SportPlan) AppState.pendingTempList
                                            .get(j))
                                            .getSportTimming())
                            .append("\n").toString();
                } else {
                    updated = sportName;
                }
                j++;
                sportName = updated;
            }
            map.put("text", sportName);
            return map;
        default:
            return map;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_today_task, container,
                false);
        this.emptyLayout = (LinearLayout) view
                .findViewById(R.id.task_advice_layout);
        this.infoText = (TextView) view.findViewById(R.id.task_advice_text);
        this.items = new ArrayList();
        this.listView = (ListView) view.findViewById(R.id.task_list);
        this.todayTaskAdapter = new TaskListAdapter(this.context, this.items,
                R.layout.user_today_task_item, this.itemMapKeys, this.itemViewIds);
        this.clockTimes = new ArrayList();
        View footerView = inflater.inflate(R.layout.user_today_task_footer, null);
        // -1 is MATCH_PARENT. The footer spacer's height is AppState.bodyAge cast to int.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                (int) AppState.bodyAge);
        footerView.findViewById(R.id.task_footer_space).setLayoutParams(params);
        this.listView.addFooterView(footerView);
        this.listView.setAdapter(this.todayTaskAdapter);
        this.listView.setOnItemClickListener(new TodayTaskItemClickListener(
                this));
        // lac and cid have to be read here, before the three requests below that send them.
        PhoneInfo phoneInfo = new PhoneInfo(getActivity());
        this.locationAreaCode = phoneInfo.getLac();
        this.cellId = phoneInfo.getCid();
        this.adviceStore = new AdviceDao();
        // The cached row 1 is shown at once. The request that follows may replace it when the
        // server answers.
        this.adviceRecord = AdviceDao.findAdvice(1);
        if (this.adviceRecord != null) {
            AppState.setDoctorAdvice(this.adviceRecord.getContent());
            AppState.setDoctorName(this.adviceRecord.getUsername());
            this.adviceContent = this.adviceRecord.getContent();
            updateInfoView();
        }
        requestAdvice();
        this.dietStore = new DietDao();
        this.dietRecord = DietDao.findDietById(1);
        if (this.dietRecord != null) {
            AppState.setUnusedFlagOne(this.dietRecord.getDietId());
            AppState.setUnusedFlagTwo(this.dietRecord.getPlanName());
            AppState.setReportId(this.dietRecord.getFit());
            AppState.setReportPath(this.dietRecord.getNotFit());
            AppState.setUnusedFlagThree(this.dietRecord.getCurFlag());
            AppState.setUnusedFlagFour(this.dietRecord.getPlanType());
        }
        requestDiet();
        this.sportStore = new SportPlanDao();
        // A non-null list replaces AppState.pendingTempList, which is the source of the sport
        // row's text.
        this.cachedSports = SportPlanDao.listSportPlans();
        if (this.cachedSports != null) {
            AppState.pendingTempList = this.cachedSports;
        }
        requestSport();
        // Posted with a 100 ms delay, so it runs after this method returns. It reads clockTimes,
        // which onResume fills.
        new Handler().postDelayed(new ScrollToCurrentRunnable(this), 100);
        TextView cancelButton = (TextView) view
                .findViewById(R.id.old_info_title);
        cancelButton.setOnClickListener(new CloseActivityClickListener(this));
        String tag = this.logTag;
        ToastUtil.init();
        return view;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    // Returns aimTime unless clockTime is later, then clockTime; null when a time cannot be parsed.
    static String pickLaterTime(String clockTime, String aimTime) {
        // For example, clockTime 09:30 with aimTime 10:00 gives 10:00, and 11:00 with 10:00 gives
        // 11:00. Equal times also give aimTime.
        String result = clockTime;
        SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm");
        try {
            Date d1 = dateformat.parse(clockTime);
            Date d2 = dateformat.parse(aimTime);
            if (d1.getTime() <= d2.getTime()) {
                result = aimTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tag = this.logTag;
        ToastUtil.init();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String tag = this.logTag;
        ToastUtil.init();
    }

    @Override
    public final void onStart() {
        super.onStart();
        String tag = this.logTag;
        ToastUtil.init();
    }

    @Override
    public final void onResume() {
        super.onResume();
        String tag = this.logTag;
        ToastUtil.init();
        // Rebuilds the rows from scratch. Each reminderGrid cell equal to 1 adds one row, with
        // time points in the outer loop and task kinds 0 to 2 in the inner loop, and the fixed
        // diet and sport rows follow. For example, cells [0][0] and [2][2] give a breakfast
        // blood-sugar row with the greeting, then a lunch medication row naming the doctor, then
        // diet and sport.
        this.items.clear();
        int alarmIndex = 0;
        for (int timePoint = 0; timePoint < 8; timePoint++) {
            for (int alarmType = 0; alarmType < 3; alarmType++) {
                if (1 == AppState.reminderGrid[timePoint][alarmType]) {
                    this.items.add(buildItemMap(alarmIndex, timePoint, alarmType));
                    alarmIndex++;
                }
            }
        }
        this.items.add(buildItemMap(1, 8, 3));
        this.items.add(buildItemMap(1, 8, 4));
        this.todayTaskAdapter.notifyDataSetChanged();
        // Page tracking starts here and ends in onPause, and only when AppState.debugEnabled is
        // set.
        if (AppState.debugEnabled) {
            MobclickAgent.onPageStart("User_TodayTask");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        String tag = this.logTag;
        ToastUtil.init();
        if (AppState.debugEnabled) {
            MobclickAgent.onPageEnd("User_TodayTask");
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        String tag = this.logTag;
        ToastUtil.init();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        String tag = this.logTag;
        ToastUtil.init();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        String tag = this.logTag;
        ToastUtil.init();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        String tag = this.logTag;
        ToastUtil.init();
    }
}
