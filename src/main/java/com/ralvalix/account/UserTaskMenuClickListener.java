/*
 * Click handler that opens User_Task without extras when loadingFlag is 2, and otherwise shows the
 * main menu's login dialog.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.view.View;

import com.ralvalix.app.AppState;
import com.ralvalix.userCenter.User_Task;

final class UserTaskMenuClickListener implements View.OnClickListener{
	private MainMenu menu;
	UserTaskMenuClickListener(MainMenu mainMenu){
		menu=mainMenu;
	}
	@Override
	public final void onClick(View view) {
		if(2==AppState.loadingFlag){
			AppState.pairingState=1;
			Intent in=new Intent(menu,User_Task.class);
			in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			menu.startActivity(in);
		}	
		else{
			// pairingState is 1 when the screen opens and 0 when the login dialog is shown.
			AppState.pairingState=0;
			MainMenu.showLoginDialog(menu);
		}
	}
}
