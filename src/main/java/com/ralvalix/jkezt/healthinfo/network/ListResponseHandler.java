package com.ralvalix.jkezt.healthinfo.network;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.dao.HealthInfoDao;
import com.ralvalix.jkezt.healthinfo.view.HealthInfoData;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives a list page from HealthInfoApi.fetchMsgList. On response code "200", it turns each item
 * into a HealthInfoData tagged with sourceType and stores it through HealthInfoDao. It passes back
 * only the items whose id was not already cached. Page 0 first deletes the cached rows of this
 * type. A missing or non-"200" code, or a connection error, calls onFailure.
 */
final class ListResponseHandler implements ConnectListener {
	final HealthInfoApi api;

	final int page;
	final int sourceType;
	final ListCallback callback;

	ListResponseHandler(HealthInfoApi api, int page, int sourceType,
			ListCallback callback) {
		this.api = api;
		this.page = page;
		this.sourceType = sourceType;
		this.callback = callback;
	}

	@Override
	public final void onError(ConnectStatus status, Exception err) {
		if (callback != null)
			callback.onFailure();
	}

	@Override
	public final void onFinish(ConnectStatus status, ResponseData responseData) {
		List<ResponseItem> items = responseData.getItems();
		String code = responseData.getCode();
		if (code != null) {
			if (code.equals("200")) {
				List<HealthInfoData> tempData = new ArrayList<HealthInfoData>();
				// The DAO is opened for this one response and closed once all items are processed.
				HealthInfoDao dao = new HealthInfoDao(api.context);
				dao.open();
				// the first page replaces the cached items of this type
				if (page == 0) {
					dao.deleteByType(this.sourceType);
				}
				for (int i = 0; i < items.size(); i++) {
					HealthInfoData infoItem = new HealthInfoData();
					ResponseItem item = items.get(i);
					infoItem.setId(item.getValue("id"));
					infoItem.setTitle(item.getValue("ktitle"));
					infoItem.setDate(item.getValue("ndate"));
					infoItem.setHits(item.getValue("knhit"));
					infoItem.setImageUrl(item.getValue("imgUrl"));
					infoItem.setSummary(item.getValue("csummary"));
					infoItem.setType(sourceType);
					// Dedupe is by id alone. On page 1 with ids 5 and 6 where 5 is cached, only 6
					// is inserted and returned. After the page-0 delete, an id still matches if it
					// is stored under another type or appears twice in one response.
					HealthInfoData mItem = dao.findById(infoItem.getId());
					if (mItem == null) {// 没找到重复
						tempData.add(infoItem);
						dao.insert(infoItem);
					}
				}
				dao.close();
				// The list may be empty when every item was already cached.
				if (callback != null)
					callback.onSuccess(tempData);// 刷新列表
			} else {
				if (callback != null)
					callback.onFailure();
			}
		} else {
			if (callback != null)
				callback.onFailure();
		}

	}
}
