package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthRecord;
import com.ralvalix.db.WeightRecord;

import java.util.List;

/**
 * Works through the pending records of the current mode: weight records when networkType is 1,
 * health records otherwise. arg1 1 drops the head and processes the next one, 2 processes the head
 * without removing it, and 0 starts measuring; an empty list also starts measuring.
 */
final class ScaleDataHandler extends Handler {
	
	private CloudScalenew scale;
	
	ScaleDataHandler(CloudScalenew scale) {
		
		this.scale = scale;
		
	}//end of constructor

	@Override
	final public void handleMessage(Message msg) {
		
		if ( 1 == AppState.networkType ) {
		
			// DataRequestRunnable sends arg1 2 only after finding this list non-null.
			List<WeightRecord> tmpList = AppState.bsRecordList;
			
			if (msg.arg1 == 1) {
				
				int size = tmpList.size();
				
				String aMsg = "tmpList.size() " + size;
				ToastUtil.init();
				
				if (size > 0) {
					// Guarded because remove(0) on an empty list throws.
					tmpList.remove(0);
				}//end of if
				
				size = tmpList.size();
				
				if ( size <= 0) {
					scale.startMeasuring();
				}//end of if
				else {
					
					scale.currentWeightRecord = tmpList.get(0);
					scale.uploadRecord();
				}//end of else
				
			}//end of if
			
			if (msg.arg1 == 2) {
				
				int size = tmpList.size();
				
				String aMsg = "2tmpList.size() " + size;
				ToastUtil.init();
				
				if ( size <= 0) {
					scale.startMeasuring();
				}//end of if
				else {
					
					scale.currentWeightRecord = tmpList.get(0);
					scale.uploadRecord();
					
				}//end of else
				
			}//end of if
			
			if (msg.arg1 == 0) {
			
				scale.startMeasuring();
				
			}//end of if
			
		}//end of if network type 1
		else {
			
			List<HealthRecord> tmpList = AppState.sensorList;
			
			if (msg.arg1 == 1) {
				
				int size = tmpList.size();
				
				String aMsg = "tmpList.size() " + size;
				ToastUtil.init();
				
				if (size > 0) {
					tmpList.remove(0);
				}//end of if
				
				size = tmpList.size();
				
				if ( size <= 0) {
					scale.startMeasuring();
				}//end of if
				else {
					
					scale.currentFatRecord = tmpList.get(0);
					scale.uploadRecord();
				}//end of else
				
			}//end of if
			
			if (msg.arg1 == 2) {
				
				int size = tmpList.size();
				
				String aMsg = "2tmpList.size() " + size;
				ToastUtil.init();
				
				if ( size <= 0) {
					scale.startMeasuring();
				}//end of if
				else {
					
					scale.currentFatRecord = tmpList.get(0);
					scale.uploadRecord();
					
				}//end of else
				
			}//end of if
			
			if (msg.arg1 == 0) {
			
				scale.startMeasuring();
				
			}//end of if
			
		}//end of else network type 1
		
	}//end of method
	
}//end of class
