/*
 * Shows a list of ECG records passed in through the intent, plus a preview image of the selected
 * record, and uses EcgAdapter for paging and image downloads. On create, initView finds the views
 * and waits for the list's first layout before building the adapter, and initData reads the
 * records, schedules a preview of the first one and requests page 0. Item clicks, pull-refresh and
 * load-more run through clickListViewItem and loadData. Their callbacks post to handler, where
 * what 1 carries a file path to decode and show, and 2 or 3 switch to the no-picture view with a
 * toast. Tapping the preview opens ShowEcgPicMain with the selected record, or the first record
 * when none is selected.
 */
package com.ralvalix.jkezt.health.ecg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.ecg.bean.EcgCacheData;
import com.ralvalix.jkezt.swipemenulistview.IXListViewListener;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.utils.ActivityUtils;
import android.graphics.BitmapFactory;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 心电图查看
 */
@SuppressLint("NewApi")
public class EcgThread extends Activity implements IXListViewListener {
	/**
	 * Also used as the analytics page name in onPause and onResume.
	 */
	public static final String TAG = "EcgThread";
	/**
	 * Used to re-sort ecglist after every successful load.
	 */
	EcgDataTimeComparator ecgComparator; // 心电图时间比较类
	/**
	 * Set on the first layout to half the list height and handed to the adapter.
	 */
	float listItemHeight; // 列表项高度
	/** 显示心电图listivew view */
	XListView listView;
	/** 心电图列表适配器 */
	EcgListAdapter adapter;
	ImageView ecg_img;
	/**
	 * Holds EcgData items and is shared with the adapter; loadData changes it in place rather than
	 * replacing it.
	 */
	List ecglist = null;
	/**
	 * Index into ecglist of the selected record, or -1 for none; onRefresh resets it because a
	 * reload reorders the list.
	 */
	int oldPos = -1; // 上次选中的位置
	RelativeLayout rl_no_pic;
	public static String KEY = "EcgThread";
	/**
	 * A single Runnable reused for every preview; its path is set before each post.
	 */
	private SetImageThread setImageThread;
	
	/**
	 * 开启本activity
	 */
	public static void actionStart(Context context, List data, int reqCode) {
		// The context is cast to Activity for startActivityForResult, and the list must be
		// Serializable to travel as an extra.
		Intent intent = new Intent(context, EcgThread.class);
		Bundle bundle = new Bundle();
		intent.putExtra(KEY, (Serializable) data);
		intent.putExtras(bundle);
		((Activity) context).startActivityForResult(intent, reqCode);
		ActivityUtils.applyEnterAnimation(context);
	}

	protected static final int reqCode = 21;

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Created once and kept for the lifetime of the activity.
		if (setImageThread == null) {
			setImageThread = new SetImageThread(this);
		}

		// 初始化滚动
		scrollFlag = 0;

		// 接收参数
		Intent intent = getIntent();
		ecgComparator = new EcgDataTimeComparator();
		// The extra must be a non-empty list of EcgData, because element 0 is read right away.
		this.ecglist = (List) intent.getSerializableExtra(KEY);
		// 获取初始化图片显示
		EcgData ecgData = (EcgData)ecglist.get(0);
		setImageThread.setPath(EcgAdapter.ecgPath + ecgData.getFileName());
		// After 100 ms, on the main looper, the runnable only checks that the file exists and
		// posts a message; handleMessage does the decoding and display.
		handler.postDelayed(setImageThread, 100);
		
