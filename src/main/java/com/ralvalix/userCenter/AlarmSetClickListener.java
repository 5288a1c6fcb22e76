package com.ralvalix.userCenter;

import android.view.View;

final class AlarmSetClickListener implements View.OnClickListener {
	
	private User_BsPlan_TimeEdit edit;
	
	AlarmSetClickListener(User_BsPlan_TimeEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		// Passes the click to User_BsPlan_TimeEdit.saveToServer for this editor.
		User_BsPlan_TimeEdit.saveToServer(this.edit);
	}
}
