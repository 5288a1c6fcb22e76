/*
 * Finishes uploading a single blood-sugar record. Whatever the server answers, the record is
 * classified and written to the local database, with an upload flag of 1 on success and 0
 * otherwise. The caller's BsCallback, if any, then gets success with the record or a failure
 * state.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.List;

final class SaveDataCallback implements ConnectListener {
	final BsData data;
	final Context context;
	final BsCallback callback;

	SaveDataCallback(BsData data, Context context, BsCallback callback) {
		this.data = data;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void onError(ConnectStatus status, Exception ex) {
		// On a network error the record is kept locally as not uploaded and stamped with the
		// current date. Unlike the other branches, its status is not recomputed here.
		data.setUploadState(0);
		data.setDate(DateUtils.getCurrentDate());
		BsAdapter.saveToDatabase(context, data);
		if (callback != null) {
			callback.onFailure(CONNECTSTATE.CONNECT_ERROR);
		}
	}

	@Override
	public final void onFinish(ConnectStatus status, ResponseData responseData) {
		List groups = responseData.getItems();
		String stateCode = responseData.getCode();
		// The code "200" means the server accepted the record. A null code falls through to the
		// final branch.
		if (stateCode != null && stateCode.equals("200")) {
			// The first response item must exist here; it carries the server id and creation time,
			// which replace the local date.
			ResponseItem item = (ResponseItem) groups.get(0);
			String realId = item.getValue("id");
			String createDate = item.getValue("createTime");
			data.setId(realId);
			data.setUploadState(1);
			data.setDate(createDate);
			data.setStatus(BsAdapter.classifyGlucose(NumberUtils.parseFloat(data.getValue()), data.getTimeType()));
			BsAdapter.saveToDatabase(context, data);
			if (callback != null) {
				callback.onSuccess(null, data);
			}
		} else if ("601".equals(stateCode)) {
			data.setUploadState(0);
			data.setDate(DateUtils.getCurrentDate());
			data.setStatus(BsAdapter.classifyGlucose(NumberUtils.parseFloat(data.getValue()), data.getTimeType()));
			BsAdapter.saveToDatabase(context, data);
			if (callback != null) {
				callback.onFailure(CONNECTSTATE.CONNECT_601);
			}
		} else {
			data.setUploadState(0);
			data.setDate(DateUtils.getCurrentDate());
			data.setStatus(BsAdapter.classifyGlucose(NumberUtils.parseFloat(data.getValue()), data.getTimeType()));
			BsAdapter.saveToDatabase(context, data);
			if (callback != null) {
				callback.onFailure(CONNECTSTATE.CONNECT_600);
			}
		}
	}
}
