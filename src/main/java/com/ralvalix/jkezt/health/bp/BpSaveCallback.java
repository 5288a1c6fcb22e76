/*
 * Finishes saving one blood pressure reading. Every outcome recomputes the level from pcp and pdp,
 * stores the reading locally through BpAdapter.saveLocalBpData, then reports to the BpCallback.
 * Only code "200" marks the reading uploaded and takes the server's id and creation time. A
 * connection error, a null code, "601" and any other code keep upload status 0 with the device's
 * current time, and report CONNECT_ERROR, CONNECT_601 or CONNECT_600.
 */
package com.ralvalix.jkezt.health.bp;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.List;

final class BpSaveCallback implements ConnectListener {

	final BpData data;

	final Context context;

	final BpCallback callback;

	BpSaveCallback(BpData data, Context context, BpCallback callback) {
		this.data = data;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onError(ConnectStatus status, Exception excep) {
		// 未保存到云端
		data.setUploadStatus(0);// 未保存到云端的标记
		data.setTime(DateUtils.getCurrentDate());// 如果保存到云端失败了，则取系统时间
		data.setLevel(BpStatusCalculator.calculateLevel(data.getPcp(), data.getPdp()));
		// The reading is kept in the local database even though the upload did not complete.
		BpAdapter.saveLocalBpData(context, data);
		if (callback != null) {
			callback.onFailure(CONNECTSTATE.CONNECT_ERROR);
		}
	}

	@Override
	public void onFinish(ConnectStatus status, ResponseData responseData) {
		List<ResponseItem> items = responseData.getItems();
		String code = responseData.getCode();

		// 保存血压完毕,并更新到本地数据库
		if (code == null) {
			// 未保存到云端
			data.setUploadStatus(0);// 未保存到云端的标记
			data.setTime(DateUtils.getCurrentDate());// 如果保存到云端失败了，则取系统时间
			data.setLevel(BpStatusCalculator.calculateLevel(data.getPcp(), data.getPdp()));
			BpAdapter.saveLocalBpData(context, data);

			if (callback != null) {
				callback.onFailure(CONNECTSTATE.CONNECT_ERROR);
			}
			return;
		}
		if ("200".equals(code)) {
			// On success only the first response item is read; it supplies both the id and
			// createTime.
			ResponseItem item = items.get(0);
			String bpId = item.getValue("id");
			String upTime = item.getValue("createTime");
			data.setId(bpId);// 以服务器返回的ID为主
			data.setUploadStatus(1);// 云端保存完毕
			data.setTime(upTime);// 返回服务器的创建时间
			data.setLevel(BpStatusCalculator.calculateLevel(data.getPcp(), data.getPdp()));
			BpAdapter.saveLocalBpData(context, data);
			if (callback != null) {
				// The list argument is null here because a save yields a single record, passed as
				// the second argument.
				callback.onSuccess(null, data);
			}
		} else if ("601".equals(code)) {
			data.setUploadStatus(0);// 未保存到云端的标记
			data.setTime(DateUtils.getCurrentDate());// 如果保存到云端失败了，则取系统时间
			data.setLevel(BpStatusCalculator.calculateLevel(data.getPcp(), data.getPdp()));
			BpAdapter.saveLocalBpData(context, data);
			if (callback != null) {
				callback.onFailure(CONNECTSTATE.CONNECT_601);
			}
		} else { // 保存云端失败了
			data.setUploadStatus(0);// 未保存到云端的标记
			data.setTime(DateUtils.getCurrentDate());// 如果保存到云端失败了，则取系统时间
			data.setLevel(BpStatusCalculator.calculateLevel(data.getPcp(), data.getPdp()));
			BpAdapter.saveLocalBpData(context, data);

			if (callback != null) {
				callback.onFailure(CONNECTSTATE.CONNECT_600);
			}
		}

	}

}
