/*
 * Receives the reply to HealthInfoApi.fetchMsgContent. When the response code is "200", it copies
 * name/value entries into one HealthInfoData and hands it to callback.onSuccess. A missing or
 * different code, or a connection error, leads to callback.onFailure with no detail. The callback
 * may be null, in which case results are dropped.
 */
package com.ralvalix.jkezt.healthinfo.network;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.healthinfo.view.HealthInfoData;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.xmlparse.ResultEntry;

import java.util.List;

final class ContentResponseHandler implements ConnectListener {
	final HealthInfoApi api;

	final ContentCallback callback;

	ContentResponseHandler(HealthInfoApi api, ContentCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public final void onError(ConnectStatus status, Exception err) {
		if (callback != null)
			callback.onFailure();
	}

	@Override
	public final void onFinish(ConnectStatus status, ResponseData responseData) {
		List<ResultEntry> entrys = responseData.getEntries();
		String code = responseData.getCode();
		// A null code and any code other than "200" are both treated as failure.
		if (code != null) {
			if (code.equals("200")) {
				HealthInfoData infoData = new HealthInfoData();
				// Each entry is matched by name, and names outside the eight known ones are
				// skipped. If a name repeats, the last value wins; for example, two "ktitle"
				// entries leave the second as the title.
				for (ResultEntry entry : entrys) {
					if (entry.getName().equals("id")) {
						infoData.setId(entry.getValue());
					}

					if (entry.getName().equals("ktitle")) {
						infoData.setTitle(entry.getValue());
					}

					if (entry.getName().equals("kcontent")) {
						infoData.setContent(entry.getValue());
					}

					if (entry.getName().equals("kpath")) {
						infoData.setPath(entry.getValue());
					}

					if (entry.getName().equals("ndate")) {
						infoData.setDate(entry.getValue());
					}

					if (entry.getName().equals("knhit")) {
						infoData.setHits(entry.getValue());
					}
					if (entry.getName().equals("source")) {
						infoData.setSource(entry.getValue());
					}
					if (entry.getName().equals("author")) {
						infoData.setAuthor(entry.getValue());
					}
				}
				if (callback != null)
					callback.onSuccess(infoData);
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
