/*
 * Shows a shared blood pressure report. The title comes from AppState.deviceName, and the chart is
 * fmd.png from the external storage root, used as the trend frame's background. After setup the
 * screen publishes itself in the static instance and schedules ShareDetailRunnable 1200 ms later.
 * onDestroy cancels that runnable and clears instance only if it still points to this screen. An
 * exception during setup finishes the screen.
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

import java.io.File;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;

public class Share_BpDetail extends Activity {

	/**
	 * Set near the end of onCreate and cleared in onDestroy.
	 */
	public static Share_BpDetail instance = null;

	// 视图控件
	private TextView titleView;

	private Handler delHandler;
	private Runnable shareRunnable;

	/**
	 * Returns null when the file does not exist or when decoding throws.
	 */
	private static Bitmap loadBitmap(final String src) {
		try {
			Bitmap bitmap = null;
			if (new File(src).exists()) {
				bitmap = BitmapFactory.decodeFile(src);
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	// 初始化
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_bp_detail);

		AppContext.prepare();
		AppContext.configure();
		try {
			titleView = (TextView) findViewById(R.id.txtSbpDetailTitle);
			ImageView chartView = (ImageView) findViewById(R.id.trend_frame);

			titleView.setText(AppState.deviceName + "的血压报告");

			// 图片数据加载
			File sdDir = null;
			boolean sdCardExist = Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED); // 判断SD卡是否存在
			if (sdCardExist) {
				sdDir = Environment.getExternalStorageDirectory();// 获取SD目录
			}

			// If storage is not mounted, sdDir stays null, this call throws, and the catch below
			// finishes the screen.
			String root = sdDir.toString();
			String currImgPath = root + "/" + "fmd.png";
			Bitmap currImg = loadBitmap(currImgPath);
			// Without a decoded image, the frame keeps the background from its layout.
			if (currImg != null) {
				BitmapDrawable bd = new BitmapDrawable(currImg);
				getResources();
				chartView.setBackgroundDrawable(bd);
			}

			instance = this;

			delHandler = new Handler();
			shareRunnable = new ShareDetailRunnable(Share_BpDetail.this);
			// The 1200 ms delay is counted from onCreate; onDestroy removes the runnable if it has
			// not yet run.
			delHandler.postDelayed(shareRunnable, 1200);

		} catch (Exception ex) {
			ToastUtil.init();
			this.finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("Share_BpDetail");
			MobclickAgent.onPause(this);
			return;
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("Share_BpDetail");
			MobclickAgent.onResume(this);
			return;
		}
	}

	@Override
	protected void onDestroy() {
		// delHandler is null when onCreate failed before creating it.
		if (delHandler != null) {
			delHandler.removeCallbacks(shareRunnable);
		}
		// The check keeps a newer screen's reference from being cleared.
		if (instance == this)
			instance = null;
		super.onDestroy();
	}
}
