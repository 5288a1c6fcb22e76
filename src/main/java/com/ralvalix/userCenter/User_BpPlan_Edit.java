/*
 * Lets the user edit a weekly plan shown as a grid of 56 image cells, each backed by one '1' or
 * '0' character of the weekTimes string. onCreate loads the plan fields and the list of pending
 * plans from AppState, builds the cell list in the same order as the slot ids, and paints the grid
 * with refreshImages. Each tap goes through onClick, which toggles one cell and its character in
 * weekTimes. The static helpers applyPlanType and savePlan work on the same instance fields:
 * savePlan reads weekTimes, planId, modify, weeks and flag and posts them to the server.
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

import com.umeng.analytics.MobclickAgent;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app2.AppContext;
import com.ralvalix.db.BtbpPlan;
import com.ralvalix.db.BtbpPlanDao;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.http.ApiRequest;
import com.ralvalix.jkezt.utils.FileUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plan state is held in package-visible fields so that the static helpers and the listener classes
 * built in onCreate can read and write it on the instance they are given.
 */
public class User_BpPlan_Edit extends Activity
{
    String     planFlag;
    String     flag;
    String     type;
    List     types;
    /**
     * Copied from AppState.bpTimeout in onCreate and written back into AppState.bsTimeout when
     * Back is pressed.
     */
    int     previousValue;
    private List     imageViews = null;
    private List buttonIdList = null;
    private String selectedTag;
    private String selectedType;
    /**
     * Name, key, list index, flag and type of a pending plan whose planType is "2", found in
     * onCreate; customName stays null when the list has no such plan.
     */
    private String customName;
    private String customId;
    private int selectedIndex;

