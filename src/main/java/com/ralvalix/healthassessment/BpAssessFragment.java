/*
 * Shows assessment figures for three periods (week, month, three months) and keeps the latest set
 * in the local btbpass table. onCreateView binds thirty TextViews and reads the cell location. It
 * shows any stored row with id 1 and starts an ApiRequest whose BpReportHandler writes the parsed
 * values into this fragment's package-visible String fields. The handler then calls saveRecord,
 * which copies those Strings into warningSettings through fillRecord and updates or inserts the
 * row. After that it calls showRecord, which renders warningSettings. warningSettings is shared by
 * all of these: it holds the stored row, receives the fresh figures and is the object that gets
 * displayed.
 */
package com.ralvalix.healthassessment;

import com.ralvalix.account.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.db.BtbPassDao;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.WarningSettings;
import com.ralvalix.http.ApiRequest;
import com.umeng.analytics.MobclickAgent;

/**
 * 血压评估页面
 */
public final class BpAssessFragment extends android.support.v4.app.Fragment {

	/** 评估显示的controls **/
	TextView weekRateText;
	/**
	 * The thirty views fall into three groups of ten, one per period, each bound in onCreateView
	 * from bp_ass_fg. The ids ending in gotobed_value and out_of_bed_value hold the count and
	 * overproof figures, and the one ending in gotobed_avg holds avgPm.
	 */
	private TextView weekTotalText;
	private TextView weekOverproofText;
	private TextView weekAvgPmText;
	private TextView weekMaxPcpText;
	private TextView weekMinPcpText;
	private TextView weekAvgPcpText;
	private TextView weekMaxPdpText;
	private TextView weekMinPdpText;
	private TextView weekAvgPdpText;
	/**
	 * monthRateText, weekRateText and threeMonthRateText are package-visible because
	 * BpReportHandler writes the slash placeholder to them directly when a period's count is 0.
	 */
	TextView monthRateText;
	private TextView monthTotalText;
	private TextView monthOverproofText;
	private TextView monthAvgPmText;
	private TextView monthMaxPcpText;
	private TextView monthMinPcpText;
	private TextView monthAvgPcpText;
	private TextView monthMaxPdpText;
	private TextView monthMinPdpText;
	private TextView monthAvgPdpText;
	TextView threeMonthRateText;
	private TextView threeMonthTotalText;
	private TextView threeMonthOverproofText;
	private TextView threeMonthAvgPmText;
	private TextView threeMonthMaxPcpText;
	private TextView threeMonthMinPcpText;
	private TextView threeMonthAvgPcpText;
	private TextView threeMonthMaxPdpText;
	private TextView threeMonthMinPdpText;
	private TextView threeMonthAvgPdpText;

	/**
	 * Holds the row with id 1 read in onCreateView, or null if none was found. saveRecord uses
	 * that null to choose insert over update, and the handler passes this object to showRecord
	 * after every response.
	 */
	WarningSettings warningSettings;
	BtbPassDao recordStore;
	/** 从服务器获取的数据 **/
	ApiRequest request;

	/** 当前的Lac **/
	private int cellLac = 0;
	/** 当前的CellId **/
	private int cellId = 0;

	/** 一周数据 **/
	String weekTotalCount;
	/**
	 * These String fields are set by BpReportHandler from the response exactly as received. They
	 * stay null until a response carrying that period's item arrives, and they keep their values
	 * across later responses that lack it.
	 */
	String weekOverproof;
	String weekAvgPm;
	String weekMaxPcp;
	String weekMinPcp;
	String weekAvgPcp;
	String weekMaxPdp;
	String weekMinPdp;
	String weekAvgPdp;
	/**
	 * Set by the handler only when weekTotalCount parses to a non-zero number; otherwise it keeps
	 * its earlier value, which is null before the first such response. monthRate and
	 * threeMonthRate follow the same rule.
	 */
	String weekRate;
	/** 一月数据 **/
	String monthTotalCount;
	String monthOverproof;
	String monthAvgPm;
	String monthMaxPcp;
	String monthMinPcp;
	String monthAvgPcp;
	String monthMaxPdp;
	String monthMinPdp;
	String monthAvgPdp;
	String monthRate;
	/** 三月数据 **/
	String threeMonthTotalCount;
	String threeMonthOverproof;
	String threeMonthAvgPm;
	String threeMonthMaxPcp;
	String threeMonthMinPcp;
	String threeMonthAvgPcp;
	String threeMonthMaxPdp;
	String threeMonthMinPdp;
	String threeMonthAvgPdp;
	String threeMonthRate;

