/*
 * Opens UserHeadimg with request code 4; UserInfoFragment's onActivityResult uses that code to
 * reload the avatar image from its file.
 */
package com.ralvalix.userSetting;

import android.content.Intent;
import android.view.View;

final class AvatarClickListener implements View.OnClickListener {
	private UserInfoFragment fragment;
	AvatarClickListener(UserInfoFragment shine) {
		fragment = shine;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), UserHeadimg.class);
		fragment.startActivityForResult(intent, 4);
	}
}
