/*
 * Activity that shows body-fat scale results in a paging carousel backed by a list of FatData.
 * onCreate reads the stored records, schedules a server load when a user is logged in, builds four
 * reusable result pages, and starts listening to the Bluetooth scale. turnPage moves pageIndex
 * through dataList as the user swipes: at the end it requests the next page of 20, and at the
 * start it reloads the newest records. handleScaleData turns a finished measurement into a
 * FatData, runs the warning check and uploads it. The static helpers take the activity as an
 * argument, so listener classes built with it share its fields.
 */
package com.ralvalix.jkezt.health.fat;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.api.HealthMeasureUIActivity;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.dao.FatDbHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName: FatMain 体脂主页
 * 
 */
public class FatMain extends HealthMeasureUIActivity {

	// 轮播页面的集合
	View[] pageViews;
	// 适配器
	ViewPagerAdapter pagerAdapter;

	private TextView bmiText;
	private TextView timeText;
	private TextView typeText;
	private TextView stateText;
	private ImageView dialImage;
	private TextView waterText;
	private TextView muscleText;
	private TextView boneText;
	private TextView fatText;
	private TextView bmrText;
	private TextView visceralText;
	private TextView weightText;

	/**
	 * A pool with a single stream. Key 1 in soundMap holds the ring sound loaded in onCreate.
	 */
	SoundPool soundPool = null;
	Map soundMap = null;

	// 数据集合
	List dataList = null;
	float weightRatio;

	// 上一次测量的时间
	String lastCreateTime;

	// 翻页模式
	int mode = -1;
	/**
	 * The carousel opens at item 5000 rather than item 0.
	 */
	int startPage = 5000;
	// 当前界面
	int pageIndex = 0;
	// 记录要跳转的页面
	int pendingPage = 0;
	/**
	 * pendingPage and pendingCount are the values passed to the adapter's setFlags. turnPage
	 * changes them when an offline reload at the newest record fails.
	 */
	int pendingCount = 0;

	FatDataTimeComparator dateComparator;
	// 页面控件
	CustomViewPager viewPager;

	// 蓝牙设备的名称和地址
	String bluetoothName;
	String bluetoothAddress;
	// 蓝牙设施类
	BluetoothDevice device;
	// 加载中对话框
	DialogUtils loadingDialog;
	// 主线程Handler
	Handler handler;

