/*
 * Handles the forgotten-password flow for a mobile number. The static helpers are each given the
 * activity and report back through listeners bound to it. requestVerifyCode asks SmsApi for a
 * code, and checkVerifyCode shows a progress dialog and calls ResetPassApi with the mobile and
 * code. saveDefaultPassword and showResetPrompt store and announce the default password 123456.
 */
package com.ralvalix.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.net.ManagerMsgApi;
import com.ralvalix.jkezt.net.ManagerMsgParams;
import com.ralvalix.jkezt.net.SmsApi;
import com.ralvalix.jkezt.forgetpwd.ResetPassApi;
import com.ralvalix.jkezt.register.SmsCountDownTimer;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.widget.WarnDialog;
import com.umeng.analytics.MobclickAgent;

public class ForgetPwd extends Activity {

	SmsCountDownTimer validateHelper;
	DialogUtils loadingDialog;
	EditText usernameEdit;
	EditText verCodeEdit;
	private InputMethodManager inputMethodManager;
	Button getVerButton;
	WarnDialog warnDialog;

	static void requestVerifyCode(ForgetPwd pwd, String mobile) {
		// Only the listener receives the mobile; SmsApi.request itself is given nothing else.
		SmsApi.request(new ForgetPwdSmsListener(pwd, mobile));
	}

	static void checkVerifyCode(ForgetPwd pwd, String mobile, String code) {
		if (pwd.loadingDialog == null) {
			pwd.loadingDialog = new DialogUtils();
		}
		pwd.loadingDialog.showProgress(pwd, "正在加载");
		// The dialog is created lazily and reused across attempts, and it is shown before the
		// request is sent.
		ResetPassApi.resetPassword(mobile, code, new ForgetPwdVerifyCallback(pwd));
	}

	static void resetPassword(ForgetPwd pwd) {
		// Query parameters are fixed except the mobile, which comes from the current profile
		// rather than from the entered username.
		ManagerMsgParams params = new ManagerMsgParams();
		params.setVs("LS_JKEZ_0312_2.5");
		params.setCsid("12");
		params.setCmid("03");
		params.setMobile(GlobalConfig.userProfile.getMobile());
		ManagerMsgApi.getManagerMsgCount(params, new VerifyCodeListener(pwd));
	}

	// After a reset the stored password becomes the default one for the current account
	static void saveDefaultPassword(ForgetPwd pwd, String mobile) {
		// Nothing is saved for a null mobile, when the profile has no mobile, or when the mobile
		// differs from the profile's. On a match, the upper-case MD5 of 123456 goes under pwdKey
		// and 123456 goes under initPwdKey. 123456 is also stored under the mobile itself, the key
		// Login reads a remembered password from, and the profile is updated to match.
		if (mobile != null) {
			if (GlobalConfig.userProfile.getMobile() == null) {
				return;
			}
			if (GlobalConfig.userProfile.getMobile().equals(mobile)) {
				SharedPreferences.Editor editor = pwd.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).edit();
				String passwordHash = Md5Util.md5("123456").toUpperCase();
				editor.putString(UserInfo2.pwdKey, passwordHash);
				editor.putString(UserInfo2.initPwdKey, "123456");
				editor.putString(mobile, "123456");
				editor.commit();
				GlobalConfig.userProfile.setInitPassword("123456");
				GlobalConfig.userProfile.setUserId(passwordHash);
				GlobalConfig.userProfile.setMobile(mobile);
			}
		}
	}

	static void showResetPrompt(ForgetPwd pwd) {
		PromptBoxEx.show(pwd, "提示",
				"   密码已重置为123456,请重新登录,为确保帐号安全，请修改密码",
				new ForgetPwdFinishCallback(pwd));
	}

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.ls_jkez_forgetpwd);
		warnDialog = new WarnDialog(this);
		warnDialog.setTitleRes(R.string.ls_manager_msg_warn);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		usernameEdit = (EditText) findViewById(R.id.et_username);
		verCodeEdit = (EditText) findViewById(R.id.et_ver);
		usernameEdit.setText(GlobalConfig.userProfile.getMobile());
		if(GlobalConfig.userProfile.getMobile() != null){
			// Puts the cursor at the end of the prefilled mobile; skipped when it is null, since
			// its length is needed.
			usernameEdit.setSelection( GlobalConfig.userProfile.getMobile().length());
		}
		TextView backText = (TextView) findViewById(R.id.back_text);
		backText.setOnClickListener(new ForgetPwdBackClickListener(ForgetPwd.this));
		getVerButton = (Button) findViewById(R.id.btn_ver);
		getVerButton.setOnClickListener(new ForgetPwdClickListener(ForgetPwd.this));
		Button next = (Button) findViewById(R.id.btn_sure);
		next.setOnClickListener(new ForgetPwdNextClickListener(ForgetPwd.this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd("ForgetPwd");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart("ForgetPwd");
			MobclickAgent.onResume(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only sees touches no view consumed, so a finger-down on empty
		// space hides the keyboard; the event still goes to the superclass.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
}
