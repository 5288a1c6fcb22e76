/*
 * Shows the latest ECG record and lets the user register for remote ECG, start a measurement, open
 * the history list or view the report picture. On create it loads stored records from EcgDao and
 * shows the first one. If a password is set, it then reloads the list from the server through
 * EcgAdapter. A finished measurement comes back in onActivityResult, where EcgManager turns it
 * into an EcgData, which is uploaded when logged in and online. Upload outcomes and registration
 * retries are posted to the handler, which updates ecglist and ecgData, the state shared by every
 * callback here.
 */
package com.ralvalix.jkezt.health.ecg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.account.Login;
import com.ralvalix.account.R;
import com.ralvalix.jkezt.bluetoothUtil.BluetoothConfig;
import com.ralvalix.jkezt.callback.SuccessCallback;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.EcgDao;
import com.ralvalix.jkezt.health.ecg.bean.EcgCacheData;
import com.ralvalix.jkezt.net.RegisterApi;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EcgMain extends Activity {

	protected static final String TAG = "EcgMain";
	/**
	 * Raw list of EcgData, first filled by db.queryAll in initData; the history click calls size()
	 * on it, so it must be set before any click.
	 */
	List ecglist = null;
	ImageView iv_ecg_state;
	TextView tv_ecg_time;
	TextView tv;
	private TextView tv_show_pic;
	TextView ecg_btn;
	RelativeLayout rl_btn;
	private SoundPool soundPool = null;
	/**
	 * Maps key 1 to the sound id returned by SoundPool.load; onActivityResult plays it after a
	 * measurement.
	 */
	private Map soundMap = null;
	private EcgDao db;
	/**
	 * Record currently on screen; stays null until a stored, loaded or measured record exists.
	 */
	EcgData ecgData;
	/**
	 * Used to sort ecglist after each server load.
	 */
	EcgDataTimeComparator ecgComparator;// 排序类
	EcgManager ecgManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_ecg_main);

		db = new EcgDao(this);
		if (ecgManager == null)
			ecgManager = new EcgManager(this);
		// initView must run before initData, because initData writes to ecg_btn, iv_ecg_state, tv
		// and tv_ecg_time, which initView looks up; initView itself needs ecgManager created just
		// above.
		initView();
		initData();
		BluetoothConfig.enableAdapter();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// soundPool is created in initData; releasing it frees the loaded ring sound.
		if (soundPool != null) {
			soundPool.release();
		}
	}

	private void initView() {

		rl_btn = (RelativeLayout) findViewById(R.id.rl_btn);
		findViewById(R.id.rl_result_show).setAnimation(
				ActivityUtils.createSlideAnimation(this));
		rl_btn.setAnimation(ActivityUtils.createSlideAnimation(this));

		findViewById(R.id.ll_tread).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A null password is treated as "not logged in" throughout this class.
						if (GlobalConfig.userProfile.getPassword() == null) {
							ActivityNavigator
									.startActivity(EcgMain.this, Login.class);
						} else if (ecglist.size() == 0) {
							if (ecglist.size() == 0) {
								DialogUtils.showToastMessage(EcgMain.this,
										"无历史数据，请先测量！");
							}
							// Returning here skips finish and the exit animation, so this screen
							// stays open when there is no history.
							return;
						} else {
							// Hands the whole list, starting at index 0, to the history screen,
							// then this screen closes.
							EcgThread.actionStart(EcgMain.this, ecglist, 0);
						}
						finish();
						ActivityUtils.applyExitAnimation(EcgMain.this);
					}
				});

		ecg_btn = (TextView) findViewById(R.id.button);
		ecg_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Three outcomes: not logged in only relabels the button, logged in without
				// identity registers first, otherwise the measurement activity starts with request
				// code 1.
				if (GlobalConfig.userProfile.getPassword() == null) {
					ecg_btn.setText("未登录账号");
				} else {
					if (GlobalConfig.userProfile.getIdentity() == null) {
						registerEcg();
					} else {
						ecgManager.startEcg(EcgMain.this);
					}
				}

			}
		});

		tv_show_pic = (TextView) findViewById(R.id.tv_ecg_pic);
		tv_show_pic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (GlobalConfig.userProfile.getPassword() == null) {
					ActivityNavigator.startActivity(EcgMain.this, Login.class);
				} else {
					Intent intent = new Intent(EcgMain.this,
							ShowEcgPicMain.class);
					// The picture screen opens only for a record with a non-empty file name;
					// otherwise the click does nothing.
					if (ecgData != null
							&& !NumberUtils.isEmpty(ecgData.getFileName())) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("EcgMain", ecgData);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}

			}
		});

		((TextView) findViewById(R.id.back_text))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		// Resizes the state image only on screens narrower than 720 pixels.
		iv_ecg_state = ecgManager.setLayoutWAndH(EcgMain.this,
				(ImageView) findViewById(R.id.iv_state_show));
		iv_ecg_state.setAnimation(ActivityUtils.createAnimation(1500));

		tv_ecg_time = (TextView) findViewById(R.id.tv_ecg_time);
		tv_ecg_time.setAnimation(ActivityUtils.createSlideAnimation(this));

		tv = (TextView) findViewById(R.id.textView_result);

	}

	/**
	 * onCreate 初始数据
	 */
	private void initData() {

		// Button label reflects login and registration state before any click.
		if (GlobalConfig.userProfile.getPassword() != null) {
			if (GlobalConfig.userProfile.getIdentity() == null) {
				ecg_btn.setText("注册远程心电");
			}
		} else {
			ecg_btn.setText("未登录账号");
		}

		soundMap = new HashMap();
		// Allows at most one sound to play at a time.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundMap.put(1, soundPool.load(this, R.raw.ring, 1));
		ecglist = db.queryAll();
		if (ecglist.size() != 0) {
			// The first record returned by queryAll is what gets shown.
			ecgData = (EcgData) ecglist.get(0);
			if (!NumberUtils.isEmpty(ecgData.getNormalECG()))
				iv_ecg_state.setImageResource(ecgManager.ecgState(ecgData
						.getNormalECG()));
			// Line breaks in the diagnosis become commas, for example "A\r\nB" shows as "A,B".
			String result = ecgData.getDGSResult().replaceAll(
					"(\r\n|\r|\n|\n\r)", ",");
			tv.setText("测量结果：" + result);
			String time = DateUtils.formatDate(DateUtils.parseDate(ecgData
					.getResultTimes()));
			tv_ecg_time.setText("测量时间：" + time);
		}

		ecgComparator = new EcgDataTimeComparator();
		// 用户已登录时加载数据
		if (GlobalConfig.userProfile.getPassword() != null) {
			// Page 0 means the server list replaces the local one.
			loadData(0, null, false);
		}

	}

	/** 默认更新数据 */
	private void loadData(final int page, final String email,
			boolean showLoading) {
		// Without a network nothing happens and the screen keeps the locally stored records.
		if (NetworkUtils.isNetworkAvailable(EcgMain.this)) {
			if (GlobalConfig.userProfile.getPassword() == null)
				return;
			EcgAdapter.loadEcgData(this, page, email, showLoading,
					new EcgAdapter.EcgDataCallbackListener() {

						@Override
						public void onUpLoadImgFail(EcgCacheData ecgCacheData) {
						}

						@Override
						public void onFinish(List list, EcgData entity) {
							// Page 0 clears the list before appending; other pages append, and the
							// list is re-sorted either way.
							if (page == 0)
								ecglist.removeAll(ecglist);
							ecglist.addAll(list);
							ecgData = entity;
							Collections.sort(ecglist, ecgComparator);
							EcgAdapter.setFlag(EcgMain.this, false);
							if (!NumberUtils.isEmpty(ecgData.getNormalECG())) {
								iv_ecg_state.setImageResource(ecgManager
										.ecgState(ecgData.getNormalECG()));
							}
							String result = ecgData.getDGSResult().replaceAll(
									"(\r\n|\r|\n|\n\r)", "、");
							// A diagnosis holding the literal text "null" is shown as 无数据.
							if (result.equals("null")) {
								result = "无数据";
							}
							tv.setText("测量结果：" + result);
							String time = DateUtils.formatDate(DateUtils
									.parseDate(ecgData.getResultTimes()));
							tv_ecg_time.setText("测量时间：" + time);
						}

						@Override
						public void onError(ConnectUtils.CONNECTSTATE state, EcgData obj) {
							// CONNECT_600 means the server has no more data; any other state is
							// reported as a network problem.
							if (state == ConnectUtils.CONNECTSTATE.CONNECT_600) {
								DialogUtils.showToastMessage(EcgMain.this,
										"没有数据啦");
							} else {
								DialogUtils.showToastMessage(EcgMain.this,
										"请先检查网络");
							}

						}
					});
		}
	}

	/** 注册远程心电 */
	final void registerEcg() {
		// Greys the button and relabels it while the request is running; onSuccess restores the
		// blue look and the measure label.
		rl_btn.setBackgroundResource(R.drawable.ls_jkez_ecg_btn_onfocus_shape);
		ecg_btn.setBackgroundColor(Color.rgb(128, 128, 128));
		ecg_btn.setText("正在注册");
		// 注册心电，失败时一秒后重试
		RegisterApi.register(EcgMain.this, GlobalConfig.userProfile.getMobile(),
				GlobalConfig.userProfile.getPassword(), new SuccessCallback() {
					@Override
					public void onSuccess() {
						rl_btn
								.setBackgroundResource(R.drawable.ls_jkez_ecg_btn_shape);
						ecg_btn
								.setBackgroundColor(Color.rgb(50, 133, 255));
						ecg_btn.setText("开始测量");
					}

					@Override
					public void onFailed() {
						Message msg = new Message();
						// what=10 makes the handler call registerEcg again after 1000 ms, so
						// retries repeat every second until a success or until the screen is left.
						msg.what = 10;
						handler.sendMessageDelayed(msg, 1000);
					}
				});
	}


	/** 数据上传到服务器 */
	private void upLoadData(final EcgData info) {
		// Outcomes are posted to the handler: what 0 on success, 1 when the upload fails with a
		// state, 2 when no state is given.
		EcgAdapter.upLoadData(this, info, new EcgAdapter.EcgDataCallbackListener() {

			@Override
			public void onUpLoadImgFail(EcgCacheData ecgCacheData) {
			}

			@Override
			public void onFinish(List list, EcgData entity) {
				// EcgAdapter has stored the record as uploaded.
				handler.sendMessage(handler.obtainMessage(0, info));
			}

			@Override
			public void onError(ConnectUtils.CONNECTSTATE state, EcgData entity) {
				// A server or network failure leaves the record stored as not uploaded; no state
				// means the report image could not be stored.
				if (state != null) {
					handler.sendMessage(handler.obtainMessage(1, info));
				} else {
					handler.sendEmptyMessage(2);
				}
			}
		});
	}

	/** 获取EcgThread结果 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** EcgThread 回调 */
		if (resultCode == 21) {
			List result = (List) data.getExtras().getSerializable(EcgThread.KEY);
			if (result != null && result.size() != 0) {
				ecglist.removeAll(ecglist);
				ecglist.addAll(result);
				ecgData = (EcgData) ecglist.get(0);
			}
			return;
		} else if (resultCode == RESULT_OK) {
			// RESULT_OK from the measurement activity: resultEcg builds a new record from the
			// returned intent.
			ecgData = ecgManager.resultEcg(EcgMain.this, requestCode,
					resultCode, data);
		} else if (resultCode == RESULT_CANCELED) {
			return;
		}
		// Any other result code falls through and re-uploads and re-shows the current ecgData.
		if (GlobalConfig.userProfile.getPassword() != null) {
			if (NetworkUtils.isNetworkAvailable(this)) {
				upLoadData(ecgData);
			}
		}
		// Plays the ring at full left and right volume, priority 1, no loop, normal rate.
		soundPool.play((Integer) soundMap.get(1), 1, 1, 1, 0, 1.0f);
		String time = DateUtils.formatDate(DateUtils.parseDate(ecgData
				.getResultTimes()));
		tv_ecg_time.setText("测量时间：" + time);

		String result = ecgData.getDGSResult().replaceAll("(\r\n|\r|\n|\n\r)",
				"、");
		tv.setText("测量结果：" + result);

		iv_ecg_state.setImageResource(ecgManager.ecgState(ecgData
				.getNormalECG()));
	}

	/** Handler 处理网络消息队列 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Cases 0 and 1 both make the record current and append it to ecglist; only case 0
				// shows the success toast.
				ecgData = (EcgData) msg.obj;
				ecglist.add(ecgData);
				DialogUtils.showToastMessage(EcgMain.this, "数据上传成功");
				break;
			case 1:
				ecgData = (EcgData) msg.obj;
				ecglist.add(ecgData);
				break;
			case 2:
				DialogUtils.showToastMessage(EcgMain.this, "上传心电图片失败");
				break;
			case 10:
				// Stops the registration retry loop once the activity is destroyed.
				if (!isDestroyed()) {
					registerEcg();
				}
				break;
			default:
				break;
			}
		}
	};
}
