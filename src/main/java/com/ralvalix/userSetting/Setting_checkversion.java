/*
 * Activity that, once created, shows a progress bar and sends a version-update request through
 * ApiRequest. The request carries the device IMEI, values from AppState and the current cell
 * location read from PhoneInfo. The reply is handed to a CheckVersionHandler built with this
 * activity. Analytics page and session events fire in onResume and onPause only when
 * AppState.debugEnabled is set.
 */
package com.ralvalix.userSetting;

import com.ralvalix.account.R;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app2.AppContext;
import com.ralvalix.http.ApiRequest;

public class Setting_checkversion extends Activity{
	Toast toast;
	ApiRequest requestClient;
	private PhoneInfo deviceInfo;
	private ProgressBar progressBar;
	private int cellLac = 0;
	private int cellId= 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_checkversion);
		AppContext.getInstance();
		AppContext.reset();
		progressBar = (ProgressBar) findViewById(R.id.setting_checkversion_progressBar1);
		progressBar.setVisibility(ProgressBar.VISIBLE);
		deviceInfo = new PhoneInfo(this);
		cellLac = deviceInfo.getLac();
		cellId = deviceInfo.getCid();
        requestClient = new ApiRequest();	
        // The endpoint joins AppState.appsHost and AppState.serverPort with nothing in between.
        requestClient.setBaseUrl("http://"+AppState.appsHost+AppState.serverPort+"/jkezapp/vsUpd");
        String[] Values = {"upVs"};
    	requestClient.setValues(Values);
    	String[] Keys = {"vsNum","url","desc"};
		requestClient.setKeys(Keys);
	    requestClient.setToken("success");
	    // Parameters are cleared before the six below are added.
	    requestClient.clearParams();
	    requestClient.addParam("imei", deviceInfo.getImei());
	    // Numbers are sent as decimal strings; for example, a cell id of 4660 becomes "4660".
	    requestClient.addParam("appType", new StringBuilder(String.valueOf(AppState.retryCount)).toString());
	    requestClient.addParam("cmid", AppState.buildMonth);
	    requestClient.addParam("csid", AppState.buildDay);
	    requestClient.addParam("lac", new StringBuilder(String.valueOf(cellLac)).toString());
	    requestClient.addParam("cid", new StringBuilder(String.valueOf(cellId)).toString());
	    requestClient.execute();
	    requestClient.handler = new CheckVersionHandler(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("Setting_checkversion");
			MobclickAgent.onPause(this);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("Setting_checkversion");
			MobclickAgent.onResume(this);
		}
	}
}
