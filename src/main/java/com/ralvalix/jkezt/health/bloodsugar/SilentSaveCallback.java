/*
 * Finishes a background upload of one record. Only on a "200" reply is the record updated with its
 * server id, marked uploaded, classified and saved locally. Every other result just reports
 * CONNECT_ERROR to the optional callback, without storing anything.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.List;

final class SilentSaveCallback implements ConnectListener {
	final BsCallback callback;
	final BsData data;
	final Context context;

	SilentSaveCallback(BsCallback callback, BsData data, Context context) {
		this.callback = callback;
		this.data = data;
		this.context = context;
	}

	@Override
	public final void onError(ConnectStatus status, Exception ex) {
		if (callback != null) {
			callback.onFailure(CONNECTSTATE.CONNECT_ERROR);
		}
	}

	@Override
	public final void onFinish(ConnectStatus status, ResponseData responseData) {
		List groups = responseData.getItems();
		String stateCode = responseData.getCode();
		// The null check comes first, so the equals call below never sees a null code.
		if (stateCode == null) {
			if (callback != null) {
				callback.onFailure(CONNECTSTATE.CONNECT_ERROR);
			}
		} else if (stateCode.equals("200")) {
			// Unlike SaveDataCallback, the record's date is left unchanged and only the id is
			// taken from the first response item.
			ResponseItem item = (ResponseItem) groups.get(0);
			String dataId = item.getValue("id");
			data.setId(dataId);
			data.setUploadState(1);
			// Status comes from BsAdapter.classifyGlucose here, not BpStatusCalculator.
			data.setStatus(BsAdapter.classifyGlucose(NumberUtils.parseFloat(data.getValue()), data.getTimeType()));
			BsAdapter.saveToDatabase(context, data);
			if (callback != null) {
				callback.onSuccess(null, data);
			}
		} else {
			if (callback != null) {
				callback.onFailure(CONNECTSTATE.CONNECT_ERROR);
			}
		}
	}
}
