/*
 * Keeps the blood-glucose record cache in AppState.bsDeviceManager in step with a local table and
 * the server. Loader methods issue page or month-list requests. Their listeners merge results into
 * allRecords and call refreshList, which rebuilds the table, reclassifies each record and refills
 * the four type lists. Completion goes through three one-shot StatusListener fields. addRecord,
 * updateRecord and deleteRecord write single rows, and restoreRecords fills a null cache from the
 * table.
 */
package com.ralvalix.bloodglucose;

import android.content.Context;

import calendar.widget.view.model.date.YearMonth;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bloodpressure.StatusListener;
import com.ralvalix.db.BtbpSummary;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.FriendCache;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.account.MonthListRequester;
import com.ralvalix.account.PageListLoader;

import java.util.ArrayList;
import java.util.List;

public final class RecordPager {

	private DateParser dateFormatter;
	private FriendCache recordStore;

	Context context;

	List olderRecords;
	/**
	 * pageCount is the cache size divided by 20. firstCount is the first month's size. olderCount
	 * is firstCount plus the older fetch, and refreshList reports it to the listeners.
	 */
	int pageCount, olderCount, firstCount;

	/**
	 * records is the first month's list, which OlderPageCallback grows and installs as the shared
	 * cache.
	 */
	List records;
	/**
	 * refreshList calls each non-null listener with status 1 and then nulls it. The page
	 * callbacks' failure paths use moreCallback the same way.
	 */
	StatusListener reloadCallback = null;
	StatusListener pageCallback = null;
	StatusListener moreCallback = null;

	public RecordPager(Context context) {
		this.context = context;
		DatabaseManager.open(context);
		this.recordStore = new FriendCache();
		this.dateFormatter = new DateParser();
	}

	/**
	 * Returns 0 below the low limit, 1 within the inclusive limits and 2 above. Type 1 to 4 picks
	 * the AppState limit pair, and any other type returns 3. With limits 4.0 and 7.0, 7.0 gives 1
	 * and 7.1 gives 2; NaN fails both tests and gives 2.
	 */
	public static int classifyRange(float value, int type) {
		int total = 3;
		switch (type) {
		case 1:
			if (value < AppState.lowGlucoseFast) {
				total = 0;
			} else if (value >= AppState.lowGlucoseFast
					&& value <= AppState.highGlucoseFast) {
				total = 1;
			} else {
				total = 2;
			}
			break;

		case 2:
			if (value < AppState.lowGlucoseAfter) {
				total = 0;
			} else if (value >= AppState.lowGlucoseAfter
					&& value <= AppState.highGlucoseAfter) {
				total = 1;
			} else {
				total = 2;
			}
			break;
		case 3:
			if (value < AppState.lowGlucosePost) {
				total = 0;
			} else if (value >= AppState.lowGlucosePost
					&& value <= AppState.highGlucosePost) {
				total = 1;
			} else {
				total = 2;
			}
			break;
		case 4:
			if (value < AppState.lowGlucose) {
				total = 0;
			} else if (value >= AppState.lowGlucose
					&& value <= AppState.highGlucose) {
				total = 1;
			} else {
				total = 2;
			}
			break;

		}
		return total;
	}

