/*
 * An activity that shows a report screen titled with AppState.deviceName. If a file named fmd.png
 * at the root of external storage decodes, it is used as the background. ShareResultRunnable is
 * scheduled 1200 ms after creation. The static instance field refers to this activity until
 * onDestroy clears it. Analytics page tracking in onPause and onResume runs only when
 * AppState.debugEnabled is set.
 */
package com.ralvalix.bloodglucose;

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

public class Share_BsResult extends Activity {

	public static Share_BsResult instance=null;
	
	private String tag="Share_BsResult";
	
	private TextView titleView;
	private Handler shareHandler;

	public Share_BsResult() {
		new com.ralvalix.jkezt.utils.DateUtils();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_bsresu);
		
		AppContext.getInstance();
		AppContext.init();
		
		try{
		// Set before any view work, so it is already set even when the catch below finishes the
		// activity. onDestroy then clears it.
		instance=this;
		
		titleView = (TextView) this.findViewById(R.id.main_header_text);
		ImageView imageView = (ImageView) this.findViewById(R.id.btbs_backgroud);
		
		titleView.setText(AppState.deviceName+"的血糖报告");
		
		// If external storage is not mounted, calling toString() on null throws here, and the
		// catch below finishes the activity.
		Bitmap img = loadBitmap(new StringBuilder(String.valueOf((Environment.getExternalStorageState().equals("mounted")?Environment.getExternalStorageDirectory():null).toString())).append("/fmd.png").toString());
		if(img!=null){
		BitmapDrawable brandDrawable = new BitmapDrawable(img);
		this.getResources();
		imageView.setBackgroundDrawable(brandDrawable);
		}
	    shareHandler = new Handler();
	    // The runnable runs once on the main looper after 1200 ms. onDestroy cancels it if it is
	    // still pending.
	    shareHandler.postDelayed(new ShareResultRunnable(this), 1200L);
		}catch(Exception e){
			String tag = this.tag;
			ToastUtil.init();
			// Any failure in view setup, image loading or scheduling ends the activity.
			finish();
		}
	}

	/**
	 * Returns null if the file is missing, cannot be decoded or throws, so callers must check for
	 * null.
	 */
	private static Bitmap loadBitmap(String url) {
		Bitmap bitmap=null;
		try {
		      File file = new File(url);
		      if (file.exists()) {
		        bitmap = BitmapFactory.decodeFile(url);
		      }
		} catch (Exception e) {
			
		}
		return bitmap; 
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (AppState.debugEnabled){
			MobclickAgent.onPageEnd("Share_BsResult");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppState.debugEnabled){
			MobclickAgent.onPageStart("Share_BsResult");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending callback and message, including the delayed
		// ShareResultRunnable.
		if (shareHandler != null)
			shareHandler.removeCallbacksAndMessages(null);
		// Clears the reference only if it still points here, so a newer instance keeps its
		// reference.
		if (instance == this)
			instance = null;
		super.onDestroy();
	}
}
