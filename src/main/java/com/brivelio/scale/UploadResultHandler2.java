package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.xmlparse.KeyValueStore;
import com.tencent.weibo.sdk.android.component.a.a.a_2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles the upload reply for a record already stored locally. On success it stamps that record
 * with the server's time and id and marks it uploaded.
 */
final class UploadResultHandler2 extends Handler {
	
	private CloudScalenew activity;
	
	UploadResultHandler2(CloudScalenew activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
    	// An arg1 of 0 means the request itself failed. Any other value means the uploader holds a
    	// server reply.
    	if (msg.arg1 == 0) {
    		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
    		activity.uploading = 0;
    	} else {
    		try {
    			if (activity.uploader.getResultCode().equals("200")) {
    				Toast.makeText(activity, "数据上传成功", Toast.LENGTH_SHORT).show();
    				// Only the first result entry is read. An empty list or a bad time throws into
    				// the catch below, so uploading is not set to 1.
    				KeyValueStore item = (KeyValueStore) activity.uploader.getResultList().get(0);
            		String time = item.getValue("createTime");
            		activity.lastMessage = item.getValue("id");
            		if (time != null) {
	        			SimpleDateFormat parser0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	            	    // The server time has no milliseconds, so the stored text always ends in
	            	    // ".000".
	            	    SimpleDateFormat parser = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS");
	                	Date date = parser0.parse(time);
	                	activity.deviceAddress = parser.format(date);
	                	activity.recordId = a_2.a(time.substring(0, 10));
            		}
            		activity.uploading = 1;
    			} else if (activity.uploader.getResultCode().equals("600")) {
    				Toast.makeText(activity, "网络连接失败,数据上传失败", Toast.LENGTH_SHORT).show();
    			}
    		} catch (Exception ex) {
				ex.toString();
				ToastUtil.init();
		    }
		}
    	// The local record is touched only after a successful upload. networkType 1 selects the
    	// weight record and 2 the fat record.
    	if (AppState.networkType == 1) {
        	if (activity.uploading == 1 && activity.currentWeightRecord != null) {
        		// deviceName, when set, wins over deviceAddress as the measure time.
        		if (activity.deviceName != null) {
        			activity.currentWeightRecord.setMeasureTime(activity.deviceName);
        		} else {
        			activity.currentWeightRecord.setMeasureTime(activity.deviceAddress);
        		}
        		activity.currentWeightRecord.setRecordId(activity.recordId);
        		activity.currentWeightRecord.setLastMessage(activity.lastMessage);
        		activity.currentWeightRecord.setUploadFlag("1");
        		activity.weightService.update(activity.currentWeightRecord);
        	}
    	} else if (AppState.networkType == 2) {
    		if (activity.uploading == 1 && activity.currentFatRecord != null) {
        		if (activity.deviceName != null) {
        			activity.currentFatRecord.setMeasureTime(activity.deviceName);
        		} else {
        			activity.currentFatRecord.setMeasureTime(activity.deviceAddress);
        		}
        		activity.currentFatRecord.setRecordId(activity.recordId);
        		activity.currentFatRecord.setLastMessage(activity.lastMessage);
        		activity.currentFatRecord.setUploadFlag("1");
        		activity.fatService.update(activity.currentFatRecord);
        	}
    	}
    	// The UI handler always gets the outcome: 1 on success, otherwise whatever uploading
    	// already held.
    	Message msg1 = new Message();
		msg1.arg1 = activity.uploading;
		activity.uiHandler.sendMessage(msg1);
	}
}
