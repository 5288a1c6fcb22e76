/*
 * Keeps the blood-pressure records in the local btbp table and in the shared
 * AppState.bpDeviceManager lists in step. New measurements go through addRecord. Server loads via
 * PageListLoader or MonthListRequester finish in a callback. That callback rebuilds the shared
 * list and calls regroupRecords, which rewrites the table, re-buckets by hour and notifies the
 * waiting one-shot listeners. Callbacks read and write the package-private fields directly, so
 * loadPreviousPage sets pageCount before its callback reads it, and regroupRecords leaves
 * AppState.heightFlag for the next refresh.
 */
package com.ralvalix.bloodpressure;

import android.content.Context;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.account.MonthListRequester;
import com.ralvalix.account.PageListLoader;
import com.ralvalix.db.BtbpRecord;
import com.ralvalix.db.BtbpRecordDao;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.ScaleApplication;
import calendar.widget.view.model.date.YearMonth;

import java.util.ArrayList;
import java.util.List;

public final class RecordManager 
{	
	//血压数据库管理类，管理血压数据
	private BtbpRecordDao recordDao; 
	/**
	 * Records from the latest server reply; the callbacks merge into this list and then publish
	 * it.
	 */
	List fetchedRecords;  
	/**
	 * Records gathered by a month load, grown by MoreRecordsCallback before it becomes the shared
	 * list.
	 */
	List allRecords;  
	private DateParser dateParser;
	/**
	 * One-shot listeners: each is called with a status and a record count at most once, then set
	 * to null.
	 */
	StatusListener loadListener = null, refreshListener = null, moreListener = null;
	/**
	 * existingCount is the size of the month result, newRecordCount is the count reported to
	 * listeners, and pageCount is the number of full 20-record pages held when loadPreviousPage
	 * ran.
	 */
	int existingCount, newRecordCount, pageCount;  
	Context context; 
	
	public RecordManager(Context context) 
	{
		//血压数据管理工具实例
		this.context = context;
		DatabaseManager.open(context);
		recordDao = new BtbpRecordDao();
		dateParser = new DateParser();
	}
	
	/**
	 * Asks the server for the page after the records already held, using the time of the last held
	 * record as the cut-off; 45 held records give pageCount 2. Needs at least one held record.
	 */
	public final void loadPreviousPage()
	{
		//初始化pageCount
		pageCount = AppState.bpDeviceManager.allRecords.size() / 20; 
		
		//请求上一页中最后一条血压数据时间
		BtbpRecord tempRecord = (BtbpRecord)AppState.bpDeviceManager.allRecords.get(AppState.bpDeviceManager.allRecords.size() - 1);
		String penultimateDate = tempRecord.getTime();
		
		PageListLoader pageListLoader = new PageListLoader(context);
		// Keeps characters 0-3, 5-6 and 8-9 joined by '-', adds a space, then everything from
		// index 12.
		String finalDate = new StringBuilder(String.valueOf(penultimateDate.substring(0, 4))).append("-").append(penultimateDate.substring(5, 7))
							.append("-").append(penultimateDate.substring(8, 10)).append(" ")
							.append(penultimateDate.substring(12, penultimateDate.length())).toString();
		pageListLoader.setQuery(1, pageCount, 20, finalDate);
		pageListLoader.requestList();
		pageListLoader.setCallback(new RefreshRecordsCallback(this));
	}  
	
	/**
	 * Requests the first page of 20 records with no date bound; id goes on to the
	 * BpDataLoadCallback.
	 */
	public final void loadPage(int id) 
	{
		PageListLoader pageListLoader = new PageListLoader(context);
		pageListLoader.setQuery(1, 0, 20, null);
		pageListLoader.requestList();
		pageListLoader.setCallback(new BpDataLoadCallback(this, id));
	}  
	
