/*
 * An Android screen for editing a measurement plan's weekly schedule. The schedule is a grid of 56
 * image slots, 8 per row, and its state is one 56-character string, weekTimes, with one character
 * per slot. onCreate reads the plan's name, weeks, id, type and grid from AppState, builds the
 * slot view lists and draws the grid. Each tap on a slot switches the plan to the user-defined
 * one, flips that slot's character and swaps its image. savePlan then sends the string and the
 * plan fields to the server. Views must be found in onCreate before refreshImages or onClick run,
 * because both index into imageViews.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app2.AppContext;
import com.ralvalix.db.PlanCollection;
import com.ralvalix.db.PlanItem;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.http.ApiRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 测量计划 编辑
public class User_BsPlan_Edit extends Activity {
    /**
     * Filled in onCreate in the same order as imageIds, so an index found in imageIds picks the
     * matching view.
     */
    private List imageViews = null;//用于保存ImageView对象
    private List imageIds = null;//用于保存ImageView控件的id

    /**
     * Holds 56 slot ids: position i here is character i of weekTimes and entry i of imageViews.
     */
    private int[] imageResIds = new int[]{R.id.plan_slot_0,
            R.id.plan_slot_1, R.id.plan_slot_2, R.id.plan_slot_3, R.id.plan_slot_4, R.id.plan_slot_5, R.id.plan_slot_6,
            R.id.plan_slot_7, R.id.plan_slot_8, R.id.plan_slot_9, R.id.plan_slot_10, R.id.plan_slot_11, R.id.plan_slot_12,
            R.id.plan_slot_13, R.id.plan_slot_14, R.id.plan_slot_15, R.id.plan_slot_16, R.id.plan_slot_17, R.id.plan_slot_18,
            R.id.plan_slot_19, R.id.plan_slot_20, R.id.plan_slot_21, R.id.plan_slot_22, R.id.plan_slot_23, R.id.plan_slot_24,
            R.id.plan_slot_25, R.id.plan_slot_26, R.id.plan_slot_27, R.id.plan_slot_28, R.id.plan_slot_29, R.id.plan_slot_30,
            R.id.plan_slot_31, R.id.plan_slot_32, R.id.plan_slot_33, R.id.plan_slot_34, R.id.plan_slot_35, R.id.plan_slot_36,
            R.id.plan_slot_37, R.id.plan_slot_38, R.id.plan_slot_39, R.id.plan_slot_40, R.id.plan_slot_41, R.id.plan_slot_42,
            R.id.plan_slot_43, R.id.plan_slot_44, R.id.plan_slot_45, R.id.plan_slot_46, R.id.plan_slot_47, R.id.plan_slot_48,
            R.id.plan_slot_49, R.id.plan_slot_50, R.id.plan_slot_51, R.id.plan_slot_52, R.id.plan_slot_53, R.id.plan_slot_54,
            R.id.plan_slot_55};

    /**
     * Wrapped by Arrays.asList in onCreate, which gives a fixed-size list over this array, so
     * weekList cannot grow or shrink.
     */
    static final String[] weekLabels = new String[]{"1", "2", "3", "4",
            "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16",
            "17", "18", "19", "20"};// 周次

    List weekList;
    /**
     * Plan types of AppState.pendingBpList at the same index as planNames; updatePlanSelection
     * reads it by that index.
     */
    List healthTypes;
    List planNames;
    private PlanItem currentItem;
    private PlanCollection planCollection;

    /**
     * Read from PhoneInfo in onCreate and sent with each save; both stay 0 until then.
     */
    int lac = 0;
    int cid = 0;

    private DateParser helper = new DateParser();

    DrugPopupMenu planPicker;
    DrugPopupMenu weekPicker;
    TextView planNameView;
    TextView weeksView;
    ApiRequest request;
    ProgressBar progressBar;
    String weekTimes;// 56个时段的选中状态，'1'为选中
    int customSelected = 0;//自定义是否被选择
    String planName;
    String weeks;
    String planId;
    String healthType;
    /**
     * Sent as hp.modify, "1" or "0"; stays null when no plan type was known and no slot has been
     * tapped.
     */
    String modify;
    String planType;
    String flag;
    /**
     * Copied in onCreate from the last pendingBpList entry whose plan type is "2"; customName
     * stays null when there is none, and onClick uses that to choose between reusing the entry and
     * starting a new custom plan.
     */
    private String customName;
    private String customId;
    private String customFlag;
    private String customType;
    private int customIndex;
    /**
     * Values of AppState.bpInterval and the plan text taken in onCreate, written back by onKeyDown
     * on back.
     */
    int savedMode;
    String savedName;

    // 根据图片的像素数算出inSampleSize的值
    private static int calculateSampleSize(BitmapFactory.Options options,
                                           int reqWidth, int reqHeight) {
        // Aims for a decoded image of about 16384 pixels. The factor is ceil(sqrt(area/16384)):
        // for example, 1000x1000 gives 61.04, sqrt 7.81, so 8.
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = (int) Math.ceil(Math.sqrt((double) width
                * height
                / 16384));
        // Factors up to 8 are rounded up to a power of two: 3 becomes 4, and 5 to 7 become 8. A
        // factor of 0 ends as 1, since the loop does not run.
        if (inSampleSize <= 8) {
            int result = 1;
            while (result < inSampleSize) {
                result <<= 1;
            }
            inSampleSize = result;
        } else {
            // Larger factors are rounded up to a multiple of 8. For example, 2000x2000 gives
            // ceil(15.6)=16, which stays 16, while 17 would become 24.
            inSampleSize = (inSampleSize + 7) / 8 << 3;

        }
        return inSampleSize;
    }

    private static Bitmap loadBitmap(Context context, int resId) {

        // Decodes a raw resource in two passes, first only the bounds and then the pixels at the
        // sample size those bounds give. Each pass opens its own stream, because the first decode
        // reads the stream it is given.
        BitmapFactory.Options opts = new BitmapFactory.Options();

        // RGB_565 stores 2 bytes per pixel and has no alpha channel.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;

        opts.inPurgeable = true;

        opts.inInputShareable = true;

        // 计算图片缩放比例
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode fills outWidth and outHeight and returns no
        // bitmap.
        final InputStream bounds = context.getResources().openRawResource(resId);
        try {
            BitmapFactory.decodeStream(bounds, null, opts);
        } finally {
            FileUtils.closeQuietly(bounds);
        }
        // Must come after the bounds pass, since the sample size is computed from outWidth and
        // outHeight in opts.
        opts.inSampleSize = calculateSampleSize(opts, -1, 16384);

        // Cleared so that the second decode returns pixels.
        opts.inJustDecodeBounds = false;

        final InputStream is = context.getResources()
                .openRawResource(resId);

        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(is, null, opts);
        } finally {
            FileUtils.closeQuietly(is);
        }

        return bitmap;
    }

    // 按weekTimes刷新各时段的图片
    final void refreshImages() {
        // Expects weekTimes to hold at least 56 characters and imageViews 56 entries; a shorter
        // string throws on bits[i].
        char[] bits = weekTimes.toCharArray();
        for (int i = 0; i < 56; i++) {

            // Slots run in rows of 8, so i % 8 + 1 is the column, 1 to 8. Slot 13 is column 6 and
            // gets calendar_green30, as do columns 2 and 4.
            int day = i % 8 + 1;

            ImageView imageView = (ImageView) imageViews.get(i);
            // Only a slot whose character parses to 1 gets an image; any other value clears it.
            if (1 == helper.parseDigit(new StringBuilder().append(bits[i])
                    .toString())) {
                switch (day) {
                    case 1:
                        imageView.setImageDrawable(new BitmapDrawable(
                                loadBitmap(getApplicationContext(),
                                        R.drawable.calendar_green10)));
                        break;
                    case 2:
                        imageView.setImageDrawable(new BitmapDrawable(
                                loadBitmap(getApplicationContext(),
                                        R.drawable.calendar_green30)));
                        break;

                    case 3:
                        imageView.setImageDrawable(new BitmapDrawable(
                                loadBitmap(getApplicationContext(),
                                        R.drawable.calendar_green01)));
                        break;
                    case 4:
                        imageView.setImageDrawable(new BitmapDrawable(
                                loadBitmap(getApplicationContext(),
                                        R.drawable.calendar_green30)));
                        break;
                    case 5:
                        imageView.setImageDrawable(new BitmapDrawable(
                                loadBitmap(getApplicationContext(),
                                        R.drawable.calendar_green05)));
                        break;
                    case 6:
                        imageView.setImageDrawable(new BitmapDrawable(
                                loadBitmap(getApplicationContext(),
                                        R.drawable.calendar_green30)));
                        break;
                    case 7:
                        imageView.setImageDrawable(new BitmapDrawable(
                                loadBitmap(getApplicationContext(),
                                        R.drawable.calendar_green20)));
                        break;
                    case 8:
                        imageView.setImageDrawable(new BitmapDrawable(
                                loadBitmap(getApplicationContext(),
                                        R.drawable.calendar_green00)));
                        break;
                    default:
                        imageView.setImageDrawable(new BitmapDrawable(
                                loadBitmap(getApplicationContext(),
                                        R.drawable.calendar_green05)));

                }
            } else {
                // Cleared explicitly because a view keeps whatever drawable an earlier call or tap
                // gave it.
                imageView.setImageDrawable(null);
            }

        }
    }

    /**
     * Sets the character at position to '1' by rebuilding weekTimes from the text around it, so
     * the length stays the same. For example, position 2 in "0000" gives "0010"; the first and
     * last positions differ only in which side is empty.
     */
    private void setWeekSlot(int position) {

        if (position == 0) {
            String t2 = weekTimes.substring(position + 1, weekTimes.length());
            weekTimes = "1" + t2;

        } else {

            if (position == weekTimes.length() - 1) {
                String t1 = weekTimes.substring(0, position);
                weekTimes = t1 + "1";
            } else {
                String t1 = weekTimes.substring(0, position);
                String t2 = weekTimes.substring(position + 1,
                        weekTimes.length());
                weekTimes = t1 + "1" + t2;
            }

        }

    }

    // 选择计划后更新修改标志和周数显示
    static void updatePlanSelection(User_BsPlan_Edit edit, int index) {
        // A null plan type leaves modify as it was; only "2" sets it to "1".
        if (edit.healthTypes.get(index) != null) {
            if (((String) edit.healthTypes.get(index)).equals("2")) {
                edit.modify = "1";
            } else {
                edit.modify = "0";
            }
        }
        // A missing week count is shown and later sent as 1 week.
        if (edit.weeks == null) {
            edit.weeks = "1";
        }
        edit.weeksView.setText(edit.weeks + "周");
    }

    // 保存计划到服务器
    static void savePlan(User_BsPlan_Edit edit) {
        // Without a network only a toast is shown; nothing is sent and no field changes.
        if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(edit)) {
            Toast.makeText(edit, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
        } else {
            edit.progressBar.setVisibility(View.VISIBLE);
            edit.request = new ApiRequest();
            edit.request.setBaseUrl("http://" + AppState.serverHost + AppState.serverPort
                    + "/jkezapp/saveHealthMonitor");
            edit.request.setValues(new String[]{"data"});
            edit.request.setKeys(new String[]{"id"});
            edit.request.setToken("success");
            edit.request.clearParams();
            // A new custom plan, marked by customSelected 1 in onClick, is sent without hp.id;
            // every other save sends planId.
            if (edit.customSelected != 1) {
                edit.request.addParam("hp.id", edit.planId);
            }
            edit.request.addParam("hp.userId", AppState.accessToken);
            // The type is always sent as "2", whatever healthType holds.
            edit.request.addParam("hp.healthType", "2");
            edit.request.addParam("hp.planName", edit.planName);
            ToastUtil.log();
            edit.request.addParam("hp.weekTimes", edit.weekTimes);
            edit.request.addParam("hp.modify", edit.modify);
            edit.request.addParam("um.weeks", edit.weeks);
            edit.request.addParam("um.flag", edit.flag);
            // lac and cid are the values PhoneInfo gave in onCreate, sent as decimal strings.
            edit.request.addParam("lac", String.valueOf(edit.lac));
            edit.request.addParam("cid", String.valueOf(edit.cid));
            edit.request.execute();
            edit.request.handler = new UploadResultHandler(edit);
        }
    }

    // 填充PlanCollection
    public final void fillPlanCollection(List list, int planCount) {
        // Replaces the stored plans with the last planCount entries of list, in list order.
        planCollection = new PlanCollection();
        planCollection.recreateTable();//先清空
        // index is the first entry copied. A list of 5 with planCount 2 gives index 3, so entries
        // 3 and 4 are copied; a planCount larger than list.size() makes index negative and get
        // throws.
        int index = list.size() - planCount;

        // All inserts run inside one transaction, which is committed and the database closed only
        // after the loop.
        ScaleApplication.manager.beginTransaction2();
        for (int i = 1; i <= planCount; i++) {
            // A new PlanItem is built for each entry and kept in currentItem, which ends up
            // holding the last copy.
            currentItem = new PlanItem();
            currentItem.setKeyId(((PlanItem) list.get(i + index - 1)).getKeyId());
            currentItem.setNowWeeks(((PlanItem) list.get(i + index - 1)).getNowWeeks());
            currentItem.setWeeks(((PlanItem) list.get(i + index - 1)).getWeeks());
            currentItem.setPlanName(((PlanItem) list.get(i + index - 1)).getPlanName());
            currentItem.setUserType(((PlanItem) list.get(i + index - 1)).getUserType());
            currentItem.setCurFlag(((PlanItem) list.get(i + index - 1)).getCurFlag());
            currentItem.setTimes(((PlanItem) list.get(i + index - 1)).getTimes());
            currentItem.setHealthType(((PlanItem) list.get(i + index - 1)).getHealthType());

            currentItem.setFlag(((PlanItem) list.get(i + index - 1)).getFlag());
            currentItem.setPlanType(((PlanItem) list.get(i + index - 1)).getPlanType());
            planCollection.insert(currentItem);

        }
        ScaleApplication.manager.commitTransaction();
        ScaleApplication.manager.closeDatabase();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_bsplan_edit);

        AppContext.getInstance();
        AppContext.init();
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // 获取lac,cid
        PhoneInfo info = new PhoneInfo(this);
        this.lac = info.getLac();
        this.cid = info.getCid();

        // imageIds and imageViews follow the order of imageResIds, so imageIds.indexOf(id) in
        // onClick gives both the matching view and the character position.
        imageIds = new ArrayList();
        for (int i = 0; i < imageResIds.length; i++) {
            imageIds.add(imageResIds[i]);
        }
        imageViews = new ArrayList();
        for (int j = 0; j < imageIds.size(); j++) {
            ImageView imageView = (ImageView) findViewById((Integer) imageIds
                    .get(j));
            imageViews.add(imageView);
        }

        // refreshImages needs imageViews, built above, and weekTimes, set here, so this order must
        // stay.
        weekTimes = AppState.planBits;
        ToastUtil.log();

        planName = AppState.planText;
        // savedName and savedMode keep the values at entry for onKeyDown to restore on back.
        savedName = planName;
        weeks = AppState.dateFormat;
        planId = AppState.bleBindAddress;

        healthType = AppState.planState;
        savedMode = AppState.bpInterval;
        planType = AppState.planType;
        refreshImages();

        // Same rule as updatePlanSelection: plan type "2" sets modify to "1", any other value
        // sets it to "0", and a null plan type leaves modify null.
        if (healthType != null) {
            if (healthType.equals("2")) {
                modify = "1";
            } else {
                modify = "0";
            }
        }

        // planNames and healthTypes run parallel to AppState.pendingBpList, one entry each at the
        // same index.
        planNames = new ArrayList();
        for (int index = 0; index < AppState.pendingBpList.size(); index++) {
            planNames.add(((PlanItem) AppState.pendingBpList.get(index))
                    .getPlanName());
        }
        healthTypes = new ArrayList();
        for (int index = 0; index < AppState.pendingBpList.size(); index++) {
            healthTypes.add(((PlanItem) AppState.pendingBpList.get(index))
                    .getPlanType());

            // If several entries have plan type "2", the last one wins.
            if (((PlanItem) AppState.pendingBpList.get(index)).getPlanType() != null
                    && ((PlanItem) AppState.pendingBpList.get(index))
                    .getPlanType().equals("2")) {

                customName = ((PlanItem) AppState.pendingBpList.get(index))
                        .getPlanName();
                customId = ((PlanItem) AppState.pendingBpList.get(index))
                        .getKeyId();
                customIndex = index;
                customFlag = ((PlanItem) AppState.pendingBpList.get(index))
                        .getFlag();

                customType = ((PlanItem) AppState.pendingBpList.get(index)).getPlanType();
            }

        }

        planPicker = new DrugPopupMenu();
        weekPicker = new DrugPopupMenu();

        weekList = Arrays.asList(weekLabels);

        planNameView = (TextView) findViewById(R.id.text1);
        weeksView = (TextView) findViewById(R.id.text3);
        planNameView.setText(planName);
        // A missing week count shows as 1 week, the same rule as updatePlanSelection.
        if (weeks == null) weeks = "1";
        weeksView.setText(weeks + "周");
        // Each text view gets a click listener and each picker an item listener, all holding this
        // activity.
        planNameView.setOnClickListener(new EditPickerClickListener(this));
        planPicker.setItemClickListener(new PlanPickListener(this));
        weeksView.setOnClickListener(new BsWeekPickerClickListener(this));
        weekPicker.setItemClickListener(new WeekSlotCallback(this));
        TextView cancelView = (TextView) findViewById(R.id.base_cancel_btn);
        cancelView.setOnClickListener(new BsPlanEditCancelClickListener(this));
        ImageView submitView = (ImageView) findViewById(R.id.base_submit_btn);
        submitView.setOnClickListener(new SubmitClickListener(this));

        TextView instructionsButtonView = (TextView) findViewById(R.id.instructions_btn);
        instructionsButtonView.setOnClickListener(new InstructionsClickListener(
                this));

    }


    /**
     * Handles a tap on a grid slot. Every tap switches the plan to the user-defined one and sets
     * modify to "1", then flips that slot's character and image.
     */
    public void onClick(View view) {
        // An existing type "2" entry is reused with its id, flag and type, and its list index is
        // stored in AppState.bloodSugarInterval. Otherwise customSelected is set, so savePlan
        // sends no hp.id.
        if (customName != null) {
            planNameView.setText(customName);
            planName = "用户自定义";
            planId = customId;
            AppState.bloodSugarInterval = customIndex;
            flag = customFlag;
            healthType = customType;
        } else {
            planNameView.setText("用户自定义");
            planName = "用户自定义";
            customSelected = 1;
            AppState.planCount = 1;
        }

        modify = "1";

        // The view must be one of the 56 slots; any other id makes indexOf return -1, and get(-1)
        // throws.
        int id = view.getId();
        int curIdx = imageIds.indexOf(id);
        // Uses the same column rule as refreshImages: slot 9 is column 2 and gets
        // calendar_green30.
        int day = curIdx % 8 + 1;

        ImageView imageView = (ImageView) imageViews.get(curIdx);
        char[] bits = weekTimes.toCharArray();
        int i = helper.parseDigit(new StringBuilder().append(bits[curIdx])
                .toString());
        // A slot at '0' is turned on: its column image is set and setWeekSlot writes '1'.
        if (0 == i) {
            switch (day) {
                case 1:
                    imageView.setImageDrawable(new BitmapDrawable(
                            loadBitmap(getApplicationContext(), R.drawable.calendar_green10)));
                    setWeekSlot(curIdx);
                    break;
                case 2:
                    imageView.setImageDrawable(new BitmapDrawable(
                            loadBitmap(getApplicationContext(), R.drawable.calendar_green30)));
                    setWeekSlot(curIdx);
                    break;

                case 3:
                    imageView.setImageDrawable(new BitmapDrawable(
                            loadBitmap(getApplicationContext(), R.drawable.calendar_green01)));
                    setWeekSlot(curIdx);
                    break;
                case 4:
                    imageView.setImageDrawable(new BitmapDrawable(
                            loadBitmap(getApplicationContext(), R.drawable.calendar_green30)));
                    setWeekSlot(curIdx);
                    break;
                case 5:
                    imageView.setImageDrawable(new BitmapDrawable(
                            loadBitmap(getApplicationContext(), R.drawable.calendar_green05)));
                    setWeekSlot(curIdx);
                    break;

                case 6:
                    imageView.setImageDrawable(new BitmapDrawable(
                            loadBitmap(getApplicationContext(), R.drawable.calendar_green30)));
                    setWeekSlot(curIdx);
                    break;

                case 7:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(
                            getApplicationContext(), R.drawable.calendar_green20)));
                    setWeekSlot(curIdx);
                    break;
                case 8:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(
                            getApplicationContext(), R.drawable.calendar_green00)));
                    setWeekSlot(curIdx);
                    break;
                default:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(
                            getApplicationContext(), R.drawable.calendar_green05)));
                    setWeekSlot(curIdx);

            }

        } else {
            // A slot that was on loses its image, and its character is rewritten to '0' the same
            // way setWeekSlot writes '1'.
            imageView.setImageDrawable(null);

            String t1 = null, t2 = null;
            if (curIdx == 0) {
                t2 = weekTimes.substring(curIdx + 1, weekTimes.length());
                weekTimes = "0" + t2;

            } else {

                if (curIdx == weekTimes.length() - 1) {
                    t1 = weekTimes.substring(0, curIdx);
                    weekTimes = t1 + "0";
                } else {
                    t1 = weekTimes.substring(0, curIdx);
                    t2 = weekTimes.substring(curIdx + 1, weekTimes.length());
                    weekTimes = t1 + "0" + t2;
                }

            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        // Only the back key restores the saved values; other ways of leaving keep what onClick
        // wrote.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // savedMode was read from AppState.bpInterval but is written to bloodSugarInterval,
            // the field onClick sets.
            AppState.bloodSugarInterval = savedMode;
            AppState.planText = savedName;
        }
        // The key is always passed on to the base class, so default back handling still runs after
        // the restore.
        return super.onKeyDown(keyCode, keyEvent);
    }


    @Override
    public void onPause() {
        super.onPause();

        // Analytics page tracking runs only while AppState.debugEnabled is set.
        if (AppState.debugEnabled) {
            String className = "User_BsPlan_Edit";

            // The page name must match the one given to onPageStart in onResume so that the two
            // calls pair up.
            MobclickAgent.onPageEnd(className);
            MobclickAgent.onPause(this);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (AppState.debugEnabled) {
            String className = "User_BsPlan_Edit";

            // Starts the page timing that onPageEnd closes in onPause.
            MobclickAgent.onPageStart(className);
            MobclickAgent.onResume(this);

        }
    }
}
