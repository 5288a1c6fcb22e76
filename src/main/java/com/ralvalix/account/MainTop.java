/*
 * Shows a top-menu screen. Creation inflates the topmenu layout, resets the shared AppContext
 * instance and gives each of four text views its own click listener built with this activity. Any
 * exception while wiring calls ToastUtil.init() and finishes the activity. Analytics calls run
 * only while AppState.debugEnabled is set.
 */
package com.ralvalix.account;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;

public class MainTop extends Activity{

	private String tag = "MainTop";
	private TextView nameView;
	private TextView phoneView;
	private TextView scoreView;
	private TextView historyView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topmenu);
		AppContext appcon = AppContext.getInstance();
		// The reset runs on every creation, before any view is looked up or wired.
		appcon.reset();
		
		try{
			nameView = (TextView)findViewById(R.id.TopMenu_UserInfo);
			phoneView = (TextView)findViewById(R.id.TopMenu_Clouding);
			scoreView = (TextView)findViewById(R.id.TopMenu_Integral);
			historyView = (TextView)findViewById(R.id.TopMenu_History);
			
			nameView.setOnClickListener(new LoginRedirectClickListener(this));
			phoneView.setOnClickListener(new LogoutClickListener(this));
			scoreView.setOnClickListener(new ExitClickListener(this));
			historyView.setOnClickListener(new MainTopFinishListener(this));
		}catch(Exception e){
			ToastUtil.init();
			finish();
		}
	}
	
	@Override
	public void onPause() {
	  super.onPause();
	  if( AppState.debugEnabled ){
    	  MobclickAgent.onPageEnd("MainTop");
    	  MobclickAgent.onPause(this);
      }
	  
	}
    
	@Override
	public void onResume() {
	  super.onResume();
	  // Pairs with the page end in onPause; both check the same flag, so they log together or not
	  // at all.
	  if( AppState.debugEnabled ){
    	  MobclickAgent.onPageStart("MainTop");
    	  MobclickAgent.onResume(this);
      }
	}
}
