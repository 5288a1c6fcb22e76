/*
 * Hosts the Weibo screen. onCreate hides the title bar, inflates the layout and attaches a
 * listener to each of five buttons, passing itself so that login, publish, share, logout and the
 * general action can start activities and use its context.
 */
package com.ralvalix.sharewx;

import com.ralvalix.account.R;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

public class TencentWeibo extends Activity {
	private Button publishButton = null ;
	private Button shareButton = null ;
	private Button loginButton = null ;
	Context appContext = null ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE) ;
		setContentView(R.layout.activity_tencentwb) ;
		// Stored before the listeners are attached, because LogoutClickListener reads appContext
		// when tapped.
		appContext = getApplicationContext() ;
		
		loginButton = (Button) findViewById(R.id.loginbtn) ;
		loginButton.setOnClickListener(new LoginClickListener(this)) ;
		
		publishButton = (Button) findViewById(R.id.pubinfo) ;
		publishButton.setOnClickListener(new PublishClickListener(this)) ;
		
		shareButton = (Button) findViewById(R.id.shareinfo) ;
		shareButton.setOnClickListener(new ShareClickListener(this));
		
		Button logoutButton = (Button) findViewById(R.id.logout) ;
		logoutButton.setOnClickListener(new LogoutClickListener(this)) ;
		
		Button action_general = (Button) findViewById(R.id.action_general) ;
		action_general.setOnClickListener(new GeneralClickListener(this)) ;
	}
}
