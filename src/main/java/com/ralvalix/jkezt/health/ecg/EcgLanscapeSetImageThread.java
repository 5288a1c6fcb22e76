/*
 * Runs on the activity's handler after setPath. It checks whether the file at path exists and
 * sends code 2 if it does not, or code 1 carrying the path if it does.
 */
package com.ralvalix.jkezt.health.ecg;

import android.os.Message;

import com.ralvalix.jkezt.utils.FileUtils;

/**
 * 心电横屏显示
 * 
 */
class EcgLanscapeSetImageThread implements Runnable {
    private String path;
    final EcgLanscape activity;
    EcgLanscapeSetImageThread(EcgLanscape activity) {
        this.activity = activity;
    }
	@Override
	public void run() {
		Message msg = null;
		// 文件是否存在
		if (!FileUtils.isFileExist(path)) {
				msg = new Message();
				msg.what = 2;
		} else {
			msg = new Message();
			msg.what = 1;
			msg.obj = path;
		}
		activity.handler.sendMessage(msg);
	}
	
	public void setPath(String path) {
		this.path = path;
	}
}
