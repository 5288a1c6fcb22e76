/*
 * Turns a record-list reply into typed records for a ResultListener. The Handler form takes
 * request, type and listener from MonthListRequester, while PageListLoader calls the static
 * dispatch directly with its own. Both paths use toRecords, which parses each item's createTime
 * into a display time and a weekday and fills the record class chosen by type.
 */
package com.ralvalix.account;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.db.BtbpRecord;
import com.ralvalix.db.BtbpSummary;
import com.ralvalix.db.HealthRecord;
import com.ralvalix.db.WeightRecord;
import com.ralvalix.healthInformation.ResultListener;
import com.ralvalix.http.ApiRequest;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.xmlparse.KeyValueStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 云端记录列表的结果：成功时把记录交给监听者（1），没有记录（600）时为 2，其他失败为 0。
 * 血压（类型 1）转为 BtbpRecord，血糖（类型 2，值以 0.1 mmol/L 给出）转为 BtbpSummary，体重（类型 3）转为 WeightRecord，体脂（类型 4）转为 HealthRecord，时间为 "yyyy年MM月dd日 HH:mm:ss"。
 */
final class RecordListHandler extends Handler {
	private MonthListRequester owner;

	RecordListHandler(MonthListRequester owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		dispatch(msg, owner.request, owner.monthType, owner.healthInfo);
	}

	static void dispatch(Message msg, ApiRequest request, String type, ResultListener listener) {
		// With no listener, the reply is dropped and toRecords never runs.
		if (listener == null) {
			return;
		}
		// Both the success and the empty case need arg1 1. A "600" reply with any other arg1 still
		// reports 0.
		if (msg.arg1 == 1 && "200".equals(request.getResultMessage())) {
			listener.onResult(1, toRecords(type, request.getItems()));
		} else if (msg.arg1 == 1 && "600".equals(request.getResultMessage())) {
			listener.onResult(2, null);
		} else {
			listener.onResult(0, null);
		}
	}

	static List toRecords(String type, List items) {
		List records = new ArrayList();
		SimpleDateFormat display = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		for (int i = 0; i < items.size(); i++) {
			KeyValueStore item = (KeyValueStore) items.get(i);
			String createTime = item.getValue("createTime");
			// A null createTime throws here. getWeek receives the first ten characters of
			// createTime, the date part.
			String time = display.format(DateUtils.parseDate(createTime));
			int week = DateUtils.getWeek(createTime.substring(0, 10));
			if ("1".equals(type)) {
				BtbpRecord record = new BtbpRecord();
				record.setId(item.getValue("id"));
				record.setPcp(item.getValue("pcp"));
				record.setPdp(item.getValue("pdp"));
				record.setPm(item.getValue("pm"));
				record.setTime(time);
				record.setWeek(week);
				record.setUpload("1");
				records.add(record);
			} else if ("2".equals(type)) {
				BtbpSummary summary = new BtbpSummary();
				summary.setTitle(item.getValue("id"));
				// 列表里的血糖值以 0.1 mmol/L 为单位
				summary.setLabel(com.common.util.text.parse.DateParser.format(Integer.parseInt(item.getValue("bds")) / 10f));
				summary.setNote(time);
				summary.setStatus(week);
				summary.setExtra("1");
				// mensType must also be an integer string, or parseInt throws and the whole list
				// fails.
				summary.setCount(Integer.parseInt(item.getValue("mensType")));
				records.add(summary);
			} else if ("3".equals(type)) {
				// 体重以 0.01 kg 给出，身高以 cm
				WeightRecord record = new WeightRecord();
				record.setId(item.getValue("id"));
				// For example, weight "6550" gives 6550 / 100f = 65.5 before formatting.
				record.setWeight(com.common.util.text.parse.DateParser.format(Integer.parseInt(item.getValue("weight")) / 100f));
				record.setHeight(item.getValue("height"));
				record.setTime(time);
				record.setWeek(week);
				record.setUpload("1");
				records.add(record);
			} else if ("4".equals(type)) {
				// 体脂记录（btscale 的列，见 ScaleRecordDao）：体重在 height，骨骼在 weight，脂肪在 waist，肌肉在 bodyFat，
				// 水分在 systolic，内脏脂肪在 exercise，基础代谢在 vitalCapacity，id 在 memo，身高在 summary
				HealthRecord record = new HealthRecord();
				record.setMemo(item.getValue("id"));
				record.setHeight(item.getValue("weight"));
				record.setWeight(item.getValue("skeleton"));
				record.setWaist(item.getValue("fat"));
				record.setBodyFat(item.getValue("muscle"));
				record.setSystolic(item.getValue("moisture"));
				record.setExercise(item.getValue("visceralFat"));
				record.setVitalCapacity(item.getValue("bmr"));
				record.setSummary(item.getValue("height"));
				record.setNote(time);
				record.setIndex(week);
				record.setMeasureTime("1");
				records.add(record);
			} else {
				records.add(item);
			}
		}
		return records;
	}
}
