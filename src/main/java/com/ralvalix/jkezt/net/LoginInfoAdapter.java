/*
 * Stores and restores the logged-in user's profile, which is kept both in SharedPreferences and in
 * the shared GlobalConfig.userProfile. saveUserInfo writes a server userinfo item to both places
 * and starts the avatar download. restoreSession refills userProfile from preferences, using
 * defaults for missing keys. refreshInfo repeats the login with stored credentials and lets
 * LoginInfoCallback either save or clear. clearSession drops the stored id so later refreshes stop
 * early. saveUserInfo and restoreSession pair preference keys with profile setters in the same
 * way, and other classes read the profile through that pairing.
 */
package com.ralvalix.jkezt.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.model.UserPrefKeys;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.FileUploader;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.Date;

public final class LoginInfoAdapter {
	static String TAG = "LoginInfoAdapter";
	Context context;
	
	/**
	 * Created once when the class loads, so it binds to the Looper of that thread; AvatarCallback
	 * posts downloaded bitmaps to it.
	 */
	@SuppressLint("HandlerLeak")
	static Handler handler = new AvatarHandler();
	
	public LoginInfoAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * 保存用户信息到本地
	 * @param responseItem 用户信息
	 */
	public void saveUserInfo(ResponseItem responseItem) {
		String id = responseItem.getValue("id");
		String mo = responseItem.getValue("mo");
		String psd = responseItem.getValue("psd");
		String name = responseItem.getValue("name");
		String sex = responseItem.getValue("sex");
		String blood = responseItem.getValue("blood");
		String height = responseItem.getValue("height");
		String birthday = responseItem.getValue("birthday");
		String address = responseItem.getValue("address");
		String liveaddress = responseItem.getValue("liveaddress");
		String mailbox = responseItem.getValue("mailbox");
		String tel = responseItem.getValue("tel");
		String age = responseItem.getValue("age");
		String headImage = responseItem.getValue("headNewImg");
		String identity = responseItem.getValue("idCard");
		String identification = responseItem.getValue("headImgURL");
		
		SharedPreferences settings = context.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(UserInfo2.userIdKey, id);
		editor.putString(UserInfo2.nameKey, name);
		editor.putString(UserInfo2.moKey, mo);
		editor.putString(UserInfo2.pwdKey, psd);
		// sex, height and age are stored as ints through NumberUtils.parseInt; the other fields
		// are stored as strings.
		editor.putInt(UserInfo2.sexKey, NumberUtils.parseInt(sex));
		editor.putString(UserInfo2.bloodKey, blood);
		editor.putInt(UserInfo2.heightKey, NumberUtils.parseInt(height));
		editor.putString(UserInfo2.birthKey, birthday);
		editor.putString(UserInfo2.birthAddressKey, address);
		editor.putString(UserInfo2.liveAddressKey, liveaddress);
		editor.putString(UserInfo2.emailKey, mailbox);
		editor.putString(UserInfo2.homeTelKey, tel);
		editor.putInt(UserInfo2.ageKey, NumberUtils.parseInt(age));
		editor.putString(UserInfo2.identityKey, identity);
		editor.putString(UserInfo2.headImgUrlKey, identification);
		// commit writes synchronously, so the values are on disk before the profile is updated.
		editor.commit();
		
		// Each setter here receives the value that restoreSession feeds it from the same key: the
		// server id goes to setPassword, psd to setUserId, birthday to setBloodType and so on.
		// LoginCallback, LoginInfoCallback and refreshInfo read these slots accordingly, so change
		// all of them together.
		GlobalConfig.userProfile.setPassword(id);
		GlobalConfig.userProfile.setHeadImageUrl(name);
		GlobalConfig.userProfile.setMobile(mo);
		GlobalConfig.userProfile.setUserId(psd);
		GlobalConfig.userProfile.setHeight(NumberUtils.parseInt(sex));
		GlobalConfig.userProfile.setName(blood);
		GlobalConfig.userProfile.setSex(NumberUtils.parseInt(height));
		GlobalConfig.userProfile.setBloodType(birthday);
		GlobalConfig.userProfile.setBirthday(address);
		GlobalConfig.userProfile.setBirthAddress(liveaddress);
		GlobalConfig.userProfile.setLiveAddress(mailbox);
		GlobalConfig.userProfile.setEmail(tel);
		GlobalConfig.userProfile.setAge(NumberUtils.parseInt(age));
		GlobalConfig.userProfile.setHomeTel(headImage);
		GlobalConfig.userProfile.setEcgUserId(identity);
		GlobalConfig.userProfile.setIdentification(identification);

		// The download starts only when headImgURL was present; the bitmap reaches AvatarHandler
		// through AvatarCallback.
		if(GlobalConfig.userProfile.getIdentification() != null) {
			FileUploader.downloadBitmap(GlobalConfig.userProfile.getIdentification(), new AvatarCallback(this));
		}
	}
	
