/*
 * Activity that shows one article from a list passed in through start. onCreate reads the list and
 * index from the intent extras, fills the previous/next labels with showInfo, then loadDetail asks
 * HealthInfoApi for the article body with a DetailLoadCallback. showDetail writes the body to a
 * local html file and points the web view at it. The previous and next buttons move the index and
 * reload, and DetailScrollListener shows the button bar near the end of the page.
 */
package com.ralvalix.jkezt.healthinfo.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.control.MyWebView;
import com.ralvalix.jkezt.healthinfo.network.HealthInfoApi;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.utils.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * 健康资讯-详细资料，与webView相关，进行redner,缓存,滚动，排版，布局等设置
 */

public class HealthDetailInfo extends Activity implements View.OnClickListener{
	
	TextView titleView;
	TextView timeView;
	TextView sourceView;
	MyWebView webView;
	RelativeLayout progressLayout;
	ProgressBar loadingBar;
	TextView refreshText;
	private TextView prevView;
	private TextView nextView;
	LinearLayout bottomLayout;
	/**
	 * Index into infoList of the article being shown; onClick keeps it between 0 and the last
	 * index.
	 */
	private int position = 0;
	
	private List infoList;

	/**
	 * Set by showInfo and read by loadDetail, so showInfo must run first.
	 */
	private HealthInfoData currentInfo;

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_health_detail_info);

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setVisibility(View.GONE);

		timeView = (TextView) findViewById(R.id.tv_time);
		sourceView = (TextView) findViewById(R.id.tv_source);
		progressLayout = (RelativeLayout) findViewById(R.id.rl_pro);
		progressLayout.setVisibility(View.GONE);
		
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		prevView = (TextView) findViewById(R.id.tv_previous);
		nextView = (TextView) findViewById(R.id.tv_next);
		prevView.setOnClickListener(this);
		nextView.setOnClickListener(this);
		
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		refreshText = (TextView) findViewById(R.id.refText);
		
		webView = (MyWebView) findViewById(R.id.webview);
		webView.setBackgroundColor(0); // 透明

		WebSettings webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setDefaultTextEncodingName("utf-8");
		// JavaScript is enabled only from SDK 16, where file pages are also barred from reading
		// other files or other origins.
		webSettings.setJavaScriptEnabled(ScreenUtils.sdkVersion >= 16);
		if ( ScreenUtils.sdkVersion >= 16 ) {
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}

		// 字体大小
		if ( ScreenUtils.sdkVersion > 14 ) {		
			webSettings.setTextZoom(100); 
		}
		else {
			webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		}
		webSettings.setDefaultFontSize(16);

		Intent i = getIntent();
		Bundle b = i.getExtras();
		// Both keys are the ones start puts in the bundle, and the list elements are cast to
		// HealthInfoData.
		infoList = (List) b.getSerializable("HealthDetailInfo");
		position = b.getInt("POSITION");

		showInfo(position);
		
		loadDetail();
		
		refreshText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadDetail();
			}
		});
		
		TextView left = (TextView) findViewById(R.id.tv_back);
		left.setText("资讯文章");
		left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				ActivityUtils.applyExitAnimation(HealthDetailInfo.this);
			}
		});	
		
		webView.setOnCustomScroolChangeListener(new DetailScrollListener(this));					
	}

	/**
	 * Created lazily so refreshes and page changes reuse one requester; shows the spinner and
	 * hides the retry text before the request.
	 */
	void loadDetail() {
		if(requester == null)
			requester = new HealthInfoApi(this);
		
		loadingBar.setVisibility(View.VISIBLE);
		refreshText.setVisibility(View.GONE);
		requester.fetchMsgContent(currentInfo.getId(),  new DetailLoadCallback(this));
	}
	
	/**
	 * Position 0 and the last index get fixed end-of-list labels instead of a neighbour's title,
	 * so the list is never indexed out of range.
	 */
	private void showInfo(int position) {
		currentInfo = (HealthInfoData) infoList.get(position);
		
		if ( position == 0 ) {
			prevView.setText("上一篇:到顶了");
		}
		else {
			HealthInfoData prevInfo = (HealthInfoData) infoList.get(position -1);
			prevView.setText("上一篇:" + prevInfo.getTitle());
		}
		
		if ( position == (infoList.size() -1) ) {
			nextView.setText("下一篇:到底了");
		}
		else {
			HealthInfoData nextInfo = (HealthInfoData) infoList.get(position + 1);
			nextView.setText("下一篇:" + nextInfo.getTitle());
		}	
	}

	// 将文章内容写入本地html文件后由webView加载
	static void showDetail(HealthDetailInfo info, HealthInfoData data) {
		String content = data.getContent();
		if (content == null) {
			return;
		}
		try {
			// Replaces the inline placeholder with a grey CSS colour declaration before the body
			// is wrapped.
			String html = content.replace("<--@#$%colorfontsize2@#$%-->", "color:#949495 ;");
			// A time that fails to parse or format lands in the outer catch, which blanks the web
			// view.
			String time = DateUtils.formatDate(DateUtils.parseDate(data.getTime()));
			info.titleView.setText(data.getTitle());
			info.titleView.setVisibility(View.VISIBLE);
			info.timeView.setText(time);
			info.sourceView.setText("文章来源：" + data.getSource());
			info.progressLayout.setVisibility(View.VISIBLE);
			try {
				// The appended style keeps images and videos within the screen width with their
				// aspect ratio.
				FileUtils.writeFile(info, "health.html",
						"<html><body>" + html
						+ "<style>img{max-width:100%;height:auto}video{max-width:100%;height:auto}</style></body></html>");
			} catch (IOException e) {
				// If this fallback write also fails, the outer catch loads a blank page.
				FileUtils.writeFile(info, "health.html", "<html><body></body></html>");
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			info.webView.loadUrl("about:blank");
			return;
		}
		try {
			// Loads the file from the activity's files directory.
			String url = "file://" + info.getFilesDir().getPath() + "/health.html";
			info.webView.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private HealthInfoApi requester;

	@Override
	public void onClick(View v) {
		 
		// Ends of the list return without reloading; any other view id skips the switch and just
		// reloads the current article.
		switch ( v.getId() ) {
		case R.id.tv_previous:
			if ( position == 0 ) return;
			showInfo(--position);
			break;			
		case R.id.tv_next:
			if ( position == (infoList.size() - 1) ) return;
			showInfo(++position);
			break;			
		}
		loadDetail();
	}

	/**
	 * The context must be an Activity and the list must be Serializable, or the casts throw.
	 */
	public static void start(Context c, List infoList, int position) {
		Intent intent = new Intent(c, HealthDetailInfo.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("HealthDetailInfo", (Serializable) infoList);
		bundle.putInt("POSITION", position);
		intent.putExtras(bundle);
		((Activity) c).startActivity(intent);
		ActivityUtils.applyEnterAnimation(c);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page analytics are reported only when automatic upload is switched on.
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd("HealthDetailInfo"); // 统计页面
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart("HealthDetailInfo"); // 统计页面
			MobclickAgent.onResume(this);
		}
	}
}