	/**
	 * BpReportHandler uses its parseInt, parseFloat and formatFloat to derive the three rate
	 * percentages from the count and overproof strings.
	 */
	DateParser rateCalculator = new DateParser();

	/**
	 * 向服务器请求评估数据
	 */
	private void requestReport() {

		getActivity();


		// A new ApiRequest is created on each call and kept in request, because the handler later
		// reads getResultMessage and getItems from this field.
		request = new ApiRequest();
		String url = "http://" + AppState.appsHost + AppState.serverPort
				+ "/jkezapp/findReport";

		request.setBaseUrl(url);
		// The handler reads items 0, 1 and 2 of the result as the week, month and three-month
		// figures, each through these same nine keys.
		String[] valueNames = { "sevenDay", "aMonth", "threeMonth" };
		request.setValues(valueNames);
		String[] keys = { "totalCount", "overproof", "avgPm", "maxPcp",
				"minPcp", "avgPcp", "maxPdp", "minPdp", "avgPdp" };
		request.setKeys(keys);
		request.setToken("success");
		request.addParam("userId", AppState.accessToken);
		request.addParam("type", "1");
		// lac and cid are 0 unless onCreateView has already read them from PhoneInfo, so that read
		// has to come before this method is called.
		request.addParam("lac", String.valueOf(cellLac).toString());
		request.addParam("cid", String.valueOf(cellId).toString());
		request.execute();
		// request.handler is set to a BpReportHandler bound to this fragment; its handleMessage
		// fills the period fields, then calls saveRecord and showRecord.
		request.handler = new BpReportHandler(this);

	}

	/**
	 * 将评估数据填入记录
	 */
	void fillRecord() {
		// The record is given id 1 on every call, which is the _id that saveRecord's update
		// targets and the id onCreateView reads back.
		warningSettings.setWarningId(1);
		// Each WarningSettings setter is used as a slot for one report value, whatever its name.
		// For example, weekRate goes into MaxPcp and weekMaxPcp into MaxMorning. The order is
		// week, then month, then three months; each period starts with its rate, then count,
		// overproof, avgPm, max/min/avg Pcp and max/min/avg Pdp. showRecord and saveRecord read
		// the same getters in this order, so a change here has to be matched in both.
		warningSettings.setMaxPcp(weekRate);
		warningSettings.setMinPcp(weekTotalCount);
		warningSettings.setMaxPdp(weekOverproof);
		warningSettings.setMinPdp(weekAvgPm);
		warningSettings.setMaxMorning(weekMaxPcp);
		warningSettings.setMinMorning(weekMinPcp);
		warningSettings.setMaxBefore(weekAvgPcp);
		warningSettings.setMinBefore(weekMaxPdp);
		warningSettings.setMaxAfter(weekMinPdp);
		warningSettings.setMinAfter(weekAvgPdp);
		warningSettings.setMaxGotobed(monthRate);
		warningSettings.setMinGotobed(monthTotalCount);
		warningSettings.setGuardianOne(monthOverproof);
		warningSettings.setGuardianTwo(monthAvgPm);
		warningSettings.setGuardianThree(monthMaxPcp);
		warningSettings.setSmsRemind(monthMinPcp);
		warningSettings.setMaxWeight(monthAvgPcp);
		warningSettings.setMinWeight(monthMaxPdp);
		warningSettings.setMaxBodyfat(monthMinPdp);
		warningSettings.setMinBodyfat(monthAvgPdp);
		warningSettings.setMaxBodywater(threeMonthRate);
		warningSettings.setMinBodywater(threeMonthTotalCount);
		warningSettings.setMaxVisceral(threeMonthOverproof);
		warningSettings.setMinVisceral(threeMonthAvgPm);
		warningSettings.setMuscleBase(threeMonthMaxPcp);
		warningSettings.setMuscleFloating(threeMonthMinPcp);
		warningSettings.setMaxBmi(threeMonthAvgPcp);
		warningSettings.setMinBmi(threeMonthMaxPdp);
		warningSettings.setBone(threeMonthMinPdp);
		warningSettings.setBmr(threeMonthAvgPdp);

	}

