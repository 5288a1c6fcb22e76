/*
 * Sends one profile field to the server and stores it locally once the request reports success.
 * upload builds a form body from the account id, the field's server name from fieldName, the value
 * and cell location data, then posts it. The post goes through ConnectResultListener and
 * UserInfoSaveCallback, which calls save on success. save writes the value both to shared
 * preferences and into the in-memory profile held by GlobalConfig.
 */
package com.ralvalix.jkezt.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.model.UserInfoListModel.USERINFOFLAG;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 类名：UserInfoUploader.java
 * 描述：修改一项用户资料 (/jkezapp/upuserinfo)，成功后保存到本地
 */
public final class UserInfoUploader {

	/**
	 * 资料字段在服务器上的名称（与登录返回的 userinfo 字段相同）；帐号不能修改
	 */
	public static String fieldName(USERINFOFLAG flag) {
		// Any flag not listed here returns null.
		switch (flag) {
		case FLAG_NAME:
			return "name";
		case FLAG_SEX:
			return "sex";
		case FLAG_HEIGHT:
			return "height";
		case FLAG_AGE:
			return "age";
		case FLAG_BLOOD:
			return "blood";
		case FLAG_BIRTH:
			return "birthday";
		case FLAG_BIRTHADDR:
			return "address";
		case FLAG_LIVEADDR:
			return "liveaddress";
		case FLAG_EMAIL:
			return "mailbox";
		case FLAG_TEL:
			return "tel";
		case FLAG_IDENTITY:
			return "idCard";
		default:
			return null;
		}
	}

	public void upload(Context context, String value, USERINFOFLAG flag, StateCallback callback) throws UnsupportedEncodingException {
		PhoneInfo phoneInfo = new PhoneInfo(context);
		// Port and path are fixed; only the host comes from GlobalConfig.
		String url = "http://" + GlobalConfig.serverHost + ":80/jkezapp/upuserinfo";
		StringBuilder sb = new StringBuilder();
		sb.append("id=").append(GlobalConfig.userProfile.getPassword());
		// Only the value is URL-encoded as UTF-8, so a space becomes "+"; the field name is
		// appended unchanged.
		sb.append("&").append(fieldName(flag)).append("=").append(URLEncoder.encode(value, "UTF-8"));
		// lac and cid come from PhoneInfo and are sent as their string forms.
		sb.append("&lac=").append("" + phoneInfo.getLac());
		sb.append("&cid=").append("" + phoneInfo.getCid());

		RequestParams params = new RequestParams();
		params.setSuccessKey("success");
		// Local saving is left to UserInfoSaveCallback, wrapped in ConnectResultListener, so save
		// is reached only through its onStateChanged.
		ConnectUtils.postAsyncWithParams(url, sb.toString(), params,
				new ConnectResultListener(new UserInfoSaveCallback(context, flag, value, callback)));
	}

	/**
	 * 按 LoginInfoAdapter 的方式保存：配置文件存原值，userProfile 用其对应的 setter
	 */
	static void save(Context context, USERINFOFLAG flag, String value) {
		// Numeric fields go through NumberUtils.parseInt, so non-numeric text is stored as 0; text
		// fields are stored unchanged.
		SharedPreferences.Editor editor = context.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).edit();
		UserInfo2 user = GlobalConfig.userProfile;
		switch (flag) {
		case FLAG_NAME:
			editor.putString(UserInfo2.nameKey, value);
			user.setHeadImageUrl(value);
			break;
		case FLAG_SEX:
			editor.putInt(UserInfo2.sexKey, NumberUtils.parseInt(value));
			user.setHeight(NumberUtils.parseInt(value));
			break;
		case FLAG_HEIGHT:
			editor.putInt(UserInfo2.heightKey, NumberUtils.parseInt(value));
			user.setSex(NumberUtils.parseInt(value));
			break;
		case FLAG_AGE:
			editor.putInt(UserInfo2.ageKey, NumberUtils.parseInt(value));
			user.setAge(NumberUtils.parseInt(value));
			break;
		case FLAG_BLOOD:
			editor.putString(UserInfo2.bloodKey, value);
			user.setName(value);
			break;
		case FLAG_BIRTH:
			editor.putString(UserInfo2.birthKey, value);
			user.setBloodType(value);
			break;
		case FLAG_BIRTHADDR:
			editor.putString(UserInfo2.birthAddressKey, value);
			user.setBirthday(value);
			break;
		case FLAG_LIVEADDR:
			editor.putString(UserInfo2.liveAddressKey, value);
			user.setBirthAddress(value);
			break;
		case FLAG_EMAIL:
			editor.putString(UserInfo2.emailKey, value);
			user.setLiveAddress(value);
			break;
		case FLAG_TEL:
			editor.putString(UserInfo2.homeTelKey, value);
			user.setEmail(value);
			break;
		case FLAG_IDENTITY:
			editor.putString(UserInfo2.identityKey, value);
			user.setEcgUserId(value);
			break;
		// Unknown flags return before commit, leaving both preferences and profile untouched.
		default:
			return;
		}
		// commit writes the preferences synchronously on the calling thread.
		editor.commit();
	}
}
