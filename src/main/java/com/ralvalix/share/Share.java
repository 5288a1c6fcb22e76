/*
 * Activity that hosts the share buttons and the QQ login and auth flow. onCreate stores the
 * activity in the static instance and appContext fields, creates the shared mTencent client and
 * gives each button its own listener. Other classes in the package use these statics:
 * PrefsHelper.showToast goes through getMainHandler, and the weibo callbacks finish
 * Share.instance. For this reason onCreate must run before any of them. onActivityResult sends
 * each result on by its request code: auth data goes to authListener, a login refreshes user info,
 * and code 1 starts AuthRequester.
 */
package com.ralvalix.share;

import com.ralvalix.account.R;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.shareqq.ToastHelper;

import org.json.JSONObject;

public class Share extends Activity {
	/**
	 * Set in onCreate; ShareCallback calls finish on it when a publish completes or fails.
	 */
	public static Share instance = null;
	
	/**
	 * Set to this activity in onCreate; getMainHandler and the AuthRequester calls read it, so
	 * they fail if they run before onCreate.
	 */
	static Context appContext = null; 
	
	private com.tencent.connect.a_2 qqAuth;
	
	/**
	 * Created in onCreate and shared as a static; initTokenAndOpenId and refreshUserInfo read it.
	 */
	public static com.tencent.tauth.c mTencent;
	
	public static String sharedText = null;
	
	private EditText inputField = null;
	
	int shareMode = 5;
	
	com.tencent.connect.b.a_2 authHelper = null;
	
	private com.tencent.tauth.IUiListener authListener;
	
	com.tencent.connect.b.d userInfoHelper;
	
	int syncFlag = 1;
	
	String defaultTag = "示例应用";
	
	private static Handler mainHandler;

	/** QQ 用户信息（昵称、头像）的 handler；昵称与头像的视图在布局中没有 */
	private static Handler userInfoHandler;
	TextView nicknameView;
	ImageView figureView;

	static Handler getUserInfoHandler() {
		return userInfoHandler;
	}

	/**
	 * Runs at construction, before onCreate, so each new instance replaces the static
	 * userInfoHandler.
	 */
	public Share() {
		userInfoHandler = new UserInfoHandler(this);
		authListener = new SwitchCallback(this);
		new ShareResultListener(this, this);
	}

	/**
	 * appContext must be non-null. The handler is bound to the main looper, so posted tasks run on
	 * the UI thread. It is created once and then reused.
	 */
	public static Handler getMainHandler() {
	    if(mainHandler == null) {
	      mainHandler = new Handler(appContext.getMainLooper());
	    }
	    return mainHandler;
	  }
	
