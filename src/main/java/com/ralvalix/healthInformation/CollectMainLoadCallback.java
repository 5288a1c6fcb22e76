/*
 * Finishes a load-more request for CollectMain. It rebuilds the list on code 1, ends loading,
 * stores the size of the list for owner.type in sortIndex, and toasts 无更多数据 when that equals
 * totalCount.
 */
package com.ralvalix.healthInformation;

import android.widget.Toast;
import com.ralvalix.app.AppState;

public class CollectMainLoadCallback {
	final CollectMain owner;
	CollectMainLoadCallback(CollectMain owner) {
		this.owner = owner;
	}
	
	public void onLoadResult(int resultCode){
		if(resultCode == 1){
			owner.refreshList();
		}
		owner.listView.finishLoading(0);
		// A type outside 1 to 4 leaves sortIndex as it was.
		if(owner.type == 1){
			owner.sortIndex = AppState.reminderList.size();
		}else if(owner.type == 2){
			owner.sortIndex = AppState.dietList.size();
		}else if(owner.type == 3){
			owner.sortIndex = AppState.exerciseList.size();
		}else if(owner.type == 4){
			owner.sortIndex = AppState.medicationList.size();
		}
		if(owner.totalCount == owner.sortIndex){
			Toast.makeText(owner.context, "无更多数据", Toast.LENGTH_SHORT).show();
		}
	}
}
