/*
 * Opens UserSex with request code 1; UserInfoFragment's onActivityResult uses that code to refresh
 * the sex label.
 */
package com.ralvalix.userSetting;

import android.content.Intent;
import android.view.View;

final class SexClickListener implements View.OnClickListener{
	private UserInfoFragment fragment;
	SexClickListener(UserInfoFragment shine) {
		fragment = shine;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), UserSex.class);
		fragment.startActivityForResult(intent, 1);
	}

}
