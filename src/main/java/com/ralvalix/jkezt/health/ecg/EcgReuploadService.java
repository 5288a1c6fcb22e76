/*
 * Each start command, or a bound client calling ReuploadData, reads every cached row and starts
 * one upload per row. A failed upload leaves the row cached for a later pass. A reply that
 * getUpLoadImgStatus accepts deletes the row by its id.
 */
package com.ralvalix.jkezt.health.ecg;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.ralvalix.jkezt.dao.EcgCacheDao;
import com.ralvalix.jkezt.health.ecg.bean.EcgCacheData;
import com.ralvalix.jkezt.utils.FileUploader;
import com.ralvalix.jkezt.utils.UploadCallback;

import java.util.List;

/**
 * 重传上传失败的心电图图片（缓存在表 ecgcache 中），成功后从缓存删除
 */
public class EcgReuploadService extends Service {

	public class EcgBinder extends Binder {
		public void ReuploadData() {
			List list = new EcgCacheDao(EcgReuploadService.this).queryAll();
			for (int i = 0; i < list.size(); i++) {
				// Final so the callbacks below can use this row's id.
				final EcgCacheData data = (EcgCacheData) list.get(i);
				new FileUploader().upload(data.getUrl(), data.getLocalUrl(), data.getFileName(), new UploadCallback() {
					@Override
					public void onFail(Exception error) {
						// 留在缓存中，下次再传
					}

					@Override
					public void onSuccess(String response) {
						// A delivered response is not enough on its own. It must also report
						// success, otherwise the row stays cached.
						if (EcgAdapter.getUpLoadImgStatus(response)) {
							EcgAdapter.deleteFromId(EcgReuploadService.this, data.getId());
						}
					}
				});
			}
		}
	}

	private final EcgBinder binder = new EcgBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		binder.ReuploadData();
		return super.onStartCommand(intent, flags, startId);
	}
}
