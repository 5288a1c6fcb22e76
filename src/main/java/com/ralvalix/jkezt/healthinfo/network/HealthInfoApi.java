package com.ralvalix.jkezt.healthinfo.network;

import android.content.Context;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;

/**
 * Builds the two health-info POST requests and hands each reply to its own handler. The server
 * host is GlobalConfig.sessionKey on port 80. Each request names, in RequestParams, the fields to
 * extract and the success key. The replies arrive asynchronously in ListResponseHandler, which
 * caches list pages, or in ContentResponseHandler, which builds a single article.
 */
public final class HealthInfoApi {

	Context context;

	public HealthInfoApi(Context context) {
		this.context = context;
	}

	public final void fetchMsgList(final int sourceType, final int page,
			String createTime, ListCallback callback) {
		String api = "http://" + GlobalConfig.sessionKey + ":80/jkezapp/findMsgListV2";
		StringBuilder params = new StringBuilder();
		// The type is always sent as 1, and the handler is given 1 too, so the cache rows it
		// writes and clears use type 1.
		params.append("type=").append("" + 1);
		params.append("&page=").append("" + page);
		// Pages hold up to 20 items; page numbers go to the handler, where page 0 resets the
		// cache.
		params.append("&size=").append("" + 20);
		if (createTime != null) {
			params.append("&createTime=").append(createTime);
		}
		StringBuilder tempUrl = new StringBuilder();
		tempUrl.append("URL:").append(api).append("?")
				.append(params.toString());
		RequestParams requestParams = new RequestParams();
		// Each list item sits under "item". ListResponseHandler reads exactly these field names,
		// so both places must change together.
		requestParams.setPaths(new String[] { "item" });
		requestParams.setFields(new String[] { "id", "ktitle", "ndate", "knhit", "imgUrl",
				"csummary" });
		requestParams.setSuccessKey("success");
		ConnectUtils.postAsyncWithParams(api, params.toString(), requestParams,
				new ListResponseHandler(this, page, 1, callback));
	}

	public final void fetchMsgContent(String id, ContentCallback callback) {
		String api = "http://" + GlobalConfig.sessionKey + ":80/jkezapp/findMsgContentV2";
		StringBuilder params = new StringBuilder();
		// The id is appended as given, without URL encoding.
		params.append("id=").append(id);
		StringBuilder tempUrl = new StringBuilder();
		tempUrl.append("URL:").append(api).append("?")
				.append(params.toString());
		RequestParams requestParams = new RequestParams();
		// These names must match those ContentResponseHandler looks for.
		requestParams.setFields(new String[] { "id", "knhit", "ktitle", "kcontent", "kpath",
				"ndate", "source", "author" });
		requestParams.setSuccessKey("success");
		ConnectUtils.postAsyncWithParams(api, params.toString(), requestParams,
				new ContentResponseHandler(this, callback));
	}

}