	/**
	 * 有数据返回的时候加载
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 接收数据的intent
		List dataIntentList;
		super.onActivityResult(requestCode, resultCode, data);

		// A result without an intent is ignored.
		if (data == null) {
			return;
		}
		// For request code 0, the returned list replaces the contents of dataList.
		switch (requestCode) {
		// 设置携带了返回结果
		case 0:
			// 获取意图中的集合
			dataIntentList = (List) data.getExtras().getSerializable(
					FatTread.EXTRA_DATA_LIST);
			// 有数据的时候就输出控制面板
			if (dataIntentList == null || dataIntentList.size() == 0) {
				// A missing or empty list leaves the current records untouched.
				break;
			}
			// 先回收再加入
			dataList.removeAll(dataList);
			// dataList is cleared and refilled in place, so every holder of this list object sees
			// the new records.
			dataList.addAll(dataIntentList);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 添加布局文件
		setContentView(R.layout.ls_jkez_fat_main);
		// 绑定对象
		viewPager = (CustomViewPager) findViewById(R.id.sv_view);
		waterText = (TextView) findViewById(R.id.tv_water);
		muscleText = (TextView) findViewById(R.id.tv_muscle);
		boneText = (TextView) findViewById(R.id.tv_bone);
		fatText = (TextView) findViewById(R.id.tv_fat);
		bmrText = (TextView) findViewById(R.id.tv_bmr);
		visceralText = (TextView) findViewById(R.id.tv_vis);
		weightText = (TextView) findViewById(R.id.tv_weight);
		bmiText = (TextView) findViewById(R.id.tv_bmi);
		timeText = (TextView) findViewById(R.id.tv_time);

		// 返回按钮
		TextView backView = (TextView) findViewById(R.id.tv_back);
		backView.setText("体脂秤测量");
		backView.setOnClickListener(new BackClickListener(this));

		// 按钮点击事件
		((LinearLayout) findViewById(R.id.ll_tread))
				.setOnClickListener(new FatMainStartClickListener(this));
		((LinearLayout) findViewById(R.id.ll_guide))
				.setOnClickListener(new FatMainWarningClickListener(this));
		((LinearLayout) findViewById(R.id.ll_index))
				.setOnClickListener(new IndexClickListener(this));

		// The ring sound is stored under key 1, which is the key handleScaleData plays.
		soundMap = new HashMap();
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// 添加声音
		soundMap.put(1, soundPool.load(this, R.raw.ring, 1));
		// 对话框
		loadingDialog = new DialogUtils();
		// 工具类
		dateComparator = new FatDataTimeComparator();
		// 从数据库中查询出
		dataList = new FatDbHelper(this).queryAll();
		// Element 0 is taken as the newest record. Its createTime later bounds the load-more
		// requests in turnPage.
		if (dataList.size() != 0) {
			lastCreateTime = ((FatData) dataList.get(0)).getCreateTime();
		}
		// 当前用户不为空的时候
		if (GlobalConfig.userProfile.getUserId() != null) {
			// 显示加载中对话框
			loadingDialog.showProgress(this, "正在加载");
			// 加载数据
			loadData(0, null, false);
		}

		LayoutInflater inflater = getLayoutInflater();
		// Four inflated result views are handed to the adapter for the carousel positions.
		pageViews = new View[4];
		pageViews[0] = inflater.inflate(R.layout.ls_jkez_fat_result, null);
		pageViews[1] = inflater.inflate(R.layout.ls_jkez_fat_result, null);
		pageViews[2] = inflater.inflate(R.layout.ls_jkez_fat_result, null);
		pageViews[3] = inflater.inflate(R.layout.ls_jkez_fat_result, null);
		pagerAdapter = new ViewPagerAdapter(pageViews);
		pagerAdapter.setFlags(pendingPage, pendingCount);
		// 将页面数据适配器自定义添加到页面展示器中
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(startPage);
		// 主线程
		handler = new PageHandler(this);
		// 轮播图 页面改变时
		viewPager.setOnPageChangeListener(new FatMainPageChangeListener(this));
		// 轮播图手动刷页面时
		viewPager.setOnTouchListener(new PagerTouchListener(this));
		pagerAdapter.setCarouselListener(new FatMainCarouselListener(this));

		// Swiping stays off for guests, and also for logged-in users while the loading dialog is
		// still showing.
		if (GlobalConfig.userProfile.getUserId() == null) {
			viewPager.setScanScroll(false);
		} else if (!loadingDialog.isProgressShowing()) {
			viewPager.setScanScroll(true);
		}

		// 体脂秤检测传入
		super.startMeasure(HealthMeasureType.BTSCALETYPE);
		// The scale type is passed to startMeasure before MeasureCallback is attached as the data
		// listener.
		this.setDataListener(new MeasureCallback(this));
	}

	/*************************************** 以下为重要实现方法 *********************************/

	private void loadData(int vocration, String queryMonth, boolean showLoading) {

		// 禁止滑动
		viewPager.setScanScroll(false);
		// 拉去最大ID的页面数据
		if (!(!NetworkUtils.isNetworkAvailable(this) || GlobalConfig.userProfile
				.getUserId() == null)) {
			// 有网络才进行连接，延迟0.5秒执行
			new Handler().postDelayed(new DelayedLoadTask(this, vocration,
					queryMonth, showLoading), 500L);
		} else {
			// 如果加载不成功 界面上的加载提示会一直在，不消失，所以再把加载提示框消失一下
			loadingDialog.dismissProgress();
		}
		return;
	}

