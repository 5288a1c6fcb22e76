/*
 * Drug library screen backed by the shared AppState.medicineList of DrugRecord entries. onCreate
 * shows any list already in memory, then refreshes it from the server through requestDrugList.
 * loadDrugs reads the local table, falling back to the server when it is empty, and saveDrugs
 * rebuilds that table from a downloaded list. A drug returned from the add screen is appended to
 * the list on screen and posted to saveMedication.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.db.DrugLibrary;
import com.ralvalix.db.DrugRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class User_Drugstore extends Activity {
	String tag = "User_Drugstore"; 
	private int pendingCount = 0;
	private int savedCount = 0;
	/**
	 * Holds the AppState.medicineList reference as it stood when onCreate ran.
	 */
	private List cachedDrugs = null;
	
	com.ralvalix.http.ApiRequest findRequest;
	private DrugLibrary drugDao;
	private DrugRecord drugRecord;
	
	private ItemListAdapter drugAdapter;
	private List drugList;
	private ListView listView;
	
	/**
	 * Turns a usage label into the code that showDrugList turns back into a label, for example
	 * "外用" gives "2"; any other label gives "0". value must be non-null.
	 */
	static String usageCode(String value) {
		if(value.equals("内服")) {
			return "1";
		}else if(value.equals("外用")){
			return "2";
		}else if(value.equals("注射")){
			return "3";
		}
		
		return "0";
	}
	
	/**
	 * source goes only to DrugListLoadHandler: loadDrugs passes 0 and onCreate passes 1. Unlike
	 * the reminder screen, lac and cid are always sent as "0".
	 */
	private void requestDrugList(int source) {
		findRequest = new com.ralvalix.http.ApiRequest();
		findRequest.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort + "/jkezapp/findMedicationList");
		String[] v = new String[1];
		v[0] = "item";
		findRequest.setValues(v);
		String[] k = new String[8];
		k[0] = "id";
		k[1] = "userId";
		k[2] = "userType";
		k[3] = "drugName";
		k[4] = "usage";
		k[5] = "state";
		k[6] = "memo";
		k[7] = "createTime";
		findRequest.setKeys(k);
		findRequest.setToken("success");
		findRequest.addParam("drug.userId", AppState.accessToken);
		findRequest.addParam("lac", 0+"");
	    findRequest.addParam("cid", 0+"");
		findRequest.execute();
		findRequest.handler = new DrugListLoadHandler(this, source);
	}
	
	// 显示药品列表
	final void showDrugList() {
		List<UserProfile> users = new ArrayList<UserProfile>();
		
		listView= (ListView)findViewById(R.id.usersList);
		drugList = new ArrayList();
		
		// Each DrugRecord becomes a UserProfile: userId holds the drug name, userName the usage
		// label, userPhone the source label, and userAddress the create time. Codes outside 0 to 3
		// are shown as they are, and a null usage or userType throws.
		for(int i=0; i < AppState.medicineList.size(); i++) {
			UserProfile u = new UserProfile();
	        u.setUserId(((DrugRecord)AppState.medicineList.get(i)).getDrugName());
	        String usage = ((DrugRecord)AppState.medicineList.get(i)).getUsage();
	        if(usage.equals("0")){
	        	usage = "其他";
	        }else if(usage.equals("1")){
	        	usage = "内服";
	        }else if(usage.equals("2")){
	        	usage = "外用";
	        }else if(usage.equals("3")){
	        	usage = "注射";
	        }
	        u.setUserName(usage);
	        String username = ((DrugRecord)AppState.medicineList.get(i)).getUserType();
	        if(username.equals("0")){
	        	username = "系统自带";
	        }else if(username.equals("1")){
	        	username = "普通用户";
	        }else if(username.equals("2")){
	        	username = "管理员";
	        }
	        u.setUserPhone(username);
	        u.setUserAddress(((DrugRecord)AppState.medicineList.get(i)).getCreateTime());
	        drugList.add(u);
		}

		// Each call builds a new list and adapter, dropping rows added earlier through
		// onActivityResult.
		drugAdapter = new ItemListAdapter(this, drugList);
		
		drugAdapter.setListener(new ActionHandler(this));
		
		listView.setAdapter(drugAdapter);
	}
	
	// 加载药品列表
	public final void loadDrugs() {
		// A non-empty local table refills AppState.medicineList and reportList with the drug
		// names; otherwise the server is asked with source 0.
		drugDao = new DrugLibrary();
		AppState.medicineList = drugDao.findAll();
		if(AppState.medicineList != null && AppState.medicineList.size() != 0){
			AppState.reportList = new ArrayList<String>();
			for(DrugRecord d: (List<DrugRecord>)AppState.medicineList){
				AppState.reportList.add(d.getDrugName());
			}
		}else{
			requestDrugList(0);
		}
	}
	
	// 保存药品列表
	public final void saveDrugs(List drugList, int batchSize) {
		// reportList is rebuilt from AppState.medicineList, not from the drugList argument.
		AppState.reportList = new ArrayList<String>();
		for(DrugRecord d: (List<DrugRecord>)AppState.medicineList){
			AppState.reportList.add(d.getDrugName());
		}
		
		// The table is emptied first, so afterwards it holds only this batch.
		drugDao.recreateTable();
		// Only the last batchSize entries are copied: with 10 entries and batchSize 4, index is 6
		// and i from 1 to 4 reads positions 6 to 9. A batchSize larger than the list size makes
		// index negative and the first get throws.
		int index = (drugList.size() - batchSize);
		
		// All inserts run in one transaction, committed and then closed after the loop.
		com.ralvalix.db.ScaleApplication.manager.beginTransaction2();
		
		for(int i=1; i<= batchSize; i++) {
			drugRecord = new DrugRecord();
			
			this.drugRecord.setKeyId(((DrugRecord)drugList.get((i+index - 1))).getKeyId());
			this.drugRecord.setUserId(((DrugRecord)drugList.get(i+index - 1)).getUserId());
			this.drugRecord.setUserType(((DrugRecord)drugList.get((i+index - 1))).getUserType());
			this.drugRecord.setDrugName(((DrugRecord)drugList.get((i+index - 1))).getDrugName());
			this.drugRecord.setUsage(((DrugRecord)drugList.get((i+index - 1))).getUsage());
			this.drugRecord.setState(((DrugRecord)drugList.get((i+index - 1))).getState());
			this.drugRecord.setMemo(((DrugRecord)drugList.get((i+index - 1))).getMemo());
			this.drugRecord.setCreateTime(((DrugRecord)drugList.get((i+index - 1))).getCreateTime());
			
			DrugRecord r = this.drugRecord;
			com.ralvalix.db.ScaleApplication.dbHelper.getWritableDatabase()
					.execSQL("insert into btdruglibrary (keyid,userid,usertype,drugname,usage,state,memo,createTime) values(?,?,?,?,?,?,?,?)",
					new Object[]{r.getKeyId(), r.getUserId(), r.getUserType(), r.getDrugName(), r.getUsage(), r.getState(), r.getMemo(), r.getCreateTime()});
		}
		
		com.ralvalix.db.ScaleApplication.manager.commitTransaction();
		
		com.ralvalix.db.ScaleApplication.manager.closeDatabase();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only resultCode 1 with non-empty drug and usage texts adds a drug; a null extra would
		// throw on equals.
		if(data == null) {
			return;
		}
		if(resultCode  == 1) {
			String drugText = data.getStringExtra("drugText");
			String wayText = data.getStringExtra("wayText");
			
			if(drugText.equals("") || wayText.equals("")) {
				return;
			}
			ToastUtil.log();
			ToastUtil.log();
			
			// The new row is labelled as user-added and dated today in yyyy/MM/dd format, before
			// the server has confirmed it.
			UserProfile u = new UserProfile();
	        u.setUserId(drugText);
	        u.setUserName(wayText);
	        u.setUserPhone("用户添加");
	        u.setUserAddress(new SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date()));
	        drugList.add(u);
	        
			drugAdapter.setItems(drugList);
			
			// Reuses the findRequest field for the save call, replacing any earlier request; state
			// is sent as "1" and id as null.
			findRequest = new com.ralvalix.http.ApiRequest();
			findRequest.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort + "/jkezapp/saveMedication");
			findRequest.setToken("success");
			String[] extraKeys = new String[1];
			extraKeys[0] = "id";
			findRequest.setExtraKeys(extraKeys);
			findRequest.addParam("drug.userId", AppState.accessToken);
			findRequest.addParam("drug.drugName", drugText);
			findRequest.addParam("drug.usage", usageCode(wayText));
			findRequest.addParam("drug.id", null);
			findRequest.addParam("drug.state", 1 + "");
			
			findRequest.execute();
			findRequest.handler = new DrugSaveHandler(this, drugText, wayText);
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.user_drugstore);
		// The database is opened before any DrugLibrary access on this screen.
		com.ralvalix.db.DatabaseManager.open(this);
		
		AppContext.getInstance().reset();
		
		drugDao = new DrugLibrary();
		
		cachedDrugs = AppState.medicineList;
		
		// The list is shown and refreshed only when AppState already holds one; otherwise nothing
		// is loaded here.
		if(cachedDrugs != null) {
			showDrugList();
			
			requestDrugList(1);
		}
		
		
		TextView addDrugLabel = (TextView)findViewById(R.id.lbl_add);
		addDrugLabel.setOnClickListener(new AddDrugClickListener(this));

		TextView backLabel = (TextView)findViewById(R.id.headLayoutReturnText);
		backLabel.setOnClickListener(new DrugstoreCloseClickListener(this));
	}
	

	@Override
	public void onPause() {
		super.onPause();
		if(AppState.debugEnabled){
			MobclickAgent.onPageEnd("User_Drugstore");
			MobclickAgent.onPause(this);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if(AppState.debugEnabled){
			MobclickAgent.onPageStart("User_Drugstore");
			MobclickAgent.onResume(this);
		}
	}
}
