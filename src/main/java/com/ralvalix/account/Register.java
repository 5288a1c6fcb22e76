/*
 * Registration screen where the user enters a phone number, password and verification code. The
 * listener classes call the static methods here to request a code, submit the registration and
 * save the account. These methods take the Register instance as a parameter and reach its
 * package-visible fields. Analytics page tracking runs on pause and resume only when autoUpload is
 * on, and a touch on empty screen area hides the soft keyboard.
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
import com.ralvalix.jkezt.register.RegisterApi;
import com.ralvalix.jkezt.register.SmsCountDownTimer;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.widget.WarnDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册界面
 */
public class Register extends Activity {

	/**
	 * 手机号
	 */
	EditText usernameInput;
	/**
	 * 密码
	 */
	EditText passwordInput;
	/**
	 * 验证码
	 */
	EditText codeInput;
	/**
	 * 获取验证码
	 */
	Button sendCodeButton;
	
    SmsCountDownTimer authService;
    
    
	/**
	 * Created on the first submitRegister and reused for later submits.
	 */
	DialogUtils loadingDialog;
	
	/**
	 * 提示框
	 */
	WarnDialog warnDialog;
	
	/**
	 * 输入法控制器
	 */
	private InputMethodManager inputMethodManager;

	/**
	 * 发送短信验证码
	 */
	static void sendSmsCode(Register register, String phone) {
		// The phone number travels with the callback, which needs it to verify the received code.
		SmsApi.request(new SmsCodeCallback(register, phone));
	}

	/**
	 * 保存账号信息
	 */
	static void saveAccount(Register register, String mobile, String password) {
		SharedPreferences.Editor editor = register.getSharedPreferences(PrefsConstants.PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString(UserInfo2.moKey, mobile);
		// The stored initial password key is removed, while the in-memory profile below gets the
		// new password, so the preferences then hold only the mobile number.
		editor.remove(UserInfo2.initPwdKey);
		// commit writes synchronously before the in-memory profile is updated.
		editor.commit();
		GlobalConfig.userProfile.setMobile(mobile);
		GlobalConfig.userProfile.setInitPassword(password);
	}

	/**
	 * 提交注册
	 */
	static void submitRegister(Register register, String phone, String password, String code) {
		if (register.loadingDialog == null) {
			register.loadingDialog = new DialogUtils();
		}
		register.loadingDialog.showProgress(register, "正在加载");
		// RegisterCallback receives the server result of this request.
		RegisterApi.register(register, phone, password, code, new RegisterCallback(register));
	}

	/**
	 * 请求验证码
	 */
	static void requestCode(Register register) {
		// Fixed Cmid, Csid and Vs values are sent with this request, and SendCodeListener handles
		// the returned message count.
		ManagerMsgParams params = new ManagerMsgParams();
		params.setCmid("03");
		params.setCsid("12");
		params.setVs("LS_JKEZ_0312_2.5");
		ManagerMsgApi.getManagerMsgCount(params, new SendCodeListener(register));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_register);
		
		// The warning dialog is built before init, so it exists before any listener can fire.
		warnDialog = new WarnDialog(this);
		warnDialog.setTitleRes(R.string.ls_manager_msg_warn);
		
		// Kept for onTouchEvent, which uses it to hide the keyboard.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		init();
	}

	/**
	 * 初始化参数
	 */
	private void init() {
		usernameInput = (EditText) findViewById(R.id.et_username);
		passwordInput = (EditText) findViewById(R.id.et_pwd);
		codeInput = (EditText) findViewById(R.id.et_ver);
		
		TextView back = (TextView) findViewById(R.id.back_text);
		back.setOnClickListener(new RegisterBackListener(this));
		
		sendCodeButton = (Button) findViewById(R.id.btn_ver);
		sendCodeButton.setOnClickListener(new VerifyCodeClickListener(this));

		
		Button sureBtn = (Button) findViewById(R.id.btn_sure);
		sureBtn.setOnClickListener(new RegisterSubmitListener(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Analytics end and start calls are made in pairs, and only when autoUpload is set.
		if(GlobalConfig.autoUpload){
			MobclickAgent.onPageEnd("Register");
			MobclickAgent.onPause(this);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(GlobalConfig.autoUpload){
			MobclickAgent.onPageStart("Register");
			MobclickAgent.onResume(this);
		}
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view takes reach this method. A press there hides the
        // keyboard of the focused view if that view is attached to a window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