	/**
	 * 
	 * @Title: bindResultViews
	 * @Description: 绑定内部页面 控件
	 * @param resultView
	 *            void
	 */
	private void bindResultViews(View resultView) {
		// Points the dial, type and state fields at the controls inside the given page view.
		dialImage = (ImageView) resultView.findViewById(R.id.iv_dial);
		typeText = (TextView) resultView.findViewById(R.id.tv_type);
		stateText = (TextView) resultView.findViewById(R.id.tv_state);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the sound pool's native resources.
		if (soundPool != null) {
			soundPool.release();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page tracking runs only when GlobalConfig.autoUpload is set.
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd("FatMain");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart("FatMain"); // 统计页面
			MobclickAgent.onResume(this);
		}
	}

	// 翻页：向后翻到底时加载更多，向前翻到头时重新加载最新数据
	static void turnPage(FatMain main, int position, View view) {
		// Nothing moves when no records are loaded.
		if (main.dataList.size() != 0) {
			// Mode 1 moves toward older records by raising pageIndex. Mode 0 moves toward newer
			// records by lowering it.
			if (1 == main.mode) {
				int lastIndex = main.dataList.size() - 1;
				if (main.pageIndex < lastIndex) {
					main.bindResultViews(view);
					main.pageIndex++;
					if (main.pageIndex >= 0 && main.pageIndex < main.dataList.size()) {
						main.dataList.get(main.pageIndex);
						if (main.dataList.size() > 1 && main.pageIndex != main.dataList.size() - 1) {
							main.dataList.get(main.pageIndex + 1);
							return;
						}
						return;
					}
				} else {
					// A visible loading dialog means a load is already in flight, so no second
					// request is started.
					if (main.loadingDialog.isProgressShowing()) {
						return;
					}
					main.loadingDialog.showProgress(main, "正在加载");
					if (!NetworkUtils.isNetworkAvailable(main)) {
						main.loadingDialog.dismissProgress();
						Toast.makeText(main, "请先检查网络", Toast.LENGTH_SHORT).show();
						return;
					}
					// The page number counts the full pages already held. For example, 45 records
					// give 45 / 20 = 2, and the request is bounded by lastCreateTime.
					int page = main.dataList.size() / 20;
					new StringBuilder("loadmore....page: ").append(page);
					main.loadData(page, main.lastCreateTime, false);
				}
				return;
			}
			if (main.mode == 0) {
				if (main.pageIndex > 0) {
					main.bindResultViews(view);
					main.pageIndex--;
					if (main.pageIndex >= 0 && main.pageIndex < main.dataList.size()) {
						main.dataList.get(main.pageIndex);
						if (main.dataList.size() > 1 && main.pageIndex != main.dataList.size() - 1) {
							main.dataList.get(main.pageIndex + 1);
						}
						return;
					}
				} else if (!main.loadingDialog.isProgressShowing()) {
					main.loadingDialog.showProgress(main, "正在加载");
					if (!NetworkUtils.isNetworkAvailable(main)) {
						// When offline at the newest record, pageIndex is reset, the adapter gets
						// new flags, and the handler is sent the position one item before the
						// current one.
						main.loadingDialog.dismissProgress();
						main.pageIndex = 0;
						main.pendingPage = 1;
						main.pendingCount = main.pagerAdapter.getAddFlag();
						main.pagerAdapter.setFlags(main.pendingPage, main.pendingCount);
						main.handler.sendEmptyMessage(main.viewPager.getCurrentItem() - 1);
						Toast.makeText(main, "请先检查网络", Toast.LENGTH_SHORT).show();
						return;
					}
					if (main.dataList.size() == 0) {
						main.loadData(0, null, false);
						return;
					}
					// Reloads the newest page with showLoading set to true.
					main.loadData(0, null, true);
				}
			}
		}
	}

