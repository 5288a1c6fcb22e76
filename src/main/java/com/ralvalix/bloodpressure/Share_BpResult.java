/*
 * Shows a saved blood pressure report image and then hands off to a delayed share step. onCreate
 * titles the screen with AppState.deviceName, loads fmd.png from the root of external storage as
 * the image view's background, and runs ShareResultRunnable after 1200 ms. Any exception during
 * setup closes the activity. The public static instance holds the most recently created activity
 * until that activity is destroyed.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.account.R;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;

import java.io.File;

public class Share_BpResult extends Activity {
	public static Share_BpResult instance = null;
	private String tag = "Share_BpResult";
	private TextView title = null;
	private Handler handler;
	/**
	 * Returns null when the file is missing, when decodeFile cannot decode it, or when any
	 * exception occurs, so callers must check for null.
	 */
	private static Bitmap loadBitmap(String path)
	{
		Bitmap bitmap = null;
		File file;
		try {
			file = new File(path);
			if(file.exists())
			{
				bitmap = BitmapFactory.decodeFile(path);
			}
		} catch (Exception e) {
		}
		return bitmap;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zoomimage);
		AppContext.init();
		AppContext.reset();
		try {
			instance = this;
			String filepath = null;
			this.title = ((TextView) findViewById(R.id.zoom_layout_head));
			ImageView iv = ((ImageView) findViewById(R.id.bpmap_image));
			this.title.setText(new StringBuilder(String.valueOf(AppState.deviceName)).append("的血压报告").toString());
			String sdcardState = Environment.getExternalStorageState();
			// Without mounted storage this throws and the activity is closed below
			String sdcarddir = (sdcardState.equals("mounted") ? Environment
					.getExternalStorageDirectory() : null).toString();

			filepath = sdcarddir + "/fmd.png";

			Bitmap bmp = Share_BpResult.loadBitmap(filepath);
			if (bmp != null) {
				// Without a bitmap, the view keeps the background from its layout.
				BitmapDrawable bd = new BitmapDrawable(bmp);
				getResources();
				iv.setBackgroundDrawable(bd);
			}

			handler = new Handler();
			// The delayed runnable holds this activity. onDestroy removes all pending callbacks so
			// it cannot run after destruction.
			handler.postDelayed(new ShareResultRunnable(this), 1200);

		} catch (Exception e) {
			String logTag = this.tag;
			ToastUtil.init();
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics page and session tracking run only while AppState.debugEnabled is set.
		// onResume starts the same page name that this ends.
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("Share_BpResult");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("Share_BpResult");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected void onDestroy() {
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		// Cleared only if it still points at this activity, so a newer instance created before
		// this one is destroyed stays reachable.
		if (instance == this)
			instance = null;
		super.onDestroy();
	}
}
