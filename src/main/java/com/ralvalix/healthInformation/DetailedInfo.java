/*
 * Activity that shows one health item at a time from an AppState list chosen by the type extra,
 * with the neighbouring titles and arrows for paging. index counts from the end of dataList, so
 * element size - 1 - index is shown. showCurrentItem updates the neighbours and sends a request
 * whose ContentLoadCallback renders the page; the Next and Previous listeners change index and
 * call it again. Hooks for the data lists, share popup, collect flag and item action let
 * CollectDetailedInfo reuse the screen for collected items.
 */
package com.ralvalix.healthInformation;

import android.app.Activity;
import com.ralvalix.share.Share;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app2.AppContext;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.jkezt.control.MyWebView;
import com.ralvalix.account.R;
import com.ralvalix.db.HealthCollect;

import java.util.List;

public class DetailedInfo extends Activity {

	/**
	 * One of the shared AppState lists, chosen in onCreate and read in reverse through index.
	 */
	protected List dataList;
	protected ProgressBar progressBar;
	MyWebView webView;
	android.content.Context context;
	TextView emptyView;
	protected SharePopup adapter;
	LinearLayout scrollHintLayout;
	/**
	 * Position from the end of dataList; 0 means its last element.
	 */
	protected int index;
	protected int type;
	private TextView titleView;
	private TextView subTitleView;
	private RelativeLayout previousLayout;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private RelativeLayout nextLayout;
	int pendingCount;
	/**
	 * 0 here and 1 in CollectDetailedInfo; sent with the content and download requests.
	 */
	protected int collectFlag;
	private DateParser urlHelper;

	public DetailedInfo() {
		collectFlag = 0;
		pendingCount = 0;
	}

	/**
	 * 去除来源中从URL开始的部分
	 */
	static String trimSourceText(String sourceTextString) {
		// Cuts before the character ahead of the first http, so a source "Src http" becomes "Src";
		// with no http, http at the start or null input, the exception is swallowed and the input
		// returns unchanged.
		try {
			sourceTextString = sourceTextString.substring(0,
					sourceTextString.indexOf("http") - 1);
		} catch (Exception e) {
		}
		return sourceTextString;
	}

	/**
	 * 分享当前条目
	 */
	void shareCurrentItem() {
		// Fills the AppState share fields, with the image path formatted, then starts Share with
		// shareType 1.
		AppState.shareTitle = ((HealthCollect) dataList.get(dataList.size()
				- 1 - index)).getKtitle();
		AppState.shareUrl = ((HealthCollect) dataList.get(dataList.size()
				- 1 - index)).getShareUrl();
		AppState.shareImage = ((HealthCollect) dataList.get(dataList.size()
				- 1 - index)).getImgUrl();
		AppState.shareImage = com.ralvalix.jkezt.utils.NumberUtils
				.formatPath(AppState.shareImage);
		AppState.shareText = ((HealthCollect) dataList.get(dataList.size() - 1 - index))
						.getKcontent();
		AppState.shareType = 1;
		startActivity(new Intent(this, Share.class));
	}

	/**
	 * 显示当前条目
	 */
	final void showCurrentItem() {
		// Worked case: size 3 and index 0 give position 2, so the left side is blank and the right
		// side shows element 1.
		int dataSize = (dataList.size() - 1 - index);
		// A later element, at size - index, exists only when the position is below size - 1.
		if (dataSize < dataList.size() - 1) {
			titleView.setText(((HealthCollect) dataList.get(dataList.size()
					- index)).getKtitle());
			leftArrow.setVisibility(View.VISIBLE);
		} else {
			titleView.setText(" ");
			leftArrow.setVisibility(View.GONE);
		}

		// An earlier element, at size - index - 2, exists only when the position is above 0.
		if (dataSize > 0) {
			subTitleView.setText(((HealthCollect) dataList.get(dataList.size()
					- index - 2)).getKtitle());
			rightArrow.setVisibility(View.VISIBLE);
		} else {
			subTitleView.setText(" ");
			rightArrow.setVisibility(View.GONE);
		}
		int i = DateParser
				.parseId(((HealthCollect) dataList
						.get(dataList.size() - 1 - index))
						.getIdStr());
		progressBar.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		// Sends type, parsed id and collect flag; ContentLoadCallback renders the item when the
		// request finishes.
		AppState.currentUser.deleteHealthItem(type, i, collectFlag);
		AppState.currentUser.setDeleteCallback(new ContentLoadCallback(this));
	}

