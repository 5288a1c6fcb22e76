/*
 * Fragment that shows an assessment report for three periods (week, month and three months), each
 * with ten figures. onCreateView binds thirty TextViews and reads cell values from PhoneInfo. It
 * then shows row 1 of the btbsass table if present and starts an HTTP request whose handler is
 * built around this fragment. The thirty string fields hold one report's values. fillAssessData
 * copies them into assessData and saveAssessment writes that object to the table, so the fields
 * must be set before a save. showAssessment renders either a stored row or placeholders in every
 * view.
 */
package com.ralvalix.healthassessment;

import com.ralvalix.account.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.db.BtbsAssessment;
import com.ralvalix.db.BtbsAssessmentDao;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.http.ApiRequest;

public class HaBs_Ass extends android.support.v4.app.Fragment {
	
    /**
     * Week views: success rate, test count, excessive count and seven figures, bound in
     * onCreateView and written only by showAssessment.
     */
    TextView weekSuccessRateView;
    private TextView weekTestCountView;
    private TextView weekExcessiveCountView;
    private TextView weekGoingBedAvgView;
    private TextView weekHighestView;
    private TextView weekLowestView;
    private TextView weekEmptyAvgView;
    private TextView weekAvgView;
    private TextView weekBeforeAvgView;
    private TextView weekAfterAvgView;
    /**
     * Month views, laid out in the same order as the week group.
     */
    TextView monthSuccessRateView;
    private TextView monthTestCountView;
    private TextView monthExcessiveCountView;
    private TextView monthGoingBedAvgView;
    private TextView monthHighestView;
    private TextView monthLowestView;
    private TextView monthEmptyAvgView;
    private TextView monthAvgView;
    private TextView monthBeforeAvgView;
    private TextView monthAfterAvgView;
    /**
     * Three-month views, laid out in the same order as the other two groups.
     */
    TextView threeMonthsSuccessRateView;
    private TextView threeMonthsTestCountView;
    private TextView threeMonthsExcessiveCountView;
    private TextView threeMonthsGoingBedAvgView;
    private TextView threeMonthsHighestView;
    private TextView threeMonthsLowestView;
    private TextView threeMonthsEmptyAvgView;
    private TextView threeMonthsAvgView;
    private TextView threeMonthsBeforeAvgView;
    private TextView threeMonthsAfterAvgView;
    /**
     * Cell values from PhoneInfo.getLac and getCid, read in onCreateView before requestReport
     * sends them as the lac and cid parameters. They stay 0 until then.
     */
    private int cellLac = 0;
    private int cellId = 0;
    /**
     * Cached row with id 1. It is null until findById returns a row or saveAssessment creates one,
     * and that nullness decides whether saveAssessment updates or inserts.
     */
    BtbsAssessment assessData;
    BtbsAssessmentDao assessManager;
    DateParser httpHelper = new DateParser();
    /**
     * Replaced by a new ApiRequest on each requestReport call.
     */
    ApiRequest requestTask;
    
    /**
     * Report values for the three periods, all null at first. fillAssessData copies each one into
     * the matching setter of assessData.
     */
    String weekSuccessRate;
    String weekTestNumber;
    String weekExcessiveNumber;
    String weekGoingBedAvg;
    String weekHighest;
    String weekLowest;
    String weekEmptyAvg;
    String weekAvg;
    String weekBeforeAvg;
    String weekAfterAvg;
    String monthSuccessRate;
    String monthTestNumber;
    String monthExcessiveNumber;
    String monthGoingBedAvg;
    String monthHighest;
    String monthLowest;
    String monthEmptyAvg;
    String monthAvg;
    String monthBeforeAvg;
    String monthAfterAvg;
    String threeMonthsSuccessRate;
    String threeMonthsTestNumber;
    String threeMonthsExcessiveNumber;
    String threeMonthsGoingBedAvg;
    String threeMonthsHighest;
    String threeMonthsLowest;
    String threeMonthsEmptyAvg;
    String threeMonthsAvg;
    String threeMonthsBeforeAvg;
    String threeMonthsAfterAvg;
    
