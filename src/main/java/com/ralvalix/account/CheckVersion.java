/*
 * Shows details of an available new version passed in by start. On the user's choice it either
 * records a flag through VersionManager or starts UpdateService. onCreate copies the version name
 * and download URL into GlobalConfig.userName and GlobalConfig.token before filling the text.
 */
package com.ralvalix.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.VersionData;
import com.ralvalix.jkezt.net.VersionManager;
import com.ralvalix.jkezt.server.UpdateService;
import com.ralvalix.jkezt.utils.ActivityUtils;

public class CheckVersion extends Activity implements OnClickListener{
	/**
	 * The context must be an Activity; it is cast to one for startActivity.
	 */
	public static void start(Context context, VersionData versionData) {
		Intent intent = new Intent(context, CheckVersion.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("CheckVersion", versionData);
		intent.putExtras(bundle);
		((Activity) context).startActivity(intent);
		ActivityUtils.applyEnterAnimation(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_check_version);
		TextView tvVersion = (TextView) this.findViewById(R.id.tv_version);
		TextView tvContent = (TextView) this.findViewById(R.id.tv_content);
		TextView tvCancel = (TextView) this.findViewById(R.id.tv_cancel);
		TextView tvSure = (TextView) this.findViewById(R.id.tv_sure);
		tvCancel.setOnClickListener(this);
		tvSure.setOnClickListener(this);
		VersionData checkVersion = (VersionData) CheckVersion.this.getIntent().getExtras().getSerializable("CheckVersion");
		GlobalConfig.userName = checkVersion.getVersionName();
		GlobalConfig.token = checkVersion.getDownloadUrl();
		tvVersion.setText("最新版本(" + checkVersion.getVersionName() + ")");
		// Each '#' in the description becomes a line break, so a#b shows as two lines; a null
		// description would fail here.
		tvContent.setText(checkVersion.getDescription().replaceAll("#", "\n"));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_cancel:
			finish();
			ActivityUtils.applyExitAnimation(CheckVersion.this);
			// Declining closes the screen and sets the update flag to true through VersionManager
			// for this context.
			VersionManager manager = new VersionManager();
			manager.setUpdateFlag(CheckVersion.this, true);
			break;
		case R.id.tv_sure:
			finish();
			ActivityUtils.applyExitAnimation(CheckVersion.this);
			// Confirming closes the screen and starts UpdateService; the values written to
			// GlobalConfig in onCreate remain set.
			this.startService(new Intent(CheckVersion.this, UpdateService.class));
			break;
		}
	}
}
