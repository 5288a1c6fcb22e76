/*
 * Toggles demo mode in the shared AppState. Each click flips bindState between 0 and 1, sets the
 * button label to on or off, and clears all four stored device references on both paths.
 */
package com.ralvalix.account;

import android.view.View;
import android.widget.Button;

import com.ralvalix.app.AppState;

final class DemoModeClickListener implements android.view.View.OnClickListener{
	private final Button modeButton;
	DemoModeClickListener(DemoTestActivity testActivity, Button demoModeButton){
		this.modeButton=demoModeButton;
	}
	@Override
	public void onClick(View v) {
		// Any value other than 0 counts as on and switches back to 0.
		if(AppState.bindState==0){
		    AppState.bindState=1;
		    modeButton.setText("演示模式：开");
		    AppState.tempDevice=null;
		    AppState.weightDevice=null;
		    AppState.bsDevice=null;
		    AppState.bpDevice=null;
		}else{
			 AppState.bindState=0;
			 modeButton.setText("演示模式：关");
			 AppState.tempDevice=null;
			 AppState.weightDevice=null;
			 AppState.bsDevice=null;
			 AppState.bpDevice=null;
		}
	
	}

}
