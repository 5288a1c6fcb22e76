/*
 * First stage of loading a month's records. On success it stores them as the owner's allRecords
 * and chains a second month-list request; status 2 and failures end the load through moreListener.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.account.MonthListRequester;
import com.ralvalix.app.AppState;
import com.ralvalix.db.BtbpRecord;
import com.ralvalix.healthInformation.ResultListener;

import java.util.List;

final class RecordFetchCallback implements ResultListener 
{
	private RecordManager owner;
	private final String endDate;
	
	 RecordFetchCallback(RecordManager manager, String finalDateStr)
	{
		this.owner = manager;
		endDate = finalDateStr;
	}
	
	@Override
	public final void onResult(int status, Object result) 
	{
		switch(status)
		{
		case 1:
			// Status 1 needs the shared record list to hold at least one record. The time of its
			// first entry becomes the end of the follow-up range, which starts at endDate.
			owner.allRecords = (List)result;
			owner.existingCount = owner.allRecords.size();

			BtbpRecord tempRecord = (BtbpRecord)AppState.bpDeviceManager.allRecords.get(0);
			String penultimateDate = tempRecord.getTime();
			// The date keeps characters 0-3, 5-6 and 8-9 joined by '-', then appends everything
			// from index 11 with no separator.
			String finalDate = new StringBuilder(String.valueOf(penultimateDate.substring(0, 4))).append("-")
					.append(penultimateDate.substring(5, 7)).append("-").append(penultimateDate.substring(8, 10))
					.append(penultimateDate.substring(11, penultimateDate.length())).toString();
			MonthListRequester doctorRequester = new MonthListRequester(owner.context);
			doctorRequester.setMonthParams(1, endDate, finalDate);
			doctorRequester.requestMonthList();
			doctorRequester.setHealthInfo(new MoreRecordsCallback(owner));
			break;
		case 2:
			if(owner.moreListener != null) 
			{
				owner.moreListener.onStatus(2, 0);
				owner.moreListener = null;
			}
			break;
		default:
			if(owner.moreListener != null) 
			{
				owner.moreListener.onStatus(0, 0);
				owner.moreListener = null;
			}
		}
	}
}