	/**
	 * Lets listener classes bind a page's views through the private method.
	 */
	static void bindResultViewsOf(FatMain main, View view) {
		main.bindResultViews(view);
	}

	// 处理体脂秤回传的测量数据
	static void handleScaleData(FatMain main, BtScaleData data) {
		String message;
		// State 1 is a finished measurement, state 2 is a Bluetooth connection error, and state 3
		// shows a fat error. Any other state is ignored.
		if (1 == data.getState()) {
			main.soundPool.play((Integer) main.soundMap.get(1), 1.0F, 1.0F, 1, 0, 1.0F);
			float height;
			// A profile value of 0 falls back to 1.7. Otherwise the value is divided by 100; for
			// example, 170 gives 1.7, so a weight of 65 gives a BMI of 65 / 2.89, about 22.49.
			if (GlobalConfig.userProfile.getSex() == 0) {
				height = 1.7F;
			} else {
				height = (float) (GlobalConfig.userProfile.getSex() / 100.0);
			}
			data.setBmi("" + NumberUtils.formatFloat(NumberUtils.parseFloat(data.getWeight()) / (height * height)));
			FatData fatData = new FatData();
			fatData.setWeight(data.getWeight());
			fatData.setPhysicalAge(data.getPhysicalAge());
			fatData.setProtein(data.getProtein());
			fatData.setHealthScore(data.getHealthScore());
			fatData.setBmi(data.getBmi());
			fatData.setBmr(data.getImpedance());
			fatData.setSkeleton(data.getSkeleton());
			fatData.setFat(data.getFat());
			fatData.setMuscle(data.getMuscle());
			fatData.setMoisture(data.getMoisture());
			fatData.setVisceralFat(data.getVisceralFat());
			fatData.setBmr(data.getBmr());
			fatData.setAge(data.getAge());
			fatData.setSex(data.getSex());
			fatData.setWeightPct(data.getWeightPct());
			fatData.setStandardWeight(data.getStandardWeight());
			// The timestamp and weekday come from the phone clock at the moment of receipt.
			fatData.setCreateTime(DateUtils.getCurrentDate());
			fatData.setWeekDay(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
			// The display returns to the newest position.
			main.pageIndex = 0;
			if (main.dataList.size() > 0) {
				main.dataList.get(0);
			}
			main.sendMeasureData(BtScaleData.measureKey, "SCALEDATA");
			if (GlobalConfig.userProfile.getUserId() != null) {
				// For logged-in users, the warning check runs on weight, fat, visceral fat and
				// moisture whether or not the upload follows.
				FatWarningChecker.check(main, NumberUtils.parseFloat(fatData.getWeight()),
						NumberUtils.parseFloat(fatData.getFat()),
						NumberUtils.parseFloat(fatData.getVisceralFat()),
						NumberUtils.parseFloat(fatData.getMoisture()));
			}
			// Uploading needs both a user and a network. UploadResultCallback receives the same
			// fatData that was uploaded.
			if (GlobalConfig.userProfile.getUserId() != null && NetworkUtils.isNetworkAvailable(main)) {
				FatAdapter.uploadFatData(main, fatData, main.bluetoothName, main.bluetoothAddress,
						new UploadResultCallback(main, fatData));
				return;
			}
			// In all other cases the measurement is not uploaded, and the user only sees this
			// toast.
			message = "请检查网络或查看是否登录！";
		} else {
			if (data.getState() != 2) {
				if (data.getState() == 3) {
					Toast.makeText(main, "脂肪错误", Toast.LENGTH_SHORT).show();
				}
				return;
			}
			message = "连接蓝牙错误";
		}
		Toast.makeText(main, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Always sets pageIndex to 0 and returns 0, whatever index is passed in.
	 */
	static int resetPageIndex(FatMain main, int index) {
		main.pageIndex = 0;
		return 0;
	}
}
