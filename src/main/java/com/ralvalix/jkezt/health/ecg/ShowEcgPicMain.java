/*
 * Shows one ECG record's image in a zoomable DoubleScaleImageView, along with its measurement
 * time. initData reads the EcgData under "EcgMain" and decodes the cached file under
 * EcgAdapter.ecgPath if it exists. Otherwise it downloads the image through
 * EcgAdapter.loadEcgImage, saves it, stores it in the bitmap field and posts what 1 so handler
 * shows it; a failure posts 2, which shows a toast.
 */
package com.ralvalix.jkezt.health.ecg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import android.graphics.BitmapFactory;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.widget.DoubleScaleImageView;

/**
 * 心电图查看类
 */
public class ShowEcgPicMain extends Activity {

	DoubleScaleImageView showEcgPic;
	/**
	 * Set before message 1 is posted, because handler displays this field rather than the message
	 * object.
	 */
	Bitmap bitmap;
	private TextView tv_time;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (bitmap == null) {
					return;
				}
				showEcgPic.setImageBitmap(bitmap);
			} else if (msg.what == 2) {
				Toast.makeText(ShowEcgPicMain.this, "获取图片失败！",
						Toast.LENGTH_SHORT).show();
			}
		}

	};

	private void initData() {
		Bundle bundle = this.getIntent().getExtras();
		// With no extras, the method returns and leaves the image and time empty.
		if (bundle == null) {
			return;
		}
		EcgData ecgData = (EcgData) bundle.get("EcgMain");
		// 判断图片是否已经存在本地，如果存在则显示图片，不存在则下载
		String path = EcgAdapter.ecgPath + ecgData.getFileName();
		String measureTime = ecgData.getResultTimes();
		if (FileUtils.isFileExist(EcgAdapter.ecgPath + ecgData.getFileName())) {
			bitmap = BitmapFactory.decodeFile(path);
			showEcgPic.setImageBitmap(bitmap);
		} else {
			// 下载图片
			EcgAdapter.loadEcgImage(ecgData, new EcgAdapter.EcgImgCallbackListener() {

				@Override
				public void onFinish(Bitmap bitmap, final EcgData ecgData) {
					Message msg;
					if (bitmap == null) {
						msg = new Message();
						msg.what = 2;
					} else {
						FileUtils.saveBitmap(EcgAdapter.ecgPath, ecgData.getFileName(), bitmap);
						ShowEcgPicMain.this.bitmap = bitmap;
						msg = new Message();
						msg.obj = EcgAdapter.ecgPath + ecgData.getFileName();
						msg.what = 1;
					}
					handler.sendMessage(msg);
				}

				@Override
				public void onError(Exception e, EcgData ecgData) {
					Message msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);
				}
			});
		}

		// Parses the stored time string and reformats it for display.
		measureTime = DateUtils.formatTime(DateUtils.parseDate(measureTime));
		tv_time.setText("测量时间：" + measureTime);
	}

	private void initView() {
		showEcgPic = (DoubleScaleImageView) findViewById(R.id.iv_show_ecg);
		tv_time = (TextView) findViewById(R.id.tv_id_time);

		findViewById(R.id.back_text).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_show_ecg_pic_main);
		initView();
		// initView must run first, because initData writes to showEcgPic and tv_time.
		initData();
	}
}
