/*
 * Fragment for changing the current user's password. onCreateView binds the three password fields
 * and gives the confirm button a ChangePwdClickListener. changePassword posts the new hash to the
 * server and hands the outcome to ChangePwdResultCallback. savePassword and saveAccount write the
 * new values to shared preferences, GlobalConfig.userProfile and the account database. Across
 * these files the profile's getPassword value is used as the user id and its getUserId value as
 * the password hash, and the code below follows that pairing.
 */
package com.ralvalix.account;

import android.content.Context;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.AccountDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.umeng.analytics.MobclickAgent;

public class ChangePwd extends Fragment {

	DialogUtils loadingDialog;

	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;

	/**
	 * Inserts or updates the AccountDao row keyed by the profile's getPassword value. It copies
	 * name from getHeadImageUrl, the mobile, the init password and the hash from getUserId, and
	 * stamps the current date as login time. Both branches use the same mapping, and the insert
	 * branch returns early so update runs only for an existing row.
	 */
	static void saveAccount(ChangePwd pwd, UserInfo2 profile) {
		AccountDao accountDao = new AccountDao(pwd.getActivity());
		AccountData data = accountDao.findByUserId(profile.getPassword());
		if (data == null) {
			AccountData newData = new AccountData();
			newData.setName(profile.getHeadImageUrl());
			newData.setInitPassword(profile.getInitPassword());
			newData.setUserId(profile.getPassword());
			newData.setMobile(profile.getMobile());
			newData.setPassword(profile.getUserId());
			newData.setLoginTime(DateUtils.getCurrentDate());
			accountDao.insert(newData);
			return;
		}
		data.setName(profile.getHeadImageUrl());
		data.setInitPassword(profile.getInitPassword());
		data.setUserId(profile.getPassword());
		data.setMobile(profile.getMobile());
		data.setPassword(profile.getUserId());
		data.setLoginTime(DateUtils.getCurrentDate());
		accountDao.update(data);
	}

	static void changePassword(ChangePwd pwd, String password, String passwordHash) {
		if (pwd.loadingDialog == null) {
			pwd.loadingDialog = new DialogUtils();
		}
		pwd.loadingDialog.showProgress(pwd.getActivity(), "正在加载");
		PhoneInfo locationUtils = new PhoneInfo(pwd.getActivity());
		// Posts to port 80 of GlobalConfig.serverHost. The body is id, psd, lac and cid joined
		// with '&', with values appended as they are; for example id 42, hash AB12, lac 100 and
		// cid 7 give id=42&psd=AB12&lac=100&cid=7.
		String url = "http://" + GlobalConfig.serverHost + ":80/jkezapp/upuserinfo";
		StringBuilder builder = new StringBuilder();
		builder.append("id=");
		builder.append(GlobalConfig.userProfile.getPassword());
		builder.append("&psd=");
		builder.append(passwordHash);
		builder.append("&lac=");
		builder.append("" + locationUtils.getLac());
		builder.append("&cid=");
		builder.append("" + locationUtils.getCid());
		new StringBuilder("URL:").append(url).append("?").append(builder.toString());
		RequestParams format = new RequestParams();
		format.setPaths(new String[]{"data"});
		format.setSuccessKey("success");
		// Both the plain password and its hash are given to the callback, so they are at hand when
		// the reply arrives.
		ConnectUtils.postAsyncWithParams(url, builder.toString(), format, new ChangePwdResultCallback(pwd, password, passwordHash));
	}

	static void savePassword(ChangePwd pwd, String password, String passwordHash) {
		// Drops the stored initial password and stores the new hash under pwdKey, committing
		// synchronously. Only then is the in-memory profile updated, with the plain password as
		// init password and the hash as user id.
		SharedPreferences.Editor editor = pwd.getActivity().getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.remove(UserInfo2.initPwdKey);
		editor.putString(UserInfo2.pwdKey, passwordHash);
		editor.commit();
		GlobalConfig.userProfile.setInitPassword(password);
		GlobalConfig.userProfile.setUserId(passwordHash);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@SuppressLint("DefaultLocale")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ls_jkez_change_pwd, container, false);
		oldPasswordEdit = (EditText) view.findViewById(R.id.old_passwordEditView);
		newPasswordEdit = (EditText) view.findViewById(R.id.new_passwordEditView);
		confirmPasswordEdit = (EditText) view.findViewById(R.id.again_new_passwordEditView);
		Button btnPwd = (Button) view.findViewById(R.id.btn_pwdconfirm);
		btnPwd.setOnClickListener(new ChangePwdClickListener(ChangePwd.this));
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		// This fragment reports only page start and end to analytics, and only when autoUpload is
		// on.
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd("ChangePwd");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart("ChangePwd");
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