	/**
	 * 从授权结果中取出token和openid，三者都不为空时设置到mTencent
	 */
	public static void initTokenAndOpenId(JSONObject jsonObject) {
		// A missing key throws JSONException, which is swallowed, so nothing is set.
		try {
			String token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			String openId = jsonObject.getString("openid");
			// Example: with access_token "t", expires_in "3600" and openid "o", both setters run;
			// if openid is empty, neither runs.
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
				mTencent.a(token, expires);
				mTencent.a(openId);
			}
		} catch (Exception e) {
		}
	}
	
	void shareWithAuthHelper(Bundle params) {
		// Builds a new helper on each call and sends the result to a fresh ShareResultListener.
		authHelper = new com.tencent.connect.b.a_2(mTencent.b());
		authHelper.a(this, params, new ShareResultListener(this, this));
	}
	
	void shareWithUserInfoHelper(Bundle params) {
		userInfoHelper = new com.tencent.connect.b.d(mTencent.b());
		// AuthRunnable receives params and runs on a background thread, not on the UI thread.
		new Thread(new AuthRunnable(this, this, params)).start();
	}
	
	/**
	 * 已保存腾讯微博token时请求用户信息，否则提示未授权
	 */
	void fetchUserInfoIfAuthorized() {
		// The empty default means a missing token takes the unauthorized branch.
		if (TextUtils.isEmpty(PrefsHelper.getInstance(appContext).getString("TX_ACCESS_TOKEN", ""))) {
			PrefsHelper.showToast(appContext, "未授权");
		} else {
			// getInstance is called first so that AuthRequester is set up with appContext before
			// the static requestUserInfo call.
			AuthRequester.getInstance(appContext);
			AuthRequester.requestUserInfo(new ShareAuthCallback(this));
		}
	}
	
	String getSdCardPath() {
		// Returns null when external storage is not mounted.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
				? Environment.getExternalStorageDirectory().toString() : null;
	}
	
	/**
	 * 登录成功刷新UI
	 */
	final void refreshUserInfo() {
		
		// When mTencent exists and a() returns true, user info is requested through
		// ResponseListener; otherwise the nickname and avatar views are cleared and hidden.
		if (mTencent != null && mTencent.a()) {
			// 获取用户信息资料
	        ResponseListener listener = new ResponseListener(this);
	        qqAuth= new com.tencent.connect.a_2(mTencent.b());
	        qqAuth.a(listener);
			
		} else {
			// Neither view is assigned in this class, so the null checks keep this branch from
			// throwing.
			TextView tvUser = nicknameView;
			if (tvUser != null) {
				tvUser.setText("");
				tvUser.setVisibility(View.GONE);
			}
			ImageView logo = figureView;
			if (logo != null) {
				logo.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 重写系统方法，会在不同activity事件执行的时候执行 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String m = "-->onActivityResult " + requestCode + " resultCode=" + resultCode;;
		ToastUtil.init();

		// The intent data is handed to authListener only for request 10100 with result 10101.
		if (requestCode == 10100) { // 认证
			if (resultCode == 10101) {
				com.tencent.connect.common.a_2.a(data, authListener); // 认证
				ToastUtil.init();
			}
		} else if (requestCode == 10102) { // 登录
			// data is dereferenced here, so a 10101 result for request 10102 must carry an intent.
			if (resultCode == 10101) {
				refreshUserInfo(); // 登录刷新UI
				String loginInfo = data.getStringExtra("login_info");
				ToastHelper.showToast(this, loginInfo, "登录成功");
			}
		} else if (requestCode == 32973) {

		} else {
			// Request code 1 starts the AuthRequester bound to appContext.
			if (requestCode == 1) {
				AuthRequester.getInstance(appContext).start();
			}
		}
		// super runs last for every request code, including the empty 32973 branch.
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	int appIconId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		
		AppContext.getInstance();
        AppContext.reset();
		
		Log.i("sharebp", "============onCreate==================");
		// The statics are set before anything that calls getMainHandler or AuthRequester.
		appContext = this;
		
		instance = this;
		
		appIconId = AppState.userId;
		
		mTencent = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", getApplicationContext());
		
		// Each button gets its own listener class, which holds this activity.
		Button shareBtn = (Button)this.findViewById(R.id.btn_wx_session);
		shareBtn.setOnClickListener(new WxSessionClickListener(this));

		shareBtn = (Button) findViewById(R.id.btn_wx_timeline);
		shareBtn.setOnClickListener(new WxTimelineClickListener(this));

		shareBtn = (Button) findViewById(R.id.btn_checkSign);
		shareBtn.setOnClickListener(new NetworkCheckClickListener(this));

		shareBtn = (Button) findViewById(R.id.btn_appdata_share);
		shareBtn.setOnClickListener(new ShareBundleClickListener(this));

		shareBtn = (Button) findViewById(R.id.btn_file_share);
		shareBtn.setOnClickListener(new ShareImageClickListener(this));

		findViewById(2131100283);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("sharebp", "============onDestroy==================");

	}

	@Override
	 public void onPause() {
		super.onPause();
		// Analytics tracking runs only when AppState.debugEnabled is set; onResume checks the same
		// flag, so each start is paired with an end.
		if(AppState.debugEnabled) {
        MobclickAgent.onPageEnd("Share");
        MobclickAgent.onPause(this);
        }
	 }
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("sharebp", "============onRestart==================");
	}

	@Override
	 public void onResume() {
		 super.onResume();
		 if(AppState.debugEnabled) {
		 MobclickAgent.onPageStart("Share"); 
		 MobclickAgent.onResume(this);
		 }
	 }
	
	@Override
	protected void onStop() {
		super.onStop();
		Log.i("sharebp", "============onStop==================");
	}

	/**
	 * Click handler from the layout that closes the activity.
	 */
	public void share_channel(View v) {
		Share.this.finish();
	}

}
