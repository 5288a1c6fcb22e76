/*
 * Article list screen with a looping banner on top. onCreate shows the articles of type 1 stored
 * by HealthInfoDao at once, then asks HealthInfoApi for page 0. Pull to refresh reloads page 0,
 * and load-more works out the next page from the item count. Results come back through
 * NewsListCallback, and finishRefresh stops both list indicators. The banner's ViewPager pages and
 * dot indicators are shared with HealthInfoPageListener, which wraps the ends and moves the
 * highlighted dot.
 */
package com.ralvalix.jkezt.healthinfo.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.HealthInfoDao;
import com.ralvalix.jkezt.healthinfo.network.HealthInfoAdapter;
import com.ralvalix.jkezt.healthinfo.network.HealthInfoApi;
import com.ralvalix.jkezt.swipemenulistview.IXListViewListener;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 健康资讯-健康资讯列表 实现健康资讯页面，进行渲染，缓存，滚动，排版，布局等设置
 */
public class HealthInfoActitivty extends Activity implements IXListViewListener {

	private XListView listView;
	/**
	 * Holds the time of the first stored item (getTime, not an id); it is sent with later
	 * load-more requests.
	 */
	String topItemId = null;

	List items;
	HealthInfoAdapter adapter;

	ViewPager viewPager;
	ImageView[] indicators;
	private int[] pageImages;

	ImageView[] pages;

	/**
	 * Stops both the pull and load-more indicators and stamps the current time as the refresh
	 * time.
	 */
	void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentDate());
	}

	private HealthInfoApi requester;

	/**
	 * Returns quietly when offline; onRefresh and onLoadMore check first so they can show a toast
	 * and stop the indicator.
	 */
	private void loadPage(final int page, String topItemId) {
		if ( !NetworkUtils.isNetworkAvailable(this) ) {
			return;
		}
		requester.fetchMsgList(1, page, topItemId, new NewsListCallback(this, page));
	}

	/**
	 * Focuses only the dot at position; a position outside the array leaves every dot unfocused.
	 */
	static void selectIndicator(HealthInfoActitivty activity, int position) {
		for (int i = 0; i < activity.indicators.length; i++) {
			if (i == position) {
				activity.indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator_focused);
			} else {
				activity.indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_health_info_actitivty);

		// The requester must exist before loadPage below uses it.
		requester = new HealthInfoApi(this);

		HealthInfoDao dao = new HealthInfoDao(this);
		items = dao.queryByType(1);
		if (items.size() != 0) {
			topItemId = ((HealthInfoData) items.get(0)).getTime();
		}
		loadPage(0, null);

		viewPager = (ViewPager) findViewById(R.id.title_viewPager);
		ViewGroup viewGroup = (ViewGroup) findViewById(R.id.title_viewGroup);

		// 首尾两页用于循环滑动
		pageImages = new int[] { R.drawable.ls_jkez_pic_dd,
				R.drawable.ls_jkez_pic_bb, R.drawable.ls_jkez_pic_cc,
				R.drawable.ls_jkez_pic_dd, R.drawable.ls_jkez_pic_bb };

		// 初始化indicator
		indicators = new ImageView[pageImages.length - 2];
		for (int i = 0; i < indicators.length; i++) {
			ImageView imageView = new ImageView(this);

			imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			indicators[i] = imageView;
			if (i == 0) {
				indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator_focused);
			} else {
				indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator);
			}

			LinearLayout.LayoutParams linearangerLayoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
			linearangerLayoutParams.leftMargin = 5;
			linearangerLayoutParams.rightMargin = 5;

			viewGroup.addView(imageView, linearangerLayoutParams);
		}

		pages = new ImageView[pageImages.length];
		for (int i = 0; i < pages.length; i++) {
			ImageView imageView = new ImageView(this);
			pages[i] = imageView;
			pages[i].setBackgroundResource(pageImages[i]);
		}
		viewPager.setAdapter(new ViewPagerAdapter(pages));
		// Starts on the first real page rather than the copy at index 0.
		viewPager.setCurrentItem(1);
		viewPager.setOnPageChangeListener(new HealthInfoPageListener(this));

		listView = (XListView) findViewById(R.id.listview);
		adapter = new HealthInfoAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new InfoItemClickListener(this));

		TextView left = (TextView) findViewById(R.id.tv_back);
		left.setOnClickListener(new BackClickListener(this));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the adapter's cached images when the screen is destroyed.
		adapter.clearImageCache();
	}

	@Override
	public void onRefresh() {
		if ( !NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "请先检查网络", Toast.LENGTH_SHORT).show();
			listView.stopRefresh();
			return;
		}
		loadPage(0, null);
	}

	@Override
	public void onLoadMore() {
		
		if ( !NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "请先检查网络", Toast.LENGTH_SHORT).show();
			listView.stopLoadMore();
			return;
		}
		
		// Pages hold 20 items; e.g. 40 items asks for page 2, while 45 means the last page came
		// back short, so there is no older data.
		int page = items.size() / 20;
		if (items.size() > page * 20) { // 没有数据了
			Toast.makeText(this, "没有历史数据了", Toast.LENGTH_SHORT).show();
			finishRefresh();
		} else {
			loadPage(page, topItemId);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd("HealthInfoActitivty"); //统计页面
			MobclickAgent.onPause(this);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart("HealthInfoActitivty"); //统计页面
			MobclickAgent.onResume(this);
		}
	}

}
