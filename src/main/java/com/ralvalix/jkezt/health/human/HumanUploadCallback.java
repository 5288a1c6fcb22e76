/*
 * Adds the uploaded record to the main screen's list whatever the outcome. On success it adds the
 * server's returned entity and on failure the local data, each with a toast and a re-sort, so the
 * list grows by one either way.
 */
package com.ralvalix.jkezt.health.human;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class HumanUploadCallback implements HumanCallback {

	private final HumanMain main;
	private final HumanData data;

	HumanUploadCallback(HumanMain main, HumanData data) {
		this.main = main;
		this.data = data;
	}

	@Override
	public final void onSuccess(List items, HumanData entity) {
		Toast.makeText(main, "数据上传成功", Toast.LENGTH_SHORT).show();
		main.humanList.add(entity);
		Collections.sort(main.humanList, main.comparator);
	}

	@Override
	public final void onFailure(CONNECTSTATE state) {
		Toast.makeText(main, "数据上传失败", Toast.LENGTH_SHORT).show();
		main.humanList.add(data);
		Collections.sort(main.humanList, main.comparator);
	}

}
