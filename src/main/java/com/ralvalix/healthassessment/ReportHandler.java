/*
 * Receives the result of the fragment's report request and turns it into the screen and the local
 * cache. On success it copies the three period items into the fragment's string fields and derives
 * each pass rate. It then writes the fragment's ScaleRecord to the btscaleass table by update or
 * insert, and shows it. On failure it shows a toast and falls back to the cached record. The
 * fragment's fields, request and scaleRecord are read and written directly, so the fragment's
 * onCreateView must already have run.
 */
package com.ralvalix.healthassessment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.common.util.text.parse.DateParser;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.ScaleRecord;
import com.ralvalix.xmlparse.KeyValueStore;

import java.util.List;

/**
 * 请求结果处理
 * 
 */
final class ReportHandler extends Handler {
	private ScaleAssFragment fragment = null;
	
	ReportHandler(ScaleAssFragment fragment){
		this.fragment = fragment;
	}

	/**
	 * An arg1 of 0 is taken as a failed request. Any other value means a reply arrived, and the
	 * request object holds its result code and items.
	 */
	public final void handleMessage(final Message msg) {
		if (msg.arg1 == 0) {
			// The toast is skipped when the fragment is detached, but the cached record is still
			// shown.
			if (fragment.getActivity() != null) Toast.makeText(fragment.getActivity(), "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
			// 显示本地数据
			fragment.showRecord(fragment.scaleRecord);
		} else {
			try {
				// Result code 200 carries data and 600 means none. Any other code neither updates
				// the screen nor writes the table.
				if (fragment.request.getResultMessage().equals("200")) {
					List items = fragment.request.getItems();
	
					// Item 0 feeds the week fields, item 1 the month fields and item 2 the
					// three-month fields, in the order of the values sent by requestReport.
					// Further items are ignored, and a missing item leaves the earlier values in
					// place. A cast failure lands in the catch below.
					for (int i = 0; i < items.size(); i++) {
						if (i == 0) {
							KeyValueStore value = ((KeyValueStore) items.get(0));
							fragment.weekTotal = value.getValue("totalCount");
							fragment.weekOver = value.getValue("overproof");
							fragment.weekAvg = value.getValue("avgWeight");
							fragment.weekMax = value.getValue("maxWeight");
							fragment.weekMin = value.getValue("minWeight");
						}
						if (i == 1) {
							KeyValueStore value = ((KeyValueStore) items.get(1));
							fragment.monthTotal = value.getValue("totalCount");
							fragment.monthOver = value.getValue("overproof");
							fragment.monthAvg = value.getValue("avgWeight");
							fragment.monthMax = value.getValue("maxWeight");
							fragment.monthMin = value.getValue("minWeight");
						}
						if (i == 2) {
							KeyValueStore value = ((KeyValueStore) items.get(2));
							fragment.threeTotal = value.getValue("totalCount");
							fragment.threeOver = value.getValue("overproof");
							fragment.threeAvg = value.getValue("avgWeight");
							fragment.threeMax = value.getValue("maxWeight");
							fragment.threeMin = value.getValue("minWeight");
						}
					}
	
					// 计算各项达标率
					if (DateParser.parseInt(fragment.weekTotal) == 0) {
						// A total of 0 skips the division and shows the slash directly, leaving
						// weekRate as it was. The same holds for month and three months below.
						fragment.weekRateText.setText("达标率     /");
					} else {
						float number1 = DateParser.parseFloat(fragment.weekOver);
						float number2 = DateParser.parseFloat(fragment.weekTotal);
						// The rate is the share of measurements not over the limit: 2 over out of
						// 10 gives 1 - 0.2 = 0.8, so 80 is passed to DateParser.format.
						float result1 = 1 - number1 / number2;
						fragment.weekRate = DateParser.format(result1 * 100);
					}
	
					if (DateParser.parseInt(fragment.monthTotal) == 0) {
						fragment.monthRateText.setText("达标率     /");
					} else {
						float number1 = DateParser.parseFloat(fragment.monthOver);
						float number2 = DateParser.parseFloat(fragment.monthTotal);
						float result2 = 1 - number1 / number2;
						fragment.monthRate = DateParser.format(result2 * 100);
					}
	
					if (DateParser.parseInt(fragment.threeTotal) == 0) {
						fragment.threeRateText.setText("达标率     /");
					} else {
						float number1 = DateParser.parseFloat(fragment.threeOver);
						float number2 = DateParser.parseFloat(fragment.threeTotal);
						float result3 = 1 - number1 / number2;
						fragment.threeRate = DateParser.format(result3 * 100);
					}
					
					// 网络获取数据和本地数据进行同步
					if (null != fragment.scaleRecord) { // 离线数据存在
						// fillRecord copies the newly set fields into the cached record and fixes
						// its id at 1, so the update hits the row onCreateView read with
						// findById(1).
						fragment.fillRecord();
						ScaleRecord record = fragment.scaleRecord;
						ScaleApplication.dbHelper.getWritableDatabase().execSQL(
								"update btscaleass set scaleweek_success_rate=?,scaleweek_test_number=?, scaleweek_excessive_number=?,scaleweek_avg=?, scaleweek_highest=?, scaleweek_lowest=?,scalemonth_success_rate=?,scalemonth_test_number=?, scalemonth_excessive_number=?,scalemonth_avg=?, scalemonth_highest=?, scalemonth_lowest=?,scalethreemonths_success_rate=?,scalethreemonths_test_number=?, scalethreemonths_excessive_number=?,scalethreemonths_avg=?, scalethreemonths_highest=?, scalethreemonths_lowest=? where _id=?",
								new Object[] { record.getWeekSuccessRate(), record.getWeekTestNumber(),
										record.getWeekExcessiveNumber(), record.getWeekAvg(),
										record.getWeekHighest(), record.getWeekLowest(),
										record.getMonthSuccessRate(), record.getMonthTestNumber(),
										record.getMonthExcessiveNumber(), record.getMonthAvg(),
										record.getMonthHighest(), record.getMonthLowest(),
										record.getThreeMonthsSuccessRate(), record.getThreeMonthsTestNumber(),
										record.getThreeMonthsExcessiveNumber(), record.getThreeMonthsAvg(),
										record.getThreeMonthsHighest(), record.getThreeMonthsLowest(),
										record.getId() });
					} else { // 离线数据不存在
						// With no cached row, a new record is filled and inserted. The insert
						// lists no _id column, so the id 1 set by fillRecord is not written by
						// this statement.
						fragment.scaleRecord = new ScaleRecord();
						fragment.fillRecord();
						ScaleRecord record = fragment.scaleRecord;
						ScaleApplication.dbHelper.getWritableDatabase().execSQL(
								"insert into btscaleass (scaleweek_success_rate,scaleweek_test_number,scaleweek_excessive_number,scaleweek_avg,scaleweek_highest,scaleweek_lowest,scalemonth_success_rate,scalemonth_test_number,scalemonth_excessive_number,scalemonth_avg,scalemonth_highest,scalemonth_lowest,scalethreemonths_success_rate,scalethreemonths_test_number,scalethreemonths_excessive_number,scalethreemonths_avg,scalethreemonths_highest,scalethreemonths_lowest) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
								new Object[] { record.getWeekSuccessRate(), record.getWeekTestNumber(),
										record.getWeekExcessiveNumber(), record.getWeekAvg(),
										record.getWeekHighest(), record.getWeekLowest(),
										record.getMonthSuccessRate(), record.getMonthTestNumber(),
										record.getMonthExcessiveNumber(), record.getMonthAvg(),
										record.getMonthHighest(), record.getMonthLowest(),
										record.getThreeMonthsSuccessRate(), record.getThreeMonthsTestNumber(),
										record.getThreeMonthsExcessiveNumber(), record.getThreeMonthsAvg(),
										record.getThreeMonthsHighest(), record.getThreeMonthsLowest() });
					}
					
					// 显示数据
					fragment.showRecord(fragment.scaleRecord);
				} else if (fragment.request.getResultMessage().equals("600")) {
					// On no data, the cached record is shown even if it is null, in which case
					// showRecord fills placeholders.
					if (fragment.getActivity() != null) Toast.makeText(fragment.getActivity(), "无数据", Toast.LENGTH_SHORT)
					.show();
					// 显示本地数据
					fragment.showRecord(fragment.scaleRecord);
				}
			} catch (final Exception e) {
				// Parse, cast and database errors all end here and fall back to the cached record.
				if (fragment.getActivity() != null) Toast.makeText(fragment.getActivity(), "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
				// 显示本地数据
				fragment.showRecord(fragment.scaleRecord);
			}
		}
		// The manager is closed on success and failure alike, after any table write above.
		if (null != ScaleApplication.manager) {
			ScaleApplication.manager.closeDatabase();
		}
	}
}
