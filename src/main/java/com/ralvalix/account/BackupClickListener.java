/*
 * On click, when activity.tencentApi.c() returns true, the activity's phone contacts are reloaded,
 * each raw contact id is logged, and the contacts are uploaded. Otherwise a toast asks the user to
 * connect to the network.
 */
package com.ralvalix.account;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class BackupClickListener implements android.view.View.OnClickListener{
	private CloudContacts activity;
	BackupClickListener(CloudContacts activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		 if(activity.tencentApi.c()){
			 CloudContacts.loadPhoneContacts(activity);
				for(int k=0;k<activity.rawContactIds.size();k++){
						Log.i("sst","id:"+String.valueOf(activity.rawContactIds.get(k)));
				}
				// If no raw contact ids were loaded, the upload is skipped entirely.
				if(activity.rawContactIds.size()!=0)
					CloudContacts.uploadContacts(activity);
		  }else
		     Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		}

}
