/*
 * Runs the blood-glucose screen: it receives readings from Bluetooth meters, shows them on a ring
 * of four reusable pages in a CustomViewPager, and saves each reading locally or uploads it.
 * Shared state lives in AppState: bsDeviceManager.allRecords holds the loaded records and bpFlag
 * is the index of the one on screen. The widget fields (valueText, resultButton, the four slot
 * buttons) are re-pointed at pageViews[currentPage] whenever the page changes. The lifecycle runs
 * onCreate, then onResume to load records, then onPageChanged to set up the device and listeners.
 * Meter callbacks then lead to handleMeasurementResult or showMeasurement, which end in
 * RecordPager storage or an ApiRequest upload.
 */
package com.ralvalix.bloodglucose;

import android.view.Gravity;
import com.ralvalix.account.R;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.common.util.text.parse.DateParser;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.app.AppState;
import com.ralvalix.app.AppVersion;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.bluetooth.ble.BleEventListener;
import com.ralvalix.bluetooth.ble.BleGattManager;
import com.ralvalix.bluetooth.ble.BleScanning;
import com.ralvalix.bluetooth.ble.BtbType;
import com.ralvalix.bluetoothUtil.AdapterHelper;
import com.ralvalix.bluetoothUtil.BluetoothActivity;
import com.ralvalix.db.BtbpSummary;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.FriendCache;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.http.ApiRequest;
import com.ralvalix.measure.BloodGlucoseParser;
import com.ralvalix.measure.GlucoseDataHandler;
import com.ralvalix.measure.ProtocolParser;
import com.ralvalix.measure.ResultCodeParser;
import com.ralvalix.measure.StatusFrameParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CloudBtbs extends BluetoothActivity implements BleEventListener {
	
	private LayoutInflater layoutInflater;  
    /**
     * Four pages inflated from the same layout and reused in a ring; neighbours are found with
     * (currentPage ± 1) modulo the array length.
     */
    View[] pageViews;
    /**
     * Set to true in onCreate and cleared by the first onResume, so the grouped records are loaded
     * from the database once per creation, not on every resume.
     */
    boolean created;
    ProgressBar progressBar;
    CustomViewPager viewPager;
    float touchStartX;
    float touchStartY;
    /**
     * Receives the offline result of uploadMealType; it is assigned each time that method reaches
     * its upload branch.
     */
    Handler uiHandler3;
    /**
     * Record whose fields uploadCurrentRecord sends; its note must use the "yyyy年MM月dd日
     * HH:mm:ss.SSS" layout so the date can be cut apart by fixed indices.
     */
    BtbpSummary currentRecord;
    /**
     * Maps key 1 to the sound id returned by soundPool.load; showMeasurement plays that id for
     * each finished reading.
     */
    private Map soundIds;
    RecordPager recordStore;
    com.ralvalix.jkezt.utils.DateUtils weekdayFormatter;
    /**
     * Calendar.DAY_OF_WEEK value (1 = Sunday … 7 = Saturday), stored with each record and passed
     * to DateUtils.getWeek for the time label.
     */
    int weekDay;
    String imei;
    String imsi;
    ApiRequest uploader;
    private FriendCache recordRepository;
    /**
     * Selected time slot: 0 means none chosen, and 1 to 4 pick the target pair
     * lowGlucoseFast/highGlucoseFast, …After, …Post, or the plain lowGlucose/highGlucose.
     */
    int mealType;
    int saveFlag;
    Handler resultHandler;
    Handler pageChangeHandler;
    Runnable timeoutTask3;
    RelativeLayout contentLayout;
    BluetoothGattCharacteristic notifyCharacteristic;
    PhoneInfo deviceInfo;
    DateParser glucoseHelper;
    BtBsData bsData;
    int lastAnchor;
    /**
     * Index into pageViews (0–3) of the page whose widgets the fields currently reference.
     */
    int currentPage;
    /**
     * Becomes 1 after bindCurrentPageViews has filled the neighbour pages; onConnected2 resets it
     * to 0 so the next reading refills them.
     */
    private int layoutInitialized;
    /**
     * While 1, setResultButtonBackground keeps the idle background, so a status message is not
     * coloured as high, low or normal; showMeasurement and onDisconnect reset it to 0.
     */
    int busyFlag;
    String valueString;
    int lastPosition;
    TrapezoidButton timeSlotButton2;
    TrapezoidButton timeSlotButton3;
    TrapezoidButton timeSlotButton4;
    RelativeLayout bottomLayout;
    TrapezoidButton timeSlotButton1;
    Toast toast;
    int infoType;
    int moveDirection;
    String timeString;
    String lastTime;
    private SoundPool soundPool;
    /**
     * Row id of the record on screen, used by applyMealType to find and update the stored row.
     */
    int recordId;
    TextView timeText;
    String measureTime;
    /**
     * Set to 1 while onPageChanged waits for a RecordPager page load; clearSwitchingPage resets
     * it.
     */
    int switchingPage;
    /**
     * Used only as the pager's starting item (5000) in onCreate.
     */
    int pageIntervalMs;
    /**
     * Number of characters of a record's note shown when the note is 20 characters or shorter.
     */
    int maxPreviewLength;
    TextView valueText;
    TextView unitText;
    int cellLac;
    /**
     * While 1 (a page load or upload is running), bindRecordView does nothing and onPageChanged
     * does not move bpFlag.
     */
    int refreshing;
    TextView targetText;
    int cellId;
    Button resultButton;
    String statusText;
    Handler retryHandler;
    Handler delayHandler;
	BleGattManager bleManager;
	BleScanning bleScanner;
	private boolean bleAvailable;
	StatusFrameParser genericParser;
	ResultCodeParser sinocareParser;
	BloodGlucoseParser yichengParser;
	GlucoseDataHandler finltopParser;
	ProtocolParser btBgmParser;
	/**
	 * Slot chosen in confirmMealType, held until the dialog's ConfirmDialogListener acts on it.
	 */
	int pendingMealType;
	 
    /**
     * Only sets default values here; views, sounds and the record store need a Context, so they
     * are created later in onCreate. The no-argument Handler instances attach to the looper of the
     * thread that builds the activity.
     */
    public CloudBtbs() 
    {
    	bsData = new BtBsData(); 
    	weekdayFormatter = new com.ralvalix.jkezt.utils.DateUtils();	
    	weekDay = 0;
    	delayHandler = new Handler();
    	cellLac = 0;
    	cellId = 0;
    	imei = null;
    	imsi = null;
    	infoType = 0;
        glucoseHelper = new DateParser();
    	mealType = 0;
    	busyFlag = 0;
    	recordId = 0;
    	measureTime = null;
    	lastTime = null;
    	refreshing = 0;
    	moveDirection = -1;
    	lastAnchor = 0;
    	lastPosition = 0;
    	currentPage = 0;
    	layoutInitialized = 0;
    	switchingPage = 0;
    	pageIntervalMs = 5000;
        maxPreviewLength = 16;
    	retryHandler = new Handler();
    	bleManager = null;
    	bleScanner = null;
    	genericParser= null;
    	sinocareParser= null;
    	yichengParser= null;
    	finltopParser = null;
    	btBgmParser = null;
    	created = false;
    	bleAvailable = false;
    	pendingMealType = 0;
    	// timeoutTask3 is what startMeasurement posts on delayHandler 15 s after a reload begins;
    	// onDestroy removes it if it is still pending.
    	timeoutTask3 = new HideProgressRunnable(this);
    }
		 
		 /**
		  * Highlights the slot button for selectedTab and shows that slot's target range in
		  * targetText, using the target colour. For 0, all four buttons are unhighlighted and a
		  * hint to choose a time appears in the hint colour. Any value outside 0–4 leaves the
		  * views untouched. For example, selectedTab 3 sets old_bs_slot3_on and the text "我的目标:" +
		  * lowGlucosePost + "-" + highGlucosePost + "(mmol/L)".
		  */
		 private void updateTabBackgrounds(int selectedTab)
		 {
		 		if(selectedTab==0)
		 		{
		 			timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1);
		 			timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2);
		 			timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3);
		 			timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4);
		 			targetText.setTextColor(getResources().getColor(R.color.old_bs_hint));
		 			targetText.setText("注：请选择时间");
		 		}
		 		else
		 		{
		 				if(1==selectedTab)
		 				{
		 					timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1_on);
		 					timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2);
		 	 				timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3);
		 	 				timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4);
		 	 				targetText.setTextColor(getResources().getColor(R.color.old_bs_target));
		 	 				targetText.setText("我的目标:"+AppState.lowGlucoseFast+"-"+AppState.highGlucoseFast+"(mmol/L)");
		 				}
		 				else if(2==selectedTab)
		 				{
		 					timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2_on);
		 					timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1);
		 	 				timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3);
		 	 				timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4);
		 	 				targetText.setTextColor(getResources().getColor(R.color.old_bs_target));
		 	 				targetText.setText("我的目标:"+AppState.lowGlucoseAfter+"-"+AppState.highGlucoseAfter+"(mmol/L)");
		 				}
		 				else if(3==selectedTab)
		 				{
		 					timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3_on);
		 					timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1);
		 	 				timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2);
		 	 				timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4);
		 	 				targetText.setTextColor(getResources().getColor(R.color.old_bs_target));
		 	 				targetText.setText("我的目标:"+AppState.lowGlucosePost+"-"+AppState.highGlucosePost+"(mmol/L)");
		 				}
		 				else if(4==selectedTab)
		 				{
		 					timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4_on);
		 					timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1);
		 	 				timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2);
		 	 				timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3);
		 	 				targetText.setTextColor(getResources().getColor(R.color.old_bs_target));
		 	 				targetText.setText("我的目标:"+AppState.lowGlucose+"-"+AppState.highGlucose+"(mmol/L)");
		 				}
		 		}
		     }

		//绑定数据库详细数据控件
	       private void bindRecordToView(int recordIndex, View v){
	   	           // An index is bound only when the list is non-empty and 0 ≤ recordIndex < size.
	   	           // Anything else, for example -1 for "before the oldest" or size for "after the
	   	           // newest", binds null, which blanks the page.
	   	           if (AppState.bsDeviceManager != null && AppState.bsDeviceManager.allRecords.size() != 0
	   	        		   && recordIndex<AppState.bsDeviceManager.allRecords.size() && recordIndex >= 0)
	   	   	       {
	   	    		   bindRecordView((BtbpSummary) AppState.bsDeviceManager.allRecords.get(recordIndex), v);
	   	           }else{
	   	                   bindRecordView(null, v);
	   	           }
	   	    }
	    
	       // 按所选时段的目标范围设置结果按钮背景（偏高/偏低/正常）
	       private void setResultButtonBackground(int i, Button resultButton,
	       		String valueString) {
	       	if(0==i||1==busyFlag)
	           {
	           	resultButton.setBackgroundResource(R.drawable.old_bs_result_idle);
	           }
	           else if(1==i)
	           {
	           	if(glucoseHelper.parseValue(valueString)>AppState.highGlucoseFast)
	               {
	               	resultButton.setBackgroundResource(R.drawable.old_bs_result_high);
	               }
	               else if(glucoseHelper.parseValue(valueString)<AppState.lowGlucoseFast)
	               {
	               	resultButton.setBackgroundResource(R.drawable.old_bs_result_low);
	               }
	               else
	               {
	               	resultButton.setBackgroundResource(R.drawable.old_bs_result_normal);
	               }
	           }
	           else if(2==i)
	           {
	           	if(glucoseHelper.parseValue(valueString)>AppState.highGlucoseAfter)
	               {
	               	resultButton.setBackgroundResource(R.drawable.old_bs_result_high);
	               }
	               else if(glucoseHelper.parseValue(valueString)<AppState.lowGlucoseAfter)
	               {
	               	resultButton.setBackgroundResource(R.drawable.old_bs_result_low);
	               }
	               else
	               {
	               	resultButton.setBackgroundResource(R.drawable.old_bs_result_normal);
	               }
	           }
	           else if(3==i)
	           {
	           	if(glucoseHelper.parseValue(valueString)>AppState.highGlucosePost)
	               {
	               	resultButton.setBackgroundResource(R.drawable.old_bs_result_high);
	               }
	               else if(glucoseHelper.parseValue(valueString)<AppState.lowGlucosePost)
	               {
	               	resultButton.setBackgroundResource(R.drawable.old_bs_result_low);
	               }
	               else
	               {
	               	resultButton.setBackgroundResource(R.drawable.old_bs_result_normal);
	               }
	           }
	           else if(4==i)
	           {
	           	if(glucoseHelper.parseValue(valueString)>AppState.highGlucose)
	               {
	               	resultButton.setBackgroundResource(R.drawable.old_bs_result_high);
	               }
	               else if(glucoseHelper.parseValue(valueString)<AppState.lowGlucose)
	               {
	               	resultButton.setBackgroundResource(R.drawable.old_bs_result_low);
	               }
	               else
	               {
	               	resultButton.setBackgroundResource(R.drawable.old_bs_result_normal);
	               }
	           }
	   }
	       
	   	/*
	       * 将数据库详细信息绑定到页面控件上
	       */
	       private void bindRecordView(BtbpSummary rdi, View v) {
				// Skipped entirely when not paired or while a reload runs, so the page keeps its
				// previous content until rebindPages runs again.
				if(AppState.pairingState==0||1==refreshing)
				{
					return;
				}
				
				// Widgets are looked up inside the passed page view, not through the activity
				// fields, so a neighbour page can be filled without moving the references to the
				// current page.
				TextView valueText = (TextView)v.findViewById(R.id.old_bs_value);
				TextView unitText = (TextView)v.findViewById(R.id.old_bs_unit);
				Button resultButton=(Button) v.findViewById(R.id.old_bs_result);
				TrapezoidButton timeSlotButton1=(TrapezoidButton) v.findViewById(R.id.old_bs_slot1_btn);
				TrapezoidButton timeSlotButton2=(TrapezoidButton) v.findViewById(R.id.old_bs_slot2_btn);
				TrapezoidButton timeSlotButton3=(TrapezoidButton) v.findViewById(R.id.old_bs_slot3_btn);
				TrapezoidButton timeSlotButton4=(TrapezoidButton) v.findViewById(R.id.old_bs_slot4_btn);
				int classification;
				
				// A null record blanks the value and leaves classification 0, which later resets
				// all four slot buttons to unhighlighted.
				if (rdi == null) {
					valueText.setText("");
					unitText.setText(" ");
					classification=0;
				}else {
					valueText.setText(rdi.getLabel());
					unitText.setText("mmol/L");	
			
					// The record's count field holds its time slot (1–4, or 0 when unset), and it
					// drives both the result colour and the highlighted button.
					classification=rdi.getCount();
					
					// Slot click listeners are attached only when a record is bound; a blank page
					// keeps whatever listeners it already had.
					timeSlotButton1.setOnClickListener(new TabOneClickListener(this));
					
					timeSlotButton2.setOnClickListener(new TabTwoClickListener(this));
					
					timeSlotButton3.setOnClickListener(new TabThreeClickListener(this));
					
					timeSlotButton4.setOnClickListener(new TabFourClickListener(this));
					
					setResultButtonBackground(classification,resultButton, rdi.getLabel());
				}
				
				// Clears any status text left by showStatusText so only the coloured background
				// remains.
				resultButton.setText(" ");

				if(classification==0)
				{
					timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1);
					timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2);
					timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3);
					timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4);
				}else if(1==classification)
				{
					timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1_on);
					timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2);
					timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3);
					timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4);
				}else if(2==classification)
				{
					timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2_on);
					timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1);
					timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3);
					timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4);
				}else if(3==classification)
				{
					timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3_on);
					timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1);
					timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2);
					timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4);
				}else if(4==classification)
				{
					timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4_on);
					timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1);
					timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2);
					timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3);
				}
		}
	       
	    /**
	     * Shows a meter status message in place of a reading. busyFlag is set to 1 before
	     * updateTabBackgrounds, so later calls to setResultButtonBackground keep the idle look
	     * until showMeasurement clears it.
	     */
	    private void showStatusText(String text,float resultSize)
		{
	    	valueText.setText(" ");
			unitText.setText(" ");
			busyFlag=1;
			resultButton.setTextSize(resultSize);
			resultButton.setText(text);
			resultButton.setBackgroundResource(R.drawable.old_bs_result_idle);
	
	    	updateTabBackgrounds(mealType);
		}
	   	
	   	/**
	   	 * 延时向设备写入指令
	   	 */
	    final void sendDelayedCommand(BluetoothGattCharacteristic gattCharacteristic2, String command, int delay, int syncMemory)
	    {
	    	Handler handler=new Handler();
	        handler.postDelayed(new SendCommandTask(this,syncMemory,gattCharacteristic2,command),delay);
	    }
        
	    /**
	     * 显示测量结果，超出目标范围时发送提醒短信，并保存到本地或上传
	     */
	    private void showMeasurement(BtBsData data)
	    {
	    	soundPool.play((Integer) soundIds.get(1), 1, 1, 1, 0, 1);
	    	valueText.setText(data.getRatio()+"");
	    	unitText.setText("mmol/L");
	    	resultButton.setText(" ");
	    	
	    	// The pattern fixes character positions. The first 20 characters "yyyy年MM月dd日
	    	// HH:mm:ss" end at the seconds, so substring(0, 20) drops ".SSS". uploadCurrentRecord
	    	// relies on the same positions.
	    	SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS");
	        measureTime = format.format(new Date());
	 		Calendar c = Calendar.getInstance();
	 		weekDay = c.get(Calendar.DAY_OF_WEEK);
     		timeText.setText(measureTime.substring(0, 20)+" "+com.ralvalix.jkezt.utils.DateUtils.getWeek(weekDay));
			
	     	valueString=String.valueOf(data.getRatio());
	     	
	     	// busyFlag is cleared before colouring, otherwise setResultButtonBackground would keep
	     	// the idle background left by an earlier status message.
	     	busyFlag=0;
	     	updateTabBackgrounds(mealType);
	     	
	 		setResultButtonBackground(mealType,resultButton, valueString);
	 		
	 		// Alerts are skipped when AppState.sexCode is "0" or when infoType is 1, the same
	 		// value for which onPageChanged does not read imsi, lac or cid.
	 		if(AppState.sexCode.equals("0")==false&&1!=infoType)
	 		{
				// Each case compares against the same slot range used for the button colour. Slot
				// 0 sends nothing, because no case matches.
				switch (mealType) 
				{
				case 1:
					if(glucoseHelper.parseValue(valueString)>AppState.highGlucoseFast)
					{
						sendAlertSms("血糖管家-提醒您,当前测量时间是餐后,您当前的血糖是"+valueString+"mmol/L,血糖偏高,详情请登陆www.glucose-portal.example查看");
					}else if(glucoseHelper.parseValue(valueString)<AppState.lowGlucoseFast)
					{
						sendAlertSms("血糖管家-提醒您,当前测量时间是餐后,您当前的血糖是"+valueString+"mmol/L,血糖偏低,详情请登陆www.glucose-portal.example查看");
					}
					break;
				case 2:
					if(glucoseHelper.parseValue(valueString)>AppState.highGlucoseAfter)
					{
						sendAlertSms("血糖管家-提醒您,当前测量时间是餐前,您当前的血糖是"+valueString+"mmol/L,血糖偏高,详情请登陆www.glucose-portal.example查看");
					}else if(glucoseHelper.parseValue(valueString)<AppState.lowGlucoseAfter)
					{
						sendAlertSms("血糖管家-提醒您,当前测量时间是餐前,您当前的血糖是"+valueString+"mmol/L,血糖偏低,详情请登陆www.glucose-portal.example查看");
					}
					break;
				case 3:
					if(glucoseHelper.parseValue(valueString)>AppState.highGlucosePost)
					{
						sendAlertSms("血糖管家-提醒您,当前测量时间是睡前,您当前的血糖是"+valueString+"mmol/L,血糖偏高,详情请登陆www.glucose-portal.example查看");
					}else if(glucoseHelper.parseValue(valueString)<AppState.lowGlucosePost)
					{
						sendAlertSms("血糖管家-提醒您,当前测量时间是睡前,您当前的血糖是"+valueString+"mmol/L,血糖偏低,详情请登陆www.glucose-portal.example查看");
					}
					break;
				case 4:
					if(glucoseHelper.parseValue(valueString)>AppState.highGlucose)
					{
						sendAlertSms("血糖管家-提醒您,当前测量时间是凌晨,您当前的血糖是"+valueString+"mmol/L,血糖偏高,详情请登陆www.glucose-portal.example查看");
					}else if(glucoseHelper.parseValue(valueString)<AppState.lowGlucose)
					{
						sendAlertSms("血糖管家-提醒您,当前测量时间是凌晨,您当前的血糖是"+valueString+"mmol/L,血糖偏低,详情请登陆www.glucose-portal.example查看");
					}
					break;
				}
	 		}
	 		
	              
				// Storage happens only when pairingState is 1; otherwise the reading is only
				// displayed.
				if(AppState.pairingState==1)
				{
					 saveFlag=0;
		              //查询当前网络状态
		     	      //如果网络没有连接，数据保存到本地
		     	      android.content.Context connectionManager = this;
		     	      boolean netState = com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(connectionManager);
		     	      // Without a network, the reading and its meter fields (mode, extra, step,
		     	      // level, label) go into a new BtbpSummary stored through recordStore.
		     	      if(!netState)
		     	      {
		     	    	Toast.makeText(this, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		     	    	BtbpSummary record = new BtbpSummary();
		     	    	record.setNote(measureTime);
						record.setStatus(weekDay);
						record.setLabel(valueString);
						record.setCount(mealType);
						// The total field stores the range class that RecordPager.classifyRange
						// derives from the numeric value and the slot.
						record.setTotal(RecordPager.classifyRange(data.getRatio(), mealType));
						record.setExtra("0");
						record.setMinValue(data.getMode());
						record.setMedian(data.getExtra());
						record.setAverage(data.getStep());
						record.setMaxValue(data.getLevel());
						record.setComment(data.getLabel());
						recordStore.addRecord(record, mealType);
						// Read after addRecord, so recordId takes whatever row id the store gave
						// the new record.
						recordId = record.getRowId();
		     	      }else
		     	      {
					   //上传测量结果
					   // An earlier upload's server time and id are not kept for this reading.
					   lastTime = null;
					   statusText = null;
					   uploader = new ApiRequest();
					   // serverPort is appended straight after appsHost with no separator added
					   // between them.
					   uploader.setBaseUrl("http://"+AppState.appsHost+AppState.serverPort+"/glucoseapp/uploadbdsdata");
					   //设置服务响应参数
					   uploader.setValues(new String[]{"bdsData"});
					   uploader.setKeys(new String[]{"createTime","id"});
					   
					   uploader.setToken("success");
					   
					   uploader.clearParams();
					   
					   // The parameters carry the account token, phone identifiers, the value and
					   // slot, the cell location, and the meter's mode, extra, step, level and
					   // label fields under the server's field names.
					   uploader.addParam("userid", AppState.accessToken);
					   uploader.addParam("imei",imei);
					   uploader.addParam("imsi",imsi);
					   uploader.addParam("bds",valueString);
					   uploader.addParam("vs",AppState.errorCode);
					   uploader.addParam("mensType",mealType+"");
					   uploader.addParam("lac",cellLac+"");
					   uploader.addParam("cid",cellId+"");
					   uploader.addParam("msgType",data.getMode()+"");
					   uploader.addParam("voiceType",data.getExtra()+"");
					   uploader.addParam("facilityType",data.getStep()+"");
					   uploader.addParam("factory",data.getLevel()+"");
					   uploader.addParam("facilityModel",data.getLabel());
					   
					   uploader.execute();
				     	 
					   // MeasureUploadHandler receives the same BtBsData so the upload result can
					   // be tied to this reading.
					   uploader.handler = new MeasureUploadHandler(this,data);
		     	       }
				}
		}

		/**
		 * Sends "BT:0" only when the data's count is 1; any other count sends nothing. The delay
		 * is fixed at 500 ms, and the int argument is passed on as sendDelayedCommand's
		 * syncMemory.
		 */
		private void sendBtReadCommand(	BtBsData v,int delay) {
			if (1==v.getCount()) {
				sendDelayedCommand(notifyCharacteristic, "BT:0", 500, delay);
			}		
		}
		  	
		@Override
		protected void onActivityResult(int requestCode, int resultCode,    
		        Intent data) {   
			// Nothing happens, super included, when the returned Intent is null. With data
			// present, request code 0 starts a reload through startMeasurement.
			if (null != data) {
				switch (requestCode) {
				case 0:
					 startMeasurement();
					break;

				default:
					break;
				}
				super.onActivityResult(requestCode, resultCode, data);   
			}
		} 

			@Override
			public void onCreate(Bundle savedInstanceState) {
				// The content view must be set before any findViewById call below, or they would
				// return null.
				super.onCreate(savedInstanceState);
				setContentView(R.layout.old_cloud_btbs);
				 AppContext.init();
				 AppContext.reset();
				 created = true;
				 // 旧版的启动记下的屏幕宽度 (contentWidth), 用来限定测量页的大小
				 AppState.calorieValue = getResources().getDisplayMetrics().widthPixels;
				 viewPager = (CustomViewPager) findViewById(R.id.old_bs_pager);
				 layoutInflater = getLayoutInflater();
				 soundIds = new HashMap();  
				 soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0); 
				 // soundIds key 1 holds the id used by showMeasurement; SoundPool is limited to
				 // one stream at a time.
				 soundIds.put(1, soundPool.load(this, R.raw.ring, 1)); 
				 timeText = (TextView) findViewById(R.id.old_bs_time);
				 targetText = (TextView) findViewById(R.id.old_bs_target_text);
				 recordStore = new RecordPager(this);
				 // Points bpFlag at the newest record if records are already in memory from an
				 // earlier screen.
				 if (AppState.bsDeviceManager != null && AppState.bsDeviceManager.allRecords.size() > 0) 
				 {
					 AppState.bpFlag = AppState.bsDeviceManager.allRecords.size() - 1;
				 }
				 
				 // All four entries must be filled before the adapter is set, because the adapter
				 // and every modulo neighbour lookup index into this array.
				 pageViews = new View[4];  
				 View view1 = layoutInflater.inflate(R.layout.old_cloud_btbs_page, null);  
			     pageViews[0] = view1;
				 View view2 = layoutInflater.inflate(R.layout.old_cloud_btbs_page, null);  
				 pageViews[1] = view2;
				 View view3 = layoutInflater.inflate(R.layout.old_cloud_btbs_page, null);  
				 pageViews[2] = view3;
				 View view4 = layoutInflater.inflate(R.layout.old_cloud_btbs_page, null);  
				 pageViews[3] = view4;
				 
		     	viewPager.setAdapter(new CloudPagerAdapter(this, (byte) 0));
		     	 
		     	// Starts at item 5000 (pageIntervalMs); which of the four views that item shows is
		     	// decided by CloudPagerAdapter.
		     	viewPager.setCurrentItem(this.pageIntervalMs);
		     	
		     	this.pageChangeHandler = new PagerUpdateHandler(
						this);
		         
		     	viewPager.addOnPageChangeListener(new PageChangeListener(this));
		     	
		     	viewPager.setOnTouchListener(new PageTouchListener(this));
		     	
		     	 // Swiping between records is enabled only when paired.
		     	 if (1 == AppState.pairingState) {
					viewPager.setScanScroll(true);
				}else {
					viewPager.setScanScroll(false);
				}
			}
				
		    /**
		     * Re-points the widget fields at pageViews[currentPage]. On the first call after setup
		     * or reconnect, it also fills the previous page with the newest record and blanks the
		     * next one. With currentPage 0, the previous page is (0 + 4 − 1) % 4 = 3 and the next
		     * is 1.
		     */
		    private void bindCurrentPageViews()
		    {
		    	//view初始化
		    	valueText = (TextView)pageViews[currentPage].findViewById(R.id.old_bs_value);
		    	unitText = (TextView)pageViews[currentPage].findViewById(R.id.old_bs_unit);
		    	resultButton=(Button) pageViews[currentPage].findViewById(R.id.old_bs_result);
	    		timeSlotButton1=(TrapezoidButton) pageViews[currentPage].findViewById(R.id.old_bs_slot1_btn);
	    		timeSlotButton2=(TrapezoidButton) pageViews[currentPage].findViewById(R.id.old_bs_slot2_btn);
	    		timeSlotButton3=(TrapezoidButton) pageViews[currentPage].findViewById(R.id.old_bs_slot3_btn);
	    		timeSlotButton4=(TrapezoidButton) pageViews[currentPage].findViewById(R.id.old_bs_slot4_btn);
	    		
	    		if (layoutInitialized != 1) 
	    		{
		    		//数据初始化
		    		layoutInitialized = 1;
		    		// Index -1 stands for "no records" and binds null through bindRecordToView's
		    		// range check.
		    		bindRecordToView(AppState.bsDeviceManager != null && AppState.bsDeviceManager.allRecords != null ? AppState.bsDeviceManager.allRecords.size()-1: -1, pageViews[(currentPage+pageViews.length-1)%pageViews.length]);
		    		bindRecordToView(-1, pageViews[(currentPage+1)%pageViews.length]);
				} 
		    }
		    
		    /**
		     * The work is posted with runOnUiThread so that view changes made by WaitResultTask
		     * run on the UI thread.
		     */
		    @Override
			public final void onConnected() {
				Runnable runnable = new WaitResultTask(this);
				runOnUiThread(runnable);
			}

			/**
			 * DisconnectTask runs on the UI thread with the device that went away.
			 */
			@Override
			public final void onDisconnected(BluetoothDevice device) {
				String msg = "uiDeviceDisconnected:device:" + device.getAddress();
		        ToastUtil.log();
		        Runnable runnable = new DisconnectTask(this,device);
				runOnUiThread(runnable);
			}

			/**
			 * Subscribes every service reported by bleManager once the device is ready.
			 */
			@Override
			public final void onDeviceReady(BluetoothDevice device) {
		        ToastUtil.log();
		        List<BluetoothGattService> ls = bleManager.getServices();
		        for (BluetoothGattService s : ls){
		        	 bleManager.subscribeService(s);
		        }
			}
			
			@Override
			public final void onScanResult(BluetoothDevice device, int rssi,
					byte[] scanRecord) {
			}

			/**
			 * Characteristic discovery over the reported services runs on the UI thread through
			 * CharacteristicDiscovery.
			 */
			@Override
			public final void onServicesFound(List services) {
		        ToastUtil.log();
		        Runnable runnable = new CharacteristicDiscovery(this,services);
				runOnUiThread(runnable);
			}
			
			/**
			 * Raw bytes are handed to ParseDataTask on the UI thread for meter-specific parsing.
			 */
			@Override
			public final void onDataReceived(byte[] message) {
				Runnable runnable = new ParseDataTask(this, message);
				runOnUiThread(runnable);
			}
			
			/**
			 * For the meter named "BT-BGM V125", count 0 is a finished reading and any other count
			 * sends the read command with syncMemory 2. Every other meter name goes through
			 * handleMeasurementResult.
			 */
			@Override
			public final void onDataReceived(Object bpData) {
				if (AppState.lastSyncTime.equals("BT-BGM V125")){
					BtBsData data = (BtBsData)bpData;
					if (data != null){
						// Widget fields must point at the current page before showMeasurement
						// writes to them.
						bindCurrentPageViews();
						if (data.getCount() == 0){
							showMeasurement(data);
						}else {
							sendBtReadCommand(data, 2);
						}
					}
				}else {
					handleMeasurementResult(bpData);
				}
			}
			
			@Override
			public final void onNotification() {
		        ToastUtil.log();
			}
			
			@Override
			public final void onWriteSuccess() {
		        ToastUtil.log();
			}
			
			@Override
			public final void onWriteFailed() {
		        ToastUtil.log();
			}
			
			 /**
		     * 从数据库读取详细信息
		     */
			 @Override
			 public void onResume() {
					super.onResume();
					if (created) {
					created = false;
					recordRepository=new FriendCache();
					new BtbsGroupedRecords();
					BtbsGroupedRecords records = FriendCache.findAllGrouped();
					
					if (records.allRecords.size() > 0) 
					{	
							AppState.bsStatus = (AppState.bpFlag = records.allRecords.size() - 1) + 1;
							AppState.bsDeviceManager = records;
					} else 
					{
						AppState.bsStatus = 0;
						AppState.bsDeviceManager = null;
					}
					
					// The database is closed once the load is done; later reads go through
					// recordStore or FriendCache.
					DatabaseManager.closeDatabase();
				}
					
					 // Analytics calls run only when AppState.debugEnabled is set, and onPause
					 // makes the matching end calls.
					 if(AppState.debugEnabled)
					 {
						MobclickAgent.onPageStart("CloudBtbs");
						MobclickAgent.onResume(this);
					 }
				}
		
			@Override
			public void onPause() {
				super.onPause();
				 if(AppState.debugEnabled)
				 {
					MobclickAgent.onPageEnd("CloudBtbs");
					MobclickAgent.onPause(this);
				 }
			}
			
			/**
			 * A count of 0 means a finished reading for every meter and goes to showMeasurement.
			 * Any other count is a status code read differently per meter, chosen by the name
			 * string in AppState.lastSyncTime. A code a branch does not list changes nothing.
			 */
			public final void handleMeasurementResult(Object bpData){
			BtBsData data = (BtBsData)bpData;
			if (data != null){
				bindCurrentPageViews();
				
				if (data.getCount() == 0){
					showMeasurement(data);
				}else 
				{
					if(AppState.lastSyncTime.equals("Fmd Blood Sugar"))
					{
						if (data != null)
						{
								// Codes 1–5 show the digit itself in large text (size 50), code 6
								// asks for a drop of blood, 7 asks for a test strip, and 8 reports
								// an error.
								if (data.getCount() == 1){
									showStatusText("1",50);
								}
								else if (data.getCount() == 2){
									busyFlag=1;
									showStatusText("2",50);
								}
								else if (data.getCount() == 3){
									busyFlag=1;
									showStatusText("3",50);
								}
								else if (data.getCount() == 4){
									busyFlag=1;
									showStatusText("4",50);
								}
								else if (data.getCount() == 5){
									busyFlag=1;
									showStatusText("5",50);
								}
								else if (data.getCount() == 6){
									showStatusText("请滴血进行测量",16);
								}
								else if (data.getCount() == 7){
									// Inserting a strip while not busy clears the slot back to 0,
									// so a new reading starts without a chosen slot.
									if(busyFlag==0)
									{
										mealType=0;
										busyFlag=1;
									}
									
									valueText.setText(" ");
									unitText.setText(" ");
									resultButton.setTextSize(16);
									resultButton.setText("请将试纸插入卡槽");
									updateTabBackgrounds(mealType);
									// busyFlag is 1 at this point, so this call keeps the idle
									// background.
									setResultButtonBackground(mealType,resultButton,valueString);
									}
								else if (data.getCount() == 8){
									showErrorStatus("错误请重新测量");
									}
							}
						}else if(AppState.lastSyncTime.equals("Yuwell Glucose"))
					     {
							showGlucoseError(data);
					     }
						else if(AppState.lastSyncTime.equals("Sinocare"))
						{
							if (data != null)
							{
								// The parser instance is created lazily; only its static
								// getErrorMessage is used for the text.
								if(null==sinocareParser)
								{
									sinocareParser = new ResultCodeParser();
								}
								data.getCount();
								// Code 6 shows the parsed message on the result button, and code 8
								// shows it only as a toast.
								if (data.getCount() ==6){	
									showStatusText(ResultCodeParser.getErrorMessage(data),16);
								}else if(data.getCount() ==8)
								{
									Toast.makeText(this, ResultCodeParser.getErrorMessage(data), Toast.LENGTH_SHORT).show();
								}
							}
						}
						else if(AppState.lastSyncTime.equals("BeneCheck-0091"))
						{
							showGlucoseError(data);
						}
						else if(AppState.lastSyncTime.equals("BeneCheck-2DEA"))
						{
							showGlucoseError(data);
						}
						else if(AppState.lastSyncTime.equals("YiCheng"))
						{
							if (data != null){
								if(null==finltopParser)
								{
									finltopParser = new GlucoseDataHandler();
								}
								
								// Code 6 shows "错误", codes 8–9 also toast GlucoseDataHandler's
								// state text, codes 10–12 are ignored, and any other code becomes
								// the status text.
								if (6 == data.getCount())
								{
									showErrorStatus("错误");
								}else if (8 == data.getCount()||9 == data.getCount())
								{
									showErrorStatus("错误");
									Toast.makeText(this, GlucoseDataHandler.describeState(data), Toast.LENGTH_SHORT).show();
								}else if (10 == data.getCount()||11 == data.getCount()||12 == data.getCount()){
									// 状态 10-12 不更新显示
								}else 
								{
									showStatusText(GlucoseDataHandler.describeState(data),16);
								}
							}
						}	
						else if(AppState.lastSyncTime.equals("finltop"))
						{
							if (data != null){
								if(null==finltopParser)
								{
									finltopParser = new GlucoseDataHandler();
								}
								
								// Same code handling as the branch above, for a different meter
								// name.
								if (6 == data.getCount())
								{
									showErrorStatus("错误");
								}else if (8 == data.getCount()||9 == data.getCount())
								{
									showErrorStatus("错误");
									Toast.makeText(this, GlucoseDataHandler.describeState(data), Toast.LENGTH_SHORT).show();
								}else if (10 == data.getCount()||11 == data.getCount()||12 == data.getCount()){
									// 状态 10-12 不更新显示
								}else 
								{
									showStatusText(GlucoseDataHandler.describeState(data),16);
								}
							}
						}
						else if(AppState.lastSyncTime.equals("BT-BGM V125")){
							// This meter's non-zero codes lead to the read command with syncMemory
							// 4, sent only when the count is 1.
							sendBtReadCommand(data,4);
						}
					}
			}
		 }
					
		@Override
		public final BluetoothDevice resolveDevice(BluetoothDevice device2) {
		AppState.syncState = 3;
		BluetoothDevice ret = null;
		if (AppState.bindState == 1){
		  String msg = "retDev " + AppState.weightDevice;
		  ToastUtil.log();
		  if (AppState.weightDevice == null){
		      AppState.weightDevice = device2;
		  }
		  ret = AppState.weightDevice;
		}
		
		return ret;
		}
		
		/**
		 * 异常错误
		 */
		private void showErrorStatus(String status) 
		{
			resultButton.setTextSize(16);
			resultButton.setText(status);
			valueText.setText(" ");
			unitText.setText(" ");
			updateTabBackgrounds(mealType);
		}
		
		/**
		 * Code 2 means the reading was above 33.3 mmol/L and code 1 below 1.1 mmol/L, and both
		 * show "错误" plus a toast. Other codes change nothing.
		 */
		private void showGlucoseError(BtBsData v)
		{
			if (v.getCount() == 2){
				showErrorStatus("错误");
				Toast.makeText(this, "血糖浓度高于33.3mmol/L", Toast.LENGTH_SHORT).show();
			}
			else if (v.getCount() == 1){
				showErrorStatus("错误");
				Toast.makeText(this, "血糖浓度低于1.1mmol/L", Toast.LENGTH_SHORT).show();
			}
		}
		
		/**
		 * 发送短信
		 */
		private void sendAlertSms(String string) {
			if (AppState.targetUrl != null) {
				   deviceInfo.sendSms(AppState.targetUrl,string);
			   }
			   if (AppState.uploadUrl != null) {
				   deviceInfo.sendSms(AppState.uploadUrl,string);
			   }
			   if (AppState.versionUrl != null) {
				   deviceInfo.sendSms(AppState.versionUrl,string);
			   }
			}
		 
		 /**
		  * Reloads the first page of records with swiping disabled; RefreshCompleteCallback is
		  * expected to undo the loading state. timeoutTask3 is posted 15000 ms later on
		  * delayHandler as a fallback.
		  */
		 final void startMeasurement() {
				refreshing = 1;
				progressBar.setVisibility(View.VISIBLE);
				recordStore.loadPage(0);
				viewPager.setScanScroll(false);
				recordStore.setReloadCallback(new RefreshCompleteCallback(this));
				delayHandler.postDelayed(timeoutTask3, 15000);
			}
			
			@Override
			 protected void onDestroy() {
				super.onDestroy();
				// Releasing the pool here means no sound may be played after destruction.
				soundPool.release();
				// Removing every pending post on both handlers stops delayed connects and the
				// reload timeout from touching views after destruction.
				retryHandler.removeCallbacksAndMessages(null);
				delayHandler.removeCallbacksAndMessages(null);
				// Closing errors are logged and swallowed so that destruction always finishes.
				try
				{
					if (android.os.Build.VERSION.SDK_INT >= 18 && bleManager != null){
						bleManager.close();
					}
		    	    if (ScaleApplication.manager != null) 
		    	    {
						DatabaseManager.closeDatabase();
					}
				}catch(Exception e)
				{
					String errmsg =e.toString();
					ToastUtil.log();
				}
			}

			// 按当前记录刷新时间文字和目标范围
			final void refreshTimeAndTarget() {
				if (AppState.bsDeviceManager != null && AppState.bsDeviceManager.allRecords.size() > 0 && AppState.bpFlag >= 0
						&& AppState.bpFlag < AppState.bsDeviceManager.allRecords.size()) {
					mealType = ((BtbpSummary) AppState.bsDeviceManager.allRecords.get(AppState.bpFlag)).getCount();
					this.timeString = ((BtbpSummary) AppState.bsDeviceManager.allRecords.get(AppState.bpFlag)).getNote();
					this.weekDay = ((BtbpSummary) AppState.bsDeviceManager.allRecords.get(AppState.bpFlag)).getStatus();
					if (this.timeString.length() > 20) {
						timeText.setText(this.timeString.substring(0, 20) + " " + com.ralvalix.jkezt.utils.DateUtils.getWeek(this.weekDay));
					} else {
						timeText.setText(this.timeString.substring(0, maxPreviewLength) + " " + com.ralvalix.jkezt.utils.DateUtils.getWeek(this.weekDay));
					}
					int selectedTab = mealType;
					String time = this.timeString;
					int day = this.weekDay;
					if (time.length() > 20) {
						timeText.setText(time.substring(0, 20) + " " + com.ralvalix.jkezt.utils.DateUtils.getWeek(day));
					} else {
						timeText.setText(time.substring(0, maxPreviewLength) + " " + com.ralvalix.jkezt.utils.DateUtils.getWeek(day));
					}
					if (selectedTab == 0) {
						targetText.setTextColor(getResources().getColor(R.color.old_bs_hint));
						targetText.setText("注：请选择时间");
					} else if (1 == selectedTab) {
						targetText.setTextColor(getResources().getColor(R.color.old_bs_target));
						targetText.setText("我的目标:" + AppState.lowGlucoseFast + "-" + AppState.highGlucoseFast + "(mmol/L)");
					} else if (2 == selectedTab) {
						targetText.setTextColor(getResources().getColor(R.color.old_bs_target));
						targetText.setText("我的目标:" + AppState.lowGlucoseAfter + "-" + AppState.highGlucoseAfter + "(mmol/L)");
					} else if (3 == selectedTab) {
						targetText.setTextColor(getResources().getColor(R.color.old_bs_target));
						targetText.setText("我的目标:" + AppState.lowGlucosePost + "-" + AppState.highGlucosePost + "(mmol/L)");
					} else if (4 == selectedTab) {
						targetText.setTextColor(getResources().getColor(R.color.old_bs_target));
						targetText.setText("我的目标:" + AppState.lowGlucose + "-" + AppState.highGlucose + "(mmol/L)");
					}
				}
			}

			/**
			 * Uses retryHandler, so onDestroy's removeCallbacksAndMessages cancels a connect that
			 * has not started yet.
			 */
			static void connectDelayed(CloudBtbs btbs, BluetoothDevice device) {
				GattConnectTask runnable = new GattConnectTask(btbs, device);
				btbs.retryHandler.postDelayed(runnable, 1000L);
			}

			static void disconnectDevice(CloudBtbs btbs, BluetoothDevice device, boolean autoConnect) {
				btbs.bleManager.disconnect(device.getAddress(), false);
			}

			/**
			 * Posts the command with a fixed 1000 ms delay and syncMemory 4, whatever values are
			 * passed for delay and syncMemory.
			 */
			static void sendReadCommandDelayed(CloudBtbs btbs, BluetoothGattCharacteristic characteristic, String command, int delay, int syncMemory) {
				btbs.sendDelayedCommand(characteristic, command, 1000, 4);
			}

			/**
			 * The text size is always 16, whatever textSize is passed.
			 */
			static void showWaitingStatus(CloudBtbs btbs, String text, float textSize) {
				btbs.showStatusText(text, 16.0F);
			}

			/**
			 * Calls bleManager.connect with false as the second argument for the one meter named
			 * here, and true for all others.
			 */
			static void connectBleDevice(CloudBtbs btbs, BluetoothDevice device) {
				if (AppState.lastSyncTime.equals("finltop")) {
					btbs.bleManager.connect(device.getAddress(), false);
				} else {
					btbs.bleManager.connect(device.getAddress(), true);
				}
			}

			// moveDirection 为 1 时翻到更早的记录，为 0 时翻到更新的记录，其余情况为页面首次显示
			static void onPageChanged(CloudBtbs btbs, int position) {
				String msg = "moveDirection " + btbs.moveDirection;
				ToastUtil.log();
				// Paging is blocked while loading, unpaired, without records, or while a meter
				// status shows; bpFlag then stays put but currentPage still moves.
				if (btbs.moveDirection == 1) {
					if (btbs.refreshing != 1 && AppState.pairingState != 0 && AppState.bsDeviceManager != null && 1 != btbs.busyFlag) {
						if (AppState.bpFlag > 0) {
							AppState.bpFlag--;
						} else {
							// At the oldest loaded record (bpFlag 0), it asks recordStore for more
							// data with swiping disabled; OlderDataCallback handles the loaded
							// records.
							btbs.refreshing = 1;
							btbs.progressBar.setVisibility(View.VISIBLE);
							btbs.recordStore.loadLatestPage();
							btbs.viewPager.setScanScroll(false);
							btbs.switchingPage = 1;
							btbs.recordStore.setPageCallback(new OlderDataCallback(btbs));
						}
					}
					// The page after position becomes current: position 2 gives currentPage 3, and
					// position 3 gives 0.
					btbs.currentPage = (position + 1) % btbs.pageViews.length;
					btbs.refreshTimeAndTarget();
					// The page at position gets the record one older than the new current one,
					// ready for the next swipe.
					btbs.bindRecordToView(AppState.bpFlag - 1, btbs.pageViews[position]);
				} else if (btbs.moveDirection == 0) {
					if (btbs.refreshing != 1 && AppState.pairingState != 0 && AppState.bsDeviceManager != null && 1 != btbs.busyFlag) {
						// At the newest record, a reload of page 1 is requested instead, and
						// NewerDataCallback handles the result.
						int lastIndex = AppState.bsDeviceManager.allRecords.size() - 1;
						if (AppState.bpFlag < lastIndex) {
							AppState.bpFlag++;
						} else {
							btbs.refreshing = 1;
							btbs.progressBar.setVisibility(View.VISIBLE);
							btbs.recordStore.loadPage(1);
							btbs.viewPager.setScanScroll(false);
							btbs.switchingPage = 1;
							btbs.recordStore.setReloadCallback(new NewerDataCallback(btbs));
						}
					}
					// The page before position becomes current: position 2 gives (4 + 2 − 1) % 4 =
					// 1, and position 0 gives 3.
					btbs.currentPage = (btbs.pageViews.length + position - 1) % btbs.pageViews.length;
					btbs.refreshTimeAndTarget();
					btbs.bindRecordToView(AppState.bpFlag + 1, btbs.pageViews[position]);
				} else if (position == 0) {
					btbs.valueText = (TextView) btbs.pageViews[0].findViewById(R.id.old_bs_value);
					btbs.unitText = (TextView) btbs.pageViews[0].findViewById(R.id.old_bs_unit);
					btbs.resultButton = (Button) btbs.pageViews[0].findViewById(R.id.old_bs_result);
					btbs.timeSlotButton1 = (TrapezoidButton) btbs.pageViews[0].findViewById(R.id.old_bs_slot1_btn);
					btbs.timeSlotButton2 = (TrapezoidButton) btbs.pageViews[0].findViewById(R.id.old_bs_slot2_btn);
					btbs.timeSlotButton3 = (TrapezoidButton) btbs.pageViews[0].findViewById(R.id.old_bs_slot3_btn);
					btbs.timeSlotButton4 = (TrapezoidButton) btbs.pageViews[0].findViewById(R.id.old_bs_slot4_btn);
					btbs.currentPage = 0;
					btbs.refreshTimeAndTarget();
					btbs.bindRecordToView(AppState.bpFlag, btbs.pageViews[position]);
				} else if (position == 3) {
					btbs.bindRecordToView(AppState.bpFlag - 1, btbs.pageViews[position]);
				} else {
					btbs.bindRecordToView(AppState.bpFlag + 1, btbs.pageViews[position]);
					try {
						// Reads the phone and cell identifiers that the uploads send. If no imsi
						// was obtained, AppState.refreshToken is sent in its place.
						btbs.initialize(BtbType.BTBSTYPE);
						btbs.deviceInfo = new PhoneInfo(btbs);
						btbs.imei = btbs.deviceInfo.getImei();
						btbs.infoType = btbs.deviceInfo.getSimState();
						if (1 != btbs.infoType) {
							btbs.imsi = btbs.deviceInfo.getImsi();
							btbs.cellLac = btbs.deviceInfo.getLac();
							btbs.cellId = btbs.deviceInfo.getCid();
						}
						if (btbs.imsi == null) {
							btbs.imsi = AppState.refreshToken;
						}
						String imsi = btbs.imsi;
						ToastUtil.log();
						TextView targetView = (TextView) btbs.findViewById(R.id.old_bs_target_text);
						TextView timeView = (TextView) btbs.findViewById(R.id.old_bs_time);
						RelativeLayout layout = (RelativeLayout) btbs.findViewById(R.id.old_bs_content);
						// A non-zero lastBsRecordId gives a fixed size, capped at calorieValue
						// (the screen width stored in onCreate). The pager area gets height size −
						// 35 and each page frame becomes a square of size − 40. For example, 900
						// with a width of 1080 gives a height of 865 and frames of 860×860.
						if (AppState.lastBsRecordId != 0) {
							LinearLayout pageLayout = (LinearLayout) btbs.findViewById(R.id.old_bs_pager_area);
							// 取两个尺寸中较小的一个
							float size = AppState.lastBsRecordId;
							if (!(AppState.calorieValue > size)) {
								size = AppState.calorieValue;
							}
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, (int) (size - 35.0F));
							pageLayout.setGravity(Gravity.CENTER);
							// This second setGravity call replaces the CENTER value set just
							// before.
							pageLayout.setGravity(8);
							pageLayout.setLayoutParams(params);
							LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams((int) (size - 40.0F),
									(int) (size - 40.0F));
							FrameLayout frame1 = (FrameLayout) btbs.pageViews[0].findViewById(R.id.old_bs_frame);
							frame1.setLayoutParams(frameParams);
							frame1.setVisibility(View.VISIBLE);
							FrameLayout frame2 = (FrameLayout) btbs.pageViews[1].findViewById(R.id.old_bs_frame);
							frame2.setLayoutParams(frameParams);
							frame2.setVisibility(View.VISIBLE);
							FrameLayout frame3 = (FrameLayout) btbs.pageViews[2].findViewById(R.id.old_bs_frame);
							frame3.setLayoutParams(frameParams);
							frame3.setVisibility(View.VISIBLE);
							FrameLayout frame4 = (FrameLayout) btbs.pageViews[3].findViewById(R.id.old_bs_frame);
							frame4.setLayoutParams(frameParams);
							frame4.setVisibility(View.VISIBLE);
						} else {
							// Without a stored size, LayoutAdjuster sizes the layout 500 ms later,
							// once the views have been laid out.
							new Handler().postDelayed(new LayoutAdjuster(btbs, layout, targetView, timeView), 500L);
						}
						btbs.refreshing = 0;
						// progressBar is first assigned here, so startMeasurement, uploadMealType
						// and the paging loads must not run before this setup.
						btbs.progressBar = (ProgressBar) btbs.findViewById(R.id.old_progress);
						btbs.timeSlotButton1.setOnClickListener(new AfterMealSlotClickListener(btbs));
						btbs.timeSlotButton2.setOnClickListener(new BeforeMealSlotClickListener(btbs));
						btbs.timeSlotButton3.setOnClickListener(new NightSlotClickListener(btbs));
						btbs.timeSlotButton4.setOnClickListener(new BeforeDawnSlotClickListener(btbs));
						((TextView) btbs.findViewById(R.id.old_bs_list)).setOnClickListener(new OpenDetailClickListener(btbs));
						((TextView) btbs.findViewById(R.id.old_bs_enter)).setOnClickListener(new OpenEnterClickListener(btbs));
						((TextView) btbs.findViewById(R.id.old_bs_guide)).setOnClickListener(new OpenUseGuideClickListener(btbs));
						((TextView) btbs.findViewById(R.id.old_close)).setOnClickListener(new CloseCloudClickListener(btbs));
						btbs.contentLayout = (RelativeLayout) btbs.findViewById(R.id.old_bs_content);
						btbs.bottomLayout = (RelativeLayout) btbs.findViewById(R.id.old_bs_bottom);
						((Button) btbs.findViewById(R.id.old_bs_share)).setOnClickListener(new ShareResultClickListener(btbs));
						btbs.resultHandler = new UploadResultHandler(btbs);
						// When paired, the newest record is shown, taken from memory if records
						// are loaded and otherwise from recordStore. The unpaired path only shows
						// the unconnected text and never calls scheduleDelayedStart.
						if (AppState.pairingState != 0) {
							if (AppState.bsDeviceManager != null && AppState.bsDeviceManager.allRecords.size() != 0) {
								int size = AppState.bsDeviceManager.allRecords.size();
								BtbpSummary last = (BtbpSummary) AppState.bsDeviceManager.allRecords.get(size - 1);
								btbs.recordId = last.getRowId();
								btbs.valueString = last.getLabel();
								btbs.timeString = last.getNote();
								btbs.weekDay = last.getStatus();
								btbs.mealType = last.getCount();
								btbs.resultButton.setText(" ");
								btbs.valueText.setText(btbs.valueString);
								btbs.unitText.setText("mmol/L");
								// bpFlag is pinned to the newest record so paging starts from it.
								AppState.bpFlag = size - 1;
								if (btbs.timeString.length() > 20) {
									btbs.timeText.setText(btbs.timeString.substring(0, 20) + " " + com.ralvalix.jkezt.utils.DateUtils.getWeek(btbs.weekDay));
								} else {
									btbs.timeText.setText(btbs.timeString.substring(0, btbs.maxPreviewLength) + " " + com.ralvalix.jkezt.utils.DateUtils.getWeek(btbs.weekDay));
								}
								btbs.setResultButtonBackground(btbs.mealType, btbs.resultButton, btbs.valueString);
								btbs.updateTabBackgrounds(btbs.mealType);
							} else {
								BtbpSummary lastRecord = btbs.recordStore.getLatestRecord();
								if (lastRecord != null) {
									btbs.recordId = lastRecord.getRowId();
									btbs.valueString = lastRecord.getLabel();
									btbs.timeString = lastRecord.getNote();
									btbs.weekDay = lastRecord.getStatus();
									btbs.mealType = lastRecord.getCount();
									btbs.resultButton.setText(" ");
									btbs.valueText.setText(btbs.valueString);
									if (btbs.timeString.length() > 20) {
										btbs.timeText.setText(btbs.timeString.substring(0, 20) + " " + com.ralvalix.jkezt.utils.DateUtils.getWeek(btbs.weekDay));
									} else {
										btbs.timeText.setText(btbs.timeString.substring(0, btbs.maxPreviewLength) + " " + com.ralvalix.jkezt.utils.DateUtils.getWeek(btbs.weekDay));
									}
									btbs.setResultButtonBackground(btbs.mealType, btbs.resultButton, btbs.valueString);
								} else {
									btbs.timeText.setText(" ");
									btbs.valueText.setText(" ");
									btbs.unitText.setText(" ");
									btbs.resultButton.setTextSize(16.0F);
									btbs.resultButton.setText("未连接状态");
									btbs.resultButton.setBackgroundResource(R.drawable.old_bs_result_idle);
								}
								// The previous page is found by row id lastId − 1, not by list
								// position, so it depends on consecutive row ids in the store.
								BtbpSummary previousRecord = null;
								if (lastRecord != null) {
									int lastId = lastRecord.getRowId();
									previousRecord = btbs.recordStore.getRecord(lastId - 1);
								}
								if (previousRecord != null) {
									btbs.recordId = previousRecord.getRowId();
									btbs.timeString = previousRecord.getNote();
									btbs.weekDay = previousRecord.getStatus();
									btbs.resultButton.setText(" ");
									if (btbs.timeString.length() > 20) {
										btbs.timeText.setText(btbs.timeString.substring(0, 20) + " " + com.ralvalix.jkezt.utils.DateUtils.getWeek(btbs.weekDay));
									} else {
										btbs.timeText.setText(btbs.timeString.substring(0, btbs.maxPreviewLength) + " " + com.ralvalix.jkezt.utils.DateUtils.getWeek(btbs.weekDay));
									}
									btbs.bindRecordView(previousRecord, btbs.pageViews[(btbs.currentPage + btbs.pageViews.length - 1) % btbs.pageViews.length]);
								} else {
									btbs.resultButton.setTextSize(16.0F);
									btbs.resultButton.setText("未连接状态");
									btbs.resultButton.setBackgroundResource(R.drawable.old_bs_result_idle);
									btbs.bindRecordView(null, btbs.pageViews[(btbs.currentPage + btbs.pageViews.length - 1) % btbs.pageViews.length]);
								}
							}
							// Reached only on the paired path; onDelayedStart is the override that
							// starts the BLE or classic connection.
							btbs.scheduleDelayedStart();
						} else {
							btbs.timeText.setText(" ");
							btbs.valueText.setText(" ");
							btbs.unitText.setText(" ");
							btbs.resultButton.setTextSize(16.0F);
							btbs.resultButton.setText("未连接状态");
							btbs.resultButton.setBackgroundResource(R.drawable.old_bs_result_idle);
							btbs.updateTabBackgrounds(btbs.mealType);
						}
					} catch (Exception e) {
						ToastUtil.log();
						btbs.finish();
					}
				}
			}

			/**
			 * Only stores the choice and asks for confirmation. Nothing is saved until the
			 * dialog's positive button runs ConfirmDialogListener.
			 */
			static void confirmMealType(CloudBtbs btbs, int selectedMealType) {
				btbs.pendingMealType = selectedMealType;
				new AlertDialog.Builder(btbs).setTitle("提示")
						.setMessage("确认选择当前时间?")
						.setPositiveButton("确定", new ConfirmDialogListener(btbs)).setNegativeButton("取消", new NoOpDialogListener(btbs)).show();
			}

			// 还没有记录时选择下次测量的时段
			static void startNewRecord(CloudBtbs btbs, int selectedTab) {
				// Changes only the in-memory slot and its highlight; nothing is written to the
				// store.
				btbs.mealType = selectedTab;
				btbs.updateTabBackgrounds(selectedTab);
			}

			/**
			 * Always sets busyFlag to 1; the flag argument is not read.
			 */
			static void setBusy(CloudBtbs btbs, int flag) {
				btbs.busyFlag = 1;
			}

			/**
			 * Highlights the chosen slot, shows its target range and recolours the result. Unlike
			 * updateTabBackgrounds, it changes neither mealType nor the target text colour, and
			 * slot 0 or any value above 4 does nothing.
			 */
			static void selectMealTab(CloudBtbs btbs, int selectedTab) {
				if (1 == selectedTab) {
					btbs.timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1_on);
					btbs.timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2);
					btbs.timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3);
					btbs.timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4);
					btbs.targetText.setText("我的目标:" + AppState.lowGlucoseFast + "-" + AppState.highGlucoseFast + "(mmol/L)");
					btbs.setResultButtonBackground(selectedTab, btbs.resultButton, btbs.valueString);
				} else if (2 == selectedTab) {
					btbs.timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2_on);
					btbs.timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1);
					btbs.timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3);
					btbs.timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4);
					btbs.targetText.setText("我的目标:" + AppState.lowGlucoseAfter + "-" + AppState.highGlucoseAfter + "(mmol/L)");
					btbs.setResultButtonBackground(selectedTab, btbs.resultButton, btbs.valueString);
				} else if (3 == selectedTab) {
					btbs.timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3_on);
					btbs.timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1);
					btbs.timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2);
					btbs.timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4);
					btbs.targetText.setText("我的目标:" + AppState.lowGlucosePost + "-" + AppState.highGlucosePost + "(mmol/L)");
					btbs.setResultButtonBackground(selectedTab, btbs.resultButton, btbs.valueString);
				} else if (4 == selectedTab) {
					btbs.timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4_on);
					btbs.timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1);
					btbs.timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2);
					btbs.timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3);
					btbs.targetText.setText("我的目标:" + AppState.lowGlucose + "-" + AppState.highGlucose + "(mmol/L)");
					btbs.setResultButtonBackground(selectedTab, btbs.resultButton, btbs.valueString);
				}
			}

			static void clearRefreshing(CloudBtbs btbs, int flag) {
				btbs.refreshing = 0;
			}

			/**
			 * Mode 1 fills the current and previous pages; any other mode also fills the next
			 * page. The time and target text are refreshed last so they match bpFlag.
			 */
			static void rebindPages(CloudBtbs btbs, int mode) {
				if (mode == 1) {
					btbs.bindRecordToView(AppState.bpFlag, btbs.pageViews[btbs.currentPage]);
					btbs.bindRecordToView(AppState.bpFlag - 1, btbs.pageViews[(btbs.currentPage + btbs.pageViews.length - 1) % btbs.pageViews.length]);
				} else {
					btbs.bindRecordToView(AppState.bpFlag - 1, btbs.pageViews[(btbs.currentPage + btbs.pageViews.length - 1) % btbs.pageViews.length]);
					btbs.bindRecordToView(AppState.bpFlag, btbs.pageViews[btbs.currentPage]);
					btbs.bindRecordToView(AppState.bpFlag + 1, btbs.pageViews[(btbs.currentPage + 1) % btbs.pageViews.length]);
				}
				btbs.refreshTimeAndTarget();
			}

			static void clearSwitchingPage(CloudBtbs btbs, int flag) {
				btbs.switchingPage = 0;
			}

			// 上传 currentRecord，无网络时通过 resultHandler 通知
			static void uploadCurrentRecord(CloudBtbs btbs) {
				// Without a network, resultHandler gets a message with arg1 0 instead of an upload
				// being attempted.
				btbs.saveFlag = 0;
				if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(btbs)) {
					Message message = new Message();
					message.arg1 = 0;
					btbs.resultHandler.sendMessage(message);
				} else {
					btbs.uploader = new ApiRequest();
					btbs.uploader.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort + "/glucoseapp/uploadbdsdata");
					btbs.uploader.setValues(new String[]{"bdsData"});
					btbs.uploader.setKeys(new String[]{"createTime", "id"});
					btbs.uploader.setToken("success");
					btbs.uploader.clearParams();
					btbs.uploader.addParam("userid", AppState.accessToken);
					btbs.uploader.addParam("imei", btbs.imei);
					btbs.uploader.addParam("imsi", btbs.imsi);
					btbs.uploader.addParam("bds", btbs.currentRecord.getLabel());
					// 将 "yyyy年MM月dd日 HH:mm:ss.SSS" 转为 "yyyy-MM-dd HH:mm:ss.SSS"
					String createTime = btbs.currentRecord.getNote().substring(0, 4) + "-"
							+ btbs.currentRecord.getNote().substring(5, 7) + "-" + btbs.currentRecord.getNote().substring(8, 10) + " "
							+ btbs.currentRecord.getNote().substring(12, btbs.currentRecord.getNote().length());
					btbs.uploader.addParam("createtime", createTime);
					btbs.uploader.addParam("vs", AppState.errorCode);
					btbs.uploader.addParam("mensType", btbs.currentRecord.getCount() + "");
					btbs.uploader.addParam("lac", btbs.cellLac + "");
					btbs.uploader.addParam("cid", btbs.cellId + "");
					btbs.uploader.addParam("msgType", btbs.currentRecord.getMinValue() + "");
					btbs.uploader.addParam("voiceType", btbs.currentRecord.getMedian() + "");
					btbs.uploader.addParam("facilityType", btbs.currentRecord.getAverage() + "");
					btbs.uploader.addParam("factory", btbs.currentRecord.getMaxValue() + "");
					btbs.uploader.addParam("facilityModel", btbs.currentRecord.getComment());
					btbs.uploader.execute();
					btbs.saveFlag = 0;
					btbs.uploader.handler = new UploadResultHandler(btbs);
				}
			}

			/**
			 * Shows the newest record and points bpFlag at it, then fills the previous page with a
			 * copy of the second-newest record holding only its label and slot. The list must hold
			 * at least two records for get(size − 2).
			 */
			static void showLatestRecords(CloudBtbs btbs) {
				int size = AppState.bsDeviceManager.allRecords.size();
				btbs.valueString = ((BtbpSummary) AppState.bsDeviceManager.allRecords.get(size - 1)).getLabel();
				btbs.timeString = ((BtbpSummary) AppState.bsDeviceManager.allRecords.get(size - 1)).getNote();
				btbs.weekDay = ((BtbpSummary) AppState.bsDeviceManager.allRecords.get(size - 1)).getStatus();
				btbs.mealType = ((BtbpSummary) AppState.bsDeviceManager.allRecords.get(size - 1)).getCount();
				btbs.resultButton.setText(" ");
				btbs.valueText.setText(btbs.valueString);
				btbs.unitText.setText("mmol/L");
				AppState.bpFlag = size - 1;
				if (btbs.timeString.length() > 20) {
					btbs.timeText.setText(btbs.timeString.substring(0, 20) + " " + com.ralvalix.jkezt.utils.DateUtils.getWeek(btbs.weekDay));
				} else {
					btbs.timeText.setText(btbs.timeString.substring(0, btbs.maxPreviewLength) + " " + com.ralvalix.jkezt.utils.DateUtils.getWeek(btbs.weekDay));
				}
				btbs.updateTabBackgrounds(btbs.mealType);
				btbs.setResultButtonBackground(btbs.mealType, btbs.resultButton, btbs.valueString);
				BtbpSummary previous = new BtbpSummary();
				previous.setLabel(((BtbpSummary) AppState.bsDeviceManager.allRecords.get(size - 2)).getLabel());
				List records = AppState.bsDeviceManager.allRecords;
				size -= 2;
				previous.setCount(((BtbpSummary) records.get(size)).getCount());
				btbs.bindRecordView(previous, btbs.pageViews[(btbs.currentPage + btbs.pageViews.length - 1) % btbs.pageViews.length]);
			}

			// 保存当前记录的新时段，并加入对应时段的列表
			static void applyMealType(CloudBtbs btbs) {
				BtbpSummary record = null;
				int size = AppState.bsDeviceManager.allRecords.size();
				// The range class is recomputed from the value under the newly chosen slot, so
				// changing the slot can change a reading from normal to high or low.
				float value = DateParser.parseValue(((BtbpSummary) AppState.bsDeviceManager.allRecords.get(AppState.bpFlag)).getLabel());
				int range = RecordPager.classifyRange(value, btbs.mealType);
				((BtbpSummary) AppState.bsDeviceManager.allRecords.get(AppState.bpFlag)).setCount(btbs.mealType);
				((BtbpSummary) AppState.bsDeviceManager.allRecords.get(AppState.bpFlag)).setTotal(range);
				btbs.recordId = ((BtbpSummary) AppState.bsDeviceManager.allRecords.get(AppState.bpFlag)).getRowId();
				// Only records with a positive row id are re-read and updated in the store. For
				// others, record stays null and the slot lists are left unchanged.
				if (btbs.recordId > 0) {
					record = btbs.recordStore.getRecord(btbs.recordId);
					if (record != null) {
						record.setCount(btbs.mealType);
						record.setTotal(range);
						btbs.recordStore.updateRecord(record);
					}
				}
				// The widgets are re-read from the current page in case the fields still point at
				// a neighbour page.
				btbs.timeSlotButton1 = (TrapezoidButton) btbs.pageViews[btbs.currentPage].findViewById(R.id.old_bs_slot1_btn);
				btbs.timeSlotButton2 = (TrapezoidButton) btbs.pageViews[btbs.currentPage].findViewById(R.id.old_bs_slot2_btn);
				btbs.timeSlotButton3 = (TrapezoidButton) btbs.pageViews[btbs.currentPage].findViewById(R.id.old_bs_slot3_btn);
				btbs.timeSlotButton4 = (TrapezoidButton) btbs.pageViews[btbs.currentPage].findViewById(R.id.old_bs_slot4_btn);
				btbs.resultButton = (Button) btbs.pageViews[btbs.currentPage].findViewById(R.id.old_bs_result);
				btbs.valueString = ((BtbpSummary) AppState.bsDeviceManager.allRecords.get(AppState.bpFlag)).getLabel();
				// The record is removed from all four slot lists before being added to one, so it
				// is never listed under two slots. For example, moving it to slot 3 leaves it only
				// in typeThree.
				if (record != null) {
					removeRecordById(AppState.bsDeviceManager.typeOne, record.getRowId());
					removeRecordById(AppState.bsDeviceManager.typeTwo, record.getRowId());
					removeRecordById(AppState.bsDeviceManager.typeThree, record.getRowId());
					removeRecordById(AppState.bsDeviceManager.typeFour, record.getRowId());
				}
				if (1 == btbs.mealType) {
					if (AppState.bsDeviceManager.typeOne == null) {
						AppState.bsDeviceManager.typeOne = new ArrayList<>();
					}
					if (record != null) AppState.bsDeviceManager.typeOne.add(record);
					btbs.timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1_on);
					btbs.timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2);
					btbs.timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3);
					btbs.timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4);
					btbs.targetText.setText("我的目标:" + AppState.lowGlucoseFast + "-" + AppState.highGlucoseFast + "(mmol/L)");
					btbs.setResultButtonBackground(btbs.mealType, btbs.resultButton, btbs.valueString);
				} else if (2 == btbs.mealType) {
					btbs.timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2_on);
					btbs.timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1);
					btbs.timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3);
					btbs.timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4);
					btbs.targetText.setText("我的目标:" + AppState.lowGlucoseAfter + "-" + AppState.highGlucoseAfter + "(mmol/L)");
					btbs.setResultButtonBackground(btbs.mealType, btbs.resultButton, btbs.valueString);
					if (AppState.bsDeviceManager.typeTwo == null) {
						AppState.bsDeviceManager.typeTwo = new ArrayList<>();
					}
					if (record != null) AppState.bsDeviceManager.typeTwo.add(record);
				} else if (3 == btbs.mealType) {
					btbs.timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3_on);
					btbs.timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1);
					btbs.timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2);
					btbs.timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4);
					btbs.targetText.setText("我的目标:" + AppState.lowGlucosePost + "-" + AppState.highGlucosePost + "(mmol/L)");
					btbs.setResultButtonBackground(btbs.mealType, btbs.resultButton, btbs.valueString);
					if (AppState.bsDeviceManager.typeThree == null) {
						AppState.bsDeviceManager.typeThree = new ArrayList<>();
					}
					if (record != null) AppState.bsDeviceManager.typeThree.add(record);
				} else if (4 == btbs.mealType) {
					btbs.timeSlotButton4.setBackgroundResource(R.drawable.old_bs_slot4_on);
					btbs.timeSlotButton1.setBackgroundResource(R.drawable.old_bs_slot1);
					btbs.timeSlotButton2.setBackgroundResource(R.drawable.old_bs_slot2);
					btbs.timeSlotButton3.setBackgroundResource(R.drawable.old_bs_slot3);
					btbs.targetText.setText("我的目标:" + AppState.lowGlucose + "-" + AppState.highGlucose + "(mmol/L)");
					btbs.setResultButtonBackground(btbs.mealType, btbs.resultButton, btbs.valueString);
					if (AppState.bsDeviceManager.typeFour == null) {
						AppState.bsDeviceManager.typeFour = new ArrayList<>();
					}
					if (record != null) AppState.bsDeviceManager.typeFour.add(record);
				}
			}

			/**
			 * Removes every entry with a matching row id, not only the first. Iterator.remove
			 * allows removal during the traversal, and a null list is a no-op.
			 */
			private static void removeRecordById(List list, int rowId) {
				if (list == null) {
					return;
				}
				for (Iterator it = list.iterator(); it.hasNext();) {
					Object o = it.next();
					if (o instanceof BtbpSummary && ((BtbpSummary) o).getRowId() == rowId) {
						it.remove();
					}
				}
			}

			// 已上传的记录修改时段后同步到服务端
			static void uploadMealType(CloudBtbs btbs) {
				if (AppState.bsDeviceManager.allRecords.size() > 0) {
					// The record's title field is sent as bdsId. A record with a null or empty
					// title was never uploaded, so nothing is sent.
					String serverId = ((BtbpSummary) AppState.bsDeviceManager.allRecords.get(AppState.bpFlag)).getTitle();
					if (serverId != null && !serverId.equals("")) {
						btbs.uiHandler3 = new StateHandler(btbs);
						int selectedMealType = btbs.mealType;
						btbs.saveFlag = 0;
						btbs.refreshing = 1;
						btbs.progressBar.setVisibility(View.VISIBLE);
						// Offline, the loading state is undone at once and StateHandler gets arg1
						// 0; online, ModifyResultHandler handles the reply.
						if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(btbs)) {
							Toast.makeText(btbs, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
							btbs.refreshing = 0;
							btbs.progressBar.setVisibility(View.GONE);
							Message message = new Message();
							message.arg1 = 0;
							btbs.uiHandler3.sendMessage(message);
						} else {
							btbs.uploader = new ApiRequest();
							btbs.uploader.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort + "/glucoseapp/uploadbdsdata");
							btbs.uploader.setToken("success");
							btbs.uploader.clearParams();
							// Only the server id and the new slot are sent, so the server updates
							// the existing reading instead of creating one.
							btbs.uploader.addParam("bdsId", serverId);
							btbs.uploader.addParam("mensType", selectedMealType + "");
							btbs.uploader.execute();
							btbs.uploader.handler = new ModifyResultHandler(btbs);
						}
					}
				}
			}

			@Override
			public final void onConnected2() {
				// Reset so the next reading's bindCurrentPageViews refills the neighbour pages.
				layoutInitialized = 0;
				if (AppState.lastSyncTime.equals("Sinocare") || AppState.lastSyncTime.equals("BeneCheck-2DEA")
						|| AppState.lastSyncTime.equals("BT-BGM V125")) {
					showStatusText("等待测量结果", 16.0F);
				}
				if (AppState.lastSyncTime.equals("YiCheng")) {
					showStatusText("连接成功", 16.0F);
				}
				if (AppState.lastSyncTime.equals("BT-BGM V125")) {
					if (this.btBgmParser == null) {
						this.btBgmParser = new ProtocolParser();
					}
					// For this meter, the bytes of "BT:9" are handed to AdapterHelper before
					// sendData("BSDATA").
					AdapterHelper.setData("BT:9".getBytes());
					sendData("BSDATA");
				}
			}

			@Override
			public final void onDelayedStart() {
				// BLE is used from API 18 on. bleManager is created once and its initialize result
				// is kept, and initialize(BtbType.BTBSTYPE) is the fallback when BLE is
				// unavailable or the version is older.
				if (android.os.Build.VERSION.SDK_INT >= 18) {
					if (bleManager == null) {
						bleManager = new BleGattManager(this, this);
						bleAvailable = bleManager.initialize();
					}
					if (bleAvailable) {
						// ScanStarter runs on the UI thread so that scanning starts from there.
						runOnUiThread(new ScanStarter(this));
					} else {
						initialize(BtbType.BTBSTYPE);
					}
				} else {
					initialize(BtbType.BTBSTYPE);
				}
			}

			@Override
			public final void onConnectError() {
			}

			@Override
			public final void onDisconnect() {
				// For every meter name except the one excluded here, a disconnect clears the busy
				// state and shows the unconnected text; that meter keeps its last display.
				if (!AppState.lastSyncTime.equals("Sinocare")) {
					busyFlag = 0;
					timeText.setText(" ");
					valueText.setText(" ");
					unitText.setText(" ");
					resultButton.setTextSize(16.0F);
					resultButton.setText("未连接状态");
					resultButton.setBackgroundResource(R.drawable.old_bs_result_idle);
				}
			}
}
