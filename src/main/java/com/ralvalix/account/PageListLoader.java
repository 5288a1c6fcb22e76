/*
 * Builds one findPageList request per requestList call from the query that setQuery stored,
 * choosing the reply keys by record type and posting the user id from AppState. The reply handler
 * reverses the items and hands them to RecordListHandler.dispatch, which converts them and calls
 * the listener set by setCallback.
 */
package com.ralvalix.account;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.AppState;
import com.ralvalix.healthInformation.ResultListener;
import com.ralvalix.http.ApiRequest;

/**
 * 分页取云端记录（类型 1 血压，2 血糖，3/4 体重），每页 size 条，createTime 为空时从最新一条起。
 * 结果与 MonthListRequester 相同，交给 setCallback 设置的监听者。
 */
public final class PageListLoader {
	ApiRequest request;
	String type;
	private String page, size, createTime;
	ResultListener callback = null;
	private Context context;

	public PageListLoader(Context context) {
		this.context = context;
	}

	/**
	 * Must be called before requestList, which reads type without a null check.
	 */
	public final void setQuery(int type, int page, int size, String createTime) {
		this.type = String.valueOf(type);
		this.page = String.valueOf(page);
		this.size = String.valueOf(size);
		this.createTime = createTime;
	}

	public final void requestList() {
		request = new ApiRequest();
		request.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort + "/jkezapp/findPageList");
		request.setValues(new String[] { "item" });
		if (type.equals("1")) {
			request.setKeys(new String[] { "id", "pm", "pcp", "pdp", "createTime" });
		} else if (type.equals("2")) {
			request.setKeys(new String[] { "id", "bds", "mensType", "createTime" });
		} else {
			request.setKeys(new String[] { "id", "weight", "height", "createTime", "skeleton", "fat", "muscle",
					"moisture", "visceralFat", "bmr", "weightPct" });
		}
		request.setToken("success");
		request.clearParams();
		request.addParam("userId", AppState.accessToken);
		request.addParam("type", type);
		request.addParam("page", page);
		request.addParam("size", size);
		// A null createTime leaves the parameter out entirely instead of sending an empty value.
		if (createTime != null) {
			request.addParam("createTime", createTime);
		}
		request.execute();
		request.handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 云端每页从新到旧, 旧版的记录列表从旧到新
				if (request.getItems() != null) {
					java.util.Collections.reverse(request.getItems());
				}
				RecordListHandler.dispatch(msg, request, type, callback);
			}
		};
	}

	public final void setCallback(ResultListener callback) {
		this.callback = callback;
	}
}
