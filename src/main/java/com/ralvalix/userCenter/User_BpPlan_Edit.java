package com.ralvalix.userCenter;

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

public class User_BpPlan_Edit extends Activity
{
    String     planFlag;
    String     flag;
    String     type;
    List     types;
    int     previousValue;
    private List     imageViews = null;
    private List buttonIdList = null;
    private String selectedTag;
    private String selectedType;
    private String customName;
    private String customId;
    private int selectedIndex;

    // View ids of the 7 x 8 week grid cells
    private int[] buttonResIds = { 2131100139, 2131100330, 2131100331, 2131100332, 2131100333, 2131100334,
            2131100335, 2131100336, 2131100337, 2131100338, 2131100339, 2131100340, 2131100341, 2131100342,
            2131100343, 2131100344, 2131100345, 2131100346, 2131100347, 2131100348, 2131100349, 2131100350,
            2131100351, 2131100352, 2131100353, 2131100354, 2131100355, 2131100356, 2131100357, 2131100358,
            2131100359, 2131100360, 2131100361, 2131100362, 2131100363, 2131100364, 2131100365, 2131100366,
            2131100367, 2131100368, 2131100369, 2131100370, 2131100371, 2131100372, 2131100373, 2131100374,
            2131100375, 2131100376, 2131100377, 2131100378, 2131100379, 2131100380, 2131100381, 2131100382,
            2131100383, 2131100384 };
    int lac=0;
    int cid=0;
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
    int customFlag = 0;

    ProgressBar progressBar;

