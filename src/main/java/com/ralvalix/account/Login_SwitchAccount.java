/*
 * Activity listing each saved login record as a row with avatar, display name and delete icon.
 * onCreate opens the database and loads the records into accounts. buildAccountList then turns
 * each record into a row map bound through CheckableSimpleAdapter. The click, long-click, logout,
 * exit and back listeners all receive this activity and work on its fields. confirmDelete asks
 * before a delete and hands the row position to the confirm listener. Page tracking in onPause and
 * onResume runs only when AppState.debugEnabled is set.
 */
package com.ralvalix.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.LoginRecord;
import com.ralvalix.db.LoginRecordDao;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Login_SwitchAccount extends Activity {
	/**
	 * Row maps built from accounts in the same order, so one list position indexes both lists.
	 */
	List accountList;
	/**
	 * Login records loaded in onCreate; they must be set before buildAccountList runs.
	 */
	List accounts;
	private ListView listView;
	private String TAG ="login_SwitchAccount";
	LoginRecordDao accountDao;
	/**
	 * These keys and popupViewIds are passed together to the adapter, so they must keep the same
	 * length and order.
	 */
	private String[] popupKeys={ "image_h", "username","image_d"};
	private int[] popupViewIds={R.id.old_account_head,R.id.old_account_name,R.id.old_account_delete}; 
	CheckableSimpleAdapter listAdapter;
	public Login_SwitchAccount(){}
	 /**
	  * Rebuilds accountList from scratch on each call and installs a new adapter, so listView must
	  * already be found.
	  */
	 private List buildAccountList(){
	        accountList=new ArrayList();
	     	
	        for(int i=0;i<accounts.size();i++){
	        	Map m=new HashMap();
	        	File f;
	        	// Without mounted external storage, every row reads the same file built from
	        	// refreshToken rather than the record's username. For example, refreshToken "138"
	        	// gives /data/data/fmd138head.png.
	        	if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){	        		
	        		f=new File("/data/data/fmd"+AppState.refreshToken+"head.png");
	        	}else{
	        		// With storage mounted, each record's username picks its own file: username
	        		// "138" reads <external storage>/fmd/138head.png.
	        		f= new File(Environment.getExternalStorageDirectory()+"/fmd/"+((LoginRecord)accounts.get(i)).getUsername()+"head.png");	        		
	        	}	        	
                // A missing file falls back to the default head drawable, so image_h holds either
                // a Bitmap or a resource id.
                if(f.exists()){
                	Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
        			bitmap=android.support.v4.c.a_2.a(bitmap, 62);
        			bitmap=android.support.v4.c.a_2.a(bitmap,100.0F);
                	m.put("image_h", bitmap);
                }else{
                   m.put("image_h", R.drawable.old_head_default);
                }
                // The label prefers the record's name and falls back to its username. The row
                // whose userid equals AppState.accessToken, the signed-in user's id, gets the
                // "(已登陆)" suffix.
                if(((LoginRecord)accounts.get(i)).getName()!=null){
                	if(((LoginRecord)accounts.get(i)).getUserid().equals(AppState.accessToken)){
                    	m.put("username",((LoginRecord)accounts.get(i)).getName()+"(已登陆)");
                    }else{
                    	m.put("username",((LoginRecord)accounts.get(i)).getName());
                    }
                	
                }else{
                	if(((LoginRecord)accounts.get(i)).getUserid().equals(AppState.accessToken)){
                		m.put("username",((LoginRecord)accounts.get(i)).getUsername()+"(已登陆)");
                	}else{
                    	m.put("username",((LoginRecord)accounts.get(i)).getUsername());
                    }
                	
                }
                m.put("image_d", R.drawable.old_account_delete_icon);
	        	accountList.add(m);
	        }
	        listAdapter=new CheckableSimpleAdapter(this,accountList,R.layout.spin_lanauage_item,popupKeys,popupViewIds);
	        listView.setAdapter(listAdapter);
		
		return accountList;
	 }
	 /**
	  * Only the positive button's listener receives the row position; the negative listener gets
	  * just this activity.
	  */
	 public final void confirmDelete(final int position){
	    	AlertDialog.Builder alertbBuilder=new AlertDialog.Builder(this);
	    	alertbBuilder.setTitle("提示").setMessage("是否删除本行数据?").setPositiveButton("确定", new DeleteAccountConfirmListener(this,position)).setNegativeButton("取消",new DeleteAccountCancelListener(this)).show();
	    }
		/**
		 * Request code 0 with a returned Intent closes this screen; a null Intent skips even the
		 * super call.
		 */
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			if(data!=null){
				switch(requestCode){
				case 0:
					finish();
					break;
				}
			super.onActivityResult(requestCode,resultCode,data);
			}
		}
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.old_switch_account);
			// The database is opened before the login records are listed.
			DatabaseManager.open(this);
			accountDao = new LoginRecordDao();
			accounts = new ArrayList();
			accounts = LoginRecordDao.listLoginRecords();
			try{
				TextView backButton=(TextView)findViewById(R.id.old_close);
				listView=(ListView)findViewById(R.id.old_switch_list);
		        // The back label shows deviceName, which the login handler fills with the user's
		        // name, or refreshToken, filled with the phone field, when no name is set.
		        if(AppState.deviceName!=null){
		        	backButton.setText(AppState.deviceName);
		        }else{
		        	backButton.setText(AppState.refreshToken);
		        }
		       
		        backButton.setOnClickListener(new SwitchAccountBackListener(this));
				// Needs listView from above; rows are built before the item listeners attach.
				buildAccountList();
				listView.setOnItemClickListener(new SwitchAccountItemClickListener(this));
				listView.setOnItemLongClickListener(new SwitchAccountItemLongClickListener(this));
				Button logoutButton=(Button)findViewById(R.id.old_switch_logout);
				logoutButton.setOnClickListener(new SwitchAccountLogoutListener(this));
				Button exitButton=(Button)findViewById(R.id.old_switch_exit);
				exitButton.setOnClickListener(new SwitchAccountExitListener(this));
			}catch(Exception e){
				ToastUtil.init();
				finish();
				return;
			}
			
		}
		public void onPause() {

			super.onPause();
			// Page end and pause here pair with page start and resume in onResume under the same
			// TAG, and both sides are gated by the same flag.
			if(AppState.debugEnabled) {
				MobclickAgent.onPageEnd(TAG);
				MobclickAgent.onPause(this);
			}
		}

		public void onResume() {
			super.onResume();
			if(AppState.debugEnabled) {
				MobclickAgent.onPageStart(TAG);
				MobclickAgent.onResume(this);
			}
		}
}
