/*
 * Click handler that opens Health_Warning when loadingFlag is 2 and otherwise shows the main
 * menu's login dialog.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.view.View;

import com.ralvalix.app.AppState;
import com.ralvalix.hwarning.Health_Warning;

final class HealthWarningClickListener implements View.OnClickListener{
	private MainMenu menu;
	HealthWarningClickListener(MainMenu mainMenu){
		menu=mainMenu;
	}
	@Override
	public final void onClick(View v){

		if(2==AppState.loadingFlag){
			AppState.pairingState=1;
			Intent in=new Intent(menu,Health_Warning.class);
			in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			menu.startActivity(in);
		}
		else{
			// pairingState is 1 when the screen opens and 0 when the login dialog appears.
			AppState.pairingState=0;
			MainMenu.showLoginDialog(menu);
		}
	}
}
