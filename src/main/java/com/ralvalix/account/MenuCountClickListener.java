/*
 * Hidden tap counter on the main menu: 15 taps, each within about a second of the last, open
 * DemoTestActivity.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.view.View;

import com.ralvalix.app.ToastUtil;

final class MenuCountClickListener implements View.OnClickListener{
	MainMenu menu;

	MenuCountClickListener(MainMenu mainMenu){
		menu=mainMenu;
	}

	@Override
	public final void onClick(View view) {

		String text = "numP "+menu.clickCount;
		ToastUtil.showDebugText();
		// The first tap starts the CountdownThread that sets clickCount back to 0 when countdown
		// reaches 0.
		if(menu.clickCount == 0)
			new CountdownThread(this).start();
		menu.clickCount++;
		menu.countdown=10;
		// Only the fifteenth tap opens the screen; later taps do nothing until the count resets.
		if(menu.clickCount==15){
			Intent in=new Intent(menu,DemoTestActivity.class);
			menu.startActivity(in);
		}

	}

}
