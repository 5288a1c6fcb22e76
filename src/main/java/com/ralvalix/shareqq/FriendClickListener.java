/*
 * Builds a share request when the publish button is tapped, pairing a fixed local image path and
 * req_type 5 with a FriendShareListener that reports the result.
 */
package com.ralvalix.shareqq;

import android.os.Bundle;
import android.view.View;

final class FriendClickListener implements View.OnClickListener {
	private Share_QQFriend friend ;
	
	FriendClickListener(Share_QQFriend friend) {
		this.friend = friend ;
	}
	
	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("imageLocalUrl", "/storage/sdcard0/fmd.png") ;
		bundle.putInt("req_type", 5); 
		friend.tencent.a(friend, bundle, new FriendShareListener(friend, friend));
	}
}
