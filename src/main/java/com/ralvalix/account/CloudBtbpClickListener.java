/*
 * Click handler that opens the CloudBtbp screen from the main menu with FLAG_ACTIVITY_SINGLE_TOP.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.view.View;

import com.ralvalix.bloodpressure.CloudBtbp;
import com.ralvalix.app.AppState;

final class CloudBtbpClickListener implements View.OnClickListener{
	private MainMenu menu;
	CloudBtbpClickListener(MainMenu mainMenu){
		menu=mainMenu;
	}
	@Override
	public final void onClick(View v) {
		// With loadingFlag 2 pairingState is set to 1 first; in any other state the screen still
		// opens and pairingState is left as it was.
		if(2==AppState.loadingFlag){
			AppState.pairingState=1;
		}
		Intent in=new Intent(menu,CloudBtbp.class);					
		in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		menu.startActivity(in);
	}

}
