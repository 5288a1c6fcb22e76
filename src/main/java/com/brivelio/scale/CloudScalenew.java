/*
 * Displays scale measurements on a two-screen pager. One screen is for weight-only records and the
 * other for body-composition records, and AppState.networkType (1 or 2) selects which one is
 * active. Each screen cycles four inflated page views in a CustomViewPager. The page at
 * weightPageIndex or fatPageIndex shows the record at cursor AppState.bpFlag or AppState.bsFlag in
 * AppState.bpRecordList or AppState.deviceList, and the neighbouring pages show the records on
 * either side. Page-change callbacks move the cursor through moveNextRecord or movePreviousRecord,
 * rebind the pages and reposition the BMI pointer through updateBmiPointer. At either end of a
 * list they ask weightService or fatService for more records, and busyFlag stays 1 until
 * resetBusyFlag clears it. Measurements are posted to the server with ApiRequest, or are stored
 * through the mode's service when no network is available.
 */
package com.brivelio.scale;

import com.ralvalix.account.R;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.common.util.text.parse.DateParser;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.control.flingpage.DefinedScrollView;
import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.bluetoothUtil.BluetoothClientService;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.HealthRecord;
import com.ralvalix.db.RecordStore;
import com.ralvalix.db.SessionRecord;
import com.ralvalix.db.WeightRecord;
import com.ralvalix.http.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CloudScalenew extends Activity
{
	/**
	 * Weight-screen text views. weightText and weightUnitText are re-pointed at whichever of the
	 * four page views is current by refreshWeightPageViews and onWeightPageSelected, so they do
	 * not stay bound to one page. nextWeightText and nextUnitText are set to page 3 when that page
	 * is selected. refreshPages writes the previous stored record into them.
	 */
	TextView nameText;
	TextView weightText;
	TextView nextWeightText;
	TextView weightUnitText;
	TextView nextUnitText = null;

	/**
	 * Text values of the record on display, copied from the newest list entry or stored record.
	 * For a HealthRecord the mapping is getHeight to weightValue, getWeight to skeletonValue,
	 * getWaist to fatValue, getBodyFat to muscleValue, getSystolic to moistureValue, getExercise
	 * to visceralFatValue and getVitalCapacity to bmrValue. updateBmiPointer reads bmiText. The
	 * first 16 or 20 characters of measureTime head the screen.
	 */
	String weightValue;
	String skeletonValue;
	String fatValue;
	String muscleValue;
	String moistureValue;
	String visceralFatValue;
	String bmrValue;
	String bmiText;
	String measureTime;
	/**
	 * Measurement strings that uploadMeasurement sends as the weight, skeleton, fat, muscle and
	 * moisture parameters.
	 */
	String uploadWeight;
	String uploadSkeleton;
	String uploadFat;
	String uploadMuscle;
	String uploadMoisture;

	/**
	 * BMI bar and its sliding pointer for the weight screen. The fat-prefixed pair belongs to the
	 * body-composition screen, and updateBmiPointer uses only the pair of the current mode.
	 */
	private ImageView rangeBar = null;
	private ImageView fatRangeBar = null;

	private ImageView pointer = null;
	private ImageView fatPointer = null;

	/**
	 * Edges of the pointer and bar, read from their current layout at each updateBmiPointer call.
	 * They stay 0 until that method first runs.
	 */
	private int pointerLeft = 0;
	private int fatPointerLeft = 0;
	private int pointerTop = 0;
	private int fatPointerTop = 0;
	private int pointerRight = 0;
	private int fatPointerRight = 0;
	private int pointerBottom = 0;
	private int fatPointerBottom = 0;
	private int rangeLeft = 0;
	private int fatRangeLeft = 0;
	private int rangeRight = 0;
	private int fatRangeRight = 0;

	/**
	 * Trend arrow and change text of the weight screen, set from the difference between the
	 * displayed weight and the previous record's weight.
	 */
	private ImageView arrowImage = null;
	private TextView changeText = null;

	/**
	 * Runs timeoutTask 15 seconds after startMeasuring begins a page load.
	 */
	Handler timeoutHandler = new Handler();

	Runnable timeoutTask = new HideScaleViewTask(this);

	/**
	 * Pixel boundaries and widths of the four BMI zones on each bar. They are recomputed from the
	 * bar width whenever updateBmiPointer draws.
	 */
	private double zoneStart = 0;
	private double fatZoneStart = 0;
	private double zone1Start = 0;
	private double fatZone1Start = 0;
	private double zone2Start = 0;
	private double fatZone2Start = 0;
	private double zone3Start = 0;
	private double fatZone3Start = 0;
	private double zone0Width = 0;
	private double fatZone0Width = 0;
	private double zone1Width = 0;
	private double fatZone1Width = 0;
	private double zone2Width = 0;
	private double fatZone2Width = 0;
	private double zone3Width = 0;
	private double fatZone3Width = 0;

	/**
	 * Parsed BMI of the record last drawn. updateBmiPointer resets it to 0 first.
	 * uploadMeasurement formats it into the offline record.
	 */
	float bmi;

	float touchStartX;
	float touchStartY;
	float touchEndX;

    BluetoothDevice connectedDevice = null;
    BluetoothDevice selectedDevice = null;

    /**
     * Source of the measurement values that uploadMeasurement stores when there is no network.
     */
    ScaleSettings userProfile = new ScaleSettings();

    /**
     * Value from the record's getWeek or getIndex. It is passed to weightFormatter.getWeek, and
     * the result is appended after the time in the screen header.
     */
    int recordId = 0;

    Toast toast = null;

    /**
     * Row with id 1, reloaded and updated with the current mode in onStop.
     */
    private SessionRecord sessionRecord = new SessionRecord();

    /**
     * Dial angle in degrees, computed as weight*360/180, which is 2 degrees per unit of weight.
     * For example, weight 65 gives 130, and the dial is turned to -130.
     */
    float rotationAngle = 0;
    /**
     * deviceAddress is stored as the time or note of offline records. deviceName and lastMessage
     * are cleared before each upload starts.
     */
    String deviceAddress = null;
    String deviceName = null;
    String lastMessage;

    /**
     * Per-mode record loaders, created during setup in onFatPageSelected. Paging, history loading
     * and offline storage all go through these two objects.
     */
    HistoryLoader weightService = null;
    ScaleRecordManager fatService = null;

    /**
     * Handler that uploadRecord notifies with arg1 0 when the network is unavailable.
     */
    Handler uiHandler = null;

    /**
     * Records sent by uploadRecord. onCreate starts currentFatRecord as an empty HealthRecord.
     */
    WeightRecord currentWeightRecord = null;
    HealthRecord currentFatRecord = null;

    /**
     * Shown by startMeasuring and by the list-end loads in the move methods while records are
     * being fetched.
     */
    ProgressBar weightProgress = null;
    ProgressBar fatProgress = null;

    RelativeLayout rootLayout = null;

	/**
	 * Receives the scale actions registered during setup. onDestroy unregisters it.
	 */
	BroadcastReceiver deviceReceiver = new ScaleReceiver(this);

	/**
	 * Reset to 0 at the start of each upload method.
	 */
	int uploading;

	int counterA = 0;
	int counterB = 0;

	/**
	 * Set to 1 at the start of onDestroy.
	 */
	int destroyed = 0;

	/**
	 * Set to 1 while a page load is running. While it is 1, bindWeightItem, bindFatItem,
	 * moveNextRecord and movePreviousRecord return immediately. resetBusyFlag sets it back to 0,
	 * and setup also sets it to 0.
	 */
	int busyFlag = 0;

    DefinedScrollView scrollHolder = null;

    /**
     * Pagers over the four views in weightPages and fatPages. Both are set to item 5000 in
     * onCreate.
     */
    CustomViewPager weightPager = null;
    CustomViewPager fatPager = null;

    Handler weightPagerHandler = null;
    Handler fatPagerHandler = null;

    /**
     * Four recycled page views per screen. The current page is at the page index, the previous
     * record goes at (index+3)%4 and the next at (index+1)%4. For example, index 0 puts the
     * previous record on page 3 and the next on page 1.
     */
    View[] weightPages = null;
    View[] fatPages = null;

    ImageView weightDial = null;
    ImageView fatDial = null;

	/**
	 * Current-page and page-3 views for body-composition values. The skeleton view shows
	 * getSystolic, the fat view getBodyFat, the muscle view getWeight and the moisture view
	 * getWaist. This matches both refreshPages and bindFatItem, so the three writers agree on each
	 * label.
	 */
	TextView nextFatWeightText = null;
	TextView fatWeightText;
	TextView nextSkeletonText = null;
    TextView skeletonText;
	TextView nextFatText = null;
    TextView fatText;
	TextView nextMuscleText = null;
    TextView muscleText;
	TextView nextMoistureText = null;
    TextView moistureText;
	TextView nextVisceralText = null;
    TextView visceralText;
	TextView nextBmrText = null;
    TextView bmrText;
    TextView fatNameText = null;
    TextView nextFatUnitText = null;
    TextView fatUnitText;
    private TextView fatChangeText = null;

    private ImageView fatArrow = null;
    LinearLayout page1Layout;
    LinearLayout page2Layout = null;
    private LinearLayout page1Container;
    private LinearLayout page2Container = null;

    DefinedScrollView mainScroll = null;

	/**
	 * Number of top-level screens inflated into mainScroll by onCreate: index 0 is the weight
	 * screen and index 1 the fat screen.
	 */
	private int pageCount = 0;

    TextView titleText = null;

    /**
     * Plays the ring sound, which setup loads and stores in soundIds under key 1. The pool is
     * released in onDestroy.
     */
    SoundPool soundPool = null;

    Map soundIds = null;

    private int pendingPlays = 0;

    /**
     * Step direction for the next page change. A value of 1 steps to the previous record, 0 steps
     * to the next, and any other value (initially -1) only rebinds pages.
     */
    int weightMoveDirection = -1;
    int fatMoveDirection = -1;

    /**
     * weightFormatter turns a week value into header text. valueConverter parses strings to float
     * or int and formats floats back to text for display and upload.
     */
    com.ralvalix.jkezt.utils.DateUtils weightFormatter = new com.ralvalix.jkezt.utils.DateUtils();
    DateParser valueConverter = new DateParser();

    int weightPageCounter = 0;
    int fatPageCounter = 0;
    int weightSwipeCount = 0;
    int fatSwipeCount = 0;

    /**
     * Phone identity and cell location, read once during setup and sent with every upload. lacCode
     * and cellId stay 0 when simState is 1.
     */
    PhoneInfo telephonyInfo = null;
    int lacCode = 0;
    int cellId = 0;
    String imei = null;
    String imsi = null;
    int simState = 0;

    ApiRequest uploader = null;

    /**
     * Indices (0-3) of the page view currently showing the cursor record in each pager.
     */
    int weightPageIndex = 0;
    int fatPageIndex = 0;

    TextView modeSwitchText;
    TextView weightModeText;

    /**
     * Mode captured when the activity object is built. A load at a list end only starts when this
     * equals the current AppState.networkType.
     */
    int deviceMode = AppState.networkType;

    int pendingFlag = 0;

    int weightReloading = 0;
    int fatReloading = 0;

    int weightPagerDelay = 5000;
    int fatPagerDelay = 5000;

    // Uploads the current measurement, or stores it locally when there is no network
    void uploadMeasurement()
    {
        // Reset on every attempt, even one that returns immediately below.
        uploading = 0;

        // Nothing is stored or sent while pairingState is 0.
        if(0 == AppState.pairingState)
        {
            return;
        }

        if(!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(this))
        {
            // A short toast is shown. In modes 1 and 2 the measurement is then saved through the
            // mode's service instead of being sent.
            Toast.makeText(this, "请连接网络进行操作", Toast.LENGTH_SHORT).show();

            if(1 == AppState.networkType)
            {
                // The offline weight record stores BMI as formatted text and "0" as its upload
                // flag, plus constants 2, 2, 1, 7 and "7@0". uploadRecord later reads those
                // constants back through getCommMode, getFac, getMeaMode, getRealRec and
                // getProductMode.
                WeightRecord record = new WeightRecord();
                record.setWeight(userProfile.getLabel());
                record.setTime(deviceAddress);
                record.setBmi(valueConverter.format(bmi));
                record.setTime(deviceAddress);
                record.setWeek(recordId);
                record.setUpload("0");
                record.setCommMode(2);
                record.setFac(2);
                record.setMeaMode(1);
                record.setRealRec(7);
                record.setProductMode("7@0");
                // The image type is the service's classification of bmiText.
                record.setImgType(weightService.classifyBmi(bmiText));
                record.setHeight(AppState.deviceSerial);
                weightService.addRecord(record);
            }
            else if(2 == AppState.networkType)
            {
                // The HealthRecord setters carry the same data as the weight record. setHeight
                // holds the weight value (userProfile.getLabel()), setNote the time, setIndex the
                // week and setMeasureTime the "0" flag. setTotalScore, setClassLevel,
                // setSortIndex, setItemCount and setDescription hold 2, 2, 1, 7 and "7@0".
                HealthRecord record = new HealthRecord();
                record.setHeight(userProfile.getLabel());
                record.setWeight(userProfile.getUnit());
                record.setWaist(userProfile.getSource());
                record.setBodyFat(userProfile.getStatus());
                record.setSystolic(userProfile.getOwner());
                record.setExercise(userProfile.getNote());
                record.setVitalCapacity(userProfile.getExtra());
                record.setNote(deviceAddress);
                record.setBmi(valueConverter.format(bmi));
                record.setNote(deviceAddress);
                record.setIndex(recordId);
                record.setMeasureTime("0");
                record.setTotalScore(2);
                record.setClassLevel(2);
                record.setSortIndex(1);
                record.setItemCount(7);
                record.setDescription("7@0");
                record.setCategory(fatService.classifyBmi(bmiText));
                record.setSummary(AppState.deviceSerial);
                fatService.addRecord(record);
            }
        }
        else
        {
            // An earlier upload's server time and id are not kept for this one.
            deviceName = null;
            lastMessage = null;
            uploader = new ApiRequest();
            // serverPort is appended straight after serverHost, so any separator between them must
            // already be part of one of the two strings. uploadRecord uses the same path without
            // the port.
            uploader.setBaseUrl("http://" + AppState.serverHost + AppState.serverPort + "/healthinterface/uploadEsData");
            uploader.setValues(new String[]{"esData"});
            uploader.setKeys(new String[]{"createTime", "id"});
            uploader.setToken("success");
            uploader.clearParams();
            uploader.addParam("id", AppState.accessToken);
            uploader.addParam("imei", imei);
            uploader.addParam("imsi", imsi);

            // Mode 1 sends only the weight. Mode 2 adds the body-composition values, with
            // visceralFat and bmr taken directly from the displayed record fields.
            if(1 == AppState.networkType)
            {
                uploader.addParam("type", "1");
                uploader.addParam("weight", uploadWeight);
            }
            else if(2 == AppState.networkType)
            {
                uploader.addParam("type", "2");
                uploader.addParam("weight", uploadWeight);
                uploader.addParam("skeleton", uploadSkeleton);
                uploader.addParam("fat", uploadFat);
                uploader.addParam("muscle", uploadMuscle);
                uploader.addParam("moisture", uploadMoisture);
                uploader.addParam("visceralFat", visceralFatValue);
                uploader.addParam("bmr", bmrValue);
            }

            // AppState.deviceSerial, deviceModel and deviceMac go out under the keys height, sex
            // and age. Cell location is sent as decimal strings, which are "0" when no SIM values
            // were read.
            uploader.addParam("height", AppState.deviceSerial);
            uploader.addParam("sex", AppState.deviceModel);
            uploader.addParam("age", AppState.deviceMac);
            uploader.addParam("lac", String.valueOf(lacCode));
            uploader.addParam("cid", String.valueOf(cellId));
            // Fixed request markers that distinguish this call from uploadRecord, which does not
            // send them.
            uploader.addParam("msgType", "2");
            uploader.addParam("voiceType", "2");
            uploader.addParam("facilityType", "1");
            uploader.addParam("factory", "7");
            uploader.addParam("facilityModel", "7@0");
            uploader.execute();
            uploader.handler = new SaveResultHandler(this);
        }
    }

    /**
     * Re-points the current-page views of the weight screen at weightPageIndex. It then fills the
     * previous page with the newest bpRecordList entry (index size-1, or -1 for blanks when the
     * list is null) and blanks the next page. For example, with weightPageIndex 2 the previous
     * page is (2+4-1)%4 = 1 and the next page is 3.
     */
    void refreshWeightPageViews()
    {
        weightText = (TextView)weightPages[weightPageIndex].findViewById(R.id.weightValue);
        weightDial = (ImageView)weightPages[weightPageIndex].findViewById(R.id.weightPointer);
        weightUnitText = (TextView)weightPages[weightPageIndex].findViewById(R.id.unitText);

        bindWeightItem(AppState.bpRecordList != null ? AppState.bpRecordList.size() - 1 : -1,
                weightPages[(weightPageIndex + weightPages.length - 1) % weightPages.length]);
        bindWeightItem(-1, weightPages[(weightPageIndex + 1) % weightPages.length]);
    }

    /**
     * Animates the current mode's dial from from_degree to to_degree, taking delay seconds with a
     * bounce. For example, delay 2 gives 2000 ms. Fill-after keeps the end angle after the
     * animation finishes.
     */
    void rotateDial(float from_degree, float to_degree, float delay)
    {
    	AnimationSet animationSet = new AnimationSet(true);
    	// The literal 1 is the value of Animation.RELATIVE_TO_SELF, so both pivots sit at the
    	// view's centre.
    	RotateAnimation rotateAnim = new RotateAnimation(from_degree, to_degree, Animation.RELATIVE_TO_SELF, 0.5F, 1, 0.5F);
    	animationSet.addAnimation(rotateAnim);

    	rotateAnim.setDuration((long)(delay*1000));
    	animationSet.setFillAfter(true);
    	animationSet.setInterpolator(new BounceInterpolator());

    	// Only mode 1 turns the weight dial. Every other mode value turns fatDial.
    	if(1 == AppState.networkType)
    	{
    	    weightDial.startAnimation(animationSet);
    	}
    	else
    	{
    		fatDial.startAnimation(animationSet);
    	}
    }

    /**
     * Rotates imageView from 0 to to_degree within 100 ms and keeps the end angle. Recycled page
     * views use it so each pointer quickly reflects its own record.
     */
    private static void rotateImage(float from_degree, float to_degree, ImageView imageView)
    {
    	AnimationSet animationSet = new AnimationSet(true);
    	RotateAnimation rotateAnim = new RotateAnimation(0, to_degree, Animation.RELATIVE_TO_SELF, 0.5F, 1, 0.5F);
    	animationSet.addAnimation(rotateAnim);

    	rotateAnim.setDuration(100);
    	animationSet.setFillAfter(true);
    	animationSet.setInterpolator(new BounceInterpolator());
        imageView.startAnimation(animationSet);
    }

    /**
     * Fills one weight page view with bpRecordList entry pageIndex: the weight text, "kg" and the
     * pointer turned to minus twice the weight. It skips all work while busyFlag is 1 or
     * pairingState is 0. For example, weight "60.5" sets rotationAngle to 121 and rotates the
     * pointer to -121. This also overwrites the shared rotationAngle field.
     */
    final void bindWeightItem(int pageIndex, View pageView)
    {
        String message = "pos "+pageIndex;
        ToastUtil.init();

    	if((1 == busyFlag)||(0 == AppState.pairingState))
    	{
    		return;
    	}

    	TextView weightView = (TextView)pageView.findViewById(R.id.weightValue);
    	TextView unitView = (TextView)pageView.findViewById(R.id.unitText);
        ImageView arrowView = (ImageView)pageView.findViewById(R.id.weightPointer);

        // Any index outside 0..size-1, or a null list, blanks both texts with a space and leaves
        // the pointer untouched. Callers use -1 to clear a page.
        if((null == AppState.bpRecordList)||(pageIndex >= AppState.bpRecordList.size())||(pageIndex < 0))
        {
	        weightView.setText(" ");
	        unitView.setText(" ");
        }
        else
        {
    	    weightView.setText(((WeightRecord)AppState.bpRecordList.get(pageIndex)).getWeight());
	        unitView.setText("kg");

		    rotationAngle = 360*valueConverter.toFloat(((WeightRecord)AppState.bpRecordList.get(pageIndex)).getWeight())/180;
		    rotateImage(0, -rotationAngle, arrowView);
        }
    }

    void uploadRecord()
    {
        // Cleared on every attempt, including the early return below.
        uploading = 0;

        if(0 == AppState.pairingState)
        {
            return;
        }

        if(!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(this))
        {
            // When offline, no record is stored. Only uiHandler hears about it, with arg1 0.
            Message message = new Message();
            message.arg1 = 0;
            uiHandler.sendMessage(message);
        }
        else
        {
            // An earlier upload's server time and id are not kept for this one.
            deviceName = null;
            lastMessage = null;
            uploader = new ApiRequest();
            uploader.setBaseUrl("http://" + AppState.serverHost + "/healthinterface/uploadEsData");
            uploader.setValues(new String[]{"esData"});
            uploader.setKeys(new String[]{"createTime", "id"});
            uploader.setToken("success");
            uploader.clearParams();
            uploader.addParam("id", AppState.accessToken);
            uploader.addParam("imei", imei);
            uploader.addParam("imsi", imsi);

            if(1 == AppState.networkType)
            {
                uploader.addParam("type", "1");
                // Weights are sent as whole hundredths. For example, "65.32" becomes 6531.9995 as
                // a float and Math.round gives 6532.
                uploader.addParam("weight", String.valueOf(Math.round(valueConverter.toFloat(currentWeightRecord.getWeight()) * 100.0F)));

                // measure time is reformatted to "yyyy-MM-dd HH..." for the server
                String createTime = currentWeightRecord.getTime().substring(0, 4) + "-"
                        + currentWeightRecord.getTime().substring(5, 7) + "-"
                        + currentWeightRecord.getTime().substring(8, 10) + " "
                        + currentWeightRecord.getTime().substring(12, currentWeightRecord.getTime().length());
                // The time string needs at least 12 characters. The characters at positions 4, 7,
                // 10 and 11 are dropped and replaced by '-', '-' and ' '. A shorter string throws
                // StringIndexOutOfBoundsException before anything is sent.
                uploader.addParam("createTime", createTime);
                uploader.addParam("commMode", String.valueOf(currentWeightRecord.getCommMode()));
                uploader.addParam("fac", String.valueOf(currentWeightRecord.getFac()));
                uploader.addParam("meaMode", String.valueOf(currentWeightRecord.getMeaMode()));
                uploader.addParam("realRec", String.valueOf(currentWeightRecord.getRealRec()));
                uploader.addParam("productMode", currentWeightRecord.getProductMode());
            }
            else if(2 == AppState.networkType)
            {
                uploader.addParam("type", "2");
                // Body-composition values use the same getter mapping as the display. Weight comes
                // from getHeight, skeleton from getWeight, fat from getWaist, muscle from
                // getBodyFat and moisture from getSystolic, and each is sent in hundredths.
                uploader.addParam("weight", String.valueOf(Math.round(valueConverter.toFloat(currentFatRecord.getHeight()) * 100.0F)));
                uploader.addParam("skeleton", String.valueOf(Math.round(valueConverter.toFloat(currentFatRecord.getWeight()) * 100.0F)));
                uploader.addParam("fat", String.valueOf(Math.round(valueConverter.toFloat(currentFatRecord.getWaist()) * 100.0F)));
                uploader.addParam("muscle", String.valueOf(Math.round(valueConverter.toFloat(currentFatRecord.getBodyFat()) * 100.0F)));
                uploader.addParam("moisture", String.valueOf(Math.round(valueConverter.toFloat(currentFatRecord.getSystolic()) * 100.0F)));
                uploader.addParam("visceralFat", currentFatRecord.getExercise());
                uploader.addParam("bmr", currentFatRecord.getVitalCapacity());

                // The time comes from getNote here and is reshaped by the same substring rule as
                // in mode 1.
                String createTime = currentFatRecord.getNote().substring(0, 4) + "-"
                        + currentFatRecord.getNote().substring(5, 7) + "-"
                        + currentFatRecord.getNote().substring(8, 10) + " "
                        + currentFatRecord.getNote().substring(12, currentFatRecord.getNote().length());
                uploader.addParam("createTime", createTime);
                // These fields come from the setters that uploadMeasurement fills with constants
                // when it stores an offline HealthRecord.
                uploader.addParam("commMode", String.valueOf(currentFatRecord.getTotalScore()));
                uploader.addParam("fac", String.valueOf(currentFatRecord.getClassLevel()));
                uploader.addParam("meaMode", String.valueOf(currentFatRecord.getSortIndex()));
                uploader.addParam("realRec", String.valueOf(currentFatRecord.getItemCount()));
                uploader.addParam("productMode", currentFatRecord.getDescription());
            }

            uploader.addParam("height", AppState.deviceSerial);
            uploader.addParam("sex", AppState.deviceModel);
            uploader.addParam("age", AppState.deviceMac);
            uploader.addParam("lac", String.valueOf(lacCode));
            uploader.addParam("cid", String.valueOf(cellId));
            uploader.execute();
            uploader.handler = new PendingUploadResultHandler(this);
        }
    }

    /**
     * Shows the newest record of the current mode. It copies the record's fields, writes the
     * header, binds the current and previous pages, blanks the next page and moves the BMI
     * pointer. It returns when the mode's list is null. An empty list makes get(-1) throw.
     */
    void showLatestRecord()
    {
        if(((1 == AppState.networkType)&&(null == AppState.bpRecordList))||((2 == AppState.networkType)&&(null == AppState.deviceList)))
        {
            return;
        }

        if(1 == AppState.networkType)
        {
            int listSize = AppState.bpRecordList.size();
            // The cursor is set to the last index before binding, because bindWeightItem and
            // updateBmiPointer(0) both read AppState.bpFlag.
            AppState.bpFlag = listSize - 1;

            weightValue = ((WeightRecord)AppState.bpRecordList.get(listSize - 1)).getWeight();
            bmiText = ((WeightRecord)AppState.bpRecordList.get(listSize - 1)).getBmi();
            measureTime = ((WeightRecord)AppState.bpRecordList.get(listSize - 1)).getTime();
            recordId = ((WeightRecord)AppState.bpRecordList.get(listSize - 1)).getWeek();

            // Times longer than 20 characters are cut to 20 and shorter ones to 16. A time under
            // 16 characters throws. The week text follows after a space.
            if(measureTime.length() > 20)
            {
                nameText.setText(measureTime.substring(0, 20)+" "+weightFormatter.getWeek(recordId));
            }
            else
            {
                nameText.setText(measureTime.substring(0, 16)+" "+weightFormatter.getWeek(recordId));
            }

            bindWeightItem(AppState.bpFlag, weightPages[weightPageIndex]);

            // A previous page is only filled when an earlier record exists. The next page is
            // cleared, since nothing is newer than the last entry.
            if(listSize > 1)
            {
                bindWeightItem(listSize - 2, weightPages[(weightPageIndex + weightPages.length - 1) % weightPages.length]);
            }

            bindWeightItem(-1, weightPages[(weightPageIndex + 1) % weightPages.length]);
            updateBmiPointer(0);
        }
        else if(2 == AppState.networkType)
        {
            int listSize = AppState.deviceList.size();

            weightValue = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getHeight();
            bmiText = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getBmi();
            measureTime = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getNote();
            recordId = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getIndex();
            skeletonValue = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getWeight();
            fatValue = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getWaist();
            muscleValue = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getBodyFat();
            moistureValue = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getSystolic();
            visceralFatValue = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getExercise();
            bmrValue = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getVitalCapacity();

            // These writes go to whatever views refreshFatPageViews or onFatPageSelected last
            // pointed at, using the same label mapping as bindFatItem.
            fatWeightText.setText(weightValue);
            fatUnitText.setText("kg");
            skeletonText.setText(moistureValue);
            fatText.setText(muscleValue);
            muscleText.setText(skeletonValue);
            moistureText.setText(fatValue);
            bmrText.setText(bmrValue);
            visceralText.setText(visceralFatValue);

            // The cursor must be set before updateBmiPointer(0), which reads deviceList at
            // AppState.bsFlag.
            AppState.bsFlag = listSize - 1;

            if(measureTime.length() > 20)
            {
                fatNameText.setText(measureTime.substring(0, 20)+" "+weightFormatter.getWeek(recordId));
            }
            else
            {
                fatNameText.setText(measureTime.substring(0, 16)+" "+weightFormatter.getWeek(recordId));
            }

            // The dial turns over 2 seconds to minus twice the weight. For example, 70 kg ends at
            // -140 degrees.
            rotationAngle = 360*valueConverter.toFloat(weightValue)/180;
            rotateDial(0, -rotationAngle, 2);
            updateBmiPointer(0);

            if(listSize > 1)
            {
                bindFatItem(listSize - 2, fatPages[(fatPageIndex + fatPages.length - 1) % fatPages.length]);
            }

            bindFatItem(-1, fatPages[(fatPageIndex + 1) % fatPages.length]);
        }
    }

	/**
	 * Brings both screens up to date after start or a reload. With at least two records in memory
	 * it binds from the list. Otherwise it reads the newest stored record and the one before it
	 * from the mode's service by row id. It then blanks the next page, moves the BMI pointer only
	 * when both lists exist, and posts DataRequestRunnable after 500 ms.
	 */
	final void refreshPages()
    {
    	if(0 == AppState.pairingState)
    	{
	    	return;
    	}

    	if(1 == AppState.networkType)
    	{
        	// Two entries are needed so the previous page has a record. With fewer, the stored
        	// records are read instead.
        	if((null != AppState.bpRecordList)&&(AppState.bpRecordList.size() >= 2))
    		{
    			int listSize = AppState.bpRecordList.size();

    			if(listSize > 0)
    			{
	    		    weightValue = ((WeightRecord)AppState.bpRecordList.get(listSize - 1)).getWeight();
	    		    bmiText = ((WeightRecord)AppState.bpRecordList.get(listSize - 1)).getBmi();
	    		    measureTime = ((WeightRecord)AppState.bpRecordList.get(listSize - 1)).getTime();
	    		    recordId = ((WeightRecord)AppState.bpRecordList.get(listSize - 1)).getWeek();

                    if(measureTime.length() > 20)
	                {
	                    nameText.setText(measureTime.substring(0, 20)+" "+weightFormatter.getWeek(recordId));
	                }
	                else
	                {
	                    nameText.setText(measureTime.substring(0, 16)+" "+weightFormatter.getWeek(recordId));
	                }

	                bindWeightItem(listSize - 1, weightPages[weightPageIndex]);
                }

    			bindWeightItem(listSize - 2, weightPages[(weightPageIndex + weightPages.length - 1)%weightPages.length]);
    		}
        	else
	    	{
	    		new WeightRecord();

	    		// newRecord() returns the newest stored weight record or null. Its row id locates
	    		// the previous record through getRecord(rowId-1); for example, row 8 leads to row
	    		// 7. With no record, the lookup asks for row -1.
	    		WeightRecord weight_record = weightService.newRecord();

	    		int sessionId;

	            if(weight_record != null)
	            {
		    		weightValue = weight_record.getWeight();
		    		bmiText = weight_record.getBmi();
		    		measureTime = weight_record.getTime();
		    		recordId = weight_record.getWeek();

	                weightText.setText(weightValue);
	                weightUnitText.setText("kg");

	                sessionId = weight_record.getRowId();
        		}
	            else
	            {
	                weightText.setText(" ");
	                weightUnitText.setText(" ");
	                nameText.setText(" ");

	                sessionId = 0;
	            }

	    		WeightRecord previous_record = weightService.getRecord(sessionId-1);

	            if(previous_record != null)
	            {
		    		weightValue = previous_record.getWeight();

	                // The previous record goes into the page-3 views that onWeightPageSelected
	                // assigns to nextWeightText and nextUnitText.
	                nextWeightText.setText(weightValue);
	                nextUnitText.setText("kg");

				    String message = "id "+previous_record.getRowId().intValue();
	                ToastUtil.init();
	            }
	            else
	            {
	                nextWeightText.setText(" ");
	                nextUnitText.setText(" ");
	            }
    		}

        	bindWeightItem(-1, weightPages[(weightPageIndex + 1)%weightPages.length]);
    	}
	    else
	    {
            // Body-composition mode uses the same two-record threshold as mode 1.
            if((null != AppState.deviceList)&&(AppState.deviceList.size() >= 2))
            {
    			int listSize = AppState.deviceList.size();
    			String message = "size "+listSize;
	            ToastUtil.init();

    			message = "currPosition_fat "+fatPageIndex;
	            ToastUtil.init();

    			// The current and previous pages are bound before the header is written, so the
    			// header reflects the last entry even if binding is skipped while busy.
    			bindFatItem(listSize - 1, fatPages[fatPageIndex]);
    			bindFatItem(listSize - 2, fatPages[(fatPageIndex + fatPages.length - 1)%fatPages.length]);

    			if(listSize > 0)
    			{
                    String recordName = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getNote();

		            if(recordName.length() > 20)
		            {
			            fatNameText.setText(recordName.substring(0, 20)+" "+weightFormatter.getWeek(((HealthRecord)AppState.deviceList.get(listSize - 1)).getIndex()));
    		        }
		            else
		            {
		            	fatNameText.setText(recordName.substring(0, 16)+" "+weightFormatter.getWeek(((HealthRecord)AppState.deviceList.get(listSize - 1)).getIndex()));
		            }
    			}
            }
            else
            {
	    		new HealthRecord();

	    		// The newest stored body-composition record, or null. Its row id for the previous
	    		// lookup is read with getAge().
	    		HealthRecord health_record = fatService.getLatestRecord();

	    		int sessionId;

	            if(health_record != null)
	            {
		    		weightValue = health_record.getHeight();
		    		skeletonValue = health_record.getWeight();
		    		fatValue = health_record.getWaist();
		    		muscleValue = health_record.getBodyFat();
		    		moistureValue = health_record.getSystolic();
		    		visceralFatValue = health_record.getExercise();
		    		bmrValue = health_record.getVitalCapacity();
		    		bmiText = health_record.getBmi();
		    		measureTime = health_record.getNote();
		    		recordId = health_record.getIndex();

	        	    fatWeightText.setText(weightValue);
	                fatUnitText.setText("kg");
                    skeletonText.setText(moistureValue);
                    fatText.setText(muscleValue);
                    muscleText.setText(skeletonValue);
                    moistureText.setText(fatValue);
                    bmrText.setText(bmrValue);
                    visceralText.setText(visceralFatValue);

        	        if(measureTime.length() > 20)
                    {
        	            fatNameText.setText(measureTime.substring(0, 20)+" "+weightFormatter.getWeek(recordId));
                    }
        	        else
        	        {
        	        	fatNameText.setText(measureTime.substring(0, 16)+" "+weightFormatter.getWeek(recordId));
        	        }

					// The weight part of the record also drives the fat dial here, with a 2-second
					// bounce.
					rotationAngle = 360*valueConverter.toFloat(weightValue)/180;
					rotateDial(0, -rotationAngle, 2);

					sessionId = health_record.getAge();
        	    }
        	    else
        	    {
	                fatNameText.setText(" ");
                    fatWeightText.setText(" ");
	                fatUnitText.setText(" ");
                    skeletonText.setText(" ");
                    fatText.setText(" ");
                    muscleText.setText(" ");
                    moistureText.setText(" ");
                    bmrText.setText(" ");
                    visceralText.setText(" ");

                    sessionId = 0;
                }

	    		// Previous stored record by row id minus one. Its values overwrite the shared
	    		// value fields after the current record's values have already been shown.
	    		HealthRecord record = fatService.getRecord(sessionId-1);

                if(record != null)
                {
		    		weightValue = record.getHeight();
		    		skeletonValue = record.getWeight();
		    		fatValue = record.getWaist();
		    		muscleValue = record.getBodyFat();
		    		moistureValue = record.getSystolic();
		    		visceralFatValue = record.getExercise();
		    		bmrValue = record.getVitalCapacity();
		    		bmiText = record.getBmi();
		    		measureTime = record.getNote();
		    		recordId = record.getIndex();

	                nextFatWeightText.setText(weightValue);
                    nextFatUnitText.setText("kg");
	                nextSkeletonText.setText(moistureValue);
                    nextFatText.setText(muscleValue);
                    nextMuscleText.setText(skeletonValue);
                    nextMoistureText.setText(fatValue);
                    nextBmrText.setText(bmrValue);
                    nextVisceralText.setText(visceralFatValue);
                }
                else
                {
                    nextFatWeightText.setText(" ");
	                nextFatUnitText.setText(" ");
                    nextSkeletonText.setText(" ");
                    nextFatText.setText(" ");
                    nextMuscleText.setText(" ");
                    nextMoistureText.setText(" ");
                    nextBmrText.setText(" ");
                    nextVisceralText.setText(" ");
                }
            }

            bindFatItem(-1, fatPages[(fatPageIndex + 1)%fatPages.length]);
	    }

        // The pointer only moves when both mode lists exist, because updateBmiPointer(0) indexes
        // the current mode's list at its cursor.
        if((null != AppState.bpRecordList)&&(null != AppState.deviceList))
        {
	        updateBmiPointer(0);
        }

		// A fresh main-thread Handler runs DataRequestRunnable half a second after the pages are
		// filled.
		new Handler().postDelayed(new DataRequestRunnable(this), 500);
    }

    /**
     * Places the BMI pointer on the current mode's bar and sets the trend arrow and change text.
     * Mode 0 reads the record at the cursor (bpFlag or bsFlag) and the one before it. Any other
     * mode uses weightValue and the record before AppState.tempFlag or weightFlag, keeping the
     * bmiText already set. lastWeight stays 0 when no earlier record exists.
     */
    final void updateBmiPointer(int mode)
    {
		float weight = 0;
	    bmi = 0;
	    double fatOffset = 0;
		float lastWeight = 0;

	    if(mode == 0)
	    {
	    	if(1 == AppState.networkType)
	    	{
        		bmiText = ((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getBmi();

        		weight = valueConverter.toFloat(((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getWeight());

        		if(AppState.bpFlag > 0)
        		{
        		    lastWeight = valueConverter.toFloat(((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag - 1)).getWeight());
        		}
	    	}
	    	else if(2 == AppState.networkType)
	    	{
        		bmiText = ((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getBmi();

        		weight = valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getHeight());

        		if(AppState.bsFlag > 0)
        		{
        		    lastWeight = valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(AppState.bsFlag - 1)).getHeight());
        		}
	    	}
	    }
	    else
	    {
	    	if(1 == AppState.networkType)
	    	{
                weight = valueConverter.toFloat(weightValue);

			    if(AppState.tempFlag > 0)
			    {
                    lastWeight = valueConverter.toFloat(((WeightRecord)AppState.bpRecordList.get(AppState.tempFlag - 1)).getWeight());
			    }
	    	}
	    	else if(2 == AppState.networkType)
	    	{
                weight = valueConverter.toFloat(weightValue);

			    if(AppState.weightFlag > 0)
			    {
                    lastWeight = valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(AppState.weightFlag - 1)).getHeight());
			    }
	    	}
		}

	    String message = "bmi "+bmiText;
	    ToastUtil.init();

	    // A null bmiText leaves the pointer and the texts as they were.
	    if(bmiText != null)
	    {
	    	if(1 == AppState.networkType)
	    	{
		    	pointerLeft = pointer.getLeft();
		    	pointerTop = pointer.getTop();
		    	pointerRight = pointer.getRight();
		    	pointerBottom = pointer.getBottom();
		    	rangeLeft = rangeBar.getLeft();
		    	rangeRight = rangeBar.getRight();

		    	// the BMI bar is split into four zones: <18.5, 18.5-24, 24-28, >=28
		    	zone0Width = (rangeRight - rangeLeft)*0.35;
		    	zone1Width = (rangeRight - rangeLeft)*0.25;
		    	zone2Width = (rangeRight - rangeLeft)*0.25;
		    	zone3Width = (rangeRight - rangeLeft)*0.15;
		    	zoneStart = rangeLeft;
		    	zone1Start = rangeLeft + zone0Width;
		    	zone2Start = zone1Start + zone1Width;
		    	zone3Start = zone2Start + zone2Width;

		    	double offset;

		    	bmi = valueConverter.toFloat(bmiText);

		    	// The mapping is linear within each zone. For example, on a bar from 0 to 400 px
		    	// with BMI 22, zone1Start is 140 and the zone width is 100, so offset = 140 +
		    	// 100*3.5/5.5, about 203.6. The last zone spans BMI 28 to 50, so values above 50
		    	// are placed past the bar's right edge.
		    	if(bmi < 18.5)
		    	{
		    		offset = zoneStart + zone0Width*bmi/18.5;
		    	}
		    	else if(bmi >= 18.5 && bmi < 24)
		    	{
		    		offset = zone1Start + zone1Width*(bmi - 18.5)/5.5;
		    	}
		    	else if(bmi >= 24 && bmi < 28)
		    	{
		    		offset = zone2Start + zone2Width*(bmi - 24)/4;
		    	}
		    	else if(bmi >= 28)
		    	{
		    		offset = zone3Start + zone3Width*(bmi - 28)/22;
		    	}
		    	else
		    	{
		    		// bmi is a float, so this branch is only reached for NaN, which fails every
		    		// comparison and puts the pointer at x = 0.
		    		offset = 0;
		    	}

		    	// The pointer keeps its width, top and bottom, and only its left edge moves to the
		    	// computed offset.
		    	double newRight = pointerRight - pointerLeft + offset;

		        pointer.layout((int)offset,pointerTop,(int)newRight,pointerBottom);

		    	// Without pairing, no difference is computed and the weightValue itself is shown
		    	// next to the up arrow.
		    	if(1 != AppState.pairingState)
		    	{
		    		arrowImage.setBackgroundResource(R.drawable.double_arrow);

		    		changeText.setText(weightValue + " kg");
		    	}
		    	else
		    	{
		    		String textLog = "newWeight "+weight;
	    		    ToastUtil.init();

		    		textLog = "lastWeight "+lastWeight;
	    		    ToastUtil.init();

		    	    // For example, 65.0 after 66.2 shows the down arrow and the formatted
		    	    // difference, about 1.2. When lastWeight is 0 because there is no earlier
		    	    // record, the full weight shows as a rise.
		    	    if(weight > lastWeight)
		    	    {
	    		        ToastUtil.init();

		    			arrowImage.setBackgroundResource(R.drawable.double_arrow);

		    			changeText.setText(valueConverter.format(weight - lastWeight) + " kg");
		        	}
		        	else if(weight < lastWeight)
			    	{
			    		arrowImage.setBackgroundResource(R.drawable.double_arrow_down);

			    		changeText.setText(valueConverter.format(lastWeight - weight) + " kg");
			    	}
			    	else
			    	{
			    		arrowImage.setBackgroundResource(R.drawable.double_arrow_same);

			    		// Equal weights show the weight itself with the level arrow, not a zero
			    		// difference.
			    		changeText.setText(weight + " kg");
			    	}
		    	}
	    	}
	    	else if(2 == AppState.networkType)
	    	{
		    	// This is the same zone layout for the body-composition bar. There is no NaN
		    	// branch here, so fatOffset stays 0 in that case.
		    	fatPointerLeft = fatPointer.getLeft();
		    	fatPointerTop = fatPointer.getTop();
		    	fatPointerRight = fatPointer.getRight();
		    	fatPointerBottom = fatPointer.getBottom();
		    	fatRangeLeft = fatRangeBar.getLeft();
		    	fatRangeRight = fatRangeBar.getRight();

		    	fatZone0Width = (fatRangeRight - fatRangeLeft)*0.35;
		    	fatZone1Width = (fatRangeRight - fatRangeLeft)*0.25;
		    	fatZone2Width = (fatRangeRight - fatRangeLeft)*0.25;
		    	fatZone3Width = (fatRangeRight - fatRangeLeft)*0.15;
		    	fatZoneStart = fatRangeLeft;
		    	fatZone1Start = fatRangeLeft + fatZone0Width;
		    	fatZone2Start = fatZone1Start + fatZone1Width;
		    	fatZone3Start = fatZone2Start + fatZone2Width;

		    	bmi = valueConverter.toFloat(bmiText);

		    	if(bmi < 18.5)
		    	{
		    		fatOffset = fatZoneStart + fatZone0Width*bmi/18.5;
		    	}
		    	else if(bmi >= 18.5 && bmi < 24)
		    	{
		    		fatOffset = fatZone1Start + fatZone1Width*(bmi - 18.5)/5.5;
		    	}
		    	else if(bmi >= 24 && bmi < 28)
		    	{
		    		fatOffset = fatZone2Start + fatZone2Width*(bmi - 24)/4;
		    	}
		    	else if(bmi >= 28)
		    	{
		    		fatOffset = fatZone3Start + fatZone3Width*(bmi - 28)/22;
		    	}

		    	double newRight = fatPointerRight - fatPointerLeft + fatOffset;

		        fatPointer.layout((int)fatOffset,fatPointerTop,(int)newRight,fatPointerBottom);

		    	// Without pairing the arrow is always the up arrow and the text is weightValue.
		    	// Otherwise the trend rules match the weight screen.
		    	if(1 != AppState.pairingState)
		    	{
		    		fatArrow.setBackgroundResource(R.drawable.double_arrow);

		    		fatChangeText.setText(weightValue + " kg");
		    	}
		    	else if(weight > lastWeight)
	    	    {
	    			fatArrow.setBackgroundResource(R.drawable.double_arrow);

	    			fatChangeText.setText(valueConverter.format(weight - lastWeight) + " kg");
	        	}
	        	else if(weight < lastWeight)
		    	{
		    		fatArrow.setBackgroundResource(R.drawable.double_arrow_down);

		    		fatChangeText.setText(valueConverter.format(lastWeight - weight) + " kg");
		    	}
		    	else
		    	{
		    		fatArrow.setBackgroundResource(R.drawable.double_arrow_same);

		    		fatChangeText.setText(weight + " kg");
		    	}
	    	}
	    }
    }

    /**
     * Fills one body-composition page with deviceList entry pageIndex. Weight and dial come from
     * getHeight. Five values are coloured by a classification: 0 and 1 use mytext_color, 2
     * exercise_color, 3 ideal_color, and 4 or any other result high_color. It returns early while
     * busy or unpaired, and out-of-range indices blank every text.
     */
    final void bindFatItem(int pageIndex, View pageView)
    {
        String message = "pos "+pageIndex;
        ToastUtil.init();

    	if((1 == busyFlag)||(0 == AppState.pairingState))
    	{
    		return;
    	}

    	TextView weightView = (TextView)pageView.findViewById(R.id.weightValue);
    	TextView unitView = (TextView)pageView.findViewById(R.id.unitText);
        ImageView arrowView = (ImageView)pageView.findViewById(R.id.weightPointer);

    	TextView skeletonView = (TextView)pageView.findViewById(R.id.skeletonText);
    	TextView fatView = (TextView)pageView.findViewById(R.id.fatText);
        TextView muscleView = (TextView)pageView.findViewById(R.id.muscleText);
    	TextView moistureView = (TextView)pageView.findViewById(R.id.moistureText);
        TextView bmrView = (TextView)pageView.findViewById(R.id.bmrText);
	    TextView visceralView = (TextView)pageView.findViewById(R.id.visceralText);

        if((null == AppState.deviceList)||(pageIndex >= AppState.deviceList.size())||(pageIndex < 0))
        {
	        weightView.setText(" ");
	        unitView.setText(" ");
	        skeletonView.setText(" ");
	        fatView.setText(" ");
	        muscleView.setText(" ");
	        moistureView.setText(" ");
	        bmrView.setText(" ");
	        visceralView.setText(" ");
        }
        else
        {
    	    weightView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getHeight());
	        unitView.setText("kg");

		    rotationAngle = 360*valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(pageIndex)).getHeight())/180;
		    rotateImage(0, -rotationAngle, arrowView);

		    // The skeleton label shows getSystolic and is not coloured.
		    skeletonView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getSystolic());

		    // Body fat is classified from getBodyFat together with deviceModel and deviceSerial,
		    // each parsed with valueConverter.
		    switch(HealthRecord.classifyPercentFat(valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(pageIndex)).getBodyFat()), valueConverter.toInt(AppState.deviceModel), valueConverter.toInt(AppState.deviceSerial)))
		    {
		        case 0:
				   	fatView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getBodyFat());
				   	fatView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 1:
			  	    fatView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getBodyFat());
				    fatView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 2:
			  	    fatView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getBodyFat());
				    fatView.setTextColor(getResources().getColor(R.color.exercise_color));
				   	break;
		        case 3:
			  	    fatView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getBodyFat());
				   	fatView.setTextColor(getResources().getColor(R.color.ideal_color));
				   	break;
		        case 4:
			  	    fatView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getBodyFat());
				    fatView.setTextColor(getResources().getColor(R.color.high_color));
				   	break;
		        default:
				  	fatView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getBodyFat());
				   	fatView.setTextColor(getResources().getColor(R.color.high_color));
				   	break;
		    }
		    // The muscle label shows getWeight. It is classified with deviceModel and the record's
		    // getHeight value.
		    switch(HealthRecord.classifyWaistHip(valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(pageIndex)).getWeight()), valueConverter.toInt(AppState.deviceModel), valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(pageIndex)).getHeight())))
		    {
		        case 0:
				   	muscleView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getWeight());
				   	muscleView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 1:
			  	    muscleView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getWeight());
				    muscleView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 2:
			  	    muscleView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getWeight());
				    muscleView.setTextColor(getResources().getColor(R.color.exercise_color));
				   	break;
		        case 3:
			  	    muscleView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getWeight());
				   	muscleView.setTextColor(getResources().getColor(R.color.ideal_color));
				   	break;
		        case 4:
			  	    muscleView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getWeight());
				   	muscleView.setTextColor(getResources().getColor(R.color.high_color));
				   	break;
		        default:
				  	muscleView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getWeight());
				  	muscleView.setTextColor(getResources().getColor(R.color.high_color));
				  	break;
		    }

		    // The moisture label shows getWaist. Its classifier takes deviceModel and deviceMac
		    // before the value.
		    switch(HealthRecord.classifyScore(valueConverter.toInt(AppState.deviceModel), valueConverter.toInt(AppState.deviceMac), valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(pageIndex)).getWaist())))
		    {
		        case 0:
				   	moistureView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getWaist());
				   	moistureView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 1:
			  	    moistureView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getWaist());
				    moistureView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 2:
			  	    moistureView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getWaist());
				    moistureView.setTextColor(getResources().getColor(R.color.exercise_color));
				   	break;
		        case 3:
			  	    moistureView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getWaist());
				   	moistureView.setTextColor(getResources().getColor(R.color.ideal_color));
				   	break;
		        case 4:
			  	    moistureView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getWaist());
				   	moistureView.setTextColor(getResources().getColor(R.color.high_color));
				   	break;
		        default:
				  	moistureView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getWaist());
				  	moistureView.setTextColor(getResources().getColor(R.color.high_color));
				  	break;
		    }

		    // The BMR label shows getVitalCapacity, classified with deviceModel and deviceMac.
		    switch(HealthRecord.classifyWaistHeight(valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(pageIndex)).getVitalCapacity()), valueConverter.toInt(AppState.deviceModel), valueConverter.toInt(AppState.deviceMac)))
		    {
		        case 0:
		        	bmrView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getVitalCapacity());
				   	bmrView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 1:
		        	bmrView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getVitalCapacity());
				    bmrView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 2:
		        	bmrView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getVitalCapacity());
				    bmrView.setTextColor(getResources().getColor(R.color.exercise_color));
				   	break;
		        case 3:
		        	bmrView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getVitalCapacity());
				   	bmrView.setTextColor(getResources().getColor(R.color.ideal_color));
				   	break;
		        case 4:
		        	bmrView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getVitalCapacity());
				   	bmrView.setTextColor(getResources().getColor(R.color.high_color));
				   	break;
		        default:
		        	bmrView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getVitalCapacity());
				  	bmrView.setTextColor(getResources().getColor(R.color.high_color));
				   	break;
		    }

		    // The visceral label's colour comes from the record's own computeScore(5), not from a
		    // static classifier.
		    switch(((HealthRecord)AppState.deviceList.get(pageIndex)).computeScore(5))
		    {
		        case 0:
				   	visceralView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getExercise());
				   	visceralView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 1:
			  	    visceralView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getExercise());
				    visceralView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 2:
			  	    visceralView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getExercise());
				    visceralView.setTextColor(getResources().getColor(R.color.exercise_color));
				   	break;
		        case 3:
			  	    visceralView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getExercise());
				   	visceralView.setTextColor(getResources().getColor(R.color.ideal_color));
				   	break;
		        case 4:
			  	    visceralView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getExercise());
				   	visceralView.setTextColor(getResources().getColor(R.color.high_color));
				   	break;
		        default:
				  	visceralView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getExercise());
				  	visceralView.setTextColor(getResources().getColor(R.color.high_color));
				   	break;
		    }
        }
    }

    /**
     * Sizes the weight container and the four square dial frames. The size is
     * AppState.lastTempId*1.3, capped at AppState.calorieValue, which onCreate sets to the screen
     * width. For example, lastTempId 400 gives 520; on a 480 px screen that is capped to 480,
     * giving a container 470 high and frames of 460 by 460.
     */
    final void layoutWeightPages()
    {
    	float activeHeight = (float)(AppState.lastTempId*1.3);

        String message = "SSTPublicData.scalemainH "+AppState.lastTempId;
        ToastUtil.init();

		if(!(AppState.calorieValue > activeHeight))
		{
			activeHeight = AppState.calorieValue;
		}

    	// The container fills the parent's width and is 10 px shorter than the computed height.
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	            LinearLayout.LayoutParams.FILL_PARENT, (int)(activeHeight - 10));
        page1Container.setGravity(Gravity.CENTER);
        page1Container.setGravity(8);
	    page1Container.setLayoutParams(params);

    	params = new LinearLayout.LayoutParams(
	            (int)(activeHeight - 20), (int)(activeHeight - 20));

    	// All four page views get the same frame size and are made visible. weightPages must
    	// already be inflated, which onCreate does.
    	FrameLayout v = (FrameLayout)weightPages[0].findViewById(R.id.scaleA);
	    v.setLayoutParams(params);
        v.setVisibility(View.VISIBLE);

    	v = (FrameLayout)weightPages[1].findViewById(R.id.scaleA);
	    v.setLayoutParams(params);
        v.setVisibility(View.VISIBLE);

    	v = (FrameLayout)weightPages[2].findViewById(R.id.scaleA);
	    v.setLayoutParams(params);
        v.setVisibility(View.VISIBLE);

    	v = (FrameLayout)weightPages[3].findViewById(R.id.scaleA);
	    v.setLayoutParams(params);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Sizes the body-composition container and dial frames from AppState.lastWeightId without
     * scaling, capped at the screen width, with margins of 20 and 40. For example, 500 on a 480 px
     * screen gives a container 460 high and frames of 440 by 440.
     */
    final void layoutFatPages()
    {
    	float activeHeight = AppState.lastWeightId;

        String message = "SSTPublicData.scalemainH_fat "+AppState.lastWeightId;
        ToastUtil.init();

		if(!(AppState.calorieValue > activeHeight))
		{
			activeHeight = AppState.calorieValue;
		}

    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	            LinearLayout.LayoutParams.FILL_PARENT, (int)(activeHeight - 20));
        page2Container.setGravity(Gravity.CENTER);
        page2Container.setGravity(8);
	    page2Container.setLayoutParams(params);

    	params = new LinearLayout.LayoutParams(
	            (int)(activeHeight - 40), (int)(activeHeight - 40));

    	FrameLayout v = (FrameLayout)fatPages[0].findViewById(R.id.scaleA);
	    v.setLayoutParams(params);
        v.setVisibility(View.VISIBLE);

    	v = (FrameLayout)fatPages[1].findViewById(R.id.scaleA);
	    v.setLayoutParams(params);
        v.setVisibility(View.VISIBLE);

    	v = (FrameLayout)fatPages[2].findViewById(R.id.scaleA);
	    v.setLayoutParams(params);
        v.setVisibility(View.VISIBLE);

    	v = (FrameLayout)fatPages[3].findViewById(R.id.scaleA);
	    v.setLayoutParams(params);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Posts DiscoveryStartTask on a new main-thread Handler to run 5 seconds after setup.
     */
    final void scheduleRefresh()
    {
    	Handler handler = new Handler();
    	handler.postDelayed(new DiscoveryStartTask(this), 5000);
    }

    /**
     * The position is ignored. The pointer is redrawn in mode 1, using weightValue and the record
     * before AppState.tempFlag or weightFlag.
     */
    void updateBmiForNewRecord(int position)
    {
        updateBmiPointer(1);
    }

 	/**
 	 * Starts a first-page load for the current mode. It sets busyFlag, shows the progress bar,
 	 * requests page 0, stops the pager from scrolling, installs the completion callback and arms
 	 * timeoutTask for 15 seconds. onActivityResult calls it for request code 0.
 	 */
 	final void startMeasuring()
	{
		busyFlag = 1;

		if(1 == AppState.networkType)
		{
	        weightProgress.setVisibility(View.VISIBLE);

	        weightService.loadPage(0);

	        weightPager.setScanScroll(false);

            weightService.setLoadCallback(new ProgressFinishListenerA(this));
            timeoutHandler.postDelayed(timeoutTask, 15000);
		}
		else if(2 == AppState.networkType)
		{
	        fatProgress.setVisibility(View.VISIBLE);

	        fatService.showPageDialog(0);

	        fatPager.setScanScroll(false);

            fatService.setWeightListener(new ProgressFinishListenerB(this));
            timeoutHandler.postDelayed(timeoutTask, 15000);
		}
	}

 	/**
 	 * Moves the cursor one record toward the end of the list and updates the header and pointer.
 	 * At the last index it starts a page-1 load instead, if deviceMode matches. It does nothing
 	 * while busy or unpaired.
 	 */
 	final void moveNextRecord()
 	{
		if((1 == busyFlag)||(0 == AppState.pairingState))
		{
			return;
		}

		if((1 == AppState.networkType)&&(null == AppState.bpRecordList))
		{
			return;
		}

		int listSize = 0;

		if((1 == AppState.networkType)&&(null != AppState.bpRecordList))
		{
			// listSize holds the last valid index, so the cursor can advance only while it is
			// below that index. In mode 2 a null deviceList leaves listSize at 0, so the load
			// branch is taken.
			listSize = AppState.bpRecordList.size() - 1;
		}
		else if((2 == AppState.networkType)&&(null != AppState.deviceList))
		{
			listSize = AppState.deviceList.size() - 1;
		}

		if(1 == AppState.networkType)
		{
			if(AppState.bpFlag < listSize)
			{
				AppState.bpFlag = AppState.bpFlag + 1;

	            String recordName = ((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getTime();

	            if(recordName.length() > 20)
	            {
	                nameText.setText(recordName.substring(0, 20)+" "+weightFormatter.getWeek(((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getWeek()));
	            }
	            else
	            {
	                nameText.setText(recordName.substring(0, 16)+" "+weightFormatter.getWeek(((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getWeek()));
	            }

				updateBmiPointer(0);
			}
			else
			{
				// A load only starts when the mode captured at construction equals the current
				// one. Otherwise the cursor stays at the end and nothing happens.
				if(deviceMode == 1)
				{
					busyFlag = 1;

			        weightProgress.setVisibility(View.VISIBLE);

			        weightService.loadPage(1);

			        weightPager.setScanScroll(false);

			        // The reloading flag stays 1 until clearWeightReloading runs. busyFlag blocks
			        // further moves until resetBusyFlag runs.
			        weightReloading = 1;

		            weightService.setLoadCallback(new ScaleDataCallback(this));
				}
			}
		}
		else
		{
			if(AppState.bsFlag < listSize)
			{
				AppState.bsFlag = AppState.bsFlag + 1;

                String recordName = ((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getNote();

                if(recordName.length() > 20)
                {
                    fatNameText.setText(recordName.substring(0, 20)+" "+weightFormatter.getWeek(((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getIndex()));
                }
                else
                {
                    fatNameText.setText(recordName.substring(0, 16)+" "+weightFormatter.getWeek(((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getIndex()));
                }

				updateBmiPointer(0);
			}
			else
			{
				if(deviceMode == 2)
				{
					busyFlag = 1;

			        fatProgress.setVisibility(View.VISIBLE);

			        fatService.showPageDialog(1);

			        fatPager.setScanScroll(false);

			        fatReloading = 1;

		            fatService.setWeightListener(new WeightDataCallback(this));
				}
			}
		}
 	}

 	/**
 	 * Moves the cursor one record toward the start of the list. At index 0 it loads older history
 	 * through the mode's service, with the same busy, progress and scroll-lock steps as
 	 * moveNextRecord.
 	 */
 	final void movePreviousRecord()
 	{
		if((1 == busyFlag)||(0 == AppState.pairingState))
		{
			return;
		}

		if((1 == AppState.networkType)&&(null == AppState.bpRecordList))
		{
			return;
		}

		if(1 == AppState.networkType)
		{
			// The cursor never goes below 0. Reaching 0 hands over to the history load on the next
			// call.
			if(AppState.bpFlag > 0)
			{
				AppState.bpFlag = AppState.bpFlag - 1;

                String recordName = ((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getTime();

                if(recordName.length() > 20)
                {
                    nameText.setText(recordName.substring(0, 20)+" "+weightFormatter.getWeek(((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getWeek()));
                }
                else
                {
                    nameText.setText(recordName.substring(0, 16)+" "+weightFormatter.getWeek(((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getWeek()));
                }

				updateBmiPointer(0);
			}
			else
			{
				if(deviceMode == 1)
				{
					busyFlag = 1;

			        weightProgress.setVisibility(View.VISIBLE);

			        weightService.loadHistory();

			        weightPager.setScanScroll(false);

			        weightReloading = 1;

		            weightService.setRefreshCallback(new LastItemCallback(this));
				}
			}
		}
		else
		{
			if(AppState.bsFlag > 0)
			{
				AppState.bsFlag = AppState.bsFlag - 1;

                String recordName = ((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getNote();

                if(recordName.length() > 20)
                {
                    fatNameText.setText(recordName.substring(0, 20)+" "+weightFormatter.getWeek(((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getIndex()));
                }
                else
                {
                    fatNameText.setText(recordName.substring(0, 16)+" "+weightFormatter.getWeek(((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getIndex()));
                }

				updateBmiPointer(0);
			}
			else
			{
				if(deviceMode == 2)
				{
					busyFlag = 1;

			        fatProgress.setVisibility(View.VISIBLE);

			        fatService.showLatestPageDialog();

			        fatPager.setScanScroll(false);

			        fatReloading = 1;

		            fatService.setBodyListener(new CloudScaleDataListener(this));
				}
			}
		}
 	}

    // Builds the user info command sent to the scale; the last byte is an XOR checksum of bytes 1..6
    byte[] buildUserInfoPacket()
    {
        byte[] packet = new byte[8];
        byte[] payload = new byte[6];

        // The first two bytes are fixed. Only bytes 1 to 6 enter the checksum, so packet[0] does
        // not affect packet[7].
        packet[0] = -15;
        packet[1] = 0;

        // packet[2] is 1 when deviceModel is null or "1", and 0 for any other value.
        if(AppState.deviceModel == null)
        {
            packet[2] = 1;
        }
        else if(AppState.deviceModel.equals("1"))
        {
            packet[2] = 1;
        }
        else
        {
            packet[2] = 0;
        }

        packet[3] = 0;

        if(AppState.deviceSerial == null)
        {
            packet[4] = -86;
        }
        else
        {
            // deviceSerial is parsed as a float, truncated to int and then cut to its low 8 bits.
            // For example, "200" becomes (byte)200 = -56.
            packet[4] = (byte)(int)valueConverter.toFloat(AppState.deviceSerial);
        }

        if(AppState.deviceMac == null)
        {
            packet[5] = 25;
        }
        else
        {
            // deviceMac is parsed as an int and cut to its low 8 bits, so values above 127 turn
            // negative.
            packet[5] = (byte)valueConverter.toInt(AppState.deviceMac);
        }

        packet[6] = 1;

        // The payload is a copy of packet[1..6], taken after every byte has been set.
        payload[0] = packet[1];
        payload[1] = packet[2];
        payload[2] = packet[3];
        payload[3] = packet[4];
        payload[4] = packet[5];
        payload[5] = packet[6];

        // Bytes 0, 1, 0, 60, 30, 1 give 0^1=1, ^0=1, ^60=61, ^30=35, ^1=34, so packet[7] is 34.
        // Negative bytes sign-extend into the int, but the byte cast keeps only the low 8 bits.
        int checksum = 0;
        for(int j = 0; j < payload.length; j++)
        {
            checksum ^= payload[j];
        }

        packet[7] = (byte)checksum;
        return packet;
    }

    /**
     * Re-points all current-page text views and the dial of the fat screen at fatPageIndex. It
     * then fills the previous page with the last deviceList entry, or blanks it when the list is
     * null, and blanks the next page.
     */
    void refreshFatPageViews()
    {
        fatWeightText = (TextView)fatPages[fatPageIndex].findViewById(R.id.weightValue);
        fatDial = (ImageView)fatPages[fatPageIndex].findViewById(R.id.weightPointer);
        fatUnitText = (TextView)fatPages[fatPageIndex].findViewById(R.id.unitText);
        skeletonText = (TextView)fatPages[fatPageIndex].findViewById(R.id.skeletonText);
        fatText = (TextView)fatPages[fatPageIndex].findViewById(R.id.fatText);
        muscleText = (TextView)fatPages[fatPageIndex].findViewById(R.id.muscleText);
        moistureText = (TextView)fatPages[fatPageIndex].findViewById(R.id.moistureText);
        bmrText = (TextView)fatPages[fatPageIndex].findViewById(R.id.bmrText);
        visceralText = (TextView)fatPages[fatPageIndex].findViewById(R.id.visceralText);

        bindFatItem(AppState.deviceList != null ? AppState.deviceList.size() - 1 : -1,
                fatPages[(fatPageIndex + fatPages.length - 1) % fatPages.length]);
        bindFatItem(-1, fatPages[(fatPageIndex + 1) % fatPages.length]);
    }

    /**
     * Weight pager callback for a newly selected position from 0 to 3. With direction 1 it steps
     * back and makes position+1 current. With direction 0 it steps forward and makes position-1
     * current. Otherwise positions 0 and 3 re-point the current or next views and return. The
     * remaining cases bind the record after the cursor to the selected page. For example,
     * direction 0 with position 2 sets weightPageIndex to 1 and binds bpFlag+1 to page 2.
     */
    void onWeightPageSelected(int position)
    {
        String message = "moveDirection " + weightMoveDirection;
        ToastUtil.init();

        if(weightMoveDirection == 1)
        {
            movePreviousRecord();
            weightPageIndex = (position + 1) % weightPages.length;
            // After stepping back, the selected page shows the record before the new cursor.
            bindWeightItem(AppState.bpFlag - 1, weightPages[position]);
        }
        else
        {
            if(weightMoveDirection == 0)
            {
                moveNextRecord();
                // The forward case falls through to the final bind, which puts bpFlag+1 on the
                // selected page.
                weightPageIndex = (weightPages.length + position - 1) % weightPages.length;
            }
            else
            {
                if(position == 0)
                {
                    weightText = (TextView)weightPages[0].findViewById(R.id.weightValue);
                    weightDial = (ImageView)weightPages[0].findViewById(R.id.weightPointer);
                    weightUnitText = (TextView)weightPages[0].findViewById(R.id.unitText);
                    weightPageIndex = 0;
                    bindWeightItem(AppState.bpFlag, weightPages[position]);
                    return;
                }

                if(position == 3)
                {
                    nextWeightText = (TextView)weightPages[position].findViewById(R.id.weightValue);
                    nextUnitText = (TextView)weightPages[position].findViewById(R.id.unitText);
                    bindWeightItem(AppState.bpFlag - 1, weightPages[position]);
                    return;
                }
            }

            bindWeightItem(AppState.bpFlag + 1, weightPages[position]);
        }
    }

    /**
     * Fat pager callback with the same direction rules as the weight pager, using bsFlag and
     * fatPageIndex. With no direction set, positions 0 and 3 re-point the current or next views.
     * Positions 1 and 2 bind the record after the cursor and also run the screen's one-time setup
     * below.
     */
    void onFatPageSelected(int position)
    {
        String message = "moveDirection_fat " + fatMoveDirection;
        ToastUtil.init();

        if(fatMoveDirection == 1)
        {
            movePreviousRecord();
            fatPageIndex = (position + 1) % fatPages.length;
            bindFatItem(AppState.bsFlag - 1, fatPages[position]);
        }
        else if(fatMoveDirection == 0)
        {
            moveNextRecord();
            fatPageIndex = (fatPages.length + position - 1) % fatPages.length;
            bindFatItem(AppState.bsFlag + 1, fatPages[position]);
        }
        else if(position == 0)
        {
            fatWeightText = (TextView)fatPages[0].findViewById(R.id.weightValue);
            fatDial = (ImageView)fatPages[0].findViewById(R.id.weightPointer);
            fatUnitText = (TextView)fatPages[0].findViewById(R.id.unitText);
            skeletonText = (TextView)fatPages[0].findViewById(R.id.skeletonText);
            fatText = (TextView)fatPages[0].findViewById(R.id.fatText);
            muscleText = (TextView)fatPages[0].findViewById(R.id.muscleText);
            moistureText = (TextView)fatPages[0].findViewById(R.id.moistureText);
            bmrText = (TextView)fatPages[0].findViewById(R.id.bmrText);
            visceralText = (TextView)fatPages[0].findViewById(R.id.visceralText);
            fatPageIndex = 0;
            bindFatItem(AppState.bsFlag, fatPages[position]);
        }
        else if(position == 3)
        {
            nextFatWeightText = (TextView)fatPages[position].findViewById(R.id.weightValue);
            nextFatUnitText = (TextView)fatPages[position].findViewById(R.id.unitText);
            nextSkeletonText = (TextView)fatPages[position].findViewById(R.id.skeletonText);
            nextFatText = (TextView)fatPages[position].findViewById(R.id.fatText);
            nextMuscleText = (TextView)fatPages[position].findViewById(R.id.muscleText);
            nextMoistureText = (TextView)fatPages[position].findViewById(R.id.moistureText);
            nextBmrText = (TextView)fatPages[position].findViewById(R.id.bmrText);
            nextVisceralText = (TextView)fatPages[position].findViewById(R.id.visceralText);
            bindFatItem(AppState.bsFlag - 1, fatPages[position]);
        }
        else
        {
            bindFatItem(AppState.bsFlag + 1, fatPages[position]);

            // Setup runs in order. It starts BluetoothClientService, creates and loads both record
            // services, registers deviceReceiver for the scale actions, keeps the screen on,
            // prepares the sound and reads phone identity. It then attaches click listeners,
            // creates uiHandler, fills the pages and schedules discovery.
            try
            {
                startService(new Intent(this, BluetoothClientService.class));

                weightService = new HistoryLoader(this);
                fatService = new ScaleRecordManager(this);
                weightService.initRecords();
                fatService.loadRecords();

                IntentFilter filter = new IntentFilter();
                filter.addAction("ACTION_NOT_FOUND_DEVICE");
                filter.addAction("ACTION_FOUND_DEVICE");
                filter.addAction("ACTION_ACTION_DISCOVERY_STARTED");
                filter.addAction("ACTION_DATA_TO_SCALE");
                filter.addAction("ACTION_CONNECT_SUCCESS");
                filter.addAction("ACTION_CONNECT_ERROR");
                filter.addAction("ACTION_DISCONNECT");
                registerReceiver(deviceReceiver, filter);

                ToastUtil.init();

                keepScreenOn();

                soundIds = new HashMap<>();
                // One stream at a time. Stream type 3 is AudioManager.STREAM_MUSIC, and quality 0
                // is the only value the API uses.
                soundPool = new SoundPool(1, 3, 0);
                soundIds.put(1, soundPool.load(this, R.raw.ring, 1));

                telephonyInfo = new PhoneInfo(this);
                imei = telephonyInfo.getImei();
                simState = telephonyInfo.getSimState();

                // When simState is 1, imsi, lac and cid are not read. lac and cid then stay 0 and
                // imsi falls back to AppState.defaultImsi.
                if(1 != simState)
                {
                    imsi = telephonyInfo.getImsi();
                    lacCode = telephonyInfo.getLac();
                    cellId = telephonyInfo.getCid();
                }

                if(imsi == null)
                {
                    imsi = AppState.defaultImsi;
                }

                String imsiMessage = imsi;
                ToastUtil.init();

                // Cleared before refreshPages, because the bind methods return immediately while
                // busyFlag is 1.
                busyFlag = 0;

                ((TextView)findViewById(R.id.cscale_help)).setOnClickListener(new ScaleHelpClickListener(this));
                modeSwitchText.setOnClickListener(new FatReferenceClickListener(this));
                ((TextView)findViewById(R.id.text_weight)).setOnClickListener(new BtScaleEnterClickListener(this));
                ((TextView)findViewById(R.id.cscale_records)).setOnClickListener(new CloudScaleDetailClickListener(this));
                titleText.setOnClickListener(new FinishClickListener(this));
                ((Button)findViewById(R.id.cscale_share)).setOnClickListener(new ShareClickListener(this));

                // uiHandler must exist before any upload can report a missing network through it.
                uiHandler = new ScaleDataHandler(this);

                refreshPages();
                scheduleRefresh();

                // The dial size depends on a height recorded in AppState. Until that height is
                // non-zero, layout is retried by TopOffsetLayoutTask or BottomOffsetLayoutTask
                // after 500 ms.
                if(AppState.lastTempId != 0)
                {
                    layoutWeightPages();
                }
                else
                {
                    new Handler().postDelayed(new TopOffsetLayoutTask(this), 500);
                }

                if(AppState.lastWeightId != 0)
                {
                    layoutFatPages();
                }
                else
                {
                    new Handler().postDelayed(new BottomOffsetLayoutTask(this), 500);
                }
            }
            catch(Exception e)
            {
                ToastUtil.init();
                finish();
            }
        }
    }

    /**
     * Called when a load finishes. The position is ignored, and clearing the flag re-enables
     * binding and cursor moves.
     */
    void resetBusyFlag(int position)
    {
        busyFlag = 0;
    }

    /**
     * Rebinds pages around the cursor after a load and rewrites the header, then redraws the
     * pointer. Direction 1 refreshes the current and previous pages. Any other direction refreshes
     * the previous, current and next pages. The cursor must be a valid index into the mode's list.
     */
    void refreshAfterLoad(int direction)
    {
        if(1 == AppState.networkType)
        {
            if(direction == 1)
            {
                bindWeightItem(AppState.bpFlag, weightPages[weightPageIndex]);
                bindWeightItem(AppState.bpFlag - 1, weightPages[(weightPageIndex + weightPages.length - 1) % weightPages.length]);
            }
            else
            {
                bindWeightItem(AppState.bpFlag - 1, weightPages[(weightPageIndex + weightPages.length - 1) % weightPages.length]);
                bindWeightItem(AppState.bpFlag, weightPages[weightPageIndex]);
                bindWeightItem(AppState.bpFlag + 1, weightPages[(weightPageIndex + 1) % weightPages.length]);
            }

            String recordName = ((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getTime();

            if(recordName.length() > 20)
            {
                nameText.setText(recordName.substring(0, 20)+" "+weightFormatter.getWeek(((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getWeek()));
            }
            else
            {
                nameText.setText(recordName.substring(0, 16)+" "+weightFormatter.getWeek(((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getWeek()));
            }
        }
        else if(2 == AppState.networkType)
        {
            if(direction == 1)
            {
                bindFatItem(AppState.bsFlag, fatPages[fatPageIndex]);
                bindFatItem(AppState.bsFlag - 1, fatPages[(fatPageIndex + fatPages.length - 1) % fatPages.length]);
            }
            else
            {
                bindFatItem(AppState.bsFlag - 1, fatPages[(fatPageIndex + fatPages.length - 1) % fatPages.length]);
                bindFatItem(AppState.bsFlag, fatPages[fatPageIndex]);
                bindFatItem(AppState.bsFlag + 1, fatPages[(fatPageIndex + 1) % fatPages.length]);
            }

            String recordName = ((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getNote();

            if(recordName.length() > 20)
            {
                fatNameText.setText(recordName.substring(0, 20)+" "+weightFormatter.getWeek(((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getIndex()));
            }
            else
            {
                fatNameText.setText(recordName.substring(0, 16)+" "+weightFormatter.getWeek(((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getIndex()));
            }
        }

        updateBmiPointer(0);
    }

    /**
     * The position is ignored. This marks the weight-side reload as finished.
     */
    void clearWeightReloading(int position)
    {
        weightReloading = 0;
    }

    /**
     * The position is ignored. This marks the fat-side reload as finished.
     */
    void clearFatReloading(int position)
    {
        fatReloading = 0;
    }

	/**
	 * Keeps the display awake and dismisses the keyguard while this window is shown.
	 */
	public final void keepScreenOn()
	{
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
	}

	public final void a(int arg0)
	{
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results without data are ignored, including the call to super.
		if(data != null)
		{
		    switch (requestCode)
		    {
		    	// Request code 0 with data starts a fresh first-page load for the current mode.
		    	case 0:
	            	startMeasuring();
	                break;

				default:
				    break;
		    }

		    super.onActivityResult(requestCode,resultCode,data);
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Builds the two screens and both pagers. The measuring itself starts later from the page
        // callbacks.
        super.onCreate(savedInstanceState);

        ToastUtil.init();

        setContentView(R.layout.main);
        // 表盘的最大边长: 屏宽（同旧血糖测量页; 旧版的启动已不在）
        AppState.calorieValue = getResources().getDisplayMetrics().widthPixels;

        AppContext.getInstance();
        AppContext.reset();

        currentFatRecord = new HealthRecord();

        titleText = (TextView)findViewById(R.id.titleText);
        scrollHolder = (DefinedScrollView)findViewById(R.id.main);
		rootLayout = (RelativeLayout)findViewById(R.id.root);

		modeSwitchText = (TextView)findViewById(R.id.text_large2);
		weightModeText = (TextView)findViewById(R.id.text_weight);

    	mainScroll = (DefinedScrollView)findViewById(R.id.main);

    	// Two screens are built: index 0 for weight and index 1 for body composition, matching
    	// setCurrentScreen below.
    	pageCount = 2;

    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        LayoutInflater inflater = getLayoutInflater();

		for(int j=0; j < pageCount; j++)
		{
			if(j == 0)
			{
        	    View newView = inflater.inflate(R.layout.scaleweightscreen2,null);

		        // Both screen layouts use the same ids (viewPager2, page1, scalemain, nameText,
		        // range, pointer), so each lookup must go through its own inflated view rather
		        // than the activity.
		        weightProgress = (ProgressBar)newView.findViewById(R.id.progressBar);
		        weightPager = (CustomViewPager)newView.findViewById(R.id.viewPager2);

		        page1Layout = (LinearLayout)newView.findViewById(R.id.page1);
		        page1Container = (LinearLayout)newView.findViewById(R.id.scalemain);
	            nameText = (TextView)newView.findViewById(R.id.nameText);

	    		rangeBar = (ImageView)newView.findViewById(R.id.range);
	    		pointer = (ImageView)newView.findViewById(R.id.pointer);
	    		arrowImage = (ImageView)newView.findViewById(R.id.double_arrow);
	    		changeText = (TextView)newView.findViewById(R.id.change);

        	    // Each screen is wrapped in its own LinearLayout, so mainScroll gets one child per
        	    // screen in loop order.
        	    LinearLayout gallery = new LinearLayout(this);
        	    gallery.addView(newView, params);
        	    mainScroll.addView(gallery);
			}
			else
			{
        	    View newView = inflater.inflate(R.layout.scalefatscreen2,null);

		        fatProgress = (ProgressBar)newView.findViewById(R.id.progressFatBar);
		        fatPager = (CustomViewPager)newView.findViewById(R.id.viewPager2);

		        page2Layout = (LinearLayout)newView.findViewById(R.id.page1);
		        page2Container = (LinearLayout)newView.findViewById(R.id.scalemain);
		        fatNameText = (TextView)newView.findViewById(R.id.nameText);

	    		fatRangeBar = (ImageView)newView.findViewById(R.id.range);
	    		fatPointer = (ImageView)newView.findViewById(R.id.pointer);
	    		fatArrow = (ImageView)newView.findViewById(R.id.double_arrow);
	    		fatChangeText = (TextView)newView.findViewById(R.id.change);

        	    LinearLayout gallery = new LinearLayout(this);
        	    gallery.addView(newView, params);
        	    mainScroll.addView(gallery);
			}
		}

		// Mode 1 opens on the weight screen. Every other mode opens on the body-composition screen
		// and shows modeSwitchText in place of weightModeText.
		if(1 == AppState.networkType)
		{
        	mainScroll.setCurrentScreen(0);
		    mainScroll.setLastPage(0);

	        titleText.setText("体重测量");

	        modeSwitchText.setVisibility(View.GONE);
	        weightModeText.setVisibility(View.VISIBLE);
		}
		else
		{
        	mainScroll.setCurrentScreen(1);
		    mainScroll.setLastPage(1);

	        titleText.setText("脂肪秤测量");

	        modeSwitchText.setVisibility(View.VISIBLE);
	        weightModeText.setVisibility(View.GONE);
		}

    	mainScroll.setOnPageChangeListener(new CloudScalePageSwitchListener(this));

        LayoutInflater inflater_weight = getLayoutInflater();

        // Exactly four page views per pager. Index arithmetic elsewhere relies on this through
        // weightPages.length, and layoutWeightPages addresses indices 0 to 3 directly.
        weightPages = new View[4];

    	View pageView = inflater_weight.inflate(R.layout.scaleweightitem, null);

    	weightPages[0] = pageView;

    	pageView = inflater_weight.inflate(R.layout.scaleweightitem, null);

    	weightPages[1] = pageView;

    	pageView = inflater_weight.inflate(R.layout.scaleweightitem, null);

    	weightPages[2] = pageView;

    	pageView = inflater_weight.inflate(R.layout.scaleweightitem, null);

    	weightPages[3] = pageView;

    	weightPager.setAdapter(new CloudScalePagerAdapter(this));

    	weightPager.setCurrentItem(5000);

        weightPagerHandler = new CloudScaleHandler(this);

        weightPager.setOnPageChangeListener(new CloudScalePageSelectedListener(this));

        weightPager.setOnTouchListener(new CloudScaleTouchListener(this));

        LayoutInflater inflater_fat = getLayoutInflater();

        fatPages = new View[4];

    	View fatPageView = inflater_fat.inflate(R.layout.scalefatitem, null);

    	fatPages[0] = fatPageView;

    	fatPageView = inflater_fat.inflate(R.layout.scalefatitem, null);

    	fatPages[1] = fatPageView;

    	fatPageView = inflater_fat.inflate(R.layout.scalefatitem, null);

    	fatPages[2] = fatPageView;

    	fatPageView = inflater_fat.inflate(R.layout.scalefatitem, null);

    	fatPages[3] = fatPageView;

    	fatPager.setAdapter(new CloudScaleFatPagerAdapter(this));

    	fatPager.setCurrentItem(5000);

        fatPagerHandler = new CloudScaleMessageHandler(this);

        fatPager.setOnPageChangeListener(new CloudScaleFatPageSelectedListener(this));

        fatPager.setOnTouchListener(new CloudScaleFatTouchListener(this));

		// Paging by swipe is enabled only when pairingState is 1. Loads turn it off again through
		// setScanScroll(false).
		if(1 == AppState.pairingState)
		{
    		weightPager.setScanScroll(true);
    	    fatPager.setScanScroll(true);
		}
		else
		{
    		weightPager.setScanScroll(false);
    	    fatPager.setScanScroll(false);
		}
    }

    @Override
    public void onPause(){
    	super.onPause();
    	// Analytics page tracking runs only when AppState.debugEnabled is set.
    	if(AppState.debugEnabled){
        	MobclickAgent.onPageEnd("CloudScalenew");
    	    MobclickAgent.onPause(this);
    	}
    }

    @Override
    public void onResume(){
    	super.onResume();
    	// Starts analytics page tracking, again only when AppState.debugEnabled is set.
    	if(AppState.debugEnabled){
        	MobclickAgent.onPageStart("CloudScalenew");
    	    MobclickAgent.onResume(this);
    	}
    }

    @Override
    protected void onStop()
    {
        // Writes the current AppState.networkType as currEquip of the session row with id 1. A
        // missing row is skipped, and any exception is caught so stopping continues.
        super.onStop();

		try
	    {
	    	RecordStore local = new RecordStore();

    		sessionRecord = local.findById(Integer.valueOf(1));
    		if(sessionRecord != null)
    		{
    			sessionRecord.setCurrEquip(Integer.valueOf(AppState.networkType));
    			local.update(sessionRecord);
    		}
	    }
		catch(Exception e)
	    {
	        ToastUtil.init();
	    }
    }

    @Override
    protected void onDestroy()
    {
    	// These steps run in one try block. If deviceReceiver was never registered, because setup
    	// did not run, unregisterReceiver throws IllegalArgumentException. The service stop, the
    	// database close and the clearing of the shared AppState lists are then skipped.
    	try
    	{
    		destroyed=1;
    		// The broadcast goes out before the service is stopped.
    		sendBroadcast(new Intent("ACTION_STOP_SERVICE"));
    		unregisterReceiver(deviceReceiver);
    		stopService(new Intent(this, BluetoothClientService.class));

	        ToastUtil.init();

			if(ScaleApplication.manager!=null)
			{
				DatabaseManager.closeDatabase();
			}

			// Clearing these shared lists makes the next screen that reads them see null, which
			// the list-based methods here treat as having no records.
			AppState.messageList = null;
			AppState.deviceList = null;
			AppState.sensorList = null;
			AppState.bpRecordList = null;
			AppState.bsRecordList = null;
    	}
    	catch(Exception e)
    	{
    		e.toString();
	        ToastUtil.init();
    	}

    	connectedDevice = null;
    	selectedDevice = null;

        uploader = null;

        telephonyInfo = null;

        imei = null;
        imsi = null;

        rangeBar = null;
        fatRangeBar = null;

    	toast = null;

        sessionRecord = null;

        pointer = null;
        fatPointer = null;

        // The pool's native resources are released before the reference is dropped.
        if(soundPool != null)
        {
            soundPool.release();
        }
        soundPool = null;
        soundIds = null;

        weightDial = null;
        fatDial = null;

        weightFormatter = null;

        arrowImage = null;
        changeText = null;

        deviceAddress = null;
        deviceName = null;
        lastMessage = null;

        weightService = null;
        fatService = null;

        uiHandler = null;

        currentWeightRecord = null;
        currentFatRecord = null;

        weightProgress = null;
        fatProgress = null;

        rootLayout = null;
        scrollHolder = null;

        mainScroll = null;

    	nextFatWeightText = null;
    	fatWeightText = null;
    	nextSkeletonText = null;
        skeletonText = null;
    	nextFatText = null;
        fatText = null;
    	nextMuscleText = null;
        muscleText = null;
    	nextMoistureText = null;
        moistureText = null;
    	nextVisceralText = null;
        visceralText = null;
    	nextBmrText = null;
        bmrText = null;
        fatNameText = null;
        fatUnitText = null;
        nextFatUnitText = null;
        fatArrow = null;
        fatChangeText = null;
        page1Layout = null;
        page2Layout = null;
        page1Container = null;
        page2Container = null;

        titleText = null;

    	// Both pagers were set in onCreate, so they are non-null here. Their page views are
    	// detached before the references are cleared.
    	weightPager.removeAllViews();
    	weightPager = null;
    	fatPager.removeAllViews();
    	fatPager = null;

        weightPagerHandler = null;
        fatPagerHandler = null;

        weightPages = null;
        fatPages = null;

        modeSwitchText = null;

        // super.onDestroy() runs only after all fields have been released.
        super.onDestroy();
    }
}
