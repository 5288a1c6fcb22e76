/*
 * Shows weight assessment figures for three periods (a week, a month, three months): pass rate,
 * measurement count, count over the limit, average, highest and lowest. onCreateView binds the
 * text views and shows the record cached under id 1 if there is one. It then sends the report
 * request, whose ReportHandler fills the string fields, saves them through fillRecord and calls
 * showRecord again. The package-private views, strings, request and scaleRecord are shared state
 * that the handler reads and writes directly. Lifecycle overrides other than onResume and onPause
 * only call the superclass.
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
import com.ralvalix.db.ScaleRecord;
import com.ralvalix.db.ScaleStore;
import com.ralvalix.http.ApiRequest;

public final class ScaleAssFragment extends android.support.v4.app.Fragment {
	/**
	 * Left package-private, like the other two rate views, because ReportHandler sets their text
	 * directly when a period total is 0.
	 */
	TextView weekRateText; // 一周达标率
	private TextView weekCountText; // 一周测量次数
	private TextView weekOverText; // 一周超标次数
	private TextView weekAvgText; // 一周平均值
	private TextView weekMaxText; // 一周最高
	private TextView weekMinText; // 一周最低
	TextView monthRateText; // 一月达标率
	private TextView monthCountText; // 一月测量次数
	private TextView monthOverText; // 一月超标次数
	private TextView monthAvgText; // 一月平均值
	private TextView monthMaxText; // 一月最高值
	private TextView monthMinText; // 一月最低值
	TextView threeRateText; // 三个月达标率
	private TextView threeCountText; // 三个月测量次数
	private TextView threeOverText; // 三个月超标次数
	private TextView threeAvgText; // 三个月平均值
	private TextView threeMaxText; // 三个月最高值
	private TextView threeMinText; // 三个月最低值
	
	/**
	 * Cached record, null until a row exists. ReportHandler creates it on its first successful
	 * reply and reuses it afterwards.
	 */
	ScaleRecord scaleRecord; // 体重记录
	/**
	 * Replaced on every requestReport call. ReportHandler reads its result code and items.
	 */
	ApiRequest request; // 网络请求
	ScaleStore recordStore; // 体重记录操作

	/**
	 * Read from PhoneInfo in onCreateView and sent as the lac and cid request params; 0 until
	 * then.
	 */
	private int lacCode = 0; // 获取移动终端的地区编号
	private int cellId = 0; // 获取移动终端的基站ID
	
	/**
	 * Raw string values filled by ReportHandler from the reply. Rates stay null until a non-zero
	 * total is received, and showRecord renders a null rate as a slash.
	 */
	String weekRate; // 一周达标率
	String weekTotal; // 一周测量次数
	String weekOver; // 一周超标次数
	String weekAvg; // 一周平均值
	String weekMax; // 一周最高值
	String weekMin; // 一周最低值
	String monthRate; // 一月达标率
	String monthTotal; // 一月测量次数
	String monthOver; // 一月超标次数
	String monthAvg; // 一月平均值
	String monthMax; // 一月最高值
	String monthMin; // 一月最低值
	String threeRate; // 三个月达标率
	String threeTotal; // 三个月测量次数
	String threeOver;// 三个月超标次数
	String threeAvg; // 三个月平均值
	String threeMax; // 三个月最高值
	String threeMin; // 三个月最低值
	
	DateParser calculator = new DateParser();

	/**
	 * Views are bound before the cached record is shown, since showRecord writes to every one of
	 * them. The request is sent last, so network data replaces the cached figures when it arrives.
	 */
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup group, Bundle savedInstanceState) {
		final View fragmentView = inflater.inflate(R.layout.fragment_scleass,
				group, false);

		// TextView
		weekRateText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtweekrate);
		weekCountText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtweekcount);
		weekOverText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtweekover);
		weekMaxText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtweekmax);
		weekMinText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtweekmin);
		weekAvgText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtweekavg);
		monthRateText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtmonthrate);
		monthCountText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtmonthcount);
		monthOverText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtmonthover);
		monthMaxText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtmonthmax);
		monthMinText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtmonthmin);
		monthAvgText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtmonthavg);
		threeRateText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtthreerate);
		threeCountText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtthreecount);
		threeOverText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtthreeover);
		threeMaxText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtthreemax);
		threeMinText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtthreemin);
		threeAvgText = (TextView) fragmentView
				.findViewById(R.id.scaleass_txtthreeavg);

		// 网络请求变量初始化
		PhoneInfo phoneInfo = new PhoneInfo(getActivity());
		lacCode = phoneInfo.getLac();
		cellId = phoneInfo.getCid();

		// 数据库读取数据
		recordStore = new ScaleStore();
		// Only the row with id 1 is read, matching the id fillRecord sets before ReportHandler
		// updates it.
		scaleRecord = recordStore.findById(1);
		if (null != scaleRecord) {
			
			// 显示离线数据
			showRecord(scaleRecord);
		}

		// 访问网络
		requestReport();

		return fragmentView;
	}

	public final void onStart() {
		super.onStart();
	}

	/**
	 * Analytics page timing runs only while AppState.debugEnabled is set. It is paired with
	 * onPageEnd in onPause under the same page name.
	 */
	public final void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("HaHumalScale_Ass");
		}
	}

	public final void onPause() {
		super.onPause();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("HaHumalScale_Ass");
		}
	}

	public final void onStop() {
		super.onStop();
	}

	public final void onDestroyView() {
		super.onDestroyView();
	}

	public final void onDestroy() {
		super.onDestroy();
	}

	public final void onDetach() {
		super.onDetach();
	}

	public final void onAttach(final Activity activity) {
		super.onAttach(activity);

	}

	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public final void onActivityCreated(final Bundle outState) {
		super.onActivityCreated(outState);
	}

	/**
	 * Builds a fresh ApiRequest to /jkezapp/findReport and sets the period names and the per-item
	 * keys the handler later reads. It adds the user, type and cell params, then starts the
	 * request and attaches a ReportHandler for this fragment.
	 */
	private void requestReport() {
		getActivity();

		String types;

		// 网络请求
		request = new ApiRequest();
		request.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort
				+ "/jkezapp/findReport");

		// The order matches the item indexes ReportHandler reads: 0 for week, 1 for month, 2 for
		// three months.
		String[] values = { "sevenDay", "aMonth", "threeMonth" };
		request.setValues(values);

		// These are the same five names ReportHandler passes to getValue for each item.
		String[] keys = { "totalCount", "overproof", "avgWeight", "maxWeight",
				"minWeight" };
		request.setKeys(keys);

		request.setToken("success");

		// 请求参数设置
		request.addParam("userId", AppState.accessToken);
		// The userId param above carries AppState.accessToken as its value, and type is fixed at
		// "3".
		types = "3";
		request.addParam("type", types);
		request.addParam("lac",
				new StringBuilder(String.valueOf(lacCode)).toString());
		request.addParam("cid",
				new StringBuilder(String.valueOf(cellId)).toString());

		request.execute();
		request.handler = new ReportHandler(this);
	}

	/**
	 * 将各项数据填入体重记录
	 */
	final void fillRecord() {
		// Requires a non-null scaleRecord; ReportHandler creates one before calling. The id is
		// pinned at 1 so saved data lands in the row onCreateView reads.
		scaleRecord.setId(Integer.valueOf(1));
		scaleRecord.setWeekSuccessRate(weekRate);
		scaleRecord.setWeekTestNumber(weekTotal);
		scaleRecord.setWeekExcessiveNumber(weekOver);
		scaleRecord.setWeekAvg(weekAvg);
		scaleRecord.setWeekHighest(weekMax);
		scaleRecord.setWeekLowest(weekMin);
		scaleRecord.setMonthSuccessRate(monthRate);
		scaleRecord.setMonthTestNumber(monthTotal);
		scaleRecord.setMonthExcessiveNumber(monthOver);
		scaleRecord.setMonthAvg(monthAvg);
		scaleRecord.setMonthHighest(monthMax);
		scaleRecord.setMonthLowest(monthMin);
		scaleRecord.setThreeMonthsSuccessRate(threeRate);
		scaleRecord.setThreeMonthsTestNumber(threeTotal);
		scaleRecord.setThreeMonthsExcessiveNumber(threeOver);
		scaleRecord.setThreeMonthsAvg(threeAvg);
		scaleRecord.setThreeMonthsHighest(threeMax);
		scaleRecord.setThreeMonthsLowest(threeMin);
	}

	/**
	 * A null record shows placeholders: slash rates, zero counts and slashes for the weight
	 * values. With a record, each null rate becomes the slash text and any other rate gets a
	 * percent sign, so a stored "80" shows as 达标率   80%. Counts get 次 appended.
	 */
	void showRecord(ScaleRecord r) {

		// 显示数据
		if (null != r) {
			if (r.getWeekSuccessRate() == null) {
				weekRateText.setText("达标率     /");
			} else {
				weekRateText.setText("达标率   " + r.getWeekSuccessRate() + "%");
			}

			weekCountText.setText(r.getWeekTestNumber() + "次");
			weekOverText.setText(r.getWeekExcessiveNumber() + "次");
			weekAvgText.setText(r.getWeekAvg());
			weekMaxText.setText(r.getWeekHighest());
			weekMinText.setText(r.getWeekLowest());
			if (r.getMonthSuccessRate() == null) {
				monthRateText.setText("达标率     /");
			} else {
				monthRateText.setText("达标率   " + r.getMonthSuccessRate() + "%");
			}

			monthCountText.setText(r.getMonthTestNumber() + "次");
			monthOverText.setText(r.getMonthExcessiveNumber() + "次");
			monthAvgText.setText(r.getMonthAvg());
			monthMaxText.setText(r.getMonthHighest());
			monthMinText.setText(r.getMonthLowest());
			if (r.getThreeMonthsSuccessRate() == null) {
				threeRateText.setText("达标率     /");
			} else {
				threeRateText.setText("达标率   " + r.getThreeMonthsSuccessRate() + "%");
			}

			threeCountText.setText(r.getThreeMonthsTestNumber() + "次");
			threeOverText.setText(r.getThreeMonthsExcessiveNumber() + "次");
			threeAvgText.setText(r.getThreeMonthsAvg());
			threeMaxText.setText(r.getThreeMonthsHighest());
			threeMinText.setText(r.getThreeMonthsLowest());
		} else {
			weekRateText.setText("达标率     /");
			weekCountText.setText("0次");
			weekOverText.setText("0次");
			weekAvgText.setText("/");
			weekMaxText.setText("/");
			weekMinText.setText("/");
			monthRateText.setText("达标率     /");
			monthCountText.setText("0次");
			monthOverText.setText("0次");
			monthAvgText.setText("/");
			monthMaxText.setText("/");
			monthMinText.setText("/");
			threeRateText.setText("达标率     /");
			threeCountText.setText("0次");
			threeOverText.setText("0次");
			threeAvgText.setText("/");
			threeMaxText.setText("/");
			threeMinText.setText("/");
		}
	}
}
