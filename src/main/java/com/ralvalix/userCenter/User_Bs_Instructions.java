/*
 * Shows the help title and text for the monitoring plan whose name is in AppState.planText. The
 * name is compared in turn with seven fixed Chinese plan names, and the first match picks a pair
 * of string resources. The header's back label gets a close listener, and the pause and resume
 * hooks report analytics only in debug mode.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.app2.AppContext;

public class User_Bs_Instructions  extends Activity {
	
	private TextView titleLabel;
	private TextView descriptionLabel;
	
	static {
		String[] planNames = {"自定义方案", "血糖监测5点法",
				"血糖监测7点法", "血糖监测三餐纠错法",
				"空腹高血糖监测法", "进餐影响监测法",
				"无症状性低血糖监测法"};
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_bs_instructions);
		
		AppContext.getInstance().reset();
		
		titleLabel = (TextView)findViewById(R.id.txt_title);
		descriptionLabel = (TextView)findViewById(R.id.txt_desc);
		
		// planText must be non-null, because equals is called on it; a name matching none of the
		// seven leaves both labels as the layout defines them.
		String planText = AppState.planText;
		
		if(planText.equals("自定义方案")) {
			titleLabel.setText(R.string.help_diy_title);
			descriptionLabel.setText(R.string.help_diy_content);
		}else if(planText.equals("血糖监测5点法")) {
			titleLabel.setText(R.string.help5_title);
			descriptionLabel.setText(R.string.help5_content);
		}else if(planText.equals("血糖监测7点法")) {
			titleLabel.setText(R.string.help7_title);
			descriptionLabel.setText(R.string.help7_content);
		}else if(planText.equals("血糖监测三餐纠错法")) {
			titleLabel.setText(R.string.help3_title);
			descriptionLabel.setText(R.string.help3_content);
		}else if(planText.equals("空腹高血糖监测法")) {
			titleLabel.setText(R.string.help2_1_title);
			descriptionLabel.setText(R.string.help2_1_content);
		}else if(planText.equals("进餐影响监测法")) {
			titleLabel.setText(R.string.help2_2_title);
			descriptionLabel.setText(R.string.help2_2_content);
		}else if(planText.equals("无症状性低血糖监测法")) {
			titleLabel.setText(R.string.help2_3_title);
			descriptionLabel.setText(R.string.help2_3_content);
		}
		
		TextView backLabel = (TextView)findViewById(R.id.headLayoutReturnText);
		backLabel.setOnClickListener(new InstructionsCloseClickListener(this));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Analytics page tracking uses this class's name and runs only when debugEnabled is set.
		if(AppState.debugEnabled){
			MobclickAgent.onPageEnd("User_Bs_Instructions");
			MobclickAgent.onPause(this);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if(AppState.debugEnabled){
			MobclickAgent.onPageStart("User_Bs_Instructions");
			MobclickAgent.onResume(this);
		}
	}
}