    private void requestReport() {
        this.getActivity();
        this.requestTask = new ApiRequest();
        this.requestTask.setBaseUrl("http://" + AppState.appsHost
                + AppState.serverPort + "/jkezapp/findReport");
        // The period names follow the same week, month, three-month order as the field groups.
        String[] reportTypes = new String[]{"sevenDay", "aMonth", "threeMonth"};
        this.requestTask.setValues(reportTypes);
        String[] reportFields = new String[]{"totalCount", "overproof", "avgBds", "maxBds", "minBds", "pbgAvg", "acAvg", "qnAvg", "morningAvg"};
        this.requestTask.setKeys(reportFields);
        // The user id parameter carries AppState.accessToken.
        this.requestTask.setToken("success");
        this.requestTask.addParam("userId", AppState.accessToken);
        this.requestTask.addParam("type", "2");
        // Both cell values are sent as plain decimal text, for example lac 4660 becomes "4660".
        // They must already be read by onCreateView, or 0 is sent.
        this.requestTask.addParam("lac", new StringBuilder(String.valueOf(this.cellLac)).toString());
        this.requestTask.addParam("cid", new StringBuilder(String.valueOf(this.cellId)).toString());
        this.requestTask.execute();
        // The handler receives this fragment, so it can reach the package-visible fields and
        // methods here.
        this.requestTask.handler = new BsReportHandler(this);
    }
    
    /**
     * Copies the thirty report strings into assessData and fixes its row id at 1. assessData must
     * be non-null; saveAssessment ensures that in both branches before calling here.
     */
    final void fillAssessData() {
        // Row 1 is the only row onCreateView reads, and getRowId supplies it to the update's where
        // clause.
        this.assessData.setRowId(1);
        this.assessData.setBsweekSuccessRate(this.weekSuccessRate);
        this.assessData.setBsweekTestNumber(this.weekTestNumber);
        this.assessData.setBsweekExcessiveNumber(this.weekExcessiveNumber);
        this.assessData.setBsweekGoingbedAvg(this.weekGoingBedAvg);
        this.assessData.setBsweekHighest(this.weekHighest);
        this.assessData.setBsweekLowest(this.weekLowest);
        this.assessData.setBsweekEmptyAvg(this.weekEmptyAvg);
        this.assessData.setBsweekAvg(this.weekAvg);
        this.assessData.setBsweekBeforeAvg(this.weekBeforeAvg);
        this.assessData.setBsweekAfterAvg(this.weekAfterAvg);
        this.assessData.setBsmonthSuccessRate(this.monthSuccessRate);
        this.assessData.setBsmonthTestNumber(this.monthTestNumber);
        this.assessData.setBsmonthExcessiveNumber(this.monthExcessiveNumber);
        this.assessData.setBsmonthGoingbedAvg(this.monthGoingBedAvg);
        this.assessData.setBsmonthHighest(this.monthHighest);
        this.assessData.setBsmonthLowest(this.monthLowest);
        this.assessData.setBsmonthEmptyAvg(this.monthEmptyAvg);
        this.assessData.setBsmonthAvg(this.monthAvg);
        this.assessData.setBsmonthBeforeAvg(this.monthBeforeAvg);
        this.assessData.setBsmonthAfterAvg(this.monthAfterAvg);
        this.assessData.setBsthreemonthsSuccessRate(this.threeMonthsSuccessRate);
        this.assessData.setBsthreemonthsTestNumber(this.threeMonthsTestNumber);
        this.assessData.setBsthreemonthsExcessiveNumber(this.threeMonthsExcessiveNumber);
        this.assessData.setBsthreemonthsGoingbedAvg(this.threeMonthsGoingBedAvg);
        this.assessData.setBsthreemonthsHighest(this.threeMonthsHighest);
        this.assessData.setBsthreemonthsLowest(this.threeMonthsLowest);
        this.assessData.setBsthreemonthsEmptyAvg(this.threeMonthsEmptyAvg);
        this.assessData.setBsthreemonthsAvg(this.threeMonthsAvg);
        this.assessData.setBsthreemonthsBeforeAvg(this.threeMonthsBeforeAvg);
        this.assessData.setBsthreemonthsAfterAvg(this.threeMonthsAfterAvg);
    }
    
