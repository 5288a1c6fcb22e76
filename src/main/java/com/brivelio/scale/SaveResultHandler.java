package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthRecord;
import com.ralvalix.db.WeightRecord;
import com.ralvalix.xmlparse.KeyValueStore;
import com.tencent.weibo.sdk.android.component.a.a.a_2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles the upload reply for a new measurement, then always inserts a new local record, whatever
 * the reply was.
 */
final class SaveResultHandler extends Handler {
	
	private CloudScalenew activity;
	
	SaveResultHandler(CloudScalenew activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// An arg1 of 0 is a connection failure, and no server reply is read.
		if (msg.arg1 == 0) {
			activity.uploading = 0;
	    	Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
		} else {
			try {
				if (activity.uploader.getResultCode().equals("200")) {
					Toast.makeText(activity, "数据上传成功", Toast.LENGTH_SHORT).show();
		    		KeyValueStore item = (KeyValueStore) activity.uploader.getResultList().get(0);
		    		String time = item.getValue("createTime");
		    		activity.lastMessage = item.getValue("id");
		    		if (time != null) {
		        		SimpleDateFormat parser0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		        	    SimpleDateFormat parser = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS");
		            	Date date = parser0.parse(time);
		            	// Unlike the update handler, the formatted server time goes into
		            	// deviceName here.
		            	activity.deviceName = parser.format(date);
		            	activity.recordId = a_2.a(time.substring(0, 10));
		    		}
		    		if (AppState.networkType == 1) {
		    			// The first 20 characters run from the year to the seconds and drop
		    			// ".SSS". A null deviceName throws here, and the catch then leaves
		    			// uploading unset.
		    			activity.nameText.setText(activity.deviceName.substring(0, 20) + " " + a_2.a(activity.recordId));
		    		} else if (AppState.networkType == 2) {
		    			activity.fatNameText.setText(activity.deviceName.substring(0, 20) + " " + a_2.a(activity.recordId));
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
		// The record is inserted even when the upload failed. The uploading value only picks flag
		// "1" or "0".
		if (AppState.networkType == 1) {
    		WeightRecord weightRecord = new WeightRecord();
    		weightRecord.setUserId(activity.userProfile.getUserId());
    		weightRecord.setWeight(DateParser.format(activity.bmi));
        	if (activity.deviceName != null) {
    			weightRecord.setMeasureTime(activity.deviceName);
    		} else {
    			weightRecord.setMeasureTime(activity.deviceAddress);
    		}
    		weightRecord.setRecordId(activity.recordId);
    		weightRecord.setLastMessage(activity.lastMessage);
    		if (activity.uploading == 1) {
    			weightRecord.setUploadFlag("1");
    		} else {
    			weightRecord.setUploadFlag("0");
    		}
    		// Source, device, unit and category are fixed for every record saved here.
    		weightRecord.setSourceType(2);
    		weightRecord.setDeviceType(2);
    		weightRecord.setUnitType(1);
    		weightRecord.setCategory(7);
    		weightRecord.setCategoryCode("7@0");
    		// Both record kinds take their level from weightService, computed from bmiText.
    		weightRecord.setLevel(activity.weightService.getLevel(activity.bmiText));
    		weightRecord.setDeviceSerial(AppState.deviceSerial);
    		activity.weightService.insert(weightRecord);
    	} else if (AppState.networkType == 2) {
    		// Fat records also carry a copy of the user's profile fields.
    		HealthRecord fatRecord = new HealthRecord();
    		fatRecord.setUserName(activity.userProfile.getUserName());
    		fatRecord.setGender(activity.userProfile.getGender());
    		fatRecord.setAge(activity.userProfile.getAge());
    		fatRecord.setHeight(activity.userProfile.getHeight());
    		fatRecord.setTargetWeight(activity.userProfile.getTargetWeight());
    		fatRecord.setPhone(activity.userProfile.getPhone());
    		fatRecord.setUserId(activity.userProfile.getUserId());
    		fatRecord.setWeight(DateParser.format(activity.bmi));
        	if (activity.deviceName != null) {
        		fatRecord.setMeasureTime(activity.deviceName);
    		} else {
    			fatRecord.setMeasureTime(activity.deviceAddress);
    		}
        	fatRecord.setRecordId(activity.recordId);
        	fatRecord.setLastMessage(activity.lastMessage);
        	if (activity.uploading == 1) {
        		fatRecord.setUploadFlag("1");
    		} else {
    			fatRecord.setUploadFlag("0");
    		}
        	fatRecord.setSourceType(2);
        	fatRecord.setDeviceType(2);
        	fatRecord.setUnitType(1);
        	fatRecord.setCategory(7);
        	fatRecord.setCategoryCode("7@0");
        	fatRecord.setLevel(activity.weightService.getLevel(activity.bmiText));
        	fatRecord.setDeviceSerial(AppState.deviceSerial);
        	activity.fatService.insert(fatRecord);
    	}
	}
}
