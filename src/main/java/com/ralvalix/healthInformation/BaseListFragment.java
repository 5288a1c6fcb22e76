/*
 * Displays one AppState list of HealthCollect items in a pull-to-refresh list whose rows show a
 * title, a read count and a relative date. Subclasses pick the list through setListType and
 * setItemSource. onCreateView wires listener objects, renders what items holds and starts a
 * reload, and the result callbacks call refreshItems to rebuild the rows. The static loadPage and
 * loadMore are driven by those listeners, and many fields stay package-visible so the listeners
 * can share them.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.account.R;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.control.ListItemAdapter;
import com.ralvalix.control.PullToRefreshListView;
import com.ralvalix.db.HealthCollect;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseListFragment extends android.support.v4.app.Fragment {
	Context context;
	String tag = "User_TodayTask";
	ProgressBar loadingBar;
	TextView emptyView;
	PullToRefreshListView listView;
	ListItemAdapter adapter;
	private List data;
	private Handler updateHandler;
	int firstItemIndex;
	int visibleCount;
	int urlIndex;
	/**
	 * Set to 1 when the empty view is tapped, which makes loadPage show the loading bar;
	 * onCreateView and RefreshResultListener reset it to 0.
	 */
	int retryMode = 0;
	public List items;
	public int listType;
	/**
	 * Sizes of the chosen list before and after loadMore; BaseLoadCallback toasts 无更多数据 when they
	 * match.
	 */
	int countBefore;
	int countAfter;

	/**
	 * Both constructors call the overridable setListType and setItemSource, so subclass overrides
	 * run before any subclass field initialisers; the shown overrides only assign inherited
	 * fields.
	 */
	public BaseListFragment() {
		setListType();
		setItemSource();
	}

	public BaseListFragment(Context context) {
		this.context = context;
		setListType();
		setItemSource();
	}

	public void setListType() {
		listType = 1;
	}

	public void setItemSource() {
		items = AppState.symptomList;
	}

	/**
	 * The keys mainText, measuring_time and read_times match those refreshItems puts into each row
	 * map; both arrays are passed together to ListItemAdapter.
	 */
	private final String[] fromKeys = { "mainText", "img", "measuring_time",
			"read_times" };
	private final int[] toIds = { R.id.mainText, R.id.item, R.id.measuring_time,
			R.id.read_times };

	/**
	 * Records the current size of the list for listType before asking for more, so
	 * BaseLoadCallback can compare; a listType outside 1 to 4 leaves countBefore unchanged.
	 */
	static void loadMore(BaseListFragment owner) {
		if (owner.listType == 1)
			owner.countBefore = AppState.symptomList.size();
		else if (owner.listType == 2) {
			owner.countBefore = AppState.noteList.size();
		} else if (owner.listType == 3) {
			owner.countBefore = AppState.planList.size();
		} else if (owner.listType == 4) {
			owner.countBefore = AppState.taskList.size();
		}

		AppState.currentUser.loadTypeList(owner.listType);

		AppState.currentUser.setTypeMoreCallback(new BaseLoadCallback(owner));
	}

	static void loadPage(BaseListFragment owner, int page) {
		if (owner.retryMode == 1) {
			owner.loadingBar.setVisibility(View.VISIBLE);
			owner.emptyView.setVisibility(View.GONE);
		}

		AppState.currentUser.reloadType(page, owner.listType);
		AppState.currentUser.setTypeLoadCallback(new RefreshResultListener(owner));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.detect_main, container, false);
		retryMode = 0;
		emptyView = (TextView) rootView.findViewById(R.id.empty_view);
		emptyView.setOnClickListener(new RetryClickListener(this));
		emptyView.setVisibility(View.GONE);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.list_main);
		data = new ArrayList();
		adapter = new ListItemAdapter(this.context, data,
				R.layout.activity_alarm_item, fromKeys, toIds);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemOpenListener(this));
		listView.setMarker(new PlaceholderListener(this));
		listView.setPositionListener(new RefreshStateListener(this));
		listView.setStatusListener(new PageCountListener(this));
		listView.setCallback(new LoadMoreListener(this));
		updateHandler = new UpdateHandler(this);
		ToastUtil.init();
		// loadTypeFromDb runs first and refreshItems renders its result, then reloadType(0)
		// fetches again, and LoadResultListener hides the loading bar when that answers.
		AppState.currentUser.loadTypeFromDb(listType);
		refreshItems();
		AppState.currentUser.reloadType(0, listType);
		loadingBar.setVisibility(View.VISIBLE);
		AppState.currentUser.setTypeLoadCallback(new LoadResultListener(this));
		return rootView;
	}

	/**
	 * Rebuilds the row maps from items in reverse order, so the last element shows first; a null
	 * or empty list returns early and keeps the old rows.
	 */
	final void refreshItems() {
		setItemSource();
		if (items == null || items.size() == 0)
			return;
		data.clear();

		String date = null;
		SimpleDateFormat yyyy_MM_dd_HH_mm_ss = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		java.util.Date nowDate = new java.util.Date();
		date = yyyy_MM_dd_HH_mm_ss.format(nowDate);
		for (int index = items.size() - 1; index >= 0; index--) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("mainText", ((HealthCollect) items.get(index)).getKtitle());
			map.put("read_times", ((HealthCollect) items.get(index)).getReadTimes());
			// For dayInt, the result of getWeek on the item's ndate and now, a value above 3 shows
			// the raw date, 0 shows 今天, and any other value, e.g. 2, shows 2天前.
			int dayInt = (int) com.ralvalix.jkezt.utils.DateUtils.getWeek(
					((HealthCollect) items.get(index)).getNdate(), date, "yyyy-MM-dd HH:mm:ss");
			if (dayInt > 3) {
				map.put("measuring_time", ((HealthCollect) items.get(index)).getNdate());
			} else if (dayInt == 0) {
				map.put("measuring_time", "今天");
			} else {
				map.put("measuring_time", dayInt + "天前");
			}

			data.add(map);
		}

		adapter.notifyDataSetChanged();

		setItemSource();
		ToastUtil.init();
		adapter.setItems(items);
		// Message 0 makes UpdateHandler notify the adapter again and advance urlIndex.
		updateHandler.sendEmptyMessage(0);
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// A context passed to the constructor wins; otherwise the attached activity is used.
		if (context == null)
			context = activity;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToastUtil.init();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("activityMain");
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		ToastUtil.init();
		// The loading bar is always hidden here. When debugEnabled is set, the tag matches the one
		// used in onResume().
		loadingBar.setVisibility(View.GONE);
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("activityMain");
		}
	}

}
