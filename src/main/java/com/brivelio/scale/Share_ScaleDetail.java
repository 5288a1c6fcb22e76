/*
 * Share preview showing a title built from AppState.deviceName. When fmd.png exists in the
 * external storage root and decodes, it becomes the ImageView background. After setup the activity
 * stores itself in the static instance and posts a ShareDetailTask 1200 ms later. onDestroy
 * cancels whatever is still pending on that handler and clears instance. Any exception during
 * onCreate ends the activity.
 */
package com.brivelio.scale;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.account.R;

import java.io.File;

public class Share_ScaleDetail extends Activity {
	public static Share_ScaleDetail instance = null;
	private String logTag = "Share_ScaleDetail";
	private TextView titleText;
	private Handler handler;
	/**
	 * Returns null when the file is missing, when decoding yields nothing, or when an exception is
	 * thrown and swallowed.
	 */
	private static Bitmap loadBitmap(final String file) {
		Bitmap bitmap = null;
		try {
			File imageFile = new File(file);

			if (imageFile.exists()) {
				bitmap = BitmapFactory.decodeFile(file);
			}
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * Called when the activity is first created.
	 */

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		System.out.println("onCreate");
		setContentView(R.layout.share_scaledetail);

		AppContext.getInstance();
		AppContext.reset();

		try {

			titleText = (TextView)findViewById(R.id.textView1);
			ImageView image = (ImageView)findViewById(R.id.share_image2);
			titleText.setText((new StringBuilder(String
					.valueOf(AppState.deviceName))).append("的体重报告").toString());

			// path stays null unless the state is MEDIA_MOUNTED, in which case path.toString()
			// below throws and the catch finishes the activity.
			String state = Environment.getExternalStorageState();
			File path = null;
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				path = Environment.getExternalStorageDirectory();
			}

			StringBuilder builder = new StringBuilder();
			builder.append(path.toString());
			builder.append("/fmd.png");
			String filename = builder.toString();
			Bitmap imgbitmap = loadBitmap(filename);

			// With no bitmap the ImageView keeps its layout background.
			if (imgbitmap != null) {
				Drawable draw = new BitmapDrawable(imgbitmap);
				image.setBackgroundDrawable(draw);
			}

			// Set only after the image setup, so an exception earlier leaves instance unchanged.
			instance = this;

			handler = new Handler();
			Runnable runnable = new ShareDetailTask(this);
			handler.postDelayed(runnable, 1200L);
		} catch (Exception ex) {
			ToastUtil.init();

			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(AppState.debugEnabled){
			MobclickAgent.onPageEnd("Share_ScaleDetail");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(AppState.debugEnabled){
			MobclickAgent.onPageStart("Share_ScaleDetail");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending callback and message, so a ShareDetailTask still
		// waiting does not run after destroy.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		// Cleared only when it still refers to this activity, so a newer instance set since is
		// kept.
		if (instance == this)
			instance = null;
		super.onDestroy();
	}
}
