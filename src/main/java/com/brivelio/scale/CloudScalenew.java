package com.brivelio.scale;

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
import com.control.flingpage.CustomViewPager;
import com.control.flingpage.DefinedScrollView;
import com.ralvalix.app.AppState;
import com.ralvalix.app.PhoneInfo;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.bluetoothUtil.BluetoothClientService;
import com.ralvalix.db.DatabaseHolder;
import com.ralvalix.db.HealthRecord;
import com.ralvalix.db.RecordStore;
import com.ralvalix.db.SessionRecord;
import com.ralvalix.db.WeightRecord;
import com.ralvalix.http.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CloudScalenew extends Activity implements android.support.v4.view.N
{
	TextView nameText;
	TextView weightText;
	TextView nextWeightText;
	TextView weightUnitText;
	TextView nextUnitText = null;

	String weightValue;
	String skeletonValue;
	String fatValue;
	String muscleValue;
	String moistureValue;
	String visceralFatValue;
	String bmrValue;
	String bmiText;
	String measureTime;
	String uploadWeight;
	String uploadSkeleton;
	String uploadFat;
	String uploadMuscle;
	String uploadMoisture;

	private ImageView rangeBar = null;
	private ImageView fatRangeBar = null;

	private ImageView pointer = null;
	private ImageView fatPointer = null;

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

	private ImageView arrowImage = null;
	private TextView changeText = null;

	Handler timeoutHandler = new Handler();

	Runnable timeoutTask = new HideScaleViewTask(this);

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

	float bmi;

	float touchStartX;
	float touchStartY;
	float touchEndX;

    BluetoothDevice connectedDevice = null;
    BluetoothDevice selectedDevice = null;

    UserProfile userProfile = new UserProfile();

    int recordId = 0;

    Toast toast = null;

    private SessionRecord sessionRecord = new SessionRecord();

    float rotationAngle = 0;
    String deviceAddress = null;
    String deviceName = null;
    String lastMessage;

    WeightService weightService = null;
    FatService fatService = null;

    Handler uiHandler = null;

    WeightRecord currentWeightRecord = null;
    HealthRecord currentFatRecord = null;

    ProgressBar weightProgress = null;
    ProgressBar fatProgress = null;

    RelativeLayout rootLayout = null;

	BroadcastReceiver deviceReceiver = new ScaleReceiver(this);

	int uploading;

	int counterA = 0;
	int counterB = 0;

	int destroyed = 0;

	int busyFlag = 0;

    DefinedScrollView scrollHolder = null;

    CustomViewPager weightPager = null;
    CustomViewPager fatPager = null;

    Handler weightPagerHandler = null;
    Handler fatPagerHandler = null;

    View[] weightPages = null;
    View[] fatPages = null;

    ImageView weightDial = null;
    ImageView fatDial = null;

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

	private int pageCount = 0;

    TextView titleText = null;

    SoundPool soundPool = null;

    Map soundIds = null;

    private int pendingPlays = 0;

    int weightMoveDirection = -1;
    int fatMoveDirection = -1;

    com.tencent.weibo.sdk.android.component.a.a.a_2 weightFormatter = new com.tencent.weibo.sdk.android.component.a.a.a_2();
    DateParser valueConverter = new DateParser();

    int weightPageCounter = 0;
    int fatPageCounter = 0;
    int weightSwipeCount = 0;
    int fatSwipeCount = 0;

    PhoneInfo telephonyInfo = null;
    int lacCode = 0;
    int cellId = 0;
    String imei = null;
    String imsi = null;
    int simState = 0;

    ApiRequest uploader = null;

    int weightPageIndex = 0;
    int fatPageIndex = 0;

    TextView modeSwitchText;
    TextView weightModeText;

    int deviceMode = AppState.networkType;

    int pendingFlag = 0;

    int weightReloading = 0;
    int fatReloading = 0;

    int weightPagerDelay = 5000;
    int fatPagerDelay = 5000;

    // Uploads the current measurement, or stores it locally when there is no network
    void uploadMeasurement()
    {
        uploading = 0;

        if(0 == AppState.pairingState)
        {
            return;
        }

        if(!new com.tencent.open.c.a_2(this).c())
        {
            Toast.makeText(this, "请连接网络进行操作", Toast.LENGTH_SHORT).show();

            if(1 == AppState.networkType)
            {
                WeightRecord record = new WeightRecord();
                record.setId(userProfile.getId());
                record.setDeviceAddress(deviceAddress);
                record.setBmi(valueConverter.format(bmi));
                record.setDeviceAddress(deviceAddress);
                record.setId(recordId);
                record.setUploadFlag("0");
                record.setMsgType(2);
                record.setVoiceType(2);
                record.setFacilityType(1);
                record.setFactory(7);
                record.setFacilityModel("7@0");
                record.setBmi(weightService.normalizeBmi(bmiText));
                record.setHeight(AppState.deviceSerial);
                weightService.saveRecord(record);
            }
            else if(2 == AppState.networkType)
            {
                HealthRecord record = new HealthRecord();
                record.setWeight(userProfile.getWeight());
                record.setSkeleton(userProfile.getSkeleton());
                record.setFat(userProfile.getFat());
                record.setMuscle(userProfile.getMuscle());
                record.setMoisture(userProfile.getMoisture());
                record.setVisceralFat(userProfile.getVisceralFat());
                record.setId(userProfile.getId());
                record.setDeviceAddress(deviceAddress);
                record.setBmi(valueConverter.format(bmi));
                record.setDeviceAddress(deviceAddress);
                record.setId(recordId);
                record.setUploadFlag("0");
                record.setMsgType(2);
                record.setVoiceType(2);
                record.setFacilityType(1);
                record.setFactory(7);
                record.setFacilityModel("7@0");
                record.setWeight(fatService.normalizeBmi(bmiText));
                record.setHeight(AppState.deviceSerial);
                fatService.saveRecord(record);
            }
        }
        else
        {
            uploader = new ApiRequest();
            uploader.setUrl("http://" + AppState.serverHost + AppState.serverPort + "/healthinterface/uploadEsData");
            uploader.setArrayKeys(new String[]{"esData"});
            uploader.setItemKeys(new String[]{"createTime", "id"});
            uploader.setSuccessFlag("success");
            uploader.clearParams();
            uploader.addParam("id", AppState.userId);
            uploader.addParam("imei", imei);
            uploader.addParam("imsi", imsi);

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

            uploader.addParam("height", AppState.deviceSerial);
            uploader.addParam("sex", AppState.deviceModel);
            uploader.addParam("age", AppState.deviceMac);
            uploader.addParam("lac", String.valueOf(lacCode));
            uploader.addParam("cid", String.valueOf(cellId));
            uploader.addParam("msgType", "2");
            uploader.addParam("voiceType", "2");
            uploader.addParam("facilityType", "1");
            uploader.addParam("factory", "7");
            uploader.addParam("facilityModel", "7@0");
            uploader.execute();
            uploader.resultListener = new MeasureUploadListener(this);
        }
    }

    void refreshWeightPageViews()
    {
        weightText = (TextView)weightPages[weightPageIndex].findViewById(R.id.weightValue);
        weightDial = (ImageView)weightPages[weightPageIndex].findViewById(R.id.weightPointer);
        weightUnitText = (TextView)weightPages[weightPageIndex].findViewById(R.id.unitText);

        bindWeightItem(AppState.bpRecordList != null ? AppState.bpRecordList.size() - 1 : -1,
                weightPages[(weightPageIndex + weightPages.length - 1) % weightPages.length]);
        bindWeightItem(-1, weightPages[(weightPageIndex + 1) % weightPages.length]);
    }

    private void rotateDial(float from_degree, float to_degree, float delay)
    {
    	AnimationSet animationSet = new AnimationSet(true);
    	RotateAnimation rotateAnim = new RotateAnimation(from_degree, to_degree, Animation.RELATIVE_TO_SELF, 0.5F, 1, 0.5F);
    	animationSet.addAnimation(rotateAnim);

    	rotateAnim.setDuration((long)(delay*1000));
    	animationSet.setFillAfter(true);
    	animationSet.setInterpolator(new BounceInterpolator());

    	if(1 == AppState.networkType)
    	{
    	    weightDial.startAnimation(animationSet);
    	}
    	else
    	{
    		fatDial.startAnimation(animationSet);
    	}
    }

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
        uploading = 0;

        if(0 == AppState.pairingState)
        {
            return;
        }

        if(!new com.tencent.open.c.a_2(this).c())
        {
            Message message = new Message();
            message.arg1 = 0;
            uiHandler.sendMessage(message);
        }
        else
        {
            uploader = new ApiRequest();
            uploader.setUrl("http://" + AppState.serverHost + "/healthinterface/uploadEsData");
            uploader.setArrayKeys(new String[]{"esData"});
            uploader.setItemKeys(new String[]{"createTime", "id"});
            uploader.setSuccessFlag("success");
            uploader.clearParams();
            uploader.addParam("id", AppState.userId);
            uploader.addParam("imei", imei);
            uploader.addParam("imsi", imsi);

            if(1 == AppState.networkType)
            {
                uploader.addParam("type", "1");
                uploader.addParam("weight", String.valueOf((int)(valueConverter.toFloat(currentWeightRecord.getWeight()) * 100.0F)));

                // measure time is reformatted to "yyyy-MM-dd HH..." for the server
                String createTime = currentWeightRecord.getMeasureTime().substring(0, 4) + "-"
                        + currentWeightRecord.getMeasureTime().substring(5, 7) + "-"
                        + currentWeightRecord.getMeasureTime().substring(8, 10) + " "
                        + currentWeightRecord.getMeasureTime().substring(12, currentWeightRecord.getMeasureTime().length());
                uploader.addParam("createTime", createTime);
                uploader.addParam("commMode", String.valueOf(currentWeightRecord.getCommMode()));
                uploader.addParam("fac", String.valueOf(currentWeightRecord.getFac()));
                uploader.addParam("meaMode", String.valueOf(currentWeightRecord.getMeasureMode()));
                uploader.addParam("realRec", String.valueOf(currentWeightRecord.getRealRecord()));
                uploader.addParam("productMode", currentWeightRecord.getProductMode());
            }
            else if(2 == AppState.networkType)
            {
                uploader.addParam("type", "2");
                uploader.addParam("weight", String.valueOf((int)(valueConverter.toFloat(currentFatRecord.getWeight()) * 100.0F)));
                uploader.addParam("skeleton", String.valueOf((int)(valueConverter.toFloat(currentFatRecord.getSkeleton()) * 100.0F)));
                uploader.addParam("fat", String.valueOf((int)(valueConverter.toFloat(currentFatRecord.getFat()) * 100.0F)));
                uploader.addParam("muscle", String.valueOf((int)(valueConverter.toFloat(currentFatRecord.getMuscle()) * 100.0F)));
                uploader.addParam("moisture", String.valueOf((int)(valueConverter.toFloat(currentFatRecord.getMoisture()) * 100.0F)));
                uploader.addParam("visceralFat", currentFatRecord.getVisceralFat());
                uploader.addParam("bmr", currentFatRecord.getBmr());

                String createTime = currentFatRecord.getMeasureTime().substring(0, 4) + "-"
                        + currentFatRecord.getMeasureTime().substring(5, 7) + "-"
                        + currentFatRecord.getMeasureTime().substring(8, 10) + " "
                        + currentFatRecord.getMeasureTime().substring(12, currentFatRecord.getMeasureTime().length());
                uploader.addParam("createTime", createTime);
                uploader.addParam("commMode", String.valueOf(currentFatRecord.getCommMode()));
                uploader.addParam("fac", String.valueOf(currentFatRecord.getFac()));
                uploader.addParam("meaMode", String.valueOf(currentFatRecord.getMeasureMode()));
                uploader.addParam("realRec", String.valueOf(currentFatRecord.getRealRecord()));
                uploader.addParam("productMode", currentFatRecord.getProductMode());
            }

            uploader.addParam("height", AppState.deviceSerial);
            uploader.addParam("sex", AppState.deviceModel);
            uploader.addParam("age", AppState.deviceMac);
            uploader.addParam("lac", String.valueOf(lacCode));
            uploader.addParam("cid", String.valueOf(cellId));
            uploader.execute();
            uploader.resultListener = new RecordUploadListener(this);
        }
    }

    void showLatestRecord()
    {
        if(1 == AppState.networkType)
        {
            int listSize = AppState.bpRecordList.size();
            AppState.bpFlag = listSize - 1;

            weightValue = ((WeightRecord)AppState.bpRecordList.get(listSize - 1)).getWeight();
            bmiText = ((WeightRecord)AppState.bpRecordList.get(listSize - 1)).getBmi();
            measureTime = ((WeightRecord)AppState.bpRecordList.get(listSize - 1)).getMeasureTime();
            recordId = ((WeightRecord)AppState.bpRecordList.get(listSize - 1)).getRecordId();

            if(measureTime.length() > 20)
            {
                nameText.setText(measureTime.substring(0, 20)+" "+weightFormatter.a(recordId));
            }
            else
            {
                nameText.setText(measureTime.substring(0, 16)+" "+weightFormatter.a(recordId));
            }

            bindWeightItem(AppState.bpFlag, weightPages[weightPageIndex]);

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

            weightValue = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getWeight();
            bmiText = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getBmi();
            measureTime = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getMeasureTime();
            recordId = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getRecordId();
            skeletonValue = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getSkeleton();
            fatValue = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getFat();
            muscleValue = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getMuscle();
            moistureValue = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getMoisture();
            visceralFatValue = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getVisceralFat();
            bmrValue = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getBmr();

            fatWeightText.setText(weightValue);
            fatUnitText.setText("kg");
            skeletonText.setText(moistureValue);
            fatText.setText(muscleValue);
            muscleText.setText(skeletonValue);
            moistureText.setText(fatValue);
            bmrText.setText(bmrValue);
            visceralText.setText(visceralFatValue);

            AppState.bsFlag = listSize - 1;

            if(measureTime.length() > 20)
            {
                fatNameText.setText(measureTime.substring(0, 20)+" "+weightFormatter.a(recordId));
            }
            else
            {
                fatNameText.setText(measureTime.substring(0, 16)+" "+weightFormatter.a(recordId));
            }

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

	final void refreshPages()
    {
    	if(0 == AppState.pairingState)
    	{
	    	return;
    	}

    	if(1 == AppState.networkType)
    	{
        	if((null != AppState.bpRecordList)&&(AppState.bpRecordList.size() >= 2))
    		{
    			int listSize = AppState.bpRecordList.size();

    			if(listSize > 0)
    			{
	    		    weightValue = ((WeightRecord)AppState.bpRecordList.get(listSize - 1)).getWeight();
	    		    bmiText = ((WeightRecord)AppState.bpRecordList.get(listSize - 1)).getBmi();
	    		    measureTime = ((WeightRecord)AppState.bpRecordList.get(listSize - 1)).getMeasureTime();
	    		    recordId = ((WeightRecord)AppState.bpRecordList.get(listSize - 1)).getRecordId();

                    if(measureTime.length() > 20)
	                {
	                    nameText.setText(measureTime.substring(0, 20)+" "+weightFormatter.a(recordId));
	                }
	                else
	                {
	                    nameText.setText(measureTime.substring(0, 16)+" "+weightFormatter.a(recordId));
	                }

	                bindWeightItem(listSize - 1, weightPages[weightPageIndex]);
                }

    			bindWeightItem(listSize - 2, weightPages[(weightPageIndex + weightPages.length - 1)%weightPages.length]);
    		}
        	else
	    	{
	    		new WeightRecord();

	    		WeightRecord weight_record = weightService.getLatestRecord();

	    		int sessionId;

	            if(weight_record != null)
	            {
		    		weightValue = weight_record.getWeight();
		    		bmiText = weight_record.getBmi();
		    		measureTime = weight_record.getMeasureTime();
		    		recordId = weight_record.getRecordId();

	                weightText.setText(weightValue);
	                weightUnitText.setText("kg");

	                sessionId = weight_record.getId();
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

	                nextWeightText.setText(weightValue);
	                nextUnitText.setText("kg");

				    String message = "id "+previous_record.getId().intValue();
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
            if((null != AppState.deviceList)&&(AppState.deviceList.size() >= 2))
            {
    			int listSize = AppState.deviceList.size();
    			String message = "size "+listSize;
	            ToastUtil.init();

    			message = "currPosition_fat "+fatPageIndex;
	            ToastUtil.init();

    			bindFatItem(listSize - 1, fatPages[fatPageIndex]);
    			bindFatItem(listSize - 2, fatPages[(fatPageIndex + fatPages.length - 1)%fatPages.length]);

    			if(listSize > 0)
    			{
                    String recordName = ((HealthRecord)AppState.deviceList.get(listSize - 1)).getMeasureTime();

		            if(recordName.length() > 20)
		            {
			            fatNameText.setText(recordName.substring(0, 20)+" "+weightFormatter.a(((HealthRecord)AppState.deviceList.get(listSize - 1)).getRecordId()));
    		        }
		            else
		            {
		            	fatNameText.setText(recordName.substring(0, 16)+" "+weightFormatter.a(((HealthRecord)AppState.deviceList.get(listSize - 1)).getRecordId()));
		            }
    			}
            }
            else
            {
	    		new HealthRecord();

	    		HealthRecord health_record = fatService.getLatestRecord();

	    		int sessionId;

	            if(health_record != null)
	            {
		    		weightValue = health_record.getWeight();
		    		skeletonValue = health_record.getSkeleton();
		    		fatValue = health_record.getFat();
		    		muscleValue = health_record.getMuscle();
		    		moistureValue = health_record.getMoisture();
		    		visceralFatValue = health_record.getVisceralFat();
		    		bmrValue = health_record.getBmr();
		    		bmiText = health_record.getBmi();
		    		measureTime = health_record.getMeasureTime();
		    		recordId = health_record.getRecordId();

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
        	            fatNameText.setText(measureTime.substring(0, 20)+" "+weightFormatter.a(recordId));
                    }
        	        else
        	        {
        	        	fatNameText.setText(measureTime.substring(0, 16)+" "+weightFormatter.a(recordId));
        	        }

					rotationAngle = 360*valueConverter.toFloat(weightValue)/180;
					rotateDial(0, -rotationAngle, 2);

					sessionId = health_record.getId();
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

	    		HealthRecord record = fatService.getRecord(sessionId-1);

                if(record != null)
                {
		    		weightValue = record.getWeight();
		    		skeletonValue = record.getSkeleton();
		    		fatValue = record.getFat();
		    		muscleValue = record.getMuscle();
		    		moistureValue = record.getMoisture();
		    		visceralFatValue = record.getVisceralFat();
		    		bmrValue = record.getBmr();
		    		bmiText = record.getBmi();
		    		measureTime = record.getMeasureTime();
		    		recordId = record.getRecordId();

	                nextFatWeightText.setText(weightValue);
                    nextFatUnitText.setText("kg");
	                nextSkeletonText.setText(moistureValue);
                    nextFatText.setText(muscleValue);
                    nextMuscleText.setText(skeletonValue);
                    nextMoistureText.setText(fatValue);
                    nextBmrText.setText(bmrValue);
                    nextVisceralText.setText(visceralFatValue);

		            if(measureTime.length() > 20)
	    	        {
	                    fatNameText.setText(measureTime.substring(0, 20)+" "+weightFormatter.a(recordId));
	    	        }
    		        else
    		        {
    		        	fatNameText.setText(measureTime.substring(0, 16)+" "+weightFormatter.a(recordId));
    		        }

					rotationAngle = 360*valueConverter.toFloat(weightValue)/180;
					rotateDial(0, -rotationAngle, 2);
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
                }
            }

            bindFatItem(-1, fatPages[(fatPageIndex + 1)%fatPages.length]);
	    }

        if((null != AppState.bpRecordList)&&(null != AppState.deviceList))
        {
	        updateBmiPointer(0);
        }

		new Handler().postDelayed(new DataRequestRunnable(this), 500);
    }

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

        		weight = valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getWeight());

        		if(AppState.bsFlag > 0)
        		{
        		    lastWeight = valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(AppState.bsFlag - 1)).getWeight());
        		}
	    	}
	    }
	    else
	    {
	    	if(1 == AppState.networkType)
	    	{
                weight = valueConverter.toFloat(weightValue);

			    if(AppState.bpFlagPlaceholder > 1)
			    {
                    lastWeight = valueConverter.toFloat(((WeightRecord)AppState.bpRecordList.get(AppState.bpFlagPlaceholder - 1)).getWeight());
			    }
	    	}
	    	else if(2 == AppState.networkType)
	    	{
                weight = valueConverter.toFloat(weightValue);

			    if(AppState.bsFlagPlaceholder > 1)
			    {
                    lastWeight = valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(AppState.bsFlagPlaceholder - 1)).getWeight());
			    }
	    	}
		}

	    String message = "bmi "+bmiText;
	    ToastUtil.init();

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
		    		offset = 0;
		    	}

		    	double newRight = pointerRight - pointerLeft + offset;

		        pointer.layout((int)offset,pointerTop,(int)newRight,pointerBottom);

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

			    		changeText.setText(weight + " kg");
			    	}
		    	}
	    	}
	    	else if(2 == AppState.networkType)
	    	{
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
    	    weightView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getWeight());
	        unitView.setText("kg");

		    rotationAngle = 360*valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(pageIndex)).getWeight())/180;
		    rotateImage(0, -rotationAngle, arrowView);

		    skeletonView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getMoisture());

		    switch(HealthRecord.muscleLevel(valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(pageIndex)).getMuscle()), valueConverter.toInt(AppState.deviceModel), valueConverter.toInt(AppState.deviceSerial)))
		    {
		        case 0:
				   	fatView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getMuscle());
				   	fatView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 1:
			  	    fatView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getMuscle());
				    fatView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 2:
			  	    fatView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getMuscle());
				    fatView.setTextColor(getResources().getColor(R.color.exercise_color));
				   	break;
		        case 3:
			  	    fatView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getMuscle());
				   	fatView.setTextColor(getResources().getColor(R.color.ideal_color));
				   	break;
		        case 4:
			  	    fatView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getMuscle());
				    fatView.setTextColor(getResources().getColor(R.color.high_color));
				   	break;
		        default:
				  	fatView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getMuscle());
				   	fatView.setTextColor(getResources().getColor(R.color.high_color));
				   	break;
		    }
		    switch(HealthRecord.skeletonLevel(valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(pageIndex)).getSkeleton()), valueConverter.toInt(AppState.deviceModel), valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(pageIndex)).getWeight())))
		    {
		        case 0:
				   	muscleView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getSkeleton());
				   	muscleView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 1:
			  	    muscleView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getSkeleton());
				    muscleView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 2:
			  	    muscleView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getSkeleton());
				    muscleView.setTextColor(getResources().getColor(R.color.exercise_color));
				   	break;
		        case 3:
			  	    muscleView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getSkeleton());
				   	muscleView.setTextColor(getResources().getColor(R.color.ideal_color));
				   	break;
		        case 4:
			  	    muscleView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getSkeleton());
				   	muscleView.setTextColor(getResources().getColor(R.color.high_color));
				   	break;
		        default:
				  	muscleView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getSkeleton());
				  	muscleView.setTextColor(getResources().getColor(R.color.high_color));
				  	break;
		    }

		    switch(HealthRecord.fatLevel(valueConverter.toInt(AppState.deviceModel), valueConverter.toInt(AppState.deviceMac), valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(pageIndex)).getFat())))
		    {
		        case 0:
				   	moistureView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getFat());
				   	moistureView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 1:
			  	    moistureView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getFat());
				    moistureView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 2:
			  	    moistureView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getFat());
				    moistureView.setTextColor(getResources().getColor(R.color.exercise_color));
				   	break;
		        case 3:
			  	    moistureView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getFat());
				   	moistureView.setTextColor(getResources().getColor(R.color.ideal_color));
				   	break;
		        case 4:
			  	    moistureView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getFat());
				   	moistureView.setTextColor(getResources().getColor(R.color.high_color));
				   	break;
		        default:
				  	moistureView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getFat());
				  	moistureView.setTextColor(getResources().getColor(R.color.high_color));
				  	break;
		    }

		    switch(HealthRecord.bmrLevel(valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(pageIndex)).getBmr()), valueConverter.toInt(AppState.deviceModel), valueConverter.toInt(AppState.deviceMac)))
		    {
		        case 0:
		        	bmrView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getBmr());
				   	bmrView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 1:
		        	bmrView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getBmr());
				    bmrView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 2:
		        	bmrView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getBmr());
				    bmrView.setTextColor(getResources().getColor(R.color.exercise_color));
				   	break;
		        case 3:
		        	bmrView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getBmr());
				   	bmrView.setTextColor(getResources().getColor(R.color.ideal_color));
				   	break;
		        case 4:
		        	bmrView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getBmr());
				   	bmrView.setTextColor(getResources().getColor(R.color.high_color));
				   	break;
		        default:
		        	bmrView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getBmr());
				  	bmrView.setTextColor(getResources().getColor(R.color.high_color));
				   	break;
		    }

		    switch(HealthRecord.visceralFatLevel(valueConverter.toFloat(((HealthRecord)AppState.deviceList.get(pageIndex)).getVisceralFat())))
		    {
		        case 0:
				   	visceralView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getVisceralFat());
				   	visceralView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 1:
			  	    visceralView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getVisceralFat());
				    visceralView.setTextColor(getResources().getColor(R.color.mytext_color));
				   	break;
		        case 2:
			  	    visceralView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getVisceralFat());
				    visceralView.setTextColor(getResources().getColor(R.color.exercise_color));
				   	break;
		        case 3:
			  	    visceralView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getVisceralFat());
				   	visceralView.setTextColor(getResources().getColor(R.color.ideal_color));
				   	break;
		        case 4:
			  	    visceralView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getVisceralFat());
				   	visceralView.setTextColor(getResources().getColor(R.color.high_color));
				   	break;
		        default:
				  	visceralView.setText(((HealthRecord)AppState.deviceList.get(pageIndex)).getVisceralFat());
				  	visceralView.setTextColor(getResources().getColor(R.color.high_color));
				   	break;
		    }
        }
    }

    final void layoutWeightPages()
    {
    	float activeHeight = (float)(AppState.calorieValue*1.3);

        String message = "SSTPublicData.scalemainH "+AppState.calorieValue;
        ToastUtil.init();

		if(!(AppState.maxScaleHeight > activeHeight))
		{
			activeHeight = AppState.maxScaleHeight;
		}

    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	            LinearLayout.LayoutParams.FILL_PARENT, (int)(activeHeight - 10));
        page1Container.setGravity(Gravity.CENTER);
        page1Container.setGravity(8);
	    page1Container.setLayoutParams(params);

    	params = new LinearLayout.LayoutParams(
	            (int)(activeHeight - 20), (int)(activeHeight - 20));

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

    final void layoutFatPages()
    {
    	float activeHeight = AppState.fatScaleHeight;

        String message = "SSTPublicData.scalemainH_fat "+AppState.fatScaleHeight;
        ToastUtil.init();

		if(!(AppState.maxScaleHeight > activeHeight))
		{
			activeHeight = AppState.maxScaleHeight;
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

    final void scheduleRefresh()
    {
    	Handler handler = new Handler();
    	handler.postDelayed(new DiscoveryStartTask(this), 5000);
    }

    void updateBmiForNewRecord(int position)
    {
        updateBmiPointer(1);
    }

 	final void startMeasuring()
	{
		busyFlag = 1;

		if(1 == AppState.networkType)
		{
	        weightProgress.setVisibility(View.VISIBLE);

	        weightService.loadRecords(0);

	        weightPager.setPagingEnabled(false);

            weightService.setOnLoadedListener(new ProgressFinishListenerA(this));
            timeoutHandler.postDelayed(timeoutTask, 15000);
		}
		else if(2 == AppState.networkType)
		{
	        fatProgress.setVisibility(View.VISIBLE);

	        fatService.loadRecords(0);

	        fatPager.setPagingEnabled(false);

            fatService.setOnLoadedListener(new ProgressFinishListenerB(this));
            timeoutHandler.postDelayed(timeoutTask, 15000);
		}
	}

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

	            String recordName = ((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getMeasureTime();

	            if(recordName.length() > 20)
	            {
	                nameText.setText(recordName.substring(0, 20)+" "+weightFormatter.a(((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getRecordId()));
	            }
	            else
	            {
	                nameText.setText(recordName.substring(0, 16)+" "+weightFormatter.a(((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getRecordId()));
	            }

				updateBmiPointer(0);
			}
			else
			{
				if(deviceMode == 1)
				{
					busyFlag = 1;

			        weightProgress.setVisibility(View.VISIBLE);

			        weightService.loadRecords(1);

			        weightPager.setPagingEnabled(false);

			        weightReloading = 1;

		            weightService.setOnLoadedListener(new NextWeightLoadedListener(this));
				}
			}
		}
		else
		{
			if(AppState.bsFlag < listSize)
			{
				AppState.bsFlag = AppState.bsFlag + 1;

                String recordName = ((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getMeasureTime();

                if(recordName.length() > 20)
                {
                    fatNameText.setText(recordName.substring(0, 20)+" "+weightFormatter.a(((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getRecordId()));
                }
                else
                {
                    fatNameText.setText(recordName.substring(0, 16)+" "+weightFormatter.a(((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getRecordId()));
                }

				updateBmiPointer(0);
			}
			else
			{
				if(deviceMode == 2)
				{
					busyFlag = 1;

			        fatProgress.setVisibility(View.VISIBLE);

			        fatService.loadRecords(1);

			        fatPager.setPagingEnabled(false);

			        fatReloading = 1;

		            fatService.setOnLoadedListener(new NextFatLoadedListener(this));
				}
			}
		}
 	}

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
			if(AppState.bpFlag > 0)
			{
				AppState.bpFlag = AppState.bpFlag - 1;

                String recordName = ((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getMeasureTime();

                if(recordName.length() > 20)
                {
                    nameText.setText(recordName.substring(0, 20)+" "+weightFormatter.a(((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getRecordId()));
                }
                else
                {
                    nameText.setText(recordName.substring(0, 16)+" "+weightFormatter.a(((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getRecordId()));
                }

				updateBmiPointer(0);
			}
			else
			{
				if(deviceMode == 1)
				{
					busyFlag = 1;

			        weightProgress.setVisibility(View.VISIBLE);

			        weightService.loadPrevious();

			        weightPager.setPagingEnabled(false);

			        weightReloading = 1;

		            weightService.setOnPreviousLoadedListener(new PreviousWeightLoadedListener(this));
				}
			}
		}
		else
		{
			if(AppState.bsFlag > 0)
			{
				AppState.bsFlag = AppState.bsFlag - 1;

                String recordName = ((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getMeasureTime();

                if(recordName.length() > 20)
                {
                    fatNameText.setText(recordName.substring(0, 20)+" "+weightFormatter.a(((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getRecordId()));
                }
                else
                {
                    fatNameText.setText(recordName.substring(0, 16)+" "+weightFormatter.a(((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getRecordId()));
                }

				updateBmiPointer(0);
			}
			else
			{
				if(deviceMode == 2)
				{
					busyFlag = 1;

			        fatProgress.setVisibility(View.VISIBLE);

			        fatService.loadPrevious();

			        fatPager.setPagingEnabled(false);

			        fatReloading = 1;

		            fatService.setOnPreviousLoadedListener(new PreviousFatLoadedListener(this));
				}
			}
		}
 	}

    // Builds the user info command sent to the scale; the last byte is an XOR checksum of bytes 1..6
    byte[] buildUserInfoPacket()
    {
        byte[] packet = new byte[8];
        byte[] payload = new byte[6];

        packet[0] = -15;
        packet[1] = 0;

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
            packet[4] = (byte)(int)valueConverter.toFloat(AppState.deviceSerial);
        }

        if(AppState.deviceMac == null)
        {
            packet[5] = 25;
        }
        else
        {
            packet[5] = (byte)valueConverter.toInt(AppState.deviceMac);
        }

        packet[6] = 1;

        payload[0] = packet[1];
        payload[1] = packet[2];
        payload[2] = packet[3];
        payload[3] = packet[4];
        payload[4] = packet[5];
        payload[5] = packet[6];

        int checksum = 0;
        for(int j = 0; j < payload.length; j++)
        {
            checksum ^= payload[j];
        }

        packet[7] = (byte)checksum;
        return packet;
    }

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

    void onWeightPageSelected(int position)
    {
        String message = "moveDirection " + weightMoveDirection;
        ToastUtil.init();

        if(weightMoveDirection == 1)
        {
            movePreviousRecord();
            weightPageIndex = (position + 1) % weightPages.length;
            bindWeightItem(AppState.bpFlag - 1, weightPages[position]);
        }
        else
        {
            if(weightMoveDirection == 0)
            {
                moveNextRecord();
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

            try
            {
                startService(new Intent(this, BluetoothClientService.class));

                weightService = new WeightService(this);
                fatService = new FatService(this);
                weightService.open();
                fatService.open();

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
                soundPool = new SoundPool(1, 3, 0);
                soundIds.put(1, soundPool.load(this, 2131034112, 1));

                telephonyInfo = new PhoneInfo(this);
                imei = telephonyInfo.getImei();
                simState = telephonyInfo.getSimState();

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

                busyFlag = 0;

                ((TextView)findViewById(2131099960)).setOnClickListener(new ScaleTextClickListener(this));
                modeSwitchText.setOnClickListener(new ModeSwitchClickListener(this));
                ((TextView)findViewById(R.id.text_weight)).setOnClickListener(new WeightModeClickListener(this));
                ((TextView)findViewById(2131099961)).setOnClickListener(new RecordTextClickListener(this));
                titleText.setOnClickListener(new TitleClickListener(this));
                ((Button)findViewById(2131099937)).setOnClickListener(new ButtonClickListener(this));

                uiHandler = new CloudScaleUiHandler(this);

                refreshPages();
                scheduleRefresh();

                if(AppState.calorieValue != 0)
                {
                    layoutWeightPages();
                }
                else
                {
                    new Handler().postDelayed(new LayoutWeightPagesTask(this), 500);
                }

                if(AppState.fatScaleHeight != 0)
                {
                    layoutFatPages();
                }
                else
                {
                    new Handler().postDelayed(new LayoutFatPagesTask(this), 500);
                }
            }
            catch(Exception e)
            {
                ToastUtil.init();
                finish();
            }
        }
    }

    void resetBusyFlag(int position)
    {
        busyFlag = 0;
    }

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

            String recordName = ((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getMeasureTime();

            if(recordName.length() > 20)
            {
                nameText.setText(recordName.substring(0, 20)+" "+weightFormatter.a(((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getRecordId()));
            }
            else
            {
                nameText.setText(recordName.substring(0, 16)+" "+weightFormatter.a(((WeightRecord)AppState.bpRecordList.get(AppState.bpFlag)).getRecordId()));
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

            String recordName = ((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getMeasureTime();

            if(recordName.length() > 20)
            {
                fatNameText.setText(recordName.substring(0, 20)+" "+weightFormatter.a(((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getRecordId()));
            }
            else
            {
                fatNameText.setText(recordName.substring(0, 16)+" "+weightFormatter.a(((HealthRecord)AppState.deviceList.get(AppState.bsFlag)).getRecordId()));
            }
        }

        updateBmiPointer(0);
    }

    void clearWeightReloading(int position)
    {
        weightReloading = 0;
    }

    void clearFatReloading(int position)
    {
        fatReloading = 0;
    }

	public final void keepScreenOn()
	{
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	    getWindow().addFlags(4194304);
	}

    @Override
	public final void a(int arg0)
	{
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(data != null)
		{
		    switch (requestCode)
		    {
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
        super.onCreate(savedInstanceState);

        ToastUtil.init();

        setContentView(R.layout.main);

        AppContext.getInstance();
        AppContext.reset();

        currentFatRecord = new HealthRecord();

        titleText = (TextView)findViewById(R.id.titleText);
        scrollHolder = (DefinedScrollView)findViewById(R.id.main);
		rootLayout = (RelativeLayout)findViewById(R.id.root);

		modeSwitchText = (TextView)findViewById(R.id.text_large2);
		weightModeText = (TextView)findViewById(R.id.text_weight);

    	mainScroll = (DefinedScrollView)findViewById(R.id.main);

    	pageCount = 2;

    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        LayoutInflater inflater = getLayoutInflater();

		for(int j=0; j < pageCount; j++)
		{
			if(j == 0)
			{
        	    View newView = inflater.inflate(R.layout.scaleweightscreen2,null);

		        weightProgress = (ProgressBar)newView.findViewById(R.id.progressBar);
		        weightPager = (CustomViewPager)newView.findViewById(R.id.viewPager2);

		        page1Layout = (LinearLayout)newView.findViewById(R.id.page1);
		        page1Container = (LinearLayout)newView.findViewById(R.id.scalemain);
	            nameText = (TextView)newView.findViewById(R.id.nameText);

	    		rangeBar = (ImageView)newView.findViewById(R.id.range);
	    		pointer = (ImageView)newView.findViewById(R.id.pointer);
	    		arrowImage = (ImageView)newView.findViewById(R.id.double_arrow);
	    		changeText = (TextView)newView.findViewById(R.id.change);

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

    	weightPager.setScrollDuration(5000);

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

    	fatPager.setScrollDuration(5000);

        fatPagerHandler = new CloudScaleMessageHandler(this);

        fatPager.setOnPageChangeListener(new CloudScaleFatPageSelectedListener(this));

        fatPager.setOnTouchListener(new CloudScaleFatTouchListener(this));

		if(1 == AppState.pairingState)
		{
    		weightPager.setPagingEnabled(true);
    	    fatPager.setPagingEnabled(true);
		}
		else
		{
    		weightPager.setPagingEnabled(false);
    	    fatPager.setPagingEnabled(false);
		}
    }

    @Override
    public void onPause(){
    	super.onPause();
    	if(AppState.debugEnabled){
        	MobclickAgent.onPageEnd("CloudScalenew");
    	    MobclickAgent.onPause(this);
    	}
    }

    @Override
    public void onResume(){
    	super.onResume();
    	if(AppState.debugEnabled){
        	MobclickAgent.onPageStart("CloudScalenew");
    	    MobclickAgent.onResume(this);
    	}
    }

    @Override
    protected void onStop()
    {
        super.onStop();

		try
	    {
	    	RecordStore local = new RecordStore();

    		sessionRecord = local.find(Integer.valueOf(1));
    		if(sessionRecord != null)
    		{
    			sessionRecord.setNetworkType(Integer.valueOf(AppState.networkType));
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
    	try
    	{
    		destroyed=1;
    		sendBroadcast(new Intent("ACTION_STOP_SERVICE"));
    		unregisterReceiver(deviceReceiver);
    		stopService(new Intent(this, BluetoothClientService.class));

	        ToastUtil.init();

			if(DatabaseHolder.manager!=null)
			{
				DatabaseHolder.manager.closeDatabase();
			}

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

    	weightPager.removeAllViews();
    	weightPager = null;
    	fatPager.removeAllViews();
    	fatPager = null;

        weightPagerHandler = null;
        fatPagerHandler = null;

        weightPages = null;
        fatPages = null;

        modeSwitchText = null;

        super.onDestroy();
    }
}
