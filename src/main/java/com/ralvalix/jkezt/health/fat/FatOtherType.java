/*
 * Activity that lists eight body-fat metric types, each shown as a gray icon with a label, with
 * clicks handled by ItemClickListener. open starts it for a result with request code 0 and applies
 * the enter animation. Any touch that reaches the activity itself closes it with the exit
 * animation.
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

public class FatOtherType extends Activity{
	private String TAG = "FatOtherType";
	List<FatKeyValue> items = null;
	private ListView listView;
	/**
	 * The context must be an Activity, because it is cast to call startActivityForResult; any
	 * other context throws ClassCastException.
	 */
	public static void open(
			Context context,
			int identify){
		Intent intent = new Intent(context, FatOtherType.class);
		((Activity) context).startActivityForResult(intent, 0);
		ActivityUtils.applyEnterAnimation(context);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_fat_other_type_list);
		listView=(ListView)findViewById(R.id.listview);
		items = new ArrayList<FatKeyValue>();
		// Rows are added in the order they appear in the list.
		items.add(new FatKeyValue(R.drawable.ls_jkez_pic_weight_gray, "人体体重"));
		items.add(new FatKeyValue(R.drawable.ls_jkez_pic_water_gray, "身体水分"));
		items.add(new FatKeyValue(R.drawable.ls_jkez_pic_fat_gray, "身体脂肪"));
		items.add(new FatKeyValue(R.drawable.ls_jkez_pic_bone_gray, "骨骼含量"));
		items.add(new FatKeyValue(R.drawable.ls_jkez_pic_bmi_gray, "体质指数"));
		items.add(new FatKeyValue(R.drawable.ls_jkez_pic_visceral_gray, "内脏脂肪"));
		items.add(new FatKeyValue(R.drawable.ls_jkez_pic_bmr_gray, "基础代谢"));
		items.add(new FatKeyValue(R.drawable.ls_jkez_pic_muscle_gray, "肌肉含量"));
		listView.setAdapter(new FatOtherTypeAdapter(this,this));
		 
		 listView.setOnItemClickListener(new ItemClickListener(FatOtherType.this));
	}
	

	
	@Override
	protected void onPause() {
		super.onPause();
		if(GlobalConfig.autoUpload){
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(GlobalConfig.autoUpload){
		MobclickAgent.onPageStart(TAG); // 统计页面
		MobclickAgent.onResume(this);
		}
	}
	
	/**
	 * This runs only for touches that no child view consumes, so in practice a touch outside the
	 * list closes the screen.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 触摸时关闭页面
		finish();
		ActivityUtils.applyExitAnimation(this);
		return super.onTouchEvent(event);
	}
}
