/*
 * Activity showing a list and a horizontal trend chart of uric acid readings passed in by start,
 * with pull-to-refresh and load-more paging. onCreate reads the list from the intent, builds both
 * chart views and defers sizing to global layout listeners. treadList is the list the adapter and
 * selection work on, while dataList is the list received at start and sets the next page number.
 * The static helpers take the activity as an argument and work on its package-visible fields.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.draw.UaThreadView;
import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.swipemenulistview.IXListViewListener;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.widget.ObservableScrollViewHorizontal;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class UaTread extends Activity implements IXListViewListener{
	/**
	 * Static, so shared by every instance; start sets it back to 0 before launching.
	 */
	static int lastResultCode;
	public static String TREAD_DATA_KEY ="BsTread";
	private static String PAGE_NAME = TREAD_DATA_KEY;
	
	/**
	 * The list must implement Serializable or the cast fails, and from must be an Activity because
	 * the screen is started for a result with request code 0.
	 */
	public static void start(Context from,List list,int type){
        Intent intent = new Intent(from, UaTread.class);  
        Bundle bundle=new Bundle();
        intent.putExtra(TREAD_DATA_KEY, (Serializable) list);
        intent.putExtras(bundle);
        lastResultCode=0;
        ((Activity)from).startActivityForResult(intent, 0);
        ActivityUtils.applyEnterAnimation(from);
	}
	

	UaListAdapter adapter;

	/**
	 * Chart width in pixels, set by updateThreadView from itemScale and the record count.
	 */
	float totalWidth;

	float itemWidth;

	float itemSpacing;

	/**
	 * Width per reading on the chart; updateThreadView multiplies it by the number of readings.
	 */
	float itemScale;

	int scrollLeader;

	LinearLayout container;

	XListView listView;

	ObservableScrollViewHorizontal scrollView;
	List dataList=null;
	
	UaDataComparator treadHelper;
	
	private String lastCreateTime;//上个item对应的date
	
	List treadList=null;//尿酸数据
	
	UaThreadView threadView;

	/**
	 * Handler bound to the thread that creates the activity; postDelayedTask schedules on it.
	 */
	Handler uiHandler =new Handler();
	
	// 左边距
	private final int leftMargin=38;
	
	/**列表是否重新加载*/
	boolean isInitialLoad = false;
	
	/**选中的索引位置*/
	int selectedIndex = -1;
	
	/**时间选择, 4:全天*/
	private int timeChoice=4;
	private ImageView dayIcon;
	private TextView dayLabel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_ua_list);
		listView=(XListView) findViewById(R.id.bsscrolllistView);
		scrollLeader=0;
		treadList=new ArrayList();
		treadHelper = new UaDataComparator();
		// treadList copies the received elements into a new list, so later additions to treadList
		// leave dataList's size unchanged.
		dataList = (List)getIntent().getSerializableExtra(UaTread.this.TREAD_DATA_KEY);
		treadList.addAll(dataList);

		isInitialLoad = true;
		// When nothing was passed in or the time-choice flag is set, page 0 is fetched; otherwise
		// the first record's createTime is kept and sent with the next load-more request.
		if( dataList.size()==0||UaApi.getTimeChoiceFlag(this)){
			this.loadPage(0, null, false);
		}else{
			UaData item = (UaData)dataList.get(0);
			lastCreateTime = item.getCreateTime();
		}

		scrollView=(ObservableScrollViewHorizontal) findViewById(R.id.bsTreadView);
		
		FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
		params1.leftMargin = leftMargin;
		scrollView.setLayoutParams(params1);
		
		scrollView.setScrollViewListener(new UaTreadHorizontalScrollListener(this));
		LinearLayout yview=(LinearLayout) findViewById(R.id.ll_Y);
		// Two chart views: the one built with 0 goes into ll_Y, and the one built with 1 becomes
		// the scrolling chart that updateThreadView puts into container.
		UaThreadView yt=new UaThreadView(this,0);
		yview.addView(yt);
		yt.reset();
		container = new LinearLayout(this);
		threadView=new UaThreadView(this,1);
		threadView.setIndexOnClickListener(new UaTreadProgressListener(this));
		
		TextView backTv=(TextView) findViewById(R.id.tv_back);
		String title="";
		// The title uses getHeadImageUrl when it is not null, else the mobile number, followed by
		// the uric acid suffix.
		if(GlobalConfig.userProfile.getHeadImageUrl()!=null){
			title=GlobalConfig.userProfile.getHeadImageUrl()+"的尿酸";
		}else{
			title=GlobalConfig.userProfile.getMobile()+"的尿酸";
		}
		backTv.setText(title);
		backTv.setOnClickListener(new UaTreadResultListener(this));
		
		// These listeners run once the views have been laid out, when their sizes are known.
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new UaTreadScrollLayoutListener(this));
	    listView.getViewTreeObserver().addOnGlobalLayoutListener(new UaTreadEntryLayoutListener(this));
	}
  

	private void loadPage(int pageNo,String time,boolean isFirst) {
		
		// The fetch is posted 500 ms later through UaTreadLoadTask, which receives the page number
		// and time.
		new Handler().postDelayed(new UaTreadLoadTask(UaTread.this, pageNo, time, false), 500);
	
}

	/**
	 * 延时执行任务
	 */
	static void postDelayedTask(UaTread tread, int delay) {
		// Runs UaTreadInitRunnable after delay milliseconds on uiHandler.
		tread.uiHandler.postDelayed(new UaTreadInitRunnable(tread), delay);
	}

	/**
	 * 根据数据个数重新布局趋势图
	 */
	static void updateThreadView(UaTread tread, List list) {
		// Fewer than 5 readings get 100 extra pixels: itemScale 60 with 3 readings gives 280, and
		// with 6 readings gives 360; fractions are cut off.
		tread.totalWidth = list.size() < 5 ? (int) (tread.itemScale * list.size()) + 100 : (int) (tread.itemScale * list.size());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) tread.totalWidth,
				(int) DrawConstants.maxValue);
		// The container is emptied before threadView is added again, since a view cannot be added
		// to a parent while it already has one.
		tread.container.removeAllViews();
		tread.container.addView(tread.threadView, params);
		tread.scrollView.setContentLayout(tread.container);
		tread.threadView.setData(list);
	}

	/**
	 * 切换选中项
	 */
	static void selectItem(UaTread tread, int position) {
		// The previous row, if any, is cleared first, so at most one row has select state 1; -1
		// means nothing is selected.
		if (-1 != tread.selectedIndex) {
			((UaData) tread.treadList.get(tread.selectedIndex)).setSelectState(0);
		}
		((UaData) tread.treadList.get(position)).setSelectState(1);
		tread.adapter.notifyDataSetChanged();
		tread.selectedIndex = position;
	}

	/**
	 * 建立适配器并初始化列表
	 */
	static void initListView(UaTread tread, float itemHeight) {
		// The list view calls back into this activity for refresh and load-more, and both gestures
		// are enabled.
		tread.adapter = new UaListAdapter(tread, tread.treadList, itemHeight);
		tread.listView.setAdapter(tread.adapter);
		tread.listView.setPullRefreshEnable(true);
		tread.listView.setPullLoadEnable(true);
		tread.listView.setXListViewListener(tread);
		tread.listView.setOnItemClickListener(new UaTreadItemClickListener(tread));
		tread.listView.setOnScrollListener(new UaTreadScrollListener(tread, itemHeight));
	}

	/**
	 * 结束刷新和加载
	 */
	static void stopLoading(UaTread tread) {
		tread.listView.stopRefresh();
		tread.listView.stopLoadMore();
		tread.listView.setRefreshTime(DateUtils.getCurrentDate());
	}

	/**
	 * 列表当前的纵向滚动距离
	 */
	static int getListScrollY(UaTread tread) {
		View childAt = tread.listView.getChildAt(0);
		// This is an estimate that assumes equal row heights: first visible position 3, rows 100
		// px high and a first child top of -40 give 40 + 300 = 340. No child yet gives 0.
		if (childAt == null) {
			return 0;
		}
		int firstVisiblePosition = tread.listView.getFirstVisiblePosition();
		return -childAt.getTop() + firstVisiblePosition * childAt.getHeight();
	}
	
    @Override
    public void onLoadMore() {
    	
    	// Integer page number with 20 per page: 45 records give page 2.
    	int pageNo=dataList.size()/20;
    	// Any time choice other than 4 (all day) is reset to all day, with its icon and label,
    	// before loading.
    	if(4 != this.timeChoice){
    		this.timeChoice = 4;
    		dayIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
    		dayLabel.setText("全天");
    	}
		// 上拉加载第pageNo页数据
		loadPage(pageNo,this.lastCreateTime, false);
		this.isInitialLoad = false;
	}

	/**
     * 重写了一下OnRefresh方法
     */
    @Override
    public void onRefresh() {
    	if(4 != this.timeChoice){
    		this.timeChoice = 4;
    		dayIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
    		dayLabel.setText("全天");
    	}
		// 下拉刷新数据
		this.loadPage(0, null, false);
			
		this.selectedIndex = -1;
		this.isInitialLoad = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The chart is reset after the activity is torn down.
		threadView.reset();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page tracking runs only when GlobalConfig.autoUpload is set, so the start and
		// end calls stay paired.
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd(PAGE_NAME);
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart(PAGE_NAME);
			MobclickAgent.onResume(this);
		}
	}
    
}