	/**
	 * Loads one calendar month, from day 1 of that month to day 1 of the next, with month numbers
	 * not zero-padded.
	 */
	public final void addMonthRecords(YearMonth date) 
	{
		int year = date.getYear(); 
		int month = date.getMonth();
		
		String startDateStr = String.valueOf(year).concat("-").concat(String.valueOf(month)).concat("-1"), endDateStr;
		
		// December rolls over to January of the next year, so month 12 of year Y ends at
		// "(Y+1)-1-1".
		if(month == 12) 
		{
			year += 1;
			month = 1;
		} 
		else 
		{
			month += 1;
		}

		endDateStr = String.valueOf(year).concat("-").concat(String.valueOf(month)).concat("-1");
		
		MonthListRequester doctorListRequester = new MonthListRequester(this.context);
		doctorListRequester.setMonthParams(1, startDateStr, endDateStr);
		doctorListRequester.requestMonthList();
		doctorListRequester.setHealthInfo(new RecordFetchCallback(this, endDateStr)); 
	}
	
	public final void setLoadListener(StatusListener listener)
	{
		loadListener = listener;
	}
	
	/**
	 * Copies every field of record onto the stored row with the same row id. Negative ids and rows
	 * that are not found are ignored, and the shared in-memory lists are not touched.
	 */
	public final void updateRecord(BtbpRecord record)
	{
		int rowId = record.getRowId();  
		if(rowId >= 0) 
		{
			BtbpRecord tempRecord = recordDao.findById(Integer.valueOf(rowId));
			if(tempRecord != null)
			{
				tempRecord.setPcp(record.getPcp());
				tempRecord.setPdp(record.getPdp());
				tempRecord.setPm(record.getPm());
				tempRecord.setTime(record.getTime());
				tempRecord.setWeek(record.getWeek());
				tempRecord.setId(record.getId());
				tempRecord.setUpload(record.getUpload());
				tempRecord.setCommMode(record.getCommMode());
				tempRecord.setFac(record.getFac());
				tempRecord.setMeaMode(record.getMeaMode());
				tempRecord.setRealRec(record.getRealRec());
				tempRecord.setProductMode(record.getProductMode());
				// A direct UPDATE on btbp keyed by _id saves the copied values.
				ScaleApplication.dbHelper.getWritableDatabase()
						.execSQL("update btbp set pcp=?,pdp=?,pm=?,time=?,week=?,upload=?,id=?,commMode=?,fac=?,meaMode=?,realRec=?,productMode=? where _id=?",
						new Object[]{tempRecord.getPcp(), tempRecord.getPdp(), tempRecord.getPm(), tempRecord.getTime(), Integer.valueOf(tempRecord.getWeek()),
						tempRecord.getUpload(), tempRecord.getId(), Integer.valueOf(tempRecord.getCommMode()), Integer.valueOf(tempRecord.getFac()),
						Integer.valueOf(tempRecord.getMeaMode()), Integer.valueOf(tempRecord.getRealRec()), tempRecord.getProductMode(), tempRecord.getRowId()});
			}
		}
	}
	
	public final BtbpRecord getRecord(int rowId) 
	{
		return recordDao.findById(Integer.valueOf(rowId));
	}
	
