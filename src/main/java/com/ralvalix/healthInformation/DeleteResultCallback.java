/*
 * Handles a delete result. The progress bar is hidden for every code, and only code 1 shows 删除成功!
 * and moves the owner to the previous item.
 */
package com.ralvalix.healthInformation;

import android.view.View;
import com.ralvalix.app.ToastUtil;

public class DeleteResultCallback {
	final CollectDetailedInfo owner;
	
	DeleteResultCallback(CollectDetailedInfo owner) {
		this.owner = owner;
	}

	public void onDeleteResult(int resultCode){
    	owner.progressBar.setVisibility(View.GONE);
    	if(resultCode == 1){
    		ToastUtil.showToast(owner, "删除成功!");
    		ToastUtil.init();
    		owner.moveToPreviousItem();
    	}
	}
}
