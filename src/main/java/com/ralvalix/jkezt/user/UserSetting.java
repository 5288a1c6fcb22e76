/*
 * Collects height, age and sex, after which the app marks setup as finished and moves to the
 * weight screen. start() passes a source type under the key "UserSetting". onCreate prefills the
 * two fields and the radio group from GlobalConfig.userProfile and wires the radio, cancel and
 * save listeners. uploadUserInfo builds a form-encoded body from the profile id, the three values
 * and the cell's lac and cid, then posts it asynchronously. finishSetting stores settingFlag = 1
 * in preferences and in the in-memory profile, closes this screen and opens
 * HealthWeightMainActivity.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.health.HealthWeightMainActivity;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.UserPrefKeys;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;

public class UserSetting extends Activity {
	EditText heightEd;
	EditText ageEd;
	private RadioGroup sexRg;
	RadioButton sex_men;
	private RadioButton sex_wemen;
	/**
	 * Read from the launch extras in onCreate.
	 */
	int sourceType;
	/**
	 * 1 selects the male button in onCreate and any other value selects female; onCreate
	 * overwrites the default 1 from the profile.
	 */
	int sexType = 1;

	/**
	 * Starts without a result, so nothing is returned to the caller; context must be an Activity
	 * for the cast.
	 */
	public static void start(Context context, int stourceType) {
		Intent intent = new Intent(context, UserSetting.class);
		Bundle bundle = new Bundle();
		bundle.putInt("UserSetting", stourceType);
		intent.putExtras(bundle);
		((Activity) context).startActivity(intent);

		ActivityUtils.applyEnterAnimation(context);
	}

	/** Posts height, sex and age together with the current cell location. */
	static void uploadUserInfo(UserSetting setting, String height, String sex, String age) {
		PhoneInfo cellInfo = new PhoneInfo(setting);
		// Plain HTTP on port 80 of the configured host.
		String url = "http://" + GlobalConfig.serverHost + ":80/jkezapp/upuserinfo";
		StringBuilder builder = new StringBuilder();
		builder.append("id=");
		builder.append(GlobalConfig.userProfile.getPassword());
		builder.append("&sex=");
		builder.append(sex);
		builder.append("&height=");
		builder.append(height);
		builder.append("&age=");
		builder.append(age);
		builder.append("&lac=");
		// Concatenating with "" turns the numeric lac and cid into text for the body.
		builder.append("" + cellInfo.getLac());
		builder.append("&cid=");
		builder.append("" + cellInfo.getCid());
		new StringBuilder("URL:").append(url).append("?").append(builder.toString());
		RequestParams result = new RequestParams();
		// Tells the request helper which response key marks success.
		result.setSuccessKey("success");
		// Asynchronous, so this method returns before the server answers.
		ConnectUtils.postAsyncWithParams(url, builder.toString(), result, new ConnectResultListener(null));
	}

	/** Marks the settings as done and moves on to the main screen. */
	static void finishSetting(UserSetting setting) {
		// commit() writes synchronously, so the flag is stored before the next screen starts.
		SharedPreferences.Editor editor = setting.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(UserPrefKeys.settingFlag, 1);
		editor.commit();
		// Mirrors the stored flag in memory, so code that reads userProfile sees it without
		// reloading preferences.
		GlobalConfig.userProfile.setSettingFlag(1);
		// This screen finishes before the main screen opens, so Back from there does not return
		// here.
		setting.finish();
		ActivityUtils.applyExitAnimation(setting);
		int sourceType = setting.sourceType;
		ActivityNavigator.startActivity(setting, HealthWeightMainActivity.class);
		ActivityUtils.applyEnterAnimation(setting);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_user_set);
		Bundle extras = getIntent().getExtras();
		sourceType = extras.getInt("UserSetting");
		// The initial sex choice comes from the profile's getHeight() value, which uses the same
		// 1-means-male convention as Userinfo's sex row.
		sexType = GlobalConfig.userProfile.getHeight();

		heightEd = (EditText) findViewById(R.id.et_height);
		// The height field shows getSex(), the same value Userinfo shows in its height row.
		heightEd.setText(GlobalConfig.userProfile.getSex() + "");

		ageEd = (EditText) findViewById(R.id.et_age);
		ageEd.setText(GlobalConfig.userProfile.getAge() + "");

		sexRg = (RadioGroup) findViewById(R.id.rg_sex);
		sex_men = (RadioButton) findViewById(R.id.rb_male);
		sex_wemen = (RadioButton) findViewById(R.id.rb_female);
		if (1 == sexType)
			sexRg.check(sex_men.getId());
		else
			sexRg.check(sex_wemen.getId());

		// Registered after the initial check above, so setting the starting selection does not
		// fire the listener.
		sexRg.setOnCheckedChangeListener(new UserSettingCheckListener(this));
		TextView cancel = (TextView) findViewById(R.id.tv_cancel);
		cancel.setOnClickListener(new UserSettingCancelListener(this));

		TextView sure = (TextView) findViewById(R.id.tv_sure);
		sure.setOnClickListener(new UserSettingSaveListener(this));
	}

}