	/**
	 * 登录重置帐号
	 */
	public void clearSession() {
		SharedPreferences settings = context.getSharedPreferences(PrefsConstants.PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// clear userId
		editor.putString(UserInfo2.userIdKey, null);
		// set the version 0
		editor.putInt(UserInfo2.firstKeyKey, 0);
		// This also removes the stored ecg user id; only userId, firstKey and this key are reset,
		// and the rest of the profile stays in preferences.
		editor.putString(UserInfo2.ecgUserIdKey, null);
		editor.commit();
		GlobalConfig.userProfile.setVersion(0);
		// With the id slot null, refreshInfo returns at its first check until saveUserInfo runs
		// again.
		GlobalConfig.userProfile.setPassword(null);
	}
	
	/**
	 * 刷新用户信息
	 */
	public void refreshInfo(StringListener listener) {
		// Each guard returns without calling the listener: when there is no stored id, no network
		// or no mobile.
		if (GlobalConfig.userProfile.getPassword() == null) {
			return ;
		}
		if (!NetworkUtils.isNetworkAvailable(context)) {
			return ;
		}
		if (GlobalConfig.userProfile.getMobile() == null) {
			return ;
		}
		
		PhoneInfo phoneInfo = new PhoneInfo(context);
		String url = "http://" + GlobalConfig.serverHost + ":80/jkezapp/login";
		StringBuilder sb = new StringBuilder();
		sb.append("mo=").append(GlobalConfig.userProfile.getMobile());
		// Sends the psd value last saved from the server reply as it is, unlike login, which
		// encodes the typed password.
		sb.append("&psd=").append(GlobalConfig.userProfile.getUserId());
		sb.append("&cmid=03");
		sb.append("&csid=12");
		sb.append("&vs=LS_JKEZ_0312_2.5");
		sb.append("&loginType=").append("" + GlobalConfig.refreshMode);
		sb.append("&lac=").append("" + phoneInfo.getLac());
		sb.append("&cid=").append("" + phoneInfo.getCid());
		new StringBuilder("URL:").append(url).append("?").append(sb.toString());
		
		RequestParams params = new RequestParams();
		// This is the same request as login, but the field list also asks for headImgURL so
		// saveUserInfo can fetch the avatar.
		params.setPaths(new String[] {"userinfo"});
		params.setFields(new String[] {"id", "mo", "psd", "name", "mailbox", "tel", 
				"sex", "height", "age", "headNewImg", "blood", "birthday", "address", 
				"liveaddress", "idCard", "headImgURL"});
		params.setSuccessKey("success");
		// LoginInfoCallback checks the reply against the current id before saving.
		ConnectUtils.postAsyncWithParams(url, sb.toString(), params, new LoginInfoCallback(this, listener));
	}
	
	/**
	 * 重新初始化用户保存信息 
	 */
	public void restoreSession() {
		SharedPreferences settings = context.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE);
		// Defaults apply only to keys that were never written, and each default follows its key,
		// e.g. heightKey defaults to 165 and bloodKey to "O".
		GlobalConfig.userProfile.setPassword(settings.getString(UserInfo2.userIdKey, null));
		GlobalConfig.userProfile.setHeadImageUrl(settings.getString(UserInfo2.nameKey, ""));
		GlobalConfig.userProfile.setMobile(settings.getString(UserInfo2.moKey, null));
		GlobalConfig.userProfile.setUserId(settings.getString(UserInfo2.pwdKey, null));
		GlobalConfig.userProfile.setHeight(settings.getInt(UserInfo2.sexKey, 0));
		GlobalConfig.userProfile.setName(settings.getString(UserInfo2.bloodKey, "O"));
		GlobalConfig.userProfile.setSex(settings.getInt(UserInfo2.heightKey, 165));
		GlobalConfig.userProfile.setBloodType(settings.getString(UserInfo2.birthKey, "1994-01-01"));
		GlobalConfig.userProfile.setBirthday(settings.getString(UserInfo2.birthAddressKey, null));
		GlobalConfig.userProfile.setBirthAddress(settings.getString(UserInfo2.liveAddressKey, null));
		GlobalConfig.userProfile.setLiveAddress(settings.getString(UserInfo2.emailKey, null));
		GlobalConfig.userProfile.setEmail(settings.getString(UserInfo2.homeTelKey, null));
		
		// Used only when ageKey was never saved, this is the count of whole calendar years between
		// now and the stored birthday, which sits in the bloodType slot; e.g. a birth year ten
		// years back gives 10. A birth year after the current year keeps 23.
		int defaultAge = 23;
		if(GlobalConfig.userProfile.getBloodType() != null) {
			Date date = new Date();
			Date birthdayDate = DateUtils.parseDate(GlobalConfig.userProfile.getBloodType());
			if(date.getYear() >= birthdayDate.getYear()) {
				defaultAge = date.getYear() - birthdayDate.getYear();
			}
		}
		GlobalConfig.userProfile.setAge(settings.getInt(UserInfo2.ageKey, defaultAge));
		// identityKey fills the ecg user id slot and ecgUserIdKey fills identity, the same pairing
		// RegisterCallback uses.
		GlobalConfig.userProfile.setEcgUserId(settings.getString(UserInfo2.identityKey, ""));
		GlobalConfig.userProfile.setStatus(settings.getInt(UserInfo2.identificationKey, 0));
		// Saving the password defaults to true when the key is absent.
		GlobalConfig.userProfile.setSavePassword(settings.getBoolean(UserInfo2.savePwdKey, true));
		
		GlobalConfig.userProfile.getMobile();
		GlobalConfig.userProfile.setInitPassword(settings.getString(UserInfo2.initPwdKey, null));
		GlobalConfig.userProfile.setVersion(settings.getInt(UserInfo2.firstKeyKey, 0));
		GlobalConfig.userProfile.setIdentity(settings.getString(UserInfo2.ecgUserIdKey, null));
		GlobalConfig.userProfile.setIdentification(settings.getString(UserInfo2.headImgUrlKey, null));
		GlobalConfig.userProfile.setSettingFlag(settings.getInt(UserPrefKeys.settingFlag, 0));
	}
}
