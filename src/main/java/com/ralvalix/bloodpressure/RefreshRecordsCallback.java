/*
 * Handles the reply to RecordManager.loadPreviousPage and merges it into the shared list. A reply
 * of fewer than 20 records that repeats the ids at the front of the held list means nothing
 * changed, and it is reported as status 0. Otherwise the reply goes in front of the held records,
 * minus their first heightFlag entries, and regroupRecords publishes the result. Errors report 0
 * through refreshListener.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpRecord;
import com.ralvalix.healthInformation.ResultListener;

import java.util.List;

final class RefreshRecordsCallback implements ResultListener 
{
	private RecordManager owner;
	RefreshRecordsCallback(RecordManager RecordManager) 
	{
		this.owner = RecordManager;
	}

	@Override
	public final void onResult(int status, Object obj) 
	{
		List list;
		
		switch(status)
		{
		case 1:
			owner.fetchedRecords = (List)obj;
			owner.newRecordCount = owner.fetchedRecords.size();
			
			// Fewer than 20 fetched means a partial page. Ids are compared position by position
			// with the start of allRecords; a position past its end counts as a mismatch.
			if(owner.newRecordCount < 20) 
			{
				// An empty reply skips the loop and counts as a match.
				boolean match = true;
				
				for(int i = 0; i < owner.fetchedRecords.size(); i++) 
				{
					if(i >= AppState.bpDeviceManager.allRecords.size()) 
					{
						match = false;
						break;
					}
					BtbpRecord bpRecord = (BtbpRecord)AppState.bpDeviceManager.allRecords.get(i);

					if(bpRecord.getId().equals(((BtbpRecord)owner.fetchedRecords.get(i)).getId())) 
					{
						ToastUtil.init();
					}
					else 
					{
						if(i == owner.fetchedRecords.size()) 
						{
							match = true;
						}
						else 
						{
							match = false;
						}
						
						if(!match) 
						{
							ToastUtil.init();

							break;
						}
					}
				}

				if(match) 
				{
					if(owner.refreshListener != null) 
					{
						owner.refreshListener.onStatus(0, 0);
						owner.refreshListener = null;
					}
				}
				else 
				{
					// heightFlag is the last regroup's size modulo 20. With 45 held records it is
					// 5, so a 12-record reply is joined to the last 40 held records and
					// newRecordCount becomes 7.
					if(AppState.heightFlag > 0) 
					{
						owner.newRecordCount -= AppState.heightFlag;
						list = AppState.bpDeviceManager.allRecords.subList(AppState.heightFlag, AppState.bpDeviceManager.allRecords.size());  
						owner.fetchedRecords.addAll(list);
					}
					else 
					{
						owner.fetchedRecords.addAll(AppState.bpDeviceManager.allRecords);
					}
					
					AppState.bpDeviceManager.allRecords = owner.fetchedRecords;
					owner.regroupRecords();
				}
			}
			else 
			{
				// A full page while pageCount is 0 replaces the shared list outright.
				if(owner.pageCount == 0) 
				{
					AppState.bpDeviceManager.allRecords = owner.fetchedRecords; 
					owner.regroupRecords();
				}
				else 
				{
					if(AppState.heightFlag > 0) 
					{
						owner.newRecordCount -= AppState.heightFlag; 
						list = AppState.bpDeviceManager.allRecords.subList(AppState.heightFlag, AppState.bpDeviceManager.allRecords.size()); 
						owner.fetchedRecords.addAll(list);
					} 
					else 
					{
						owner.fetchedRecords.addAll(AppState.bpDeviceManager.allRecords); 
					}
					
					AppState.bpDeviceManager.allRecords = owner.fetchedRecords;
					owner.regroupRecords(); 
				}
			} 
			break;
		default:
			if(owner.refreshListener != null)
			{
				owner.refreshListener.onStatus(0, 0);
				owner.refreshListener = null;
			}
		}
	}
}