	/**
	 * Renders the thirty views from the slots filled by fillRecord, or placeholders when report is
	 * null.
	 */
	void showRecord(WarningSettings report) {
		if (report != null) {
			// A null rate slot shows the slash placeholder, as happens when the count was 0 on
			// every response so far. Otherwise the stored text is followed by %.
			if (report.getMaxPcp() == null) {
				weekRateText.setText("达标率     /");
			} else {
				weekRateText.setText("达标率   " + report.getMaxPcp() + "%");
			}

			// Count and overproof slots get the suffix 次; the average, maximum and minimum slots
			// are shown as stored, with no unit.
			weekTotalText.setText(report.getMinPcp()
					+ "次");
			weekOverproofText.setText(report.getMaxPdp() + "次");
			weekAvgPmText.setText(report.getMinPdp());
			weekMaxPcpText.setText(report.getMaxMorning());
			weekMinPcpText.setText(report.getMinMorning());
			weekAvgPcpText.setText(report.getMaxBefore());
			weekMaxPdpText.setText(report.getMinBefore());
			weekMinPdpText.setText(report.getMaxAfter());
			weekAvgPdpText.setText(report.getMinAfter());
			if (report.getMaxGotobed() == null) {
				monthRateText.setText("达标率     /");
			} else {
				monthRateText.setText("达标率   " + report.getMaxGotobed() + "%");
			}
			monthTotalText.setText(report.getMinGotobed()
					+ "次");
			monthOverproofText.setText(report.getGuardianOne() + "次");
			monthAvgPmText.setText(report.getGuardianTwo());
			monthMaxPcpText.setText(report.getGuardianThree());
			monthMinPcpText.setText(report.getSmsRemind());
			monthAvgPcpText.setText(report.getMaxWeight());
			monthMaxPdpText.setText(report.getMinWeight());
			monthMinPdpText.setText(report.getMaxBodyfat());
			monthAvgPdpText.setText(report.getMinBodyfat());
			if (report.getMaxBodywater() == null) {
				threeMonthRateText.setText("达标率     /");
			} else {
				threeMonthRateText.setText("达标率   "
						+ report.getMaxBodywater() + "%");
			}
			threeMonthTotalText.setText(report.getMinBodywater()
					+ "次");
			threeMonthOverproofText.setText(report.getMaxVisceral()
					+ "次");
			threeMonthAvgPmText.setText(report.getMinVisceral());
			threeMonthMaxPcpText.setText(report.getMuscleBase());
			threeMonthMinPcpText.setText(report.getMuscleFloating());
			threeMonthAvgPcpText.setText(report.getMaxBmi());
			threeMonthMaxPdpText.setText(report.getMinBmi());
			threeMonthMinPdpText.setText(report.getBone());
			threeMonthAvgPdpText.setText(report.getBmr());
		} else {
			// With no report at all, counts read 0次 and every other figure a slash, matching the
			// text used for a missing rate.
			weekRateText.setText("达标率     /");
			weekTotalText.setText("0次");
			weekOverproofText.setText("0次");
			weekAvgPmText.setText("/");
			weekMaxPcpText.setText("/");
			weekMinPcpText.setText("/");
			weekAvgPcpText.setText("/");
			weekMaxPdpText.setText("/");
			weekMinPdpText.setText("/");
			weekAvgPdpText.setText("/");
			monthRateText.setText("达标率     /");
			monthTotalText.setText("0次");
			monthOverproofText.setText("0次");
			monthAvgPmText.setText("/");
			monthMaxPcpText.setText("/");
			monthMinPcpText.setText("/");
			monthAvgPcpText.setText("/");
			monthMaxPdpText.setText("/");
			monthMinPdpText.setText("/");
			monthAvgPdpText.setText("/");
			threeMonthRateText.setText("达标率     /");
			threeMonthTotalText.setText("0次");
			threeMonthOverproofText.setText("0次");
			threeMonthAvgPmText.setText("/");
			threeMonthMaxPcpText.setText("/");
			threeMonthMinPcpText.setText("/");
			threeMonthAvgPcpText.setText("/");
			threeMonthMaxPdpText.setText("/");
			threeMonthMinPdpText.setText("/");
			threeMonthAvgPdpText.setText("/");
		}
	}

