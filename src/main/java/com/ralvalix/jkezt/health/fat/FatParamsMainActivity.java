/*
 * Builds a report of one body-composition measurement passed in the launching intent, sorting ten
 * metric views into a normal section and a warning section with a count for each. onCreate reads a
 * FatData record, or builds a fallback one, and parses each non-null string field with
 * NumberUtils. Each parsed value goes into its view, together with height and age from
 * GlobalConfig.userProfile. Only after every view has its values does getLevel decide which layout
 * each one joins. The two tallies then decide which section headers stay visible.
 */
package com.ralvalix.jkezt.health.fat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.fat.view.AgeParamsView;
import com.ralvalix.jkezt.health.fat.view.BMIParamsView;
import com.ralvalix.jkezt.health.fat.view.BMRParamsView;
import com.ralvalix.jkezt.health.fat.view.BodyFatParamsView;
import com.ralvalix.jkezt.health.fat.view.BoneParamsView;
import com.ralvalix.jkezt.health.fat.view.MuscleParamsView;
import com.ralvalix.jkezt.health.fat.view.ProteinParamsView;
import com.ralvalix.jkezt.health.fat.view.VisFatParamsView;
import com.ralvalix.jkezt.health.fat.view.WaterParamsView;
import com.ralvalix.jkezt.health.fat.view.WeightParamsView;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;

public class FatParamsMainActivity extends Activity {

