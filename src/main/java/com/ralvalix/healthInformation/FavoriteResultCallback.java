/*
 * Handles a favourite result. The progress bar is hidden for any code, and 收藏成功! is shown only for
 * code 1.
 */
package com.ralvalix.healthInformation;

import android.view.View;
import com.ralvalix.app.ToastUtil;

public class FavoriteResultCallback {
	final DetailedInfo owner;
	
	FavoriteResultCallback(DetailedInfo owner) {
		this.owner = owner;
	}

	public void onFavoriteResult(int resultCode){
    	owner.progressBar.setVisibility(View.GONE);
    	if(resultCode == 1){
    		ToastUtil.showToast(owner, "收藏成功!");
    		ToastUtil.init();
    	}
	}
}
