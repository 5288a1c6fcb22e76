/*
 * Shows weight readings in a looping pager, drawing on the local HumanData database, the server
 * and a Bluetooth scale. onCreateView loads the stored entries and, for a user with an id, starts
 * a first server load. It also builds a ring of four result views that opens at page 5000.
 * selectPage uses scrollDirection to step currentIndex through dataList and draw that entry, and
 * it starts a load when it runs past either end. A type-4 scale reading is checked and turned into
 * a HumanData with BMI and level. It is then shown and uploaded with the connected device's name
 * and address.
 */
package com.ralvalix.jkezt.health.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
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
import com.ralvalix.jkezt.dao.HumanDataDao;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.fragment.base.HealthBaseFragment;
import com.ralvalix.jkezt.health.human.HumanAnimUtils;
import com.ralvalix.jkezt.health.human.HumanData;
import com.ralvalix.jkezt.health.human.HumanDataDateComparator;
import com.ralvalix.jkezt.health.human.HumanNetwork;
import com.ralvalix.jkezt.health.human.HumanTread;
import com.ralvalix.jkezt.health.human.HumanViewBinder;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeightFragment extends HealthBaseFragment {

    /**
     * Plays one stream at a time; it is created in onCreateView and released in onDestroy.
     */
    private SoundPool soundPool = null;
    /**
     * Only key 1 is put, holding the sample id of R.raw.ring returned by soundPool.load.
     */
    private Map soundIds = null;

    /**
     * Set in onBluetoothConnected and read when a type-4 reading is uploaded.
     */
    private BluetoothDevice device;

    TextView timeText;
    RaiseNumberAnimTextView stateText;
    private TextView targetText;
    /**
     * resultText, typeText and dialImage are not looked up in the root layout; bindViews points
     * them at one result page, and each later call repoints them.
     */
    TextView resultText;
    TextView typeText;
    ImageView dialImage;

    CustomViewPager viewPager;
    /**
     * Its showing state also serves as the guard in selectPage that stops a second load from
     * starting while one is running.
     */
    DialogUtils loadingDialog;

    /**
     * 当前显示的数据在 dataList 中的位置
     */
    int currentIndex = 0;
    /**
     * Date of the first stored entry; selectPage passes it as the date key when loading more.
     */
    String userKey;

    List dataList = null;

    /**
     * 滑动方向，0 或 1；-1 表示尚未滑动
     */
    int scrollDirection = -1;
    /**
     * The pager opens far from page 0, so the user can swipe backward many times through the
     * four-view ring.
     */
    int startPage = 5000;

    /**
     * Four pages inflated from the same layout; the adapter reuses them as the pager moves.
     */
    View[] resultViews;
    ViewPagerAdapter pagerAdapter;

    /**
     * selectPage sends it a target page number as the message's what value.
     */
    Handler handler;
    /**
     * pageOffset and pageExtra are handed to the adapter through setFlags; both are 0 at creation,
     * and the offline path in selectPage sets them to 1 and getAddFlag().
     */
    int pageOffset = 0;
    int pageExtra = 0;

    float weight;

    /**
     * Used to re-sort dataList after a manual entry is added in handleActivityResult.
     */
    HumanDataDateComparator comparator;


    /**
     * Repoints the three result fields at views inside the given page, so the next bindData call
     * draws on that page.
     */
    private void bindViews(View view){
        resultText = (TextView) view.findViewById(R.id.tv_res);
        typeText = (TextView) view.findViewById(R.id.tv_type);
        dialImage = (ImageView) view.findViewById(R.id.iv_dial);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.ls_jkez_human_main,null);
        // Reset on every view creation, so a recreated view starts at index 0 with no swipe
        // recorded.
        scrollDirection = -1;
        currentIndex = 0;

        timeText = (TextView) root.findViewById(R.id.human_time);
        targetText = (TextView) root.findViewById(R.id.human_target);
        stateText = (RaiseNumberAnimTextView)root.findViewById(R.id.human_state);
        viewPager = (CustomViewPager) root.findViewById(R.id.viewPager);

        TextView back = (TextView)root.findViewById(R.id.tv_back);
        back.setText("体重测量");
        // Only the label text and listener are set here; the title is 体重测量.
        back.setOnClickListener(new WeightBackClickListener(this));

        LinearLayout treadButton = (LinearLayout) root.findViewById(R.id.ll_tread);
        treadButton.setOnClickListener(new WeightAddClickListener(this));

        LinearLayout warningButton = (LinearLayout) root.findViewById(R.id.ll_guide);
        warningButton.setOnClickListener(new WeightWarningClickListener(this));


        //手动录入
        LinearLayout inputButton = (LinearLayout) root.findViewById(R.id.ll_input);
        inputButton.setOnClickListener(new WeightInputClickListener(this));

        //提示音
        soundIds = new HashMap();
        // At most one stream, on the music stream; load returns the sample id that soundIds keeps
        // under key 1.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIds.put(1, soundPool.load(getActivity(), R.raw.ring, 1));

        pageOffset = 0;
        pageExtra = 0;
        startPage = 5000;
        loadingDialog = new DialogUtils();
        comparator = new HumanDataDateComparator();
        // userKey changes only when the database returns at least one entry; otherwise it keeps
        // its previous value.
        dataList = new HumanDataDao(getActivity()).queryAll();
        if (dataList.size() != 0) {
            userKey = ((HumanData) dataList.get(0)).getDate();
        }
        // A user with an id gets the progress dialog and a load of page 0; loadData dismisses the
        // dialog itself when the device is offline.
        if (GlobalConfig.userProfile.getUserId() != null) {
            loadingDialog.showProgress(getActivity(), "正在加载");
            loadData(0, null, false);
        }

        LayoutInflater layout = getActivity().getLayoutInflater();
        resultViews = new View[4];
        resultViews[0] = layout.inflate(R.layout.ls_jkez_human_result, null);
        resultViews[1] = layout.inflate(R.layout.ls_jkez_human_result, null);
        resultViews[2] = layout.inflate(R.layout.ls_jkez_human_result, null);
        resultViews[3] = layout.inflate(R.layout.ls_jkez_human_result, null);
        pagerAdapter = new ViewPagerAdapter(resultViews);
        // The flags are set before the adapter is attached, so the first pages are created with
        // pageOffset and pageExtra at 0.
        pagerAdapter.setFlags(pageOffset, pageExtra);
        viewPager.setAdapter(pagerAdapter);
        // Opens at startPage, 5000, so the ring can be swiped in both directions.
        viewPager.setCurrentItem(startPage);
        handler = new WeightHandler(this);
        viewPager.setOnPageChangeListener(new WeightPageChangeListener(this));
        viewPager.setOnTouchListener(new WeightTouchListener(this));

        // 轮播指示
        pagerAdapter.setInstantiateListener(new WeightCarouselListener(this));

        {
            // Without a user id swiping stays off. With one, it is turned on only when no dialog
            // is showing, which leaves it off while the load started above is pending.
            if (GlobalConfig.userProfile.getUserId() == null)
                viewPager.setScanScroll(false);
            else if (!loadingDialog.isProgressShowing())
                viewPager.setScanScroll(true);
        }

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping the array releases the four inflated pages held by the fragment.
        if(resultViews!=null){
            resultViews = null;
        }
        // Frees the pool together with the ring sample loaded into it.
        if(soundPool!=null){
            soundPool.release();
        }
    }

    @Override
    public final void onBluetoothConnected(BluetoothDevice device) {

        // The device is kept because its name and address go with the upload in
        // onScaleDataReceived.
        this.device = device;
        // Puts the display back to placeholders: empty time and result, "--" in black, the default
        // circle background and the dial rotated to 0.
        timeText.setText("");
        DialogUtils.showToast(getActivity(), R.string.ls_jkez_bluetooth_connect);
        stateText.setText("--");
        stateText.setTextColor(Color.rgb(0, 0, 0));
        typeText.setBackgroundResource(R.drawable.ls_jkez_scale_circle_def);
        resultText.setText("");
        HumanAnimUtils.rotateView(0.0F, 0.0F, dialImage);

    }

    @Override
    public final void onBluetoothDisconnected() {
        DialogUtils.showToast(getActivity(), R.string.ls_jkez_bluetooth_disconnect);
    }

    @Override
    public final void onScaleDataReceived(Object obj) {
        BtScaleData data = (BtScaleData)obj;
        // Type 1 only plays the ring, types 2 and 3 show error toasts, type 4 is a full reading,
        // and any other type is ignored.
        if (1 == data.getType()) {
            // The arguments are full volume on both channels, priority 1, no loop and normal rate.
            soundPool.play((Integer) soundIds.get(1), 1, 1, 1, 0, 1);
            return;
        }
        if (data.getType() == 2) {
            DialogUtils.showToastMessage(getActivity(), "连接蓝牙错误");
            return;
        }

        if (data.getType() == 3) {
            DialogUtils.showToastMessage(getActivity(), "脂肪错误");
            return;
        }
        if (data.getType() == 4) {
            soundPool.play((Integer) soundIds.get(1), 1, 1, 1, 0, 1);
            float height = 0.0F;
            // A getSex() of 0 gives the divisor 1.7; any other value is divided by 100.
            if (GlobalConfig.userProfile.getSex() == 0)
                height = 1.7F;
            else {
                height = (float) (GlobalConfig.userProfile.getSex() / 100.0);
            }
            float weight = NumberUtils.parseFloat(data.getWeight());
            // The variable now holds weight / divisor², the BMI: a weight of 68 with divisor 1.7
            // gives 68 / 2.89 ≈ 23.53.
            height = weight / (height * height);

            // Readings above 6000 are rejected before anything is shown or uploaded.
            if (weight > 6000) {
                DialogUtils.showToastMessage(getActivity(),
                        "无有效数据，请重新测量！");
                return;
            }

            HumanData humanData = new HumanData();
            humanData.setWeight(data.getWeight());
            humanData.setBmi(NumberUtils.formatFloat(height));
            humanData.setBodyFat(data.getBodyFat());
            humanData.setMuscle(data.getMuscle());
            humanData.setBone(data.getBone());
            humanData.setWater(data.getWater());
            humanData.setVisFat(data.getVisFat());
            // The date and weekday come from the device clock at the moment the reading arrives.
            humanData.setDate(DateUtils.getCurrentDate());
            humanData.setWeekday(Calendar.getInstance().get(
                    Calendar.DAY_OF_WEEK));
            // The level is derived from the already formatted BMI string parsed back into a float.
            humanData.setState(BpStatusCalculator.getBmiLevel(
                    NumberUtils.parseFloat(humanData.getBmi())));

            // The next swipe steps from index 0 of dataList.
            currentIndex = 0;

            if (dataList.size() > 0) {
                HumanData next = (HumanData) dataList.get(0);
            }
            getActivity();
            // Draws onto whichever result page bindViews last pointed the fields at.
            HumanViewBinder.bindData(humanData, timeText, stateText, dialImage, resultText, typeText);

            // The upload reads the name and address of the device stored by onBluetoothConnected,
            // so that callback must have run first.
            if ((GlobalConfig.userProfile.getUserId() != null) && (NetworkUtils.isNetworkAvailable(getActivity())))
            {
                HumanNetwork.uploadBluetoothData(getActivity(), humanData, this.device
                        .getName(), this.device.getAddress(),
                        new WeightUploadCallback(this, humanData));
            }
            else {

                DialogUtils.showToastMessage(getActivity(),  "请检查网络或查看是否登录");
            }
        }
    }

    @Override
    public final void handleActivityResult(int requestCode, Intent result) {

        // A cancelled screen with no data changes nothing.
        if (result == null) {
            return;
        }
        Bundle extras = result.getExtras();
        switch (requestCode) {
            // Code 0 comes back with a list under HumanTread.EXTRA_LIST; a missing or empty list
            // leaves dataList unchanged.
            case 0:
                List tempList = (List) extras.getSerializable(HumanTread.EXTRA_LIST);
                if ((tempList != null) && (tempList.size() != 0)) {
                    // removeAll on the list itself empties it before the returned entries are
                    // copied in.
                    dataList.removeAll(dataList);
                    dataList.addAll(tempList);
                }
                break;
            case 1:
                // Code 1 carries a single manually entered reading under HumanInput; it is
                // appended, the list is re-sorted, and the reading is shown with the index reset
                // to 0.
                HumanData humanData = (HumanData)extras
                        .getSerializable("HumanInput");
                dataList.add(humanData);
                Collections.sort(dataList, comparator);
                currentIndex = 0;

                if (dataList.size() > 1) {
                    HumanData next = (HumanData) dataList.get(1);
                }
                getActivity();
                HumanViewBinder.bindData(humanData, timeText, stateText, dialImage, resultText, typeText);

                break;
        }
    }


    /**
     * page is the page to fetch, date is the key (userKey or null), and reload is passed on to
     * WeightLoadRunnable. Swiping is disabled before the check, and the task runs 500 ms later.
     */
    final void loadData(int page, String date, boolean reload) {

        // 加载期间禁止滑动
        viewPager.setScanScroll(false);
        // With no network or no user id nothing is fetched; swiping stays off from the line above,
        // and onCreateView's last block turns it back on when no dialog is showing.
        if (!NetworkUtils.isNetworkAvailable(getActivity())
                || (GlobalConfig.userProfile.getUserId() == null)) {
            loadingDialog.dismissProgress();
        } else {
            new Handler().postDelayed(new WeightLoadRunnable(this, page, date, reload), 500L);
        }
    }

    /**
     * Steps currentIndex one place in scrollDirection and draws that entry on the given page, or
     * starts a load at either end. An empty dataList or a scrollDirection of -1 leaves everything
     * as it is.
     */
    static void selectPage(WeightFragment fragment, int where, View result) {
        if (fragment.dataList.size() != 0) {
            if (1 == fragment.scrollDirection) {
                int last = fragment.dataList.size() - 1;
                // A next entry exists only below the last index: with three entries, currentIndex
                // 1 becomes 2, while currentIndex 2 falls through to loading more.
                if (fragment.currentIndex < last) {
                    fragment.bindViews(result);
                    fragment.currentIndex++;
                    if (fragment.currentIndex >= 0 && fragment.currentIndex < fragment.dataList.size()) {
                        HumanData data = (HumanData) fragment.dataList.get(fragment.currentIndex);
                        if (fragment.dataList.size() > 1 && fragment.currentIndex != fragment.dataList.size() - 1) {
                            fragment.dataList.get(fragment.currentIndex + 1);
                        }
                        fragment.getActivity();
                        HumanViewBinder.bindData(data, fragment.timeText, fragment.stateText, fragment.dialImage,
                                fragment.resultText, fragment.typeText);
                        return;
                    }
                } else {
                    // An open dialog means a load is already running, so none is started.
                    if (fragment.loadingDialog.isProgressShowing()) {
                        return;
                    }
                    fragment.loadingDialog.showProgress(fragment.getActivity(), "正在加载");
                    if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
                        fragment.loadingDialog.dismissProgress();
                        DialogUtils.showToastMessage(fragment.getActivity(), "请先检查网络");
                        return;
                    }
                    // 已加载数据按每页 20 条计算下一页
                    int page = fragment.dataList.size() / 20;
                    new StringBuilder("loadmore....page: ").append(page);
                    // With 45 entries loaded, integer division gives page 2; userKey goes with it
                    // as the date key.
                    fragment.loadData(page, fragment.userKey, false);
                }
                return;
            }
            if (fragment.scrollDirection == 0) {
                // Above index 0 the step is backward, for example from 2 to 1.
                if (fragment.currentIndex > 0) {
                    fragment.bindViews(result);
                    fragment.currentIndex--;
                    if (fragment.currentIndex >= 0 && fragment.currentIndex < fragment.dataList.size()) {
                        HumanData data = (HumanData) fragment.dataList.get(fragment.currentIndex);
                        if (fragment.dataList.size() > 1 && fragment.currentIndex != fragment.dataList.size() - 1) {
                            fragment.dataList.get(fragment.currentIndex + 1);
                        }
                        fragment.getActivity();
                        HumanViewBinder.bindData(data, fragment.timeText, fragment.stateText, fragment.dialImage,
                                fragment.resultText, fragment.typeText);
                        return;
                    }
                } else if (!fragment.loadingDialog.isProgressShowing()) {
                    fragment.loadingDialog.showProgress(fragment.getActivity(), "正在加载");
                    fragment.bindViews(result);
                    if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
                        fragment.loadingDialog.dismissProgress();
                        // Offline, the index returns to 0, the adapter gets new flags, and the
                        // handler moves the pager back one page from its current item.
                        fragment.currentIndex = 0;
                        fragment.pageOffset = 1;
                        fragment.pageExtra = fragment.pagerAdapter.getAddFlag();
                        fragment.pagerAdapter.setFlags(fragment.pageOffset, fragment.pageExtra);
                        fragment.handler.sendEmptyMessage(fragment.viewPager.getCurrentItem() - 1);
                        DialogUtils.showToastMessage(fragment.getActivity(), "请先检查网络");
                        return;
                    }
                    // reload is true only when there is existing data to reload over.
                    if (fragment.dataList.size() == 0) {
                        fragment.loadData(0, null, false);
                        return;
                    }
                    fragment.loadData(0, null, true);
                }
            }
        }
    }

    /**
     * Lets other classes in the package point the result fields at a page.
     */
    static void bindResultViews(WeightFragment fragment, View result) {
        fragment.bindViews(result);
    }

    /**
     * Sets currentIndex to 0 and returns 0 whatever index is passed.
     */
    static int resetIndex(WeightFragment fragment, int index) {
        fragment.currentIndex = 0;
        return 0;
    }
}
