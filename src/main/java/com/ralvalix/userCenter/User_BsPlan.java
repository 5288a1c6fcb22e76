/*
 * Shows one health-monitoring plan, the kind requested and saved with healthType "2", as a plan
 * name, a "week N of M" label and a grid of 56 images, and lets the user switch it or re-edit it.
 * On view creation, loadPlan takes the plan flagged current from AppState.pendingBpList and draws
 * it with refreshView, and requestPlan sends a server request for the plan list. loadPlan and
 * refreshView write many shared AppState fields, and savePlan later reads them to build the save
 * request. uiFlag links onPause to onResume, so the plan is requested again when the screen
 * returns while shown as expired.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.PlanCollection;
import com.ralvalix.db.PlanItem;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class User_BsPlan extends android.support.v4.app.Fragment {
    /**
     * Its checked state is set only in refreshView: checked when planFlag is null or "1",
     * unchecked for any other flag.
     */
    CheckBox switchBox;
    /**
     * Replaced by a new request on each requestPlan call.
     */
    ApiRequest loadRequest;
    ApiRequest saveRequest;
    private TextView planNameView;
    private TextView weekInfoView;
    private RelativeLayout switchPanel;
    private RelativeLayout resetPanel;

    private TextView functionTitle;

    private String planFlag;
    private PlanCollection planList;
    private PlanItem planItem;
    private String tag = "User_BsPlan";

    /**
     * 0 from onCreate onward and 1 after any onPause; onResume reads it to tell a first show from
     * a return.
     */
    private int uiFlag = 0;

    /**
     * Holds the grid ImageViews in the same order as weekImageIds, so element i is the cell that
     * refreshView paints from character i of weekCode.
     */
    private List weekImages = null;
    /**
     * There are 56 ids, which refreshView reads as rows of eight because it takes the column as i
     * % 8 + 1.
     */
    private int weekImageIds[] = new int[]{
            R.id.plan_slot_0, R.id.plan_slot_1, R.id.plan_slot_2, R.id.plan_slot_3, R.id.plan_slot_4, R.id.plan_slot_5, R.id.plan_slot_6, R.id.plan_slot_7,
            R.id.plan_slot_8, R.id.plan_slot_9, R.id.plan_slot_10, R.id.plan_slot_11, R.id.plan_slot_12, R.id.plan_slot_13, R.id.plan_slot_14, R.id.plan_slot_15,
            R.id.plan_slot_16, R.id.plan_slot_17, R.id.plan_slot_18, R.id.plan_slot_19, R.id.plan_slot_20, R.id.plan_slot_21, R.id.plan_slot_22, R.id.plan_slot_23,
            R.id.plan_slot_24, R.id.plan_slot_25, R.id.plan_slot_26, R.id.plan_slot_27, R.id.plan_slot_28, R.id.plan_slot_29, R.id.plan_slot_30, R.id.plan_slot_31,
            R.id.plan_slot_32, R.id.plan_slot_33, R.id.plan_slot_34, R.id.plan_slot_35, R.id.plan_slot_36, R.id.plan_slot_37, R.id.plan_slot_38, R.id.plan_slot_39,
            R.id.plan_slot_40, R.id.plan_slot_41, R.id.plan_slot_42, R.id.plan_slot_43, R.id.plan_slot_44, R.id.plan_slot_45, R.id.plan_slot_46, R.id.plan_slot_47,
            R.id.plan_slot_48, R.id.plan_slot_49, R.id.plan_slot_50, R.id.plan_slot_51, R.id.plan_slot_52, R.id.plan_slot_53, R.id.plan_slot_54, R.id.plan_slot_55
    };
    /**
     * Cell location values from PhoneInfo, filled in onCreateView and sent as strings with both
     * requests; 0 until then.
     */
    int lac = 0;
    int cid = 0;
    private com.common.util.text.parse.DateParser dateParser = new com.common.util.text.parse.DateParser();
    /**
     * Kept as a string and compared numerically through dateParser in refreshView; loadPlan(2)
     * moves "0" to "1".
     */
    private String currentWeek = "0";
    String totalWeeks = "0";
    String planName;
    /**
     * One character per grid cell; refreshView reads codes[0] to codes[55], so any non-null value
     * must have at least 56 characters.
     */
    String weekCode;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.userhealth_hypertension, container, false);
        this.planNameView = (TextView) mainView.findViewById(R.id.ui_bsplan_planname);
        this.switchBox = (CheckBox) mainView.findViewById(R.id.ui_bsplan_switchswitch);
        this.weekInfoView = (TextView) mainView.findViewById(R.id.ui_bsplan_planwei);
        this.resetPanel = (RelativeLayout) mainView.findViewById(R.id.ui_bsplan_reset);
        this.switchPanel = (RelativeLayout) mainView.findViewById(R.id.ui_bsplan_switch);
        this.functionTitle = (TextView) mainView.findViewById(R.id.ui_bsplan_functiontitle);
        this.weekImages = new ArrayList();
        int i;
        // Fills weekImages in id order, which is what keeps the index match with weekCode.
        for (i = 0; i < this.weekImageIds.length; ++i) {
            this.weekImages.add((ImageView) mainView.findViewById(this.weekImageIds[i]));
        }

        // Read before requestPlan so that the first request already carries lac and cid.
        PhoneInfo phoneInfo = new PhoneInfo(this.getActivity());
        this.lac = phoneInfo.getLac();
        this.cid = phoneInfo.getCid();

        // Draws from the locally held pending list at once; the server request on the next line
        // runs after that.
        this.loadPlan(1);
        this.requestPlan();

        ImageView editButton = (ImageView) mainView.findViewById(R.id.ui_bsplan_edit);
        // Each listener is handed this fragment.
        editButton.setOnClickListener(new OpenEditClickListener(this));

        View backView = mainView.findViewById(R.id.ui_planview_back);
        ((TextView) backView).setOnClickListener(new FinishClickListener(this));

        this.switchBox.setOnCheckedChangeListener(new PlanCheckedListener(this));
        mainView.findViewById(R.id.ui_bsplan_time).setOnClickListener(new PlanTimeClickListener(this));
        return mainView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without an Intent is ignored, and the result code is not checked.
        if (data != null) {
            switch (requestCode) {
                case 0: {
                    // Request code 0 reloads from the AppState plan fields instead of searching
                    // pendingBpList.
                    this.loadPlan(2);
                    break;
                }
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here so the first onResume after creation does not request the plan again.
        this.uiFlag = 0;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // Stores the last count plans of the given list in the local database.
    public final void copyPlans(List plans, int count) {
        this.planList = new PlanCollection();
        PlanCollection.recreateTable();
        // Reads indexes offset to size - 1. For example, with 5 plans and count 2, offset is 3 and
        // the loop reads plans 3 and 4. A count larger than the list gives a negative index and
        // get throws.
        int offset = plans.size() - count;
        ScaleApplication.manager.beginTransaction2();
        int i;
        for (i = 1; i <= count; ++i) {
            // A new item is made for each copy; the field ends up holding the last inserted plan.
            this.planItem = new PlanItem();
            Integer.valueOf(i);
            this.planItem.setKeyId(((PlanItem) plans.get(i + offset - 1)).getKeyId());
            this.planItem.setUserType(((PlanItem) plans.get(i + offset - 1)).getUserType());
            this.planItem.setHealthType(((PlanItem) plans.get(i + offset - 1)).getHealthType());
            this.planItem.setPlanName(((PlanItem) plans.get(i + offset - 1)).getPlanName());
            this.planItem.setCurFlag(((PlanItem) plans.get(i + offset - 1)).getCurFlag());
            this.planItem.setWeeks(((PlanItem) plans.get(i + offset - 1)).getWeeks());
            this.planItem.setNowWeeks(((PlanItem) plans.get(i + offset - 1)).getNowWeeks());
            this.planItem.setPlanType(((PlanItem) plans.get(i + offset - 1)).getPlanType());
            this.planItem.setFlag(((PlanItem) plans.get(i + offset - 1)).getFlag());
            this.planItem.setTimes(((PlanItem) plans.get(i + offset - 1)).getTimes());
            PlanCollection.insert(this.planItem);
        }

        // Commit and close run only after every insert has been issued inside the one transaction.
        ScaleApplication.manager.commitTransaction();
        ScaleApplication.manager.closeDatabase();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        String message = "onResume uiFlag " + this.uiFlag;
        ToastUtil.init();
        message = "ifoverFlag " + AppState.pageIndex;
        ToastUtil.init();
        // uiFlag is 1 only after onPause() has run and before the next onCreate(Bundle), so the refetch happens
        // only on a return to this screen, and only when the plan was last shown as expired.
        if (this.uiFlag == 1) {
            // Runs on every resume after a pause, even when the plan is not expired.
            AppState.doctorInfo.scheduleAll();
            if (AppState.pageIndex == 1) {
                this.requestPlan();
            }
        }
        // Page tracking is sent only in debug mode and pairs with onPageEnd in onPause.
        if (AppState.debugEnabled) {
            MobclickAgent.onPageStart("User_BsPlan");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Marks that the screen has been left, which arms the refetch in onResume.
        this.uiFlag = 1;
        if (AppState.debugEnabled) {
            MobclickAgent.onPageEnd("User_BsPlan");
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    /**
     * A position of 2 rebuilds the plan from AppState fields; any other value searches
     * pendingBpList for the current plan.
     */
    void loadPlan(int position) {
        if (2 == position) {
            this.planName = AppState.planText;
            this.totalWeeks = AppState.dateFormat;
            this.weekCode = AppState.planBits;
            this.planFlag = AppState.planType;
            // A week of "0" is shown as week 1. currentWeek keeps whatever an earlier load set,
            // because this branch does not read it from AppState.
            if (this.currentWeek != null && this.currentWeek.equals("0")) {
                this.currentWeek = "1";
            }
            this.refreshView();
        } else {
            // Every item whose curFlag is "1" overwrites the fields and redraws, so with several
            // such items the last one wins. With none, nothing is drawn and the views keep their
            // layout defaults.
            for (int a = 0; a < AppState.pendingBpList.size(); a++) {
                if (((PlanItem) AppState.pendingBpList.get(a)).getCurFlag() != null
                        && ((PlanItem) AppState.pendingBpList.get(a)).getCurFlag().equals("1")) {
                    AppState.bpInterval = a;
                    this.planName = ((PlanItem) AppState.pendingBpList.get(a)).getPlanName();
                    this.currentWeek = ((PlanItem) AppState.pendingBpList.get(a)).getNowWeeks();
                    this.totalWeeks = ((PlanItem) AppState.pendingBpList.get(a)).getWeeks();
                    this.planFlag = ((PlanItem) AppState.pendingBpList.get(a)).getFlag();
                    this.weekCode = ((PlanItem) AppState.pendingBpList.get(a)).getTimes();

                    // The plan's key id is kept here; savePlan sends it as hp.id.
                    AppState.bleBindAddress = ((PlanItem) AppState.pendingBpList.get(a)).getKeyId();
                    AppState.planText = this.planName;
                    AppState.dateFormat = this.totalWeeks;
                    AppState.planState = ((PlanItem) AppState.pendingBpList.get(a)).getPlanType();
                    AppState.planType = this.planFlag;
                    AppState.planBits = this.weekCode;
                    // The plan type must not be null here, or equals throws. Type "2" sets
                    // heartRateText to "1", which savePlan sends as hp.modify.
                    if (AppState.planState.equals("2")) {
                        AppState.heartRateText = "1";
                    } else {
                        AppState.heartRateText = "0";
                    }

                    this.refreshView();
                }
            }
        }

        // After any load other than position 2, the schedule is refreshed when the shared plan
        // flag is "1".
        if ((position != 2) && (AppState.planType != null) && AppState.planType.equals("1")) {
            AppState.doctorInfo.scheduleAll();
        }

    }

    private void refreshView() {
        int column;
        if (this.weekCode != null) {
            // One character per cell of the 56-cell week grid, "1" marks a planned cell.
            char[] codes = this.weekCode.toCharArray();
            int i;
            for (i = 0; i < 56; ++i) {
                // Columns run from 1 to 8. For example, i = 10 gives 10 % 8 + 1 = 3, so a "1"
                // there draws the lunch image.
                column = i % 8 + 1;
                ImageView cell = (ImageView) this.weekImages.get(i);
                // Only a character that parses to 1 draws an image; any other value clears the
                // cell with resource 0.
                if (1 == this.dateParser.parseInt(codes[i] + "")) {
                    switch (column) {
                        case 1: {
                            cell.setImageResource(R.drawable.schedule_weekbox_sun1);
                            break;
                        }
                        case 3: {
                            cell.setImageResource(R.drawable.schedule_weekbox_lunch);
                            break;
                        }
                        case 5: {
                            cell.setImageResource(R.drawable.schedule_weekbox_dinner);
                            break;
                        }
                        case 8: {
                            cell.setImageResource(R.drawable.schedule_weekbox_nosat);
                            break;
                        }
                        case 7: {
                            cell.setImageResource(R.drawable.schedule_weekbox_no2);
                            break;
                        }
                        case 2: {
                            cell.setImageResource(R.drawable.schedule_weekbox_no);
                            break;
                        }
                        case 6:
                        case 4: {
                            cell.setImageResource(R.drawable.schedule_weekbox_no);
                            break;
                        }
                        default: {
                            cell.setImageResource(R.drawable.schedule_weekbox_dinner);
                            break;
                        }
                    }
                } else {
                    cell.setImageResource(0);
                }
            }
        }

        this.planNameView.setText(this.planName);
        // A null total becomes "0" and a total of "0" becomes "1", so the label never has a
        // missing total.
        if (this.totalWeeks != null) {
            if (this.totalWeeks.equals("0")) {
                this.totalWeeks = "1";
            }
        } else {
            this.totalWeeks = "0";
        }

        // The plan is expired when the current week is past the total. For example, current "5"
        // and total "4" gives expired, and current "1" with a null total, turned into "0", is also
        // expired.
        if (dateParser.parseInt(this.currentWeek) > dateParser.parseInt(this.totalWeeks)) {
            this.weekInfoView.setText("已过期/共" + this.totalWeeks + "周");
            // pageIndex 1 marks the expired state; onResume reads it to decide whether to request
            // the plan again.
            AppState.pageIndex = 1;
            AppState.setPlanType("0");
            AppState.doctorInfo.clearSlot(0);
        } else {
            this.weekInfoView.setText("第" + this.currentWeek + "周/共" + this.totalWeeks + "周");
            AppState.pageIndex = 0;
        }

        // An expired plan hides the on/off switch and shows the re-edit panel instead.
        if (AppState.pageIndex == 1) {
            this.switchPanel.setVisibility(View.GONE);
            this.resetPanel.setVisibility(View.VISIBLE);
            this.functionTitle.setText("请重新编辑");
        } else {
            this.switchPanel.setVisibility(View.VISIBLE);
            this.resetPanel.setVisibility(View.GONE);
            this.functionTitle.setText("功能开关");
            // A missing flag is treated as on.
            if (this.planFlag == null) {
                this.switchBox.setChecked(true);
            } else {
                if (this.planFlag.equals("1")) {
                    this.switchBox.setChecked(true);
                } else {
                    this.switchBox.setChecked(false);
                }
            }
        }

    }

    private void requestPlan() {
        getActivity();
        loadRequest = new ApiRequest();
        loadRequest.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort + "/jkezapp/findHealthMonitor");
        String[] valArray = new String[1];
        valArray[0] = "item";
        loadRequest.setValues(valArray);

        // The field names are listed in the same order as the PlanItem fields that copyPlans
        // copies.
        String[] keyArray = new String[10];
        keyArray[0] = "id";
        keyArray[1] = "userType";
        keyArray[2] = "healthType";
        keyArray[3] = "planName";
        keyArray[4] = "curFlag";
        keyArray[5] = "weeks";
        keyArray[6] = "nowWeeks";
        keyArray[7] = "planType";
        keyArray[8] = "flag";
        keyArray[9] = "times";
        loadRequest.setKeys(keyArray);
        loadRequest.setToken("success");
        loadRequest.addParam("hp.userId", AppState.accessToken);
        // Uses the same health type "2" that savePlan sends.
        loadRequest.addParam("hp.healthType", "2");
        loadRequest.addParam("lac", String.valueOf(lac).toString());
        loadRequest.addParam("cid", String.valueOf(cid).toString());

        loadRequest.execute();
        // The handler is given this fragment.
        loadRequest.handler = new PlanDataHandler(this);
    }

    void savePlan() {
        // Without a network, only a toast is shown and nothing is sent.
        if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "请连接网络进行操作!", Toast.LENGTH_SHORT).show();
        } else {
            getActivity();
            saveRequest = new ApiRequest();
            saveRequest.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort + "/jkezapp/saveHealthMonitor");
            String[] valArray = new String[1];
            valArray[0] = "data";
            saveRequest.setValues(valArray);

            String[] keyArray = new String[1];
            keyArray[0] = "id";
            saveRequest.setKeys(keyArray);
            saveRequest.setToken("success");
            saveRequest.clearParams();
            // An existing plan is updated by its id, a new one is created without it.
            if (AppState.planCount != 1) {
                saveRequest.addParam("hp.id", AppState.bleBindAddress);
            }
            saveRequest.addParam("hp.userId", AppState.accessToken);
            saveRequest.addParam("hp.healthType", "2");
            // Name, week code and total weeks come from this fragment's last load. The flag and
            // the modify value come from the AppState fields that loadPlan and refreshView set.
            saveRequest.addParam("hp.planName", planName);
            saveRequest.addParam("hp.weekTimes", weekCode);
            saveRequest.addParam("hp.modify", AppState.heartRateText);
            saveRequest.addParam("um.weeks", totalWeeks);
            saveRequest.addParam("um.flag", AppState.planType);
            saveRequest.addParam("lac", String.valueOf(lac).toString());
            saveRequest.addParam("cid", String.valueOf(cid).toString());

            saveRequest.execute();
            // The save response goes to a handler that is given this fragment.
            saveRequest.handler = new PlanToggleHandler(this);
        }
    }

}
