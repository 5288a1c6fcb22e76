/*
 * On click, the activity's phone contacts are always reloaded first. The backed-up contacts are
 * then downloaded when activity.tencentApi.c() returns true; otherwise a toast asks for a network
 * connection.
 */
package com.ralvalix.account;

import android.view.View;
import android.widget.Toast;

final class RestoreClickListener implements android.view.View.OnClickListener{
	private CloudContacts activity;
	RestoreClickListener(CloudContacts activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		   CloudContacts.loadPhoneContacts(activity);
		   if(activity.tencentApi.c())
		   CloudContacts.downloadContacts(activity);
		   else
			   Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		}

}
