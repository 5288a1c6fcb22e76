/*
 * Builds and sends a month list request to the findMonthList endpoint. Callers first call
 * setMonthParams to choose the type and the time bounds, can optionally call setHealthInfo, and
 * then call requestMonthList. requestMonthList picks the response keys by type, sends the user,
 * type and time parameters, and gives the request a RecordListHandler built from this requester.
 */
package com.ralvalix.account;

import android.content.Context;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.healthInformation.ResultListener;
import com.ralvalix.http.ApiRequest;

import java.util.List;

public final class MonthListRequester {
	 ApiRequest request;
	 com.ralvalix.jkezt.utils.DateUtils weiboStore;
	 List rowsG,rowsH,rowsI,rowsJ;
	 DateParser responseStore;
	 String monthType;
	 private String createTime,minCreateTime;
	 Object cachedData;
	 ResultListener healthInfo=null;
	  public MonthListRequester(Context context) {
			super();
			this.context = context;
			this.weiboStore=new com.ralvalix.jkezt.utils.DateUtils();
			this.responseStore=new DateParser();
			this.createTime=null;
			this.minCreateTime=null;
	 }
	  
	  private Context context;

		// strips every '%' from a non-empty text
		static String removePercent(MonthListRequester requester, String text){
			// A null text throws at equals, while an empty text is returned unchanged.
			return !text.equals("") ? text.replace("%", "") : text;
		}
	
		/**
		 * setMonthParams must be called first. monthType starts null, so the type check below
		 * would throw.
		 */
		public final void requestMonthList(){
		request = new ApiRequest();
		request.setBaseUrl("http://" +AppState.appsHost +AppState.serverPort+ "/jkezapp/findMonthList?");
		String[] items = {"item"};
		request.setValues(items);
		// Types "1", "2" and "3" each get their own key list. Any other type, such as "4", gets
		// the longest list of eleven keys.
		if(monthType.equals("1")){
			String[] keys={"id","pm","pcp","pdp","createTime"};
			request.setKeys(keys);
		}else if(monthType.equals("2")){
			String[] keys={"id","bds","mensType","createTime"};
			request.setKeys(keys);
		}else if(monthType.equals("3")){
			String[] keys={"id","weight","height","createTime"};
			request.setKeys(keys);
		}else{
			String[] keys={"id","weight","height","createTime",
					"skeleton","fat","muscle","moisture","visceralFat","bmr","weightPct"};
			request.setKeys(keys);
		}
	
		request.setToken("success");
		request.clearParams();
		// The userId parameter carries AppState.accessToken.
		request.addParam("userId", AppState.accessToken);
		request.addParam("type",monthType);
		request.addParam("createTime",createTime);
		request.addParam("minCreateTime",minCreateTime);
		request.execute();
		request.handler = new RecordListHandler(this);
		
	}
		public final void setMonthParams(final int type,final String createTime,final String minCreateTime){
			// The type is stored as text, so 1 becomes "1" and matches the string checks in
			// requestMonthList.
			this.monthType=String.valueOf(type);
			this.createTime=createTime;
			this.minCreateTime=minCreateTime;
			
		}
	
		public final void setHealthInfo(ResultListener healthInfo){
			this.healthInfo=healthInfo;
			
		}
	
}
