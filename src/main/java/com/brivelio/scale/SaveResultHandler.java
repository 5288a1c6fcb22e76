/*
 * Handles the result of saving a new measurement and keeps the measurement locally whether or not
 * the upload worked. A "200" reply gives the server id, the server time reformatted into
 * deviceName and the week, all shown in the name label. Then a new WeightRecord (network type 1)
 * or HealthRecord (type 2) is built from the user profile, the BMI and the upload state, and added
 * through the matching service.
 */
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
import com.ralvalix.jkezt.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SaveResultHandler extends Handler {
	
	private CloudScalenew activity;
	
	SaveResultHandler(CloudScalenew activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// arg1 of 0 is a connection failure; uploading drops to 0, so the record below is saved as
		// not uploaded.
		if (msg.arg1 == 0) {
			activity.uploading = 0;
	    	Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
		} else {
			try {
				// Codes other than "200" and "600" fall through with uploading unchanged.
				if (activity.uploader.getResultMessage().equals("200")) {
					Toast.makeText(activity, "数据上传成功", Toast.LENGTH_SHORT).show();
		    		KeyValueStore item = (KeyValueStore) activity.uploader.getItems().get(0);
		    		String time = item.getValue("createTime");
		    		activity.lastMessage = item.getValue("id");
		    		if (time != null) {
		        		SimpleDateFormat parser0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		        	    SimpleDateFormat parser = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS");
		            	Date date = parser0.parse(time);
		            	// deviceName gets the reformatted server time in yyyy年MM月dd日 HH:mm:ss.SSS
		            	// form, which later becomes the record time.
		            	activity.deviceName = parser.format(date);
		            	activity.recordId = DateUtils.getWeek(time.substring(0, 10));
		    		}
		    		if (AppState.networkType == 1) {
		    			// The first 20 characters of deviceName are 4+1+2+1+2+1 date characters, a
		    			// space and 8 for HH:mm:ss, so the label shows the time up to seconds.
		    			// DateUtils.getWeek(recordId) is appended after it.
		    			activity.nameText.setText(activity.deviceName.substring(0, 20) + " " + DateUtils.getWeek(activity.recordId));
		    		} else if (AppState.networkType == 2) {
		    			activity.fatNameText.setText(activity.deviceName.substring(0, 20) + " " + DateUtils.getWeek(activity.recordId));
		    		}
		    		activity.uploading = 1;
				} else if (activity.uploader.getResultMessage().equals("600")) {
					Toast.makeText(activity, "网络连接失败,数据上传失败", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception ex) {
				// Exceptions are swallowed, uploading keeps its earlier value and the save below
				// still runs.
				ex.toString();
				ToastUtil.init();
			}
	    }
		// A record is added on every path for network types 1 and 2, so a failed upload still
		// leaves a local copy marked "0".
		if (AppState.networkType == 1) {
    		WeightRecord weightRecord = new WeightRecord();
    		weightRecord.setWeight(activity.userProfile.getLabel());
    		weightRecord.setBmi(DateParser.format(activity.bmi));
        	// deviceName is preferred as the time, with deviceAddress as the fallback.
        	if (activity.deviceName != null) {
    			weightRecord.setTime(activity.deviceName);
    		} else {
    			weightRecord.setTime(activity.deviceAddress);
    		}
    		weightRecord.setWeek(activity.recordId);
    		weightRecord.setId(activity.lastMessage);
    		if (activity.uploading == 1) {
    			weightRecord.setUpload("1");
    		} else {
    			weightRecord.setUpload("0");
    		}
    		weightRecord.setCommMode(2);
    		weightRecord.setFac(2);
    		weightRecord.setMeaMode(1);
    		weightRecord.setRealRec(7);
    		weightRecord.setProductMode("7@0");
    		// The weight service derives the BMI category from bmiText for both record kinds.
    		weightRecord.setImgType(activity.weightService.classifyBmi(activity.bmiText));
    		weightRecord.setHeight(AppState.deviceSerial);
    		activity.weightService.addRecord(weightRecord);
    	} else if (AppState.networkType == 2) {
    		HealthRecord fatRecord = new HealthRecord();
    		// Profile getters are copied into HealthRecord setters in the pairing written here;
    		// change both sides together.
    		fatRecord.setHeight(activity.userProfile.getLabel());
    		fatRecord.setWeight(activity.userProfile.getUnit());
    		fatRecord.setWaist(activity.userProfile.getSource());
    		fatRecord.setBodyFat(activity.userProfile.getStatus());
    		fatRecord.setSystolic(activity.userProfile.getOwner());
    		fatRecord.setExercise(activity.userProfile.getNote());
    		fatRecord.setVitalCapacity(activity.userProfile.getExtra());
    		fatRecord.setBmi(DateParser.format(activity.bmi));
        	if (activity.deviceName != null) {
        		fatRecord.setNote(activity.deviceName);
    		} else {
    			fatRecord.setNote(activity.deviceAddress);
    		}
        	fatRecord.setIndex(activity.recordId);
        	fatRecord.setMemo(activity.lastMessage);
        	// For health records the upload flag goes through setMeasureTime.
        	if (activity.uploading == 1) {
        		fatRecord.setMeasureTime("1");
    		} else {
    			fatRecord.setMeasureTime("0");
    		}
        	fatRecord.setTotalScore(2);
        	fatRecord.setClassLevel(2);
        	fatRecord.setSortIndex(1);
        	fatRecord.setItemCount(7);
        	fatRecord.setDescription("7@0");
        	fatRecord.setCategory(activity.weightService.classifyBmi(activity.bmiText));
        	fatRecord.setSummary(AppState.deviceSerial);
        	activity.fatService.addRecord(fatRecord);
    	}
	}
}