	/**
	 * Rebuilds everything from the shared list. heightFlag becomes its size modulo 20, so 45
	 * records give 5. The table is dropped and refilled inside one transaction, and each record
	 * gets its level and hour bucket. bpFlag and bpStatus become the last index and the size.
	 * normalRecords is left as it is.
	 */
	public final void regroupRecords() 
	{
		AppState.heightFlag = AppState.bpDeviceManager.allRecords.size() % 20;  

		List tempRecords;

		String moreNumLog = "bpMoreNum " + AppState.heightFlag;
		ToastUtil.init();
		
		tempRecords = AppState.bpDeviceManager.allRecords;
		AppState.bpDeviceManager.hour00to07.clear();
		AppState.bpDeviceManager.hour08to11.clear();
		AppState.bpDeviceManager.hour12to13.clear();
		AppState.bpDeviceManager.hour14to19.clear();
		AppState.bpDeviceManager.hour20to23.clear();
		
		ScaleApplication.manager.beginTransaction2();
		recordDao.recreateTable();

		//重建数据库中的记录，并将血压数据按时间段分组
		for(int i = 0; i < tempRecords.size(); i++) 
		{
			recordDao.insert((BtbpRecord)tempRecords.get(i));
			int flagId = classifyLevel(dateParser.toInt(((BtbpRecord)tempRecords.get(i)).getPcp()), dateParser.toInt(((BtbpRecord)tempRecords.get(i)).getPdp()));
			((BtbpRecord)tempRecords.get(i)).setFlagValue(flagId);
			String tempStr = ((BtbpRecord)tempRecords.get(i)).getTime();
			// The hour is the two characters after the first space in the time string; values of
			// 24 and above land in no bucket.
			String hour = tempStr.substring(tempStr.indexOf(' ') + 1, tempStr.indexOf(' ') + 3);
			
			int time = dateParser.toInt(hour);
			if(time < 8)
			{
				AppState.bpDeviceManager.hour00to07.add((BtbpRecord)tempRecords.get(i));
			}
			else if(time >= 8 && time < 12)
			{
				AppState.bpDeviceManager.hour08to11.add((BtbpRecord)tempRecords.get(i));
			}
			else if(time >= 12 && time < 14)
			{
				AppState.bpDeviceManager.hour12to13.add((BtbpRecord)tempRecords.get(i));
			}
			else if(time >= 14 && time < 20)
			{
				AppState.bpDeviceManager.hour14to19.add((BtbpRecord)tempRecords.get(i));
			}
			else if(time >= 20 && time < 24)
			{
				AppState.bpDeviceManager.hour20to23.add((BtbpRecord)tempRecords.get(i));
			}
		}
		ScaleApplication.manager.commitTransaction();
		AppState.bpFlag = tempRecords.size() - 1;
		AppState.bpStatus = tempRecords.size();

		// Every listener still waiting gets success (1) with newRecordCount and is then cleared.
		if(loadListener != null) 
		{
			loadListener.onStatus(1, newRecordCount);  
			loadListener = null;
		} 

		if(refreshListener != null) 
		{
			refreshListener.onStatus(1, newRecordCount);  
			refreshListener = null;
		}     

		if(this.moreListener != null) 
		{
			this.moreListener.onStatus(1, newRecordCount); 
			this.moreListener = null;
		}
	}
	
	/**
	 * Stores records as the manager's fetchedRecords.
	 */
	static void dispatchResult(RecordManager manager, List records)
	{
		manager.fetchedRecords = records;
	}

	public final void setRefreshListener(StatusListener listener)
	{
		refreshListener = listener;
	}
	
