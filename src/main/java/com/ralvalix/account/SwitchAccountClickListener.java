/*
 * Click handler that opens Login_SwitchAccount when loadingFlag is 2 and otherwise shows the login
 * dialog; it never changes pairingState.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.view.View;

import com.ralvalix.app.AppState;

final class SwitchAccountClickListener implements View.OnClickListener{
	private MainMenu menu;
	SwitchAccountClickListener(MainMenu mainMenu){
		menu=mainMenu;
	}
	@Override
	public final void onClick(View view) {
		if(2==AppState.loadingFlag){
			Intent in=new Intent(menu,Login_SwitchAccount.class);
			in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			menu.startActivity(in);
		}
		else{
			
			MainMenu.showLoginDialog(menu);
		}
	}
}
