/*
 * Opens UserHeight with request code 2; UserInfoFragment's onActivityResult uses that code to
 * refresh the height label.
 */
package com.ralvalix.userSetting;

import android.content.Intent;
import android.view.View;

final class HeightClickListener implements View.OnClickListener{
	private UserInfoFragment fragment;
	HeightClickListener(UserInfoFragment shine) {
		fragment = shine;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), UserHeight.class);
		fragment.startActivityForResult(intent, 2);
	}

}
