/*
 * Runs a body-fat scale screen that shows one weighing record at a time from fatList and binds it
 * through FatViewHelper to the result views. fatList is filled first by FatDbHelper.queryAll and
 * then by paged loads. changePage moves dataIndex according to slideDirection, or requests another
 * page through loadPage. On connect the Bluetooth callbacks reset the display, and on disconnect
 * they clear hasReceivedData and userId. Scale readings are processed until one arrives whose
 * state is not "0". That reading is shown and uploaded, and later readings are ignored. The static
 * methods expose private steps to other classes in the package.
 */
package com.ralvalix.jkezt.health.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.dao.FatDbHelper;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.fat.FatAdapter;
import com.ralvalix.jkezt.health.fat.FatData;
import com.ralvalix.jkezt.health.fat.FatDataTimeComparator;
import com.ralvalix.jkezt.health.fat.FatTread;
import com.ralvalix.jkezt.health.fat.FatRotateAnimator;
import com.ralvalix.jkezt.health.fat.FatViewHelper;
import com.ralvalix.jkezt.health.fragment.base.HealthBaseFragment;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScaleFragment extends HealthBaseFragment {
	ViewPagerAdapter pagerAdapter;
	FatData currentData;
	private BluetoothDevice device;
	String userId;
	CustomViewPager viewPager;
	DialogUtils loadingDialog;
	FatDataTimeComparator comparator;
	String lastDate;
	TextView timeText;
	RaiseNumberAnimTextView weightText;
	ImageView dialImage;
	private TextView waterText;
	private TextView muscleText;
	private TextView boneText;
	RaiseNumberAnimTextView fatText;
	private TextView bmrText;
	private TextView bmiText;
	private TextView visFatText;
	RaiseNumberAnimTextView scoreText;
	TextView typeText;
	TextView stateText;
	Handler pageHandler;
	View[] viewList;
	float heightValue;
	private SoundPool soundPool = null;
	private Map soundIdMap = null;
	/**
	 * Records browsed through dataIndex. changePage treats pages as 20 records, so 45 loaded
	 * records make it request page 2.
	 */
	List fatList = null;
	/** 1: 向后翻一条记录, 0: 向前翻一条记录, -1: 未翻页 */
	int slideDirection = -1;
	int startPosition = 5000;
	/** 当前显示记录在 fatList 中的位置 */
	int dataIndex = 0;
	/**
	 * prePage and focusPage are passed to pagerAdapter.setFlags. Both are 0 on create, and
	 * changePage rewrites them when a backward swipe at the first record finds no network.
	 */
	int prePage = 0;
	int focusPage = 0;
	/**
	 * Set once a reading whose state is not "0" is processed, and while it is true
	 * onScaleDataReceived ignores every reading. Cleared on connect, on disconnect and in
	 * onCreateView.
	 */
	boolean hasReceivedData = false;

	/**
	 * Disables pager scrolling first. With network and a user id, it posts a ScaleLoadTask
	 * carrying page, fatDate and showPage after 500 ms. Otherwise it only dismisses the loading
	 * dialog. This method never re-enables scrolling.
	 */
	final void loadPage(int page, String fatDate, boolean showPage) {
		viewPager.setScanScroll(false);
		if (NetworkUtils.isNetworkAvailable(getActivity())
				&& GlobalConfig.userProfile.getUserId() != null) {
			(new Handler()).postDelayed(new ScaleLoadTask(this, page, fatDate, showPage),
					500L);
			return;
		}
		loadingDialog.dismissProgress();
	}

	/**
	 * Rebinds dialImage, typeText and stateText to the given page, since each pager page is its
	 * own copy of the result layout. weightText, fatText, scoreText and timeText stay bound to the
	 * main layout.
	 */
	private void findResultViews(View view) {
		dialImage = (ImageView) view.findViewById(R.id.iv_dial);
		typeText = (TextView) view.findViewById(R.id.tv_type);
		stateText = (TextView) view.findViewById(R.id.tv_state);
	}

	/**
	 * Reads device, so it needs an earlier onBluetoothConnected. The upload callback gets the same
	 * record.
	 */
	private void openReport(FatData fatData) {
		FatAdapter.uploadFatData(getActivity(), fatData, device.getName(),
				device.getAddress(), new ScaleUploadCallback(this, fatData));
	}

	/**
	 * Does nothing when fatList is empty or slideDirection is -1. Direction 1 moves dataIndex
	 * toward the end of fatList, or requests the next page at the last record. Direction 0 steps
	 * back, or reloads page 0 at index 0.
	 */
	private void changePage(int position, View view) {
		if (fatList.size() != 0) {
			if (1 == slideDirection) {
				int lastIndex = fatList.size() - 1;
				if (dataIndex < lastIndex) {
					findResultViews(view);
					dataIndex++;
					if (dataIndex >= 0 && dataIndex < fatList.size()) {
						FatData data = currentData = (FatData) fatList.get(dataIndex);
						if (fatList.size() > 1 && dataIndex != fatList.size() - 1) {
							fatList.get(dataIndex + 1);
						}
						getActivity();
						FatViewHelper.bindFatViews(data, weightText, dialImage,
								timeText, fatText, typeText, stateText, scoreText);
						return;
					}
				} else {
					// A load already in progress swallows the swipe, so repeated swipes at the end
					// send one request.
					if (loadingDialog.isProgressShowing()) {
						return;
					}
					loadingDialog.showProgress(getActivity(), "正在加载");
					if (!NetworkUtils.isNetworkAvailable(getActivity())) {
						loadingDialog.dismissProgress();
						DialogUtils.showToastMessage(getActivity(), "请检查网络");
						return;
					}
					// With 45 records loaded this asks for page 2, using lastDate as the date
					// passed to the loader.
					int page = fatList.size() / 20;
					new StringBuilder("loadmore....page: ").append(page);
					loadPage(page, lastDate, false);
				}
				return;
			}
			if (slideDirection == 0) {
				if (dataIndex > 0) {
					findResultViews(view);
					dataIndex--;
					if (dataIndex >= 0 && dataIndex < fatList.size()) {
						FatData data = currentData = (FatData) fatList.get(dataIndex);
						if (fatList.size() > 1 && dataIndex != fatList.size() - 1) {
							fatList.get(dataIndex + 1);
						}
						getActivity();
						FatViewHelper.bindFatViews(data, weightText, dialImage,
								timeText, fatText, typeText, stateText, scoreText);
						return;
					}
				} else if (!loadingDialog.isProgressShowing()) {
					// At the first record a backward swipe reloads page 0. Without network the
					// index and pager flags are reset and ScalePageHandler gets the previous item
					// number as its message code.
					loadingDialog.showProgress(getActivity(), "正在加载");
					findResultViews(view);
					if (!NetworkUtils.isNetworkAvailable(getActivity())) {
						loadingDialog.dismissProgress();
						dataIndex = 0;
						prePage = 1;
						focusPage = pagerAdapter.getAddFlag();
						pagerAdapter.setFlags(prePage, focusPage);
						pageHandler.sendEmptyMessage(viewPager.getCurrentItem() - 1);
						DialogUtils.showToastMessage(getActivity(), "请检查网络");
						return;
					}
					if (fatList.size() == 0) {
						loadPage(0, null, false);
						return;
					}
					loadPage(0, null, true);
				}
			}
		}
	}

	/**
	 * 蓝牙已断开
	 */
	@Override
	public final void onBluetoothDisconnected() {
		DialogUtils.showToast(getActivity(), R.string.ls_jkez_bluetooth_disconnect);
		hasReceivedData = false;
		userId = null;
	}

	/**
	 * Only requestCode 0 is handled. A non-empty list under FatTread.EXTRA_DATA_LIST replaces
	 * fatList's contents in place, so the same list object is kept. A null or empty list leaves
	 * fatList unchanged, and dataIndex is not adjusted.
	 */
	@Override
	public final void handleActivityResult(int requestCode, Intent intent) {
		if (intent == null)
			return;
		if (requestCode == 0) {
			List getData = (List) intent.getExtras().getSerializable(
					FatTread.EXTRA_DATA_LIST);
			if (getData == null || getData.size() == 0) {
				return;
			} else {
				fatList.removeAll(fatList);
				fatList.addAll(getData);
			}
		}
	}

	/**
	 * 蓝牙已连接
	 */
	@Override
	public final void onBluetoothConnected(BluetoothDevice device) {
		// Stores the device for later uploads and re-arms reading handling. Then it resets the
		// shown result to "--" placeholders in black and rotates the dial back to 0.
		hasReceivedData = false;
		this.device = device;
		DialogUtils.showToast(getActivity(), R.string.ls_jkez_bluetooth_connect);
		timeText.setText("");
		this.weightText.setText("--");
		this.weightText.setTextColor(Color.rgb(0, 0, 0));
		this.fatText.setText("--");
		this.fatText.setTextColor(Color.rgb(0, 0, 0));
		this.scoreText.setText("--");
		this.scoreText.setTextColor(Color.rgb(0, 0, 0));
		this.typeText.setBackgroundResource(R.drawable.ls_jkez_scale_circle_def);
		this.typeText.setText("");
		this.stateText.setText("");
		FatRotateAnimator.startRotation(0.0F, 0.0F, this.dialImage);
	}

	/**
	 * 接收到数据
	 */
	@Override
	public final void onScaleDataReceived(Object obj) {
		BtScaleData data = (BtScaleData) obj;
		// Readings are dropped once hasReceivedData is set, and also when the object is null or
		// has no state.
		if (hasReceivedData || data == null || data.getState() == null)
			return;
		// A state of "0" leaves the flag clear, so later readings keep replacing the display until
		// one with another state arrives.
		if (!data.getState().equals("0"))
			hasReceivedData = true;
		// Type 1 carries a measurement. Types 2 and 3 only show an error toast, and other types
		// are ignored.
		if (data.getType() == 1) {
			// The ring sound loaded under key 1 plays only when muscle and bone are both present
			// and at least one is not "0".
			if (data.getMuscle() != null && data.getBone() != null
					&& (!data.getMuscle().equals("0") || !data.getBone().equals("0")))
				soundPool.play((Integer) soundIdMap.get(1), 1.0F, 1.0F, 1, 0, 1.0F);
			float height;
			// A getSex() of 0 falls back to 1.65. Otherwise that value divided by 100 is used as
			// the height, so 170 gives 1.70.
			if (GlobalConfig.userProfile.getSex() == 0)
				height = 1.65F;
			else
				height = (float) (GlobalConfig.userProfile.getSex() / 100.0);
			// BMI is weight over height squared, so 65 at 1.70 gives 65 / 2.89 ≈ 22.49 before
			// NumberUtils.formatFloat.
			data.setBmi((new StringBuilder()).append(
					NumberUtils.formatFloat(NumberUtils.parseNumber(data.getWeight())
							/ (height * height))).toString());
			float bodyFatValue = NumberUtils.parseNumber(data.getFatRate());
			FatData fatData = new FatData();
			fatData.setWeight(data.getWeight());
			fatData.setBmi(data.getBmi());
			fatData.setState(data.getState());
			fatData.setFat(data.getFat());
			fatData.setWater(data.getWater());
			fatData.setFatRate(data.getFatRate());
			fatData.setMuscle(data.getMuscle());
			fatData.setBone(data.getBone());
			fatData.setBmr(data.getBmr());
			fatData.setVisFat(data.getVisFat());
			fatData.setProtein(data.getProtein());
			fatData.setFatRate(data.getFatMass());
			fatData.setUserId(data.getUserNo());
			fatData.setBodyAge(data.getBodyAge());
			fatData.setScore(data.getScore());
			fatData.setScore(data.getTotalScore());
			// getBmiLevel receives the parsed fat rate read from the scale, and its result is
			// stored as the record's level.
			int typeIndex = BpStatusCalculator.getBmiLevel(bodyFatValue);
			fatData.setLevel(typeIndex);
			fatData.setTime(DateUtils.getCurrentDate());
			// Calendar field 7 is DAY_OF_WEEK, so Sunday is 1 and Saturday is 7.
			fatData.setWeekday(Calendar.getInstance().get(7));
			// Replaces the user number set from the reading above with the fragment's userId,
			// which onCreateView and onBluetoothDisconnected set to null.
			fatData.setUserId(userId);
			currentData = fatData;
			// A live reading puts dataIndex back at 0, so later swipes start from the first entry
			// of fatList.
			dataIndex = 0;
			if (fatList.size() > 0)
				fatList.get(0);
			getActivity();
			FatViewHelper.bindFatViews(fatData, weightText, dialImage,
					timeText, fatText, typeText, stateText, scoreText);
			// Uploading needs both a user id and network. Otherwise only a toast is shown.
			if (GlobalConfig.userProfile.getUserId() != null
					&& NetworkUtils.isNetworkAvailable(getActivity())) {
				// A record without muscle, or a reading with state "0", is uploaded at once.
				// Otherwise ScaleReportRunnable is posted after 2 s.
				if (fatData.getMuscle() == null || data.getState().equals("0")) {
					openReport(fatData);
					return;
				}
				(new Handler()).postDelayed(new ScaleReportRunnable(this), 2000L);
			} else {
				DialogUtils.showToastMessage(getActivity(), "请检查网络或查看是否登录");
			}
			return;
		}
		if (data.getType() == 2) {
			DialogUtils.showToastMessage(getActivity(), "连接蓝牙错误");
			return;
		}
		if (data.getType() == 3) {
			DialogUtils.showToastMessage(getActivity(), "脂肪错误");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ls_jkez_fat_main, null);
		slideDirection = -1;
		hasReceivedData = false;
		viewPager = (CustomViewPager) view.findViewById(R.id.sv_view);

		waterText = (TextView) view.findViewById(R.id.tv_water);
		muscleText = (TextView) view.findViewById(R.id.tv_muscle);
		boneText = (TextView) view.findViewById(R.id.tv_bone);
		fatText = ((RaiseNumberAnimTextView) view.findViewById(R.id.tv_fat));
		bmrText = (TextView) view.findViewById(R.id.tv_bmr);
		visFatText = (TextView) view.findViewById(R.id.tv_vis);
		weightText = ((RaiseNumberAnimTextView) view
				.findViewById(R.id.tv_weight));
		bmiText = (TextView) view.findViewById(R.id.tv_bmi);
		scoreText = ((RaiseNumberAnimTextView) view
				.findViewById(R.id.tv_scoure));
		timeText = (TextView) view.findViewById(R.id.tv_time);

		TextView textBack = (TextView) view.findViewById(R.id.tv_back);
		textBack.setText("体脂秤测量");
		textBack.setOnClickListener(new ScaleBackClickListener(this));
		((LinearLayout) view.findViewById(R.id.ll_tread))
				.setOnClickListener(new ScaleFatClickListener(this));
		((LinearLayout) view.findViewById(R.id.ll_guide))
				.setOnClickListener(new ScaleWarningClickListener(this));
		((LinearLayout) view.findViewById(R.id.ll_index))
				.setOnClickListener(new ScaleParamsClickListener(this));

		view.findViewById(R.id.report).setOnClickListener(new ScaleReferenceClickListener(this));

		prePage = 0;
		focusPage = 0;
		startPosition = 5000;
		hasReceivedData = false;
		soundIdMap = new HashMap();
		// One stream on stream type 3, which is AudioManager.STREAM_MUSIC. The ring sound's id is
		// kept under key 1 for onScaleDataReceived.
		soundPool = new SoundPool(1, 3, 0);
		soundIdMap.put(Integer.valueOf(1), Integer.valueOf(soundPool.load(getActivity(), R.raw.ring, 1)));
		userId = null;
		loadingDialog = new DialogUtils();
		comparator = new FatDataTimeComparator();
		FatDbHelper fatDbHelper = new FatDbHelper(getActivity());
		// Local records fill fatList before any network page, so record 0 is shown first and its
		// date becomes lastDate, the date passed when loading more.
		fatList = fatDbHelper.queryAll();
		if (fatList.size() != 0)
			currentData = (FatData) fatList.get(0);
		if (fatList.size() != 0)
			lastDate = ((FatData) fatList.get(0)).getDate();
		// With a user id, page 0 is requested behind a loading dialog. loadPage also disables
		// pager scrolling here.
		if (GlobalConfig.userProfile.getUserId() != null) {
			loadingDialog.showProgress(getActivity(), "正在加载");
			loadPage(0, null, false);
		}

		LayoutInflater activityInflater = getActivity().getLayoutInflater();
		// The pager shows four separately inflated copies of the result layout, and
		// findResultViews rebinds the shared fields to the current copy.
		viewList = new View[4];
		for (int i = 0; i < viewList.length; i++) {
			View contentControl = activityInflater.inflate(R.layout.ls_jkez_fat_result, null);
			viewList[i] = contentControl;
		}
		pagerAdapter = new ViewPagerAdapter(viewList);
		pagerAdapter.setFlags(prePage, focusPage);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(startPosition);

		pageHandler = new ScalePageHandler(this);
		viewPager.setOnPageChangeListener(new ScalePageChangeListener(this));
		viewPager.setOnTouchListener(new ScaleTouchListener(this));
		pagerAdapter.setInstantiateListener(new ScaleCarouselListener(this));

		// Scrolling is enabled only for a user with an id and no loading dialog showing. After the
		// loadPage call above shows the dialog, scrolling stays disabled here.
		if (GlobalConfig.userProfile.getUserId() == null) {
			viewPager.setScanScroll(false);
			return view;
		}
		if (!loadingDialog.isProgressShowing())
			viewPager.setScanScroll(true);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (viewList != null) {
			viewList = null;
		}
		if (soundPool != null) {
			soundPool.release();
		}
	}


	/**
	 * Entry point for changePage. position is passed on but not read there.
	 */
	static void selectPage(ScaleFragment fragment, int position, View view) {
		fragment.changePage(position, view);
	}

	static void bindView(ScaleFragment fragment, View view) {
		fragment.findResultViews(view);
	}

	/**
	 * Always sets dataIndex to 0. The index argument is not used.
	 */
	static void resetPage(ScaleFragment fragment, int index) {
		fragment.dataIndex = 0;
	}

	/**
	 * The loading argument is ignored, and the dialog is always dismissed.
	 */
	static void setLoading(ScaleFragment fragment, boolean loading) {
		fragment.loadingDialog.dismissProgress();
	}

	/**
	 * Entry point for openReport, which needs a connected device.
	 */
	static void showReport(ScaleFragment fragment, FatData fatData) {
		fragment.openReport(fatData);
	}
}