    // Power of two up to 8, otherwise rounded up to a multiple of 8
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength,
            int maxNumOfPixels) {
        int roundedSize = 1;
        int initialSize = (int) Math.ceil(Math.sqrt((double) options.outWidth * options.outHeight
                / maxNumOfPixels));
        if (initialSize <= 8) {
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
            return roundedSize;
        }
        roundedSize = (initialSize + 7) / 8 * 8;
        return roundedSize;
    }

    ApiRequest request;

    private static Bitmap loadBitmap(Context context, int id) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;

        opts.inJustDecodeBounds = true;
        InputStream boundsStream = context.getResources().openRawResource(id);
        try {
            BitmapFactory.decodeStream(boundsStream, null, opts);
        } finally {
            FileUtils.closeQuietly(boundsStream);
        }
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

    final void refreshImages(){
        for (int index = 0; index < 56; index++) {
            int col =  index%8 +1;
            ImageView imageView = (ImageView) this.imageViews.get(index);
            char[] charArray= weekTimes.toCharArray();
            int flag =DateParser.b(charArray[index]+"");
            if (1 == flag) {
                switch (col) {
                case 1:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837780)));
                    break;
                case 2:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837779)));
                    break;
                case 3:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837783)));
                    break;
                case 4:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837779)));
                    break;
                case 5:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837781)));
                    break;
                case 6:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837779)));
                    break;
                case 7:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837784)));
                    break;
                case 8:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837782)));
                    break;
                default:
                    imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837781)));
                    break;
                }
                
            } else {
                imageView.setImageDrawable(null);
            }
        }
    }
   private  BtbpPlanDao dataHelper;
  private BtbpPlan item;
  public final void saveRecentRecords(List plans, int recentCount)
  {
    this.dataHelper = new BtbpPlanDao();
    BtbpPlanDao.recreateTable();
    int i = plans.size() - recentCount;
    DatabaseManager.beginTransaction2();
    for (int j = 1; j <= recentCount; j++)
    {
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
    DatabaseManager.commitTransaction();
    DatabaseManager.closeDatabase();
  }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    static void applyPlanType(User_BpPlan_Edit edit, int position) {
        if (edit.types.get(position) != null) {
            if (((String) edit.types.get(position)).equals("2")) {
                edit.modify = "1";
            } else {
                edit.modify = "0";
            }
        }
        if (edit.weeks == null) {
            edit.weeks = "1";
        }
        edit.weeksView.setText(edit.weeks + "周");
    }

    static void savePlan(User_BpPlan_Edit edit) {
        if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(edit)) {
            Toast.makeText(edit, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
        } else {
            edit.progressBar.setVisibility(View.VISIBLE);
            edit.request = new ApiRequest();
            edit.request.setBaseUrl("http://" + AppState.serverHost + AppState.serverPort + "/jkezapp/saveHealthMonitor");
            String[] dataKeys = { "data" };
            edit.request.setValues(dataKeys);
            String[] idKeys = { "id" };
            edit.request.setKeys(idKeys);
            edit.request.setToken("success");
            edit.request.clearParams();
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
            edit.request.handler = new UploadResultHandler(edit);
        }
    }
  
  public void onClick(View view){
      if (null!=this.customName) {
          this.planNameView.setText(customName);
          this.planName = "用户自定义";
          this.planId = customId;
          AppState.bsTimeout= selectedIndex;
          this.flag = selectedTag;
          this.type = selectedType;
      }else{
          this.planNameView.setText("用户自定义");
          this.planName = "用户自定义";
          this.customFlag = 1;
          AppState.scheduleIndex = 1 ;
      }
        
                 modify = "1";
                 int index = this.buttonIdList.indexOf(Integer.valueOf(view.getId()));
                 int col = index % 8 + 1;
                 ImageView imageView = (ImageView) this.imageViews.get(index);
                 char[] charArray = this.weekTimes.toCharArray();
                  int flag = DateParser.b(charArray[index]+"");
                 if (0 == flag) {
                     switch (col) {
                     case 1:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837780)));
                         markSelected(index);
                         break;
                     case 2:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837780)));
                         markSelected(index);
                         break;
                     case 3:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837783)));
                         markSelected(index);
                         break;
                     case 4:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837780)));
                         markSelected(index);
                         break;
                     case 5:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837781)));
                         markSelected(index);
                         break;
                     case 6:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837780)));
                         markSelected(index);
                         break;
                     case 7:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837784)));
                         markSelected(index);
                         break;
                     case 8:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837782)));
                         markSelected(index);
                         break;
                     default:
                         imageView.setImageDrawable(new BitmapDrawable(loadBitmap(getApplicationContext(), 2130837781)));
                         markSelected(index);
                         break;
                     }
                     
                     
                 }else{
                     imageView.setImageDrawable(null);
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
        setContentView(2130903174);
        
        AppContext.getInstance().reset();
        
        progressBar = (ProgressBar) findViewById(2131099771);
        
        PhoneInfo phoneInfo = new PhoneInfo(this);
        this.lac = phoneInfo.getLac();
        this.cid = phoneInfo.getCid();
        
        this.buttonIdList = new ArrayList();
        for (int i = 0; i < this.buttonResIds.length; i++)
            this.buttonIdList.add(Integer.valueOf(this.buttonResIds[i]));

        this.imageViews = new ArrayList();

        for (int i = 0; i < buttonIdList.size(); i++) {
            ImageView imageView = (ImageView) findViewById(((Integer) this.buttonIdList.get(i))
                    .intValue());
            this.imageViews.add(imageView);
        }
        this.weekTimes = AppState.scheduleBits;
        this.planName = AppState.scheduleText;
        this.weeks = AppState.scheduleStatus;
        this.planId = AppState.medicineName;
        this.type= AppState.scheduleState;
        this.previousValue = AppState.bpTimeout;
        this.planFlag = AppState.scheduleType;
        refreshImages();
        if (null!=this.type) {
            if (this.type.equals("2")) {
                this.modify = "1";
            } else {
                this.modify = "0";
            }
        }
        planNames = new ArrayList();
        for (int i = 0; i < AppState.pendingBsList.size(); i++)
            planNames.add(((BtbpPlan) AppState.pendingBsList.get(i)).getPlanName());
        types = new ArrayList();
        for (int i = 0; i < AppState.pendingBsList.size(); i++) {
            types.add(((BtbpPlan) AppState.pendingBsList.get(i)).getPlanType());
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

        planNameView = (TextView) findViewById(2131100386);
        weeksView = (TextView) findViewById(2131100388);

        planNameView.setText(planName);
        
        if(null==weeks){
            weeks= "1";
        }
        weeksView.setText(weeks + "周");
        planNameView.setOnClickListener(new ListPickerClickListener(this));
        weekPicker.setItemClickListener(new ListItemSelectListener(this));
        weeksView.setOnClickListener(new WeekPickerClickListener(this));
        timesPicker.setItemClickListener(new WeekSelectListener(this));
        ((TextView) findViewById(2131099964)).setOnClickListener(new ConfirmClickListener(this));
        ((ImageView) findViewById(2131099817)).setOnClickListener(new SaveClickListener(this));
    }
    @Override
    public  void onPause() {
        super.onPause();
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
