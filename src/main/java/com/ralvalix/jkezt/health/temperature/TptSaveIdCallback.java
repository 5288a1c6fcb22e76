/*
 * Completes a request whose 200 response carries only an id. The record takes that id, is marked
 * synced with state 1, has its level recomputed from its temperature, and is stored with
 * TptApi.saveLocalData before onDataLoaded is called. Unlike TptSaveCallback, it keeps the
 * record's existing measure time.
 */
package com.ralvalix.jkezt.health.temperature;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.List;

/**
 * Listener for a request that only returns an id. On failure the record is left untouched and
 * nothing is passed to TptApi.saveLocalData.
 */
final class TptSaveIdCallback implements ConnectListener {
	final TptDataCallback callback;
	final TptData data;
	final Context context;

	TptSaveIdCallback(TptDataCallback callback, TptData data,
			Context context) {
		this.callback = callback;
		this.data = data;
		this.context = context;
	}

	@Override
	public final void onError(ConnectStatus status, Exception e) {
		if (this.callback != null)
			this.callback.onConnectFailed(CONNECTSTATE.CONNECT_ERROR);
	}

	@Override
	public final void onFinish(ConnectStatus status, ResponseData response) {
		List items = response.getItems();
		String code = response.getCode();

		// A null code, any code other than 200 and a transport error all report the same
		// CONNECT_ERROR, so callers cannot tell them apart.
		if (code == null) {
			if (this.callback != null) {
				this.callback.onConnectFailed(CONNECTSTATE.CONNECT_ERROR);
			}
		} else if (code.equals("200")) {
			// A 200 response must carry at least one item, because get(0) throws on an empty list.
			ResponseItem item = (ResponseItem) items.get(0);

			String id = item.getValue("id");
			this.data.setId(id);
			this.data.setSyncState(1);

			this.data.setLevel(TptApi
					.getTemperatureLevel(NumberUtils.parseNumber(this.data.getTemperature())));

			TptApi.saveLocalData(this.context, this.data);

			if (this.callback != null)
				this.callback.onDataLoaded(null, this.data);
		} else {
			if (this.callback != null)
				this.callback.onConnectFailed(CONNECTSTATE.CONNECT_ERROR);
		}
	}
}
