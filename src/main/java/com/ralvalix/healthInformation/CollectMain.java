/*
 * Fragment that lists one type of collected health items. The type set by setCollectType picks an
 * AppState list through loadDataSource, and refreshList copies that list, newest first, into row
 * maps for a pull-to-refresh list. onCreateView shows the locally stored items at once, then asks
 * AppState.currentUser for page 0 and registers a callback for the result. Subclasses override
 * only the type and the list, so one fragment class serves four tabs, and markResumeRefresh sets a
 * flag that onResume reads to redraw.
 */
package com.ralvalix.healthInformation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.control.ListItemAdapter;
import com.ralvalix.control.PullToRefreshListView;
import com.ralvalix.account.R;
import com.ralvalix.db.HealthCollect;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectMain extends android.support.v4.app.Fragment {
  Context context;
  ListItemAdapter adapter;
  private String logTag = "collectMain";
  /**
   * Set to 0 at creation; when it is 1, loadPage shows the progress bar and hides the empty view.
   */
  int loadingState;
  int resumeRefresh;
  int sortIndex;
  /**
   * Keys and listViewIds are paired by position: key i fills view i of each row.
   */
  private String[] listKeys = { "mainText", "measuring_time", "read_times" };
  private List listData;
  private int[] listViewIds = { R.id.infoPoint, R.id.medicineTime, R.id.readTimes };
  /**
   * The shared AppState list for this type, not a copy; rows are built from it in reverse.
   */
  public List dataList;
  TextView emptyView;
  ProgressBar progressBar;
  /**
   * 1 to 4; it selects the list in refreshCollect and is sent with every load request.
   */
  public int type;
  int totalCount;
  PullToRefreshListView listView;

  public CollectMain() {
    // Calls the overridable hook, so a subclass's type is in place before the fragment is used.
    setCollectType();
  }

  public CollectMain(Context context) {
    loadingState = 0;
    resumeRefresh = 0;
    this.context = context;
    setCollectType();
  }

  /**
   * 刷新列表
   */
  final void refreshList() {
    loadDataSource();
    // With no list yet, the rows are left as they are.
    if (dataList != null) {
      // listData is created in onCreateView, so this must not run before it.
      listData.clear();
      // Reverse loop puts the last element first: with 5 items, row 0 shows element 4, matching
      // DetailedInfo's size - 1 - index lookup.
      for (int i = dataList.size() - 1; i >= 0; i--) {
        Map map = new HashMap();
        map.put("mainText", ((HealthCollect) dataList.get(i)).getKtitle());
        map.put("read_times", ((HealthCollect) dataList.get(i)).getReadTimes());
        int j = (int) com.ralvalix.jkezt.utils.DateUtils.getWeek(((HealthCollect) dataList.get(i)).getNdate(),
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "yyyy-MM-dd HH:mm:ss");
        // j above 3 shows the stored date, 0 shows 今天, and other values show j followed by 天前, so
        // 2 gives 2天前.
        if (j > 3) {
          map.put("measuring_time", ((HealthCollect) dataList.get(i)).getNdate());
        } else if (j == 0) {
          map.put("measuring_time", "今天");
        } else {
          StringBuilder stringBuilder = new StringBuilder(String.valueOf(j));
          stringBuilder.append("天前");
          map.put("measuring_time", stringBuilder.toString());
        }
        listData.add(map);
      }
      adapter.notifyDataSetChanged();
      adapter.setItems(dataList);
    }
  }

  /**
   * 从服务器重新获取当前类型的收藏
   */
  final void refreshCollect() {
    // Remembers the list size before reloading; a type outside 1 to 4 leaves totalCount unchanged.
    if (type == 1) {
      totalCount = AppState.reminderList.size();
    } else if (type == 2) {
      totalCount = AppState.dietList.size();
    } else if (type == 3) {
      totalCount = AppState.exerciseList.size();
    } else if (type == 4) {
      totalCount = AppState.medicationList.size();
    }
    AppState.currentUser.loadCollectList(type);
    AppState.currentUser.setCollectMoreCallback(new CollectMainLoadCallback(this));
  }

  /**
   * 加载指定页的收藏
   */
  final void loadPage(int page) {
    // Progress is shown only in loading state 1; the request goes out either way.
    if (loadingState == 1) {
      progressBar.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    }
    AppState.currentUser.reloadCollectType(page, type);
    AppState.currentUser.setCollectTypeCallback(new LatestDataCallback(this));
  }

  /**
   * 标记返回时需要刷新列表
   */
  final void markResumeRefresh(int position) {
    // position is not used. Only the flag is set, and onResume() reads it.
    resumeRefresh = 1;
  }

  /**
   * 设置收藏类型
   */
  public void setCollectType() {
    // The base tab is type 1, paired with reminderList in loadDataSource.
    type = 1;
    String str = logTag;
    StringBuilder stringBuilder = new StringBuilder("type ");
    stringBuilder.append(type);
    ToastUtil.init();
  }

  /**
   * 加载数据源
   */
  public void loadDataSource() {
    dataList = AppState.reminderList;
  }

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
    View view = layoutInflater.inflate(R.layout.activity_mylist_reminder, viewGroup, false);
    resumeRefresh = 0;
    loadingState = 0;
    emptyView = (TextView) view.findViewById(R.id.emptyView);
    emptyView.setOnClickListener(new RetryCollectClickListener(this));
    emptyView.setVisibility(View.GONE);
    progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
    // Must exist before refreshList below clears and fills it.
    listData = new ArrayList();
    // context comes from the constructor or from onAttach, which runs before this.
    adapter = new ListItemAdapter(context, listData, R.layout.listitem_reminder, listKeys, listViewIds);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new CollectItemClickListener(this));
    listView.setOnRefreshListener(new CollectPlaceholderListener(this));
    listView.setOnRefreshStateListener(new CollectRefreshStateListener(this));
    new CollectUpdateHandler(this);
    String str = logTag;
    ToastUtil.init();
    // Order matters: local items are loaded first and drawn at once by refreshList, then page 0 is
    // requested with the progress bar showing until the registered callback runs.
    AppState.currentUser.loadCollectFromDb(type);
    refreshList();
    AppState.currentUser.reloadCollectType(0, type);
    progressBar.setVisibility(View.VISIBLE);
    AppState.currentUser.setCollectTypeCallback(new CollectLoadResultListener(this));
    return view;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fills context only when the no-argument constructor left it null.
    if (context == null)
      context = activity;
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    String str = logTag;
    ToastUtil.init();
  }

  @Override
  public final void onResume() {
    super.onResume();
    String str = logTag;
    StringBuilder stringBuilder = new StringBuilder("onResume ReSumeFlag ");
    stringBuilder.append(resumeRefresh);
    ToastUtil.init();
    // Cleared after use, so the list is redrawn once per return.
    if (resumeRefresh == 1) {
      refreshList();
      resumeRefresh = 0;
    }
    // Analytics page tracking runs only when AppState.debugEnabled is set.
    if (AppState.debugEnabled)
      MobclickAgent.onPageStart("collectMain");
  }

  @Override
  public final void onPause() {
    super.onPause();
    String str = logTag;
    ToastUtil.init();
    // Hides a progress bar left visible by a pending request.
    progressBar.setVisibility(View.GONE);
    if (AppState.debugEnabled)
      MobclickAgent.onPageEnd("collectMain");
  }
}
