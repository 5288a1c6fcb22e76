/*
 * Reacts to Bluetooth-side broadcast actions and drives the shared CloudScalenew activity through
 * discovery, connection and display of a measurement. A found device named as the body or fat
 * scale becomes scale.selectedDevice and is announced with ACTION_SELECTED_DEVICE. Connect success
 * may stage a user-info packet and send ACTION_DATA_TO_SERVICE. An incoming ScaleSettings profile
 * fills the page chosen by its mode, computes BMI and upload strings, spins the dial and reports
 * back. Fields on scale and AppState (counterA, counterB, destroyed, syncState, networkType) carry
 * state between broadcasts, and delayed Runnables built from this receiver perform the retries.
 */
package com.brivelio.scale;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bluetoothUtil.AdapterHelper;
import com.ralvalix.bluetoothUtil.DataPayload;
import com.ralvalix.bluetoothUtil.PairingHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class ScaleReceiver extends BroadcastReceiver {
	
	/**
	 * Package-visible so that the Runnables this receiver posts (DiscoveryRestarter,
	 * ConnectRetryTask and both dial spinners) can reach the activity through it.
	 */
	CloudScalenew scale;
	
	ScaleReceiver(CloudScalenew scale) {
		
		this.scale = scale;
		
	}//end of method constructor
	
	/**
	 * Announces scale.selectedDevice with ACTION_SELECTED_DEVICE. It is called after a device
	 * match, on disconnect, after each received profile and from ConnectRetryTask, so the same
	 * device is re-announced in each of those cases.
	 */
	final void broadcastSelectedDevice() {
		//create message data holder
		String aMsg = "btscaleconnect:" + scale.selectedDevice;
	
		ToastUtil.init();
		
		// A null device, for example a disconnect before any scale was matched, sends no broadcast
		// at all.
		if (scale.selectedDevice != null) {
			
			Intent intent = new Intent("ACTION_SELECTED_DEVICE");
			intent.putExtra("DEVICE", scale.selectedDevice);
			//notify all registered receivers of the selected device
			scale.sendBroadcast(intent);
			
		}//end of if
		
	}//end of method
	
	/**
	 * Each caller here invokes AdapterHelper.setData immediately before this method, so staging
	 * always precedes the ACTION_DATA_TO_SERVICE broadcast.
	 */
	private void broadcastScaleData() {
		
		//create data object
		DataPayload payload = new DataPayload();
		
		Intent intent = new Intent("ACTION_DATA_TO_SERVICE");
		intent.putExtra("SCALEDATA", payload);
		//notify all registered receivers of data
		scale.sendBroadcast(intent);
		
	}//end of method
	
	//override to receive broadcasted intent
	@Override
	public final void onReceive(Context context, Intent intent) {
		
		//create message data holder
		String aMsg = "";
        String action = intent.getAction();
        
        // Each not-found broadcast queues its own restart on this thread's looper, so several
        // broadcasts within four seconds queue several restarts.
        if ("ACTION_NOT_FOUND_DEVICE".equals(action)) {
        	
        	ToastUtil.init();
        	
        	//restart discovery after 4s
        	Handler handler = new Handler();
            handler.postDelayed(new DiscoveryRestarter(this), 4000);
        	
        }//end of if ACTION_NOT_FOUND_DEVICE
        else if ("ACTION_ACTION_DISCOVERY_STARTED".equals(action)) {
        	
            ToastUtil.init();
            
            // Marks discovery as running. DiscoveryStartTask skips its start broadcast while this
            // is 1, and DiscoveryRestarter resets it to 0 before restarting.
            scale.destroyed = 1;
            
        }//end of if ACTION_ACTION_DISCOVERY_STARTED
        else if ("ACTION_FOUND_DEVICE".equals(action)) {
        	
        	// connectedDevice is replaced on every found device, even one whose name matches
        	// neither scale.
        	scale.connectedDevice = (BluetoothDevice)intent.getExtras().get("DEVICE");
        	
        	//prepare to check whether found device is a scale
        	String deviceName = scale.connectedDevice.getName();
        	
        	if(deviceName != null){
        		
        		aMsg = "device name " +  deviceName;
        		ToastUtil.init();
        	
        		// The body scale is handled only while counterA is 0. It is set to 1 below and
        		// cleared on connect success, connect error or disconnect, so repeat sightings
        		// during a connection attempt are ignored. The fat-scale branch has no such guard.
        		if ((deviceName.equals("Fmd Human Scale")) && (0 == scale.counterA)) {
	        		
	        		// With bindState 1, the first body scale seen is stored in AppState.bpDevice,
	        		// and that stored device is selected on later finds even when a different
	        		// matching device was found. Otherwise the device just found is used.
	        		if (AppState.bindState == 1) {
	        			
	        			aMsg = "connectdevice_Scale " + AppState.bpDevice;
	        			ToastUtil.init();
	        			
	        			if (AppState.bpDevice == null ) {
	        				AppState.bpDevice = scale.connectedDevice;
	        			}//end of if
	        			
	        			scale.selectedDevice = AppState.bpDevice;
	        				
	        		} //end of if
	        		else {
	        			
	        			scale.selectedDevice = scale.connectedDevice;
             
	        		} //end of else
	        		
	        		AppState.lastSyncTime = deviceName;
	        		
	        		// syncState 0 marks a body scale, so ACTION_CONNECT_SUCCESS will not send the
	        		// user-info packet; the fat branch sets it to 1.
	        		AppState.syncState = 0;
	        		
	        		scale.counterA = 1;
	        		
	        		// The pin is set on the selected device before the selection is broadcast.
	        		PairingHelper.setPin(scale.selectedDevice.getClass(), scale.selectedDevice, "0000");
	        		
	        		broadcastSelectedDevice();
	        		
	        		// Switches to page 0 only when another page is showing, and sets pendingFlag
	        		// only in that case.
	        		if (0 != scale.mainScroll.getCurrentPage()) {
	        			scale.pendingFlag = 1;
	        			scale.mainScroll.setCurrentPage(0);
	        		}//end of if
	        		
	        		scale.titleText.setText("体重测量");
	        		// The mode switch is hidden and the weight-mode label shown here; the fat
	        		// branch inverts both visibilities.
	        		scale.modeSwitchText.setVisibility(View.GONE);
	        		
	        		scale.weightModeText.setVisibility(View.VISIBLE);
	        		
	        	}//end of if Fmd Human Scale
        		else if ((deviceName.equals("Fmd Fat Scale"))) {
	        		
	        		// Follows the same binding rule as the body scale, but uses AppState.bsDevice
	        		// as the bound slot.
	        		if ( AppState.bindState == 1) {
	        			
	        			aMsg = "connectdevice_FatScale " + AppState.bsDevice;
	        			ToastUtil.init();
	        			
	        			if (AppState.bsDevice == null) {
	        				AppState.bsDevice = scale.connectedDevice;
	        			}
	        			
	        			scale.selectedDevice = AppState.bsDevice;
		        				
	        		} //end of if
	        		else {
	        			
	        			scale.selectedDevice = scale.connectedDevice;
	        			
	        		} //end of else
	        		
	        		AppState.lastSyncTime = deviceName;
	        		
	        		AppState.syncState = 1;
	        		
	        		PairingHelper.setPin(scale.selectedDevice.getClass(), scale.selectedDevice, "0000");
	        		
	        		broadcastSelectedDevice();
	        		
	        		// Fat-scale readings are shown on page 1.
	        		if (1 != scale.mainScroll.getCurrentPage()) {
	        			scale.pendingFlag = 1;
	        			scale.mainScroll.setCurrentPage(1);
	        		}//end of if
	        		
	        		scale.titleText.setText("脂肪秤测量");
	        		scale.modeSwitchText.setVisibility(View.VISIBLE);
	        		
	        		scale.weightModeText.setVisibility(View.GONE);
	        		
        		}//end of if Fat Scale
        		
        	}//end of if device name not null
        	
        }//end of if ACTION_FOUND_DEVICE
        else if ("ACTION_CONNECT_SUCCESS".equals(action)) {
        	
        	ToastUtil.init();
        	
        	// The connection has completed, so the body-scale guard is released for the next
        	// sighting.
        	scale.counterA = 0;
        	
        	scale.keepScreenOn();
        	
        	// Only a fat scale (syncState 1) gets the packet from buildUserInfoPacket, which is
        	// staged and then sent through broadcastScaleData.
        	if ( 1 == AppState.syncState) {
        		
            	ToastUtil.init();
            	
            	AdapterHelper.setData(scale.buildUserInfoPacket());
            	
            	broadcastScaleData();
            	
        	}//end of if
        	
        }//end of if ACTION_CONNECT_SUCCESS
        else if ("ACTION_DATA_TO_SCALE".equals(action)) {
			
			// The profile arrives as a Serializable extra. A null profile skips all handling,
			// including the final re-announcement.
			scale.userProfile =  (ScaleSettings) intent.getExtras().getSerializable("SCALEDATA");
			
			if (scale.userProfile != null) {
				
				// Mode 1 is a fat-scale reading shown on page 1 with networkType 2, and mode 4 is
				// a body-scale reading on page 0 with networkType 1. Modes 2 and 3 only show error
				// toasts, and any other mode changes nothing here.
				if ( 1 == scale.userProfile.getMode()) {
					
					AppState.networkType = 2;
					
					scale.refreshFatPageViews();
					
					// Unlike the body-scale found branch, the title is set only when the page
					// actually changes.
					if (1 != scale.mainScroll.getCurrentPage()) {
						scale.pendingFlag = 1;
						scale.mainScroll.setCurrentPage(1);
						
						scale.titleText.setText("脂肪秤测量");
					}//end of if
					
					scale.fatWeightText.setText(scale.userProfile.getLabel());
					scale.fatUnitText.setText("kg");	
					scale.skeletonText.setText(scale.userProfile.getOwner());
					scale.fatText.setText(scale.userProfile.getStatus());
					scale.muscleText.setText(scale.userProfile.getUnit());
					scale.moistureText.setText(scale.userProfile.getSource());
					scale.visceralText.setText(scale.userProfile.getNote());
					scale.bmrText.setText(scale.userProfile.getExtra());		
									
					// Plays the sound at index 1 of soundIds at full volume on both channels, with
					// priority 1, no loop and normal rate.
					scale.soundPool.play((Integer) scale.soundIds.get(1), 1, 1, 1, 0, 1);
					
					//default height in cm
					if (AppState.deviceSerial == null) {
						AppState.deviceSerial = "170";
					}//end of if
					
					// BMI is weight divided by the square of height in metres, with
					// AppState.deviceSerial read as height in centimetres. For example, parsed
					// values 65 and 170 give 65 / (1.7 × 1.7) ≈ 22.49.
					scale.bmi = scale.valueConverter.parseFloat(scale.userProfile.getLabel()) / ((scale.valueConverter.parseFloat(AppState.deviceSerial) / 100) * (scale.valueConverter.parseFloat(AppState.deviceSerial) / 100));
					
					// In this pattern the first 20 characters run through the seconds field, so
					// substring(0,20) below drops the milliseconds.
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS");
					scale.deviceAddress = formatter.format(new Date());
					 
					Calendar calendar = Calendar.getInstance();
			        
			        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and that
			        // number is passed to weightFormatter.getWeek for the label.
			        scale.recordId = calendar.get(Calendar.DAY_OF_WEEK);
				 	
				 	scale.fatNameText.setText(scale.deviceAddress.substring(0,20) + " " + scale.weightFormatter.getWeek(scale.recordId));
				 	
					scale.weightValue = scale.userProfile.getLabel();
					scale.skeletonValue = scale.userProfile.getUnit();
					scale.fatValue = scale.userProfile.getSource();
					scale.muscleValue = scale.userProfile.getStatus();
					scale.moistureValue =  scale.userProfile.getOwner();
					scale.visceralFatValue = scale.userProfile.getNote();
					scale.bmrValue = scale.userProfile.getExtra();
					
					scale.bmiText = scale.valueConverter.formatFloat(scale.bmi) ;
					
					// measureTime keeps the full timestamp string, milliseconds included.
					scale.measureTime = scale.deviceAddress;
					
					// Values are stored as rounded hundredths, e.g. "65.5" becomes "6550".
					scale.uploadWeight = String.valueOf(Math.round(100 * scale.valueConverter.parseFloat(scale.weightValue)));
					// Skeleton, fat, muscle and moisture get the same hundredths rounding;
					// visceral fat, BMR and BMI are kept only as text.
					scale.uploadSkeleton = String.valueOf(Math.round(100 * scale.valueConverter.parseFloat(scale.skeletonValue)));
					scale.uploadFat = String.valueOf(Math.round(100 * scale.valueConverter.parseFloat(scale.fatValue)));
					scale.uploadMuscle = String.valueOf(Math.round(100 * scale.valueConverter.parseFloat(scale.muscleValue)));
					scale.uploadMoisture = String.valueOf(Math.round(100 * scale.valueConverter.parseFloat(scale.moistureValue)));
					
					// A nonzero angle means the dial still shows an earlier reading. It rotates
					// back with 0.50, then WeightDialSpinner spins to the new weight 500 ms later.
					// On the first reading it spins straight from zero with 2. Both paths use
					// angle = 360 × weight / 180, so 65 gives 130.
					if (0.0f != scale.rotationAngle) {
						
						scale.rotateDial(-scale.rotationAngle, 0.0f, 0.50f);
						new Handler().postDelayed(new WeightDialSpinner(this), 500);
    		
					}//end of if
					else {
						
						scale.rotationAngle = 360*scale.valueConverter.parseFloat(scale.weightValue)/180;				
		        		scale.rotateDial(0.0f, -scale.rotationAngle, 2);
		        		
					}//end of else 
					
		        	// ScaleSettings.keyBytes is staged as the outgoing data after a reading in
		        	// both modes.
		        	AdapterHelper.setData(ScaleSettings.keyBytes);
		        	
		        	broadcastScaleData();
		
		        	scale.updateBmiForNewRecord(1);
		        	
					// The measurement is uploaded only when AppState.pairingState is 1.
					if (1 == AppState.pairingState) {
						
						scale.uploadMeasurement();
						
					}//end of if

				}//end of if - measurement mode fat
				else if (2 == scale.userProfile.getMode()) {	
					Toast.makeText(scale, "连接蓝牙错误", Toast.LENGTH_SHORT).show();					
				} //end of if - fat connect status
				else if (3 == scale.userProfile.getMode()) {	
					Toast.makeText(scale, "脂肪错误", Toast.LENGTH_SHORT).show();

				} //end of if - fat error
				else if (4 == scale.userProfile.getMode()) {
					
					// A body-scale reading fills only weight, BMI, time and uploadWeight, and
					// leaves the fat-only fields from any earlier reading untouched.
					scale.refreshWeightPageViews();
					
					if (0 != scale.mainScroll.getCurrentPage()) {
						scale.pendingFlag = 1;
						scale.mainScroll.setCurrentPage(0);
						scale.titleText.setText("体重测量");
					}//end of if
					
					scale.weightText.setText(scale.userProfile.getLabel());			
					scale.weightUnitText.setText("kg");			
					
					scale.soundPool.play((Integer) scale.soundIds.get(1), 1, 1, 1, 0, 1);
					
					//default height in cm
					if (AppState.deviceSerial == null) {
						AppState.deviceSerial = "170";
					}//end of if
					
					scale.bmi = scale.valueConverter.parseFloat(scale.userProfile.getLabel()) / ((scale.valueConverter.parseFloat(AppState.deviceSerial) / 100) * (scale.valueConverter.parseFloat(AppState.deviceSerial) / 100));
					
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS");
					scale.deviceAddress = formatter.format(new Date());
					 
					Calendar calendar = Calendar.getInstance();
			       
					scale.recordId = calendar.get(Calendar.DAY_OF_WEEK);
				 	
					scale.nameText.setText(scale.deviceAddress.substring(0,20) + " " + scale.weightFormatter.getWeek(scale.recordId));
				 	
					scale.weightValue = scale.userProfile.getLabel();
					scale.bmiText = scale.valueConverter.formatFloat(scale.bmi) ;				
					scale.measureTime = scale.deviceAddress;				
					scale.uploadWeight = String.valueOf(Math.round(100 * scale.valueConverter.parseFloat(scale.weightValue)));
					
					// networkType switches to 1 here, after the upload string is built, so later
					// handlers such as ShareClickListener and ScaleDataHandler act in weight mode.
					AppState.networkType = 1;
					
					if (0.0f != scale.rotationAngle) {
						
						scale.rotateDial(-scale.rotationAngle, 0.0f, 0.50f);
						// FatDialSpinner performs the same computation as WeightDialSpinner.
						new Handler().postDelayed(new FatDialSpinner(this), 500);
    		
					} //end of if
					else {
						
						scale.rotationAngle = 360*scale.valueConverter.parseFloat(scale.weightValue)/180;					
		        		scale.rotateDial(0.0f, -scale.rotationAngle, 2);
		        		
					} //end of else
					
					AdapterHelper.setData(ScaleSettings.keyBytes);
					
		        	broadcastScaleData();
		
		        	scale.updateBmiForNewRecord(1);
		        	
					if (1 == AppState.pairingState) {
						
						scale.uploadMeasurement();
						
					} //end of if
					
				} //end of if - body scale measurement mode
				
	        	// Reached for every non-null profile, the error modes included, so the current
	        	// device is re-announced after each one.
	        	broadcastSelectedDevice();
				
			} //end of if user profile not null 
			
        }//end of if ACTION_DATA_TO_SCALE
        else if ("ACTION_CONNECT_ERROR".equals(action)) {
        	
        	// Releasing counterA lets the next body-scale sighting be handled again.
        	scale.counterA = 0;
        	
        	aMsg = "ACTION_CONNECT_ERROR again lianjie " + scale.counterB;
        	ToastUtil.init();
        	
        	// counterB allows only one pending retry. It is set to 1 here and reset to 0 by
        	// ConnectRetryTask when that task fires after 5000 ms and re-announces the device.
        	// Errors arriving in between get no retry of their own.
        	if ( 0 == scale.counterB) {
        		
        		scale.counterB = 1;
        		
        		new Handler().postDelayed(new ConnectRetryTask(this), 5000);
        		
        	} //end of if
        	
        }//end of if ACTION_CONNECT_ERROR
        else if ("ACTION_DISCONNECT".equals(action)) {

            // On disconnect the guard is cleared and the same selected device is announced again.
            scale.counterA = 0;

        	ToastUtil.init();
        	            
            broadcastSelectedDevice();
            
        }//end of if ACTION_DISCONNECT 
        
    }//end of method
	
}//end of class
