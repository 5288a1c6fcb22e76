/*
 * Share preview that titles itself from AppState.deviceName and shows fmd.png from the external
 * storage root as the ImageView background when that file exists and decodes. The activity
 * registers itself in the static instance before any view work and posts a ShareResultTask 1200 ms
 * later. onDestroy cancels that pending work and clears instance. Any exception during onCreate
 * ends the activity.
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

public class Share_ScaleResult extends Activity {

	private String logTag = "Share_ScaleResult";
	public static Share_ScaleResult instance = null;

	private TextView titleText;
	private Handler willTrigger;

	/**
	 * Returns null when the file is missing, when decoding yields nothing, or when an exception is
	 * thrown and swallowed.
	 */
	private static Bitmap loadBitmap(final String Bitmapfile) {
		Bitmap bitmap = null;
		try {
			File imageFile = new File(Bitmapfile);

			if (imageFile.exists()) {
				bitmap = BitmapFactory.decodeFile(Bitmapfile);
			}
		} catch (Exception ex) {
		}
		return bitmap;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_scaleresult);

		AppContext.getInstance();
		AppContext.reset();

		try {

			// Published before any view work, so instance points here even if a later step throws
			// and the activity finishes.
			instance = this;

			titleText = (TextView) findViewById(R.id.textView1);
			ImageView image = (ImageView) findViewById(R.id.share_image2);
			titleText.setText((new StringBuilder(String
					.valueOf(AppState.deviceName))).append("的体重报告").toString());

			String state = Environment.getExternalStorageState();
			File path = null;
			// path stays null unless the state is MEDIA_MOUNTED, in which case path.toString()
			// below throws and the catch finishes the activity.
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				path = Environment.getExternalStorageDirectory();
			}

			StringBuilder builder = new StringBuilder();
			builder.append(path.toString());
			builder.append("/fmd.png");
			String filename = builder.toString();
			Bitmap imgbitmap = loadBitmap(filename);

			if (imgbitmap != null) {
				Drawable draw = new BitmapDrawable(imgbitmap);
				image.setBackgroundDrawable(draw);
			}

			// The handler is kept in willTrigger so onDestroy can cancel the delayed
			// ShareResultTask.
			willTrigger = new Handler();
			Runnable runnable = new ShareResultTask(this);
			willTrigger.postDelayed(runnable, 1200L);

		} catch (Exception e) {
			ToastUtil.init();

			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("Share_ScaleResult");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("Share_ScaleResult");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending callback and message on this handler.
		if (willTrigger != null)
			willTrigger.removeCallbacksAndMessages(null);
		// Cleared only when it still refers to this activity, so a newer instance set since is
		// kept.
		if (instance == this)
			instance = null;
		super.onDestroy();
	}
}
