/*
 * Activity that shows temperature history as a pull-to-refresh list beside a horizontally
 * scrolling chart. start() hands it a serializable record list, and onCreate copies that list into
 * items. If the list is empty, or the TptApi time-choice flag is set, the first page is fetched
 * right away; otherwise the first record's date is kept for paging. Refresh reloads page 0, and
 * load-more asks for the next page. Every load runs 500 ms later through TptLoadTask. The static
 * helpers take the activity as a parameter, so listener and task classes can drive the chart, the
 * list selection and scrolling.
 */
package com.ralvalix.jkezt.health.temperature;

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
import com.ralvalix.jkezt.draw.TptThreadView;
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
public class TptTread extends Activity implements IXListViewListener {
    /**
     * Intent extra key under which the record list is passed in, and under which
     * TreadSaveClickListener returns it.
     */
    public static String extraKey = "BsTread";
    /**
     * Page name reported to analytics in onResume and onPause.
     */
    private static String pageTag = "BsTread";
    /**
     * Static, so one value is shared by all instances. start resets it to 0 on each launch, and
     * TreadSaveClickListener returns it as the result code.
     */
    static int resultCode = 0;

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics calls run only while GlobalConfig.autoUpload is set. onPause ends the page
        // that onResume started.
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageEnd(pageTag);
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageStart(pageTag);
            MobclickAgent.onResume(this);
        }
    }

    /**
     * Posts a TptLoadTask 500 ms later on a new Handler bound to the calling thread's looper. The
     * fetch itself happens in that task.
     */
    private void loadPage(int offset, String reset, boolean flag) {
        Handler handler = new Handler();
        handler.postDelayed(new TptLoadTask(this, offset, reset, false), 500);
    }

    /**
     * Launches the screen for a result with request code 0 and the list as a serializable extra.
     * The context must be an Activity because of the cast, and the list must be Serializable at
     * run time.
     */
    public static void start(Context context, List<TptData> items, int code) {
        Intent intent = new Intent(context, TptTread.class);
        Bundle bundle = new Bundle();
        intent.putExtra(extraKey, (Serializable) items);
        intent.putExtras(bundle);
        resultCode = 0;
        ((Activity) context).startActivityForResult(intent, 0);
        ActivityUtils.applyEnterAnimation(context);
    }

    /**
     * Posts TptAutoScrollTask on the activity's shared handler after delay milliseconds.
     */
    static void scheduleScroll(TptTread tread, int delay) {
        tread.handler.postDelayed(new TptAutoScrollTask(tread), delay);
    }

    static void showChart(TptTread tread, List list) {
        // short lists get extra room so the chart is not cut off
        tread.contentWidth = list.size() < 5 ? (int) (tread.itemWidth * list.size()) + 100
                : (int) (tread.itemWidth * list.size());
        // Width example: itemWidth 60 with 3 items gives 180 + 100 = 280, while 10 items give 600
        // with no padding. The height comes from DrawConstants.maxValue.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) tread.contentWidth,
                (int) DrawConstants.maxValue);
        // Clearing first lets showChart run again: treadView's parent is timelineLayout, and
        // adding a view that already has a parent would throw.
        tread.timelineLayout.removeAllViews();
        tread.timelineLayout.addView(tread.treadView, params);
        tread.scrollView.setContentLayout(tread.timelineLayout);
        tread.treadView.setData(list);
    }

    /**
     * Keeps at most one item marked. The previous index is cleared to 0 (-1 means none), the new
     * one is set to 1, and the adapter is redrawn before selectedIndex moves.
     */
    static void selectItem(TptTread tread, int position) {
        if (-1 != tread.selectedIndex) {
            tread.items.get(tread.selectedIndex).setSelected(0);
        }
        tread.items.get(position).setSelected(1);
        tread.adapter.notifyDataSetChanged();
        tread.selectedIndex = position;
    }

    /**
     * Wires the list: an adapter over items, pull-refresh and load-more both enabled with this
     * activity as their listener, and click and scroll listeners that get the row height.
     */
    static void initListView(TptTread tread, float rowHeight) {
        tread.adapter = new TptHistoryAdapter(tread, tread.items, rowHeight);
        tread.listView.setAdapter(tread.adapter);
        tread.listView.setPullRefreshEnable(true);
        tread.listView.setPullLoadEnable(true);
        tread.listView.setXListViewListener(tread);
        tread.listView.setOnItemClickListener(new TptItemClickListener(tread));
        tread.listView.setOnScrollListener(new TptScrollListener(tread, rowHeight));
    }

    /**
     * Ends both list loading states and stamps the refresh time with the current date.
     */
    static void stopLoading(TptTread tread) {
        tread.listView.stopRefresh();
        tread.listView.stopLoadMore();
        tread.listView.setRefreshTime(DateUtils.getCurrentDate());
    }

    // scroll offset of the list, assuming all rows have the height of the first visible one
    static int getListScrollY(TptTread tread) {
        View firstChild = tread.listView.getChildAt(0);
        // Before layout there is no child, so the offset is 0.
        if (firstChild == null) {
            return 0;
        }
        int firstVisiblePosition = tread.listView.getFirstVisiblePosition();
        // Example: first visible position 3, row height 100 and top -40 give 40 + 300 = 340.
        return -firstChild.getTop() + firstVisiblePosition * firstChild.getHeight();
    }

    XListView listView;
    TptHistoryAdapter adapter;
    ObservableScrollViewHorizontal scrollView;
    LinearLayout timelineLayout;
    /**
     * Chart width in pixels, set by showChart.
     */
    float contentWidth;
    float touchStartX;
    float touchLastX;
    /**
     * Width of one chart item, multiplied by the item count in showChart.
     */
    float itemWidth;
    int currentIndex;

    /**
     * Date of the first record when the screen opened with data. It is passed as the anchor for
     * load-more.
     */
    private String currentDate;
    TptThreadView treadView;

    /**
     * The list received in the intent, returned to the caller by TreadSaveClickListener and used
     * to size load-more pages.
     */
    List<TptData> allItems = null;
    /**
     * Copy shown by the list adapter, where selectItem marks entries.
     */
    List<TptData> items = null;
    /**
     * Shared handler used by scheduleScroll.
     */
    Handler handler = new Handler();
    /**
     * Left margin in pixels applied to the chart scroll view in onCreate.
     */
    private final int leftMarginPx = 38;
    TptDateComparator dataHolder;
    /**
     * True only from onCreate until the first refresh or load-more.
     */
    boolean firstLoad = false;
    int selectedIndex = -1;
    /**
     * 4 is the all-day range, and refresh and load-more both switch back to it.
     */
    private int rangeMode = 4;
    private TextView rangeText;
    private ImageView rangeIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_tpt_list);

        listView = (XListView) findViewById(R.id.bsscrolllistView);
        scrollView = (ObservableScrollViewHorizontal) findViewById(R.id.bsTreadView);

        currentIndex = 0;
        items = new ArrayList<TptData>();
        dataHolder = new TptDateComparator();

        // The extra must be present: a null list would make the addAll on the next line throw.
        allItems = (List<TptData>) getIntent().getSerializableExtra(extraKey);
        items.addAll(allItems);
        firstLoad = true;

        // Either case triggers an immediate first-page load, with no date anchor.
        if (0 == allItems.size() || TptApi.isTimeChoiceFlag(this)) {
            loadPage(0, null, false);
        } else {
            currentDate = allItems.get(0).getDate();
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView
                .getLayoutParams();
        params.leftMargin = leftMarginPx;
        scrollView.setLayoutParams(params);
        scrollView
                .setScrollViewListener(new TptHorizontalScrollListener(this));

        LinearLayout yLayout = (LinearLayout) findViewById(R.id.ll_Y);
        // The view built with 0 fills the ll_Y column and has its bitmaps recycled once it is
        // added. The view built with 1 is the scrolling chart placed by showChart.
        TptThreadView yView = new TptThreadView(this, 0);
        yLayout.addView(yView);
        yView.recycleBitmaps();

        timelineLayout = new LinearLayout(this);
        treadView = new TptThreadView(this, 1);
        treadView.setIndexOnClickListener(new TptPositionSelectListener(this));

        TextView user = (TextView) findViewById(R.id.tv_back);
        // The title uses the head image URL field when it is set, otherwise the mobile number,
        // followed by a fixed suffix.
        user.setText((null == GlobalConfig.userProfile.getHeadImageUrl() ? GlobalConfig.userProfile
                .getMobile() : GlobalConfig.userProfile.getHeadImageUrl()) + "的体温");
        // Tapping the title returns allItems to the caller and closes the screen.
        user.setOnClickListener(new TreadSaveClickListener(this));

        // Widths and heights are only known after layout, so the measuring listeners are hooked to
        // global layout passes.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new TptWidthLayoutListener(this));

        listView.getViewTreeObserver().addOnGlobalLayoutListener(
                new TptHeightLayoutListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the chart view's bitmaps when the activity is destroyed.
        treadView.recycleBitmaps();
    }


    @Override
    public void onRefresh() {
        // Refresh first restores the all-day mode, icon and label if another range was active.
        if (4 != rangeMode) {
            rangeMode = 4;
            rangeIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
            rangeText.setText("全天");
        }
        // Page 0 with no date reloads from the start. The selection is cleared and firstLoad is
        // dropped.
        loadPage(0, null, false);
        selectedIndex = -1;
        firstLoad = false;
    }

    @Override
    public void onLoadMore() {
        // Integer division by 20: 45 records give page 2, 40 give page 2, and 19 give page 0.
        int offset = allItems.size() / 20;
        new StringBuilder("loadmore....page").append(offset);
        if (4 != rangeMode) {
            rangeMode = 4;
            rangeIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
            rangeText.setText("全天");
        }
        // currentDate stays null when the screen opened with no records, so the request then has
        // no date anchor.
        loadPage(offset, currentDate, false);
        firstLoad = false;
    }


}