    // Stores the latest report in the local table, inserting the row the first time
    final void saveAssessment() {
        // A non-null assessData means row 1 was loaded or an earlier call inserted a row, so the
        // row is updated in place. The bind array lists the thirty values in the SQL's column
        // order and ends with getRowId(), giving 31 values for 31 placeholders.
        if (this.assessData != null) {
            fillAssessData();
            BtbsAssessment data = this.assessData;
            ScaleApplication.dbHelper.getWritableDatabase()
                    .execSQL("update btbsass set bsweek_success_rate=?,bsweek_test_number=?, bsweek_excessive_number=?,bsweek_goingbed_avg=?, bsweek_highest=?, bsweek_lowest=?,bsweek_empty_avg=?, bsweek_avg=?,bsweek_before_avg=?,bsweek_after_avg=?, bsmonth_success_rate=?,bsmonth_test_number=?, bsmonth_excessive_number=?,bsmonth_goingbed_avg=?, bsmonth_highest=?, bsmonth_lowest=?,bsmonth_empty_avg=?, bsmonth_avg=?,bsmonth_before_avg=?,bsmonth_after_avg=?,bsthreemonths_success_rate=?,bsthreemonths_test_number=?, bsthreemonths_excessive_number=?,bsthreemonths_goingbed_avg=?, bsthreemonths_highest=?, bsthreemonths_lowest=?,bsthreemonths_empty_avg=?, bsthreemonths_avg=?,bsthreemonths_before_avg=?,bsthreemonths_after_avg=? where _id=?",
                    new Object[]{data.getBsweekSuccessRate(), data.getBsweekTestNumber(), data.getBsweekExcessiveNumber(),
                    data.getBsweekGoingbedAvg(), data.getBsweekHighest(), data.getBsweekLowest(), data.getBsweekEmptyAvg(),
                    data.getBsweekAvg(), data.getBsweekBeforeAvg(), data.getBsweekAfterAvg(), data.getBsmonthSuccessRate(),
                    data.getBsmonthTestNumber(), data.getBsmonthExcessiveNumber(), data.getBsmonthGoingbedAvg(),
                    data.getBsmonthHighest(), data.getBsmonthLowest(), data.getBsmonthEmptyAvg(), data.getBsmonthAvg(),
                    data.getBsmonthBeforeAvg(), data.getBsmonthAfterAvg(), data.getBsthreemonthsSuccessRate(),
                    data.getBsthreemonthsTestNumber(), data.getBsthreemonthsExcessiveNumber(),
                    data.getBsthreemonthsGoingbedAvg(), data.getBsthreemonthsHighest(), data.getBsthreemonthsLowest(),
                    data.getBsthreemonthsEmptyAvg(), data.getBsthreemonthsAvg(), data.getBsthreemonthsBeforeAvg(),
                    data.getBsthreemonthsAfterAvg(), data.getRowId()});
        } else {
            // First save: a new BtbsAssessment is filled and inserted. The insert lists no _id
            // column. Because assessData is now set, every later call takes the update branch with
            // row id 1.
            this.assessData = new BtbsAssessment();
            fillAssessData();
            BtbsAssessment data = this.assessData;
            // The thirty bind values follow the insert's column list one for one, so reordering
            // either side stores values in the wrong columns.
            ScaleApplication.dbHelper.getWritableDatabase()
                    .execSQL("insert into btbsass (bsweek_success_rate,bsweek_test_number,bsweek_excessive_number,bsweek_goingbed_avg,bsweek_highest,bsweek_lowest,bsweek_empty_avg,bsweek_avg,bsweek_before_avg,bsweek_after_avg,bsmonth_success_rate,bsmonth_test_number,bsmonth_excessive_number,bsmonth_goingbed_avg,bsmonth_highest,bsmonth_lowest,bsmonth_empty_avg,bsmonth_avg,bsmonth_before_avg,bsmonth_after_avg,bsthreemonths_success_rate,bsthreemonths_test_number,bsthreemonths_excessive_number,bsthreemonths_goingbed_avg,bsthreemonths_highest,bsthreemonths_lowest,bsthreemonths_empty_avg,bsthreemonths_avg,bsthreemonths_before_avg,bsthreemonths_after_avg) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{data.getBsweekSuccessRate(), data.getBsweekTestNumber(), data.getBsweekExcessiveNumber(),
                    data.getBsweekGoingbedAvg(), data.getBsweekHighest(), data.getBsweekLowest(), data.getBsweekEmptyAvg(),
                    data.getBsweekAvg(), data.getBsweekBeforeAvg(), data.getBsweekAfterAvg(), data.getBsmonthSuccessRate(),
                    data.getBsmonthTestNumber(), data.getBsmonthExcessiveNumber(), data.getBsmonthGoingbedAvg(),
                    data.getBsmonthHighest(), data.getBsmonthLowest(), data.getBsmonthEmptyAvg(), data.getBsmonthAvg(),
                    data.getBsmonthBeforeAvg(), data.getBsmonthAfterAvg(), data.getBsthreemonthsSuccessRate(),
                    data.getBsthreemonthsTestNumber(), data.getBsthreemonthsExcessiveNumber(),
                    data.getBsthreemonthsGoingbedAvg(), data.getBsthreemonthsHighest(), data.getBsthreemonthsLowest(),
                    data.getBsthreemonthsEmptyAvg(), data.getBsthreemonthsAvg(), data.getBsthreemonthsBeforeAvg(),
                    data.getBsthreemonthsAfterAvg()});
        }
    }
    
    /**
     * Writes one row into the thirty views, or placeholders when data is null. Success rates get a
     * percent sign, or a slash when the rate is null. Test and excessive counts get a 次 suffix,
     * and the seven remaining figures are set as stored strings.
     */
    void showAssessment(BtbsAssessment data) {
        if (data != null) {
            // Example: a stored week rate of "85" shows as 达标率, three spaces, then 85%.
            if (data.getBsweekSuccessRate() == null) {
                this.weekSuccessRateView.setText("达标率     /");
            } else {
                this.weekSuccessRateView.setText("达标率   " + data.getBsweekSuccessRate() + "%");
            }
            // String.valueOf turns the count into text before the 次 suffix; a count of "5" shows
            // as 5次.
            this.weekTestCountView.setText(new StringBuilder(String.valueOf(data.getBsweekTestNumber())).append("次").toString());
            this.weekExcessiveCountView.setText(new StringBuilder(String.valueOf(data.getBsweekExcessiveNumber())).append("次").toString());
            this.weekGoingBedAvgView.setText(data.getBsweekGoingbedAvg());
            this.weekHighestView.setText(data.getBsweekHighest());
            this.weekLowestView.setText(data.getBsweekLowest());
            this.weekEmptyAvgView.setText(data.getBsweekEmptyAvg());
            this.weekAvgView.setText(data.getBsweekAvg());
            this.weekBeforeAvgView.setText(data.getBsweekBeforeAvg());
            this.weekAfterAvgView.setText(data.getBsweekAfterAvg());
            
            // The month group applies the same rate rule and suffixes as the week group.
            if(data.getBsmonthSuccessRate()==null){
                this.monthSuccessRateView.setText("达标率     /");
            }else{
                this.monthSuccessRateView.setText("达标率   " + data.getBsmonthSuccessRate() + "%");
            }
            this.monthTestCountView.setText(new StringBuilder(String.valueOf(data.getBsmonthTestNumber())).append("次").toString());
            this.monthExcessiveCountView.setText(new StringBuilder(String.valueOf(data.getBsmonthExcessiveNumber())).append("次").toString());
            this.monthGoingBedAvgView.setText(data.getBsmonthGoingbedAvg());
            this.monthHighestView.setText(data.getBsmonthHighest());
            this.monthLowestView.setText(data.getBsmonthLowest());
            this.monthEmptyAvgView.setText(data.getBsmonthEmptyAvg());
            this.monthAvgView.setText(data.getBsmonthAvg());
            this.monthBeforeAvgView.setText(data.getBsmonthBeforeAvg());
            this.monthAfterAvgView.setText(data.getBsmonthAfterAvg());
            
            // The three-month group applies the same rules again.
            if(data.getBsthreemonthsSuccessRate()==null){
                this.threeMonthsSuccessRateView.setText("达标率     /");
            }else{
                this.threeMonthsSuccessRateView.setText("达标率   " + data.getBsthreemonthsSuccessRate() + "%");
            }
            this.threeMonthsTestCountView.setText(new StringBuilder(String.valueOf(data.getBsthreemonthsTestNumber())).append("次").toString());
            this.threeMonthsExcessiveCountView.setText(new StringBuilder(String.valueOf(data.getBsthreemonthsExcessiveNumber())).append("次").toString());
            this.threeMonthsGoingBedAvgView.setText(data.getBsthreemonthsGoingbedAvg());
            this.threeMonthsHighestView.setText(data.getBsthreemonthsHighest());
            this.threeMonthsLowestView.setText(data.getBsthreemonthsLowest());
            this.threeMonthsEmptyAvgView.setText(data.getBsthreemonthsEmptyAvg());
            this.threeMonthsAvgView.setText(data.getBsthreemonthsAvg());
            this.threeMonthsBeforeAvgView.setText(data.getBsthreemonthsBeforeAvg());
            this.threeMonthsAfterAvgView.setText(data.getBsthreemonthsAfterAvg());
        } else {
            // No row: each success-rate view shows the label with a slash, the counts show 0次, and
            // every other figure shows a slash.
            this.weekSuccessRateView.setText("达标率     /");
            this.weekTestCountView.setText("0次");
            this.weekExcessiveCountView.setText("0次");
            this.weekGoingBedAvgView.setText("/");
            this.weekHighestView.setText("/");
            this.weekLowestView.setText("/");
            this.weekEmptyAvgView.setText("/");
            this.weekAvgView.setText("/");
            this.weekBeforeAvgView.setText("/");
            this.weekAfterAvgView.setText("/");
            this.monthSuccessRateView.setText("达标率     /");
            this.monthTestCountView.setText("0次");
            this.monthExcessiveCountView.setText("0次");
            this.monthGoingBedAvgView.setText("/");
            this.monthHighestView.setText("/");
            this.monthLowestView.setText("/");
            this.monthEmptyAvgView.setText("/");
            this.monthAvgView.setText("/");
            this.monthBeforeAvgView.setText("/");
            this.monthAfterAvgView.setText("/");
            this.threeMonthsSuccessRateView.setText("达标率     /");
            this.threeMonthsTestCountView.setText("0次");
            this.threeMonthsExcessiveCountView.setText("0次");
            this.threeMonthsGoingBedAvgView.setText("/");
            this.threeMonthsHighestView.setText("/");
            this.threeMonthsLowestView.setText("/");
            this.threeMonthsEmptyAvgView.setText("/");
            this.threeMonthsAvgView.setText("/");
            this.threeMonthsBeforeAvgView.setText("/");
            this.threeMonthsAfterAvgView.setText("/");
        }
    }
    
    /**
     * Inflates the layout without attaching it to parent, binds the views, then loads and requests
     * data. The views must be bound before showAssessment runs, and the cell values must be read
     * before requestReport, which sends them.
     */
    @Override
	public final View onCreateView(
            LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.bashassessment, parent, false);
        // Each view id pairs with one field; the three groups use the same ten ids with week,
        // month or threeMonths prefixes.
        this.weekSuccessRateView = (TextView) containerView.findViewById(R.id.weekSuccessRate);
        this.weekTestCountView = (TextView) containerView.findViewById(R.id.weekTestNumber);
        this.weekExcessiveCountView = (TextView) containerView.findViewById(R.id.weekExcessiveNumber);
        this.weekGoingBedAvgView = (TextView) containerView.findViewById(R.id.weekGoingbedAvg);
        this.weekHighestView = (TextView) containerView.findViewById(R.id.weekHighest);
        this.weekLowestView = (TextView) containerView.findViewById(R.id.weekLowest);
        this.weekEmptyAvgView = (TextView) containerView.findViewById(R.id.weekEmptyAvg);
        this.weekAvgView = (TextView) containerView.findViewById(R.id.weekAvg);
        this.weekBeforeAvgView = (TextView) containerView.findViewById(R.id.weekBeforeAvg);
        this.weekAfterAvgView = (TextView) containerView.findViewById(R.id.weekAfterAvg);
        this.monthSuccessRateView = (TextView) containerView.findViewById(R.id.monthSuccessRate);
        this.monthTestCountView = (TextView) containerView.findViewById(R.id.monthTestNumber);
        this.monthExcessiveCountView = (TextView) containerView.findViewById(R.id.monthExcessiveNumber);
        this.monthGoingBedAvgView = (TextView) containerView.findViewById(R.id.monthGoingbedAvg);
        this.monthHighestView = (TextView) containerView.findViewById(R.id.monthHighest);
        this.monthLowestView = (TextView) containerView.findViewById(R.id.monthLowest);
        this.monthEmptyAvgView = (TextView) containerView.findViewById(R.id.monthEmptyAvg);
        this.monthAvgView = (TextView) containerView.findViewById(R.id.monthAvg);
        this.monthBeforeAvgView = (TextView) containerView.findViewById(R.id.monthBeforeAvg);
        this.monthAfterAvgView = (TextView) containerView.findViewById(R.id.monthAfterAvg);
        this.threeMonthsSuccessRateView = (TextView) containerView.findViewById(R.id.threeMonthsSuccessRate);
        this.threeMonthsTestCountView = (TextView) containerView.findViewById(R.id.threeMonthsTestNumber);
        this.threeMonthsExcessiveCountView = (TextView) containerView.findViewById(R.id.threeMonthsExcessiveNumber);
        this.threeMonthsGoingBedAvgView = (TextView) containerView.findViewById(R.id.threeMonthsGoingbedAvg);
        this.threeMonthsHighestView = (TextView) containerView.findViewById(R.id.threeMonthsHighest);
        this.threeMonthsLowestView = (TextView) containerView.findViewById(R.id.threeMonthsLowest);
        this.threeMonthsEmptyAvgView = (TextView) containerView.findViewById(R.id.threeMonthsEmptyAvg);
        this.threeMonthsAvgView = (TextView) containerView.findViewById(R.id.threeMonthsAvg);
        this.threeMonthsBeforeAvgView = (TextView) containerView.findViewById(R.id.threeMonthsBeforeAvg);
        this.threeMonthsAfterAvgView = (TextView) containerView.findViewById(R.id.threeMonthsAfterAvg);
        // PhoneInfo is built from the host activity to read the two cell values.
        PhoneInfo phoneInfo = new PhoneInfo(getActivity());
        this.cellLac = phoneInfo.getLac();
        this.cellId = phoneInfo.getCid();
        this.assessManager = new BtbsAssessmentDao();
        // Loads row 1. When it is absent, showAssessment is not called here, so the views keep
        // their layout text.
        this.assessData = BtbsAssessmentDao.findById(1);
        if (this.assessData != null) {
            showAssessment(this.assessData);
        }
        // A request starts on every view creation, after any cached row has been shown.
        requestReport();
        return containerView;
    }
    
    @Override
	public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    
    @Override
	public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }
    
    @Override
	public final void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
    }
    
    @Override
	public final void onStart() {
        super.onStart();
    }
    
    /**
     * Page analytics are sent only when AppState.debugEnabled. The page name must match the one
     * used in onPause so start and end pair up.
     */
    @Override
	public final void onResume() {
        super.onResume();
        if (AppState.debugEnabled) {
            MobclickAgent.onPageStart("HaBs_Ass");
        }
    }
    
    /**
     * Closes the page opened in onResume, under the same flag and name.
     */
    @Override
	public final void onPause() {
        super.onPause();
        if (AppState.debugEnabled) {
            MobclickAgent.onPageEnd("HaBs_Ass");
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
}