	/**
	 * Stores a new measurement and takes its row id from the last stored row. It then adds the
	 * record to the shared list and its hour bucket, creating all lists on first use, and points
	 * bpFlag and bpStatus at it. Records whose upload value is "0" also go into normalRecords.
	 */
	public final void addRecord(BtbpRecord record)
	{
		//将新测数据加入数据库，同时更新分类列表AppState.bpDeviceManager及AppState.bpFlag、AppState.bpStatus
		recordDao.insert(record); 
		BtbpRecord temp = recordDao.findLast();
		int rowId = temp.getRowId().intValue();
		record.setRowId(Integer.valueOf(rowId));
		int flag = classifyLevel(dateParser.toInt(record.getPcp()), dateParser.toInt(record.getPdp()));
		record.setFlagValue(flag);
		if(AppState.bpDeviceManager == null) 
		{
			AppState.bpDeviceManager = new RecordLists();
			AppState.bpDeviceManager.allRecords = new ArrayList();  
			AppState.bpDeviceManager.hour00to07 = new ArrayList();
			AppState.bpDeviceManager.hour08to11 = new ArrayList();
			AppState.bpDeviceManager.hour12to13 = new ArrayList();
			AppState.bpDeviceManager.hour14to19 = new ArrayList();
			AppState.bpDeviceManager.hour20to23 = new ArrayList();
			AppState.bpDeviceManager.normalRecords = new ArrayList();
		}
		AppState.bpDeviceManager.allRecords.add(record);
		AppState.bpFlag = AppState.bpDeviceManager.allRecords.size() - 1;
		AppState.bpStatus = AppState.bpFlag + 1;
		String tempStr = record.getTime();
		String hour = tempStr.substring(tempStr.indexOf(' ') + 1, tempStr.indexOf(' ') + 3);
		
		int hours = dateParser.toInt(hour);
		if(hours < 8)
		{
			AppState.bpDeviceManager.hour00to07.add(record);
		}
		else if(hours >= 8 && hours < 12)
		{
			AppState.bpDeviceManager.hour08to11.add(record);
		}
		else if(hours >= 12 && hours < 14)
		{
			AppState.bpDeviceManager.hour12to13.add(record);
		}
		else if(hours >= 14 && hours < 20)
		{
			AppState.bpDeviceManager.hour14to19.add(record);
		}
		else if(hours >= 20 && hours < 24)
		{
			AppState.bpDeviceManager.hour20to23.add(record);
		}
		if(record.getUpload().equals("0")) 
		{
			AppState.bpDeviceManager.normalRecords.add(record);  
		}
	}
	
	/**
	 * Reads the most recently stored row from the database, not from the shared list.
	 */
	public final BtbpRecord getCurrentRecord() 
	{
		return recordDao.findLast();
	}
	
	public final void setMoreListener(StatusListener listener)
	{
		moreListener = listener;  
	}
	
	/**
	 * Maps systolic (high) and diastolic (low) readings to a level from 0 to 5. Readings under
	 * 80/60 give 0 and readings above 180/110 give 5. Pairs in matching bands give 1-4. Mismatched
	 * pairs fall back to the systolic band, so 130/95 gives 2 and 100/95 gives 1.
	 */
	private static int classifyLevel(int high, int low) 
	{
		int level = 0;  

		if(high < 80 || low < 60) 
		{
			level = 0;
		} 
		else if(high >= 80 && high <= 119 && low >= 60 && low <= 79) 
		{
			level = 1;
		}
		else if(high >= 120 && high <= 139 && low >= 80 && low <= 89) 
		{
			level = 2;
		}
		else if(high >= 140 && high <= 159 && low >= 90 && low <= 99) 
		{
			level = 3;
		}  
		else if(high >= 160 && high <= 180 && low >= 100 && low <= 109) 
		{
			level = 4;
		} 
		else if(high > 180 || low > 110) 
		{
			level = 5;
		} 
		else if(!(high >= 80 && high <= 119)) 
		{
			if(high >= 120 && high <= 139)
			{
				level = 2;
			}
			else if(high >= 140 && high <= 159)
			{
				level = 3;
			} 
			else if(high >= 160 && high <= 180)
			{
				level = 4;
			}
		}
		else
		{
			level = 1;
		}
		return level;
	}
	
	/**
	 * Fills the shared lists from the database only when they do not exist yet. An empty table
	 * leaves bpDeviceManager null and bpStatus 0, so DetailClickListener keeps showing its no-data
	 * toast.
	 */
	public final void restoreRecords() 
	{
		if(AppState.bpDeviceManager == null) 
		{
			AppState.bpDeviceManager = new RecordLists();
			AppState.bpDeviceManager = recordDao.loadBuckets(); 
			
			if(AppState.bpDeviceManager.allRecords.size() > 0) 
			{
				AppState.bpFlag = AppState.bpDeviceManager.allRecords.size() - 1;
				AppState.bpStatus = AppState.bpFlag + 1;
			}
			else
			{
				AppState.bpDeviceManager = null;
				AppState.bpStatus = 0;
			}
		}
	}
}
