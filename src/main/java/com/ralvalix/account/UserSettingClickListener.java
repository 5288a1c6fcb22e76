/*
 * Click handler that opens UserSetting when loginState is 0 and CloudScalenew otherwise, both with
 * FLAG_ACTIVITY_SINGLE_TOP.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.view.View;

import com.ralvalix.app.AppState;
import com.brivelio.scale.CloudScalenew;
import com.ralvalix.userSetting.UserSetting;

final class UserSettingClickListener implements View.OnClickListener{
	private MainMenu menu;
	UserSettingClickListener(MainMenu mainMenu){
		menu=mainMenu;
	}
	@Override
	public final void onClick(View view) {
		// pairingState becomes 1 when loadingFlag is 2, but the screen opens in either case; no
		// login dialog is shown here.
		if(2==AppState.loadingFlag){
			AppState.pairingState=1;
		}
		if(AppState.loginState == 0){
			Intent in=new Intent(menu,UserSetting.class);
			in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			menu.startActivity(in);
		}else{
			Intent in=new Intent(menu,CloudScalenew.class);
			in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			menu.startActivity(in);
		}
	}
}
