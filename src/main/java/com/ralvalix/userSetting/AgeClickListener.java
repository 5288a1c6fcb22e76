/*
 * Opens UserAge with request code 3; UserInfoFragment's onActivityResult uses that code to refresh
 * the age label.
 */
package com.ralvalix.userSetting;

import android.content.Intent;
import android.view.View;

final class AgeClickListener implements View.OnClickListener{
	private UserInfoFragment fragment;
	AgeClickListener(UserInfoFragment shine) {
		fragment = shine;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), UserAge.class);
		fragment.startActivityForResult(intent, 3);
	}
}