	// Always false on the first differing title; true if all compared titles match
	boolean hasSameTitles(List current, List fetched) {
		// Loops over fetched's length, so current needs at least as many entries or get throws.
		boolean same = true;
		for (int i = 0; i < fetched.size(); i++) {
			if (((BtbpSummary) current.get(i)).getTitle().equals(
					((BtbpSummary) fetched.get(i)).getTitle())) {
				ToastUtil.init();
			} else {
				if (i == fetched.size()) {
					same = true;
				} else {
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

	public final void loadLatestPage() {

		// Counts whole pages of 20: 45 records give 2. An empty cache makes the get below throw,
		// so at least one record is needed.
		pageCount = AppState.bsDeviceManager.allRecords.size() / 20;

		String lastMonth = ((BtbpSummary) AppState.bsDeviceManager.allRecords
				.get(AppState.bsDeviceManager.allRecords.size() - 1)).getNote();
		PageListLoader monthRequester;
		String year = lastMonth.substring(0, 4);
		String month = lastMonth.substring(5, 7);
		String day = lastMonth.substring(8, 10);
		// Characters 10 and 11 of the last note are skipped, and a single space joins the dashed
		// date to the rest.
		String theTime = lastMonth.substring(12, lastMonth.length());
		String time = year + "-" + month + "-" + day + " " + theTime;

		monthRequester = new PageListLoader(context);
		monthRequester.setQuery(2, pageCount, 20, time);
		monthRequester.requestList();
		monthRequester.setCallback(new PageLoadListener(this));

	}

	public final void loadPage(int page) {

		PageListLoader loader = new PageListLoader(context);
		// Always asks for the first page of 20 with no time bound. page goes only to the
		// RecordMergeListener.
		loader.setQuery(2, 0, 20, null);
		loader.requestList();
		loader.setCallback(new RecordMergeListener(this, page));

	}

	public final void loadNextMonth(YearMonth month) {
		int currentYear = month.getYear();
		int currentMonth = month.getMonth();
		// Markers are not zero-padded: month 3 of year Y gives "Y-3-1", and December rolls over to
		// "(Y+1)-1-1".
		String marker = String.valueOf(currentYear) + "-"
				+ String.valueOf(currentMonth) + "-1";

		int nextYear = currentYear;
		int nextMonth = currentMonth;

		if (currentMonth == 12) {
			nextMonth = 1;
			nextYear++;
		} else {
			nextMonth = currentMonth + 1;
		}
		String nextMarker = String.valueOf(nextYear) + "-"
				+ String.valueOf(nextMonth) + "-1";

		// nextMarker also becomes the start of the follow-up older-month request made by
		// FirstPageCallback.
		FirstPageCallback callback = new FirstPageCallback(this, nextMarker);
		MonthListRequester requester = new MonthListRequester(this.context);
		requester.setMonthParams(2, marker, nextMarker);

		requester.requestMonthList();

		requester.setHealthInfo(callback);

	}

	public final void setReloadCallback(StatusListener callback) {
		reloadCallback = callback;
	}

	public final void setPageCallback(StatusListener callback) {
		pageCallback = callback;
	}

	public final void setMoreCallback(StatusListener callback) {
		moreCallback = callback;
	}

	public final void updateRecord(BtbpSummary updatedRecord) {
		int rowId = updatedRecord.getRowId();
		// Negative row ids and ids not found in the store are ignored. Twelve data fields are
		// copied onto the stored instance, keeping its row id, and it is written back.
		if (rowId >= 0) {
			BtbpSummary existingRecord = recordStore.findById(rowId);
			if (existingRecord != null) {
				existingRecord.setLabel(updatedRecord.getLabel());
				existingRecord.setNote(updatedRecord.getNote());
				existingRecord.setStatus(updatedRecord.getStatus());
				existingRecord.setTitle(updatedRecord.getTitle());
				existingRecord.setExtra(updatedRecord.getExtra());
				existingRecord.setTotal(updatedRecord.getTotal());
				existingRecord.setCount(updatedRecord.getCount());
				existingRecord.setMinValue(updatedRecord.getMinValue());
				existingRecord.setMaxValue(updatedRecord.getMaxValue());
				existingRecord.setAverage(updatedRecord.getAverage());
				existingRecord.setMedian(updatedRecord.getMedian());
				existingRecord.setComment(updatedRecord.getComment());
				recordStore.update(existingRecord);
			}
		}
	}

	public final void addRecord(BtbpSummary record, int type) {
		recordStore.insert(record);
		record.setRowId(recordStore.findLastId());
		// The grouped cache and its six lists are created lazily on the first added record.
		if (AppState.bsDeviceManager == null) {
			AppState.bsDeviceManager = new BtbsGroupedRecords();
			AppState.bsDeviceManager.allRecords = new ArrayList<BtbpSummary>();
			AppState.bsDeviceManager.typeOne = new ArrayList<BtbpSummary>();
			AppState.bsDeviceManager.typeTwo = new ArrayList<BtbpSummary>();
			AppState.bsDeviceManager.typeFour = new ArrayList<BtbpSummary>();
			AppState.bsDeviceManager.typeThree = new ArrayList<BtbpSummary>();
			AppState.bsDeviceManager.notUploaded = new ArrayList<BtbpSummary>();
		}
		AppState.bsDeviceManager.allRecords.add(record);
		// bpFlag points at the new last index and bsStatus holds the count: a fifth record gives 4
		// and 5.
		AppState.bpFlag = AppState.bsDeviceManager.allRecords.size() - 1;
		AppState.bsStatus = AppState.bpFlag + 1;

		if (1 == type) {
			AppState.bsDeviceManager.typeOne.add(record);
		} else if (2 == type) {
			AppState.bsDeviceManager.typeTwo.add(record);
		} else if (3 == type) {
			AppState.bsDeviceManager.typeThree.add(record);
		} else if (4 == type) {
			AppState.bsDeviceManager.typeFour.add(record);
		}
		String flag = record.getExtra();
		// An extra of "0" also puts the record in notUploaded; UploadResultHandler sets extra to
		// "1" after a successful upload.
		if (flag.equals("0")) {
			AppState.bsDeviceManager.notUploaded.add(record);
		}
		ToastUtil.init();
	}

	public final BtbpSummary getRecord(int rowId) {
		return this.recordStore.findById(Integer.valueOf(rowId));
	}

	public final void deleteRecord(BtbpSummary record) {
		recordStore.delete(record);
	}

	public final void refreshList() {

		// Remainder past whole pages of 20: 45 records give 5.
		AppState.pulseFlag = AppState.bsDeviceManager.allRecords.size() % 20; // moreNum
		String msg = "bsMoreNum " + AppState.pulseFlag;
		ToastUtil.init();

		List list = AppState.bsDeviceManager.allRecords;
		AppState.bsDeviceManager.typeOne.clear();
		AppState.bsDeviceManager.typeTwo.clear();
		AppState.bsDeviceManager.typeThree.clear();
		AppState.bsDeviceManager.typeFour.clear();
		// Recreating the table and reinserting run inside one transaction, so every row id is
		// reassigned in list order.
		ScaleApplication.manager.beginTransaction2();
		recordStore.recreateTable();
		for (int i = 0; i < list.size(); i++) {
			recordStore.insert((BtbpSummary) list.get(i));
			// Each record gets its new row id and a total from classifyRange, using its label
			// parsed as a float and its count as the type.
			int rowId = recordStore.findLastId();
			((BtbpSummary) list.get(i)).setRowId(rowId);

			((BtbpSummary) list.get(i)).setTotal(classifyRange(this.dateFormatter.toFloat(((BtbpSummary) list.get(i)).getLabel()), ((BtbpSummary) list.get(i)).getCount()));

			AppState.bsStatus = list.size();
			int type = ((BtbpSummary) list.get(i)).getCount();

			if (1 == type) {
				AppState.bsDeviceManager.typeOne.add((BtbpSummary) list
						.get(i));
			} else if (2 == type) {
				AppState.bsDeviceManager.typeTwo.add((BtbpSummary) list
						.get(i));
			} else if (3 == type) {
				AppState.bsDeviceManager.typeThree.add((BtbpSummary) list
						.get(i));
			} else if (4 == type) {
				AppState.bsDeviceManager.typeFour.add((BtbpSummary) list
						.get(i));
			}
		}
		ScaleApplication.manager.commitTransaction();

		AppState.bpFlag = list.size() - 1;
		AppState.bsStatus = list.size();

		// Each listener receives olderCount and is cleared, so it fires once.
		if (reloadCallback != null) {
			reloadCallback.onStatus(1, olderCount);
			reloadCallback = null;
		}

		if (pageCallback != null) {
			pageCallback.onStatus(1, olderCount);
			pageCallback = null;
		}

		if (moreCallback != null) {
			moreCallback.onStatus(1, olderCount);
			moreCallback = null;
		}
	}

	public final BtbpSummary getLatestRecord() {
		return recordStore.findLast();
	}

	public final void restoreRecords() {
		// Only fills a null cache. An empty table leaves it null with bsStatus 0.
		if (AppState.bsDeviceManager == null) {
			BtbsGroupedRecords recordDates = new BtbsGroupedRecords();
			recordDates = recordStore.findAllGrouped();
			if (recordDates.allRecords.size() > 0) {
				AppState.bpFlag = recordDates.allRecords.size() - 1;
				AppState.bsStatus = AppState.bpFlag + 1;
				AppState.bsDeviceManager = recordDates;

			} else {
				AppState.bsStatus = 0;
				AppState.bsDeviceManager = null;
			}
		}
	}

}
