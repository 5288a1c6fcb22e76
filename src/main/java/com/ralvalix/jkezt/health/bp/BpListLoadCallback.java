/*
 * Handles the response to a blood pressure list request. On code "200" it turns each response item
 * into a BpData, stores the ones not yet in the local database inside one transaction, and passes
 * the new records plus the first record to the BpCallback. Any other code reports CONNECT_600, and
 * a connection error reports CONNECT_ERROR.
 */
package com.ralvalix.jkezt.health.bp;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.dao.BpDao;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.ArrayList;
import java.util.List;

final class BpListLoadCallback implements ConnectListener {

	final Context context;

	final BpCallback callback;

	BpListLoadCallback(Context context,BpCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onError(ConnectStatus status, Exception excep) {
		if (callback != null) {
			callback.onFailure((CONNECTSTATE.CONNECT_ERROR));
		}
	}

	@Override
	public void onFinish(ConnectStatus status, ResponseData responseData) {
		List<ResponseItem> items = responseData.getItems();
		String code = responseData.getCode();
		// A null code also fails this equals check and ends up in the CONNECT_600 branch.
		if ("200".equals(code)) {
			BpData data = null;
			List<BpData> list = new ArrayList<BpData>();
			BpDao dao = new BpDao(context);
			// All inserts run inside this one transaction, which is committed after the loop.
			dao.beginTransaction(); // 开启事务
			for (int i = 0; i < items.size(); i++) {
				BpData bpData = new BpData();
				ResponseItem responseItem = items.get(i);
				String id = responseItem.getValue("id");
				bpData.setId(id);
				bpData.setPcp(NumberUtils.parseInt(responseItem.getValue("pcp")));
				bpData.setPdp(NumberUtils.parseInt(responseItem.getValue("pdp")));
				bpData.setPm(NumberUtils.parseInt(responseItem.getValue("pm")));
				bpData.setTime(responseItem.getValue("createTime"));
				bpData.setLevel(BpStatusCalculator.calculateLevel(bpData.getPcp(), bpData.getPdp()));// 设置血压状态值
				// The first item becomes the returned record whether or not it was already stored
				// locally. With no items, it stays null and the list stays empty.
				if (i == 0) {
					data = bpData;
				}

				// Existence is checked by server id, so records already stored are skipped and are
				// left out of the returned list.
				BpData existing = dao.findById(id);
				if (existing == null) {// 如果本地没有，则添加到本地
					list.add(bpData);
					dao.insert(bpData);
				}

			}
			dao.commitTransaction();
			if (callback != null) {
				callback.onSuccess(list, data);
			}
		} else {
			if (callback != null) {
				callback.onFailure(CONNECTSTATE.CONNECT_600);
			}
		}

	}

}
