/*
 * Stores ECG measurement results in the ecg table of the shared database. insert writes a full
 * record inside a transaction that the caller opens and commits. updateNetPath later fills in the
 * server path for a record, matched by its id. queryById and queryAll rebuild only the diagnosis,
 * image, path, time and file-name fields, and deleteAll empties the table while keeping it in
 * place.
 */
package com.ralvalix.jkezt.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.ecg.EcgData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ECG静电心电
 */
public final class EcgDao 
{

	private SQLiteDatabase database;
	
	public EcgDao(Context context)
	{
		database=DatabaseManager.getDatabase(context);
	}
	
	/**
	 * 批量插入数据（先调用beginTransaction）
	 * @param data
	 */
	public void insert(EcgData data)
	{
		// The 28 column names and 28 placeholders are bound by position, so adding a column means
		// changing the name list, the question marks and the array in the same order. Only
		// ResultTimes is converted, through DateUtils.formatTime, before it is bound.
		database.execSQL("insert into " + TableSchema.ECG_TABLE + " ("
				+ "ResultCode,"
			 	+ "HeartRate,"
			 	+ "PwaveT,"
			 	+ "QRSwaveT,"
			 	+ "PwaveAxis,"
			 	+ "RwaveAxis,"
			 	+ "TwaveAxis,"
			 	+ "PR,"
			 	+ "QT,"
			 	+ "QTc,"
			 	+ "RV5,"
			 	+ "SV1,"
			 	+ "RV6,"
			 	+ "SV2,"
			 	+ "DGSResult,"
			 	+ "NormalECG,"
			 	+ "ResultImagePath,"
			 	+ "NetPath,"
			 	+ "ResultTimes,"
			 	+ "filename,"
				+ "week,"
				//上次是否上传成功
				+ "upload,"
				//測量的id
				+ "id,"
				//通信方式
		        +"commMode,"
				//厂商
		        +"fac,"
				//测量模式
			    +"meaMode,"
			    //是否是真实接收
			    +"realRec,"
			    //产品型号
			    +"productMode"
				+") values("
				+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",

			new Object[]
			{
					data.getResultCode(),
					data.getHeartRate(),
					data.getPwaveT(),
					data.getQRSwaveT(),
					data.getPwaveAxis(),
					data.getRwaveAxis(),
					data.getTwaveAxis(),
					data.getPR(),
					data.getQT(),
					data.getQTc(),
					data.getRV5(),
					data.getSV1(),
					data.getRV6(),
					data.getSV2(),
					data.getDGSResult(),
					data.getNormalECG(),
					data.getResultImagePath(),
					data.getNetPath(),
					DateUtils.formatTime(data.getResultTimes()),
					data.getFileName(),
					data.getWeek(),
					data.getUpLoad(),
					data.getId(),
					data.getCommMode(),
					data.getFac(),
					data.getMeaMode(),
					data.getRealRec(),
					data.getProductMode()
					});
	}
	
	
	public void beginTransaction()
	{
		database.beginTransaction();
	}

	/**
	 * Commits everything since beginTransaction; without this call the inserts stay in an
	 * unfinished transaction.
	 */
	public void commitTransaction()
	{
		database.setTransactionSuccessful();
		database.endTransaction();
	}
	
	public void updateNetPath(EcgData data)
	{
		// Updates every row carrying that id. A null id binds NULL, and because id=NULL is never
		// true in SQL, no row changes.
		database.execSQL("update "+TableSchema.ECG_TABLE+" set NetPath=? where id=?", new Object[]{data.getNetPath(), data.getId()});
	}
	
	/**
	 * 根据id查询
	 * @param id
	 * @return
	 */
	public EcgData queryById(String id)
	{
		EcgData data=null;
		// _id is selected only so the wanted fields sit at indexes 1 to 6. The method returns null
		// when no row matches or when reading fails, and fields such as HeartRate are left at
		// EcgData's defaults.
		Cursor cursor=database.rawQuery("select "
					+ "_id,"
					+ "DGSResult,"
				 	+ "NormalECG,"
				 	+ "ResultImagePath,"
				 	+ "NetPath,"
				 	+ "ResultTimes,"
				 	+ "filename"
					+" from "+TableSchema.ECG_TABLE+" where id=?", new String[]{id});
		try
		{
			if(cursor.moveToNext())
			{
				data=new EcgData();
				data.setDGSResult(cursor.getString(1));
				data.setNormalECG(cursor.getString(2));
				data.setResultImagePath(cursor.getString(3));
				data.setNetPath(cursor.getString(4));
				data.setResultTimes(cursor.getString(5));
				data.setFileName(cursor.getString(6));
				
			}
		}catch (Exception e)
		{
			
		}
		finally
		{
			if(cursor!=null)
			{
				cursor.close();
				cursor=null;
			}
		}
		return data;
	}
	
	public List queryAll()
	{
		String orderStr=" order by ResultTimes desc";
		
		List list=new ArrayList<>();
		// Rows are sorted by the stored ResultTimes value, largest first. With select *, the
		// indexes follow ECG_CREATE_SQL: _id 0, ResultCode 1 through SV2 14, then DGSResult 15,
		// NormalECG 16, ResultImagePath 17, NetPath 18, ResultTimes 19 and filename 20.
		Cursor cursor=database.rawQuery("select * from "+TableSchema.ECG_TABLE+orderStr, null);
		try
		{
			while(cursor.moveToNext())
			{
				EcgData data=new EcgData();
				data.setDGSResult(cursor.getString(15));
				data.setNormalECG(cursor.getString(16));
				data.setResultImagePath(cursor.getString(17));
				data.setNetPath(cursor.getString(18));
				data.setResultTimes(cursor.getString(19));
				data.setFileName(cursor.getString(20));
				
				list.add(data);
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(cursor!=null)
			{
				cursor.close();
				cursor=null;
			}
		}
		
		return list;
	}
	
	/**
	 * 删除所有记录
	 */
	public void deleteAll()
	{
		// Deletes the rows but not the table. Because _id is AUTOINCREMENT, SQLite keeps its
		// counter, so new rows continue from the old highest _id.
		database.execSQL("delete from "+TableSchema.ECG_TABLE);
	}
	

}