		// Page 0 with no start id, not ascending; page 0 clears the list before filling it.
		loadData(0, null, false);
	}

	private void initView() {
		listView = (XListView) findViewById(R.id.bsscrolllistView);
		ecg_img = (ImageView) findViewById(R.id.bsTreadView);
		ecg_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EcgThread.this, ShowEcgPicMain.class);
				Bundle bundle = new Bundle();
				// A value of -1 means nothing is selected yet, so the first record is shown.
				int adapterPos = oldPos;
				// 未选中时显示第一条
				if( adapterPos < 0 ) {
					adapterPos = 0;
				}
				bundle.putSerializable("EcgMain",
						(Serializable) ecglist.get(adapterPos));
				intent.putExtras(bundle);
				startActivity(intent);
				ActivityUtils.applyEnterAnimation(EcgThread.this);
			}
		});
		TextView back = (TextView) findViewById(R.id.tv_back);
		// Falls back to the mobile number when the first profile value is null.
		if (GlobalConfig.userProfile.getHeadImageUrl() != null) {
			back.setText(GlobalConfig.userProfile.getHeadImageUrl() + "的心电图数据");
		} else {
			back.setText(GlobalConfig.userProfile.getMobile() + "的心电图数据");
		}
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// The list height is unknown until layout, so the adapter is built here. Each row gets
		// half the height, so two rows fill the view (a list 800 px high gives 400 px rows). The
		// listener removes itself so this runs only once.
		listView.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						int totalH = listView.getHeight();
						listItemHeight = (float) (totalH / 2.0);
						if (adapter == null) {
							drawListView(listItemHeight);
						}

						listView.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});

		rl_no_pic = (RelativeLayout) findViewById(R.id.no_pic);
	}

	/**
	 * 初始化
	 * 
	 * @param height
	 *            列表项高度
	 */
	final void drawListView(float height) {
		adapter = new EcgListAdapter(EcgThread.this, ecglist, height);
		listView.setAdapter(adapter);
		// Both gestures call back into onRefresh and onLoadMore through
		// setXListViewListener(this).
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int pos = 0;
				// Only clicks on the row background select a row. The position is shifted down by
				// one to index ecglist, so position 1 selects element 0.
				if (view.getId() == R.id.rl_list_view) {
					// 当点击区域为背景
					pos = position - 1;
					clickListViewItem(pos);
				}
			}
		});
		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (scrollFlag == 1) {

				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				new StringBuilder("listView scroll changed...scrollstate:").append(scrollState);
				switch (scrollState) {
					case 2:
						break;
					case 1:// 触摸滚动时标记为滚动状态
						scrollFlag = 2;
						break;
					case 0:// 设置为不动

						break;
				}
			}
		});
	}

	/**
	 * Set to 0 in initData and to 2 when a touch scroll starts.
	 */
	int scrollFlag;

	/**
	 * 设置点击选中时效果处理
	 * 
	 * @param pos
	 *            位置
	 */
	final void clickListViewItem(int pos) {
		// Clears the previous selection mark before marking the new record with 1.
		if (-1 != oldPos) {
			((EcgData) ecglist.get(oldPos)).setCleck(0);
		}
		EcgData ecgData = ((EcgData) ecglist.get(pos));
		ecgData.setCleck(1);
		// 确认图片是否需要下载
		if (!FileUtils.isFileExist(EcgAdapter.ecgPath + ecgData.getFileName())) {
			EcgAdapter.loadEcgImage(ecgData, new EcgAdapter.EcgImgCallbackListener() {
				@Override
				public void onFinish(Bitmap bitmap, EcgData ecgData) {
					Message msg;
					if (bitmap == null) {
						msg = new Message();
						msg.what = 2;
					} else {
						FileUtils.saveBitmap(EcgAdapter.ecgPath, ecgData.getFileName(), bitmap);
						msg = new Message();
						msg.obj = EcgAdapter.ecgPath + ecgData.getFileName();
						msg.what = 1;
					}
					// Posting through handler keeps every view change on the main looper.
					handler.sendMessage(msg);
				}

				@Override
				public void onError(Exception e, EcgData ecgData) {
					Message msg = new Message();
					msg.what = 3;
					msg.obj = ecgData;
					handler.sendMessage(msg);
				}
			});
		} else {
			setImageThread.setPath(EcgAdapter.ecgPath + ecgData.getFileName());
			handler.postDelayed(setImageThread, 1000);
		}
		// Redraws so the new selection marks show; oldPos is updated afterwards so the next click
		// can clear this one.
		adapter.notifyDataSetChanged();
		oldPos = pos;
	}

	/**
	 * 加载数据
	 * 
	 * @param pageFlag
	 * @param startIdFlag
	 * @param isAsc
	 */
	private void loadData(final int pageFlag, final String startIdFlag,
			final boolean isAsc) {
		// With no network or no user id, the method returns without a request or any callback.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			return;
		}
		
		if (GlobalConfig.userProfile.getUserId() == null) {
			return;
		}
		
		EcgAdapter.makeEcgImgPath(); 
		EcgAdapter.loadEcgData(EcgThread.this, pageFlag, startIdFlag, isAsc,
			new EcgAdapter.EcgDataCallbackListener() {
				@Override
				public void onUpLoadImgFail(EcgCacheData ecgCacheData) {
				}


				@Override
				public void onFinish(List ecgDatas,EcgData lastData) {
					Message msg;
					if (pageFlag == 0) {
						// A refresh (page 0) replaces the contents; any other page appends to
						// them.
						ecglist.removeAll(ecglist); // 加载完毕，刷新新页面
					}
					ecglist.addAll(ecgDatas);
					// Previews lastData if its file is already cached; otherwise it posts what 2,
					// which shows the no-picture view.
					if(FileUtils.isFileExist(EcgAdapter.ecgPath + lastData.getFileName())){
						msg = new Message();
						msg.obj = EcgAdapter.ecgPath + lastData.getFileName();
						msg.what = 1;
					} else {
						msg = new Message();
						msg.what = 2;
					}
					handler.sendMessage(msg);

					// Sorted after appending, so pages merge into one ordering before the adapter
					// is refreshed.
					Collections.sort(ecglist, ecgComparator);
					if (adapter != null) adapter.refresh(ecglist);
					EcgAdapter.setFlag(EcgThread.this, false);
					onLoad();
				}

				@Override
				public void onError(ConnectUtils.CONNECTSTATE connectState,EcgData lastData) {
					// CONNECT_600 is taken to mean no more data; any other state is reported as a
					// network problem. Both paths stop the pull indicators.
					if (connectState == ConnectUtils.CONNECTSTATE.CONNECT_600) {
						Toast.makeText(EcgThread.this, "没有数据啦", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(EcgThread.this, "请先检查网络", Toast.LENGTH_SHORT).show();
					}
					onLoad();
				}

			}
		);
	}

	 /**
	  * A Runnable run on the main looper through handler.postDelayed, not a separate thread. It
	  * turns path into message 1, or into 2 when the file is missing.
	  */
	 private class SetImageThread implements Runnable {

		 private String path;
		 private final EcgThread thread;
		 
		 SetImageThread(EcgThread thread){
			 this.thread = thread;
		 }
		 
		 @Override
		public void run() {
			Message msg;
			if (!FileUtils.isFileExist(path)) {
				msg = new Message();
				msg.what = 2;
			} else {
				msg = new Message();
				msg.obj = path;
				msg.what = 1;
			}
			thread.handler.sendMessage(msg);
		}
		 
		public void setPath(String path) {
			this.path = path;
		}
	}
	 
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_ecg_list);
		// Views must be found before initData posts work that touches them.
		initView();
		initData();
	}

	/**
	 * 刷新数据
	 */
	final void onLoad() {
		// Called from both the success and error callbacks, so the refresh and load-more
		// indicators always stop.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentDate());
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1 ) {
				Bitmap bitmap = BitmapFactory.decodeFile((String)msg.obj);
				// An undecodable file leaves the current view unchanged, with no toast.
				if (bitmap ==null) {
					return;
				}

				rl_no_pic.setVisibility(View.GONE);
				ecg_img.setVisibility(View.VISIBLE);
				BitmapDrawable bd = new BitmapDrawable(bitmap);
				ecg_img.setBackground(bd);
			} else if(msg.what == 3){
				ecg_img.setVisibility(View.GONE);
				rl_no_pic.setVisibility(View.VISIBLE);
				Toast.makeText(EcgThread.this, "该图片未上传成功，图片获取失败！",
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 2){
				ecg_img.setVisibility(View.GONE);
				rl_no_pic.setVisibility(View.VISIBLE);
				Toast.makeText(EcgThread.this, "图片获取失败！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	public void onRefresh() {
		loadData(0, null, false);
		// Clears the selection so clickListViewItem does not reset an index that no longer matches
		// the reloaded list.
		oldPos = -1;
	}

	@Override
	public void onLoadMore() {
		// Integer division with 20 records per page, so 40 or 45 loaded records both give page 2.
		int page = this.ecglist.size() / 20;
		new StringBuilder("loadmore....page").append(page);
		loadData(page, null, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics calls run only when autoUpload is enabled.
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd(TAG);
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart(TAG);
			MobclickAgent.onResume(this);
		}
	}
}
