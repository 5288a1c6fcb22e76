/*
 * Shows a landscape list of body-composition measures and closes itself when a touch reaches the
 * activity rather than a child view. start() launches it for a result and plays the shared enter
 * animation. Rendering and clicks are handed to FatOtherTypeLandscapeAdapter and
 * FatOtherTypeLandscapeItemClickListener, each given this activity. Page and session timing go to
 * Umeng analytics only while GlobalConfig.autoUpload is set.
 */
package com.ralvalix.jkezt.health.fat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ListView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FatOtherTypeLandscape extends Activity {
	private String pageName = "FatOtherTypeLandscape";
	private ListView listView;
	List items = null;

	/**
	 * The context is cast to Activity so the screen can be started for a result with request code
	 * 0, so any other kind of Context throws ClassCastException.
	 */
	public static void start(Context context, int otherType) {
		Intent intent = new Intent(context, FatOtherTypeLandscape.class);
		((Activity) context).startActivityForResult(intent, 0);
		ActivityUtils.applyEnterAnimation(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_fat_other_type_list);
		listView = (ListView) findViewById(R.id.listview);

		// Insertion order sets the entries' order: weight, water, body fat, bone, BMI, visceral
		// fat, basal metabolism, then muscle, each with its gray icon.
		items = new ArrayList();
		items.add(new FatKeyValue(R.drawable.ls_jkez_pic_weight_gray,"人体体重"));
		items.add(new FatKeyValue(R.drawable.ls_jkez_pic_water_gray,"身体水分"));
		items.add(new FatKeyValue(R.drawable.ls_jkez_pic_fat_gray,"身体脂肪"));
		items.add(new FatKeyValue(R.drawable.ls_jkez_pic_bone_gray,"骨骼含量"));
		items.add(new FatKeyValue(R.drawable.ls_jkez_pic_bmi_gray,"体质指数"));
		items.add(new FatKeyValue(R.drawable.ls_jkez_pic_visceral_gray,"内脏脂肪"));
		items.add(new FatKeyValue(R.drawable.ls_jkez_pic_bmr_gray,"基础代谢"));
		items.add(new FatKeyValue(R.drawable.ls_jkez_pic_muscle_gray,"肌肉含量"));

		FatOtherTypeLandscapeAdapter fatOtherTypeAdapter = new FatOtherTypeLandscapeAdapter(
				this, this);
		listView.setAdapter(fatOtherTypeAdapter);

		listView.setOnItemClickListener(new FatOtherTypeLandscapeItemClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page-end and pause calls here pair with the page-start and resume calls in onResume,
		// and both sides check the same flag.
		if (GlobalConfig.autoUpload){
			MobclickAgent.onPageEnd(pageName); // 暂停记录页面
			MobclickAgent.onPause(this); // 暂停记录时长
	    }
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload){
			MobclickAgent.onPageStart(pageName); // 手动记录页面
			MobclickAgent.onResume(this);// 记录时长
        }
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event that no child view consumes dismisses the screen and plays the exit
		// animation, and the event is still passed on to the superclass.
		finish();
		ActivityUtils.applyExitAnimation(this);
		return super.onTouchEvent(event);
	}

}
