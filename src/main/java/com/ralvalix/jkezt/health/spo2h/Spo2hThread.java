/*
 * Shows the stored measurement history as a pull-to-refresh list beside a horizontally scrolling
 * trend chart that plots either oxygen saturation or pulse. onCreate loads all rows from the local
 * database, works out each row's display values from the first point of its trend, and posts a
 * delayed page load. Layout, list and chart listeners then call back into the static helpers here.
 * List and chart share the selected position, the current type and the chart width, and scrolling
 * the list moves the chart through syncChartScroll. Switching type reselects the first row and
 * redraws both.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.DataDbHelper;
import com.ralvalix.jkezt.draw.Spo2hThreadView;
import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.swipemenulistview.IXListViewListener;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.widget.ObservableScrollViewHorizontal;

import java.util.ArrayList;
import java.util.List;

public class Spo2hThread extends Activity implements View.OnClickListener,
        IXListViewListener {

    public static String TAG = "BoDataFragment";
    private static String LOG_TAG = "BoDataFragment";
    XListView mBsListView;
    Spo2hListAdapter mBoListAdapterCopy;
    ObservableScrollViewHorizontal mBsTreadView;
    /**
     * Chart content width set by showChart; syncChartScroll reads it to map list scroll onto chart
     * scroll.
     */
    private float mBsLayoutWidth;

    float mDownX,mDownY;
    float mWidthValue;
    int mPageIndex;
    Spo2hThreadView mBoDrawView;
    /**
     * Null until loadLocalData runs in onCreate. onClick and onLoadMore read its size, so they
     * depend on that call having happened.
     */
    List<SPO2HData> mDataList = null;
    DataTimeComparator mDataTimeUtil;
    Handler mHandler = new Handler();
    private Button mSpo2hBtn;
    private Button mPMBtn;
    private final int mLeftViewLayoutMarginLeft = 38;
    /**
     * Index of the selected row, or -1 when no row is selected.
     */
    int mSelctorPositon = -1;
    /**
     * Current plot type, shared by the list adapter and the chart. It is SPO2H from the
     * constructor until a type button is pressed.
     */
    SPO2HAdapter.Spo2hType mSleepType;

    private LinearLayout drawContainer;
    private int loadState = 4;
    private Spo2hTrends mDataProcessor;
    private TextView unitView;

    public Spo2hThread() {
        mDataProcessor = new Spo2hTrends();
        mSleepType = SPO2HAdapter.Spo2hType.SPO2H;
    }

    /**
     * Puts both type buttons back to their normal images; the caller then sets the focus image on
     * the chosen one.
     */
    private void updateTypeButtons() {
        mSpo2hBtn.setBackgroundResource(R.drawable.ls_jkez_spo2h_normal);
        mPMBtn.setBackgroundResource(R.drawable.ls_jkez_pulse_normal);
    }

    private void loadPage(final int currentPage,final String time) {
        // A fresh Handler posts ConnectTask after 500 ms with the requested page. The time
        // argument is not passed on.
        new Handler().postDelayed(new ConnectTask(this, currentPage, null), 500);
    }

    static void scrollChartToEnd(Spo2hThread thread, int delay) {
        // Posts ScrollToRunnable on the activity handler after delay milliseconds; it scrolls the
        // chart to x 5000.
        thread.mHandler.postDelayed(new ScrollToRunnable(thread), delay);
    }

    final void showChart(List list) {
        // Width is mWidthValue per item, plus 100 when there are fewer than five items. With
        // mWidthValue 60, three items give 280 and ten give 600, while the chart view itself is
        // laid out 4000 wide and DrawConstants.maxValue high.
        mBsLayoutWidth = list.size() < 5 ? (int) (mWidthValue * list.size()) + 100 : (int) (mWidthValue * list.size());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(4000, (int) DrawConstants.maxValue);

        drawContainer.removeAllViews();
        drawContainer.addView(mBoDrawView, params);
        mBsTreadView.setContentLayout(drawContainer);
        mBoDrawView.setSpo2hType(mSleepType);
        // Only the first item's trend is plotted, and an empty list leaves the chart data
        // unchanged.
        if (list.size() != 0) {
            SPO2HData data = (SPO2HData) list.get(0);
            List dataList = Spo2hTrends.buildTrend(data);
            mBoDrawView.setData(dataList);
        }
    }

    private void loadLocalData() {
        mPageIndex = 0;
        mDataList = new ArrayList();
        mDataTimeUtil = new DataTimeComparator();
        mDataList = new DataDbHelper(this).queryAll();
        if (mDataList.size() != 0) {
            // Each row caches the oxygen and pulse values from the first point of its own trend,
            // for the list to show.
            for (int i = 0; i < mDataList.size(); i++) {
                List list = Spo2hTrends.buildTrend(mDataList
                        .get(i));
                mDataList.get(i)
                        .setShowSpo2h(((SPO2HData) list.get(0)).getSpo2h());
                mDataList.get(i).setShowPulse(((SPO2HData) list.get(0))
                        .getPulse());
            }
        }
        loadPage(0,null);
    }

    // Marks the item at position as selected and restores the previously selected one.
    static void selectItem(Spo2hThread thread, int position) {
        // If a row was selected before, that row is cleared and its display values are recomputed
        // from its trend before the new row is marked.
        if (-1 != thread.mSelctorPositon) {
            SPO2HData data = thread.mDataList.get(thread.mSelctorPositon);
            data.setSelected(0);
            data.setShowSpo2h(Spo2hTrends.buildTrend(data).get(0).getSpo2h());
            data.setPulseList(thread.mDataList.get(0).getShowSpo2h());
            data.setShowPulse(Spo2hTrends.buildTrend(data).get(0).getPulse());
            data.setPulseList(thread.mDataList.get(0).getShowPulse());
        }
        thread.mDataList.get(position).setSelected(1);
        thread.mBoListAdapterCopy.notifyDataSetChanged();
        thread.mSelctorPositon = position;
    }

    static void setupListView(Spo2hThread thread, float itemHeight) {
        // Builds the adapter with the measured row height and gives it the current type and data
        // list. It enables both pull to refresh and load more, and this activity receives those
        // events as the IXListViewListener.
        thread.mBoListAdapterCopy = new Spo2hListAdapter(thread, itemHeight);
        thread.mBoListAdapterCopy.setType(thread.mSleepType);
        thread.mBoListAdapterCopy.setItems(thread.mDataList);
        thread.mBsListView.setAdapter(thread.mBoListAdapterCopy);
        thread.mBsListView.setPullRefreshEnable(true);
        thread.mBsListView.setPullLoadEnable(true);
        thread.mBsListView.setXListViewListener(thread);
        thread.mBsListView.setOnItemClickListener(new ItemClickListener(thread));
        thread.mBsListView.setOnScrollListener(new ScrollStateListener(thread, itemHeight));
    }

    /**
     * Always selects the first row and returns 0, whatever position is passed.
     */
    static int resetSelection(Spo2hThread thread, int position) {
        thread.mSelctorPositon = 0;
        return 0;
    }

    // Vertical scroll offset of the list, assuming all rows have the height of the first visible one.
    static int getListScrollY(Spo2hThread thread) {
        View childAt = thread.mBsListView.getChildAt(0);
        if (childAt == null) {
            return 0;
        }
        int firstVisiblePosition = thread.mBsListView.getFirstVisiblePosition();
        // Example: at first visible position 3, with rows 100 high and the top at -40, the offset
        // is 40 + 3 × 100 = 340.
        return -childAt.getTop() + firstVisiblePosition * childAt.getHeight();
    }

    /**
     * Scrolls the chart with the list while the list is dragged.
     */
    final void syncChartScroll() {
        // At list offset 0 the chart goes to mBsLayoutWidth minus DrawConstants.minValue. The
        // offset then shrinks linearly to 0 as the list offset reaches mDownX minus
        // DrawConstants.valueStep.
        int offset = (int) ((mBsLayoutWidth - DrawConstants.minValue) * (1.0F - getListScrollY(this) / (mDownX - DrawConstants.valueStep)));
        mBsTreadView.scrollTo(offset, 0);
    }

    static void finishLoading(Spo2hThread thread) {
        thread.mBsListView.stopRefresh();
        thread.mBsListView.stopLoadMore();
        thread.mBsListView.setRefreshTime(DateUtils.getCurrentDate());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                ActivityUtils.applyExitAnimation(this);
                break;
            case R.id.spo2h_btn:
                mSleepType = SPO2HAdapter.Spo2hType.SPO2H;
                updateTypeButtons();
                mSpo2hBtn.setBackgroundResource(R.drawable.ls_jkez_spo2h_focus);
                unitView.setText("%");
                break;
            case R.id.pm_btn:
                mSleepType = SPO2HAdapter.Spo2hType.PULSE;
                updateTypeButtons();
                mPMBtn.setBackgroundResource(R.drawable.ls_jkez_pulse_focus);
                unitView.setText("bpm");
                break;
        }
        // After any click, including back, every row is unselected except the first, which becomes
        // the selection. The adapter and chart are then rebuilt with the current type.
        if (mDataList.size() != 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (i == 0) {
                    mSelctorPositon = 0;
                    mDataList.get(i).setSelected(1);
                } else {
                    mDataList.get(i).setSelected(0);
                }
            }
        }
        mBoListAdapterCopy.setItemsAndType(mDataList, mSleepType);
        showChart(mDataList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_bo_list);
        mBsListView = (XListView) findViewById(R.id.bsscrolllistView);
        mSpo2hBtn = (Button) findViewById(R.id.spo2h_btn);
        mPMBtn = (Button) findViewById(R.id.pm_btn);
        unitView = (TextView) findViewById(R.id.tv_unit);
        mSpo2hBtn.setBackgroundResource(R.drawable.ls_jkez_spo2h_focus);
        mSpo2hBtn.setOnClickListener(this);
        mPMBtn.setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.tv_back);
        if (GlobalConfig.userProfile.getHeadImageUrl() != null) {
            textView.setText(GlobalConfig.userProfile.getHeadImageUrl() + "的血氧");
        } else {
            textView.setText(GlobalConfig.userProfile.getMobile() + "的血氧");
        }
        textView.setOnClickListener(this);
        // loadLocalData runs before the chart views are looked up, but its page load is only
        // posted, to run 500 ms later.
        loadLocalData();
        mBsTreadView = (ObservableScrollViewHorizontal) findViewById(R.id.bsTreadView);
        FrameLayout.LayoutParams paramsss = (FrameLayout.LayoutParams) mBsTreadView.getLayoutParams();
        paramsss.leftMargin = mLeftViewLayoutMarginLeft;
        mBsTreadView.setLayoutParams(paramsss);
        mBsTreadView.setScrollViewListener(new ScrollListener(this));
        LinearLayout LayoutItem = (LinearLayout) findViewById(R.id.ll_Y);
        Spo2hThreadView itemLeftView = new Spo2hThreadView(this, 0);
        LayoutItem.addView(itemLeftView);
        itemLeftView.recycleBitmaps();
        drawContainer = new LinearLayout(this);
        mBoDrawView = new Spo2hThreadView(this, 1);
        mBoDrawView.setOnPositionClickListener(new DrawListener(this));
        mBoDrawView.setIndexOnClickListener(new ValueListener(this));
        mBsTreadView.getViewTreeObserver().addOnGlobalLayoutListener(new ChartLayoutListener(this));
        mBsListView.getViewTreeObserver().addOnGlobalLayoutListener(new HeightLayoutListener(this));
    }

    @Override
    public void onRefresh() {
        // Always leaves loadState at 4, reloads page 0 and drops the selection.
        if (4 != loadState) {
            loadState = 4;
        }
        loadPage(0,null);
        mSelctorPositon = -1;
    }

    @Override
    public void onLoadMore() {
        // The page number is the row count divided by 20 with integer division, so 45 rows request
        // page 2.
        int page=mDataList.size()/20;
        new StringBuilder("loadmore....page").append(page);
        if (4 != loadState) {
            loadState = 4;
        }
        loadPage(page,null);
    }

}
