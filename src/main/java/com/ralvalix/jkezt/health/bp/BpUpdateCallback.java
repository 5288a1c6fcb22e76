/*
 * Handles the reply to updating a stored reading. On code "200" it takes the server id from the
 * first item, marks the reading uploaded, recomputes its level and saves it locally. A null code,
 * any other code and a connection error all report CONNECT_ERROR and leave local data untouched.
 */
package com.ralvalix.jkezt.health.bp;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.List;

final class BpUpdateCallback implements ConnectListener {

	final BpCallback callback;
	final BpData data;
	final Context context;

	BpUpdateCallback(BpCallback callback, BpData data, Context context) {
		this.callback = callback;
		this.data = data;
		this.context = context;
	}

	@Override
	public void onError(ConnectStatus status, Exception excep) {

		if (callback != null) {
			callback.onFailure(CONNECTSTATE.CONNECT_ERROR);
		}
	}

	@Override
	public void onFinish(ConnectStatus status, ResponseData responseData) {
		List<ResponseItem> items = responseData.getItems();
		String code = responseData.getCode();
		if (code == null) {
			if (callback != null) {
				callback.onFailure(CONNECTSTATE.CONNECT_ERROR);
			}
			return;
		}
		if ("200".equals(code)) {
			ResponseItem item = items.get(0);
			String bpId = item.getValue("id");
			data.setId(bpId);// 以服务器返回的ID为主
			data.setUploadStatus(1);// 云端保存完毕
			// The reading's time is left unchanged here, while the save path overwrites it with
			// the server creation time.
			data.setLevel(BpStatusCalculator.calculateLevel(data.getPcp(), data.getPdp()));
			BpAdapter.saveLocalBpData(context, data);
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