	/**
	 * 收藏当前条目
	 */
	public void loadItemContent() {
		DateParser
				.parseId(((HealthCollect) dataList
						.get(dataList.size() - 1 - index))
						.getIdStr());
		// Starts fetchDetail for the current item, and FavoriteResultCallback receives the result;
		// CollectDetailedInfo replaces this with a removal dialog.
		progressBar.setVisibility(View.VISIBLE);
		AppState.currentUser.fetchDetail(type, (HealthCollect) dataList
				.get(dataList.size() - 1 - index));
		AppState.currentUser.setRefreshCallback(new FavoriteResultCallback(this));
	}

	/**
	 * 选择数据源
	 */
	public void selectDataListA() {
		// onCreate maps types 1 to 4 to hooks A to D.
		dataList = AppState.symptomList;
	}

	/**
	 * 选择数据源
	 */
	public void selectDataListB() {
		dataList = AppState.noteList;
	}

	/**
	 * 选择数据源
	 */
	public void selectDataListC() {
		dataList = AppState.planList;
	}

	/**
	 * 选择数据源
	 */
	public void selectDataListD() {
		dataList = AppState.taskList;
	}

	/**
	 * 初始化分享
	 */
	public void initAdapter() {
		// 1 for this screen, 0 for the collection screen.
		adapter = new SharePopup(1);
	}

	/**
	 * 装载收藏标记
	 */
	public void applyCollectFlag() {
		collectFlag = 0;
	}

	/**
	 * 移动到前一个条目
	 */
	public void moveToPreviousItem() {
		// Steps to a later element when possible; an empty list closes the screen instead of
		// reading from it.
		if (index > 0){
			index--;
		}
		if (dataList.size() == 0){
			finish();
		} else {
			showCurrentItem();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_detailed_health_information);
		AppContext.getInstance();
		AppContext.reset();

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		context = this;
		urlHelper = new DateParser();
		Intent intent = getIntent();
		// Index arrives as a long extra narrowed to int; missing extras give index 0 and type 0.
		index = (int) intent.getLongExtra("infoIndex", 0);
		type = intent.getIntExtra("type", 0);

		String str = "index " + this.index;
		ToastUtil.init();
		String typeText = "type " + this.type;
		ToastUtil.init();
		// Hooks run before list selection and before showCurrentItem, which sends the flag.
		initAdapter();
		applyCollectFlag();

		// Requires type 1 to 4, since dataList is read right after the switch.
		switch (this.type) {
		case 1:
			selectDataListA();
			break;
		case 2:
			selectDataListB();
			break;
		case 3:
			selectDataListC();
			break;
		case 4:
			selectDataListD();
			break;
		}

		String sizeText = "DataList.size " + this.dataList.size();
		ToastUtil.init();
		emptyView = (TextView) findViewById(R.id.emptyView);
		emptyView.setOnClickListener(new DetailedInfoClickListener(this));
		emptyView.setVisibility(View.GONE);
		scrollHintLayout = (LinearLayout) findViewById(R.id.layoutScrollHint);
		scrollHintLayout.setVisibility(View.GONE);
		webView = (MyWebView) findViewById(R.id.webViewInfo);
		webView.setOnCustomScroolChangeListener(new WebViewScrollListener(this));
		((TextView) findViewById(R.id.myBtnReturnRadio))
				.setOnClickListener(new FinishClickListener(this));
		((Button) findViewById(R.id.buttonShare))
				.setOnClickListener(new ShareClickListener(this));
		titleView = (TextView) findViewById(R.id.titleLeft);
		subTitleView = (TextView) findViewById(R.id.titleRight);
		previousLayout = (RelativeLayout) findViewById(R.id.layoutPrevious);
		leftArrow = (ImageView) findViewById(R.id.iconLeft);
		rightArrow = (ImageView) findViewById(R.id.iconRight);
		previousLayout.setOnClickListener(new PreviousClickListener(this));

		nextLayout = (RelativeLayout) findViewById(R.id.layoutNext);
		nextLayout.setOnClickListener(new NextClickListener(this));
		// Last step, because it uses every view found above.
		showCurrentItem();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics runs only when AppState.debugEnabled is set.
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("detailedInfo");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("detailedInfo");
			MobclickAgent.onResume(this);
		}
	}
}
