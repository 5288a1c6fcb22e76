package com.brivelio.scale;

import android.os.Message;

import com.ralvalix.app.AppState;

final class DataRequestRunnable implements Runnable {
	
	private CloudScalenew scale;
	
	DataRequestRunnable(CloudScalenew scale){
		
		this.scale = scale;
		
	}//end of constructor
	
	@Override
	public final void run() {
	
		//launch data request 
		if ( 1 == AppState.networkType ) {
			
			if ( null !=  AppState.bsRecordList ) {
				
				Message uiMsg = new Message();
				uiMsg.arg1 = 2;
				//dispatch UI changes
				scale.uiHandler.sendMessage(uiMsg);
			
			}//end of if not null
			else {
				scale.startMeasuring();
			}//end of else
			
		}//end of if
		else if ( 2 == AppState.networkType ) {
			
			if ( null !=  AppState.sensorList ) {
				
				Message uiMsg = new Message();
				uiMsg.arg1 = 2;
				//dispatch UI changes
				scale.uiHandler.sendMessage(uiMsg);
			
			}//end of if not null
			else {
				scale.startMeasuring();
			}//end of else
				
			}//end of if 2
		
	}//end of method
	
}//end of class