	/**
	 * 将评估数据保存到本地数据库，已有记录则更新，否则插入
	 */
	void saveRecord() {
		// A non-null warningSettings means a row was read or inserted earlier, so the existing row
		// is updated rather than a second one added.
		if (warningSettings != null) {
			fillRecord();
			// fillRecord has just set the id to 1, so this update targets the row with _id 1. The
			// thirty getters bind in the same order as the column list (week, then month, then
			// three months), with the id bound last for the where clause.
			ScaleApplication.dbHelper
					.getWritableDatabase()
					.execSQL(
							"update btbpass set week_success_rate=?,week_test_number=?, week_excessive_number=?,week_avgpm=?, week_maxpcp=?, week_minpcp=?,week_avgpcp=?, week_maxpdp=?,week_minpdp=?,week_avgpdp=?, month_success_rate=?,month_test_number=?, month_excessive_number=?,month_avgpm=?, month_maxpcp=?, month_minpcp=?,month_avgpcp=?, month_maxpdp=?,month_minpdp=?,month_avgpdp=?,threemonths_success_rate=?,threemonths_test_number=?, threemonths_excessive_number=?,threemonths_avgpm=?, threemonths_maxpcp=?, threemonths_minpcp=?,threemonths_avgpcp=?, threemonths_maxpdp=?,threemonths_minpdp=?,threemonths_avgpdp=? where _id=?",
							new Object[] { warningSettings.getMaxPcp(),
									warningSettings.getMinPcp(),
									warningSettings.getMaxPdp(),
									warningSettings.getMinPdp(),
									warningSettings.getMaxMorning(),
									warningSettings.getMinMorning(),
									warningSettings.getMaxBefore(),
									warningSettings.getMinBefore(),
									warningSettings.getMaxAfter(),
									warningSettings.getMinAfter(),
									warningSettings.getMaxGotobed(),
									warningSettings.getMinGotobed(),
									warningSettings.getGuardianOne(),
									warningSettings.getGuardianTwo(),
									warningSettings.getGuardianThree(),
									warningSettings.getSmsRemind(),
									warningSettings.getMaxWeight(),
									warningSettings.getMinWeight(),
									warningSettings.getMaxBodyfat(),
									warningSettings.getMinBodyfat(),
									warningSettings.getMaxBodywater(),
									warningSettings.getMinBodywater(),
									warningSettings.getMaxVisceral(),
									warningSettings.getMinVisceral(),
									warningSettings.getMuscleBase(),
									warningSettings.getMuscleFloating(),
									warningSettings.getMaxBmi(),
									warningSettings.getMinBmi(),
									warningSettings.getBone(),
									warningSettings.getBmr(),
									warningSettings.getWarningId() });
		} else {
			// With no stored row, a new object is filled and inserted without an _id, leaving the
			// id to the table. warningSettings is non-null afterwards, so later calls take the
			// update path for _id 1.
			warningSettings = new WarningSettings();
			fillRecord();
			ScaleApplication.dbHelper
					.getWritableDatabase()
					.execSQL(
							"insert into btbpass (week_success_rate,week_test_number,week_excessive_number,week_avgpm,week_maxpcp,week_minpcp,week_avgpcp,week_maxpdp,week_minpdp,week_avgpdp,month_success_rate,month_test_number,month_excessive_number,month_avgpm,month_maxpcp,month_minpcp,month_avgpcp,month_maxpdp,month_minpdp,month_avgpdp,threemonths_success_rate,threemonths_test_number,threemonths_excessive_number,threemonths_avgpm,threemonths_maxpcp,threemonths_minpcp,threemonths_avgpcp,threemonths_maxpdp,threemonths_minpdp,threemonths_avgpdp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							new Object[] { warningSettings.getMaxPcp(),
									warningSettings.getMinPcp(),
									warningSettings.getMaxPdp(),
									warningSettings.getMinPdp(),
									warningSettings.getMaxMorning(),
									warningSettings.getMinMorning(),
									warningSettings.getMaxBefore(),
									warningSettings.getMinBefore(),
									warningSettings.getMaxAfter(),
									warningSettings.getMinAfter(),
									warningSettings.getMaxGotobed(),
									warningSettings.getMinGotobed(),
									warningSettings.getGuardianOne(),
									warningSettings.getGuardianTwo(),
									warningSettings.getGuardianThree(),
									warningSettings.getSmsRemind(),
									warningSettings.getMaxWeight(),
									warningSettings.getMinWeight(),
									warningSettings.getMaxBodyfat(),
									warningSettings.getMinBodyfat(),
									warningSettings.getMaxBodywater(),
									warningSettings.getMinBodywater(),
									warningSettings.getMaxVisceral(),
									warningSettings.getMinVisceral(),
									warningSettings.getMuscleBase(),
									warningSettings.getMuscleFloating(),
									warningSettings.getMaxBmi(),
									warningSettings.getMinBmi(),
									warningSettings.getBone(),
									warningSettings.getBmr() });
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inf, ViewGroup vg, android.os.Bundle savedInstanceState) {

		// Inflated with attachToRoot false because the fragment framework adds the returned view
		// to vg itself.
		View result = inf.inflate(R.layout.bp_ass_fg, vg, false);

		// Every view is bound before showRecord or the handler can write to it.
		weekRateText = (TextView) result.findViewById(R.id.week_rate);
		weekTotalText = (TextView) result.findViewById(R.id.week_gotobed_value);
		weekOverproofText = (TextView) result
				.findViewById(R.id.week_out_of_bed_value);
		weekAvgPmText = (TextView) result.findViewById(R.id.week_gotobed_avg);
		weekMaxPcpText = (TextView) result.findViewById(R.id.week_max_pcp);
		weekMinPcpText = (TextView) result.findViewById(R.id.week_min_pcp);
		weekAvgPcpText = (TextView) result.findViewById(R.id.week_avg_pcp);
		weekMaxPdpText = (TextView) result.findViewById(R.id.week_max_pdp);
		weekMinPdpText = (TextView) result.findViewById(R.id.week_min_pdp);
		weekAvgPdpText = (TextView) result.findViewById(R.id.week_avg_pdp);
		monthRateText = (TextView) result.findViewById(R.id.month_rate);

		monthTotalText = (TextView) result
				.findViewById(R.id.month_gotobed_value);
		monthOverproofText = (TextView) result
				.findViewById(R.id.month_out_of_bed_value);
		monthAvgPmText = (TextView) result
				.findViewById(R.id.month_gotobed_avg);
		monthMaxPcpText = (TextView) result.findViewById(R.id.month_max_pcp);
		monthMinPcpText = (TextView) result.findViewById(R.id.month_min_pcp);
		monthAvgPcpText = (TextView) result.findViewById(R.id.month_avg_pcp);
		monthMaxPdpText = (TextView) result.findViewById(R.id.month_max_pdp);
		monthMinPdpText = (TextView) result.findViewById(R.id.month_min_pdp);
		monthAvgPdpText = (TextView) result.findViewById(R.id.month_avg_pdp);
		threeMonthRateText = (TextView) result
				.findViewById(R.id.threemonths_rate);

		threeMonthTotalText = (TextView) result
				.findViewById(R.id.threemonths_gotobed_value);
		threeMonthOverproofText = (TextView) result
				.findViewById(R.id.threemonths_out_of_bed_value);
		threeMonthAvgPmText = (TextView) result
				.findViewById(R.id.threemonths_gotobed_avg);
		threeMonthMaxPcpText = (TextView) result
				.findViewById(R.id.threemonths_max_pcp);
		threeMonthMinPcpText = (TextView) result
				.findViewById(R.id.threemonths_min_pcp);
		threeMonthAvgPcpText = (TextView) result
				.findViewById(R.id.threemonths_avg_pcp);
		threeMonthMaxPdpText = (TextView) result
				.findViewById(R.id.threemonths_max_pdp);
		threeMonthMinPdpText = (TextView) result
				.findViewById(R.id.threemonths_min_pdp);
		threeMonthAvgPdpText = (TextView) result
				.findViewById(R.id.threemonths_avg_pdp);

		// 计算出CellID的信息
		PhoneInfo phoneInfo = new PhoneInfo(getActivity());
		// The cell location is read before requestReport so that the lac and cid parameters carry
		// it rather than 0.
		cellLac = phoneInfo.getLac();
		cellId = phoneInfo.getCid();


		recordStore = new BtbPassDao();
		// Reads the stored row with id 1. If one exists, its figures are shown at once while the
		// request runs; otherwise the views keep what the layout gives them until the handler
		// calls showRecord.
		warningSettings = BtbPassDao.findById(1);
		if (warningSettings != null)
			showRecord(warningSettings);

		// The request is sent on every view creation, so each time this view is rebuilt the report
		// is fetched and saved again.
		requestReport();

		return result;
	}

	/**
	 * This and the other overrides below add nothing beyond the superclass call, apart from the
	 * page tracking in onResume and onPause.
	 */
	@Override
	public final void onAttach(Activity activity) {

		super.onAttach(activity);

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public final void onStart() {

		super.onStart();

	}

	@Override
	public final void onResume() {
		super.onResume();

		// Page tracking runs only when AppState.debugEnabled is set. onPageStart here pairs with
		// onPageEnd in onPause under the same page name, so the two names have to stay identical.
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("HaBp_Ass");
		}
	}

	@Override
	public final void onPause() {

		super.onPause();

		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("HaBp_Ass");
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
