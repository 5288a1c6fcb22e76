/*
 * Handles an upload result for a record the activity already holds. An arg1 of 0 means a
 * connection failure. Otherwise the uploader's result code decides: "200" reads the id and
 * createTime from the first returned item and sets uploading to 1. Next, for network type 1 or 2,
 * the current weight or fat record is rewritten with the server time, week and id, marked uploaded
 * and updated. Last, the uploading state goes to the activity's uiHandler.
 */
package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.xmlparse.KeyValueStore;
import com.ralvalix.jkezt.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

final class PendingUploadResultHandler extends Handler {
	
	private CloudScalenew activity;
	
	PendingUploadResultHandler(CloudScalenew activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
    	if (msg.arg1 == 0) {
    		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
    		activity.uploading = 0;
    	} else {
    		try {
    			// Only "200" and "600" are handled here; any other code leaves uploading at its
    			// earlier value.
    			if (activity.uploader.getResultMessage().equals("200")) {
    				Toast.makeText(activity, "数据上传成功", Toast.LENGTH_SHORT).show();
    				KeyValueStore item = (KeyValueStore) activity.uploader.getItems().get(0);
            		String time = item.getValue("createTime");
            		activity.lastMessage = item.getValue("id");
            		if (time != null) {
	        			// Converts the server time from the dash format into the year-month-day
	        			// form with milliseconds and stores it in deviceAddress.
	        			SimpleDateFormat parser0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	            	    SimpleDateFormat parser = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS");
	                	Date date = parser0.parse(time);
	                	activity.deviceAddress = parser.format(date);
	                	// recordId is the week of the first ten characters of the server time, the
	                	// date part.
	                	activity.recordId = DateUtils.getWeek(time.substring(0, 10));
            		}
            		activity.uploading = 1;
    			} else if (activity.uploader.getResultMessage().equals("600")) {
    				Toast.makeText(activity, "网络连接失败,数据上传失败", Toast.LENGTH_SHORT).show();
    			}
    		} catch (Exception ex) {
				ex.toString();
				ToastUtil.init();
		    }
		}
    	if (AppState.networkType == 1) {
        	// The stored record is rewritten only after a successful upload.
        	if (activity.uploading == 1 && activity.currentWeightRecord != null) {
        		// deviceName takes priority over deviceAddress as the stored time.
        		if (activity.deviceName != null) {
        			activity.currentWeightRecord.setTime(activity.deviceName);
        		} else {
        			activity.currentWeightRecord.setTime(activity.deviceAddress);
        		}
        		activity.currentWeightRecord.setWeek(activity.recordId);
        		activity.currentWeightRecord.setId(activity.lastMessage);
        		// "1" marks the weight record as uploaded.
        		activity.currentWeightRecord.setUpload("1");
        		activity.weightService.updateRecord(activity.currentWeightRecord);
        	}
    	} else if (AppState.networkType == 2) {
    		if (activity.uploading == 1 && activity.currentFatRecord != null) {
        		if (activity.deviceName != null) {
        			activity.currentFatRecord.setNote(activity.deviceName);
        		} else {
        			activity.currentFatRecord.setNote(activity.deviceAddress);
        		}
        		activity.currentFatRecord.setIndex(activity.recordId);
        		activity.currentFatRecord.setMemo(activity.lastMessage);
        		// For fat records the uploaded flag is stored through setMeasureTime.
        		activity.currentFatRecord.setMeasureTime("1");
        		activity.fatService.updateRecord(activity.currentFatRecord);
        	}
    	}
    	// Sent on every path with the uploading state, which is 0 after a connection failure.
    	Message outcome = new Message();
		outcome.arg1 = activity.uploading;
		activity.uiHandler.sendMessage(outcome);
	}
}
