/*
 * Handles the upload of one chol record. Every outcome ends with the record written locally, and
 * only a response code of "200" counts as success. An exception and every non-200 code mark the
 * record as not uploaded and stamp it with the current date. A 200 takes the id and createTime
 * from the server. The failure paths report different states: CONNECT_ERROR for an exception,
 * CONNECT_601 for code "601" and CONNECT_600 for any other code.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.List;

/**
 * Saves a chol record through CholAdapter.saveToLocal after an upload attempt, then reports the
 * outcome to the callback, which may be null.
 */
final class DataSaveCallback implements ConnectListener {
	private final Context context;
	private final CholCallback callback;
	/**
	 * The record is changed in place on every path before it is saved.
	 */
	private final CholData data;

	DataSaveCallback(final CholData data, final Context context,
			final CholCallback callback) {
		this.data = data;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onError(final ConnectStatus status, final Exception e) {
		// Status 0 means not uploaded, and the local current date stands in for a server time.
		data.setUploadStatus(0);
		data.setCreateTime(DateUtils.getCurrentDate());
		// The save runs before the callback, so the record is already stored when the listener
		// reacts.
		CholAdapter.saveToLocal(context, data);
		if (callback != null) {
			// An exception is reported as CONNECT_ERROR, apart from the response-code states in
			// onFinish.
			callback.onLoadFailed(CONNECTSTATE.CONNECT_ERROR);
		}
	}

	@Override
	public void onFinish(final ConnectStatus status, final ResponseData response) {
		// On a 200 code, items must contain at least one entry carrying id and createTime.
		final List<ResponseItem> items = response.getItems();
		final String code = response.getCode();
		// The code is compared as a string. A null code skips this branch and the 601 check,
		// because "601".equals(null) is false, and ends in the final else.
		if (code != null && code.equals("200")) {
			final ResponseItem resultMap = items.get(0);
			final String id = resultMap.getValue("id");
			final String createTime = resultMap.getValue("createTime");
			// The server's id and createTime replace the local values, and status 1 marks the
			// record as uploaded.
			data.setId(id);
			data.setUploadStatus(1);
			data.setCreateTime(createTime);
			// Only success rounds chol, hdl, ldl and trig to two decimals. The failure
			// branches recompute tcDisplay only.
			data.setTcDisplay(CholAdapter.classify(NumberUtils.parseFloat(data.getTc())));
			final UserInfo2 profile = GlobalConfig.userProfile;
			// Each value goes from string to float and back to string through NumberUtils before
			// it is saved.
			data.setChol(NumberUtils.formatTwoDecimals(NumberUtils.parseFloat(data.getChol())));
			data.setHdl(NumberUtils.formatTwoDecimals(NumberUtils.parseFloat(data.getHdl())));
			data.setLdl(NumberUtils.formatTwoDecimals(NumberUtils.parseFloat(data.getLdl())));
			data.setTrig(NumberUtils.formatTwoDecimals(NumberUtils.parseFloat(data.getTrig())));
			CholAdapter.saveToLocal(context, data);
			if (callback != null) {
				// Success passes a null list and the updated record as the item.
				callback.onLoadSucceeded(null, data);
			}
			return;
		} else if ("601".equals(code)) {
			data.setUploadStatus(0);
			data.setCreateTime(DateUtils.getCurrentDate());
			data.setTcDisplay(CholAdapter.classify(NumberUtils.parseFloat(data.getTc())));
			CholAdapter.saveToLocal(context, data);
			if (callback != null) {
				callback.onLoadFailed(CONNECTSTATE.CONNECT_601);
			}
			return;
		} else {
			data.setUploadStatus(0);
			data.setCreateTime(DateUtils.getCurrentDate());
			data.setTcDisplay(CholAdapter.classify(NumberUtils.parseFloat(data.getTc())));
			CholAdapter.saveToLocal(context, data);
			if (callback != null) {
				callback.onLoadFailed(CONNECTSTATE.CONNECT_600);
			}
			return;
		}
	}

}
