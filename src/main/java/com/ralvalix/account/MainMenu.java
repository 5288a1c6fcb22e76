/*
 * Home screen: onCreate sets GlobalConfig.isRegistered and starts BackgroundService, then asks for
 * location and then storage permission. It also builds a four-page image banner with indicator
 * dots, a sliding side menu with five entries and eight feature tiles that open the measurement
 * screens, and it binds and starts the ECG service. onResume refreshes the head image and name
 * from GlobalConfig.userProfile, schedules the banner runnable, and warns when no location
 * provider is on. updateIndicators, postMenuDelayTask and checkUpgrade are static helpers that
 * take the menu instance and read fields set in onCreate, so they must not run before it. exitApp
 * shuts down Bluetooth and the database and then kills the process.
 */
package com.ralvalix.account;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.bluetoothUtil.BluetoothConfig;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.DatabaseManager;
import com.ralvalix.jkezt.health.HealthWeightMainActivity;
import com.ralvalix.jkezt.health.bloodsugar.BsMain;
import com.ralvalix.jkezt.health.bp.BpMain;
import com.ralvalix.jkezt.health.chol.CholMain;
import com.ralvalix.jkezt.health.ecg.EcgMain;
import com.ralvalix.jkezt.health.ecg.EcgManager;
import com.ralvalix.jkezt.health.spo2h.BloodOxygenMain;
import com.ralvalix.jkezt.health.temperature.TptMain;
import com.ralvalix.jkezt.health.ua.UaMain;
import com.ralvalix.jkezt.menulist.MenuListAdapter;
import com.ralvalix.jkezt.menulist.MenuListData;
import com.ralvalix.jkezt.menulist.MenuListData.MENUTYPE;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.net.SessionManager;
import com.ralvalix.jkezt.net.VersionManager;
import com.ralvalix.jkezt.server.BackgroundService;
import com.ralvalix.jkezt.slidingmenu.SlidingMenu;
import com.ralvalix.jkezt.user.UserSetting;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.FileUploader;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.view.FixedSpeedScroller;
import com.ralvalix.jkezt.view.ViewPagperAdapter;
import com.ralvalix.jkezt.widget.WarnDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MainMenu extends Activity implements View.OnClickListener
{
	/**
	 * Static pointer to the most recently created menu; it is set in onCreate and never cleared in
	 * this class.
	 */
	public static MainMenu instance = null;
	VersionManager updateChecker;
	SlidingMenu menu;
	ArrayList<MenuListData> menuItems;
	private ListView listView;
	ImageView headImage;
	private TextView nameText;
	private Button leftButton;
	private RelativeLayout bpLayout ;
	private RelativeLayout bsLayout ;
	private RelativeLayout blLayout ;
	private RelativeLayout healthLayout ;
	private RelativeLayout uaLayout; 
	private RelativeLayout tptLayout ;
	private RelativeLayout humanLayout ;
	private RelativeLayout fatLayout ;
	/**
	 * The eight fields above are still null when this array is built, so it starts with eight null
	 * slots. initMenuItems fills the slots from the layout, and the named fields themselves stay
	 * null.
	 */
	private RelativeLayout[] menuLayouts = new RelativeLayout[]{this.bpLayout,this.bsLayout,this.blLayout,this.healthLayout,this.uaLayout,this.tptLayout,this.humanLayout,this.fatLayout};
	/**
	 * Same order as menuLayouts: slot i is looked up with menuTitleIds[i], and onClick dispatches
	 * on these same ids.
	 */
	private int[] menuTitleIds = new int[]{R.id.rl_jkez_bp_title,R.id.rl_jkez_bs_title,R.id.rl_jkez_bl_title,R.id.rl_jkez_health_title,R.id.rl_jkez_ua_title,R.id.rl_jkez_tpt_title,R.id.rl_jkez_human_title,R.id.rl_jkez_fat_title};
	  /**
	   * Time in ms of the last back press that showed the exit toast; its start value of 0 means
	   * the first press always shows the toast.
	   */
	  private long time = 0;
	Handler messageHandler = new HeadImageHandler(this);
	Handler taskHandler = new Handler();
	/**
	 * Must run after setContentView, because a null result from findViewById for any id would
	 * throw at setAnimation.
	 */
	private void initMenuItems() {
		 for (int i = 0; i < menuLayouts.length; i++) {
			 menuLayouts[i] = (RelativeLayout) this.findViewById(menuTitleIds[i]);
			 menuLayouts[i].setAnimation(ActivityUtils.createAnimation(1200));
			 menuLayouts[i].setOnClickListener(this);
		}
		(this.findViewById(R.id.ll_jkez_bp)).setAnimation(ActivityUtils.createAnimation(1200));
		(this.findViewById(R.id.ll_jkez_bs)).setAnimation(ActivityUtils.createAnimation(1200));
	}
	//图片广告初始化
	private int []pageImages = new int[]{R.drawable.ls_jkez_main_slide1,R.drawable.ls_jkez_main_slide1,R.drawable.ls_jkez_main_slide3,R.drawable.ls_jkez_main_slide1};//图片集合
	ViewPager viewPager;
	ImageView []indicators;//圆点指示器布局
	ImageView []pages;//图片指示器选择布局		
	/**
	 * Banner page currently shown; onCreate sets it to 1 together with the pager.
	 */
	int currentPage;
	/**
	 * Replaces ViewPager's private mScroller by reflection with a FixedSpeedScroller set to 1000.
	 * If the field is missing or inaccessible, the exception is dropped and the stock scroller
	 * stays. viewPager must already be assigned.
	 */
	private void setPagerScrollSpeed(){
	     try {
	    	 //根据ViewPager的属性mScroller设置新的FixedSpeedScroller对象
	       Field field = ViewPager.class.getDeclaredField("mScroller"); 
	       field.setAccessible(true); 
	       FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext());
	       
	       field.set(viewPager, scroller); 
	       scroller.setDuration(1000);
	   } catch (NoSuchFieldException e) {
	   } catch (IllegalArgumentException e) {
	   } catch (IllegalAccessException e) {
	   }
	}

	// 高亮当前页对应的圆点指示器
	static void updateIndicators(MainMenu menu, int position) {
		// Only the dot at position gets the focused drawable. With the two dots built in onCreate,
		// position 1 focuses dot 1 and clears dot 0, and a position of 2 or more leaves both
		// plain.
		for (int i = 0; i < menu.indicators.length; i++) {
			if (i == position) {
				menu.indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator_focused);
			} else {
				menu.indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator);
			}
		}
	}
    
    private void exitApp() {
    	
    	// Teardown runs in this order: Bluetooth off, database closed, analytics told, activity
    	// finished, flag cleared. killProcess on the app's own pid ends the process, so every
    	// cleanup step has to come before it.
    	BluetoothConfig.disableAdapter();
    	
    	SQLiteDatabase _db = DatabaseManager.getDatabase(MainMenu.this);
        DatabaseManager.closeDatabase(_db);
    	MobclickAgent.onKillProcess(MainMenu.this);
    	finish();
		GlobalConfig.isRegistered = false;
		android.os.Process.killProcess(android.os.Process.myPid());
		
    	
    }

    /**
     * menuHandler is only created in onCreate, so calling this any earlier throws a
     * NullPointerException.
     */
    static void postMenuDelayTask(MainMenu menu) {
    	menu.menuHandler.postDelayed(new MenuRefreshTask(menu), 100);
    }

    // Android 6.0 及以上需动态申请读取存储权限
    @SuppressLint("NewApi")
    private void requestStoragePermission() {
	 	// Does nothing below API 23 or when read access is already granted. The request uses code
	 	// 15, which onRequestPermissionsResult does not handle.
	 	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			String[] permissions= {Manifest.permission.READ_EXTERNAL_STORAGE};
			requestPermissions(permissions, 15);
        }
	}

    static void checkUpgrade(MainMenu menu) {
    	// updateChecker exists only after onCreate; VersionCheckCallback receives the outcome.
    	menu.updateChecker.checkVersion(menu, new VersionCheckCallback(menu));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Reloads the head image after any returning activity, whatever its request or result
    	// code, using the profile's mobile value.
    	FileUtils.loadHeadImage(headImage, GlobalConfig.userProfile.getMobile());
    }
    
	@Override
	public void onClick(View v) {
		// While GlobalConfig.isFirstRun is false, every tile click only shows a toast and opens
		// nothing.
		if(!GlobalConfig.isFirstRun){
			Toast.makeText(this, "请核对APPKEY",
					Toast.LENGTH_SHORT).show();
			return;
		}
		int id = v.getId();
		// Each tile id maps to exactly one screen class, and the enter animation is applied after
		// each start.
		if (id == R.id.rl_jkez_bp_title) {
			ActivityNavigator.startActivity(MainMenu.this, BpMain.class);
			ActivityUtils.applyEnterAnimation(MainMenu.this);
		} else if (id == R.id.rl_jkez_bs_title) {
			ActivityNavigator.startActivity(MainMenu.this, BsMain.class);
			ActivityUtils.applyEnterAnimation(MainMenu.this);
		} else if (id == R.id.rl_jkez_bl_title) {
			ActivityNavigator.startActivity(MainMenu.this, CholMain.class);
			ActivityUtils.applyEnterAnimation(MainMenu.this);
		} else if (id == R.id.rl_jkez_health_title) {
			ActivityNavigator.startActivity(MainMenu.this, BloodOxygenMain.class);
			ActivityUtils.applyEnterAnimation(MainMenu.this);
		} else if (id == R.id.rl_jkez_ua_title) {
			ActivityNavigator.startActivity(MainMenu.this, UaMain.class);
			ActivityUtils.applyEnterAnimation(MainMenu.this);
		} else if (id == R.id.rl_jkez_tpt_title) {
			ActivityNavigator.startActivity(MainMenu.this, TptMain.class);
			ActivityUtils.applyEnterAnimation(MainMenu.this);
		} else if (id == R.id.rl_jkez_human_title) {
			ActivityNavigator.startActivity(MainMenu.this, EcgMain.class);
			ActivityUtils.applyEnterAnimation(MainMenu.this);
		} else if (id == R.id.rl_jkez_fat_title) {
			// The fat tile opens the weight screen only when the profile status is 1; any other
			// status opens UserSetting with argument 2 instead.
			if(1 == GlobalConfig.userProfile.getProfileStatus()){
				ActivityNavigator.startActivity(MainMenu.this, HealthWeightMainActivity.class);
				ActivityUtils.applyEnterAnimation(MainMenu.this);
	
			}else{
				UserSetting.start(this, 2);
			}
		}
	}
	/**
	 * Location warning dialog, built in onCreate. LocationSettingsCallback handles its confirm
	 * button, and onResume shows it when both the GPS and network providers are off.
	 */
	private WarnDialog promptDialog ;
    /** Called when the activity is first created. */
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    		
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.ls_jkez_menutest);
    	
    	promptDialog=new WarnDialog(MainMenu.this);
    	promptDialog.setOnConfirmListener(new LocationSettingsCallback(this));
    	
    	SharedPreferences prefs =getSharedPreferences(PrefsConstants.PREFS_NAME, MODE_PRIVATE);
    	SharedPreferences.Editor editor =prefs.edit();
		// commit writes synchronously, so the value 1 is stored before the service and session
		// calls below.
		editor.putInt(UserInfo2.identificationKey, 1);
		editor.commit();
		
    	instance = this;
    	GlobalConfig.isRegistered = true;
    	// 定时向服务器报告在线（未登录时只重新定时）
    	startService(new Intent(this, BackgroundService.class));
		// On API 23+ the location request (code 10) comes first. The storage request follows from
		// onRequestPermissionsResult, or runs at once when location is already granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
				String[] permissions= {Manifest.permission.ACCESS_COARSE_LOCATION};
				requestPermissions(permissions, 10);
			} else {
				requestStoragePermission();
			}
        }
		
    	(this.findViewById(R.id.testVersion1)).setVisibility(View.GONE);
    	new SessionManager().startSession(this, null);
    	updateChecker = new VersionManager();
        	// The upgrade check runs only with a saved version and a network, after 1800 ms.
        	if (updateChecker.getSavedVersion(MainMenu.this) != null && NetworkUtils.isNetworkAvailable(MainMenu.this))
    		{
    			BannerAutoScrollTask startupInitTask = new BannerAutoScrollTask(MainMenu.this);
    			taskHandler.postDelayed(startupInitTask, 1800);
    		}
    	
    	ViewGroup group = (ViewGroup)findViewById(R.id.title_viewgroup1);
    	viewPager= (ViewPager) findViewById(R.id.title_viewpage1);
        
    	//动画
        viewPager.setAnimation(ActivityUtils.createAnimation(1200));
    	group.setAnimation(ActivityUtils.createAnimation(1200));
        //显示的图片
        pages=new ImageView[pageImages.length];
      //显示的小红点
      	indicators=new ImageView[pageImages.length-2];
      // There are pageImages.length - 2 dots, so the four banner pages get two; dot 0 starts
      // focused.
      for (int i = 0; i < indicators.length; i++) {
      	//循环加入点点图片组
      	ImageView imageView=new ImageView(this);
      	imageView.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
      	indicators[i]=imageView;
      	if (i==0) {
      		indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator_focused);
  		}else{
  			indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator);
  		}
      	
      	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT));
          //设置点点点之间的间距
          layoutParams.leftMargin = 20;
          layoutParams.rightMargin = 20;
          layoutParams.bottomMargin = 10;
          //加入ViewGroup
          group.addView(imageView,layoutParams);
  	}
      //加入pages布局数组
      for (int i = 0; i < pages.length; i++) {
  		//图片
  		ImageView view=new ImageView(this);
  		// Each page is a plain ImageView with its drawable as background and its own
  		// HeaderClickListener.
  		pages[i]=view;
  		pages[i].setBackgroundResource(pageImages[i]);
  		view.setOnClickListener(new HeaderClickListener(this));
  		
  	}
      //设置图片适配器
      viewPager.setAdapter(new ViewPagperAdapter(pages));
      
      //设置图片监听
      viewPager.setOnClickListener(new FooterClickListener(this));
      
      //默认图片
      viewPager.setCurrentItem(1);
      // The pager opens on page 1 rather than 0, and currentPage is kept equal to it.
      currentPage=1;
      // Runs only after the pager exists and has its adapter.
      this.setPagerScrollSpeed();
      //设置图片滑动监听
      viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        //图片广告滚动end
        
    	this.menu = new SlidingMenu(this);
        menu.setMode(0);
        menu.setShadowWidth(50);
        menu.setShadowDrawable(R.drawable.ls_jkez_shadow);

        menu.setTouchModeAbove(0);
        menu.setClickable(true);
        menu.setMenu(R.layout.ls_jkez_menu_list);// 为侧滑菜单设置布局
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The integer division runs first. A 1080 px wide screen gives 1080/9 = 120, times 4 = 480
        // px; a 1000 px screen gives 111*4 = 444, slightly under four ninths.
        int offset=dm.widthPixels/9*4;
        menu.setBehindOffset(offset);
        menu.attachToActivity(this, 1);
		
        listView =  (ListView) findViewById(R.id.listview);
        
        headImage = (ImageView) findViewById(R.id.iv_head);
        nameText = (TextView) findViewById(R.id.tv_name);
        // An alpha of 50 out of 255 leaves the divider line mostly transparent.
        findViewById(R.id.tv_line).getBackground().setAlpha(50);
        // Five side-menu entries in display order; MenuItemClickListener receives their clicks.
        menuItems = new ArrayList<MenuListData>();
        menuItems.add(new MenuListData(R.drawable.ls_jkez_pic_usercenter, "个人中心", MENUTYPE.USER_INFO, true));
        menuItems.add(new MenuListData(R.drawable.ls_jkez_pic_health_info, "健康资讯", MENUTYPE.HEALTH_INFO, true));
        menuItems.add(new MenuListData(R.drawable.ls_jkez_pic_changemo, "切换帐号", MENUTYPE.CHANGE_MO, true));
        menuItems.add(new MenuListData(R.drawable.ls_jkez_pic_otherset, "其它设置", MENUTYPE.OTHER_SET, true));
        menuItems.add(new MenuListData(R.drawable.ls_jkez_pic_exit, "退出登录", MENUTYPE.EXIT, false));
        MenuListAdapter adapter = new MenuListAdapter(this, menuItems);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(new MenuItemClickListener(this));
        headImage.setOnClickListener(new UserEntryClickListener(this));
                
        // Bluetooth is enabled here and disabled again in exitApp.
        BluetoothConfig.enableAdapter();
        
        Button button_right = (Button) findViewById(R.id.btn_right);
        // The right button stays hidden even though it gets a listener below.
        button_right.setVisibility(View.GONE);
        
        leftButton = (Button) findViewById(R.id.btn_left);

        button_right.setOnClickListener(new BlankClickListener(this));
        leftButton.setOnClickListener(new MenuClickListener(this));
        // The tiles are looked up only now, after setContentView and after the sliding menu is
        // attached.
        initMenuItems();
		
		// postMenuDelayTask works only after this assignment.
		menuHandler = new Handler();
		// Below API 23 this is the only storage check, and it does nothing there. On 23+ with
		// location already granted, it repeats the earlier call.
		requestStoragePermission();
		// The ECG service is bound and started here; onDestroy unbinds and stops it.
		ecgManager = new EcgManager(this);
		ecgManager.bindEcgService();
		ecgManager.startEcgService();
    }
    private EcgManager ecgManager;
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	// The ECG service is unbound and stopped before exitApp, which then ends the process
    	// unless this destroy is part of a configuration change.
    	ecgManager.unBindEcgService();
    	ecgManager.stopEcgService();
    	// A rotation recreates the menu, so only a real close ends the app.
    	if (!isChangingConfigurations()) {
    		exitApp();
    	}
    }
	
	@TargetApi(23)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the location request (code 10) is handled, and whatever its outcome, it moves on to
		// the storage request.
		if (10 == requestCode) {
			requestStoragePermission();
		}
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	//捕获back键，两秒内连按两次则退出
        if ((0x4 == keyCode))
        {
            // Key code 4 is KEYCODE_BACK. A press at 10000 ms shows the toast; a second press at
            // 11500 ms (1500 ms apart) calls exitApp, while one at 12500 ms shows the toast again
            // and restarts the window.
            if (System.currentTimeMillis() - time > 2000)
            {
              Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
              time = System.currentTimeMillis();
            }
            else
            {
            	exitApp();
            }
            // Returning false without calling super keeps the first back press from closing the
            // activity.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
        if (GlobalConfig.autoUpload) {
        	// 友盟统计：页面结束埋点
        	MobclickAgent.onPageEnd("MainMenu");
        	MobclickAgent.onPause(this);
        } 
    }
    /**
     * Assigned in onCreate and used by postMenuDelayTask.
     */
    Handler menuHandler;
    @Override
    protected void onResume()
    {
      super.onResume();

      // A null profile skips every step below, including analytics, the head image refresh and the
      // location check.
      if (GlobalConfig.userProfile == null)
      {
        return;
      }
      if (GlobalConfig.autoUpload) {
      	// 友盟统计埋点：页面开始
      	MobclickAgent.onPageStart("MainMenu");
      	MobclickAgent.onResume(this);
  	  }
      
      if (GlobalConfig.userProfile == null) {
      	 exitApp();
          return;
      }

      // With mobile or password missing, the default head is set only when the password is null; a
      // null mobile with a password set leaves the current image.
      if ((GlobalConfig.userProfile.getMobile() == null) || (GlobalConfig.userProfile.getPassword() == null)) {
    	  if(GlobalConfig.userProfile.getPassword() == null){
    		  headImage.setImageResource(R.drawable.ls_jkez_pic_head_default);
    	  }
      } else {//Android头像获取
    	// The cached image is tried first. On a miss, the image is downloaded by identification
    	// through ImageLoadCallback, or the default head is shown when identification is null.
    	boolean isCache = FileUtils.loadHeadImage(headImage, GlobalConfig.userProfile.getMobile());
    	
    	if(!isCache){
    		if(GlobalConfig.userProfile.getIdentification()!=null){
    			FileUploader.downloadBitmap(GlobalConfig.userProfile.getIdentification(), new ImageLoadCallback(MainMenu.this));
    		}else{
    			headImage.setImageResource(R.drawable.ls_jkez_pic_head_default);
    		}
    	}
		// The name view shows headImageUrl when it is non-empty, and the mobile value otherwise.
		if(GlobalConfig.userProfile.getHeadImageUrl()!=null&&!GlobalConfig.userProfile.getHeadImageUrl().equals("")){
			this.nameText.setText(GlobalConfig.userProfile.getHeadImageUrl());
		}else{
			this.nameText.setText(GlobalConfig.userProfile.getMobile());
		}
      }
      
      // When GlobalConfig.isSyncing is set, resuming the menu ends the app.
      if (GlobalConfig.isSyncing) {
      	exitApp();
      }
      
        // Every resume posts RunnableTask again after 5 s, and no code in this class removes
        // earlier posts.
        taskHandler.postDelayed(RunnableTask, 5000);
        
        if (GlobalConfig.autoUpload) {
        	// 友盟统计埋点：页面开始
        	MobclickAgent.onPageStart("MainMenu");
        	MobclickAgent.onResume(this);
        }
        if(promptDialog!=null){
        	int locationOn=0;
        	LocationManager service =(LocationManager) getSystemService(LOCATION_SERVICE);
    		// 是否开启gps、网络定位
            boolean isGPSEnabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // locationOn stays 0 only when both the GPS and the network provider are disabled, and
            // only then is the dialog shown.
            if (isGPSEnabled || isNetworkEnabled) {
            	locationOn=1;
    		}
            if (locationOn == 0) {
				promptDialog.setMessage("温馨提示");
				promptDialog.setLeftText("取消");
				promptDialog.setRightText("确定");
				promptDialog.setTitle("如果设备长时间与手机无法连接，可尝试打开位置信息（定位服务）开关，之后测量！");
				promptDialog.show();
			}
        }
    }
		
	/**
	 * Built during construction with this activity and posted by onResume.
	 */
	Runnable RunnableTask = new BannerAutoAdvanceTask(this);
}
