/*
 * Finishes a load-more request for a BaseListFragment. It rebuilds rows on code 1, ends the list's
 * loading state, and toasts 无更多数据 when the chosen list's size is unchanged, e.g. 20 before and 20
 * after.
 */
package com.ralvalix.healthInformation;

import android.widget.Toast;
import com.ralvalix.app.AppState;

public class BaseLoadCallback {
	final BaseListFragment owner;
	BaseLoadCallback(BaseListFragment owner) {
		this.owner = owner;
	}
	
	public void onLoadResult(int resultCode){
		if(resultCode == 1){
			owner.refreshItems();
		}
		owner.listView.finishLoading(0);
		if(owner.listType == 1){
			owner.countAfter = AppState.symptomList.size();
		}else if(owner.listType == 2){
			owner.countAfter = AppState.noteList.size();
		}else if(owner.listType == 3){
			owner.countAfter = AppState.planList.size();
		}else if(owner.listType == 4){
			owner.countAfter = AppState.taskList.size();
		}
		if(owner.countBefore == owner.countAfter){
			Toast.makeText(owner.context, "无更多数据", Toast.LENGTH_SHORT).show();
		}
	}
}
