/*
 * Opens UserName with request code 0; UserInfoFragment's onActivityResult uses that code to
 * refresh the name label.
 */
package com.ralvalix.userSetting;

import android.content.Intent;
import android.view.View;

final class NameClickListener implements View.OnClickListener{
	private UserInfoFragment fragment;
	NameClickListener(UserInfoFragment shine) {
		fragment = shine;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), UserName.class);
		fragment.startActivityForResult(intent, 0);
	}

}
