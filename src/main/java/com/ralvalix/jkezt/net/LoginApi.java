/*
 * Sends the login request and wipes the local health data tables. login builds a form body from
 * the mobile, the encoded password and PhoneInfo values, then posts it asynchronously.
 * LoginCallback parses the userinfo reply and, when the account changes, calls initDatabases
 * before storing the new profile.
 */
package com.ralvalix.jkezt.net;

import android.content.Context;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.BpDao;
import com.ralvalix.jkezt.dao.BsDao;
import com.ralvalix.jkezt.dao.CholDao;
import com.ralvalix.jkezt.dao.DataDbHelper;
import com.ralvalix.jkezt.dao.EcgDao;
import com.ralvalix.jkezt.dao.FatDbHelper;
import com.ralvalix.jkezt.dao.HeartRateDao;
import com.ralvalix.jkezt.dao.RecordDao;
import com.ralvalix.jkezt.dao.SportDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;

public final class LoginApi {
	private static String TAG = "LoginAdapter";
	
	/**
	 * 清空本地各数据表
	 */
	public static void initDatabases(Context context) {
		// Calls deleteAll on each DAO in turn; it does not touch preferences or
		// GlobalConfig.userProfile.
		new BpDao(context).deleteAll();
		new BsDao(context).deleteAll();
		new FatDbHelper(context).deleteAll();
		new SportDao(context).deleteAll();
		new CholDao(context).deleteAll();
		new HeartRateDao(context).deleteAll();
		new RecordDao(context).deleteAll();
		new EcgDao(context).deleteAll();
		
		new DataDbHelper(context).deleteAll();
	}
	
	/**
	 * 用户登录API
	 * @param context 上下文环境
	 * @param mobile 手机号
	 * @param psd 密码
	 * @param listener 回调监听
	 */
	public static void login(Context context, String mobile, String psd,
			LoginListener listener) {
		PhoneInfo phoneInfo = new PhoneInfo(context);
		String url = "http://" + GlobalConfig.serverHost + ":80/jkezapp/login";
		StringBuilder builder = new StringBuilder();
		builder.append("mo=").append(mobile);
		// Only the password is encoded with NumberUtils.encode; the mobile is appended as given.
		builder.append("&psd=").append(NumberUtils.encode(psd));
		builder.append("&cmid=03");
		builder.append("&csid=12");
		builder.append("&vs=LS_JKEZ_0312_2.5");
		// loginType comes from GlobalConfig.refreshMode, and lac and cid are values read from
		// PhoneInfo.
		builder.append("&loginType=").append("" + GlobalConfig.refreshMode);
		builder.append("&lac=").append("" + phoneInfo.getLac());
		builder.append("&cid=").append("" + phoneInfo.getCid());
		new StringBuilder("URL:").append(url).append("?").append(builder.toString());

		// Tells the parser to read the listed fields of the userinfo element and the success key;
		// the reply goes to LoginCallback along with this listener and context.
		RequestParams params = new RequestParams();
		params.setPaths(new String[] {"userinfo"});
		params.setFields(new String[] { "id", "mo", "psd", "name", "mailbox",
				"tel", "sex", "height", "age", "headNewImg", "blood",
				"birthday", "address", "liveaddress", "idCard" });
		params.setSuccessKey("success");
		ConnectUtils.postAsyncWithParams(url, builder.toString(), params, new LoginCallback(listener, context));
	}
}
