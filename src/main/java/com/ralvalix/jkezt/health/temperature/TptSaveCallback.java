/*
 * Completes the save of one temperature record once the network request ends. A 200 response
 * supplies the server's id and createTime, marks the record synced with state 1 and reports it
 * through onDataLoaded. A request error or any other code marks the record unsynced with state 0,
 * stamps it with the current date and reports a failure state. Because the record is stored
 * locally in every case, a failed upload still leaves the reading on the device.
 */
package com.ralvalix.jkezt.health.temperature;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.List;

/**
 * Listener for a save request on one TptData record. Every outcome updates the record, passes it
 * to TptApi.saveLocalData and only then notifies the callback, which may be null.
 */
final class TptSaveCallback implements ConnectListener {
	final TptData data;
	final Context context;
	final TptDataCallback callback;

	TptSaveCallback(TptData data, Context context,
			TptDataCallback callback) {
		this.data = data;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void onError(ConnectStatus status, Exception e) {
		// A transport error skips the level recomputation that every onFinish branch performs, so
		// the stored level stays as it was.
		this.data.setSyncState(0);
		this.data.setMeasureTime(DateUtils.getCurrentDate());

		TptApi.saveLocalData(this.context, this.data);

		if (this.callback != null)
			this.callback.onConnectFailed(CONNECTSTATE.CONNECT_ERROR);
	}

	@Override
	public final void onFinish(ConnectStatus status, ResponseData response) {
		List items = response.getItems();
		String code = response.getCode();

		// The code decides the outcome: 200 means success, 601 reports CONNECT_601, and any other
		// code, null included, reports CONNECT_600. For example, "500" takes the third branch.
		if ((code != null) && (code.equals("200"))) {
			// Only the first response item is read, so a 200 response must include at least one
			// item, because get(0) throws on an empty list.
			ResponseItem item = (ResponseItem) items.get(0);

			String id = item.getValue("id");
			String createTime = item.getValue("createTime");

			this.data.setId(id);
			this.data.setSyncState(1);
			this.data.setMeasureTime(createTime);

			// The level is recomputed from the temperature string through
			// TptApi.getTemperatureLevel on success and on failure alike.
			this.data.setLevel(TptApi.getTemperatureLevel(NumberUtils.parseNumber(this.data.getTemperature())));

			TptApi.saveLocalData(this.context, this.data);

			if (this.callback != null)
				this.callback.onDataLoaded(null, this.data);
		} else if ("601".equals(code)) {
			this.data.setSyncState(0);
			this.data.setMeasureTime(DateUtils.getCurrentDate());

			this.data.setLevel(TptApi.getTemperatureLevel(NumberUtils.parseNumber(this.data.getTemperature())));

			TptApi.saveLocalData(this.context, this.data);

			if (this.callback != null)
				this.callback.onConnectFailed(CONNECTSTATE.CONNECT_601);
		} else if (!"601".equals(code)) {
			this.data.setSyncState(0);
			this.data.setMeasureTime(DateUtils.getCurrentDate());

			this.data.setLevel(TptApi.getTemperatureLevel(NumberUtils.parseNumber(this.data.getTemperature())));

			TptApi.saveLocalData(this.context, this.data);

			if (this.callback != null)
				this.callback.onConnectFailed(CONNECTSTATE.CONNECT_600);
		} else {
			this.data.setSyncState(0);

			this.data.setMeasureTime(DateUtils.getCurrentDate());

			this.data.setLevel(TptApi.getTemperatureLevel(NumberUtils.parseNumber(this.data.getTemperature())));

			TptApi.saveLocalData(this.context, this.data);

			if (this.callback != null)
				this.callback.onConnectFailed(CONNECTSTATE.CONNECT_601);
		}
	}
}
