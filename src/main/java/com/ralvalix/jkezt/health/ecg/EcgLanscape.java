/*
 * Shows one ECG record in landscape (its diagnosis text, measurement time and image) with two
 * buttons that step through the list. actionStart sets the static index and passes the list in the
 * Intent, and onCreate binds the views before initData fills them. Images load through one shared
 * EcgLanscapeSetImageThread, posted on the handler after one second, which reports back through
 * EcgLanscapeImageHandler.
 */
package com.ralvalix.jkezt.health.ecg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.io.Serializable;
import java.util.List;

/**
 * ECG 横版显示
 * 
 */
@SuppressLint("HandlerLeak")
public class EcgLanscape extends Activity {
	private TextView tv_time;
	/**
	 * Raw list of EcgData taken from the Intent extra; it stays null if the activity started
	 * without extras.
	 */
	private List ecgDataList;
	private TextView tv_ecg; // 心电结果
	private static final String TAG = "EcgLanscape";
	private static String KEY = "EcgLanscape";
	/**
	 * Static, so the position outlives a single instance; actionStart rewrites it before each
	 * launch and clickButton moves it.
	 */
	private static int index = 0;
	ImageView showEcgPic; // 心电图片显示
	private EcgLanscapeSetImageThread setImageThread;
	RelativeLayout noPicShow;
	/**
	 * Created with the activity on the main thread, so posted image tasks and their result
	 * messages run on the UI thread.
	 */
	Handler handler = new EcgLanscapeImageHandler(this);

	/**
	 * 切换界面动作
	 */
	public static void actionStart(Context context, List ecgDataList, int index) {
		// A position of -1 maps to the first record, so actionStart(ctx, list, -1) opens item 0,
		// but the raw index (-1 included) is still passed as the request code below.
		if (index == -1) {
			EcgLanscape.index = 0;
		} else {
			EcgLanscape.index = index;
		}

		Intent intent = new Intent(context, EcgLanscape.class);
		Bundle data = new Bundle();
		intent.putExtra(KEY, (Serializable) ecgDataList);
		intent.putExtras(data);
		((Activity) context).startActivityForResult(intent, index);
		ActivityUtils.applyEnterAnimation(context);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// One runnable is reused for every load and its path is overwritten each time, so a
		// pending run always loads the most recently set path.
		if (null == setImageThread) {
			setImageThread = new EcgLanscapeSetImageThread(this);
		}
		Bundle bundle = this.getIntent().getExtras();
		if (null == bundle) {
			return;
		}
		ecgDataList = (List) bundle.get(KEY);
		EcgData data = (EcgData) ecgDataList.get(index);
		String ecgDsr = data.getDGSResult();
		// Both a missing result and the literal text "null" are shown as the no-data label.
		if (null == ecgDsr || ecgDsr.equals("null")) {
			ecgDsr = "无数据";
		}
		tv_ecg.setText(ecgDsr);

		String fileName = EcgAdapter.ecgPath + data.getFileName();
		String time = data.getResultTimes();

		if (!NumberUtils.isEmpty(fileName)) {
			setImageThread.setPath(fileName);
			// The file check and decode happen a second later in EcgLanscapeSetImageThread, not in
			// this method.
			handler.postDelayed(setImageThread, 1000);
		}
		if (!NumberUtils.isEmpty(time)) {
			time = DateUtils.formatTime(DateUtils.parseDate(time));
			tv_time.setText("测量时间：" + time);
		}
	}

	/**
	 * 控件点击事件
	 */
	final void clickButton(int viewId) {

		if (viewId == R.id.tv_id_one) { // 上一条（往前一个动作）
			// This button moves to higher positions. With 3 records at index 2, newIndex 3 is not
			// below size 3, so only the toast shows and index stays 2.
			int newIndex = index + 1;
			if (newIndex >= ecgDataList.size()) {
				Toast.makeText(this, "已经是最前一条数据！", Toast.LENGTH_SHORT).show();
				return;
			}
			index = newIndex;
			EcgData data = (EcgData) ecgDataList.get(newIndex);
			String time = data.getResultTimes();
			time = DateUtils.formatTime(DateUtils.parseDate(time));
			tv_time.setText("测量时间：" + time);
			String ecgDsr = data.getDGSResult();
			if (ecgDsr == null || ecgDsr.equals("null")) {
				ecgDsr = "无数据";
			}
			tv_ecg.setText(ecgDsr);
			String fileName = EcgAdapter.ecgPath + data.getFileName();
			setImageThread.setPath(fileName);
			handler.postDelayed(setImageThread, 1000);
		} else if (viewId == R.id.tv_id_two) { // 下一条（往后一个动作）
			// Mirror of the branch above: at index 0, newIndex -1 is rejected with a toast and
			// index stays 0.
			int newIndex = index - 1;
			if (newIndex < 0) {
				Toast.makeText(this, "已经是最后一条数据！", Toast.LENGTH_SHORT).show();
				return;
			}
			index = newIndex;
			EcgData data = (EcgData) ecgDataList.get(newIndex);
			String time = data.getResultTimes();
			time = DateUtils.formatTime(DateUtils.parseDate(time));
			tv_time.setText("测量时间：" + time);
			String ecgDsr = data.getDGSResult();
			if (ecgDsr == null || ecgDsr.equals("null")) {
				ecgDsr = "无数据";
			}
			tv_ecg.setText(ecgDsr);
			String fileName = EcgAdapter.ecgPath + data.getFileName();
			setImageThread.setPath(fileName);
			handler.postDelayed(setImageThread, 1000);
		}
	}

	private void initView() {
		tv_ecg = (TextView) findViewById(R.id.ecgDsr);
		showEcgPic = (ImageView) findViewById(R.id.iv_show_ecg);
		tv_time = (TextView) findViewById(R.id.tv_id_time);
		noPicShow = (RelativeLayout) findViewById(R.id.rl_no_pic);

		findViewById(R.id.tv_id_one).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickButton(R.id.tv_id_one);
			}
		});

		findViewById(R.id.tv_id_two).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickButton(R.id.tv_id_two);
			}
		});
		findViewById(R.id.back_text).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_ecg_lanscape_main);
		// Views must be looked up first because initData writes to tv_ecg and tv_time.
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
}
