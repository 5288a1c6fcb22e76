/*
 * Second stage of loading a month. It receives the records that follow the month and splices them
 * with the records RecordFetchCallback stored and with the shared list, then regroups.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.app.AppState;
import com.ralvalix.healthInformation.ResultListener;

import java.util.List;

final class MoreRecordsCallback implements ResultListener 
{
	private RecordManager owner;
	
	MoreRecordsCallback(RecordManager manager)
	{
		this.owner = manager;
	}
	
	@Override
	public final void onResult(int status, Object obj)
	{
		switch(status) 
		{
	    // The result holds the month records, then these records, then the previously held list.
	    // For example, 5 month, 3 new and 10 held records give 18, and newRecordCount is 3+5=8.
	    case 1:
	    	owner.fetchedRecords = (List)obj;  
			owner.newRecordCount = owner.fetchedRecords.size();  
			
			owner.fetchedRecords.addAll(AppState.bpDeviceManager.allRecords); 
			owner.allRecords.addAll(owner.fetchedRecords);  
			
			owner.newRecordCount = owner.newRecordCount + owner.existingCount;
			
			AppState.bpDeviceManager.allRecords = owner.allRecords;
			owner.regroupRecords();
			break;
	    case 2:
	    	owner.allRecords.addAll(AppState.bpDeviceManager.allRecords);
			owner.newRecordCount = owner.existingCount;
			
			AppState.bpDeviceManager.allRecords = owner.allRecords;
			owner.regroupRecords();
			break;
		// Any other status reports failure (0, 0) once and drops the listener.
		default:
			if(owner.moreListener != null) 
			{
				owner.moreListener.onStatus(0, 0);
				owner.moreListener = null;
			}
		} 
	}
}