	private LinearLayout warnParamsLayout;
	private LinearLayout normalParamsLayout;
	private LinearLayout warnShowLayout;
	private LinearLayout normalShowLayout;
	private TextView timeView;
	private TextView warnNumView;
	private TextView normalNumView;
	private RaiseNumberAnimTextView scoreView;
	private WeightParamsView weightView;
	private BMIParamsView bmiView;
	private BMRParamsView bmrView;
	private BodyFatParamsView bodyFatView;
	private BoneParamsView boneView;
	private MuscleParamsView muscleView;
	private ProteinParamsView proteinView;
	private VisFatParamsView visFatView;
	private WaterParamsView waterView;
	private AgeParamsView ageView;
	/**
	 * Tallies of the views placed in each section; each of the ten classification blocks adds
	 * exactly one, so the two always sum to 10.
	 */
	private int normalCount = 0;
	private int warnCount = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_fatparams);
		normalParamsLayout = (LinearLayout) findViewById(R.id.ll_normal_params);
		warnParamsLayout = (LinearLayout) findViewById(R.id.ll_warn_params);
		warnShowLayout = (LinearLayout) findViewById(R.id.ll_warn_show);
		normalShowLayout = (LinearLayout) findViewById(R.id.ll_normal_show);
		// Both sections start visible and are hidden further down only when their tally is zero;
		// because the tallies sum to ten, at most one of them can be hidden.
		warnShowLayout.setVisibility(LinearLayout.VISIBLE);
		normalShowLayout.setVisibility(LinearLayout.VISIBLE);
		timeView = (TextView) findViewById(R.id.tv_time);
		normalNumView=(TextView) findViewById(R.id.normal_num);
		warnNumView=(TextView) findViewById(R.id.warn_num);
		scoreView = (RaiseNumberAnimTextView) findViewById(R.id.tv_scoure);
		scoreView.setShowType(RaiseNumberAnimTextView.ShowType.INT);
		// The views are built in code with a null AttributeSet and are not attached to any parent
		// until the classification step picks one.
		weightView = new WeightParamsView(this, null);
		bmiView = new BMIParamsView(this, null);
		bmrView = new BMRParamsView(this, null);
		bodyFatView = new BodyFatParamsView(this, null);
		boneView = new BoneParamsView(this, null);
		muscleView = new MuscleParamsView(this, null);
		proteinView = new ProteinParamsView(this, null);
		visFatView = new VisFatParamsView(this, null);
		waterView = new WaterParamsView(this, null);
		ageView = new AgeParamsView(this, null);
		findViewById(R.id.tv_back).setOnClickListener(
				new ParamsBackClickListener(this));
		// The intent must carry extras, with the measurement stored as a Serializable under the
		// key FatDataFlag.
		FatData fatData = (FatData) getIntent().getExtras().getSerializable(
				"FatDataFlag");
		if (fatData == null) {
			// The fallback fills most fields with "0", but BMI, BMR and visceral fat stay unset,
			// so their blocks below are skipped and those views are classified in their initial
			// state.
			fatData = new FatData();
			fatData.setTime("0");
			fatData.setDeviceId("0");
			fatData.setWeight("0");
			fatData.setScore("0");
			fatData.setUserId("0");
			fatData.setWater("0");
			fatData.setProtein("0");
			fatData.setAge("0");
			fatData.setBone("0");
			fatData.setBodyFat("0");
			fatData.setMuscle("0");
		}
		//测量时间
		if (fatData.getTime() != null) {
			String time = DateUtils.formatTime(DateUtils.parseDate(fatData.getTime()));
			
			timeView.setText("测量时间：" + time);
		}
		//体重
		if (fatData.getWeight() != null) {
			weightView.setWeight(NumberUtils.parseNumber(fatData.getWeight()));
		}
		//BMI
		if (fatData.getBmi() != null) {
			bmiView.setBMI(NumberUtils.parseNumber(fatData.getBmi()));
			// BMI is passed to both the BMI view and the weight view.
			weightView.setBMI(NumberUtils.parseNumber(fatData.getBmi()));
		}
		//BMR
		if (fatData.getBmr() != null) {
			// BMR, visceral fat, score and age are parsed with parseInt, and the other metrics
			// with parseNumber.
			bmrView.setBmr(NumberUtils.parseInt(fatData.getBmr()));
			// The profile arguments come in different orders: BMR and protein take height then
			// age, while body fat, muscle and water take age then height.
			bmrView.setParams(NumberUtils.parseInt(fatData.getBmr()),GlobalConfig.userProfile.getHeight(),GlobalConfig.userProfile.getAge());
		}
		//体脂
		if (fatData.getBodyFat() != null) {
			bodyFatView.setBodyfat( NumberUtils.parseNumber(fatData.getBodyFat()));
			bodyFatView.setParams(NumberUtils.parseNumber(fatData.getBodyFat()),GlobalConfig.userProfile.getAge(),GlobalConfig.userProfile.getHeight());
		}
		//骨量
		if (fatData.getBone() != null) {
			boneView.setBone( NumberUtils.parseNumber(fatData.getBone()));
			// Bone's setParams also needs the weight, so it is skipped when weight is null even
			// though the bone value itself is still set.
			if (fatData.getWeight() != null) {
				boneView.setParams( NumberUtils.parseNumber(fatData.getBone()), NumberUtils.parseNumber(fatData.getWeight()),GlobalConfig.userProfile.getHeight());
			}
		}
		//肌肉
		if (fatData.getMuscle() != null) {
			muscleView.setMuscle(NumberUtils.parseNumber(fatData.getMuscle()));
			muscleView.setParams(NumberUtils.parseNumber(fatData.getMuscle()),GlobalConfig.userProfile.getAge(),GlobalConfig.userProfile.getHeight());
		}
		//蛋白质
		if (fatData.getProtein() != null) {
			proteinView.setProtein( NumberUtils.parseNumber(fatData.getProtein()));
			proteinView.setParams(NumberUtils.parseNumber(fatData.getProtein()),GlobalConfig.userProfile.getHeight(),GlobalConfig.userProfile.getAge());
		}
		//内脏脂肪
		if (fatData.getVisFat() != null) {
			visFatView.setVisfat(  NumberUtils.parseInt(fatData.getVisFat()));
		}
		//水
		if (fatData.getWater() != null) {
			waterView.setWater( NumberUtils.parseNumber(fatData.getWater()));
			waterView.setParams( NumberUtils.parseNumber(fatData.getWater()),GlobalConfig.userProfile.getAge(),GlobalConfig.userProfile.getHeight());
		}
		//健康得分
		if (fatData.getScore() != null) {
			scoreView.setNumberWithAnim(NumberUtils.parseInt(fatData.getScore()));
		}
		//年龄
		if (fatData.getAge() != null) {
			ageView.setAge(NumberUtils.parseInt(fatData.getAge()));
		}
		
		//状态添加
		if (weightView.getLevel() == 2) {
			normalParamsLayout.addView(weightView);
			normalCount++;
		} else {
			warnCount++;
			warnParamsLayout.addView(weightView);
		}
		
		if (bmiView.getLevel() == 2) {
			normalCount++;
			normalParamsLayout.addView(bmiView);
		} else {
			warnCount++;
			warnParamsLayout.addView(bmiView);
		}
		
		if (waterView.getLevel() == 2) {
			normalCount++;
			normalParamsLayout.addView(waterView);
		} else {
			warnCount++;
			warnParamsLayout.addView(waterView);
		}
		
		if (muscleView.getLevel() == 2) {
			normalCount++;
			normalParamsLayout.addView(muscleView);
		} else {
			warnCount++;
			warnParamsLayout.addView(muscleView);
		}
		
		if (boneView.getLevel() == 2) {
			normalCount++;
			normalParamsLayout.addView(boneView);
		} else {
			warnCount++;
			warnParamsLayout.addView(boneView);
		}
		
		if (bodyFatView.getLevel() == 2) {
			normalCount++;
			normalParamsLayout.addView(bodyFatView);
		} else {
			warnCount++;
			warnParamsLayout.addView(bodyFatView);
		}
		
		if (bmrView.getLevel() == 2) {
			normalCount++;
			normalParamsLayout.addView(bmrView);
		} else {
			warnCount++;
			warnParamsLayout.addView(bmrView);
		}
		
		// For visceral fat, level 1 is the normal level, unlike the other views.
		if (visFatView.getLevel() == 1) {
			normalCount++;
			normalParamsLayout.addView(visFatView);
		} else {
			warnCount++;
			warnParamsLayout.addView(visFatView);
		}
		
		if (proteinView.getLevel() == 2) {
			normalCount++;
			normalParamsLayout.addView(proteinView);
		} else {
			warnCount++;
			warnParamsLayout.addView(proteinView);
		}
		
		// Age has no level check: a parsed age of 0, as in the fallback record, files it under
		// warnings, and any other value counts as normal.
		if (NumberUtils.parseInt(fatData.getAge()) != 0) {
			normalCount++;
			normalParamsLayout.addView(ageView);
		} else {
			warnCount++;
			warnParamsLayout.addView(ageView);
		}
		
		// Example: with 7 normal and 3 warning views both headers stay visible; with all 10
		// normal, the warning header is hidden and its count still reads 0.
		if (warnCount == 0) {
			warnShowLayout.setVisibility(LinearLayout.GONE);
		}
		if (normalCount == 0) {
			normalShowLayout.setVisibility(LinearLayout.GONE);
		}
		normalNumView.setText(normalCount+"");
		warnNumView.setText(warnCount+"");

	}

}