    // View ids of the 7 x 8 week grid cells
    private int[] buttonResIds = { R.id.plan_slot_0, R.id.plan_slot_1, R.id.plan_slot_2, R.id.plan_slot_3, R.id.plan_slot_4, R.id.plan_slot_5,
            R.id.plan_slot_6, R.id.plan_slot_7, R.id.plan_slot_8, R.id.plan_slot_9, R.id.plan_slot_10, R.id.plan_slot_11, R.id.plan_slot_12, R.id.plan_slot_13,
            R.id.plan_slot_14, R.id.plan_slot_15, R.id.plan_slot_16, R.id.plan_slot_17, R.id.plan_slot_18, R.id.plan_slot_19, R.id.plan_slot_20, R.id.plan_slot_21,
            R.id.plan_slot_22, R.id.plan_slot_23, R.id.plan_slot_24, R.id.plan_slot_25, R.id.plan_slot_26, R.id.plan_slot_27, R.id.plan_slot_28, R.id.plan_slot_29,
            R.id.plan_slot_30, R.id.plan_slot_31, R.id.plan_slot_32, R.id.plan_slot_33, R.id.plan_slot_34, R.id.plan_slot_35, R.id.plan_slot_36, R.id.plan_slot_37,
            R.id.plan_slot_38, R.id.plan_slot_39, R.id.plan_slot_40, R.id.plan_slot_41, R.id.plan_slot_42, R.id.plan_slot_43, R.id.plan_slot_44, R.id.plan_slot_45,
            R.id.plan_slot_46, R.id.plan_slot_47, R.id.plan_slot_48, R.id.plan_slot_49, R.id.plan_slot_50, R.id.plan_slot_51, R.id.plan_slot_52, R.id.plan_slot_53,
            R.id.plan_slot_54, R.id.plan_slot_55 };
    /**
     * Location area code and cell id from PhoneInfo, sent as the "lac" and "cid" parameters in
     * savePlan.
     */
    int lac=0;
    int cid=0;
    /**
     * Twenty labels, "1" to "20", wrapped into numberList in onCreate.
     */
    static final String[] numberLabels = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11",
            "12", "13", "14", "15", "16", "17", "18", "19", "20" };
    private DateParser bitmapHelper = new DateParser();
    String modify;
    String planId;
    String planName;
    String weeks;
    String weekTimes;
    TextView planNameView;
    TextView weeksView;
    DrugPopupMenu weekPicker;
    DrugPopupMenu timesPicker;
    List numberList;
    List planNames;
    /**
     * Set to 1 by onClick when no type "2" plan exists; savePlan then leaves out the "hp.id"
     * parameter.
     */
    int customFlag = 0;

    ProgressBar progressBar;

    // Power of two up to 8, otherwise rounded up to a multiple of 8
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength,
            int maxNumOfPixels) {
        // The sample size comes from the ratio of the image area to maxNumOfPixels, so each side
        // shrinks by about the square root. For a 1024x768 image and a limit of 16384,
        // 786432/16384 = 48, sqrt ≈ 6.93, ceil = 7, and the loop doubles 1→2→4→8.
        int roundedSize = 1;
        int initialSize = (int) Math.ceil(Math.sqrt((double) options.outWidth * options.outHeight
                / maxNumOfPixels));
        if (initialSize <= 8) {
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
            return roundedSize;
        }
        // Example: 3000x2000 with a limit of 16384 gives sqrt(366.2) ≈ 19.1, ceil 20, and
        // (20+7)/8*8 = 24.
        roundedSize = (initialSize + 7) / 8 * 8;
        return roundedSize;
    }

    ApiRequest request;

    /**
     * Decodes a raw resource in two passes: the first reads only the image size, and the second
     * decodes pixels with a sample size that keeps about 128*128 pixels. RGB_565 uses two bytes
     * per pixel instead of four.
     */
    private static Bitmap loadBitmap(Context context, int id) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;

        // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight. A fresh
        // stream is then opened for the real decode, because this one has already been read.
        opts.inJustDecodeBounds = true;
        InputStream boundsStream = context.getResources().openRawResource(id);
        try {
            BitmapFactory.decodeStream(boundsStream, null, opts);
        } finally {
            FileUtils.closeQuietly(boundsStream);
        }
        // computeSampleSize needs outWidth and outHeight, so it can only run after the bounds
        // pass.
        opts.inSampleSize = computeSampleSize(opts, -1, 128 * 128);
        opts.inJustDecodeBounds = false;

        InputStream stream = context.getResources().openRawResource(id);
        Bitmap bmp;
        try {
            bmp = BitmapFactory.decodeStream(stream, null, opts);
        } finally {
            FileUtils.closeQuietly(stream);
        }
        return bmp;
    }

    /**
     * Repaints all 56 cells from weekTimes. It requires weekTimes to be at least 56 characters
     * long and imageViews to hold 56 views in slot order.
     */
    final void refreshImages(){
        for (int index = 0; index < 56; index++) {
            // Column 1 to 8 within the row picks the drawable. For example, index 10 gives 10%8+1
            // = 3, which is the lunch image.
            int col =  index%8 +1;
            ImageView imageView = (ImageView) this.imageViews.get(index);
            char[] charArray= weekTimes.toCharArray();
            // Each character is parsed as a number. Only "1" paints an image, and any other value
            // clears the cell.
            int flag =DateParser.parseInt(charArray[index]+"");
            if (1 == flag) {
                switch (col) {
                case 1:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_sun1)));
                    break;
                case 2:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_no)));
                    break;
                case 3:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_lunch)));
                    break;
                case 4:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_no)));
                    break;
                case 5:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_dinner)));
                    break;
                case 6:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_no)));
                    break;
                case 7:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_no2)));
                    break;
                case 8:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_nosat)));
                    break;
                default:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_dinner)));
                    break;
                }
                
            } else {
                imageView.setImageDrawable(null);
            }
        }
    }
   private  BtbpPlanDao dataHelper;
  private BtbpPlan item;
  /**
   * Rebuilds the plan table so that it holds only the last recentCount entries of plans, in their
   * list order, inside one transaction. recentCount must not be greater than plans.size(), or the
   * computed start index is negative.
   */
  public final void saveRecentRecords(List plans, int recentCount)
  {
    this.dataHelper = new BtbpPlanDao();
    BtbpPlanDao.recreateTable();
    // Start offset of the copied tail. With 10 plans and recentCount 3, i = 7, and j = 1..3 reads
    // indices 7, 8 and 9.
    int i = plans.size() - recentCount;
    DatabaseManager.beginTransaction2();
    for (int j = 1; j <= recentCount; j++)
    {
      // Each row is a new BtbpPlan that copies ten fields from the source entry, so the inserted
      // objects are not the ones in the list.
      this.item = new BtbpPlan();
      this.item.setKeyId(((BtbpPlan)plans.get(j + i - 1)).getKeyId());
      this.item.setUserType(((BtbpPlan)plans.get(j + i - 1)).getUserType());
      this.item.setHealthType(((BtbpPlan)plans.get(j + i - 1)).getHealthType());
      this.item.setPlanName(((BtbpPlan)plans.get(j + i - 1)).getPlanName());
      this.item.setCurFlag(((BtbpPlan)plans.get(j + i - 1)).getCurFlag());
      this.item.setWeeks(((BtbpPlan)plans.get(j + i - 1)).getWeeks());
      this.item.setNowWeeks(((BtbpPlan)plans.get(j + i - 1)).getNowWeeks());
      this.item.setPlanType(((BtbpPlan)plans.get(j + i - 1)).getPlanType());
      this.item.setFlag(((BtbpPlan)plans.get(j + i - 1)).getFlag());
      this.item.setTimes(((BtbpPlan)plans.get(j + i - 1)).getTimes());
      this.dataHelper.insert(this.item);
    }
    // Commits and then closes the database only after every insert has been queued.
    DatabaseManager.commitTransaction();
    DatabaseManager.closeDatabase();
  }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On Back, the saved previous value is restored into AppState.bsTimeout. This undoes the
        // change onClick may make when it switches to the custom plan.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            
            AppState.bsTimeout = previousValue;
        }
        return super.onKeyDown(keyCode, event);
    }
    // Sets the slot at index in weekTimes to "1"
    private void markSelected(int index)
    {
      if (index == 0)
      {
        this.weekTimes = ("1" + this.weekTimes.substring(index + 1, this.weekTimes.length()));
        return;
      }
      if (index == this.weekTimes.length() - 1)
      {
        String head = this.weekTimes.substring(0, index);
        this.weekTimes = (head + "1");
        return;
      }
      String head = this.weekTimes.substring(0, index);
      String tail = this.weekTimes.substring(index + 1, this.weekTimes.length());
      this.weekTimes = (head + "1" + tail);
    }

    /**
     * Called with a position into types, which runs parallel to AppState.pendingBsList. Type "2"
     * sets modify to "1" and any other non-null type sets "0"; a null type leaves modify
     * unchanged.
     */
    static void applyPlanType(User_BpPlan_Edit edit, int position) {
        if (edit.types.get(position) != null) {
            if (((String) edit.types.get(position)).equals("2")) {
                edit.modify = "1";
            } else {
                edit.modify = "0";
            }
        }
        // A missing week count defaults to "1" before the label is drawn with its suffix.
        if (edit.weeks == null) {
            edit.weeks = "1";
        }
        edit.weeksView.setText(edit.weeks + "周");
    }

    /**
     * Posts the edited plan to the saveHealthMonitor endpoint. Without a network it only shows a
     * toast and sends nothing.
     */
    static void savePlan(User_BpPlan_Edit edit) {
        if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(edit)) {
            Toast.makeText(edit, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
        } else {
            edit.progressBar.setVisibility(View.VISIBLE);
            edit.request = new ApiRequest();
            // The URL is built from the host and port held in AppState, joined with no separator
            // between them.
            edit.request.setBaseUrl("http://" + AppState.serverHost + AppState.serverPort + "/jkezapp/saveHealthMonitor");
            String[] dataKeys = { "data" };
            edit.request.setValues(dataKeys);
            String[] idKeys = { "id" };
            edit.request.setKeys(idKeys);
            edit.request.setToken("success");
            // Parameters are cleared before adding, so every save sends only the values listed
            // below.
            edit.request.clearParams();
            // A plan created through the grid with customFlag 1 has no existing id to send.
            if (edit.customFlag != 1) {
                edit.request.addParam("hp.id", edit.planId);
            }
            edit.request.addParam("hp.userId", AppState.accessToken);
            edit.request.addParam("hp.healthType", "1");
            edit.request.addParam("hp.planName", edit.planName);
            edit.request.addParam("hp.weekTimes", edit.weekTimes);
            edit.request.addParam("hp.modify", edit.modify);
            edit.request.addParam("um.weeks", edit.weeks);
            edit.request.addParam("um.flag", edit.flag);
            edit.request.addParam("lac", String.valueOf(edit.lac));
            edit.request.addParam("cid", String.valueOf(edit.cid));
            edit.request.execute();
            // The result handler receives the activity so that it can act on the same instance,
            // for example on its progress bar.
            edit.request.handler = new UploadResultHandler(edit);
        }
    }
  
  /**
   * Grid tap handler. First it moves the screen to the custom plan: the type "2" plan found in
   * onCreate if there is one, or a new custom plan marked by customFlag 1. Then it toggles the
   * tapped cell.
   */
  public void onClick(View view){
      if (null!=this.customName) {
          this.planNameView.setText(customName);
          this.planName = "用户自定义";
          this.planId = customId;
          // Records the list index of the custom plan in AppState.bsTimeout. onKeyDown puts
          // previousValue back on Back.
          AppState.bsTimeout= selectedIndex;
          this.flag = selectedTag;
          this.type = selectedType;
      }else{
          this.planNameView.setText("用户自定义");
          this.planName = "用户自定义";
          this.customFlag = 1;
          AppState.scheduleIndex = 1 ;
      }
        
                 // Any manual edit marks the plan as modified, whatever its type was before.
                 modify = "1";
                 // The view id is mapped back to its cell index. This works because buttonIdList
                 // and imageViews were filled in the same slot order. For example, plan_slot_10
                 // gives index 10, which is column 3.
                 int index = this.buttonIdList.indexOf(Integer.valueOf(view.getId()));
                 int col = index % 8 + 1;
                 ImageView imageView = (ImageView) this.imageViews.get(index);
                 char[] charArray = this.weekTimes.toCharArray();
                  int flag = DateParser.parseInt(charArray[index]+"");
                 // A cell that was 0 gets the image for its column and a "1" in weekTimes. A cell
                 // that was 1 is cleared and gets a "0".
                 if (0 == flag) {
                     switch (col) {
                     case 1:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_sun1)));
                         markSelected(index);
                         break;
                     case 2:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_sun1)));
                         markSelected(index);
                         break;
                     case 3:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_lunch)));
                         markSelected(index);
                         break;
                     case 4:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_sun1)));
                         markSelected(index);
                         break;
                     case 5:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_dinner)));
                         markSelected(index);
                         break;
                     case 6:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_sun1)));
                         markSelected(index);
                         break;
                     case 7:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_no2)));
                         markSelected(index);
                         break;
                     case 8:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_nosat)));
                         markSelected(index);
                         break;
                     default:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), R.drawable.schedule_weekbox_dinner)));
                         markSelected(index);
                         break;
                     }
                     
                     
                 }else{
                     imageView.setImageDrawable(null);
                     // The same three-branch replacement as markSelected, but it writes "0". For
                     // example, "0110" with index 1 becomes "0010".
                     if (index == 0){
                         this.weekTimes ="0" + this.weekTimes.substring(index + 1, this.weekTimes.length());
                     } else if(index == this.weekTimes.length() -1) {
                         String head = this.weekTimes.substring(0, index);
                         this.weekTimes = head + "0";
                     } else {
                         String head = this.weekTimes.substring(0, index);
                         String tail = this.weekTimes.substring(index + 1, this.weekTimes.length());
                         this.weekTimes =head + "0" + tail;
                     }  
                 }
                     
      
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_bpplan_edit);
        
        // Resets the shared AppContext before this screen reads AppState.
        AppContext.getInstance().reset();
        
        progressBar = (ProgressBar) findViewById(R.id.old_progress);
        
        PhoneInfo phoneInfo = new PhoneInfo(this);
        this.lac = phoneInfo.getLac();
        this.cid = phoneInfo.getCid();
        
        // Both lists follow buttonResIds order, so position i in each list always refers to
        // plan_slot_i. onClick and refreshImages depend on this.
        this.buttonIdList = new ArrayList();
        for (int i = 0; i < this.buttonResIds.length; i++)
            this.buttonIdList.add(Integer.valueOf(this.buttonResIds[i]));

        this.imageViews = new ArrayList();

        for (int i = 0; i < buttonIdList.size(); i++) {
            ImageView imageView = (ImageView) findViewById(((Integer) this.buttonIdList.get(i))
                    .intValue());
            this.imageViews.add(imageView);
        }
        // The plan under edit comes from AppState fields set before this screen opens. weekTimes
        // must be at least 56 characters long before refreshImages runs.
        this.weekTimes = AppState.scheduleBits;
        this.planName = AppState.scheduleText;
        this.weeks = AppState.scheduleStatus;
        this.planId = AppState.medicineName;
        this.type= AppState.scheduleState;
        // Saved so that Back can restore it after onClick changes AppState.bsTimeout.
        this.previousValue = AppState.bpTimeout;
        this.planFlag = AppState.scheduleType;
        // Runs after imageViews and weekTimes are both set, because it reads both.
        refreshImages();
        // The starting modify value follows the plan type, in the same way as applyPlanType: "2"
        // gives "1", and anything else non-null gives "0".
        if (null!=this.type) {
            if (this.type.equals("2")) {
                this.modify = "1";
            } else {
                this.modify = "0";
            }
        }
        // planNames and types are parallel lists indexed like AppState.pendingBsList.
        planNames = new ArrayList();
        for (int i = 0; i < AppState.pendingBsList.size(); i++)
            planNames.add(((BtbpPlan) AppState.pendingBsList.get(i)).getPlanName());
        types = new ArrayList();
        for (int i = 0; i < AppState.pendingBsList.size(); i++) {
            types.add(((BtbpPlan) AppState.pendingBsList.get(i)).getPlanType());
            // When more than one pending plan has type "2", the loop keeps the last one, because
            // each match overwrites the custom fields.
            if (null!= ((BtbpPlan) AppState.pendingBsList.get(i)).getPlanType()) {
                if (((BtbpPlan) AppState.pendingBsList.get(i)).getPlanType().equals("2")){
                    this.customName =((BtbpPlan) AppState.pendingBsList.get(i)).getPlanName();
                    this.customId =((BtbpPlan) AppState.pendingBsList.get(i)).getKeyId();
                    this.selectedIndex =i;
                    this.selectedTag = ((BtbpPlan) AppState.pendingBsList.get(i)).getFlag();
                    this.selectedType =((BtbpPlan) AppState.pendingBsList.get(i)).getPlanType();
                }
                
            }
            
        }
        weekPicker = new DrugPopupMenu();
        timesPicker = new DrugPopupMenu();
        numberList = Arrays.asList(numberLabels);

        planNameView = (TextView) findViewById(R.id.bpplan_edit_name);
        weeksView = (TextView) findViewById(R.id.bpplan_edit_weeks);

        planNameView.setText(planName);
        
        // A null week count is shown and later sent as "1".
        if(null==weeks){
            weeks= "1";
        }
        weeksView.setText(weeks + "周");
        // Each listener gets this activity so that it can update the shared plan fields. The name
        // and weeks labels open pickers, the title confirms, and the submit image saves.
        planNameView.setOnClickListener(new ListPickerClickListener(this));
        weekPicker.setItemClickListener(new ListItemSelectListener(this));
        weeksView.setOnClickListener(new WeekPickerClickListener(this));
        timesPicker.setItemClickListener(new WeekSelectListener(this));
        ((TextView) findViewById(R.id.old_info_title)).setOnClickListener(new ConfirmClickListener(this));
        ((ImageView) findViewById(R.id.bpplan_submit)).setOnClickListener(new SaveClickListener(this));
    }
    @Override
    public  void onPause() {
        super.onPause();
        // Analytics page and session tracking runs only when AppState.debugEnabled is set. The
        // same check in onResume keeps the start and end calls paired.
        if (AppState.debugEnabled) {
            MobclickAgent.onPageEnd("User_BpPlan_Edit");
            MobclickAgent.onPause(this);
        }
    }
    @Override
    public  void onResume() {
        super.onResume();
        if (AppState.debugEnabled) {
            MobclickAgent.onPageStart("User_BpPlan_Edit");
            MobclickAgent.onResume(this);
        }
    }
       
  }
